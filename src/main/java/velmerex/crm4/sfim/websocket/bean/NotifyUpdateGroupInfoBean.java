/*
 * Envelope for group-info change notices. The data payload is an untyped Object, interpreted by
 * whoever reads it.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 群信息修改通知(command 45-48)
 */
public class NotifyUpdateGroupInfoBean implements Serializable {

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
