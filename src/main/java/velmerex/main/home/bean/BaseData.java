/*
 * Holds a generic reply whose data member may be any JSON shape, and flattens that member to text
 * when read.
 */
package velmerex.main.home.bean;

import com.google.gson.JsonElement;

/**
 * 通用回复: msgcode, msg, data, success. data 可能是文本、对象或数组, getData() 总是给出其文本.
 */
public class BaseData {
    private int msgcode;
    private String msg;
    private JsonElement data;
    private boolean success;

    public int getMsgcode() {
        return msgcode;
    }

    public String getData() {
        // Absent data and JSON null both give null. A primitive gives its bare value, so "ok"
        // reads as ok, while an object or array gives its JSON text, such as {"a":1}.
        if (data == null || data.isJsonNull()) return null;
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    public boolean isSuccess() {
        return success;
    }
}
