/*
 * Shows one receipt bill that arrives in the intent, reloads it from the server and lets the user
 * approve or unapprove it. The first updateViews asks for button permissions, and both the success
 * and failure callbacks of that request then ask for the detail. The permission reply may hide the
 * approve button, and setApproveBtn later reads that visibility to decide whether to set the
 * status label and button at all. A successful approve or unapprove flips cflag on the bean,
 * redraws the button and reloads the detail through updateViews. All three replies come back
 * through success and fail and are told apart by request code.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.model.knowledge.FileBean;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.image.ShowPhotosView;
import repository.widget.image.bean.BitmapItem;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.collection.CollectionDetailBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.widget.AddFileView;
import velmerex.crm4.web.WebActivity;

/**
 * Description:收款单详情
 */

public class Crm4CollectBillDetailActivity extends BaseActivity implements AsyncUtilsV2.AsyncCallback {
    /**
     * Request codes passed to the HTTP calls and handed back to success and fail so each reply
     * reaches its handler; the permission request uses RequestV2.GET_BTN_ACCESS instead.
     */
    private final int RECODE_GETDETAIL = 19999;//获取收款单详情处理码
    private final int RECODE_APPROVE = 20000;//审核收款单处理码

    /**
     * Set to true only when the permission request returns through success. Until then,
     * updateViews asks for permissions first and lets that callback chain on to the detail
     * request. A permission failure that arrives through fail leaves it false, so the next refresh
     * asks again.
     */
    private boolean isGetButtonAccess = false;

    @BindView(R.id.ivfLeft)
    ImageView iv_back;//返回 按钮
    @BindView(R.id.tvfTitile)
    TextView tvf_title;//标题

    @BindView(R.id.tv_appove_status)
    TextView tv_appove_status;//审核状态

    @BindView(R.id.tv_receiptmoney)
    TextView tv_receiptmoney;//金额
    @BindView(R.id.tv_receipt_no)
    TextView tv_receipt_no;//收款单号
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;//创建时间
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;//付款方式
    @BindView(R.id.rl_bank_acount)
    RelativeLayout rl_bank_acount;//收款账号可见
    @BindView(R.id.tv_collect_acount)
    TextView tv_collect_acount;//收款账号
    @BindView(R.id.rl_cardfee)
    RelativeLayout rl_cardfee;//手续费 可见
    @BindView(R.id.tv_cardfee)
    TextView tv_cardfee;//手续费
    @BindView(R.id.tv_customer)
    TextView tv_customer;//客户
    @BindView(R.id.tv_receipt_source)
    TextView tv_receipt_source;//收款来源
    @BindView(R.id.tv_receipt_type)
    TextView tv_receipt_type;//收款类型
    @BindView(R.id.tv_receipt_people)
    TextView tv_receipt_man;//收款人
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;//备注

    @BindView(R.id.view_showphotos)
    ShowPhotosView viewShowphotos;//照片
    @BindView(R.id.view_fileview)
    AddFileView viewFileview;//附件

    @BindView(R.id.tv_btnf_approve)
    TextView tv_btnf_approve;//底部 审核按钮
    @BindView(R.id.tv_approver)
    TextView tv_approver;//审核人
    @BindView(R.id.tv_approve_time)
    TextView tv_approve_time;//审核时间

    /**
     * Kept so the anonymous callbacks can pass the activity where this would refer to the callback
     * object.
     */
    private Activity mActivity;

    /**
     * The bill on screen. It starts as the copy from the intent, is replaced by each detail reply
     * that parses, and is changed in place after an approve or unapprove.
     */
    private CollectionDetailBean cdbean;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_collectbill_detail_crm4;
    }

    @Override
    protected void initViews() {
        setImmersive();//处理沉浸
        mActivity = this;
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvf_title.setText("收款单详情");
        // Only the id of this extra is used to reload. If the extra is missing or its id is empty,
        // updateViews does nothing and the fields stay unfilled.
        cdbean = (CollectionDetailBean) getIntent().getSerializableExtra("data_collect_detail");
    }

    //处理沉浸
    private void setImmersive() {

        // On KitKat both the status and navigation bars are made translucent by flags. From
        // Lollipop only the navigation flag is set, and the status bar is made transparent through
        // setStatusBarColor, which exists from that level on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                winParams.flags |= bits;
                window.setAttributes(winParams);

                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                winParams.flags |= bits;
                window.setAttributes(winParams);
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // With no bill or an empty id, no request is sent and no loading dialog is shown.
        if (cdbean == null || cdbean.getId().equals("")) {
            return;
        }
        if (!isGetButtonAccess) {
            // The dialog is opened only on the permission path. The detail-only path, taken after
            // an approval, relies on the dialog that the click handler already opened.
            showLoadingDialog();
            RequestV2.getBtnAccessByCode(this, "chamberlain", this);
        } else {
            RequestV2.getCollectDetail(this, cdbean.getId(), RECODE_GETDETAIL, this);
        }
    }

    //显示 数据
    private void showDetailView() {
        if (cdbean == null) {
            return;
        }
        //审核状态 与按钮
        if (cdbean.getCflag().equals("1")) {
            setApproveBtn(1);//已审核
        } else {
            // Any cflag other than "1", an empty one included, is shown as pending.
            setApproveBtn(0);//待审核
        }

        tv_receiptmoney.setText("¥ " + cdbean.getCollectamt());
        tv_receipt_no.setText(cdbean.getCollectno());
        tv_create_time.setText(cdbean.getCreatetime());
        tv_paytype.setText(cdbean.getPaymethodname());

        // An empty bank account hides the whole account row; otherwise the bank name and account
        // are joined by one space.
        if (!cdbean.getBankaccount().equals("")) {
            rl_bank_acount.setVisibility(View.VISIBLE);
            tv_collect_acount.setText(cdbean.getBankname() + " " + cdbean.getBankaccount());
        } else {
            rl_bank_acount.setVisibility(View.GONE);
        }

        // ifcardfee is an int flag: only 1 shows the fee row, and any other value hides it.
        if (cdbean.getIfcardfee() == 1) {//1代表有
            rl_cardfee.setVisibility(View.VISIBLE);
            tv_cardfee.setText(cdbean.getCardfee());
        } else {
            rl_cardfee.setVisibility(View.GONE);
        }

        String cstname = cdbean.getCname();
        // With a building name the label reads building-customer, so buildname "A" and cname "B"
        // give "A-B"; without one, only the customer name shows.
        if (!cdbean.getBuildname().equals("")) {
            cstname = cdbean.getBuildname() + "-" + cdbean.getCname();
        }
        tv_customer.setText(cstname);
        // Source name and original bill number are joined by a space; the row's click handler uses
        // the source code to pick a page.
        tv_receipt_source.setText(cdbean.getCollectsourcename() + " " + cdbean.getOribillno());
        tv_receipt_type.setText(cdbean.getCollecttypename());
        tv_receipt_man.setText(cdbean.getCollectman());
        tv_remarks.setText(cdbean.getRemark());

        tv_approver.setText(cdbean.getApproverName());
        tv_approve_time.setText(cdbean.getApproveDate());

        //系统 档案
        if (cdbean.getFileList() != null && cdbean.getFileList().size() > 0) {
            // Both attachment views are set up again on every detail load that has attachments, so
            // a reload after approval starts them afresh.
            viewFileview.setVisibility(View.VISIBLE);
            viewShowphotos.initShowPhotosView(mActivity,8);
            viewFileview.initAddFileView(mActivity, mLoadingDialog, false, null);

            List<BitmapItem> bitmapItemList = new ArrayList<>();//图片的列表
            List<FileBean> fileBeanList = new ArrayList<>();//文件的列表、
            for (CollectionDetailBean.FileBean bean : cdbean.getFileList()) {
                // Type 0 becomes a photo item with its URL unchanged and type 3 becomes a file
                // entry. Any other type is dropped from both lists.
                if (bean.getFileType() == 0) {//图片文件
                    BitmapItem bit = new BitmapItem(bean.getUrl(), 0);//type为0
                    bitmapItemList.add(bit);
                } else if (bean.getFileType() == 3) {//其他文件
                    FileBean fb = new FileBean();
                    // A relative path is prefixed with DataTools.getServiceAddress(3), and a slash
                    // is added only when the path lacks one, so "/a.pdf" and "a.pdf" both become
                    // the address plus "/a.pdf". An empty URL leaves the file URL unset, but the
                    // entry is still listed with its name and size.
                    if(!TextUtils.isEmpty(bean.getUrl())) {
                        if (bean.getUrl().startsWith("/")) {
                            fb.setFileUrl(DataTools.getServiceAddress(3) + bean.getUrl());
                        } else {
                            fb.setFileUrl(DataTools.getServiceAddress(3) + "/" + bean.getUrl());

                        }
                    }
                    fb.setFileName(bean.getFileName());
                    fb.setFileSize(bean.getFileSize());
                    fileBeanList.add(fb);
                }
            }

            //图片
            viewShowphotos.notifyDatas(bitmapItemList);
            // When every attachment is a non-image, the photo view is hidden while the file view
            // stays visible.
            if (bitmapItemList.size() > 0) {
                viewShowphotos.setVisibility(View.VISIBLE);
            } else {
                viewShowphotos.setVisibility(View.GONE);
            }

            //附件
            viewFileview.notifyDatas(fileBeanList);
        } else {
            //无任何档案
            viewShowphotos.setVisibility(View.GONE);
            viewFileview.setVisibility(View.GONE);
        }

        // The dialog closes one second after the data is drawn. The Handler posts to the looper of
        // the thread that calls showDetailView.
        new Handler().postDelayed(new Runnable() {//延迟关闭加载框
            @Override
            public void run() {
                closeLoadingDialog();
            }
        }, 1000);
    }

    @OnClick({R.id.ll_customer, R.id.ll_receipt_source, R.id.tv_btnf_approve})
    void onClickEvent(View v) {
        // A click that NoDoubleClickUtils reports as a repeat is dropped, on top of the debouncing
        // in the binding's listeners.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // No navigation or approval happens until the bill has an id.
        if (cdbean == null || cdbean.getId().equals("")) {
            return;
        }

        if (v.getId() == R.id.ll_customer) {//客户
            IntentStartActivityUtils.startCustomerDetailActivity(mActivity, cdbean.getCstid(), "", cdbean.getCname(), cdbean.getBuildname(), false);
        } else if (v.getId() == R.id.ll_receipt_source) {//收款来源
            // Source "1" opens the sales order page keyed by the original bill number, and "2"
            // opens the pre-order page keyed by the original bill id. "3" and any other value do
            // nothing.
            if (cdbean.getCollectsource().equals("1")) {//销货单
                String url = DataTools.getH5Url("/order/detail/" + cdbean.getOribillno());
                WebActivity.start(mActivity, url, "销货单详情");
            } else if (cdbean.getCollectsource().equals("2")) {//预订单
                String url = DataTools.getH5Url("/preOrder/detail/" + cdbean.getOribillid());
                WebActivity.start(mActivity, url, "预订单详情");
            } else if (cdbean.getCollectsource().equals("3")) {

            }
        } else if (v.getId() == R.id.tv_btnf_approve) {
            // The body holds only the bill id, e.g. {"id":"42"}. A JSONException is only printed,
            // and the body is then sent as an empty object.
            JSONObject data = new JSONObject();
            try {
                data.put("id", cdbean.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The endpoint is chosen from the button's current label: "审核" posts an approval and
            // any other label posts an unapproval. setApproveBtn sets that label from cflag, so
            // label and state must stay in step.
            String url = tv_btnf_approve.getText().toString().equals("审核") ? UserInfo.Crm4.POST_APPROVE_COLLECTORDER : UserInfo.Crm4.POST_UNAPPROVE_COLLECTORDER;
            showLoadingDialog();
            AsyncUtilsV2.post(this, url, data.toString(), RECODE_APPROVE, this);
        }
    }

    @Override
    public void success(int requestCode, JSONObject val) {
        // Whatever the permission reply holds, the detail request follows, so the bill is loaded
        // even when the permission data can't be read.
        if (requestCode == RequestV2.GET_BTN_ACCESS) {//获取按钮权限
            isGetButtonAccess = true;
            JsonUtils.analysisJsonHead(val.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String success) {
                    try {
                        JSONArray array = new JSONArray(success);
                        // An entry whose code is approve or unapprove and whose status is 0 hides
                        // the one shared button, so losing either right hides it for both actions.
                        // Other codes and statuses are ignored, and a parse error ends the loop
                        // but still falls through to the detail request.
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                if (object.getString("code").equals("approve")) {//审核
                                    if (object.getInt("status") == 0) {//0:不显示
                                        tv_btnf_approve.setVisibility(View.GONE);
                                    }
                                } else if (object.getString("code").equals("unapprove")) {//反审核
                                    if (object.getInt("status") == 0) {//0:不显示
                                        tv_btnf_approve.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RequestV2.getCollectDetail(mActivity, cdbean.getId(), RECODE_GETDETAIL, Crm4CollectBillDetailActivity.this);
                }

                @Override
                public void backInFailure(String error) {
                    RequestV2.getCollectDetail(mActivity, cdbean.getId(), RECODE_GETDETAIL, Crm4CollectBillDetailActivity.this);
                }
            });
        } else if (requestCode == RECODE_GETDETAIL) {//获取收款单详情
            JsonUtils.analysisJsonHead(val.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String success) {
                    CollectionDetailBean temBean = null;
                    Gson gson = new Gson();
                    try {
                        // Keys are lowercased before Gson maps the object, so mixed-case server
                        // keys reach the bean as lower-case names.
                        JSONObject object = repository.tools.JsonUtils.transToLowerObject(new JSONObject(success));
                        temBean = gson.fromJson(object.toString(), CollectionDetailBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A reply that can't be parsed keeps the previous bean and only closes the
                    // dialog.
                    if (temBean != null) {
                        cdbean = temBean;
                        showDetailView();
                    } else {
                        closeLoadingDialog();
                    }
                }

                @Override
                public void backInFailure(String error) {
                    closeLoadingDialog();
                    // An empty message or "请求成功" closes the dialog without a toast.
                    if (error == null || error.trim().equals("") || error.equals("请求成功")) {
                        return;
                    } else {
                        MyToast.showFailToast(mActivity, error);
                    }
                }
            });
        } else if (requestCode == RECODE_APPROVE) {
            JsonUtils.analysisJsonHead(val.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String success) {
                    MyToast.showSuccessToast(mActivity, success);
                    // The state flips on the bean before the reload, so the button already matches
                    // the new state if the detail request fails. If that request succeeds,
                    // showDetailView redraws the button from the server's cflag.
                    if (cdbean.getCflag().equals("1")) {//1已审核
                        cdbean.setCflag("0");
                        setApproveBtn(0);
                    } else {
                        cdbean.setCflag("1");
                        setApproveBtn(1);
                    }
                    updateViews(false);
                }

                @Override
                public void backInFailure(String error) {
                    closeLoadingDialog();
                    if (error == null || error.trim().equals("")) {
                        return;
                    } else {
                        MyToast.showFailToast(mActivity, error);
                    }
                }
            });
        }
    }

    @Override
    public void fail(int requestCode, int statuscode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // A failed permission request still moves on to the detail request and leaves
        // isGetButtonAccess false; the loading dialog stays open until the detail callback closes
        // it.
        if (requestCode == RequestV2.GET_BTN_ACCESS) {//获取按钮权限
            RequestV2.getCollectDetail(mActivity, cdbean.getId(), RECODE_GETDETAIL, this);
        } else {
            closeLoadingDialog();
            // The dialog closes in every case, and only a non-blank message from
            // AsyncUtilsV2.showFailText is shown as a toast.
            String errorStr = AsyncUtilsV2.showFailText(statuscode, error, errorResponse);
            if (errorStr != null && !errorStr.trim().equals("")) {
                MyToast.showFailToast(mActivity, errorStr);
            }
        }
    }

    private void setApproveBtn(int type) {
        // When the button is hidden, nothing is set, not even the status label text.
        if (tv_btnf_approve.getVisibility() == View.VISIBLE) {//用 按钮是否可见来分辨是否有权限
            // Type 1 shows the approved label with an unapprove button, and any other value shows
            // pending with an approve button. Both use the same background and make the button
            // clickable.
            if (type == 1) {
                tv_appove_status.setText("已审核");
                tv_appove_status.setTextColor(Color.parseColor("#EA3129"));
                tv_btnf_approve.setText("反审核");
                tv_btnf_approve.setBackgroundResource(R.drawable.bg_fast_red);
                tv_btnf_approve.setClickable(true);
            } else {
                tv_appove_status.setText("待审核");
                tv_appove_status.setTextColor(Color.parseColor("#F8A42F"));
                tv_btnf_approve.setText("审核");
                tv_btnf_approve.setBackgroundResource(R.drawable.bg_fast_red);
                tv_btnf_approve.setClickable(true);
            }
        }
    }


    /**
     * 跳转到当前页面
     */
    public static void startTActivity(Activity mActivity, CollectionDetailBean cdbean) {
        // The bean goes in as a Serializable extra under the key initViews reads, so both keys
        // must stay the same.
        Intent intent = new Intent(mActivity, Crm4CollectBillDetailActivity.class);
        intent.putExtra("data_collect_detail", cdbean);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cdbean == null) {
            cdbean = null;
        }
    }
}
