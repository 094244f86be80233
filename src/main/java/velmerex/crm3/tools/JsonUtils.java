/*
 * Parses the server's JSON envelope (msgcode, msg, data, success) into a HeadBean and passes the
 * outcome to an OperateData callback. msgcode 0 counts as success and delivers data, or msg when
 * data is empty; any other code delivers the bean's failure message. The three analysisJsonHead
 * forms differ only in side effects: the fragment and activity forms also show a no-data hint, and
 * the plain form touches no UI and catches exceptions itself. Paging fields are read into
 * PageTurnBean, keys can be lowercased through nested JSON, and a string field can be fetched with
 * a lowercase-key fallback.
 */
package velmerex.crm3.tools;

import cn.jesse.nativelogger.NLogger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.PageTurnBean;

public class JsonUtils {

    /**
     * @param data 需要解析的字符串
     * @return 解析得到的head对象
     * @function 根据传入的字符串解析，转化为head的对象
     */
    public static HeadBean getHeadBean(String data) {
        // A null or empty input returns the bean with its defaults.
        HeadBean headBean = new HeadBean();
        if (data != null && !data.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Fields are read in this order, and the first missing or mistyped one stops the
                // rest. A body without success therefore still has msgcode, msg and data set, and
                // only that particular error is left unprinted.
                headBean.setMsgcode(jsonObject.getInt("msgcode"));
                headBean.setMsg(jsonObject.getString("msg"));
                headBean.setData(jsonObject.getString("data"));
                headBean.setSuccess(jsonObject.getBoolean("success"));
            } catch (Exception ex) {
                if (!ex.getMessage().equals("No value for success")) ex.printStackTrace();
            }
        }
        return headBean;
    }

    /**
     * @param object 需要解析的json对象
     * @return 解析得到的head对象
     * @function 根据传入的json对象解析，转化为head的对象
     */
    public static HeadBean getHeadBean(JSONObject object) {
        // Same field order and partial filling as the String overload, for an object that is
        // already parsed.
        HeadBean headBean = new HeadBean();
        if (object != null) {
            try {
                headBean.setMsgcode(object.getInt("msgcode"));
                headBean.setMsg(object.getString("msg"));
                headBean.setData(object.getString("data"));
                headBean.setSuccess(object.getBoolean("success"));
            } catch (Exception ex) {
                if (!ex.getMessage().equals("No value for success")) ex.printStackTrace();
            }
        }
        return headBean;
    }

    /**
     * @param baseFragment fragment的基类
     * @param data         需要解析的json字符串
     * @param operateData  接口
     * @function 以JsonUtils.OperateData为接口，将json进行解析，一般用于实现需要UI的功能。
     */
    public static void analysisJsonHead(BaseFragment baseFragment, String data, OperateData operateData) {
        HeadBean headBean = getHeadBean(data);
        if (headBean != null) {
            // Example: {"msgcode":0,"msg":"ok","data":""} calls doingInSuccess("ok"), while a
            // non-empty data string is delivered instead of msg.
            if (headBean.getMsgcode() == 0) {
                if (!headBean.getData().equals("")) {
                    operateData.doingInSuccess(headBean.getData());
                } else {
                    operateData.doingInSuccess(headBean.getMsg());
                }
            } else {
                // On failure the fragment shows the hint before the callback runs, and the raw
                // response is logged.
                baseFragment.showNoDataHint(headBean.getFaileMsg());
                operateData.backInFailure(headBean.getFaileMsg());
                NLogger.e(data);
            }
        } else {
            baseFragment.showNoDataHint("解析出错");
            NLogger.e(data);
        }
    }

    /**
     * @param baseActivity activity 的基类
     * @param data         需要解析的json字符串
     * @param operateData  接口
     * @function 以JsonUtils.OperateData为接口，将json进行解析，一般用于实现需要UI的功能。
     */
    public static void analysisJsonHead(BaseActivity baseActivity, String data, OperateData operateData) {
        HeadBean headBean = getHeadBean(data);
        if (headBean != null) {
            if (headBean.getMsgcode() == 0) {
                if (!headBean.getData().equals("")) {
                    operateData.doingInSuccess(headBean.getData());
                } else {
                    operateData.doingInSuccess(headBean.getMsg());
                }
            } else {
                baseActivity.showNoDataHint(headBean.getFaileMsg());
                operateData.backInFailure(headBean.getFaileMsg());
                NLogger.e(data);
            }
        } else {
            baseActivity.showNoDataHint("解析出错");
            // Unlike the fragment form, this branch also reports to the callback, with the raw
            // data appended to the message.
            operateData.backInFailure("解析出错:"+data);
            NLogger.e(data);
        }
    }

    /**
     * @param data        需要解析的json字符串
     * @param operateData 接口
     * @function 以JsonUtils.OperateData为接口，将json进行解析，不涉及UI。
     */
    public static void analysisJsonHead(String data, final OperateData operateData) {
        // The try also covers the callbacks, so an exception thrown from doingInSuccess is
        // reported again through backInFailure("请求出错").
        try {
            HeadBean headBean = getHeadBean(data);
            if (headBean != null) {
                if (headBean.getMsgcode() == 0) {
                    if (!headBean.getData().equals("")) {
                        operateData.doingInSuccess(headBean.getData());
                    } else {
                        operateData.doingInSuccess(headBean.getMsg());
                    }
                } else {
                    operateData.backInFailure(headBean.getFaileMsg());
                    NLogger.e(data);
                }
            } else {
                operateData.backInFailure("请求出错");
                NLogger.e(data);
            }
        } catch (Exception e) {
            operateData.backInFailure("请求出错");
        }
    }

    /**
     * Callback pair for analysisJsonHead: for a parsed response one of the two receives either the
     * payload string or the failure message.
     */
    public interface OperateData {
        void backInFailure(String string);

        void doingInSuccess(String string);
    }

    /**
     * @param data 需要解析的字符串
     * @return 解析得到的page对象
     * @function 根据传入的字符串解析，转化为page的对象
     */
    public static PageTurnBean getPageBean(String data) {
        // Fields are read as rowCount, pageNo, then pageSize, and the first missing one leaves it
        // and the later ones at PageTurnBean defaults.
        PageTurnBean pageBean = new PageTurnBean();
        if (data != null && !data.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                pageBean.setRowCount(jsonObject.getInt("rowCount"));
                pageBean.setPageNo(jsonObject.getInt("pageNo"));
                pageBean.setPageSize(jsonObject.getInt("pageSize"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return pageBean;
    }

    /**
     * Copies jObj with every key lowercased, recursing into nested objects, and into arrays
     * through transToArray. Because accumulate merges rather than overwrites, keys that differ
     * only by case, such as "Name":"a" and "name":"b", end up as one JSONArray ["a","b"] under
     * "name".
     */
    public static JSONObject transToLowerObject(JSONObject jObj) {
        JSONObject jRst = new JSONObject();
        Iterator<?> itr = jObj.keys();
        String szKey;
        Object itm;
        // A JSONException ends the copy, and the keys converted so far are returned.
        try {
            while (itr.hasNext()) {
                szKey = (String) itr.next();
                itm = jObj.get(szKey);
                // Types are matched by the end of the runtime class name. Values other than
                // strings, objects and arrays are copied unchanged.
                if (itm.getClass().toString().endsWith("String")) {
                    jRst.accumulate(szKey.toLowerCase(), (String) itm);
                } else if (itm.getClass().toString().endsWith("JSONObject")) {
                    jRst.accumulate(szKey.toLowerCase(), transToLowerObject((JSONObject) itm));
                } else if (itm.getClass().toString().endsWith("JSONArray")) {
                    jRst.accumulate(szKey.toLowerCase(), transToArray(jObj.getJSONArray(szKey)));
                } else {
                    jRst.accumulate(szKey.toLowerCase(), itm);
                }
            }
        } catch (JSONException e) {
        }
        return jRst;
    }

    /**
     * Object and array elements are converted recursively; other elements are kept as they are.
     * A JSONException ends the loop and the result holds only the elements converted before it.
     */
    public static JSONArray transToArray(JSONArray jOArg) {
        JSONArray jARst = new JSONArray();
        Object itm;
        try {
            for (int i = 0; i < jOArg.length(); i++) {

                itm = jOArg.get(i);
                // transToLowerObject and this method call each other, so keys are lowercased at
                // any depth of nesting.
                if (itm.getClass().toString().endsWith("JSONObject")) {
                    jARst.put(transToLowerObject((JSONObject) itm));
                } else if (itm.getClass().toString().endsWith("JSONArray")) {
                    jARst.put(transToArray((JSONArray) itm));
                } else {
                    jARst.put(itm);
                }
            }
        } catch (JSONException e) {
        }
        return jARst;
    }

    /**
     * Tries key as given, then lowercased, e.g. "CustName" then "custname". If both fail, the
     * first error is logged and "" is returned. A value whose text is "null", such as a JSON null,
     * also becomes "".
     */
    public static String formatJsonStr(JSONObject json, String key) {
        String str = "";
        try {
            str = json.getString(key);
        } catch (Exception ex) {
            try {
                str = json.getString(key.toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
                NLogger.e("取数报错", "" + ex.getMessage());
            }
        }
        if (str == null || str.equals("null")) str = "";
        return str;
    }

}
