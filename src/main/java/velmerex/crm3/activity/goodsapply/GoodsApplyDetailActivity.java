/*
 * Shows one goods application and lets the user submit, modify or cancel it, depending on its
 * status and source. putGoodsId builds the launching Intent. initViews reads its extras and fills
 * the views at once from any bean passed in. Unless the screen is display-only, onResume then asks
 * GoodsApplyPresenter for fresh detail, and setGetApplyDetail refills the views. setDataToView
 * keeps the shown bean in gaBean, which onClick and showDialog read for status, source and id.
 * Submit and cancel go through a confirmation dialog, then a presenter call whose result callback
 * closes the loading dialog and shows a toast.
 */
package velmerex.crm3.activity.goodsapply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import repository.tools.OperationUtils;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.presenter.sales_moudel.GoodsApplyPresenter;
import velmerex.crm3.presenter.sales_moudel.IGoodsApplyView;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.TextViewDialog;

public class GoodsApplyDetailActivity extends BaseActivity implements View.OnClickListener, IGoodsApplyView {

    @BindView(R.id.tvf_title)
    TextView            tvf_title;
    @BindView(R.id.tvf_apply_status)
    TextView            tvf_apply_status;
    @BindView(R.id.tvf_apply_date)
    TextView            tvf_apply_date;
    @BindView(R.id.tvf_source)
    TextView            tvf_source;
    @BindView(R.id.tvf_sizedesc)
    TextView            tvf_sizedesc;
    @BindView(R.id.tvf_applyer)
    TextView            tvf_applyer;
    @BindView(R.id.tvf_custom_info)
    TextView            tvf_custom_info;
    @BindView(R.id.tvf_assess_status)
    TextView            tvf_assess_status;
    @BindView(R.id.tvf_assess_date)
    TextView            tvf_assess_date;
    @BindView(R.id.tvf_assessor)
    TextView            tvf_assessor;
    @BindView(R.id.tvf_send_back)
    TextView            tvf_send_back;
    @BindView(R.id.tvf_submit_application)
    TextView            tvf_submit_application;
    @BindView(R.id.tvf_modify_application)
    TextView            tvf_modify_application;
    @BindView(R.id.tvf_cancel_application)
    TextView            tvf_cancel_application;
    @BindView(R.id.llf_assess)
    LinearLayout llf_assess;
    @BindView(R.id.llf_sendback)
    LinearLayout llf_sendback;
    @BindView(R.id.ll_detail_bottom)
    LinearLayout        ll_detail_bottom;
    @BindView(R.id.ll_goodsprice)
    LinearLayout        ll_goodsprice;
    @BindView(R.id.tvf_goodsprice)
    TextView            tvf_price;
    @BindView(R.id.tvf_erpgoodscode)
    TextView            tvf_erpgoodscode;
    @BindView(R.id.ll_erpgoodscode)
    LinearLayout        ll_erpgoodscode;
    @BindView(R.id.ll_orderno)
    LinearLayout        ll_orderno;
    @BindView(R.id.tvf_orderno)
    TextView            tvf_orderno;
    /**
     * Intent extra keys written by putGoodsId and read back in initViews.
     */
    static final String GOODSID       = "goodsId";
    static final String DATATOSHOW    = "data_to_show";
    static final String ISONLYSHOW    = "isonlyshow";
    /**
     * Read from the Intent only when the screen is not display-only; otherwise it stays null, and
     * onResume never uses it in that case.
     */
    String              goodsid;
    private Activity    mActivity;
    private GoodsApplyPresenter presenter;
    /**
     * The bean currently on screen, assigned only by setDataToView when it receives a non-null
     * bean; the button handlers read status, source and id from it.
     */
    private GoodsApplyBean      gaBean;
    /**
     * When true, no detail request is made and only the bean from the Intent is shown.
     */
    private boolean isOnlyShow = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goodsapply_detail;
    }

    @Override
    protected void initPresenter() {
            presenter = new GoodsApplyPresenter(this);
    }


    @Override
    protected void initViews() {
        setHead(true, "商品申请详情", "");
        iv_back.setOnClickListener(this);
        mActivity = this;
        presenter = new GoodsApplyPresenter(this);
        // Any exception while reading the extra is swallowed, leaving the default of false.
        try {
            isOnlyShow = getIntent().getBooleanExtra(ISONLYSHOW, false);
        }catch (Exception ignore){}

        // The passed bean is shown before any request returns; a missing bean is ignored by
        // setDataToView, so the views stay empty until detail arrives.
        setDataToView((GoodsApplyBean) getIntent().getSerializableExtra(DATATOSHOW));
        if (!isOnlyShow)
            goodsid = getIntent().getStringExtra(GOODSID);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the modify screens, so edits made there
        // are fetched and shown; exceptions from the request are swallowed.
        if (!isOnlyShow) {
            try{
                showLoadingDialog();
                presenter.getFgDetial(this, goodsid);
            }catch (Exception ignore){}
        }

    }

    @OnClick({R.id.iv_back, R.id.tvf_submit_application, R.id.tvf_modify_application, R.id.tvf_cancel_application})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvf_submit_application:
                // Status 3 is the returned state, which must be modified before it is submitted
                // again, so a notice dialog is shown and the confirmation step is skipped.
                if (3 == gaBean.getApplystatus()) {
                    inputDialog = DialogUtils.textDialog(GoodsApplyDetailActivity.this, "提示", "请先修改申请后再提交", new TextViewDialog.CallBack() {
                        @Override
                        public void cancle() {
                            inputDialog.dismiss();
                        }
                    });
                    inputDialog.show();
                    return;
                }
                showDialog(true);
                break;
            case R.id.tvf_modify_application:
                // The edit screen is chosen by source: hand-added applications open the manual
                // screen and sales-derived ones open the fill-in screen; if neither flag is set,
                // the click does nothing.
                if (gaBean.isFromHandAdd()) {
                    GoodsApplyManualActivity.putGoodsApplyData(this, gaBean);
                } else if (gaBean.isFromSales()) {
                    GoodsApplyFillinActivity.putGoodsApplyData(this, gaBean);
                }
                break;
            case R.id.tvf_cancel_application:
                showDialog(false);
                break;
        }

    }


    /**
     * Kept as a field so the anonymous callback in onClick can dismiss the same dialog it belongs
     * to.
     */
    Dialog inputDialog = null;

    /**
     * On success the screen closes after the toast; on failure the res text is shown and the
     * screen stays open.
     */
    @Override
    public void SaveFgApply(boolean success, String res, String msg) {
        closeLoadingDialog();
        if (success) {
            ToastUtil.show(mActivity, "已保存商品申请");
            finish();
        } else {
            ToastUtil.show(mActivity, res);
        }
    }

    /**
     * Unlike the save and cancel callbacks, success does not finish the screen or refetch, so the
     * shown status stays as it was until the next resume.
     */
    @Override
    public void FgApply(boolean success, String res, String msg) {
        closeLoadingDialog();
        if (success) {
            ToastUtil.show(mActivity, "已发起商品申请");
        } else {
            ToastUtil.show(mActivity, res);
        }
    }

    /**
     * A cancelled application closes this screen; a failure keeps it open with the res text as the
     * toast.
     */
    @Override
    public void UnFgApply(boolean success, String res, String msg) {
        closeLoadingDialog();
        if (success) {
            ToastUtil.show(mActivity, "已取消商品申请");
            finish();
        } else {
            ToastUtil.show(mActivity, res);
        }
    }

    /**
     * Result of the detail request made in onResume; on success the whole view is rebuilt from the
     * new bean.
     */
    @Override
    public void setGetApplyDetail(boolean success, GoodsApplyBean bean, String res, String msg) {
        closeLoadingDialog();
        if (success) {
            setDataToView(bean);
        } else {
            Toast.show(mActivity, res, 0);
        }
    }

    /**
     * 填充数据
     */
    private void setDataToView(GoodsApplyBean fgBean) {
        // A null bean returns early, so gaBean and all views keep their previous contents.
        if(fgBean == null){
            return ;
        }
        gaBean = fgBean;
        tvf_title.setText(fgBean.getTitle());
        tvf_apply_status.setText(fgBean.getApplystatusdesc());
        // Color.parseColor throws IllegalArgumentException if the status colour string cannot be
        // parsed.
        tvf_apply_status.setTextColor(Color.parseColor(fgBean.getStatusColorString()));
        tvf_apply_date.setText(fgBean.getApplyTime());
        tvf_source.setText(fgBean.getSrctypedesc());

        tvf_sizedesc.setText(fgBean.getSizedesc());

        tvf_applyer.setText(fgBean.getApplyer());

        // Hand-added applications have no price or order number rows; other sources show both,
        // with the unit price passed to getExactStrNum with a precision of 2.
        if(fgBean.isFromHandAdd()){
            ll_goodsprice.setVisibility(View.GONE);
            ll_orderno.setVisibility(View.GONE);
        }else {
            ll_goodsprice.setVisibility(View.VISIBLE);
            tvf_price.setText(OperationUtils.getExactStrNum(fgBean.getUp(), 2));
            ll_orderno.setVisibility(View.VISIBLE);
            tvf_orderno.setText(fgBean.getOrdno());
        }

        tvf_send_back.setText(fgBean.getRtnreason());
        showDetail(fgBean);
        // These buttons are also bound through @OnClick, so both paths lead into onClick.
        tvf_submit_application.setOnClickListener(this);
        tvf_modify_application.setOnClickListener(this);
        tvf_cancel_application.setOnClickListener(this);

        //显示 编码.  显示  提交 修改 的情况    修改 和提交 显示情况不同
        if (fgBean.getApplystatus() == 3) {//被退回的 提交和修改都显示
            llf_assess.setVisibility(View.VISIBLE);
            llf_sendback.setVisibility(View.VISIBLE);
            ll_detail_bottom.setVisibility(View.VISIBLE);
            tvf_submit_application.setVisibility(View.VISIBLE);
            tvf_modify_application.setVisibility(View.VISIBLE);
            if (fgBean.isFromHandAdd()) {
                tvf_cancel_application.setVisibility(View.VISIBLE);
            }
        }else {
            tvf_cancel_application.setVisibility(View.GONE);
            // The ERP goods code row is shown only for status 4.
            if (fgBean.getApplystatus() == 4) {
                ll_erpgoodscode.setVisibility(View.VISIBLE);
                tvf_erpgoodscode.setText(fgBean.getErpgoodscode());
            } else {
                ll_erpgoodscode.setVisibility(View.GONE);
            }

            // Status 1 shows submit and modify in the bottom bar and hides the assessment block;
            // the send-back row is left unchanged.
            if (fgBean.getApplystatus() == 1) {//未同步的： 隐藏评估栏
                llf_assess.setVisibility(View.GONE);
                ll_detail_bottom.setVisibility(View.VISIBLE);
                tvf_submit_application.setVisibility(View.VISIBLE);
                tvf_modify_application.setVisibility(View.VISIBLE);
                tvf_cancel_application.setVisibility(View.GONE);
            } else {

                // Every status other than 1 and 3 hides the bottom bar, so no action buttons are
                // available.
                ll_detail_bottom.setVisibility(View.GONE);
                if (fgBean.getApplystatus() == 2) {//已一次下发的： 隐藏评估栏
                    llf_assess.setVisibility(View.GONE);
                } else {//评估的隐藏的 sendback
                    // Assessed statuses (anything except 1, 2 and 3) show the assessment block but
                    // hide the send-back reason.
                    llf_assess.setVisibility(View.VISIBLE);
                    llf_sendback.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The assessment section reuses the application status text and colour, together with the sync
     * date and sync employee.
     */
    private void showDetail(GoodsApplyBean fgBean) {
        tvf_custom_info.setText(fgBean.getSchemeinfo());
        tvf_assess_status.setText(fgBean.getApplystatusdesc());
        tvf_assess_status.setTextColor(Color.parseColor(fgBean.getStatusColorString()));
        tvf_assess_date.setText(fgBean.getSyndate());
        tvf_assessor.setText(fgBean.getSynempname());
    }

    /**
     * isApply picks both the prompt text and the presenter call: true submits the application and
     * false cancels it. Both use the id of the bean currently shown.
     */
    public void showDialog(Boolean isApply) {
        String msg = "";
        if (isApply)
            msg = "确认要商品申请？";
        else
            msg = "确认要取消商品申请？";

        // The first action only closes the dialog. The confirm action closes it, shows the loading
        // dialog and starts the request; FgApply or UnFgApply closes the loading dialog again.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage(msg)
                .addAction("不取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确认", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        showLoadingDialog();
                        if (isApply)
                            presenter.FgApply(GoodsApplyDetailActivity.this, gaBean.getId());
                        else
                            presenter.UnFgApply(GoodsApplyDetailActivity.this, gaBean.getId());
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Puts all three extras on the Intent. A display-only launch never fetches detail, so it shows
     * only what gaBean carries.
     */
    public static void putGoodsId(Context mContext, boolean isOnlyShow, String goodsId, GoodsApplyBean gaBean) {
        Intent intent = new Intent(mContext, GoodsApplyDetailActivity.class);
        intent.putExtra(ISONLYSHOW, isOnlyShow);
        intent.putExtra(GOODSID, goodsId);
        intent.putExtra(DATATOSHOW, gaBean);
        mContext.startActivity(intent);
    }

    /**
     * List, cart-count and add-to-cart results are part of the shared view interface, and this
     * screen ignores them.
     */
    @Override
    public void setGetApplList(boolean success, List<GoodsApplyBean> bean, String res, PageTurnBean pBean) {

    }

    @Override
    public void setGetCartNums(String res) {

    }

    @Override
    public void addcar(boolean success, String res, String msg) {

    }
}
