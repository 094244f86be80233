/*
 * Shows the detail of one delivery order. initView reads the order number from the "dlvNo" intent
 * extra, wires the screen and asks DeliveryPresenterCompl for the detail. The presenter answers
 * through the DeliveView callbacks implemented here. showDialog and dissmiss share the dialog
 * field. onsuccess parses the JSON reply with Gson into the header text views and the item list
 * adapter, and onFail shows a fixed toast.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.searchhistory.model.DeliveView;
import velmerex.crm3.activity.sales_moudel.searchhistory.model.DeliveryPresenterCompl;
import velmerex.crm3.adapter.DeliveryDetailAdapter;
import velmerex.crm3.bean.DelvDetailBean;

public class DeliveryDetailActivity extends AppCompatActivity implements DeliveView {
    private TextView tv_customerName, tv_customerPhone, tv_customerAddress, tv_warehouse, tv_delivery_time, tv_deliver, tv_install_time,
            tv_installer, tv_remarks , tv_title;
    private RecyclerView rv_deliver_detail;
    private DeliveryDetailAdapter mAdapter;
    /**
     * Created in initView with this activity passed as both the context and the DeliveView
     * callback target.
     */
    private DeliveryPresenterCompl compl;
    private String dlvNo;
    /**
     * Holds only the most recently shown loading dialog, which is the one dissmiss closes.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_deliverydetail);
        initView();
    }

    private void initView() {
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // getDetail unchanged.
        dlvNo = getIntent().getStringExtra("dlvNo");
        tv_customerName = (TextView) findViewById(R.id.tv_delive_customer);
        tv_customerPhone = (TextView) findViewById(R.id.tv_delive_phone);
        tv_customerAddress = (TextView) findViewById(R.id.tv_delive_address);
        tv_warehouse = (TextView) findViewById(R.id.tv_warehouse);
        tv_delivery_time = (TextView) findViewById(R.id.tv_delivery_time);
        tv_deliver = (TextView) findViewById(R.id.tv_deliver);
        tv_install_time = (TextView) findViewById(R.id.tv_install_time);
        tv_installer = (TextView) findViewById(R.id.tv_installer);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        rv_deliver_detail = (RecyclerView) findViewById(R.id.rv_delivery_detail);
        tv_title = (TextView) findViewById(R.id.bt_title);
        tv_title.setText("送货单详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The text views and the adapter must be assigned before getDetail runs, because onsuccess
        // writes straight into them.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_deliver_detail.setLayoutManager(manager);
        mAdapter = new DeliveryDetailAdapter(this);
        rv_deliver_detail.setAdapter(mAdapter);

        compl = new DeliveryPresenterCompl(this, this);
        compl.getDetail(dlvNo);
    }

    @Override
    public void showDialog(String str) {
        // A new dialog is built on every call and replaces the field. Because it is cancelable,
        // including by a touch outside, the user can close it before dissmiss is called.
        dialog = new LoadingDialog.Builder(this).setMessage(str).setCancelable(true)
                .setCancelOutside(true).create();
        dialog.show();

    }

    @Override
    public void dissmiss() {
        // Covers a dissmiss call that arrives before showDialog has ever created a dialog.
        if (null != dialog){
            dialog.dismiss();
        }
    }

    /**
     * 查询详情成功后回调
     *
     * @param result
     * @param ishead
     */
    @Override
    public void onsuccess(String result, int ishead) {
        // Parses the whole reply. Every setter below reads through getData(), so the reply must
        // carry a data object.
        DelvDetailBean mBean = new Gson().fromJson(result, DelvDetailBean.class);

        tv_customerName.setText(mBean.getData().getCName());
        // Address and phone get a label prefix, so an address X shows as "送货地址: X". The other
        // fields are shown bare.
        tv_customerAddress.setText("送货地址: " + mBean.getData().getSendAddr());
        tv_customerPhone.setText("送货电话: " + mBean.getData().getMobile());
        tv_warehouse.setText(mBean.getData().getStkName());
        tv_delivery_time.setText(mBean.getData().getPdDate());
        tv_deliver.setText(mBean.getData().getRdMainName());
        tv_installer.setText(mBean.getData().getRiMainName());
        tv_install_time.setText(mBean.getData().getPiDate());
        tv_remarks.setText(mBean.getData().getRemark());

        List<DelvDetailBean.DataBean.DlvitemBean> dlvitems = mBean.getData().getDlvitem();
        // Passes the parsed item list to the adapter's own notifyDataSetChanged overload, which
        // takes the list and refills the rows.
        mAdapter.notifyDataSetChanged(dlvitems);
    }

    /**
     * 查询详情失败回调
     *
     * @param erromsg
     * @param type
     */
    @Override
    public void onFail(String erromsg, int type) {
        // Ignores erromsg and type and always shows the same load-failure text.
        MyToast.makeText(DeliveryDetailActivity.this, "加载失败", Toast.LENGTH_LONG);
    }
}
