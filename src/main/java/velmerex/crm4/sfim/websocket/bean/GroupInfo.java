package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群信息; avatar 是 {"url":..} 的 JSON 文本
 */
public class GroupInfo implements Serializable {

    private String groupId;
    private String name;
    private String avatar;
    private String notification;
    private int top;
    private List<UserBean> users;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNotification() {
        return notification;
    }

    public int getTop() {
        return top;
    }

    public List<UserBean> getUsers() {
        return users;
    }

}
