/*
 * Shows one delivery note, lets the user register completion or customer sign-off, and lets them
 * delete the note. The list screen's values from the Intent fill the header first, and then the
 * presenter's getDlvDetail result arrives in setDataToView, which decides which sections and
 * buttons are shown from the status fields. Completion and sign-off run in separate screens
 * started for a result. onActivityResult records whether they succeeded, and onRestart always asks
 * for the detail again. The static fields isDetailContentChange and listPosition outlive this
 * instance, so the screen that opened it can read what happened.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.DateTools;
import repository.tools.NoDoubleClickUtils;
import repository.tools.Tokens;
import repository.widget.image.ShowPicActivity;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.fastdelivery.FastDlvDetailBean;
import velmerex.crm3.bean.fastdelivery.PathBean;
import velmerex.crm3.presenter.fastdelivery.FastCheckPresenter;

public class FastCheckDlvNoteActivity extends BaseActivity<FastCheckPresenter> {
    private TextView tv_deliev_no;
    private TextView tv_deliev_status;
    private TextView tv_customerName;
    private TextView tv_customerPhone;
    private TextView tv_customerAddress;

    private LinearLayout ll_dlv_view;
    private TextView tv_warehouse;
    private TextView tv_delivery_time;
    private TextView tv_remark;

    private LinearLayout ll_sign_it;
    private TextView tv_sign_time;
    private ImageView iv_sign;
    private TextView tv_custom_opinions;
    private NineGridView ngv_sign;

    private LinearLayout ll_completion_info;
    private TextView tv_completion_time;
    private TextView tv_completion_remark;
    private NineGridView ngv_completion;

    private FastDlvDetailView viewFastDeliveryDetail;

    private RelativeLayout rl_btn_bottom;
    private TextView tv_cust_sign;
    private TextView tv_completion_regist;
    private TextView tv_delete;

    private String scalOrdNo;
    private String dlvId;
    private String dlvNo;
    private boolean isNeesLoadDialog = true;
    /**
     * 0 means untouched, 1 means completion or sign-off succeeded here, and 2 means the note was
     * deleted; it is static, so the value survives after this activity finishes.
     */
    public static int isDetailContentChange = 0;
    public static int listPosition = -1; //从列表进入详情的角标

    private FastDlvDetailBean detailBean;
    private Dialog dialog;
    private FastCheckDlvNoteActivity mActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fast_check_delivery_note;
    }

    @Override
    protected void initPresenter() {
        mActivity = this;
        presenter = new FastCheckPresenter(mActivity);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        findViewById();
        initView();
    }

    /**
     * Binds every view, sets the title, and sends the three bottom buttons to the shared
     * clistener, which tells them apart by view id.
     */
    private void findViewById() {
        tv_deliev_no = (TextView) findViewById(R.id.tv_deliev_no);
        tv_deliev_status = (TextView) findViewById(R.id.tv_deliev_status);
        tv_customerName = (TextView) findViewById(R.id.tv_delive_customer);
        tv_customerPhone = (TextView) findViewById(R.id.tv_delive_phone);
        tv_customerAddress = (TextView) findViewById(R.id.tv_delive_address);
        ll_dlv_view = (LinearLayout) findViewById(R.id.ll_dlv_view);
        tv_warehouse = (TextView) findViewById(R.id.tv_warehouse);
        tv_delivery_time = (TextView) findViewById(R.id.tv_delivery_time);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        ll_sign_it = (LinearLayout) findViewById(R.id.ll_sign_it);
        tv_sign_time = (TextView) findViewById(R.id.tv_sign_time);
        iv_sign = (ImageView) findViewById(R.id.iv_sign);
        tv_custom_opinions = (TextView) findViewById(R.id.tv_custom_opinions);
        ngv_sign = (NineGridView) findViewById(R.id.ngv_sign_imgs);
        ll_completion_info = (LinearLayout) findViewById(R.id.ll_completion_info);
        tv_completion_time = (TextView) findViewById(R.id.tv_completion_time);
        tv_completion_remark = (TextView) findViewById(R.id.tv_completion_remark);
        ngv_completion = (NineGridView) findViewById(R.id.ngv_completion_imgs);
        viewFastDeliveryDetail = (FastDlvDetailView) findViewById(R.id.viewFastDeliveryDetail);
        rl_btn_bottom = (RelativeLayout)findViewById(R.id.rlf_btn_bottom);
        tv_cust_sign = (TextView)findViewById(R.id.tv_cust_sign);
        tv_completion_regist = (TextView)findViewById(R.id.tv_completion_regist);
        tv_delete = (TextView)findViewById(R.id.tv_delete);
        setHead(true, "送货单详情", null);
        tv_completion_regist.setOnClickListener(clistener);
        tv_cust_sign.setOnClickListener(clistener);
        tv_delete.setOnClickListener(clistener);
    }

    /**
     * Fills the header with the list's values at once, so the screen is not blank while the
     * request runs, then shows the loading dialog before the request so setDataToView or setError
     * can close it.
     */
    private void initView() {
        Intent intent = getIntent();
        scalOrdNo = intent.getStringExtra("data_ordno");
        dlvId = intent.getStringExtra("data_dlvid");
        dlvNo = intent.getStringExtra("data_dlvno");
        tv_deliev_no.setText(dlvNo);
        String customerName = intent.getStringExtra("data_title");
        String customerPhone = intent.getStringExtra("data_phone");
        String customerAddress = intent.getStringExtra("data_address");
        tv_customerName.setText(customerName);
        tv_customerPhone.setText(customerPhone);
        tv_customerAddress.setText(customerAddress);
        viewFastDeliveryDetail.initDeliveryDetailView(this,scalOrdNo,0, null);
        showLoadingDialog();
        presenter.getDlvDetail(dlvId, dlvNo);
    }

    /**
     * Rebuilds the whole screen from the server bean; the server's name, address and phone replace
     * the Intent values shown earlier.
     */
    public void setDataToView(FastDlvDetailBean bean) {
        detailBean = bean;
        // Stays true only if both the completion status and the sign status are "1"; either branch
        // below that finds a pending step clears it, which keeps the bottom bar visible.
        boolean isComplete = true;
        ll_dlv_view.setVisibility(View.VISIBLE);
        String customerName = detailBean.getcName();
        // A non-empty building name becomes a prefix: building "A" and customer "Li" give "A-Li".
        if (!detailBean.getBuildName().equals("")) {
            customerName = detailBean.getBuildName()+"-"+customerName;
        }
        tv_customerName.setText(customerName);
        tv_customerAddress.setText(detailBean.getSendAddr());
        tv_customerPhone.setText(detailBean.getMobile());
        tv_warehouse.setText(detailBean.getStkName());
        tv_delivery_time.setText(DateTools.getTimeTimestamp(detailBean.getPdDate(), "yyyy-MM-dd HH:mm"));
        tv_remark.setText(detailBean.getRemark());

        // Delete starts visible and is hidden by either the completed or the signed branch, so it
        // remains only while both steps are pending.
        tv_delete.setVisibility(View.VISIBLE);

        if (detailBean.getRevStatus().equals("1")) {//已经完工
            tv_completion_regist.setVisibility(View.GONE); //隐藏登记完工
            tv_delete.setVisibility(View.GONE);
            tv_deliev_status.setText("已送货完工");

            ll_completion_info.setVisibility(View.VISIBLE);
            tv_completion_time.setText(DateTools.getTimeTimestamp(detailBean.getRdDate(),"yyyy-MM-dd HH:mm"));
            tv_completion_remark.setText(detailBean.getDlvRemark());
            showNinePhotos(detailBean.getFinishimg(), ngv_completion);
        } else {
            tv_completion_regist.setVisibility(View.VISIBLE); //显示登记完工
            isComplete = false;
            tv_deliev_status.setText("待送货完工");
            // 根据完工时间判断：根据登记完工接口返回的时间来判断
            if(!detailBean.getRdDate().equals("")){//已经登记完工
                ll_completion_info.setVisibility(View.VISIBLE);
                tv_completion_time.setText(DateTools.getTimeTimestamp(detailBean.getRdDate(),"yyyy-MM-dd HH:mm"));
                tv_completion_remark.setText(detailBean.getDlvRemark());
                showNinePhotos(detailBean.getFinishimg(), ngv_completion);
            }else {//还没登记完工
                ll_completion_info.setVisibility(View.GONE);
            }
        }

        // For example, status "1" with sign status "0" hides the completion button and delete, and
        // shows the sign button, so the bottom bar stays with only that button.
        if (detailBean.getRevStatusSign().equals("1")) {//客户已签收
            tv_cust_sign.setVisibility(View.GONE); //隐藏登记签收
            tv_delete.setVisibility(View.GONE);
            ll_sign_it.setVisibility(View.VISIBLE);

            tv_sign_time.setText(DateTools.getTimeTimestamp(detailBean.getRevStatusDate(), "yyyy-MM-dd HH:mm"));
            ImageUtils.loadImageWithCache(mActivity, detailBean.getSignPth(), iv_sign, R.mipmap.zanuw);
            tv_custom_opinions.setText(detailBean.getRevStatusRemark());
            showNinePhotos(detailBean.getSignimg(), ngv_sign);
        } else {//客户未签收
            // An existing signature path means a signature was captured without the signed status,
            // so its details are shown while the sign button stays available.
            if(!detailBean.getSignPth().equals("")){
                ll_sign_it.setVisibility(View.VISIBLE);
                tv_sign_time.setText(DateTools.getTimeTimestamp(detailBean.getRevStatusDate(), "yyyy-MM-dd HH:mm"));
                ImageUtils.loadImageWithCache(mActivity, detailBean.getSignPth(), iv_sign, R.mipmap.zanuw);
                tv_custom_opinions.setText(detailBean.getRevStatusRemark());
                showNinePhotos(detailBean.getSignimg(), ngv_sign);
            }else{
                ll_sign_it.setVisibility(View.GONE);
            }
            tv_cust_sign.setVisibility(View.VISIBLE); //显示登记签收
            isComplete = false;
        }

        // The full image URL is built only at click time, in one of two formats chosen by isCrm4:
        // address 3 plus "/path", or address 5 plus "?filepath=path".
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    ArrayList<String> imgList = new ArrayList<>();
                    String imgPath = detailBean.getSignPth();
                    String imgUrl;
                    if (AppInscape.getInstance().isCrm4()) {
                        imgUrl = DataTools.getServiceAddress(3) + "/" + imgPath;
                    } else {
                        imgUrl = DataTools.getServiceAddress(5) + "?filepath=" + imgPath;
                    }
                    imgList.add(imgUrl);
                    ImageUtils.previewLargerImage(mActivity, imgList, 0);
                }
            }
        });
        // Passes the line items and the post flag to the embedded detail view, which was set up
        // empty in initView.
        viewFastDeliveryDetail.notifyRecyclerView(detailBean.getDlvitem(), detailBean.getIfPost());

        if(isComplete){
            rl_btn_bottom.setVisibility(View.GONE);//登记完工与登记签收 都完成就不显示底部，其他就显示
        }else {
            rl_btn_bottom.setVisibility(View.VISIBLE);
        }
        closeLoadingDialog();
    }

    /**
     * Every branch is guarded by NoDoubleClickUtils, so a fast second tap opens no second screen
     * or dialog.
     */
    private View.OnClickListener clistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_completion_regist) {  //登记完工
                if(!NoDoubleClickUtils.isDoubleClick()){
                    //登记完工前先判断是否需要登记签收 ，如果需要先判断是否登记签收
                    if(Hawk.get("CRM_NeedSignOf","").equals("1")&&!detailBean.getRevStatusSign().equals("1")){
                        ToastUtil.show(mActivity,"请先完成客户签收!");
                    }else{
                        // Position -1 marks that the call comes from this detail screen and not
                        // from a list row; the token is also the request code that
                        // onActivityResult receives.
                        FastCompletionRegistActivity.start(mActivity, dlvNo, -1, Tokens.TOKEN_CHECKVIE_TO_FN);
                    }
                }
            }else if(v.getId() == R.id.tv_cust_sign){ //登记签收
                if(!NoDoubleClickUtils.isDoubleClick()){
                    if(detailBean.getRevStatusSign().equals("1")){
                        ToastUtil.show(mActivity,"客户已签收!");
                    }else {
                        FastCustomSignActivity.start(mActivity, dlvNo, -1, Tokens.TOKEN_CHECKVIE_TO_SIGN);
                    }
                }
            }else if(v.getId() == R.id.tv_delete){//删除
                if(!NoDoubleClickUtils.isDoubleClick()){
                    // Deletion goes to the presenter only after the confirm action; the cancel
                    // action just closes the dialog.
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setTitle("提示")
                            .setMessage("确定删除此送货单吗？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    presenter.deleteDlv(dlvId);
                                }
                            })
                            .show();
                }
            }
        }
    };

    /**
     * Marks the change as a delete and closes the screen; the static flag remains for the previous
     * screen to read.
     */
    public void afterDeleteDlv(){
        isDetailContentChange = 2;//删除
        finish();
    }

    @Override
    public void setError(String msg) {
        super.setError(msg);
        // An empty or null message shows no toast, but the loading dialog is still closed.
        if (msg != null && !msg.equals("")) {
            ToastUtil.show(mActivity, msg);
        }
        closeLoadingDialog();
    }

    /**
     * Runs each time the user comes back to this screen, including from the completion and sign
     * screens, and always fetches the detail again; the dialog is shown only if onActivityResult
     * left isNeesLoadDialog true.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isNeesLoadDialog) {
            showLoadingDialog();
        }
        presenter.getDlvDetail(dlvId, dlvNo);
    }

    /**
     * Builds the grid from the items, or an empty grid when the list is null or empty, so old
     * photos from a previous load are replaced. Thumbnails use the resolved URL, but a tap passes
     * the raw paths to ShowPicActivity; both lists are filled in the same loop, so a position
     * matches in both.
     */
    private void showNinePhotos(List<PathBean> items, NineGridView ngv) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        final ArrayList<String> imgsUrl = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (PathBean item : items) {
                String imgUrl = ComTools.backGlideLoadPicPath(mActivity, item.getPath());
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(imgUrl);
                info.setBigImageUrl(imgUrl);
                imageInfo.add(info);
                imgsUrl.add(item.getPath());
            }
        }
        ngv.setAdapter(new NineGridViewAdapter(mActivity, imageInfo) {
            @Override
            protected void onImageItemClick(Context context, NineGridView nineGridView, int position, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, position, imageInfo);
                ShowPicActivity.open(mActivity, imgsUrl, position);
            }
        });
    }


    /**
     * Puts the extras under the keys initView reads and stores the list position in a static
     * field, since the Intent carries no position.
     */
    public static void start(Activity activity, String scalOrdNo, String dlvId, String dlvNo, String customerName, String customerPhone, String customerAddress, int position) {
        Intent intent = new Intent(activity, FastCheckDlvNoteActivity.class);
        intent.putExtra("data_ordno", scalOrdNo);
        intent.putExtra("data_dlvid", dlvId);
        intent.putExtra("data_dlvno", dlvNo);
        intent.putExtra("data_title", customerName);
        intent.putExtra("data_phone", customerPhone);
        intent.putExtra("data_address", customerAddress);

        listPosition = position;//记录列表中的位置，返回时用于刷新列表
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the completion screen always adds an Intent when it succeeds,
        // so data is not null then.
        if (resultCode == -1 && data != null) {
            //登记完工或签收成功返回，标记内容已变化并在onRestart中刷新数据
            isDetailContentChange = 1;
            isNeesLoadDialog = true;
        } else {
            // A cancelled or empty result still leads to a reload in onRestart, only without the
            // loading dialog.
            isNeesLoadDialog = false;
        }
    }
}
