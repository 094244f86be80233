/*
 * Generic result wrapper: T fixes the type of data, so one class can wrap different payload types.
 */
package velmerex.crm3.bean;

/**
 * 接口返回：msgcode（0 成功）、msg、data。
 */
public class BaseResultBean<T> {
    private int msgcode;
    private String msg;
    private T data;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
