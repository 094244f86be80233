/*
 * Wraps one image path; getPath passes the stored value through ComTools.formatStr, and setPath
 * stores it raw.
 */
package velmerex.crm3.bean.fastdelivery;

import repository.tools.ComTools;

public class PathBean {

    private String path;


    public String getPath() {
        return ComTools.formatStr(path);
    }

    public void setPath(String path) {
        this.path = path;
    }

}
