package velmerex.crm3.bean;

/**
 * 登录返回，data 为登录后的 token(uuid)
 */
public class LoginBean {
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
