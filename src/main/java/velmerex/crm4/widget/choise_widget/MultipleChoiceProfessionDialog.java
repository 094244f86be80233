/*
 * Bottom dialog around one ProfessionChoiceView created in the constructor; initData passes the
 * already checked options first, then starts the view with selection mode, search hint, request
 * type, title, paging flag and callback.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;

import java.util.List;

import velmerex.crm3.bean.OptionBean;

/**
 * 选择职业的对话框
 */
public class MultipleChoiceProfessionDialog extends BottomViewDialog {

    private ProfessionChoiceView view;

    public MultipleChoiceProfessionDialog(Activity activity) {
        super(activity);
        view = new ProfessionChoiceView(activity, null);
        setView(view);
    }

    /**
     * @param checkedList 已选职业, 数据加载后勾选
     */
    public void initData(boolean isSingle, String title, String placeHolderSearch, List<OptionBean> checkedList,
                         int requestType, int ifPage, ProfessionChoiceView.CallBack callBack) {
        // Checked options are stored before the view is started.
        view.initCheckedDatas(checkedList);
        view.initProfessionChoiceView(activity, isSingle, placeHolderSearch, requestType, title, ifPage, callBack);
    }
}
