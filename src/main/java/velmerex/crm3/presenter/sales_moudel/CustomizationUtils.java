/*
 * Holds the customization property data as static lists that CustomizationPresenter fills from a
 * server reply, and filters them by property code, key code or property id. The lists are null
 * until that reply has been handled, and every lookup then throws instead of returning. Each
 * lookup builds a new list and returns it empty when nothing matches. The last three methods are
 * small independent helpers for flags and money text.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.Customized.Fschemeid;
import velmerex.crm3.bean.Customized.Linkitem;
import velmerex.crm3.bean.Customized.Linkmst;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.bean.XhkdEntity;

/**
 * 定制相关工具类
 */

public class CustomizationUtils {
    /**
     * Indices in propmstlt match the keys of the position map the presenter hands to the activity.
     */
    public static List<Propmst> propmstlt;
    public static List<Propitem> propitemlt;
    public static List<Linkmst> linkmstlt;
    public static List<Linkitem> linkitemlt;
    public static List<Fschemeid> fschemeidlt;


    /**
     * 从propitem里面取出 相应的列表
     *
     * @param FPropertyCode
     * @param FKcode
     * @return
     */
    public static List<Propitem> getNewLinkPropitem(String FPropertyCode, String FKcode) {
        // First finds the link items for the property and key, then adds every propitem whose
        // fcode equals a link's flkcode. Results are grouped by link order, and two links with the
        // same flkcode add the same item twice.
        List<Propitem> propitemlts = new ArrayList<>();
        List<Linkitem> linkitems = getNewLinkitem(FPropertyCode, FKcode);
        for (int i = 0; i < linkitems.size(); i++) {
            if (propitemlt.size() > 0) {
                for (Propitem item : propitemlt) {
                    if (item.getFcode().equals(linkitems.get(i).getFlkcode())) {
                        propitemlts.add(item);
                    }
                }
            }
        }
        return propitemlts;
    }

    /**
     * 从propitemlt里获取对应属性的propitem
     *
     * @param fpropertyid 属性编码
     * @return
     */
    public static List<Propitem> getNewPropitem(String fpropertyid) {
        List<Propitem> propitems = new ArrayList<>();
        if (propitemlt.size() > 0) {
            for (Propitem item : propitemlt) {
                if (item.getFpropertyid().equals(fpropertyid)) {
                    propitems.add(item);
                }
            }
        }
        return propitems;
    }

    /**
     * 从linkitems里获取linkitem
     *
     * @param FPropertyCode 属性编码
     * @param FKcode        KEY 编码
     * @return
     */
    public static List<Linkitem> getNewLinkitem(String FPropertyCode, String FKcode) {
        List<Linkitem> linkitems = new ArrayList<>();
        if (linkitemlt.size() > 0) {
            for (Linkitem item : linkitemlt) {
                // Both codes must match. A null fpropertycode or fcode on a stored item throws,
                // because equals is called on the item's field.
                if (item.getFpropertycode().equals(FPropertyCode) && item.getFcode().equals(FKcode)) {
                    linkitems.add(item);
                }
            }
        }
        return linkitems;
    }

    /**
     * 获取对应的属性集合 从propmstlt里
     *
     * @param Fpropertycode
     * @return
     */
    public static List<Propmst> getNewPropitemByCodes(String Fpropertycode) {
        List<Propmst> propmstslt = new ArrayList<>();
        if (propmstlt.size() > 0) {
            for (Propmst item : propmstlt) {
                if (item.getFpropertycode().equals(Fpropertycode)) {
                    propmstslt.add(item);
                }
            }
        }
        return propmstslt;
    }

    public static int getPropMstPosiByProppercode(String fpropertycode) {
        // Returns the first matching index, or -1 when no property has that code.
        for (int i = 0; i < propmstlt.size(); i++) {
            if (fpropertycode.equals(propmstlt.get(i).getFpropertycode())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isDingzhi(XhkdEntity bean) {
        boolean isDingzhiorXuni = false;
        // True when either flag is exactly "1". For example, fifvirtual "0" with fifcategory "1"
        // gives true; both null gives false.
        if (bean.getFifvirtual() != null || bean.getFifcategory() != null) {
            boolean isxuni = "1".equals(bean.getFifvirtual());
            boolean isDingzhi = "1".equals(bean.getFifcategory());
            isDingzhiorXuni = isxuni || isDingzhi;
        }
        return isDingzhiorXuni;
    }

    public static boolean isHuoDong(String maijiazengsong, int manjianlength, int meizengsonglength){
        // All three conditions must hold. A null maijiazengsong throws because equals is called on
        // it.
        return maijiazengsong.equals("1") && manjianlength != 0 && meizengsonglength != 0;
    }

    public static String getMoneyStr(TextView textView,String fmoneytype){
        if(textView != null){
            // Removes the trimmed currency marker and surrounding spaces, so "¥ 12.50" with "¥"
            // gives "12.50". With no view the result is "0".
            return textView.getText().toString().replace(fmoneytype.trim(),"").trim();
        }
        return "0";
    }
}
