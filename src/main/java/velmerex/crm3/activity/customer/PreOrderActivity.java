/*
 * Shows a pre-order's details and, depending on the "type" extra, lets the user pick a sales
 * guide, set work points, audit, reject or open a payment QR screen. initPresenter reads orderNo
 * and orderId from the intent, and updateViews asks the presenter for the order and the staff
 * list. showPreOrder, setBeans and showWorkPoints are the public entry points that fill the screen
 * with loaded data. The guide chosen in the picker is kept in userId and navManName and read by
 * the confirm and reject actions and the public getters. The type chosen in initViews also decides
 * whether work points are fetched and what the tv_audit button does.
 */
package velmerex.crm3.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PhotoAdapter;
import velmerex.crm3.adapter.PreOrderAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyLinearLayoutManager;
import velmerex.crm3.bean.OrderWorkpointsBean;
import velmerex.crm3.bean.PreOrderBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.presenter.customer.preorder.PreOrderPresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.widget.ImageVoiceView;

/**
 * 预订单详情
 */
public class PreOrderActivity extends BaseActivity<PreOrderPresenter> {
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_phone_number1)
    TextView tv_phone_number1;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_bugget)
    TextView tvBugget;
    @BindView(R.id.tv_subscription)
    TextView tvSubscription;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_require_time)
    TextView tvCustomerRequireTime;
    @BindView(R.id.tv_door_type)
    TextView tvDoorType;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.recyclerViewIntention)
    RecyclerView recyclerView;
    @BindView(R.id.llf_engine)
    LinearLayout llf_engine;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_pay_record)
    TextView tvPayRecord;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.imageMore)
    ImageView imageMore;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_work_point)
    LinearLayout llWorkPoint;
    @BindView(R.id.ll_daogou)
    LinearLayout llDaogou;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tvChoiceName)
    TextView tvChoiceName;
    @BindView(R.id.tv_daogou_name)
    TextView tvDaogouName;
    @BindView(R.id.tv_engine)
    TextView tv_engine;
    @BindView(R.id.iv_door_type)
    RecyclerView ivDoorType;
    @BindView(R.id.et_wp_mark)
    EditText etWpMark;
    @BindView(R.id.et_wp_line_house)
    EditText etWpLineHouse;
    @BindView(R.id.et_wp_end)
    EditText etWpEnd;
    @BindView(R.id.et_wp_delivery)
    EditText etWpDelivery;
    @BindView(R.id.et_wp_install)
    EditText etWpInstall;
    @BindView(R.id.et_wp_deal)
    EditText etWpDeal;
    @BindView(R.id.et_wp_reline)
    EditText etWpReline;
    @BindView(R.id.et_wp_line_design)
    EditText etWpLineDesign;
    @BindView(R.id.image_voice_view)
    ImageVoiceView imageVoiceView;
    @BindView(R.id.ll_intent_product)
    LinearLayout llIntentProduct;
    @BindView(R.id.tv_kitName)
    TextView tvKitName;
    @BindView(R.id.tv_styleName)
    TextView tvStyleName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_receive_money)
    LinearLayout lymoney;
    @BindView(R.id.Ly_phoneNumber)
    LinearLayout lyphoneNumber;
    @BindView(R.id.ll_tel)
    LinearLayout ly_receviceTel;
    private PreOrderAdapter adapter;
    /**
     * -1 when the extra is absent; 0, 1, 3 and 4 pick specific layouts in initViews, and every
     * other value falls to the audit layout.
     */
    private int type = -1;
    /**
     * Records whether llContainer is expanded; modes that collapse it set this false, so the first
     * ll_more tap expands it.
     */
    private boolean isShowMore = true;
    private String orderNo;
    /**
     * Last order given to showPreOrder; the phone click handlers do nothing while it or its data
     * is null.
     */
    private PreOrderBean bean;
    /**
     * 0 when the extra is missing; passed to the reject and work point calls.
     */
    private int orderId;
    private FullyLinearLayoutManager manager;
    /**
     * Staff list from setBeans; picker positions index straight into it.
     */
    private List<StaffBean.DataBean.ListBean> beans;
    /**
     * Chosen guide id as a string; stays null until the picker is used, and tv_confirm refuses to
     * proceed while it is null.
     */
    private String userId;
    private String navManName;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pre_order;
    }

    @Override
    protected void initViews() {
        setHead(true, "预订单详情");
        // A stored "mCode" of "tus", in any letter case, shows the engineering row; with no stored
        // value the default is empty and the row is hidden.
        String mCode = Hawk.get("mCode", "");
        if (mCode.equalsIgnoreCase("tus")) {
            llf_engine.setVisibility(View.VISIBLE);
        } else {
            llf_engine.setVisibility(View.GONE);
        }
        type = getIntent().getIntExtra("type", -1);
        // Type 0 is read-only: the bottom bar, audit button, guide picker, work points and rl are
        // hidden, and work points are not fetched later.
        if (type == 0) {
            llBottom.setVisibility(View.GONE);
            tvAudit.setVisibility(View.GONE);
            llDaogou.setVisibility(View.GONE);
            llWorkPoint.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        } else if (type == 1) {
            llBottom.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
            llWorkPoint.setVisibility(View.VISIBLE);
            isShowMore = false;
            llDaogou.setVisibility(View.VISIBLE);
            tvAudit.setVisibility(View.GONE);
        }else if(type==3){
            llBottom.setVisibility(View.GONE);
            tvAudit.setVisibility(View.GONE);
            llDaogou.setVisibility(View.GONE);
            llWorkPoint.setVisibility(View.GONE);
            lymoney.setVisibility(View.GONE);
            lyphoneNumber.setVisibility(View.GONE);
            ly_receviceTel.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        }else if (type==4){//收款按钮
            llBottom.setVisibility(View.GONE);
            tvAudit.setVisibility(View.GONE);
            llDaogou.setVisibility(View.GONE);
            llWorkPoint.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            tvAudit.setVisibility(View.VISIBLE);
            tvAudit.setText("收款");
            // The last visibility call decides the outcome. The relabelled collect button is
            // hidden when either EnumeUtils check returns true, so only other roles can reach the
            // QR screen through tv_audit.
            tvAudit.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);
        }
        else {
            llBottom.setVisibility(View.GONE);
            llContainer.setVisibility(View.GONE);
            llWorkPoint.setVisibility(View.VISIBLE);
            isShowMore = false;
            llDaogou.setVisibility(View.GONE);
            tvAudit.setVisibility(View.VISIBLE);
            tvAudit.setText("审核");
        }
    }


    /**
     * Returns silently until setBeans has supplied a non-empty list. Names are copied into a
     * parallel list so the picker's first-level index maps back to the same position in beans.
     */
    private void showStaffOptions() {
        if (beans == null || beans.size() == 0) {
            return;
        }
        final List<String> list = new ArrayList<>();
        for (StaffBean.DataBean.ListBean bean : beans) {
            list.add(bean.getName());
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvDaogouName.setText(list.get(options1));
                tvChoiceName.setVisibility(View.GONE);
                // Appending "" turns the id and name into strings whatever their types; a null
                // name becomes "null".
                userId = beans.get(options1).getId() + "";
                navManName = beans.get(options1).getName() + "";
            }
        }).build();

        optionsPickerView.setPicker(list);//一级选择器
        optionsPickerView.show();
    }

    /**
     * Selected guide id for other callers; null until a choice is made.
     */
    public String getUserId_2() {
        return userId;
    }

    public String getName() {
        return navManName;
    }

    public void setBeans(List<StaffBean.DataBean.ListBean> beans) {
        this.beans = beans;
    }

    /**
     * Reads the keys written by start(); a missing orderId becomes 0. updateViews relies on
     * orderNo having been set here.
     */
    @Override
    protected void initPresenter() {
        presenter = new PreOrderPresenter(this);
        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Loads the order details and, separately, the staff list; isRefresh only reaches the
        // second call.
        presenter.getPreOrder(orderNo);
        presenter.getData(isRefresh);
    }

    @OnClick({R.id.ll_tel, R.id.tv_phone_number, R.id.tv_audit, R.id.iv_back, R.id.ll_daogou, R.id.tv_confirm, R.id.tv_pay_record, R.id.tv_reject, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_daogou:
                showStaffOptions();
                break;
            case R.id.ll_more:
                // Hides or shows the container and swaps the arrow icon to match; the flag flips
                // afterwards, so it records the new state.
                if (isShowMore) {
                    llContainer.setVisibility(View.GONE);
                    imageMore.setBackgroundResource(R.drawable.arrow_more);
                } else {
                    llContainer.setVisibility(View.VISIBLE);
                    imageMore.setBackgroundResource(R.drawable.arrow_more_up);
                }
                isShowMore = !isShowMore;
                break;
            case R.id.tv_confirm:
                // Confirm needs a guide first; the work point fields are then checked inside
                // setSetOrderWorkPoints.
                if (userId == null) {
                    MyToast.showToast(this, "请选择导购员");
                    return;
                }
                setSetOrderWorkPoints();
                break;
            case R.id.tv_pay_record:
                ReceiveMoneyActivity.start(orderNo, this);
                break;
            case R.id.tv_reject:
                // Sends the current guide id, which is null if none was picked, with an empty
                // string as the last argument.
                presenter.rejectedOrder(orderId, userId, "");
                break;
            case R.id.tv_audit:
                // The button's label acts as the mode switch. The audit label sends work points
                // without the emptiness check. Otherwise only type 4 opens the payment QR screen
                // for this order.
                if (tvAudit.getText().equals("审核")) {
                    setSetOrderWorkPoints2();
                    return;
                }
                if (type == 4) {
                    PaymentQRcodeActivity.toActivity(this, orderNo);
                }

                break;
            case R.id.ll_tel:
                // Ignored until showPreOrder has stored an order that has data.
                if (bean == null || bean.getData() == null) {
                    break;
                }
                CommonUtils.callPhone(bean.getData().getTel(), PreOrderActivity.this);
                break;
            case R.id.tv_phone_number:
                if (bean == null || bean.getData() == null) {
                    break;
                }
                CommonUtils.callPhone(bean.getData().getCustomerPhone(), PreOrderActivity.this);
                break;
        }
    }

    /**
     * Stores the order before checking its data, then fills every detail field. It rebuilds the
     * intention products list and, for any type but 0, asks the presenter for work points by the
     * order's fordid. With null data nothing on screen changes.
     */
    public void showPreOrder(PreOrderBean bean) {
        this.bean = bean;
        PreOrderBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        // A non-zero budget goes through getExactStrNum and then getMoney before the yuan sign is
        // prefixed; zero shows the fixed text "￥0.0".
        if (data.getBudget() != 0.0) {
            String money=CommonUtils.getExactStrNum(data.getBudget() + "");
            tvBugget.setText("￥" + CommonUtils.getMoney(money));
        } else {
            tvBugget.setText("￥0.0");
        }
        // The image and voice view is shown only when there is at least one attachment, and it is
        // handed the full list.
        if (data.getAttaches() != null && data.getAttaches().size() > 0) {
            imageVoiceView.setVisibility(View.VISIBLE);
            imageVoiceView.updateView(data.getAttaches());
        } else {
            imageVoiceView.setVisibility(View.GONE);
        }


        tvFrom.setText(data.getSourceMethod());
        tv_engine.setText(data.getEngineeringName());
        tvTime.setText(DateTool.commonFormat3(data.getSourceTime()));
        tvName.setText(data.getCustomerName());
        tvNumber.setText(data.getOrderNo() + "");
        tv_phone_number1.setText(data.getTel());
        tvPhoneNumber.setText(data.getCustomerPhone());
        if (data.getDepositPrice() != 0.0) {
            String money=CommonUtils.getExactStrNum(data.getDepositPrice() + "");
            tvSubscription.setText("￥" + CommonUtils.getMoney(money));
        } else {
            tvSubscription.setText("￥0.0");
        }
        tvCustomerAddress.setText(TextUtils.isEmpty(data.getCustomerAddress()) ? "" : data.getCustomerAddress());
        // fitmentDate is parsed as epoch milliseconds and shown as month-day; a non-numeric string
        // throws NumberFormatException here.
        if (!TextUtils.isEmpty(data.getFitmentDate())) {
            tvCustomerRequireTime.setText(DateFormat.format("MM-dd", Long.parseLong(data.getFitmentDate())));
        } else {
            tvCustomerRequireTime.setText("");
        }
        tvDoorType.setText(TextUtils.isEmpty(data.getDoorType()) ? "" : data.getDoorType());
        // Door pictures go in a horizontal list; when there are none, no adapter is set, so any
        // earlier one stays.
        if (data.getDoorPicture() != null && data.getDoorPicture().size() != 0) {
            PhotoAdapter adapter = new PhotoAdapter(this, data.getDoorPicture(), 2);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置布局管理器
            ivDoorType.setLayoutManager(manager);
            ivDoorType.setAdapter(adapter);
        }
        tvRequire.setText(TextUtils.isEmpty(data.getCommunicateNeeds()) ? "" : data.getCommunicateNeeds());
        tvRemark.setText(TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark());//备注
        // A fresh layout manager and adapter replace the previous ones on every call, so a reload
        // shows only the new products.
        manager = new FullyLinearLayoutManager(this);
        adapter = new PreOrderAdapter(this, data.getIntentionProducts());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Type 0 hides the work point section, so no request is made for it.
        if (type != 0) {
            presenter.setGetOrderWorkpoint(data.getFordid());
        }

        // The intention products section is hidden when the list is null or empty, even though the
        // adapter is still attached.
        if (data.getIntentionProducts() == null || data.getIntentionProducts().size() == 0) {
            llIntentProduct.setVisibility(View.GONE);
        } else {
            llIntentProduct.setVisibility(View.VISIBLE);
        }
        tvKitName.setText("系列   " + data.getKitName());
        tvStyleName.setText("款式   " + data.getStyleName());


    }

    /**
     * Opens for result with request code 0. type selects the layout mode in initViews, and orderId
     * is used by the reject and work point calls.
     */
    public static void start(String orderNo, int type, Activity activity, int orderId) {
        Intent intent = new Intent(activity, PreOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Fills the eight work point fields; prefixing "" turns each score into text whatever its
     * type.
     */
    public void showWorkPoints(OrderWorkpointsBean.DataBean bean) {
        etWpMark.setText("" + bean.getFsetmeasurescore());
        etWpLineHouse.setText("" + bean.getFmeasurescore());
        etWpEnd.setText("" + bean.getFclosescore());
        etWpDelivery.setText("" + bean.getFdlvscore());
        etWpInstall.setText("" + bean.getFinstscore());
        etWpDeal.setText("" + bean.getFdealscore());
        etWpReline.setText("" + bean.getFremeasurescore());
        etWpLineDesign.setText("" + bean.getFdesignscore());
    }

    /**
     * Sends the eight work points only when every field is non-empty; if any one is blank, nothing
     * is sent and a prompt to set work points is shown.
     */
    private void setSetOrderWorkPoints() {
        if (!TextUtils.isEmpty(etWpMark.getText().toString()) &&
                !TextUtils.isEmpty(etWpLineHouse.getText().toString()) &&
                !TextUtils.isEmpty(etWpEnd.getText().toString()) &&
                !TextUtils.isEmpty(etWpDelivery.getText().toString()) &&
                !TextUtils.isEmpty(etWpInstall.getText().toString()) &&
                !TextUtils.isEmpty(etWpDeal.getText().toString()) &&
                !TextUtils.isEmpty(etWpReline.getText().toString()) &&
                !TextUtils.isEmpty(etWpLineDesign.getText().toString())) {
            presenter.setSetOrderWorkPoints(orderId,
                    etWpMark.getText().toString(),
                    etWpLineHouse.getText().toString(),
                    etWpEnd.getText().toString(),
                    etWpDelivery.getText().toString(),
                    etWpInstall.getText().toString(),
                    etWpDeal.getText().toString(),
                    etWpReline.getText().toString(),
                    etWpLineDesign.getText().toString()
            );
        } else {
            MyToast.showToast(this, "请先设定工分");
        }

    }

    /**
     * Audit path: sends the eight fields exactly as typed, empty ones included, through
     * setSetOrderWorkPoints2.
     */
    private void setSetOrderWorkPoints2() {
        presenter.setSetOrderWorkPoints2(orderId,
                etWpMark.getText().toString(),
                etWpLineHouse.getText().toString(),
                etWpEnd.getText().toString(),
                etWpDelivery.getText().toString(),
                etWpInstall.getText().toString(),
                etWpDeal.getText().toString(),
                etWpReline.getText().toString(),
                etWpLineDesign.getText().toString()
        );
    }

}
