/*
 * Shows the abnormal-delivery declaration for one package and lets the user fill it in. The
 * package bean and invoice number come from the launching Intent. Every choice is collected in
 * declareDeatilBean: the description field writes into it as the user types, the pickers write a
 * code and a description, and the item dialog stores its list there. The presenter loads option
 * lists and any saved declaration, then calls back into the public update and show methods. After
 * a save it calls showDeclareApplayFinsh, which posts the package on EventBus and closes the
 * screen. updateViews relies on packageBean having been set by initViews.
 */
package velmerex.crm3.activity.delivery;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.delivery.DeliveryDeclareAdapter;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;
import velmerex.crm3.bean.Delivery.DelivertSelectTypeBean;
import velmerex.crm3.bean.Delivery.DeliveryDeclareDeatilBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.evaluate.view.UploadImageView;
import velmerex.crm3.presenter.delivery.DeliveryAbnormalDeclarePresenter;
import velmerex.crm3.widget.AlertDeclareDialog.AlertDeclareDialog;
import velmerex.crm3.widget.AlertSelectListDialog.AlertSelectListDialog;

/**
 * Description: 配送异常申报
 */

public class DeliveryAbnormalDeclareActivity extends BaseActivity<DeliveryAbnormalDeclarePresenter> {

    @BindView(R.id.tv_ordNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_packageNo)
    TextView tvPackageNo;
    @BindView(R.id.tv_declareType)
    TextView tvDeclareType;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ed_exDes)
    EditText ed_exDes;
    @BindView(R.id.uploadImagView)
    UploadImageView uploadImageView;

    private String invoiceNo;
    private DeliverPackageBean packageBean;
    private DeliveryDeclareAdapter declareAdapter;
    /**
     * Holds everything sent by the Declare button. It starts empty for a new declaration and is
     * replaced by the loaded detail when the package already has one.
     */
    public DeliveryDeclareDeatilBean declareDeatilBean = new DeliveryDeclareDeatilBean();

    @Override
    protected void initViews() {
        setHead(true, "异常申报");
        // The adapter must exist before any presenter callback, because updateUIAfterRequestDeatil
        // and the item dialog both refresh through declareAdapter.
        initRecyclerview();
        // Read from the "packageBean" extra; the lines below and later methods use it without a
        // null check.
        packageBean = (DeliverPackageBean) getIntent().getSerializableExtra("packageBean");
        invoiceNo = getIntent().getStringExtra("invoiceNo");
        tvOrderNo.setText(invoiceNo);
        tvPackageNo.setText("分包 " + packageBean.getFspcode());
        ed_exDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copying the text on every change keeps the bean current when Declare is pressed.
                // The setText in updateUIAfterRequestDeatil also passes through here and writes
                // the loaded text back unchanged.
                declareDeatilBean.setFabnormaldesc(editable.toString());
            }
        });
        uploadImageView.initUploadImgView(this);
        uploadImageView.hideLeftBtn(true);
    }


    @Override
    protected void initPresenter() {
        presenter = new DeliveryAbnormalDeclarePresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Only a package that has already been declared carries an abnormal number. In that case
        // the saved declaration is loaded; otherwise the form stays blank.
        if (!TextUtils.isEmpty(packageBean.getFpackabnormalno())) { //请求申报详情
            presenter.requestAbnormaldeatil(packageBean.getFpackabnormalno());
        }
    }

    @OnClick({R.id.tv_takePhoto, R.id.tv_Declare, R.id.tv_selectDeliveryPackage, R.id.tv_declareType, R.id.tv_duty})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selectDeliveryPackage:
                // The items are requested from the server only while the bean has none. After
                // that, whether they came from a loaded declaration or an earlier request, the
                // dialog reopens on the list already held, so edits made in it are kept.
                if (declareDeatilBean.getAbnormalitem() == null || declareDeatilBean.getAbnormalitem().size() == 0) {
                    presenter.requestAbnormalList(String.valueOf(packageBean.getFordno()), packageBean.getFspcode());
                } else {
                    showAlertAfterRequestAbnormal(declareDeatilBean.getAbnormalitem());
                }
                break;
            case R.id.tv_declareType:
                presenter.requestAbnormalType();
                break;
            case R.id.tv_duty:
                presenter.requestResponsibleParty();
                break;
            case R.id.tv_takePhoto:
                uploadImageView.selectPhotos();
                break;
            case R.id.tv_Declare:
                // Sends the package, the whole collected bean and the images currently held by
                // uploadImageView.
                presenter.requestSaveAbnormal(packageBean, declareDeatilBean, uploadImageView.getImgList());
                break;
            default:
                break;
        }
    }


    /**
     * @param type 0 异常类型 1 责任方
     * @Description: 异常类型或责任方选择
     */
    public void updateUIAfterSelect(final int type, final List<DelivertSelectTypeBean> beanList) {
        // The descriptions keep the order of beanList, so the picked row index i maps straight
        // back. For example, with [A, B, C], choosing the second row gives i = 1 and
        // beanList.get(1).
        ArrayList types = new ArrayList<>();
        for (DelivertSelectTypeBean bean : beanList) {
            types.add(bean.getFdesc());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // Any type other than 0 is treated as the responsible party.
                if (type == 0) {//异常类型
                    declareDeatilBean.setFabnormaltype(beanList.get(i).getFcode());
                    declareDeatilBean.setFabnormaltypedesc(beanList.get(i).getFdesc());
                    tvDeclareType.setText(beanList.get(i).getFdesc());
                } else {//责任方
                    declareDeatilBean.setFresponsibleparty(beanList.get(i).getFcode());
                    declareDeatilBean.setFresponsiblepartydesc(beanList.get(i).getFdesc());
                    tvDuty.setText(beanList.get(i).getFdesc());
                }
            }
        }).build();
        pickerView.setPicker(types);
        pickerView.show();
    }


    /**
     * @Description: 异常申报详情获取后更新ui
     */
    public void updateUIAfterRequestDeatil(DeliveryDeclareDeatilBean deatilBean) {
        // The loaded object replaces the bean rather than being copied into it, so later edits and
        // the save act on it.
        this.declareDeatilBean = deatilBean;
        tvDeclareType.setText(deatilBean.getFabnormaltypedesc());
        tvDuty.setText(deatilBean.getFresponsiblepartydesc());
        // This also fires the TextWatcher registered in initViews.
        ed_exDes.setText(deatilBean.getFabnormaldesc());
        uploadImageView.refreshView(deatilBean.getAbnormalimg());
        declareAdapter.notifyDataSetChanged(deatilBean.getAbnormalitem());
    }


    /**
     * @Description: 获取异常明细数据后弹窗
     */
    public void showAlertAfterRequestAbnormal(List<DeliveryDeclareDeatilBean.Abnormalitem> list) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets text fields inside the dialog bring up the soft
        // keyboard. The list is stored and pushed to the dialog only after it has been shown.
        AlertDeclareDialog.showDialog(this, new AlertSelectListDialog.AlertDialogBtnClickListener() {
            @Override
            public void cancelBtnAction(AlertDialog dlg) {
                // Cancel only dismisses. The list was already stored in the bean, so it is kept
                // either way.
                dlg.dismiss();
            }

            @Override
            public void onBtnAction(AlertDialog dlg) {
                dlg.dismiss();
                declareAdapter.notifyDataSetChanged(declareDeatilBean.getAbnormalitem());
            }
        }, true).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        declareDeatilBean.setAbnormalitem(list);
        AlertDeclareDialog.updateNotifyDataSetChanged(list);
    }

    /**
     * @Description: 申报完成后
     */
    public void showDeclareApplayFinsh(String applayNo) {
        // The new number is set on this same package object before posting, so a subscriber can
        // match the package and copy the number.
        packageBean.setFpackabnormalno(applayNo);
        EventBus.getDefault().post(new EventMessageBean(packageBean, EventMessageBean.EVENT_ABNORMALDECLARE_FINSH));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to uploadImageView only when it is OK, carries data and uses
        // request code 188.
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 图片选择返回
        if (resultCode == RESULT_OK && data != null && requestCode == 188) {
            uploadImageView.onActivityResult(data);
        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        declareAdapter = new DeliveryDeclareAdapter(this);
        recyclerView.setAdapter(declareAdapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_delivery_abnormal_declare;
    }
}
