/*
 * The common reply envelope: a numeric msgcode, a message, and data read as a single string.
 */
package velmerex.register.bean;

/**
 * 通用返回
 */
public class BaseBean {
    private int msgcode;
    private String msg;
    private String data;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
