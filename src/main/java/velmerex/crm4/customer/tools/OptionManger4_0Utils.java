/*
 * Fetches the server's option lists and stores them through Hawk under the ALLOPTION key, as a map
 * from type name to a JSON array string. The three getters look lists up by type name.
 * GetAllOption must have stored the map before any getter finds anything. Each getter loads the
 * map from Hawk into the static optionMap only while optionMap is null, so once it is loaded,
 * later writes to Hawk are not picked up. Every lookup parses the stored JSON text again with
 * Gson.
 */
package velmerex.crm4.customer.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.customer.bean.Option4_0Bean;

public class OptionManger4_0Utils {
    public static String ALLOPTION = "ALLOPTION";
    public static Map<String, Object> optionMap;

    public static void GetAllOption(Context context) {
        Request.CRM4_0.requestGetSelectMap(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                try {
                    // A nonzero msgcode means failure: the data field then holds the message shown
                    // to the user, and nothing is stored.
                    if (jsonObject.getInt("msgcode") != 0) {
                        MyToast.showToast(context, jsonObject.getString("data"));
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    JSONObject object = jsonObject.getJSONObject("data");
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Each value is kept as the array's JSON text, which the getters later
                        // parse back with Gson into Option4_0Bean lists.
                        map.put(key, object.getJSONArray(key).toString());
                    }
                    // Replaces the whole stored map, so keys missing from this response are
                    // dropped.
                    Hawk.put(ALLOPTION, map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                MyToast.showToast(context, "网络异常，请稍后再试！");
            }
        });

    }

    /**
     * 根据枚举值获取集合
     *
     * @param typeName 枚举类型
     */
    public static List<Option4_0Bean> getOptions(String typeName) {
        // Lazily loads the stored map; it stays null, and is retried on the next call, if
        // GetAllOption has never stored one.
        if (optionMap == null) {
            optionMap = Hawk.get(ALLOPTION);
        }
        if (optionMap != null && optionMap.get(typeName) != null) {
            Gson gson = new Gson();
            return gson.fromJson(optionMap.get(typeName).toString(), new TypeToken<List<Option4_0Bean>>() {
            }.getType());
        }
        // An unknown type name or no stored map gives an empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * 根据枚举值、获取枚举值或描述
     *
     * @param typeName 枚举类型
     * @param type     枚举值
     */
    public static Option4_0Bean getOption(String typeName, int type) {
        if (optionMap == null) {
            optionMap = Hawk.get(ALLOPTION);
        }
        if (optionMap != null && optionMap.get(typeName) != null) {
            Gson gson = new Gson();
            List<Option4_0Bean> typeBeen = gson.fromJson(optionMap.get(typeName).toString(), new TypeToken<List<Option4_0Bean>>() {
            }.getType());
            for (Option4_0Bean bean : typeBeen) {
                // The first bean whose type matches wins; with no match, or no list for typeName,
                // an empty Option4_0Bean is returned instead of null.
                if (bean.getType() == type) {
                    return bean;
                }
            }
        }
        return new Option4_0Bean();
    }

    public static String getOptionValue(String typeName, int type) {
        if (optionMap == null) {
            optionMap = Hawk.get(ALLOPTION);
        }
        if (optionMap != null && optionMap.get(typeName) != null) {
            Gson gson = new Gson();
            List<Option4_0Bean> typeBeen = gson.fromJson(optionMap.get(typeName).toString(), new TypeToken<List<Option4_0Bean>>() {
            }.getType());
            for (Option4_0Bean bean : typeBeen) {
                if (bean.getType() == type) {
                    return bean.getValue();
                }
            }
        }
        // Same search as getOption, but returns only the matched bean's value, or an empty string
        // when nothing matches.
        return "";
    }
}
