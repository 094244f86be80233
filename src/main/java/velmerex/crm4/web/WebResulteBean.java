/*
 * Serializable result for an open web screen: either an address to load or a refresh flag. It has
 * plain getters and setters with no checks, and refresh defaults to false.
 */
package velmerex.crm4.web;

import java.io.Serializable;

/**
 * 交给已打开的 WebActivity 的结果 (Intent extra "data"): 要打开的地址, 或只刷新当前页
 */
public class WebResulteBean implements Serializable {
    private String url;
    private boolean refresh;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
