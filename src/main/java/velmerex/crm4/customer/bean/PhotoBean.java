/*
 * Describes one image chosen for upload, either a local file path or a URL, tagged by one of the
 * three type constants.
 */
package velmerex.crm4.customer.bean;

import repository.tools.ComTools;

/**
 * 选择上传图片类
 */

public class PhotoBean {

    public static final int TYPE_LOCAL = 1;// 本地文件
    public static final int TYPE_URL = 2;// url图片
    public static final int TYPE_URL_HTTP = 3;// url图片(格式转换后的http)

    /**
     * Defaults to 0, which matches none of the constants, but the only constructor always sets it
     * from its argument.
     */
    private int type = 0;// 类型
    private String loaclPath = "";
    private String url = "";


    public PhotoBean(int type, String loaclPath, String url) {
        this.type = type;
        this.loaclPath = loaclPath;
        this.url = url;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoaclPath() {
        return ComTools.formatStr(loaclPath);
    }

    public void setLoaclPath(String loaclPath) {
        this.loaclPath = loaclPath;
    }

    public String getUrl() {
        return ComTools.formatStr(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
