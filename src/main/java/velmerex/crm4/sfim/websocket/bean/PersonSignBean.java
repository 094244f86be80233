/*
 * Reply envelope for a signature change. Its data wraps the resulting signature in a one-field
 * DataBean.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 修改签名的回复(command 44)
 */
public class PersonSignBean implements Serializable {

    private String command;
    private int code;
    private String msg;
    private DataBean data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Has only a getter. A missing data object or sign means null, so callers check both levels
     * before showing it.
     */
    public static class DataBean implements Serializable {

        private String sign;

        public String getSign() {
            return sign;
        }

    }
}
