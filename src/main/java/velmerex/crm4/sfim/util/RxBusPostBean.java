/*
 * Event payload that pairs a type string, such as UPDATE, with a content string; both getters pass
 * their field through ComTools.ToString rather than returning it as stored.
 */
package velmerex.crm4.sfim.util;

import repository.tools.ComTools;

public class RxBusPostBean {

    public static final String UPDATE = "update";//更新事件的类型
    private String type;
    private String context;

    public RxBusPostBean(String type, String context) {
        this.type = type;
        this.context = context;
    }

    public String getType() {
        return ComTools.ToString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContext() {
        return ComTools.ToString(context);
    }

    public void setContext(String context) {
        this.context = context;
    }

}
