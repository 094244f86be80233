/*
 * Feeds a RecyclerView list of customers, one row per bean in beans, and carries the order and
 * payment actions the screen triggers. onCreateViewHolder inflates a row and builds a
 * MyCustomViewHolder, which wires row clicks and a horizontal button list to the OnItemClick
 * listener. onBindViewHolder fills the row from the bean at that position, builds its step bar
 * from AppCache's process names and records the row's buttons in moreMap. turnToFacAction and
 * turnToFac cast context to MyCustomerActivity for the loading dialog and list refresh, so the
 * adapter must be built with that activity when they are used.
 */
package velmerex.crm4.customer.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.DataTools;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.MyCustomerActivity;
import velmerex.crm3.activity.dealer.DealerPayFinshActivity;
import velmerex.crm3.activity.dealer.DealerRechargeActivity;
import velmerex.crm3.activity.dealer.DealerTurnFactoryActivity;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Customer.ItemBtnBean;
import velmerex.crm3.bean.Dealer.DealerPayBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.tools.TimeUtils;
import velmerex.crm3.widget.dialog.normal.OnBtnClickL;
import velmerex.crm3.widget.stepview.GravityStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.HRecyclerView;
import velmerex.main.home.HomeUtils;
import velmerex.update.CustomDialog;

/**
 * 描述：我的客户适配器
 */

public class Crm4MyCustomAdapter extends BaseAdapter {
    /**
     * Host activity, used to start screens and show toasts and dialogs. The transfer calls also
     * cast it to MyCustomerActivity.
     */
    private Activity context;
    private List<CustomBean.DataBean.ListBean> beans;
    /**
     * Copied into each holder when onCreateViewHolder builds it, so set it before the list first
     * lays out rows. Holders built earlier keep the listener they got.
     */
    private OnItemClick listener;
    /**
     * Button list of each bound row, keyed by adapter position. It is filled in onBindViewHolder
     * and replaced with an empty map whenever the data list is swapped.
     */
    private Map<Integer, List<ItemBtnBean>> moreMap;

    /**
     * Last dialog shown by payMoneyFinsh or showBalance. It is kept in a field so the button
     * callback can dismiss it, and each new dialog overwrites it.
     */
    Dialog dialog;
    /**
     * Width handed to each row's Crm4ItemBtnAdapter when its holder is built. It stays 0 until
     * setBtn_width is called, and a later change reaches only holders created afterwards.
     */
    private int btn_width = 0;

    // 为1时显示所属门店和导购
    private int dataType = 0;


    /**
     * The list is kept by reference. data_type 1 makes rows show store and staff names.
     */
    public Crm4MyCustomAdapter(Activity context, List<CustomBean.DataBean.ListBean> list, int data_type) {
        super(context);
        this.context = context;
        this.beans = list;
        moreMap = new HashMap<>();
        this.btn_width = 0;
        this.dataType = data_type;
    }

    public List<CustomBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public OnItemClick getListener() {
        return listener;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public void setBtn_width(int btn_width) {
        this.btn_width = btn_width;
    }

    /**
     * Swaps in a new list, drops the per-position button map built for the old one, then redraws
     * every row. The raw List is stored unchecked, so its items must be ListBean or binding fails
     * with a ClassCastException.
     */
    @Override
    public void notifyDataSetChanged(List list) {
        this.beans = list;
        moreMap = new HashMap<>();
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row unattached; the RecyclerView adds it itself when it places
        // the holder.
        View view = mInflater.inflate(R.layout.item_my_customer_crm4, parent, false);
        return new MyCustomViewHolder(view, listener);
    }

    /**
     * Everything up to the wish-list icon runs inside one try block. Any exception thrown there is
     * only logged. The rest of that row's views then keep whatever the recycled holder last showed. The
     * wish-list icon and its click handler are set after the block, so they are updated even then.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyCustomViewHolder myCustomViewHolder = (MyCustomViewHolder) holder;
        final CustomBean.DataBean.ListBean bean = beans.get(position);
        // A null stage gives an empty phase id, which later hides the step bar.
        String phaseId = bean.getCustomerStage() != null ? bean.getCustomerStage().getSubProcess() : "";
        try {
            // Sex type "2" picks the female icon; any other value, null included, picks the male
            // one.
            if ("2".equals(bean.getSexType())) {
                myCustomViewHolder.ivGender.setImageResource(R.mipmap.wodekehu_icon_xingbie_nv);
            } else {
                myCustomViewHolder.ivGender.setImageResource(R.mipmap.wodekehu_icon_xingbie_nan);
            }
            // The note label shows only when the bean has a non-empty important note.
            myCustomViewHolder.tvfPcOrCrm.setVisibility(TextUtils.isEmpty(bean.getImportantNote()) ? View.GONE : View.VISIBLE);
            String name = bean.getCustomerName();
            // Names over 13 characters keep the first 13 and get "..." appended. A 15-character
            // name therefore shows as 13 characters plus the dots. A null name passes through
            // unchanged.
            if (name != null && name.length() > 13) {
                name = name.substring(0, 13);
                name += "...";
            }

            myCustomViewHolder.tvName.setText(name);

            // The label text is filled on every bind, but its visibility is decided further down
            // by role, customer type and step.
            myCustomViewHolder.tvRePackageNumber.setText(String.format("已收 %d 包，待收 %d 包",
                    bean.getReceivePackCount(),
                    bean.getUnReceivePackCount()));

            if (TextUtils.isEmpty(beans.get(position).getBuildName())) {
                myCustomViewHolder.ll_location.setVisibility(View.GONE);
            } else {
                myCustomViewHolder.ll_location.setVisibility(View.VISIBLE);
                myCustomViewHolder.tvLocation.setText(beans.get(position).getBuildName());
            }

            myCustomViewHolder.tvFollow.setText(TextUtils.isEmpty(bean.getLastFollowDate()) ?
                    "未有记录" : DateTool.getTimespanString(bean.getLastFollowDate()));

            // With no phone number, the row shows the hint icon and the no-mobile text in place of
            // the number.
            if (TextUtils.isEmpty(bean.getPhone())) {
                myCustomViewHolder.ivPhoneIcon.setImageResource(R.mipmap.tishi);
                myCustomViewHolder.tvPhone.setVisibility(View.GONE);
                myCustomViewHolder.tvNoMobile.setVisibility(View.VISIBLE);

            } else {
                myCustomViewHolder.ivPhoneIcon.setImageResource(R.drawable.ic_call);
                myCustomViewHolder.tvNoMobile.setVisibility(View.GONE);
                myCustomViewHolder.tvPhone.setVisibility(View.VISIBLE);
                myCustomViewHolder.tvPhone.setText(bean.getPhone());
            }

            // An order number decides whether the price and order rows show. The step bar is
            // hidden here, but the phase check below sets its final visibility.
            if (!TextUtils.isEmpty(bean.getOrderNo())) {
                myCustomViewHolder.llPrice.setVisibility(View.VISIBLE);
                myCustomViewHolder.tvPreMoney.setText("￥" + bean.getDepositPrice());
                myCustomViewHolder.tvTotalPrice.setText("￥" + bean.getReceiptAmount());
                myCustomViewHolder.llOrderNo.setVisibility(View.VISIBLE);
                myCustomViewHolder.tvOrderNo.setText(bean.getOrderNo());
                myCustomViewHolder.tvOrderType.setText(bean.getOrdType());
                // A type containing "预订单" labels the price "订金"; any other type, or null, labels
                // it "待收款".
                myCustomViewHolder.tvMoneyType.setText(bean.getOrdType() != null && bean.getOrdType().contains("预订单") ? "订金" : "待收款");
            } else {
                myCustomViewHolder.llPrice.setVisibility(View.GONE);
                myCustomViewHolder.stepView.setVisibility(View.GONE);
                myCustomViewHolder.llOrderNo.setVisibility(View.GONE);
            }

            StepBean userStep = new StepBean();
            List<StepBean> stepBeans = new ArrayList<>();
            // Every process name becomes a step. Steps before the match keep state 1, and the
            // matched one takes the stage status, with status 2 turned into -1. Every step after
            // the match gets state 2. For example, names A, B, C, D with C current and status 0
            // give states 1, 1, 0, 2.
            if (!phaseId.equals("")) {
                myCustomViewHolder.stepView.setVisibility(View.VISIBLE);
                //获取流程节点名称列表
                List<String> list = AppCache.getProcessLineNames(phaseId);
                int position_current = -1;
                for (int i = 0; i < list.size(); i++) {
                    StepBean stepBean1 = new StepBean();
                    stepBean1.setName(list.get(i));
                    stepBean1.setState(1);
                    if (AppCache.getSubProcessName(phaseId).equals(list.get(i))) {
                        //获取当前客户的步骤状态
                        stepBean1.setState(bean.getCustomerStage().getStatus() != 2 ? bean.getCustomerStage().getStatus() : -1);
                        position_current = i;
                    }
                    if (position_current != -1 && i > position_current) {
                        stepBean1.setState(2);
                    } else {
                        // userStep ends as the current step. When no name matches the current
                        // sub-process, it ends as the last step.
                        userStep = stepBean1;
                    }
                    stepBeans.add(stepBean1);
                }
                StepViewUtils.initCrm4CommonStep(myCustomViewHolder.stepView, stepBeans, context);
            } else {
                myCustomViewHolder.stepView.setVisibility(View.GONE);
            }

            String name_state = OptionUtil.getCustomerTypeNameByCode(bean.getCustomerType());
            myCustomViewHolder.tvStatus.setText(name_state);

            // All five buttons below are added on every bind, whatever the role or stage.
            List<ItemBtnBean> buttonList = new ArrayList<>();
            // 全屋预算
            ItemBtnBean itemBtnQW = new ItemBtnBean(HomeUtils.quanwuyusuanbtn, "全屋预算");
            buttonList.add(itemBtnQW);

            ItemBtnBean bean_xidan = new ItemBtnBean(HomeUtils.xiadanbtn, "下单");
            buttonList.add(bean_xidan);

            ItemBtnBean jd_bean = new ItemBtnBean(HomeUtils.cjjdbtn, "成交进度");
            buttonList.add(jd_bean);

            // The package-count label shows only outside role 3, for customer type "11", when
            // userStep has state 0 and its name contains "收货". Every other path leaves it gone.
            if (EnumeUtils.getCurrentRole() == 3) {
                myCustomViewHolder.tvRePackageNumber.setVisibility(View.GONE);
            } else {
                myCustomViewHolder.tvRePackageNumber.setVisibility(View.GONE);
                if ("11".equals(bean.getCustomerType())) {
                    if (userStep.getState() == 0 && userStep.getName().contains("收货")) {
                        myCustomViewHolder.tvRePackageNumber.setVisibility(View.VISIBLE);
                    }
                } else {
                    myCustomViewHolder.tvRePackageNumber.setVisibility(View.GONE);
                }
            }

            ItemBtnBean gjb_bean = new ItemBtnBean(HomeUtils.tjgjidbtn, "添加跟进");
            buttonList.add(gjb_bean);
            ItemBtnBean rwb_bean = new ItemBtnBean(HomeUtils.tjrwidbtn, "添加任务");
            buttonList.add(rwb_bean);

            // The scroll frame is hidden first so a recycled row does not keep arrows from an
            // earlier bind.
            myCustomViewHolder.fl_scroll_button.setVisibility(View.GONE);
            if (buttonList.size() > 0) {
                // With the five buttons added above, this branch is always taken and the scroll
                // arrows are shown.
                if (buttonList.size() > 4) {
                    myCustomViewHolder.fl_scroll_button.setVisibility(View.VISIBLE);
                    myCustomViewHolder.iv_scroll_right.setVisibility(View.GONE);
                    myCustomViewHolder.iv_scroll_left.setVisibility(View.VISIBLE);
                    myCustomViewHolder.rvf_btn.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                //获取最后一个完全显示的ItemPosition
                                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                                if (lastVisibleItem == 4) {
                                    myCustomViewHolder.iv_scroll_left.setVisibility(View.GONE);
                                    myCustomViewHolder.iv_scroll_right.setVisibility(View.VISIBLE);
                                } else if (lastVisibleItem == 3) {
                                    myCustomViewHolder.iv_scroll_right.setVisibility(View.GONE);
                                    myCustomViewHolder.iv_scroll_left.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                myCustomViewHolder.rvf_btn.setVisibility(View.VISIBLE);
                // Hands this row's button list to the holder's own button adapter.
                myCustomViewHolder.ibAdapter.notifyDataSetChanged(buttonList);
            } else {
                myCustomViewHolder.rvf_btn.setVisibility(View.GONE);
            }

            // Stored under the position this row was bound at.
            moreMap.put(position, buttonList);

            // Creation date text from TimeUtils with the yyyy-MM-dd HH:mm pattern, followed by
            // "登记".
            myCustomViewHolder.txtCDate.setText(TimeUtils.fromCompareToMoment(bean.getcDate(), "yyyy-MM-dd HH:mm") + " 登记");
            // Store and staff names show only for dataType 1. Otherwise both labels are blanked so
            // a recycled row shows nothing stale.
            if (dataType == 1) {
                if (!bean.getFsname().equals("")) {
                    myCustomViewHolder.tv_myshop.setText("所属 " + bean.getFsname());
                } else {
                    myCustomViewHolder.tv_myshop.setText("");
                }
                myCustomViewHolder.tv_assistant.setText(bean.getFnavusrname());
            } else {
                myCustomViewHolder.tv_myshop.setText("");
                myCustomViewHolder.tv_assistant.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 显示心愿单icon
        myCustomViewHolder.img_wishList.setVisibility(
                bean.getWishGoodsCount() != 0 ? View.VISIBLE : View.GONE);
        // 点击跳转心愿单h5
        myCustomViewHolder.img_wishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the whole bean as JSON under "isFromMyCustom" in Hawk, then opens the
                // wish-list page for this customer id. The page is titled with the customer name
                // plus "-心愿单".
                String customerId = bean.getCustomerId();
                String h5Url = DataTools.getH5Url("/wishOrder?customerId=" + customerId);
                Hawk.put("isFromMyCustom", new Gson().toJson(bean));
                WebActivity.start(context, h5Url, bean.getCustomerName() + "-心愿单");
            }
        });
    }

    /**
     * Asks the server whether this order needs the transfer page first. msgcode 0 with data 1
     * closes the loading dialog and opens DealerTurnFactoryActivity with the order id and type.
     * Any other data calls turnToFac directly and leaves the loading dialog open for turnToFac to
     * close. A non-zero msgcode shows the data text as a toast.
     */
    public void turnToFacAction(final CustomBean.DataBean.ListBean bean) {
        ((MyCustomerActivity) context).showLoadingDialog();
        Request.getNeedEngineer(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("msgcode") == 0) {
                        int state = response.getInt("data");//为1时先进入转厂页面，否则直接转工厂
                        if (state == 1) {
                            ((MyCustomerActivity) context).closeLoadingDialog();
                            Intent intent = new Intent();
                            intent.putExtra("class", "MyCustomerActivity");
                            intent.putExtra("sfimOrdType", bean.getSfimOrdType());
                            intent.putExtra("orderId", String.valueOf(bean.getOrdID()));
                            DealerTurnFactoryActivity.startTActivity(context, intent);
                        } else {
                            turnToFac(String.valueOf(bean.getOrdID()));
                        }
                    } else {
                        ((MyCustomerActivity) context).closeLoadingDialog();
                        MyToast.showToast(context, response.getString("data"));
                    }

                } catch (JSONException e) {
                    ((MyCustomerActivity) context).closeLoadingDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int statusCode, int type, Header[] headers, Throwable error, JSONObject response) {
                ((MyCustomerActivity) context).closeLoadingDialog();
                // A failure text is shown only when it is non-blank; the loading dialog is closed
                // either way.
                String s = AsyncUtils.showFailText(type, error, response);
                if (s != null && !s.trim().equals("")) {
                    MyToast.showToast(context, s);
                }
            }
        }, String.valueOf(bean.getOrdID()));
    }

    /**
     * Requests the transfer for the given order id. It closes the loading dialog opened by
     * turnToFacAction on both success and failure. On success with msgcode 0, it shows a toast and
     * asks the activity to reload its list.
     */
    private void turnToFac(String fnordid) {
        Request.requestTurnFactory(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int statusCode, JSONObject response) {
                ((MyCustomerActivity) context).closeLoadingDialog();
                try {
                    if (response.getInt("msgcode") == 0) {
                        MyToast.showToast(context, "已成功转工厂");
                        ((MyCustomerActivity) context).refrshData();
                    } else {
                        MyToast.showToast(context, response.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int statusCode, int type, Header[] headers, Throwable error, JSONObject response) {
                ((MyCustomerActivity) context).closeLoadingDialog();
                String s = AsyncUtils.showFailText(type, error, response);
                if (s != null && !s.trim().equals("")) {
                    MyToast.showToast(context, s);
                }
            }
        }, fnordid);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.beans == null) {
            return 0;
        } else
            return beans.size();
    }

    /**
     * When no payment is needed and allBean flags ifctrord "1", a dialog asks to recharge the full
     * facallamt; 1234.5 shows as ￥1234.50. Otherwise needpayamt is parsed, and it must be numeric
     * text or parseDouble throws. A positive amount opens showBalance, while zero or less only
     * shows str_pay. When payment is needed, it goes straight to DealerPayFinshActivity.
     */
    public void payMoneyFinsh(final CustomBean.DataBean.ListBean customerBean, Boolean isNeedPay, DealerPayBean allBean, String str_pay) {
        if (!isNeedPay) {
            if (allBean.getIfctrord().equals("1")) {
                StringBuilder builder = new StringBuilder();
                builder.append(String.format("本订单为专款专用，请充值金额 \n ￥%.2f", customerBean.getFacallamt()));

                dialog = CustomDialog.getNormalDialog(context, "提示", builder.toString(),
                        "去充值", "", R.color.orange, 0, new OnBtnClickL() {
                            @Override
                            public void onBtnClick(View view) {
                                dialog.dismiss();
                                // Passes 1 and the full facallamt, where showBalance passes 0 and
                                // only the shortfall.
                                DealerRechargeActivity.startTActivity(context, customerBean, 1, customerBean.getFacallamt());
                            }
                        });

                dialog.show();
            } else {
                double paymentBalance = Double.parseDouble(allBean.getNeedpayamt());
                if (paymentBalance > 0) {//需要支付
                    showBalance(paymentBalance, customerBean);
                } else {
                    ToastUtil.show(context, str_pay); //提示
                }
            }
        } else {
            DealerPayFinshActivity.startTActivity(context, 2, 4, 0.0, customerBean);
        }
    }

    /**
     * The current balance shown is facallamt minus the shortfall blance. For example, facallamt
     * 500 and blance 200 show ￥300.00 as current and ￥200.00 as still needed.
     */
    public void showBalance(double blance, final CustomBean.DataBean.ListBean customerBean) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("您的余额不足，请充值！\n当前余额：￥%.2f \n还需充值：￥%.2f", customerBean.getFacallamt() - blance, blance));

        dialog = CustomDialog.getNormalDialog(context, "提示", builder.toString(),
                "去充值", "", R.color.orange, 0, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(View view) {
                        dialog.dismiss();
                        DealerRechargeActivity.startTActivity(context, customerBean, 0, blance);
                    }
                });

        dialog.show();
    }

    /**
     * Callbacks a row reports to the screen, each carrying the row's adapter position.
     */
    public interface OnItemClick {
        void onItemClick(int position);

        void onIvProfileClick(int position);

        void onButtonClick(ItemBtnBean bean, int position);

        void onShowMore(int position, List<ItemBtnBean> more);

        void onCall(int position);

        void onLocationClick(int position);

        void onToWishList(int position);
    }

    /**
     * Inner class, so it reads the adapter's context and btn_width. Its view fields are filled by
     * ButterKnife.bind in the constructor, which must run before any of them is touched.
     */
    public class MyCustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_phone_icon)
        ImageView ivPhoneIcon;
        @BindView(R.id.tv_no_mobile)
        TextView tvNoMobile;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_pre_money)
        TextView tvPreMoney;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.ll_customer_phone)
        LinearLayout ll_customer_phone;

        @BindView(R.id.step_view)
        GravityStepView stepView;
        @BindView(R.id.rvf_btn)
        HRecyclerView rvf_btn;
        @BindView(R.id.fl_scroll_button)
        FrameLayout fl_scroll_button;
        @BindView(R.id.iv_scroll_left)
        ImageView iv_scroll_left;
        @BindView(R.id.iv_scroll_right)
        ImageView iv_scroll_right;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_moneyType)
        TextView tvMoneyType;
        @BindView(R.id.ll_order_no)
        LinearLayout llOrderNo;
        @BindView(R.id.iv_profile)
        ImageView ivProfile;
        @BindView(R.id.ll_location)
        LinearLayout ll_location;
        @BindView(R.id.tvfPcOrCrm)
        TextView tvfPcOrCrm;
        @BindView(R.id.txtCDate)
        TextView txtCDate;
        @BindView(R.id.tv_myshop)
        TextView tv_myshop;
        @BindView(R.id.tv_assistant)
        TextView tv_assistant;
        @BindView(R.id.tv_rePackageNumber)
        TextView tvRePackageNumber;
        /**
         * Feeds the row's horizontal button list. It is built once per holder and refilled on each
         * bind.
         */
        Crm4ItemBtnAdapter ibAdapter;
        private OnItemClick listener;
        @BindView(R.id.img_wishList)
        ImageView img_wishList;

        /**
         * Binds the views first, then sets the horizontal layout manager and the button adapter,
         * then the click handlers. Each handler reports getAdapterPosition() to the listener given
         * here and ignores clicks when that listener is null.
         */
        public MyCustomViewHolder(View itemView, OnItemClick listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvf_btn.setLayoutManager(linearLayoutManager);
            ibAdapter = new Crm4ItemBtnAdapter(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked button's ItemBtnBean is read from its view tag, and views
                    // without a tag are ignored.
                    ItemBtnBean tag = (ItemBtnBean) v.getTag();
                    if (listener != null && tag != null) {
                        listener.onButtonClick(tag, getAdapterPosition());
                    }
                }
            }, btn_width);
            rvf_btn.setAdapter(ibAdapter);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

            ivProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIvProfileClick(getAdapterPosition());
                    }
                }
            });

            ll_customer_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCall(getAdapterPosition());
                    }
                }
            });

            ll_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLocationClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
