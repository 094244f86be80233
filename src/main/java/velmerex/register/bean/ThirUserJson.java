/*
 * The body sent when a third-party employee is approved; it holds only the attachment list, which
 * beanTojson writes with Gson under the key attachments.
 */
package velmerex.register.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 同意第三方员工加入时提交的资料
 */
public class ThirUserJson {
    private List<String> attachments;

    public static String beanTojson(ThirUserJson bean) {
        return new Gson().toJson(bean);
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
