/*
 * Holds one group of search results: an integer code, a display name and the matching users. It is
 * a plain serializable bean that is filled and read only through its accessors.
 */
package velmerex.crm4.sfim.model;

import java.io.Serializable;
import java.util.List;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 搜索结果的一组(联系人 / 群)
 */
public class SearchParentBean implements Serializable {

    private int code;
    private String name;
    private List<UserBean> userBeans;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean.
     */
    public List<UserBean> getUserBeans() {
        return userBeans;
    }

    public void setUserBeans(List<UserBean> userBeans) {
        this.userBeans = userBeans;
    }

}
