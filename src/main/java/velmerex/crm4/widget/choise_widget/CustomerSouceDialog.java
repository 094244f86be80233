/*
 * Bottom dialog wrapping a single CustSourceView created in the constructor; initData hands the
 * tab data and callback to that view with the owning activity, refilling the same view on each
 * call.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;

import java.util.ArrayList;

import velmerex.crm3.bean.TabBean;
import velmerex.crm3.widget.CustSourceView;

/**
 * 选择客户来源的对话框
 */
public class CustomerSouceDialog extends BottomViewDialog {

    private CustSourceView view;

    public CustomerSouceDialog(Activity activity) {
        super(activity);
        view = new CustSourceView(activity, null);
        setView(view);
    }

    public void initData(ArrayList<TabBean> datas, CustSourceView.CallBack callBack) {
        view.initCustSourceRecyclerView(activity, datas, callBack);
    }
}
