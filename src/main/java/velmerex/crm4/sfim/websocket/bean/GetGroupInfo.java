/*
 * Reply envelope for group details: command, result code, message text and one GroupInfo.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 获取群信息的回复(command 34)
 */
public class GetGroupInfo implements Serializable {

    private String command;
    private int code;
    private String msg;
    private GroupInfo data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public GroupInfo getData() {
        return data;
    }

}
