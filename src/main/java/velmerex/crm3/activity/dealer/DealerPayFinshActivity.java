/*
 * Shows the result of a dealer top-up or payment and sends the user onward. startTActivity packs
 * pageType, viewType, payMoney and the customer list item into the intent. initViews reads them
 * back, chooses the status text, icon and main button label from pageType, and shows the amount.
 * The main button acts according to pageType, while the back-to-list button and back navigation
 * choose a list screen from viewType. finshBack is shared by the header back action and the
 * hardware back key, and it always posts a dealer-order-list refresh event first.
 */
package velmerex.crm3.activity.dealer;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.MyCustomerActivity;
import velmerex.crm3.activity.customer.NewMyCustomerActivity;
import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.presenter.dealer.DealerPayFinshPresenter;

/**
 * @className: DealerPayFinshActivity
 */
public class DealerPayFinshActivity extends BaseActivity<DealerPayFinshPresenter>{
    @BindView(R.id.tv_paydes)
    TextView tvpaydesc;

    @BindView(R.id.tv_money)
    TextView tvmoney;

    @BindView(R.id.tv_tips)
    TextView tvtips;

    @BindView(R.id.tv_checkOrder)
    TextView tvcheckOrder;

    @BindView(R.id.tv_backToList)
    TextView tvbackToList;

    @BindView(R.id.img_status)
    ImageView imgStatus;

    private int pageType;
    private int viewType;
    /**
     * A payMoney of 0 means none was passed. initViews may then replace it with the item's
     * Facallamt.
     */
    private double payMoney;
    private CustomBean.DataBean.ListBean data;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_pay_finsh;
    }

    @Override
    protected void initPresenter() {
        presenter = new DealerPayFinshPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "充值结果");
        pageType = getIntent().getIntExtra("pageType",0);//0是成功，1是失败,2支付给工厂
        viewType = getIntent().getIntExtra("viewType",0);//1是报价单，2是充值记录，3是老的成交客户，4是新的成交客户
        data = (CustomBean.DataBean.ListBean)getIntent().getSerializableExtra("data");
        payMoney = getIntent().getDoubleExtra("payMoney",0);

        if (pageType == 0) {
            tvpaydesc.setText("充值成功");
            imgStatus.setImageDrawable(getDrawable(R.drawable.flow_finish));
            tvtips.setVisibility(View.VISIBLE);
            tvcheckOrder.setText("立即扣款");
        }else if (pageType == 1) {
            tvpaydesc.setText("充值失败");
            tvtips.setVisibility(View.INVISIBLE);
            imgStatus.setImageDrawable(getDrawable(R.drawable.spread_ic_close));
            tvmoney.setVisibility(View.GONE);
            tvcheckOrder.setText("再次充值");
        }else if (pageType == 2){
            tvpaydesc.setText("已付工厂款");
            imgStatus.setImageDrawable(getDrawable(R.drawable.flow_finish));
            tvtips.setVisibility(View.INVISIBLE);
            tvcheckOrder.setText("查看订单");
        }
        // If the caller passed 0 and the item's Facallamt is 1500.0, the shown amount becomes the
        // item's value. A nonzero payMoney from the intent always wins.
        if (data != null && payMoney == 0 && data.getFacallamt() != 0){
            payMoney = data.getFacallamt();
        }
        // String.valueOf on a double keeps Java's default form, so 1500 is shown as "¥1500.0".
        tvmoney.setText("¥" + String.valueOf(payMoney));
        // Assigns finshBack to the BackAction field inherited from BaseActivity, so the header's
        // back path also posts the refresh event.
        backAction = new BackAction() {
            @Override
            public void backAction() {
                finshBack();
            }
        };
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_checkOrder, R.id.tv_backToList})
    public void OnViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_checkOrder:
                // On success the order's OrdID is sent to the presenter as a string to charge the
                // order.
                if (pageType == 0) {
                    //立即扣款
                    presenter.requestPayMoney(String.valueOf(data.getOrdID()));

                } else if (pageType == 1) {
                    // On failure finshBack only finishes this screen, returning to whatever lies
                    // below it so the user can pay again.
                    finshBack();
                } else if(pageType == 2) {
                    // The stage status and sub-process come from the item's CustomerStage. The two
                    // trailing zeros are passed to start as fixed values.
                    OrderDetailActivity.start(data.getOrderNo(),this, data.getCustomerStage().getStatus(),
                            data.getCustomerStage().getSubProcess(),0,0);
                }
                break;
            case R.id.tv_backToList:        //按来源返回对应的列表页
                // Unlike finshBack, this path posts no refresh event and adds no CLEAR_TOP or
                // SINGLE_TOP flags before starting the list screen.
                Intent intent = new Intent();
                if (viewType == 1) {
                    intent.setClass(this, DealerAllOrderActivity.class);
                }else if (viewType == 2) {
                    intent.setClass(this, DealerRechargeActivity.class);
                }else if (viewType == 3) {
                    intent.setClass(this, MyCustomerActivity.class);
                }else if (viewType == 4) {
                    intent.setClass(this, NewMyCustomerActivity.class);
                }

                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    public void finshBack(){
        // Posted before any navigation, so a listening order list can reload whichever branch
        // follows.
        EventBus.getDefault().post(new EventMessageBean(null, EventMessageBean.EVENT_REFRSHDEALERORDERLIST));
        if(pageType == 1) {
            finish();
        }else {
            Intent intent = new Intent();
            if (viewType == 1) {
                intent.setClass(this, DealerAllOrderActivity.class);
            }else if (viewType == 2) {
                intent.setClass(this, DealerRechargeActivity.class);
            }else if (viewType == 3) {
                intent.setClass(this, MyCustomerActivity.class);
            }else if (viewType == 4) {
                intent.setClass(this, NewMyCustomerActivity.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //清除原有返回栈
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);   //复用栈顶实例
            startActivity(intent);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down half of a back press is handled. Returning true consumes it, so the
        // default back handling does not also run; other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finshBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * data goes through putExtra's Serializable overload, which matches the getSerializableExtra
     * read in initViews.
     */
    public static void startTActivity(Context context, int pageType, int viewType,double payMoney,
                                      CustomBean.DataBean.ListBean data) {
        Intent intent = new Intent(context, DealerPayFinshActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("viewType",viewType);
        intent.putExtra("payMoney",payMoney);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }
}
