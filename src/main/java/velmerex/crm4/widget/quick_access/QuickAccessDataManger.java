/*
 * Keeps process-wide quick access state in a lazily created singleton: the current shortcut beans,
 * and a map of opened pages keyed by menuID@url. FloatLayoutQuickAccess reads the beans to build
 * its buttons and writes to the map when it opens a page.
 */
package velmerex.crm4.widget.quick_access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;

public class QuickAccessDataManger {

    /**
     * Created on the first getInstance call, which is synchronized so concurrent first calls share
     * one instance.
     */
    private static QuickAccessDataManger instance;
    // 当前的数据集合
    public List<QuickAccessBean> currentQuickBtns = new ArrayList<>();

    //记录打开的Activity对应的URL
    public Map<String,String> actActivityMap = new HashMap<>();

    public static synchronized QuickAccessDataManger getInstance() {
        if (instance == null) {
            instance = new QuickAccessDataManger();
        }
        return instance;
    }


    /**
     * 判断当前Activity是否创建
     */
    public boolean activityIfActing(String activityUrl){
        // Returns true only when the key has been recorded and some current bean still produces
        // the same menuID@url. For example, "12@a/b" needs both a map entry and a bean with menuID
        // 12 and url a/b.
        if(actActivityMap.containsKey(activityUrl)){
            boolean ifHas = false;
            for (QuickAccessBean bean:currentQuickBtns) {
                if((bean.getMenuID() + "@" + bean.getUrl()).equals(activityUrl)){
                    ifHas = true;
                }
            }
            return ifHas;
        }else{
            return false;
        }
    }

}
