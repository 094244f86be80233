/*
 * Envelope shared by the set-admin and leave-group notices. The data payload is an untyped Object
 * that readers must interpret.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 设置管理员/退群通知(command 54/57)
 */
public class NotifySetAdminBean implements Serializable {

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
