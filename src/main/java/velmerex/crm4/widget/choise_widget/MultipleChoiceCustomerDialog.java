/*
 * Bottom dialog around one CustomerChoiceView; both initData overloads end in the longer one,
 * which first hands over the preselected list and then starts the view with keywords, user id,
 * request type, title and callback.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;

import java.util.List;

import velmerex.crm3.bean.Customer.ChoiseCustomerBean;

/**
 * 选择客户(requestType 0)或导购(requestType 1)的对话框
 */
public class MultipleChoiceCustomerDialog extends BottomViewDialog {

    private CustomerChoiceView view;

    public MultipleChoiceCustomerDialog(Activity activity) {
        super(activity);
        view = new CustomerChoiceView(activity, null);
        setView(view);
    }

    /**
     * 选择 userId 名下的客户
     */
    public void initData(boolean isSingle, String keyWords, String userId, CustomerChoiceView.CallBack callBack) {
        // The short form uses a fixed title, no preselected people and request type 0.
        initData(isSingle, "选择客户", keyWords, userId, null, 0, callBack);
    }

    /**
     * @param sharedList 已共享的人员, 多选时预先勾选
     */
    public void initData(boolean isSingle, String title, String keyWords, String userId,
                         List<ChoiseCustomerBean> sharedList, int requestType, CustomerChoiceView.CallBack callBack) {
        // The preselected list goes in before the view is started; the short overload passes null
        // here.
        view.initSharedDatas(sharedList);
        view.initCustomerChoiceView(activity, isSingle, keyWords, userId, requestType, title, callBack);
    }
}
