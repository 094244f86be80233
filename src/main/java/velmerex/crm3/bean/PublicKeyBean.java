/*
 * Public-key response, where data is the key text itself rather than a nested object.
 */
package velmerex.crm3.bean;

/**
 * 获取公钥返回，data 为 RSA 公钥文本
 */
public class PublicKeyBean {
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
