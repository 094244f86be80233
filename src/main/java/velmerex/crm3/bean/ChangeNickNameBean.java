/*
 * Reports a nickname change: callers read the success flag and the text held in data.
 */
package velmerex.crm3.bean;

/**
 * 修改昵称的回复 (/sfapi/Users/ChangeNick).
 */
public class ChangeNickNameBean {
    private int msgcode;
    private String msg;
    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
