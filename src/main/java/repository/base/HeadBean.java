/*
 * Common response header. Its fields start out non-null, and the setters turn null into an empty
 * string.
 */
package repository.base;

/**
 * 返回结果的公共头: msgcode, msg, data, success
 */
public class HeadBean {
    private int msgCode = -1;
    private String msg = "";
    private String data = "";
    private boolean success;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 失败提示: msg 为空时取 data, 都为空时给出默认提示
     */
    public String getFaileMsg() {
        // The literal text null also counts as empty: msg "null" with data "timeout" returns
        // "timeout", and when both are blank the default prompt is returned.
        if (msg != null && !msg.equals("") && !msg.equals("null")) return msg;
        if (data != null && !data.equals("") && !data.equals("null")) return data;
        return "请求出错";
    }
}
