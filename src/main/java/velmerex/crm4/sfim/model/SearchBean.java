/*
 * Search result holding matching users and matching groups as two separate lists, both of
 * UserBean. Either list is null when the response omits it.
 */
package velmerex.crm4.sfim.model;

import java.io.Serializable;
import java.util.ArrayList;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 联系人/群搜索结果
 */
public class SearchBean implements Serializable {

    private ArrayList<UserBean> userList;
    private ArrayList<UserBean> groupList;

    public ArrayList<UserBean> getUserList() {
        return userList;
    }

    public ArrayList<UserBean> getGroupList() {
        return groupList;
    }

}
