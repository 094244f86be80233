/*
 * Shows the result of a newly added collection record. initViews reads a serialized
 * CollectionDetailBean and a view type from the launching intent and shows the collect number;
 * when AppInscape.getInstance().isCrm4() is true it also labels the source-order button by the
 * bean's collectsource, and a null bean closes the screen at once. ThisOnClick sends each click,
 * behind a double-click guard, to the bill detail, an H5 page for the source order or print
 * service, or the print preview. Both the back key and iv_back go through onFinish, which for view
 * types 1 to 3 opens the matching H5 list instead of only finishing.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.print.PrintPreviewActivity;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.collection.CollectionDetailBean;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.print.PrintServiceChoiceDialog;

public class Crm4CollectResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton iv_back;//返回

    /**
     * Set to this in initViews and used as the context for every screen this one opens.
     */
    private Activity mActivity;
    @BindView(R.id.tv_btn_detail_xh)
    TextView btn_tv_btn_detail_xh;
    @BindView(R.id.tv_btn_print)
    TextView btn_print;
    /**
     * Read from the "data_resultbean" extra; initViews finishes when it is null, and ThisOnClick
     * and onFinish read its collectsource, ids and amount.
     */
    private CollectionDetailBean resultBean;
    @BindView(R.id.bt_title)
    TextView tvf_title;
    @BindView(R.id.tvf_gathering)
    TextView tvf_gathering;        //实收金额
    @BindView(R.id.tvf_payamt)
    TextView tvf_payamt;        //应收余额
    @BindView(R.id.tvf_gather)
    TextView tvf_gather;        //实收余额
    @BindView(R.id.tvf_gather_order)
    TextView tvf_gather_order;//收款单号
    @BindView(R.id.tvf_paytype)
    TextView tvf_paytype;        //收款方式
    @BindView(R.id.tvf_serial_number)
    TextView tvf_serial_number;//交易流水号
    @BindView(R.id.tvf_exchangeTime)
    TextView tvf_exchangeTime;//交易时间
    /**
     * Read from the "data_viewtype" extra and 0 when that extra is absent, in which case onFinish
     * simply finishes.
     */
    private int viewType = 0;// 1、2、3 返回H5列表，其它直接关闭
    private PrintServiceChoiceDialog pscDialog;//选择打印机的dialog

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_collect_result;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        tvf_title.setText("添加收款单结果");

        mActivity = this;
        // The extra keys read here are the ones startTActivity writes.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        resultBean = (CollectionDetailBean) extras.getSerializable("data_resultbean");
        viewType = extras.getInt("data_viewtype", 0);

        if (resultBean != null)//结果显示
        {
            if (AppInscape.getInstance().isCrm4()) {
                // A collectsource of "2" is labelled as a pre-order; any other value, "1"
                // included, is labelled as a sales order. The same test picks the URL in
                // ThisOnClick and the list in onFinish.
                if (resultBean.getCollectsource().equals("2")) {
                    btn_tv_btn_detail_xh.setText("查看预订单详情");
                } else {
                    btn_tv_btn_detail_xh.setText("查看销货单详情");
                }
                btn_tv_btn_detail_xh.setVisibility(View.VISIBLE);
            } else {
                btn_tv_btn_detail_xh.setVisibility(View.GONE);
            }
            tvf_gather_order.setText(resultBean.getCollectno());//收款单号

        } else {
            finish();
        }

    }

    /**
     * 点击方法
     */
    @OnClick({R.id.tv_btn_detail, R.id.tv_btn_detail_xh, R.id.tv_btn_print, R.id.bt_title_right, R.id.tv_print_manager})
    void ThisOnClick(View v) {
        // Each branch matches one clicked view id, and each applies its own NoDoubleClickUtils
        // check on top of the debouncing listener attached by the binding.
        if (v.getId() == R.id.tv_btn_detail) {
            //查看该笔收款单的详情
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Crm4CollectBillDetailActivity.startTActivity(mActivity, resultBean);
        } else if (v.getId() == R.id.tv_btn_detail_xh) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Pre-orders are addressed by oribillid and sales orders by oribillno, e.g. a sales
            // order numbered X opens DataTools.getH5Url("/order/detail/X").
            if (resultBean.getCollectsource().equals("2")) {
                String url = DataTools.getH5Url("/preOrder/detail/" + resultBean.getOribillid());
                WebActivity.start(mActivity, url, "预订单详情");
            } else {
                String url = DataTools.getH5Url("/order/detail/" + resultBean.getOribillno());
                WebActivity.start(mActivity, url, "销货单详情");
            }

        } else if (v.getId() == R.id.tv_btn_print) {
            //打印
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Prints from the source bill id, the source type and the collected amount; the last
            // argument is passed as null.
            PrintPreviewActivity.show(mActivity, resultBean.getOribillid(), resultBean.getCollectsource(), resultBean.getCollectamt(), null);
        } else if (v.getId() == R.id.tv_print_manager) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String url = DataTools.getH5Url("/printService");
            WebActivity.start(mActivity, url, "打印服务管理");
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onBackPressed() {
        // The default Activity back handling finishes this screen first; onFinish still runs
        // afterwards and may open an H5 list.
        super.onBackPressed();
        onFinish();

    }

    /**
     * 打开收款结果界面并关闭当前界面
     *
     * @param activity
     * @param resultBean
     * @param viewType
     */
    public static void startTActivity(Activity activity, CollectionDetailBean resultBean, int viewType) {
        // Writes the two extras initViews reads back, with resultBean carried as a Serializable;
        // the calling activity is finished right after starting this one.
        Intent intent = new Intent(activity, Crm4CollectResultActivity.class);
        intent.putExtra("data_viewtype", viewType);
        intent.putExtra("data_resultbean", resultBean);
        activity.startActivity(intent);
        activity.finish();
    }

    private void onFinish() {
        // Example: viewType 2 with collectsource "1" opens the /order/list/1 H5 page through
        // IntentStartActivityUtils, and the two list paths do not call finish here; viewType 0, a
        // null bean or any other source only finishes.
        if (viewType == 1 || viewType == 2 || viewType == 3) {
            if (resultBean != null) {
                if (resultBean.getCollectsource().equals("2")) {
                    //预订单返回预订单列表
                    IntentStartActivityUtils.toWebActivity(mActivity, DataTools.getH5Url("/preOrder"), "");
                } else if (resultBean.getCollectsource().equals("1"))// 销货单
                {
                    IntentStartActivityUtils.toWebActivity(mActivity, DataTools.getH5Url("/order/list/1"), "");
                } else//异常
                {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

}
