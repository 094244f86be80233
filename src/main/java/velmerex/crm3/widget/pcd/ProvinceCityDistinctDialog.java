/*
 * Bottom-sheet wrapper around a ProvinceCityDistrictView. The constructor builds the view, wires
 * in the caller's selection listener and a close listener that dismisses this dialog, and installs
 * the view. initData then fills the three levels and redraws.
 */
package velmerex.crm3.widget.pcd;

import android.app.Activity;

import java.util.List;

import velmerex.crm4.widget.choise_widget.BottomViewDialog;

/**
 * 省市区选择对话框, 关闭按钮收起对话框
 */
public class ProvinceCityDistinctDialog extends BottomViewDialog {

    private ProvinceCityDistrictView view;

    public ProvinceCityDistinctDialog(Activity activity, ProvinceCityDistrictView.CheckPcdListener listener) {
        super(activity);
        view = new ProvinceCityDistrictView(activity, null);
        view.intPCDView(activity, listener, new ProvinceCityDistrictView.CloseListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
        setView(view);
    }

    public void initData(List<PcdDataBean> provinceBeans, PcdDataBean checkedProvinceBean,
                         List<PcdDataBean> cityBeans, PcdDataBean checkedCityBean,
                         List<PcdDataBean> districtBeans, PcdDataBean checkedDistrictBean) {
        // The data is handed over first and notifyView is called after it, so the view redraws
        // with the new lists and selections.
        view.initData(provinceBeans, checkedProvinceBean, cityBeans, checkedCityBean, districtBeans, checkedDistrictBean);
        view.notifyView();
    }
}
