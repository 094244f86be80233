/*
 * Bottom dialog holding one ChoiseGroupView that the constructor builds and installs; initData
 * forwards the title, group list and callback to that view, together with the owning activity.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;

import java.util.List;

import velmerex.crm4.training.model.GrpBean;

/**
 * 选择/切换组织的对话框
 */
public class ChoiseGroupDialog extends BottomViewDialog {

    private ChoiseGroupView view;

    public ChoiseGroupDialog(Activity activity) {
        super(activity);
        view = new ChoiseGroupView(activity, null);
        setView(view);
    }

    public void initData(String title, List<GrpBean> datas, ChoiseGroupView.CallBack callBack) {
        view.initGrpChoiceView(activity, title, datas, callBack);
    }
}
