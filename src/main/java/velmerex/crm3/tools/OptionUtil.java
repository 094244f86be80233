/*
 * Looks up option lists and their codes and names in the cached AllOptionBean from AppCache, where
 * each list is tagged by an option type key. Most lookups go through getOptionBean and then scan
 * the list in order, so the first matching entry wins. Lookups catch their own exceptions and fall
 * back to "", "0", null or an empty map. The exceptions are getNameByCode, getCodeByName and
 * getCodeByHasName, which catch nothing. updateCacheData replaces one list and writes the whole
 * object back through Hawk. getCustomTypeTabBeans also fills the shared static customTypeMap,
 * which getCustomerTypeNameByCode reads and clearCustomerMap drops, so those calls depend on
 * order.
 */
package velmerex.crm3.tools;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.crm3.bean.AllOptionBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.TabBean;

public class OptionUtil {

    /**
     * Returns the code of the first option whose name equals data, or "" when data is empty or
     * nothing matches. When getOptionBean returns null, iterating it throws, and the catch also
     * yields "".
     */
    public static String getOption(String key, String data) {
        String mOption = "";
        try {
            List<OptionBean> optionTemp = getOptionBean(key);
            for (OptionBean bean : optionTemp) {
                if (!data.equals("")) {
                    if (bean.getName().equals(data)) {
                        mOption = bean.getCode();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mOption;
    }

    /**
     * Unlike getOption, this returns null when nothing matches. An option that has child items is
     * searched only through those children, so its own name is never compared. With a parent
     * "East" holding "Shanghai", data "East" finds nothing, while "Shanghai" returns the child's
     * code.
     */
    public static String getOption2(String key, String data) {
        try {
            List<OptionBean> optionTemp = getOptionBean(key);
            for (OptionBean bean : optionTemp) {
                if (bean.getItems() != null && bean.getItems().size() != 0) {
                    // 有子项时只在子项中按名称查找
                    for (OptionBean citybean : bean.getItems()) {
                        if (citybean.getName().equals(data)) {
                            return citybean.getCode();
                        }
                    }
                } else {
                    if (bean.getName().equals(data)) {

                        return bean.getCode();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Matches on substring rather than equality. For example, data "North" matches a name "North
     * Region", and the first option in list order that contains it wins.
     */
    public static String getOption3(String key, String data) {
        String mOption = "";
        try {
            List<OptionBean> optionTemp = getOptionBean(key);
            for (OptionBean bean : optionTemp) {
                if (!data.equals("")) {
                    if (bean.getName().contains(data)) {
                        mOption = bean.getCode();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mOption;
    }

    /***
     * 根据code取得参数名称
     * @param key
     * @param data
     * @return
     */
    public static String getOptionValue(String key, String data) {
        String mOption = "";
        try {
            // Reverse of getOption: it matches on code and returns the name. The empty-data check
            // inside the loop means an empty code always yields "".
            List<OptionBean> optionTemp = getOptionBean(key);
            for (OptionBean bean : optionTemp) {
                if (!data.equals("")) {
                    if (bean.getCode().equals(data)) {
                        mOption = bean.getName();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mOption;
    }

    /***
     * 从缓存中取得参数数据
     * @param key
     * @return
     */
    public static List<OptionBean> getOptionBean(String key) {
        // Scans every option-type list until optionType equals key and returns that list's
        // options. A missing cache or list, or a null getData, throws inside the try and ends as
        // null. Callers that iterate the result without checking end up in their own catch.
        try {
            List<AllOptionBean.DataBean.ListBean> listBean = AppCache.getAllOptionBean().getData().getList();
            for (AllOptionBean.DataBean.ListBean beans : listBean) {
                if (beans.getOptionType().equals(key)) {
                    return beans.getOptions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /***
     * 更新某个参数到缓存中
     * @param key
     * @param optionBeen
     */
    public static void updateCacheData(String key, List<OptionBean> optionBeen) {
        try {
            // The list is changed in place on the cached object. It is then saved under
            // AppCache.AppCache_allOptionBean, even when no type matched the key, in which case
            // the unchanged object is saved again.
            AllOptionBean allOptionBean = AppCache.getAllOptionBean();
            List<AllOptionBean.DataBean.ListBean> listBean = allOptionBean.getData().getList();
            for (AllOptionBean.DataBean.ListBean beans : listBean) {
                if (beans.getOptionType().equals(key)) {
                    beans.setOptions(optionBeen);
                    break;
                }
            }
            Hawk.put(AppCache.AppCache_allOptionBean, allOptionBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 从缓存中取得二级列表数据
     * @param key
     * @return
     */
    public static List<OptionBean> getSecondOptionBean(String key, String code) {
        // Finds the option with the given code inside the key's list and returns its child items.
        // There is no break after the key matches, so later lists with the same type are searched
        // too. The result is null when nothing matches or the lookup fails.
        try {
            List<AllOptionBean.DataBean.ListBean> listBean = AppCache.getAllOptionBean().getData().getList();
            for (AllOptionBean.DataBean.ListBean beans : listBean) {
                if (beans.getOptionType().equals(key)) {
                    List<OptionBean> optionBean = beans.getOptions();
                    if (optionBean != null && optionBean.size() > 0) {
                        for (OptionBean option : optionBean) {
                            if (option.getCode().equals(code)) {
                                return option.getItems();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 根据传入的code找到option中对应的名称（code-->name,option,code)
     * @return
     */
    public static String getNameByCode(List<OptionBean> option, String code) {
        // Nothing is caught here, so a null option list throws NullPointerException to the caller.
        // A code that is not found yields "".
        String name = "";
        for (OptionBean bean : option) {
            if (bean.getCode().equals(code)) {
                name = bean.getName();
                break;
            }
        }
        return name;
    }

    /***
     * 根据传入的name找到option中对应的code
     * @return
     */
    public static String getCodeByName(List<OptionBean> option, String name) {
        // Unlike the cache lookups, a name that is not found yields "0" rather than "". A null
        // list throws to the caller.
        String code = "0";
        for (OptionBean bean : option) {
            if (bean.getName().equals(name)) {
                code = bean.getCode();
                break;
            }
        }
        return code;
    }


    /**
     * Substring variant of getCodeByName: the first option whose name contains name wins, and the
     * result is "0" when there is none.
     */
    public static String getCodeByHasName(List<OptionBean> option, String name) {
        String code = "0";
        for (OptionBean bean : option) {
            if (bean.getName().contains(name)) {
                code = bean.getCode();
                break;
            }
        }
        return code;
    }


    /***
     * 多个选项的名称用， 隔开
     * @param option
     * @param codes
     * @return
     */
    public static String getOptionNamesByCodes(List<OptionBean> option, List<String> codes) {
        // Builds names in the order of codes and skips codes with no option. For example, codes
        // ["1","9","3"] with options 1→A and 3→C give "A，C，", and the trimming below turns that
        // into "A，C".
        try {
            String name = "";
            for (String code : codes) {
                for (OptionBean bean : option) {
                    if (bean.getCode().equals(code)) {
                        // The separator is the full-width comma "，", not the ASCII ",", so any
                        // caller that splits the string must use the same character.
                        name += bean.getName() + "，";
                        break;
                    }
                }

            }
            if (name.endsWith("，")) {
                name = name.substring(0, name.length() - 1);
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /***
     * 获取codes-name的map
     * @param option
     * @param codes
     * @return
     */
    public static Map<String, String> getOptionCodeNameMapByCodes(List<OptionBean> option, List<String> codes) {
        try {
            // The map is keyed by the requested code. Duplicate codes collapse into one entry, and
            // unknown codes are left out.
            Map<String, String> map = new HashMap<>();
            for (String code : codes) {
                for (OptionBean bean : option) {
                    if (bean.getCode().equals(code)) {
                        map.put(code, bean.getName());
                        break;
                    }
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /***
     * 获取codes-name的map
     * @param option
     * @param names
     * @return
     */
    public static Map<String, String> getOptionCodeNameMapByNames(List<OptionBean> option, List<String> names) {
        try {
            // The keys are the option codes found for the given names and the values are the
            // names. If two names map to the same code, the later one overwrites the earlier.
            Map<String, String> map = new HashMap<>();
            for (String name : names) {
                for (OptionBean bean : option) {
                    if (bean.getName().equals(name)) {
                        map.put(bean.getCode(), name);
                        break;
                    }
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /***
     * 获取码值表
     * @param key
     * @return
     */
    public static Map<String, String> getOptionMap(String key) {
        // Returns null only when the cache itself is missing. An unknown key gives an empty map. A
        // failure partway through is swallowed and returns whatever entries were already added.
        if (AppCache.getAllOptionBean() != null) {
            Map<String, String> map = new HashMap<>();
            try {
                List<AllOptionBean.DataBean.ListBean> listBean = AppCache.getAllOptionBean().getData().getList();
                for (AllOptionBean.DataBean.ListBean beans : listBean) {
                    if (beans.getOptionType().equals(key)) {
                        List<OptionBean> optionBean = beans.getOptions();
                        for (OptionBean option : optionBean) {
                            map.put(option.getCode(), option.getName());
                        }
                        break;
                    }
                }
            } catch (Exception e) {

            }
            return map;
        } else return null;
    }


    /**
     * Builds one TabBean per option of the key, in list order, and refills customTypeMap with the
     * same code→name pairs. It returns null if the key is not found.
     */
    public static List<TabBean> getCustomTypeTabBeans(String key) {
        List<TabBean> tapBean = new ArrayList<>();
        // The map is replaced before the lookup. A failed or unmatched call therefore still leaves
        // an empty or partly filled map rather than the previous one.
        customTypeMap = new HashMap<>();
        try {
            List<AllOptionBean.DataBean.ListBean> listBean = AppCache.getAllOptionBean().getData().getList();
            for (AllOptionBean.DataBean.ListBean beans : listBean) {
                if (beans.getOptionType().equals(key)) {
                    List<OptionBean> optionBean = beans.getOptions();
                    for (OptionBean option : optionBean) {
                        tapBean.add(new TabBean(option.getCode(), option.getName()));
                        customTypeMap.put(option.getCode(), option.getName());
                    }

                    return tapBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared state across callers: set only by getCustomTypeTabBeans and set to null by
     * clearCustomerMap.
     */
    public static Map<String, String> customTypeMap;

    public static void clearCustomerMap() {
        customTypeMap = null;
    }

    /**
     * Returns "" while customTypeMap is null, because the NullPointerException is caught and name
     * keeps its initial value. Once the map exists, an unknown code returns null from HashMap.get
     * instead.
     */
    public static String getCustomerTypeNameByCode(String code) {
        String name = "";
        try {
            name = customTypeMap.get(code);
        } catch (Exception e) {

        }
        return name;
    }
}
