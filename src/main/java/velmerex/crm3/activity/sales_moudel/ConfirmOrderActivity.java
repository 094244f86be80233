/*
 * Screen that shows the goods to order and a customer, then submits the order. Items come from the
 * "confirmItems" extra. The customer comes from the Hawk key "isFromMyCustom" at start, or later
 * from SelectCustomActivity's result. updateViews computes the total string that is both shown and
 * sent. submitOrder builds a GenorderBean from the customer, cart ids, total, remark and order
 * type and hands it to the presenter, which answers through setCreatOrder. On success the Hawk key
 * is cleared and the result page opens. Order types loaded when the presenter is created fill the
 * type picker, and the static instance lets another screen close this page.
 */
package velmerex.crm3.activity.sales_moudel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.NewConfirmOrderAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.OrderTypeBean;
import velmerex.crm3.bean.ConfirmOrderItems;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.RebateEntity;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.ShopGuideBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.TaxListEntity;
import velmerex.crm3.bean.TerminalBean;
import velmerex.crm3.bean.post.GenorderBean;
import velmerex.crm3.presenter.sales_moudel.ConfirmOrderPresenter;
import velmerex.crm3.presenter.sales_moudel.IConfirmOrderView;
import velmerex.crm3.tools.ExpandEditText;

/**
 * 确认订单：购物车（或 H5 心愿单）选中的商品 + 客户 -> 开单（/sfapi/Cart/GenOrder）-> 提交结果页
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements IConfirmOrderView {
    /**
     * Request code for customer selection; onActivityResult also requires result code 1001.
     */
    private static final int CODE_SELECTCUSTOMER = 1001;
    /**
     * 当前打开的确认订单页，收款页完成后用 FinishActivity 关掉
     */
    private static ConfirmOrderActivity instance;

    TextView txt_selectCustom;
    RecyclerView rv_shangpins;
    Button btn_submitOrder;
    SwitchButton sw_isfapiao_drawing;
    SwitchButton sw_isshui_drawing;
    TextView txt_total;
    TextView tv_totalprice;
    RecyclerView rv_peitaos;
    RelativeLayout rlf_suibie;
    TextView tvf_shuibie;
    RelativeLayout rl_select;
    RelativeLayout rl_selected;
    TextView txt_customer;
    TextView txt_customerphone;
    ImageView ivPhoneIcon;
    TextView tvNoMobile;
    TextView txt_customeradress;
    EditText edt_fifaddtax;
    ExpandEditText edt_ffare;
    EditText edt_remark;
    TextView txt_gongNum;
    TextView txt_gongPrices;
    View view_disable_shuibie;
    View view_disable_shuijin;
    View view_disable_isshuijin;
    View view_isshui_activt;
    LinearLayout llfItem_shuibie;
    LinearLayout llfItem_shifoujiashoushuijin;
    LinearLayout llfItem_shuijin;
    TextView txt_shouDate;
    LinearLayout llordertype;
    TextView tv_ordertype;
    TextView tv_disscount;
    LinearLayout llf_suitno;
    TextView txtTitle_ZuoY;
    LinearLayout llf_discout;
    LinearLayout llf_totalprice;
    LinearLayout ll_marketplace_code;
    EditText edt_marketplace_code;
    RelativeLayout rl_terminal_project;
    Button btn_gift;
    LinearLayout ll_gift;
    Button btn_giftconfirm;
    Button btn_giftdiss;
    TextView tv_modification;
    TextView tv_bamt;
    LinearLayout ll_shop;
    LinearLayout ll_shopguide;
    TextView txt_shop_select;
    ImageView img_shop;
    TextView txt_guide_select;
    LinearLayout ll_terminal;
    TextView tv_terminal_project;
    TextView tv_terminal_type;

    private ConfirmOrderItems confirmOrderItems;
    /**
     * Starts empty so the total and the submit check still work when the extra is missing.
     */
    private List<ShoppingCarEntity> list = new ArrayList<>();
    private SelectCustomEntity customer;
    private List<OrderTypeBean> orderTypes = new ArrayList<>();
    private OrderTypeBean orderType;
    /**
     * The same string is shown, sent as the order amount and passed to the result page; it stays
     * "0.00" until updateViews runs.
     */
    private String orderTotal = "0.00";

    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void FinishActivity() {
        if (instance != null) {
            instance.finish();
            // Cleared at once so repeated calls do nothing.
            instance = null;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initPresenter() {
        presenter = new ConfirmOrderPresenter(this);
        presenter.getOrderTypes(false);
    }

    @Override
    protected void initViews() {
        instance = this;
        setHead(true, "确认订单", "");
        confirmOrderItems = (ConfirmOrderItems) getIntent().getSerializableExtra("confirmItems");
        if (confirmOrderItems != null && confirmOrderItems.getItems() != null) {
            // The list is shared with confirmOrderItems, not copied here.
            list = confirmOrderItems.getItems();
        }
        rv_shangpins.setLayoutManager(new LinearLayoutManager(this));
        rv_shangpins.setAdapter(new NewConfirmOrderAdpter(this, list));
        // 从客户列表“下单”进来时，客户已存于 Hawk "isFromMyCustom"
        String json = Hawk.get("isFromMyCustom", "");
        if (!TextUtils.isEmpty(json)) {
            // Malformed stored JSON is treated the same as having no customer.
            try {
                showCustomer(new Gson().fromJson(json, SelectCustomEntity.class));
            } catch (Exception e) {
                showCustomer(null);
            }
        } else {
            showCustomer(null);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.calculateProductsTotalPrices(list);
        ConfirmOrderPresenter.CalculateResulte resulte = presenter.getcReslulte(list);
        // Example: a total of 1234.5 becomes "1234.50", which is the exact text later sent with
        // the order.
        orderTotal = String.format("%.2f", resulte.getProductsTotalDisPrice());
        txt_gongNum.setText("共" + resulte.getProductNumber() + "件");
        txt_gongPrices.setText(orderTotal);
        tv_totalprice.setText(orderTotal);
        txt_total.setText(orderTotal);
    }

    private void showCustomer(SelectCustomEntity entity) {
        customer = entity;
        // A customer without a name counts as none: the field is nulled, which blocks submitOrder,
        // and the select row is shown instead.
        if (entity == null || TextUtils.isEmpty(entity.getCustomerName())) {
            customer = null;
            rl_select.setVisibility(View.VISIBLE);
            rl_selected.setVisibility(View.GONE);
            return;
        }
        rl_select.setVisibility(View.GONE);
        rl_selected.setVisibility(View.VISIBLE);
        txt_customer.setText(entity.getCustomerName());
        // A missing phone is shown as blank text plus the no-mobile hint.
        boolean noMobile = TextUtils.isEmpty(entity.getPhone());
        txt_customerphone.setText(noMobile ? "" : entity.getPhone());
        tvNoMobile.setVisibility(noMobile ? View.VISIBLE : View.GONE);
        txt_customeradress.setText(TextUtils.isEmpty(entity.getHouseAddress()) ? "" : entity.getHouseAddress());
    }

    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select:
            case R.id.rl_selected:
                // Both rows open customer selection; the choice arrives in onActivityResult.
                SelectCustomActivity.startActivity(this, new Intent(), CODE_SELECTCUSTOMER);
                break;
            case R.id.ll_ordertype:
                chooseOrderType();
                break;
            case R.id.btn_submitOrder:
                submitOrder();
                break;
            default:
                break;
        }
    }

    private void chooseOrderType() {
        // Empty until setGetOrderType has delivered types.
        if (orderTypes.size() == 0) {
            MyToast.showFailToast(this, "未获取到订单类型");
            return;
        }
        String[] names = new String[orderTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = orderTypes.get(i).getTypeDesc();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes names, built from orderTypes in the same order, so it picks the
                // matching type.
                orderType = orderTypes.get(which);
                tv_ordertype.setText(orderType.getTypeDesc());
            }
        }).show();
    }

    private void submitOrder() {
        if (customer == null) {
            MyToast.showFailToast(this, "请选择客户");
            return;
        }
        if (list.size() == 0) {
            MyToast.showFailToast(this, "没有要下单的商品");
            return;
        }
        GenorderBean bean = new GenorderBean();
        StringBuilder cartids = new StringBuilder();
        for (ShoppingCarEntity entity : list) {
            // The comma goes before every id except the first, e.g. cart ids 12, 15 and 20 give
            // "12,15,20".
            if (cartids.length() > 0) cartids.append(",");
            cartids.append(entity.getfCartID());
        }
        bean.setCartids(cartids.toString());
        // A customer with no id is sent as "0".
        bean.setFcstid(TextUtils.isEmpty(customer.getCustomerId()) ? "0" : customer.getCustomerId());
        bean.setFcname(customer.getCustomerName());
        bean.setFmobile(TextUtils.isEmpty(customer.getPhone()) ? "" : customer.getPhone());
        // Sex is sent as text, e.g. 1 becomes "1".
        bean.setFsex(customer.getSexType() + "");
        bean.setFaddress(TextUtils.isEmpty(customer.getHouseAddress()) ? "" : customer.getHouseAddress());
        bean.setFafamt(orderTotal);
        bean.setFremark(edt_remark.getText().toString().trim());
        // Type "1" is used when no items extra was passed.
        bean.setType(confirmOrderItems == null ? "1" : confirmOrderItems.getType());
        // packageType stays unset when no order type is chosen.
        if (orderType != null) bean.setPackageType(orderType.getTypeCode());
        // The loading tip stays up until setCreatOrder hides it.
        showQMTipLoading("正在提交", 1);
        presenter.createOrder(bean);
    }

    /**
     * 开单结果：成功进入提交结果页，失败提示原因
     */
    public void setCreatOrder(CreatOrderBean bean, String msg) {
        // Hidden on both success and failure.
        hideQMTipLoading();
        if (bean != null && bean.getFok()) {
            // Removing the key stops the next confirm page from starting with this customer.
            Hawk.delete("isFromMyCustom");
            Bundle extras = new Bundle();
            extras.putString("data_fordid", bean.getFordid());
            extras.putString("data_fordno", bean.getFordno());
            extras.putString("data_facountAmt", orderTotal);
            startNewAct(SubmitResultActivity.class, extras);
            finish();
        } else {
            // A non-empty server message in the bean is preferred over msg.
            MyToast.showFailToast(this, bean != null && !TextUtils.isEmpty(bean.getFmsg()) ? bean.getFmsg() : msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or any other result code is ignored.
        if (requestCode == CODE_SELECTCUSTOMER && resultCode == 1001 && data != null) {
            showCustomer((SelectCustomEntity) data.getParcelableExtra("SelectCustomEntity"));
        }
    }

    @Override
    public void setGetOrderType(List<OrderTypeBean> entities) {
        orderTypes = entities;
        // The first type becomes the default only while none is chosen, so a later reload does not
        // override the user's pick.
        if (orderType == null && entities.size() > 0) {
            orderType = entities.get(0);
            tv_ordertype.setText(orderType.getTypeDesc());
        }
    }

    @Override
    public void setTaxList(List<TaxListEntity> entities) {
    }

    @Override
    public void setTerminalData(List<TerminalBean> enties, boolean changeType) {
    }

    public void saveRebates(boolean hasRebates, RebateEntity rebateEntity) {
    }

    public void setGetSystemParams(int suiteNo) {
        // The suit number row is shown only when suiteNo is 1.
        llf_suitno.setVisibility(suiteNo == 1 ? View.VISIBLE : View.GONE);
    }

    public void setGetShopList(List<DealerShopBean> shops) {
    }

    public void setGetGuideList(List<ShopGuideBean> guides) {
    }

    @Override
    protected void onDestroy() {
        // Clear only if no newer page has taken the slot, then let the base class finish teardown.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
