/*
 * Reply envelope for the group list: command, result code, message text and a list of GroupInfo.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群列表的回复(command 36)
 */
public class GroupListInfo implements Serializable {

    private String command;
    private int code;
    private String msg;
    private List<GroupInfo> data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GroupInfo> getData() {
        return data;
    }

}
