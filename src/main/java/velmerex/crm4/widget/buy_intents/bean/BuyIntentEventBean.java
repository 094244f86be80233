/*
 * Mutable holder pairing an int type code with a list of intent items; the setter stores the given
 * list reference and the getter returns that same list, so callers share it.
 */
package velmerex.crm4.widget.buy_intents.bean;

import java.util.ArrayList;

/**
 * 购买意向选择结果(EventBus): type 区分系列/风格/其它
 */
public class BuyIntentEventBean {
    private int type;
    private ArrayList<IntentItemBean> intentDatas;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<IntentItemBean> getIntentDatas() {
        return intentDatas;
    }

    public void setIntentDatas(ArrayList<IntentItemBean> intentDatas) {
        this.intentDatas = intentDatas;
    }
}
