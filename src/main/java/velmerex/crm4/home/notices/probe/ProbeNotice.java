/*
 * One notice item as deserialized, with four string fields exposed through getters only.
 * Serializable lets a notice be carried in an Intent or Bundle.
 */
package velmerex.crm4.home.notices.probe;

import java.io.Serializable;

/**
 * 轮询到的一条探针通知 (/sfapi/Probe/GetProbeNotices 的 list)
 */
public class ProbeNotice implements Serializable {

    private String id;
    private String notifyTitle;
    private String createTime;
    private String actionDesc;

    public String getId() {
        return id;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getActionDesc() {
        return actionDesc;
    }

}
