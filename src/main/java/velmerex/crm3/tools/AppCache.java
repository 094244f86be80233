/*
 * Process-wide static cache for option data, process lookup data and per-screen button maps.
 * getAllOptionBean and getProcessBean read their bean from Hawk storage on first use and keep it
 * in a static field, so later calls skip storage. The process lookups walk that bean's tree, a
 * top-level list whose entries may hold nested items, matching by code or name and returning "" or
 * null when nothing matches. mBtnMap is filled from outside and read through getMBtnMap and
 * getBtnBean. clearMainData resets all three caches and deletes the stored keys, so the getters
 * find nothing to reload afterwards.
 */
package velmerex.crm3.tools;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.crm3.bean.AllOptionBean;
import velmerex.crm3.bean.AssignProcessBean;
import velmerex.crm4.training.model.HomeDataBean;

public class AppCache {

    public static String APINAME  ="";
    //顾问老单
    public static String AppCache_allOptionBean = "AppCacheAllOptionBean";
    /**
     * Null until getAllOptionBean finds a stored value; while storage holds nothing it stays null
     * and every call reads Hawk again.
     */
    private static AllOptionBean allOptionBean;

    public static String AppCache_processBean = "AppCacheProcessBean";
    private static AssignProcessBean processBean;

    /**
     * Outer key is the value passed to getMBtnMap as mdmCode; the inner map goes from a button key
     * to its BtnBean. It is null until assigned, a case getMBtnMap absorbs through its catch.
     */
    public static Map<String, Map<String, HomeDataBean.DataBean.BtnBean>> mBtnMap;
    //RIM
    public static String PROFILE_COLORS = "profile_colors";//背景色

    public static String SFAPI = "sfapi";


    /**
     * Searches only the top-level list, matching on code. An empty processNumber returns ""
     * because the emptiness check guards every match.
     */
    public static String getProcessName(String processNumber){
        AssignProcessBean bean = getProcessBean();
        if (bean == null || bean.getData() == null || bean.getData().getList() == null){
            return "";
        }
        List<AssignProcessBean.DataBean.ListBean> list = bean.getData().getList();
        for (AssignProcessBean.DataBean.ListBean bean1: list) {
            if (!processNumber.equals("") && bean1.getCode().equals(processNumber)){
                return bean1.getName();
            }
        }
        return "";
    }

    /**
     * Reverse of getProcessName: maps a top-level name to its code. If names repeat, the first
     * match in list order wins.
     */
    public static String getProcessNo(String processName){
        AssignProcessBean bean = getProcessBean();
        if (bean == null || bean.getData() == null || bean.getData().getList() == null){
            return "";
        }
        List<AssignProcessBean.DataBean.ListBean> list = bean.getData().getList();
        for (AssignProcessBean.DataBean.ListBean bean1: list) {
            if (!processName.equals("") && bean1.getName().equals(processName)){
                return bean1.getCode();
            }
        }
        return "";
    }

    /**
     * Searches only second-level items, so a top-level code returns "" here even if it exists in
     * the list.
     */
    public static String getSubProcessName(String processNumber){
        AssignProcessBean bean = getProcessBean();
        if (bean == null || bean.getData() == null || bean.getData().getList() == null){
            return "";
        }
        List<AssignProcessBean.DataBean.ListBean> firstList = bean.getData().getList();
        for (AssignProcessBean.DataBean.ListBean bean1: firstList) {
            if (bean1.getItems() != null){
                List<AssignProcessBean.DataBean.ListBean> secondList = bean1.getItems();
                for (AssignProcessBean.DataBean.ListBean bean2 : secondList){
                    if (!processNumber.equals("") && bean2.getCode().equals(processNumber)){
                        return bean2.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取走单工序二级列表
     */
    public static List<String> getProcessLineNames(String firstProcessName){
        try {
            AssignProcessBean bean = getProcessBean();
            if (bean == null || bean.getData() == null || bean.getData().getList() == null){
                return null;
            }
            List<AssignProcessBean.DataBean.ListBean> firstList = bean.getData().getList();
            List<String> names = null;
            for (AssignProcessBean.DataBean.ListBean bean1: firstList) {
                if (bean1.getItems() != null){
                    List<AssignProcessBean.DataBean.ListBean> secondList = bean1.getItems();
                    for (AssignProcessBean.DataBean.ListBean bean2 : secondList){
                        if (firstProcessName.equals("")){
                            break;
                        }
                        // When a child's code matches, the names of all children under that same
                        // parent are returned in list order. Example: a parent with items A (code
                        // a1) and B (code b1), called with "b1", gives ["A", "B"]. An empty
                        // argument breaks every inner loop, so the result is null.
                        if (bean2.getCode().equals(firstProcessName)){
                            names = new ArrayList<>();
                            for (int i = 0;i< bean1.getItems().size();i++){
                                names.add(bean1.getItems().get(i).getName());
                            }
                            return names;
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any failure while walking the tree, for example a child with a null code, yields
            // null, the same result as finding no match.
            e.printStackTrace();
            return null;
        }
        return null;
    }


    public static AllOptionBean getAllOptionBean(){
        // Lazy load: the cast assumes Hawk stored an AllOptionBean under this key.
        if (allOptionBean == null)
            allOptionBean = (AllOptionBean)Hawk.get(AppCache_allOptionBean);
        return allOptionBean;
    }

    public static AssignProcessBean getProcessBean(){
        try {
            if (processBean != null)
                return processBean;
            processBean = (AssignProcessBean) Hawk.get(AppCache_processBean,null);
        }catch (Exception e){
            // A failure from Hawk or from the cast returns null and leaves processBean unset, so
            // the next call tries storage again.
            e.fillInStackTrace();
            return null;
        }
        return processBean;
    }

    /**
     * Never returns null. It builds a new map holding only the entries whose runEnabled is "1", so
     * changes to the result do not touch mBtnMap. Example: {add:"1", del:"0"} gives {add}. A null
     * mBtnMap, an unknown mdmCode or an empty map gives an empty map.
     */
    public static Map<String, HomeDataBean.DataBean.BtnBean> getMBtnMap(String mdmCode) {
        Map<String, HomeDataBean.DataBean.BtnBean> map = new HashMap<>();
        try {
            map = mBtnMap.get(mdmCode);
        }catch (Exception e){
            map = null;
        }
        if (map != null && map.size() > 0)
        {
            Map<String, HomeDataBean.DataBean.BtnBean> map1 = new HashMap<>();
            for (Map.Entry<String, HomeDataBean.DataBean.BtnBean> entry : map.entrySet()) {
                // 只保留启用的按钮
                if (entry.getValue().getRunEnabled().equals("1")){
                    map1.put(entry.getKey(), entry.getValue());
                }
            }
            return map1;
        }
        return new HashMap<>();
    }

    /**
     * Never returns null. A missing key yields a new default BtnBean; with no buttons cached for the
     * screen (a null or empty map) its runEnabled is "1": the screen's actions show, as in
     * CustomerDetailFragment.showButtons; else "0": a button missing from the map is not enabled.
     */
    public static HomeDataBean.DataBean.BtnBean getBtnBean(Map<String, HomeDataBean.DataBean.BtnBean> map, String key){
        HomeDataBean.DataBean.BtnBean bean = null;
        try {
           // With a null map this throws; the empty catch lets execution fall through to the
           // default bean below.
           bean = map.get(key);
        }catch (Exception ex){

        }
        if (bean == null){
            bean = new HomeDataBean.DataBean.BtnBean();
            bean.setRunEnabled(map == null || map.isEmpty() ? "1" : "0");
        }
        return bean;
    }

    /**
     * mBtnMap is replaced with an empty map rather than null, so the lookups keep returning empty
     * results. The Hawk deletes stop the lazy getters from reloading the old beans.
     */
    public static void  clearMainData(){
        mBtnMap = new HashMap<>();
        allOptionBean = null;
        Hawk.delete(AppCache_allOptionBean);
        processBean = null;
        Hawk.delete(AppCache_processBean);
    }
}
