/*
 * Reads the common header of server replies into a HeadBean, and lower-cases JSON keys before Gson
 * binding. getLowerJson chains the key helpers: transToLowerObject walks an object, toLower
 * handles each value and recurses into arrays, and Gson then maps the result onto the class.
 */
package repository.tools;

import com.google.gson.Gson;

import org.json.JSONObject;

import repository.base.HeadBean;

/**
 * 解析返回结果的公共头: msgcode, msg, data, success
 */
public class JsonUtils {

    /**
     * 从不返回 null; 空串或解析不了时得到默认的 HeadBean (msgCode -1)
     */
    public static HeadBean getHeadBean(String data) {
        HeadBean headBean = new HeadBean();
        if (data == null || data.equals("")) return headBean;
        try {
            JSONObject json = new JSONObject(data);
            // "msgcode" wins; "msgCode" is read only when the lower-case key is missing, and -1 is
            // used when both are missing.
            headBean.setMsgCode(json.optInt("msgcode", json.optInt("msgCode", -1)));
            headBean.setMsg(json.optString("msg", ""));
            // A JSON null becomes ""; an object or array comes back as its JSON text for a second
            // parse.
            headBean.setData(json.isNull("data") ? "" : json.optString("data", ""));
            headBean.setSuccess(json.optBoolean("success", false));
        } catch (Exception e) {
            // If the text is not JSON, the bean keeps its defaults; a failure midway keeps the
            // fields set so far.
            e.printStackTrace();
        }
        return headBean;
    }

    /** 键转成小写 (递归到对象和数组里) */
    public static JSONObject transToLowerObject(JSONObject json) {
        JSONObject result = new JSONObject();
        java.util.Iterator<String> keys = json.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys that differ only in case collide, and the one iterated last overwrites the
                // other.
                result.put(key.toLowerCase(), toLower(json.get(key)));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Object toLower(Object item) throws org.json.JSONException {
        if (item instanceof JSONObject) return transToLowerObject((JSONObject) item);
        if (item instanceof org.json.JSONArray) {
            org.json.JSONArray src = (org.json.JSONArray) item, dst = new org.json.JSONArray();
            for (int i = 0; i < src.length(); i++) dst.put(toLower(src.get(i)));
            return dst;
        }
        return item;
    }

    /**
     * 先把键转成小写, 再转成对象
     */
    public static <T> T getLowerJson(JSONObject json, Class<T> clazz) {
        // Fields of the target class must therefore be named in lower case to be filled.
        return new Gson().fromJson(transToLowerObject(json).toString(), clazz);
    }
}
