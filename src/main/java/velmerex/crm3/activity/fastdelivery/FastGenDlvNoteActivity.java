/*
 * Builds a delivery note for one order. The order id, order number and customer details are read
 * from the launching Intent, the presenter is asked for the deliverable lines, and setDataToView
 * fills the customer, warehouse and detail views from the returned FastGenDlvBean. The user picks
 * a warehouse, a delivery time and per-line quantities and check marks; the adapter callbacks edit
 * detailItemList in place and refresh single rows. Saving validates the input, builds a
 * PostDlvSaveBean from genDlvBean, the chosen warehouse and the selected lines, and
 * afterSaveGenDlvData either opens the result screen or shows a toast before finishing.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.ShowResultActivity;
import velmerex.crm3.adapter.fastdelivery.FastDlvDetailListAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.fastdelivery.FastDlvDetailItemBean;
import velmerex.crm3.bean.fastdelivery.FastDlvStkBean;
import velmerex.crm3.bean.fastdelivery.FastGenDlvBean;
import velmerex.crm3.bean.fastdelivery.PostDlvSaveBean;
import velmerex.crm3.presenter.fastdelivery.FastGenPresenter;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.widget.ChangeAndEditView;

/**
 * 产生送货单
 */
public class FastGenDlvNoteActivity extends BaseActivity<FastGenPresenter> implements FastDlvDetailListAdapter.AdapterListener {

    /**
     * Set in initPresenter and used as the Context for toasts, dialogs and pickers, including
     * those raised from the anonymous listeners.
     */
    private FastGenDlvNoteActivity mActivity;
    /**
     * Static so that finishActivity() can close this screen from another class. It holds the most
     * recently created instance until that instance is destroyed.
     */
    private static FastGenDlvNoteActivity finishActivity;

    private RelativeLayout rl_warehouse, rl_delivery_time, rlf_save;
    private TextView tv_customerName, tv_customerPhone, tv_customerAddress, tv_warehouse, tv_delivery_time, tv_save_note;
    private EditText et_remark;
    private ImageView iv_warehouse_right;
    private LinearLayout ll_dlv_view;
    private FastDlvDetailView viewFastDeliveryDetail;

    /**
     * Lines returned by the server. reduceCount, addCount, checkItem and changeCount mutate these
     * beans directly, then pass the list back to the detail view to redraw one row.
     */
    private List<FastDlvDetailItemBean> detailItemList;
    /**
     * Stays null until the user picks from the warehouse list. Save then falls back to
     * genDlvBean.getStkID().
     */
    private FastDlvStkBean.StkBean stkBean;
    private String ordId,ordNo;
    /**
     * Null until setDataToView runs. A save before that throws inside the save handler's try
     * block, which only closes the loading dialog.
     */
    private FastGenDlvBean genDlvBean;
    /**
     * Cache of warehouses. It is created empty on the first warehouse click; while it is empty,
     * each click asks the presenter to fetch the list again.
     */
    private List<FastDlvStkBean.StkBean> stkList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fast_gen_delivery_note;
    }

    @Override
    protected void initPresenter() {
        mActivity = this;
        // Overwritten by each new instance, so finishActivity() targets the latest one.
        finishActivity = this;
        presenter = new FastGenPresenter(mActivity);
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        //不需要调用
    }

    private void initView() {
        try {
            Intent intent = getIntent();
            ordId = intent.getStringExtra("data_ordid");
            ordNo = intent.getStringExtra("data_ordno");

            tv_customerName = findViewById(R.id.tv_delive_customer);
            tv_customerPhone = findViewById(R.id.tv_delive_phone);
            tv_customerAddress = findViewById(R.id.tv_delive_address);
            ll_dlv_view = findViewById(R.id.ll_dlv_view);
            rl_warehouse = findViewById(R.id.rlf_warehouse);
            iv_warehouse_right = findViewById(R.id.iv_warehouse_right);
            tv_warehouse = findViewById(R.id.tv_warehouse);
            rl_delivery_time = findViewById(R.id.rlf_delivery_time);
            tv_delivery_time = findViewById(R.id.tv_delivery_time);
            et_remark = findViewById(R.id.et_remark);
            viewFastDeliveryDetail = findViewById(R.id.viewFastDeliveryDetail);
            rlf_save = findViewById(R.id.rlf_save);
            tv_save_note = findViewById(R.id.tv_save_note);

            // Only delivery time and save get listeners here. The warehouse row is wired in
            // setDataToView, and only when the warehouse is not locked.
            setHead(true,"产生送货单",null);

            //页面监听
            rl_delivery_time.setOnClickListener(clickListener);
            tv_save_note.setOnClickListener(clickListener);

            //初始化出库明细列表
            viewFastDeliveryDetail.initDeliveryDetailView(this, ordNo, 1,this);
            viewFastDeliveryDetail.setAllCheckListener();

            String title = intent.getStringExtra("data_title");
            String phone = intent.getStringExtra("data_phone");
            String address = intent.getStringExtra("data_address");
            // These Intent values are placeholders until setDataToView replaces them with the
            // server's customer data.
            tv_customerName.setText(title);
            tv_customerPhone.setText(phone);
            tv_customerAddress.setText(address);

            // setDataToView is the method here that consumes the FastGenDlvBean with the order's
            // lines.
            presenter.getDlvItem(ordId, ordNo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 页面点击事件监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rlf_warehouse) {  //仓库选择
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.rlf_warehouse)) {
                    if (null == stkList){
                        stkList = new ArrayList<>();
                    }
                    // The dialog is closed at the end of showStkList. For a cached list, refresh 0
                    // reuses stkList without reassigning it.
                    showLoadingDialog();
                    if (stkList.size() == 0) {
                        presenter.getStkList();
                    } else {
                        showStkList(stkList, 0);
                    }
                }
            } else if (v.getId() == R.id.rlf_delivery_time) {   //送货时间
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.rlf_delivery_time)) {
                    showDlvTimeOptions();
                }
            } else if (v.getId() == R.id.tv_save_note) { //保存----产生送货单
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.tv_save_note)) {
                    try {
                        // tv_warehouse is filled from genDlvBean.getStkName() or a list pick, so
                        // empty text means no warehouse is known.
                        if (tv_warehouse.getText().toString().equals("")) {
                            MyToast.showToast(mActivity, "请选择仓库！");
                        } else {
                            showLoadingDialog();
                            // The presenter turns detailItemList into the items to post. An empty
                            // result stops the save before any request is sent.
                            List<PostDlvSaveBean.Item> itemList = presenter.getSelectDetailItem(detailItemList);
                            if (itemList.size() == 0){
                                closeLoadingDialog();
                                MyToast.showToast(mActivity,"请至少选择一条送货明细！");
                                return;
                            }

                            for (PostDlvSaveBean.Item item : itemList){
                                // One line with quantity 0 aborts the whole save. For example,
                                // with items of 2, 0 and 5, nothing is posted and the toast is
                                // shown.
                                if (item.getDevQty() == 0){
                                    closeLoadingDialog();
                                    MyToast.showToast(mActivity,"送货数量不能为0");
                                    return;
                                }
                            }

                            PostDlvSaveBean postDlvSaveBean = new PostDlvSaveBean();
                            postDlvSaveBean.setCstID(genDlvBean.getCstID());
                            // Sent as shown, either in the "yyyy-MM-dd HH:mm" form written by
                            // showDlvTimeOptions or the layout's initial text if never changed.
                            postDlvSaveBean.setDlvDate(tv_delivery_time.getText().toString());
                            postDlvSaveBean.setRemark(et_remark.getText().toString().trim());
                            // A warehouse chosen in this session wins over the order's default
                            // warehouse.
                            if (null == stkBean){
                                postDlvSaveBean.setStkID(genDlvBean.getStkID());
                            }else {
                                postDlvSaveBean.setStkID(stkBean.getStkID());
                            }
                            postDlvSaveBean.setItem(itemList);
                            presenter.saveGenDlvData(postDlvSaveBean);
                        }
                    }catch (Exception e){
                        // Without this, any exception while building the request would leave the
                        // loading dialog open.
                        closeLoadingDialog();
                    }
                }
            }
        }
    };

    /**
     * 获取生产出库单明细成功后
     * @param genDlvBean
     */
    public void setDataToView(FastGenDlvBean genDlvBean){
        ll_dlv_view.setVisibility(View.VISIBLE);
        rlf_save.setVisibility(View.VISIBLE);

        this.genDlvBean = genDlvBean;

        //修改客户信息
        String cstName = genDlvBean.getcName();
        // Prefixes the building name with a dash. Building "A" and customer "B" display as "A-B";
        // an empty building name leaves just "B".
        if (!genDlvBean.getBuildName().equals("")){
            cstName = genDlvBean.getBuildName() + "-" + cstName;
        }
        tv_customerName.setText(cstName);
        tv_customerPhone.setText(genDlvBean.getTel());
        tv_customerAddress.setText(genDlvBean.getDeliverAdd());

        //修改仓库数据
        tv_warehouse.setText(genDlvBean.getStkName());
        // IfAutoRecDlv "1" locks the warehouse: the row is disabled, the arrow is hidden and no
        // click listener is attached. Any other value makes it selectable.
        if (genDlvBean.getIfAutoRecDlv().equals("1")){
            rl_warehouse.setEnabled(false);
            iv_warehouse_right.setVisibility(View.GONE);
        }else{
            rl_warehouse.setEnabled(true);
            iv_warehouse_right.setVisibility(View.VISIBLE);
            rl_warehouse.setOnClickListener(clickListener);
        }

        // The list reference is replaced with the server's, and this is the list later edits and
        // saves work on.
        detailItemList = genDlvBean.getDlvitem();
        viewFastDeliveryDetail.notifyRecyclerView(detailItemList,"");
    }

    public void afterSaveGenDlvData(String dlvId,String dlvNo){
        // Both the id and the number must be non-null and non-empty to open the result screen;
        // otherwise only a toast is shown. The screen finishes in either case.
        if (dlvId != null && dlvNo != null && !dlvId.equals("")&&!dlvNo.equals("")){
            ShowResultActivity.start(mActivity, "产生送货单", "_fastdelivery",dlvId,dlvNo,1,"已产生送货单",-1);
        }else {
            ToastUtil.show(mActivity,"保存成功");
        }
        finish();
    }

    /**
     * 仓库列表选择
     */
    public void showStkList(List<FastDlvStkBean.StkBean> data, int refresh) {
        // Refresh 1 marks a freshly fetched list, which becomes the cache. Refresh 0 is used when
        // data already is the cache.
        if (refresh == 1) {
            stkList = data;
        }
        final ArrayList<String> list = new ArrayList<>();
        tv_warehouse.getText().toString().trim();
        // Names are added in the same order as data, so a picked index addresses the same entry in
        // stkList.
        for (FastDlvStkBean.StkBean bean : data) {
            String showStkName = bean.getStkName();
            list.add(showStkName);
        }

        closeLoadingDialog();
        OptionsViewUtils.showOptionsText(mActivity, list, tv_warehouse, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int options) {
                tv_warehouse.setText(list.get(options));
                stkBean = stkList.get(options);
            }
        });
    }

    /**
     * 送货时间
     */
    private void showDlvTimeOptions() {
        // Passed to choiceLaterDate together with the current text, which serves as the picker's
        // starting value.
        int nextDay = 20;
        String orderDlvdate = tv_delivery_time.getText().toString();
        OptionsViewUtils.choiceLaterDate(mActivity, nextDay, orderDlvdate, new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                // The fixed CHINA locale keeps the digits and layout stable regardless of the
                // device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String dateString = sdf.format(date);
                tv_delivery_time.setText(dateString);
            }
        }, new boolean[]{true, true, true, true, true, false});
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数量修改
    ///////////////////////////////////////////////////////////////////////////
    Dialog modifyNumDialog;
    @Override
    public void changeCount(final int positing) {
        FastDlvDetailItemBean itemBean = detailItemList.get(positing);
        int toEditQty = itemBean.getEdit_qty();
        // The dialog is seeded with the current quantity and the deliverable quantity. A
        // non-numeric candlvqty throws NumberFormatException here, and the dialog is not shown.
        int canDlvQty = Integer.parseInt(itemBean.getCandlvqty());
        modifyNumDialog = DialogUtils.shopcarNumDialog(mActivity, toEditQty, canDlvQty
                , false, new ChangeAndEditView.CallBack() {
                    @Override
                    public void cancle() {
                        modifyNumDialog.dismiss();
                    }

                    @Override
                    public void sure(String toEditQty) {
                        modifyNumDialog.dismiss();
                        // The dialog returns text, which is parsed back to an int before being
                        // stored on the row.
                        detailItemList.get(positing).setEdit_qty(Integer.parseInt(toEditQty));
                        viewFastDeliveryDetail.notifyRecyclerItemView(detailItemList,positing,"");
                    }
                });
        modifyNumDialog.show();
    }

    /**
     * 减数量
     * @param positing
     */
    @Override
    public void reduceCount(int positing) {
        try {
            FastDlvDetailItemBean item = detailItemList.get(positing);
            int numb = item.getEdit_qty();
            // Quantities never drop below 1 through this button. At 3 a tap gives 2; at 1 it shows
            // a toast and leaves the value unchanged.
            if (numb <= 1){
                ToastUtil.show(mActivity,"不能再减了哦！");
            }else{
                numb = numb - 1;
                item.setEdit_qty(numb);
                detailItemList.set(positing,item);
                viewFastDeliveryDetail.notifyRecyclerItemView(detailItemList,positing,"");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 加数量
     * @param positing
     */
    @Override
    public void addCount(int positing) {
        try {
            FastDlvDetailItemBean item = detailItemList.get(positing);
            int numb = item.getEdit_qty();
            // The upper bound is the row's stock quantity, getStkqty, not the candlvqty bound used
            // by the changeCount dialog. At the bound, a tap only shows a toast.
            if (numb >= item.getStkqty()){
                ToastUtil.show(mActivity,"不能超过可用库存数量哦！");
            }else{
                numb = numb + 1;
                item.setEdit_qty(numb);
                detailItemList.set(positing,item);
                viewFastDeliveryDetail.notifyRecyclerItemView(detailItemList,positing,"");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 选中某一条明细
     * @param positing
     */
    @Override
    public void checkItem(int positing) {
        try {
            int ifChecked = detailItemList.get(positing).getIfChecked();
            // Toggles the flag: 1 becomes 0, and any other value becomes 1.
            if (ifChecked == 1){
                detailItemList.get(positing).setIfChecked(0);
            }else{
                detailItemList.get(positing).setIfChecked(1);
            }
            //全选按钮更新
            boolean ifAllChecked = true;
            for (FastDlvDetailItemBean items : detailItemList){
                if (items.getIfChecked() != 1){
                    ifAllChecked = false;
                    break;
                }
            }
            viewFastDeliveryDetail.updataAllCheck(ifAllChecked);
            viewFastDeliveryDetail.notifyRecyclerItemView(detailItemList,positing,"");
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points at this instance, so a newer instance's
        // reference is not wiped.
        if (finishActivity == this) {
            finishActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 启动当前Activity
     * @param activity
     */
    public static void start(Activity activity, String ordId, String ordNo,String title,String phone,String address) {
        Intent intent = new Intent(activity, FastGenDlvNoteActivity.class);
        intent.putExtra("data_ordid", ordId);
        intent.putExtra("data_ordno", ordNo);
        intent.putExtra("data_title", title);
        intent.putExtra("data_phone", phone);
        intent.putExtra("data_address", address);
        activity.startActivity(intent);
    }

    public static void finishActivity() {
        // The stored instance is finished only when ActivityRunningUtils reports it running;
        // otherwise nothing happens.
        if (ActivityRunningUtils.isRunning(finishActivity)) {
            finishActivity.finish();
        }
    }
}
