/*
 * Shared form logic for the two follow screens. The constructor takes customer id and name from
 * the host activity's intent and locks the customer row when one was given. pickCustomer and
 * pickFollowTime fill customerId and followDate, and the upload view's attachment requests are
 * answered here as its listener. Hosts subclass it anonymously, implement onPostBefore and
 * onPostAfter from that listener interface, forward onActivityResult, and read the package-private
 * fields when building their records.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.apache.http.Header;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.widget.UploadImageVoiceView;

/**
 * 外勤拜访与录入跟进记录共用的表单：客户（未带客户时可选择）、跟进时间、附件（图片、语音、文件）。
 * 各自的校验与保存写在 onPostBefore / onPostAfter 里。
 */
abstract class Crm4FollowForm implements UploadImageVoiceView.OnClickListner {

    /**
     * Package-private so the anonymous subclasses and their host activities can read them; null
     * until set from the intent or a picker.
     */
    String customerId;
    String customerName;
    /**
     * Set only by pickFollowTime, as yyyy-MM-dd HH:mm text.
     */
    String followDate;
    private final Activity activity;
    private final LoadingDailog loadingDialog;
    private final View root;
    private final UploadImageVoiceView upload;
    private final TextView tvCustom;
    private final TextView tvFollowTime;

    Crm4FollowForm(Activity activity, LoadingDailog loadingDialog, View root, UploadImageVoiceView upload,
                   View llCustomer, View ivSelectCustomer, TextView tvCustom, TextView tvFollowTime) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.root = root;
        this.upload = upload;
        this.tvCustom = tvCustom;
        this.tvFollowTime = tvFollowTime;
        // Read from the host activity's intent; without these extras they stay null and the
        // customer must be picked.
        customerId = activity.getIntent().getStringExtra("data_cstid");
        customerName = activity.getIntent().getStringExtra("data_cstname");
        tvCustom.setText(customerName == null ? "" : customerName);
        // 从记录列表进入时未带客户，需先选择客户
        boolean hasCustomer = !TextUtils.isEmpty(customerId);
        ivSelectCustomer.setVisibility(hasCustomer ? View.GONE : View.VISIBLE);
        // A disabled view gets no clicks, so pickCustomer cannot replace a customer given at
        // launch.
        llCustomer.setEnabled(!hasCustomer);
        // Registers this form as the upload view's listener, which is how its onPostBefore and
        // onPostAfter are reached.
        upload.setListener(this);
    }

    @Override
    public void onPictureClick(int requestCode, List<LocalMedia> selectList) {
        // Selected images return through the host's onActivityResult; the form handles them when
        // the code is PictureConfig.CHOOSE_REQUEST.
        CommonUtils.pictureSelect(activity, 2, requestCode, selectList);
    }

    @Override
    public boolean onVoiceClick(PopupWindowFactory popupWindowFactory) {
        popupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
        return true;
    }

    @Override
    public void onLocationClick() {
        // 附件里不定位（外勤拜访用页面上的地图定位）
    }

    @Override
    public void onFileClick() {
        upload.chooseFile(activity, 0);
    }

    /** 选择客户（我的客户列表） */
    void pickCustomer() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // The loading dialog is dismissed on both success and failure, so it does not stay up
        // after the request ends.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        Request.getMyCustomer(activity, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject ret) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // Parses the raw JSON into CustomBean with Gson; a missing or empty list is
                // handled in showCustomOptions.
                showCustomOptions(new Gson().fromJson(ret.toString(), CustomBean.class));
            }

            @Override
            public void fail(int requestCode, int i, Header[] headers, Throwable throwable, JSONObject ret) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                MyToast.showFailToast(activity, AsyncUtils.showFailText(i, throwable, ret));
            }
        }, "", "", "", 1, 9999, "", 0, 2021);
    }

    private void showCustomOptions(final CustomBean customBean) {
        // Any missing level, or an empty list, ends with a warning toast and no picker.
        if (customBean == null || customBean.getData() == null || customBean.getData().getList() == null
                || customBean.getData().getList().size() == 0) {
            MyToast.showCaveatToast(activity, "暂无客户");
            return;
        }
        List<String> names = new ArrayList<>();
        for (CustomBean.DataBean.ListBean bean : customBean.getData().getList()) {
            names.add(bean.getCustomerName());
        }
        OptionsPickerView option = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list the names were built from, in the same order.
                CustomBean.DataBean.ListBean bean = customBean.getData().getList().get(options1);
                customerId = bean.getCustomerId();
                customerName = bean.getCustomerName();
                tvCustom.setText(customerName);
            }
        }).build();
        option.setPicker(names);
        option.show();
    }

    /** 选择跟进时间（不晚于现在） */
    void pickFollowTime() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        OptionsViewUtils.choiceBeforeDate(activity, 20, tvFollowTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                // Formatted to the minute, so any seconds in the chosen date are dropped.
                followDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                tvFollowTime.setText(followDate);
            }
        }, new boolean[]{true, true, true, true, true, false});
    }

    /** 选图片、选文件的结果 */
    void onActivityResult(int requestCode, Intent data) {
        // Picture results need non-null data; an empty selection leaves the images as they were.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) upload.updateImagesRecyclerView(selectList);
        } else if (requestCode == 1006) {
            // File results are forwarded even when data is null, and the upload view receives it
            // as is.
            upload.updateFilesRecyclerView(activity, data);
        }
    }

    static void start(Activity activity, Intent intent, int requestCode) {
        // A requestCode of 0 or less starts the screen without a result, so the host's
        // onActivityResult is never called for it.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
