/*
 * Envelope for the group-dissolved notice. Its data payload is an untyped Object that readers must
 * cast or inspect.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 解散群通知(command 51)
 */
public class NotiftDissGroupBean implements Serializable {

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
