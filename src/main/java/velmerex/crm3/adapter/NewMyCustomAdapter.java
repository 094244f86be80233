/*
 * Shows customer records in a RecyclerView, one card per record, and turns taps on a card into
 * calls on an OnItemClick listener. onBindViewHolder fills a recycled MyCustomViewHolder from the
 * record at that position. It sets the gender icon, contact and order fields, and a step view
 * built from the record's subprocess. It also sets four action buttons, chosen from cached menu
 * buttons plus fixed ones, and keeps any overflow for a "more" button. Each button view is tagged
 * with its ItemBtnBean, and the holder routes a tap by the button's name. turnToFacAction,
 * payMoneyFinsh and showBalance act on a single record through network requests, dialogs or other
 * activities.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import velmerex.crm3.activity.customer.NewMyCustomerActivity;
import velmerex.crm3.activity.dealer.DealerPayFinshActivity;
import velmerex.crm3.activity.dealer.DealerRechargeActivity;
import velmerex.crm3.activity.dealer.DealerTurnFactoryActivity;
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
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.web.WebActivity;
import velmerex.main.home.HomeUtils;
import velmerex.update.CustomDialog;

public class NewMyCustomAdapter extends BaseAdapter {
    /**
     * Rows are read straight from this list. Neither the constructor nor
     * notifyDataSetChanged(List) copies it, so changes the caller makes show up only after the
     * adapter is notified.
     */
    private List<CustomBean.DataBean.ListBean> beans;
    /**
     * Each holder receives the listener when it is created, so setListener reaches only holders
     * created after the call.
     */
    private OnItemClick listener;
    private Activity context;
    //dataType==1 时显示所属店铺和跟进人员
    private int dataType = 0;
    /**
     * Fetched once in the constructor. setButtons in the holder resolves button backgrounds and
     * text colors through it.
     */
    Resources res;

    public List<CustomBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public NewMyCustomAdapter.OnItemClick getListener() {
        return listener;
    }

    /**
     * context must be non-null because its resources are read immediately. turnToFacAction also
     * casts it to NewMyCustomerActivity, so that method works only when this activity created the
     * adapter.
     */
    public NewMyCustomAdapter(Activity context, List<CustomBean.DataBean.ListBean> beans, int type) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.dataType = type;
        res = context.getResources();
    }

    public void setListener(NewMyCustomAdapter.OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List listBeans) {
        // Replaces the list reference and redraws all rows. A null list shows no rows, because
        // getItemCount returns 0 for it.
        this.beans = listBeans;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it, because RecyclerView attaches item views
        // itself. The holder constructor binds all views and click handlers, so that work happens
        // once per holder, not once per bound row.
        View view = mInflater.inflate(R.layout.item_my_customer_new, parent, false);
        return new NewMyCustomAdapter.MyCustomViewHolder(view, listener);
    }

    @Override
    @SuppressWarnings("ResourceType")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        NewMyCustomAdapter.MyCustomViewHolder myholder = (NewMyCustomAdapter.MyCustomViewHolder) holder;
        final CustomBean.DataBean.ListBean bean = beans.get(position);
        String mainProccessName = "";//主流程
        String subProccessName = "";  //子流程
        // Both names stay empty when the record has no customer stage. An empty subprocess name
        // hides the step view further down.
        if (bean.getCustomerStage() != null) {
            mainProccessName = bean.getCustomerStage().getMainProcess();
            subProccessName = bean.getCustomerStage().getSubProcess();
        }
        // Filled by the step loop and read later by the button filter and the package-count check.
        // It stays a fresh StepBean when no step names are built.
        StepBean currentStep = new StepBean();
        Map<String, String> itemBtn = new HashMap<>();
        // Any exception in this block ends binding for the row at that point. The fields after it
        // keep whatever the recycled holder last showed, except the action buttons, which are
        // hidden. The wish-list icon below is outside the block and is always set.
        try {

            if ("1".equals(bean.getSexType())) {
                myholder.ivGender.setImageResource(R.drawable.ic_male);//sex 1-男 2-女
            } else if ("2".equals(bean.getSexType())) {
                myholder.ivGender.setImageResource(R.drawable.ic_female);
            } else {
                myholder.ivGender.setImageResource(R.mipmap.uncertainty);
            }
            // The flag text is shown only when the record has an important note.
            myholder.tvfPcOrCrm.setVisibility(TextUtils.isEmpty(bean.getImportantNote()) ? View.GONE : View.VISIBLE);
            myholder.tvName.setText(bean.getCustomerName());
            // The text is always set here, but the role check further down decides whether the
            // line is visible.
            myholder.tvRePackageNumber.setText(String.format("已收 %d 包，待收 %d 包", bean.getReceivePackCount(), bean.getUnReceivePackCount()));
            if (TextUtils.isEmpty(beans.get(position).getBuildName())) {
                myholder.ivLocation.setVisibility(View.GONE);
                myholder.tvLocation.setText("");
            } else {
                myholder.ivLocation.setVisibility(View.VISIBLE);
                myholder.tvLocation.setText(beans.get(position).getBuildName());
            }

            // A null date and an empty date both give the no-record text. Any other value is
            // rendered by DateTool as a time span.
            if (bean.getLastFollowDate() != null) {
                myholder.tvFollow.setText(TextUtils.isEmpty(bean.getLastFollowDate()) ? "未有记录" : DateTool.getTimespanString(bean.getLastFollowDate()));
            } else {
                myholder.tvFollow.setText("未有记录");
            }
            myholder.tvPhone.setText(TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone());
            if (!TextUtils.isEmpty(bean.getOrderNo())) {//单号不为空的情况，表示已经生成了单，开始显示订金 和 总金额
                myholder.llPrice.setVisibility(View.VISIBLE);
                myholder.tvPreMoney.setText("￥" + bean.getDepositPrice());
                myholder.tvTotalPrice.setText("￥" + bean.getReceiptAmount());
                myholder.llOrderNo.setVisibility(View.VISIBLE);
                myholder.tvOrderNo.setText(bean.getOrderNo());
                myholder.tvOrderType.setText(bean.getOrdType());
                // The amount label depends on whether the order type text contains the literal
                // "预订单". A null order type gets the second label.
                myholder.tvMoneyType.setText(bean.getOrdType() != null && bean.getOrdType().contains("预订单") ? "订金" : "待收款");
            } else {
                myholder.llPrice.setVisibility(View.GONE);
                // Hiding the step view here is not final: the subprocess check below sets its
                // visibility again on every bind.
                myholder.stepView.setVisibility(View.GONE);
                myholder.llOrderNo.setVisibility(View.GONE);
            }
            //步骤进度显示

            List<StepBean> stepsBeanList = new ArrayList<>();
            List<String> processNames = new ArrayList<>();
            if (!subProccessName.equals("")) {
                myholder.stepView.setVisibility(View.VISIBLE);
                //获取全部的流程进度节点
                processNames = AppCache.getProcessLineNames(subProccessName);
                int currentPosition = -1;// 标记当前流程节点
                // Example: names A, B, C with current node B. A gets state 1. B gets the stage
                // status, or -1 when that status is 2. C gets state 2. currentStep ends as B. If
                // no name matches, every node keeps state 1 and currentStep becomes the last node.
                for (int i = 0; i < processNames.size(); i++) {
                    StepBean stepBean = new StepBean();
                    stepBean.setName(processNames.get(i));
                    stepBean.setState(1);
                    if (AppCache.getSubProcessName(subProccessName).equals(processNames.get(i))) {//当前流程节点
                        stepBean.setState(bean.getCustomerStage().getStatus() != 2 ? bean.getCustomerStage().getStatus() : -1);
                        currentPosition = i;
                    }
                    // Nodes after the current one are marked 2. Until then the else branch keeps
                    // moving currentStep forward, so it stops at the current node.
                    if (currentPosition != -1 && i > currentPosition) {
                        stepBean.setState(2);
                    } else {
                        currentStep = stepBean;
                    }
                    stepsBeanList.add(stepBean);
                }
                // The list is rebuilt on every bind, so a recycled row shows only this record's
                // steps.
                StepViewUtils.initCommonStep(myholder.stepView, stepsBeanList, context);
            } else {
                myholder.stepView.setVisibility(View.GONE);
            }
            String customerType = bean.getCustomerType();//客户状态
            // The raw type code is replaced by its CustType display value. That value is shown and
            // is also the key for the cached button map. The raw code is still used for the "11"
            // check further down.
            customerType = OptionUtil.getOptionValue("CustType", customerType);
            myholder.tvStatus.setText(customerType);
            Map<String, HomeDataBean.DataBean.BtnBean> mBtnMap = AppCache.getMBtnMap(customerType);
            List<ItemBtnBean> mList = new ArrayList<>();
            // Menu buttons enter mList in the order in which the returned map iterates.
            for (Map.Entry<String, HomeDataBean.DataBean.BtnBean> entry : mBtnMap.entrySet()) {
                if (entry.getValue().getMenuID() == HomeUtils.shbtn) {//跳过审核按钮
                    continue;
                }
                //处于以下流程时，只在特定的节点状态下显示该按钮
                String currentProcessName = AppCache.getProcessName(mainProccessName);
                // For these processes a button shows only on the first node with state 0 or the
                // second node with stage status 2, except under main process a19. processNames must have
                // at least two entries here; otherwise the exception ends binding for this row in
                // the catch below.
                if (currentProcessName.equals("放样") || currentProcessName.equals("量尺") ||
                        currentProcessName.equals("复尺") || currentProcessName.equals("送货") ||
                        currentProcessName.equals("安装") || currentProcessName.equals("设计")) {
                    String currentOnlineProcess = AppCache.getSubProcessName(subProccessName);
                    if (mainProccessName.equalsIgnoreCase("a19")) {
                        //a19 流程始终显示
                    } else if ((processNames.get(0).equalsIgnoreCase(currentOnlineProcess) && currentStep.getState() == 0)
                            || (processNames.get(1).equalsIgnoreCase(currentOnlineProcess) && bean.getCustomerStage().getStatus() == 2)) {
                        //当前处于第一个节点且状态为0，或处于第二个节点且状态为2
                    } else {
                        continue;
                    }
                }
                // Every menu button that passes both filters gets the same red background and
                // white text.
                ItemBtnBean item = new ItemBtnBean();
                item.setBtnId(entry.getValue().getMenuID());
                item.setBtnName(entry.getValue().getDesc());
                item.setBtnBackgroundId(R.drawable.btn_red);
                item.setBtnTextColorid(R.color.white);
                mList.add(item);
            }

            //成交进度按钮，按角色区分样式
            if (EnumeUtils.getCurrentRole() != 3) {
                myholder.tvRePackageNumber.setVisibility(View.GONE);
                // The package line can show only outside role 3, for raw customer type "11", and
                // only when the current step has state 0 and its name contains "收货".
                if ("11".equals(bean.getCustomerType())) {
                    if (currentStep.getState() == 0 && currentStep.getName().contains("收货")) {
                        myholder.tvRePackageNumber.setVisibility(View.VISIBLE);
                    }
                } else {
                    myholder.tvRePackageNumber.setVisibility(View.GONE);
                }
                mList.add(new ItemBtnBean(HomeUtils.cjjdbtn, "成交进度", R.drawable.btn_red, R.color.white));
            } else {
                myholder.tvRePackageNumber.setVisibility(View.GONE);
                mList.add(new ItemBtnBean(HomeUtils.cjjdbtn, "成交进度", R.drawable.bg_round_orange_btn, R.color.white));
            }

            if (TextUtils.isEmpty(bean.getOrderNo())) {//存在单号才显示成交进度
                // The element removed is always the deal-progress button appended just above.
                mList.remove(mList.size() - 1);
            }
            // These two buttons are added for every row, so mList holds at least two entries from
            // here on.
            mList.add(new ItemBtnBean(HomeUtils.tjgjidbtn, "添加跟进", R.drawable.btn_red, R.color.white));
            mList.add(new ItemBtnBean(HomeUtils.tjrwidbtn, "添加任务", R.drawable.btn_red, R.color.white));

            List<ItemBtnBean> btnList = new ArrayList<>();
            // btnList always ends with exactly four entries, which setButtons needs. With four or
            // more entries, the first four are shown, and the rest plus the add-preorder button go
            // to the more list. With two entries (temCount 1) the order is blank, add-preorder,
            // follow, task. With three entries (temCount 0) add-preorder comes first.
            if (mList.size() >= 4) {
                List<ItemBtnBean> morebtnList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (i < 4) {//显示的情况
                        btnList.add(mList.get(i));
                    } else {//存到新的数组里面
                        morebtnList.add(mList.get(i));
                    }
                }
                morebtnList.add(new ItemBtnBean(HomeUtils.tjyddbtn, "添加预订单", R.drawable.btn_red, R.color.white));//添加预订单按钮

                // Stored on the holder because the more button's click handler reaches the list
                // through its tag, which is the holder itself.
                myholder.morebtnList = morebtnList;
                myholder.tvf_more.setVisibility(View.VISIBLE);
                myholder.tvf_more.setTag(myholder);
            } else {
                // morebtnList keeps its previous value on this path, but the more button is GONE
                // and so receives no taps.
                myholder.tvf_more.setVisibility(View.GONE);
                btnList.addAll(mList);
                int temCount = 3 - mList.size();
                for (int j = 0; j < temCount; j++) {
                    // Filler entries have ID -1 and an empty name, so buttonClickListener ignores
                    // taps on them. Their background is the white color resource.
                    btnList.add(j, new ItemBtnBean(-1, "", R.color.white, R.color.white));//不足的位置填充空白按钮
                }
                btnList.add(temCount, new ItemBtnBean(HomeUtils.tjyddbtn, "添加预订单", R.drawable.btn_red, R.color.white));//添加预订单按钮

            }
            if (btnList.size() > 0) {
                myholder.ll_buttons.setVisibility(View.VISIBLE);
                myholder.setButtons(myholder, btnList);
            } else {
                myholder.ll_buttons.setVisibility(View.GONE);
            }
            // TimeUtils formats the creation date with this pattern, and the literal " 登记" is
            // appended.
            myholder.txtCDate.setText(TimeUtils.fromCompareToMoment(bean.getcDate(), "yyyy-MM-dd HH:mm") + " 登记");
            if (dataType == 1) {
                if (!bean.getFsname().equals("")) {
                    myholder.tv_myshop.setText("所属 " + bean.getFsname());
                } else {
                    myholder.tv_myshop.setText("");
                }
                myholder.tv_assistant.setText(bean.getFnavusrname());
            } else {//其他类型
                // Both texts are cleared for any other dataType, so a recycled row never keeps
                // shop or assistant names from an earlier record.
                myholder.tv_myshop.setText("");
                myholder.tv_assistant.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            myholder.ll_buttons.setVisibility(View.GONE);
            myholder.tvf_more.setVisibility(View.GONE);
        }

        // This line and the listener below run even when the block above failed. The click builds
        // the H5 wish-list URL from the customer ID and opens it in WebActivity, titled with the
        // customer name.
        myholder.img_wishList.setVisibility(bean.getWishGoodsCount() == 0 ? View.GONE : View.VISIBLE);
        myholder.img_wishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = DataTools.getH5Url("/wishOrder?customerId=" + bean.getCustomerId());
                WebActivity.start(context, url, bean.getCustomerName() + "-" + "心愿单");
            }
        });
    }

    /**
     * 转工厂
     */
    public void turnToFacAction(final CustomBean.DataBean.ListBean bean) {

        ((NewMyCustomerActivity) context).showLoadingDialog();

        //查询是否需要指派工程师
        Request.getNeedEngineer(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int arg0, JSONObject arg1) {
                // The loading dialog opened above stays up for this request. Every path closes it
                // except the direct transfer, where turnToFac closes it when its own request
                // returns.
                try {
                    if (arg1.getInt("msgcode") == 0) {
                        // A data value of 1 opens DealerTurnFactoryActivity with the calling class
                        // name, order type and order ID as extras. Any other value transfers the
                        // order straight away.
                        if (arg1.getInt("data") == 1) {
                            ((NewMyCustomerActivity) context).closeLoadingDialog();
                            //打开转工厂界面
                            Intent intent = new Intent();
                            intent.putExtra("class", "NewMyCustomerActivity");
                            intent.putExtra("sfimOrdType", bean.getSfimOrdType());
                            intent.putExtra("orderId", String.valueOf(bean.getOrdID()));
                            DealerTurnFactoryActivity.startTActivity(context, intent);

                        } else {//直接转工厂
                            turnToFac(String.valueOf(bean.getOrdID()));
                        }
                    } else {
                        ((NewMyCustomerActivity) context).closeLoadingDialog();
                        // On a nonzero msgcode, the server's data field is shown as the message.
                        MyToast.showToast(context, arg1.getString("data"));
                    }

                } catch (JSONException e) {
                    ((NewMyCustomerActivity) context).closeLoadingDialog();
                    e.printStackTrace();
                }


            }

            @Override
            public void fail(int arg0, int arg1, Header[] arg2, Throwable arg3, JSONObject arg4) {
                ((NewMyCustomerActivity) context).closeLoadingDialog();
                // The failure text comes from AsyncUtils.showFailText and is shown only when it is
                // non-blank.
                String msg = AsyncUtils.showFailText(arg1, arg3, arg4);
                if (msg != null && !msg.trim().equals(""))
                    MyToast.showToast(context, msg);
            }
        }, String.valueOf(bean.getOrdID()));
    }

    /**
     * 转工厂
     */
    private void turnToFac(String orderId) {
        // Closes the loading dialog that turnToFacAction left open, on both success and failure.
        // On msgcode 0 it also shows a toast and asks the activity to reload its data.
        Request.requestTurnFactory(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int arg0, JSONObject arg1) {
                ((NewMyCustomerActivity) context).closeLoadingDialog();
                try {
                    if (arg1.getInt("msgcode") == 0) {
                        MyToast.showToast(context, "已成功转入工厂");
                        ((NewMyCustomerActivity) context).refrshData();
                    } else {
                        MyToast.showToast(context, arg1.getString("data"));
                    }
                } catch (JSONException e) {
                    // A malformed response only prints the stack trace; the dialog has already
                    // been closed by then.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int arg0, int arg1, Header[] arg2, Throwable arg3, JSONObject arg4) {
                ((NewMyCustomerActivity) context).closeLoadingDialog();
                String msg = AsyncUtils.showFailText(arg1, arg3, arg4);
                if (msg != null && !msg.trim().equals(""))
                    MyToast.showToast(context, msg);
            }
        }, orderId);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of failing.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Callbacks for taps on a row. Positions come from getAdapterPosition at tap time, which
     * RecyclerView can report as NO_POSITION, for example right after the row was removed.
     */
    public interface OnItemClick {

        void onItemClick(int position);

        void onIvProfileClick(int position);

        void onLocationClick(int position);

        void onDealProcess(int position);

        /**
         * Also receives the tapped button view.
         */
        void onAddFollowClick(int position, View v);

        void onAddTaskClick(int position);

        void onAssignProcess(int position);


        /**
         * Receives every button tap whose name is not one of the three fixed labels, including
         * menu buttons and add-preorder, identified by display name.
         */
        void onOtherVisiableBtn(String name, int position);


        /**
         * Receives the overflow list that onBindViewHolder built for this row.
         */
        void onShowMore(int position, List<ItemBtnBean> btnList);  //显示更多

    }


    public class MyCustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_buttons)
        LinearLayout ll_buttons; //按钮列表
        @BindView(R.id.tvf1)
        TextView tvf1;
        @BindView(R.id.tvf2)
        TextView tvf2;
        @BindView(R.id.tvf3)
        TextView tvf3;
        @BindView(R.id.tvf4)
        TextView tvf4;
        @BindView(R.id.tvf_more)
        TextView tvf_more;
        @BindView(R.id.txtCDate)
        TextView txtCDate;
        /**
         * Set once in the constructor and read by buttonClickListener. The anonymous handlers use
         * the constructor argument, which is the same object.
         */
        private OnItemClick listener;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_pre_money)
        TextView tvPreMoney;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.step_view)
        GravityStepView stepView;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_moneyType)
        TextView tvMoneyType;
        @BindView(R.id.ll_order_no)
        LinearLayout llOrderNo;
        @BindView(R.id.iv_profile)
        ImageView ivProfile;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.tvfPcOrCrm)
        TextView tvfPcOrCrm;
        @BindView(R.id.tv_assistant)
        TextView tv_assistant;
        @BindView(R.id.tv_myshop)
        TextView tv_myshop;
        @BindView(R.id.tv_rePackageNumber)
        TextView tvRePackageNumber;
        @BindView(R.id.img_wishList)
        ImageView img_wishList;

        /**
         * Overflow buttons for the record last bound, read when the more button is tapped.
         */
        List<ItemBtnBean> morebtnList;

        public MyCustomViewHolder(View itemView, final OnItemClick listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            // The four button views share one handler, which finds the action in the ItemBtnBean
            // tag set by setButtons.
            tvf1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickListener(view);
                }
            });
            tvf2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickListener(view);
                }
            });
            tvf3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickListener(view);
                }
            });
            tvf4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickListener(view);
                }
            });
//详细资料
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
            //头像
            ivProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIvProfileClick(getAdapterPosition());
                    }
                }
            });

            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLocationClick(getAdapterPosition());
                    }
                }
            });
            ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLocationClick(getAdapterPosition());
                    }
                }
            });
            tvf_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the holder set during binding, which is this same holder. Its
                    // list always contains at least the add-preorder button when the button is
                    // visible.
                    MyCustomViewHolder holder = ((MyCustomViewHolder) (view.getTag()));
                    if (listener != null && holder.morebtnList != null && holder.morebtnList.size() > 0) {
                        listener.onShowMore(getAdapterPosition(), holder.morebtnList);
                    }
                }
            });
        }

        /**
         * btnList needs at least four entries. Entries 0 to 3 set the background, text color, text
         * and tag of tvf1 to tvf4, in that order. onBindViewHolder passes the holder the method is
         * called on.
         */
        public void setButtons(MyCustomViewHolder myholder, List<ItemBtnBean> btnList) {
            myholder.tvf1.setBackground(res.getDrawable(btnList.get(0).getBtnBackgroundId()));
            myholder.tvf1.setTextColor(res.getColor(btnList.get(0).getBtnTextColorid()));
            myholder.tvf1.setText(btnList.get(0).getBtnName());
            myholder.tvf1.setTag(btnList.get(0));
            myholder.tvf2.setBackground(res.getDrawable(btnList.get(1).getBtnBackgroundId()));
            myholder.tvf2.setTextColor(res.getColor(btnList.get(1).getBtnTextColorid()));
            myholder.tvf2.setText(btnList.get(1).getBtnName());
            myholder.tvf2.setTag(btnList.get(1));

            myholder.tvf3.setBackground(res.getDrawable(btnList.get(2).getBtnBackgroundId()));
            myholder.tvf3.setTextColor(res.getColor(btnList.get(2).getBtnTextColorid()));
            myholder.tvf3.setText(btnList.get(2).getBtnName());
            myholder.tvf3.setTag(btnList.get(2));

            myholder.tvf4.setBackground(res.getDrawable(btnList.get(3).getBtnBackgroundId()));
            myholder.tvf4.setTextColor(res.getColor(btnList.get(3).getBtnTextColorid()));
            myholder.tvf4.setText(btnList.get(3).getBtnName());
            myholder.tvf4.setTag(btnList.get(3));
        }

        private void buttonClickListener(View view) {
            ItemBtnBean bean = (ItemBtnBean) view.getTag();
            if (bean == null) {
                return;
            }
            // Filler entries (ID -1, empty name) stop here.
            if (bean.getBtnId() < 0 || bean.getBtnName().equals("")) {
                return;
            }
            if (listener != null) {
                // Dispatch uses the display name, not the ID, so changing one of these labels
                // sends its taps to onOtherVisiableBtn instead.
                if (bean.getBtnName().equals("成交进度")) {//成交进度
                    listener.onDealProcess(getAdapterPosition());
                } else if (bean.getBtnName().equals("添加跟进")) {//添加跟进
                    listener.onAddFollowClick(getAdapterPosition(), view);
                } else if (bean.getBtnName().equals("添加任务")) {//添加任务
                    listener.onAddTaskClick(getAdapterPosition());
                } else {
                    listener.onOtherVisiableBtn(bean.getBtnName(), getAdapterPosition());
                }
            }
        }
    }


    /**
     * Shared by payMoneyFinsh and showBalance. Their button callbacks read this field when tapped,
     * so they dismiss whichever dialog was stored last.
     */
    Dialog dialog;

    public void payMoneyFinsh(final CustomBean.DataBean.ListBean bean, Boolean ifpayfinsh, DealerPayBean payInfo, String msg) {
        // When the payment is not finished and ifctrord is "1", a dialog offers a recharge of
        // facallamt in recharge mode 1. Otherwise needpayamt is parsed: a positive value shows the
        // balance dialog, and zero or less only shows msg as a toast. A finished payment opens
        // DealerPayFinshActivity for the record.
        if (!ifpayfinsh) {
            if (payInfo.getIfctrord().equals("1")) {
                //专款专用
                String msgs = String.format("本订单为专款专用，请充值金额 \n ￥%.2f", bean.getFacallamt());
                dialog = CustomDialog.getNormalDialog(context, "提示", msgs, "去充值", "", R.color.text_red, 0, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(View v) {
                        dialog.dismiss();
                        DealerRechargeActivity.startTActivity(context, bean, 1, bean.getFacallamt());
                    }
                });
                dialog.show();
            } else {
                // needpayamt must be a numeric string; Double.parseDouble throws
                // NumberFormatException for anything else.
                double needBalance = Double.parseDouble(payInfo.getNeedpayamt());
                if (needBalance > 0) {
                    //余额不足
                    showBalance(needBalance, bean);
                } else {
                    ToastUtil.show(context, msg);
                }
            }
        } else {
            //已支付完成
            DealerPayFinshActivity.startTActivity(context, 2, 4, 0.0, bean);
        }
    }

    public void showBalance(final double needBalance, final CustomBean.DataBean.ListBean bean) {
        // The current balance shown is facallamt minus the needed amount. With facallamt 500 and
        // needBalance 120, the dialog shows 380.00 as the balance and 120.00 as the amount still
        // needed. The button then opens recharge in mode 0 for needBalance.
        String msg = String.format("您的余额不足，请充值！\n当前余额：￥%.2f \n还需充值：￥%.2f", bean.getFacallamt() - needBalance, needBalance);
        dialog = CustomDialog.getNormalDialog(context, "提示", msg, "去充值", "", R.color.orange, 0, new OnBtnClickL() {
            @Override
            public void onBtnClick(View v) {
                dialog.dismiss();
                DealerRechargeActivity.startTActivity(context, bean, 0, needBalance);
            }
        });
        dialog.show();
    }

}
