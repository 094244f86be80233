/*
 * Holds a group-pin notification: command, code and message, with data kept as a plain Object so
 * whatever shape the payload has is accepted.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 群置顶通知(command 48)
 */
public class RooftBean implements Serializable {

    private String command;
    private int code;
    private String msg;
    private Object data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

}
