/*
 * Reply envelope for common contacts: command, result code, message text and the list of users.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 常用联系人的回复(command 38)
 */
public class CommonContactBean implements Serializable {

    private String command;
    private int code;
    private String msg;
    private List<UserBean> data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserBean> getData() {
        return data;
    }

}
