/*
 * Serializable description of one tab button: a code, a label, a URL, a bulge flag, a badge count,
 * an icon and a sort order, plus an optional Fragment and fragment type. fromJson fills the first
 * five from server data, and the second constructor pairs a code with a Fragment.
 */
package velmerex.crm4.home.bean;

import android.support.v4.app.Fragment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;

public class RadioBtnBean implements Serializable {

    //参数ID
    private String code;
    //参数名称,显示在标签上标签名称
    private String name;
    //请求的URL路径
    private String url;

    private Fragment fragment;
    private int fragmentType;

    //参数是否为超大型,
    // 默认为0,超大型为1,
    private int isBulge;
    //参数显示的几个小红点数量
    private int count;
    private int icon;
    //参数排序
    private int sort;

    public RadioBtnBean() {
    }

    public RadioBtnBean(String code, String name, String url, int isBulge, int sort) {
        this.code = code;
        this.name = name;
        this.url = url;
        this.isBulge = isBulge;
        this.sort = sort;
    }

    /**
     * For buttons tied directly to a Fragment; name, url, isBulge and sort keep their defaults.
     */
    public RadioBtnBean(String code, Fragment fragment, int fragmentType) {
        this.code = code;
        this.fragment = fragment;
        this.fragmentType = fragmentType;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getIsBulge() {
        return isBulge;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    public int getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        // Passes the stored URL through ComTools.formatStr, then trims surrounding whitespace.
        return ComTools.formatStr(url).trim();
    }

    public int getSort() {
        return sort;
    }

    public int getCount() {
        return count;
    }

    /**
     * Reads all five fields. If any is missing or has the wrong type, the JSONException is
     * swallowed and an empty bean is returned, with null strings and zero numbers.
     */
    public static RadioBtnBean fromJson(JSONObject jsonObject) {
        try {
            return new RadioBtnBean(
                    jsonObject.getString("code"),
                    jsonObject.getString("name"),
                    jsonObject.getString("url"),
                    jsonObject.getInt("isBulge"),
                    jsonObject.getInt("sort"));
        } catch (JSONException e) {

        }
        return new RadioBtnBean();
    }
}
