/*
 * Bottom dialog that can show either of two choice views; each view is created on first use and
 * kept for reuse. Every init call swaps its view in with setView before filling it, so the most
 * recent call decides what the dialog shows.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;

import java.util.List;

import velmerex.crm3.bean.Crm4BaseData;

/**
 * 单选/多选对话框: initData 用 MultChoiceView, initData2(可设标题和确定按钮文字)用 MultChoiceView2
 */
public class MultipleChoiceDialog extends BottomViewDialog {

    private MultChoiceView view;
    private MultChoiceView2 view2;

    public MultipleChoiceDialog(Activity activity) {
        super(activity);
    }

    public void initData(List<Crm4BaseData> datas, boolean isSingle, MultChoiceView.CallBack callBack) {
        if (view == null) {
            view = new MultChoiceView(activity, null);
        }
        // setView runs on every call, because the other view may be the current content.
        setView(view);
        view.initMultChoiceRecyclerView(activity, datas, isSingle, callBack);
    }

    public void initData2(String title, String sureName, boolean isSingle, List<Crm4BaseData> datas, MultChoiceView2.CallBack callBack) {
        if (view2 == null) {
            view2 = new MultChoiceView2(activity, null);
        }
        setView(view2);
        view2.initMultChoiceRecyclerView(activity, title, sureName, datas, isSingle, callBack);
    }
}
