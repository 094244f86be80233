/*
 * The common response header: msgcode, msg, raw data string and success flag. The strings default
 * to "".
 */
package velmerex.crm3.base;

/**
 * 接口返回的公共头：msgcode（0 为成功）、msg、data（原样字符串）、success。
 */
public class HeadBean {
    private int msgcode;
    private String msg = "";
    private String data = "";
    private boolean success;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** 失败提示：服务端把失败原因放在 msg 和 data 里，msg 为空时取 data */
    public String getFaileMsg() {
        // With msg null or "" and data "X", the result is "X". If both are empty, data ("") is
        // returned.
        if (msg != null && !msg.equals("")) return msg;
        return data;
    }
}
