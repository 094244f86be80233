package repository.tools;

import com.orhanobut.hawk.Hawk;

/**
 * 请求协议 (http:// 或 https://), 存入 Hawk, 重启后仍有效
 */
public class HttpAgreement {
    private static final String KEY = "http_agreement";
    private static HttpAgreement instance;

    public static synchronized HttpAgreement getInstance() {
        if (instance == null) instance = new HttpAgreement();
        return instance;
    }

    public String getRequestAgreement() {
        return Hawk.get(KEY, "http://");
    }

    public void setRequestAgreement(String agreement) {
        Hawk.put(KEY, agreement);
    }
}
