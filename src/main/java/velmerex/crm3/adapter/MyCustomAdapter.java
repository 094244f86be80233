/*
 * Shows a customer list in a RecyclerView: each row is inflated from item_my_customer, wrapped in
 * a holder whose views are bound by id, and filled from one list bean in onBindViewHolder. Binding
 * sets the texts and decides which action buttons appear. It uses the bean's order number, its
 * customer stage matched against AppCache process names, its type code mapped through OptionUtil,
 * the API name in use and the current role. Clicks go, with the adapter position, to one
 * OnItemClick listener that each holder copies when it is created. The other methods start dealer
 * actions for a row: moving an order to the factory through two chained requests, and payment
 * dialogs that open recharge or finish screens.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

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
import velmerex.crm3.bean.CustomBean;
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
import velmerex.update.CustomDialog;

/**
 * Keeps the caller's list by reference and reads it on every bind; notifyDataSetChanged(List)
 * replaces the reference rather than copying the elements.
 */
public class MyCustomAdapter extends BaseAdapter {
    /**
     * Must be an Activity for the dialogs and screens started here; the factory flow also casts it
     * to MyCustomerActivity and throws ClassCastException for any other activity.
     */
    private Activity context;
    private List<CustomBean.DataBean.ListBean> beans;
    private OnItemClick listener;
    SimpleDateFormat simpleDateFormat;

    public List<CustomBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public OnItemClick getListener() {
        return listener;
    }

    /**
     * Read only to show or hide the full-house budget button in each row; fixed at construction.
     */
    boolean isCrm4 = false;

    public MyCustomAdapter(Activity context, List<CustomBean.DataBean.ListBean> list, boolean isCrm4) {
        super(context);
        this.context = context;
        this.beans = list;
        this.isCrm4 = isCrm4;
        this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * Takes effect only for holders created afterwards, because each holder keeps the listener it
     * received in onCreateViewHolder.
     */
    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List list) {
        // Swaps in the new list and redraws every row; a null list gives zero rows through
        // getItemCount.
        this.beans = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.item_my_customer, parent, false);
        return new MyCustomViewHolder(view, listener);
    }

    /**
     * Holders are reused across rows, so any view whose text or visibility is left unset on some
     * path keeps the value from the row this holder showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyCustomViewHolder myCustomHolder = (MyCustomViewHolder) holder;
        final CustomBean.DataBean.ListBean bean = beans.get(position);
        // Both stages stay empty when the bean has no customer stage, which sends the step section
        // below to its hidden branch.
        String mainStage = "";
        String subStage = "";
        if (bean.getCustomerStage() != null) {
            mainStage = bean.getCustomerStage().getMainProcess();
            subStage = bean.getCustomerStage().getSubProcess();
        }

        // Any exception in this block is caught and logged below. Binding stops at the failing
        // line, and the views after it keep the values from the holder's previous row. The
        // wish-list icon and the budget button are bound outside the block, so they are always
        // updated.
        try {
            // The sex type is a string code; anything other than "1" or "2", null included, shows
            // the uncertain icon.
            if ("1".equals(bean.getSexType())) {
                myCustomHolder.ivGender.setImageResource(R.drawable.ic_male);
            } else if ("2".equals(bean.getSexType())) {
                myCustomHolder.ivGender.setImageResource(R.drawable.ic_female);
            } else {
                myCustomHolder.ivGender.setImageResource(R.mipmap.uncertainty);
            }
            // Reset on every bind; only the a19 branch further down can show the delivery-note
            // button again.
            myCustomHolder.tvf_generate_delivery_note.setVisibility(View.GONE);
            // Shown only when the important note is non-empty; the a19 delivery-note case below
            // can still hide it.
            myCustomHolder.tvfPcOrCrm.setVisibility((TextUtils.isEmpty(bean.getImportantNote()) ? View.GONE : View.VISIBLE));
            myCustomHolder.tvName.setText(bean.getCustomerName());

            // Filled on every row but only visible when tvReGood is, because its visibility is
            // copied from tvReGood in both role branches below.
            myCustomHolder.tvRePackageNumber.setText(String.format("已收 %d 包，待收 %d 包", bean.getReceivePackCount(), bean.getUnReceivePackCount()));

            if (TextUtils.isEmpty(beans.get(position).getBuildName())) {
                myCustomHolder.ivLocation.setVisibility(View.INVISIBLE);
                myCustomHolder.tvLocation.setText("");
            } else {
                myCustomHolder.ivLocation.setVisibility(View.VISIBLE);
                myCustomHolder.tvLocation.setText(beans.get(position).getBuildName());
            }
            // Null and empty follow dates both show the no-record text; any other value is turned
            // into a relative time span by DateTool.
            if (bean.getLastFollowDate() != null) {
                myCustomHolder.tvFollow.setText(TextUtils.isEmpty(bean.getLastFollowDate()) ? "未有记录" : (DateTool.getTimespanString(bean.getLastFollowDate())));
            } else {
                myCustomHolder.tvFollow.setText("未有记录");
            }
            myCustomHolder.tvPhone.setText(TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone());
            myCustomHolder.tv3.setText("添加任务");
            myCustomHolder.tv4.setText("添加跟进");
            // With an order number, the price row, the progress button and the order line are
            // shown; whether the step view appears is decided later, by the sub-stage.
            if (!TextUtils.isEmpty(bean.getOrderNo())) {// 有订单号
                myCustomHolder.llPrice.setVisibility(View.VISIBLE);
                myCustomHolder.tvPreMoney.setText("￥" + bean.getDepositPrice());
                myCustomHolder.tvTotalPrice.setText("￥" + bean.getReceiptAmount());

                // 设置流程字样
                myCustomHolder.tv2.setVisibility(View.VISIBLE);
                myCustomHolder.tv2.setText("成交进度");

                myCustomHolder.llOrderNo.setVisibility(View.VISIBLE);
                myCustomHolder.tvOrderNo.setText(bean.getOrderNo());
                myCustomHolder.tvOrderType.setText(bean.getOrdType());
                // An order type that contains "预订单" labels the amount as a deposit; any other
                // type, null included, gets the to-be-received label.
                myCustomHolder.tvMoneyType.setText(bean.getOrdType() != null && bean.getOrdType().contains("预订单") ? "订金" : "待收款");


            } else {
                // Without an order number, the step view and dispatch button start hidden, but the
                // sub-stage block can still show the step view and the type rules can still show
                // tv1.
                myCustomHolder.llPrice.setVisibility(View.GONE);
                myCustomHolder.stepView.setVisibility(View.GONE);
                myCustomHolder.tv1.setVisibility(View.GONE);
                myCustomHolder.tv1.setText("添加预订单");
                myCustomHolder.txt_goXiadan.setVisibility(View.GONE);
                myCustomHolder.llOrderNo.setVisibility(View.GONE);
                myCustomHolder.tv2.setVisibility(View.GONE);

            }
            // Holds the current node of the process line when it is found, otherwise the last step
            // in the line; the dealer and receiving rules below read its name and state. It stays
            // an empty StepBean when there is no sub-stage.
            StepBean stepBean = new StepBean();
            List<String> mProcesstitle = new ArrayList<>();
            if (!subStage.equals("")) {
                myCustomHolder.stepView.setVisibility(View.VISIBLE);

                // 获取流程名称
                mProcesstitle = AppCache.getProcessLineNames(subStage);

                List<StepBean> stepsBeanList = new ArrayList<StepBean>();
                // -1 means the current sub-process has not yet been met in the line.
                int currentIndex = -1;
                // Example: with line [A, B, C, D], current sub-process B and stage status 0, the
                // states become A 1, B 0, C 2, D 2, and stepBean ends as B.
                for (int i = 0; i < mProcesstitle.size(); i++) {
                    StepBean stepBeanx = new StepBean();
                    stepBeanx.setName(mProcesstitle.get(i));
                    stepBeanx.setState(1);
                    if (AppCache.getSubProcessName(subStage).equals(mProcesstitle.get(i))) {// 当前子流程所在节点
                        // The current node takes the stage status, except that status 2 is stored
                        // as -1, so state 2 only ever marks steps after the current one.
                        stepBeanx.setState(bean.getCustomerStage().getStatus() != 2 ? bean.getCustomerStage().getStatus() : -1);

                        currentIndex = i;
                    }
                    if (currentIndex != -1) {
                        if (i > currentIndex) {
                            stepBeanx.setState(2);
                        } else {
                            stepBean = stepBeanx;
                        }
                    } else {
                        stepBean = stepBeanx;
                    }
                    stepsBeanList.add(stepBeanx);
                }

                StepViewUtils.initCommonStep(myCustomHolder.stepView, stepsBeanList, context);

                // The dispatch and delivery-note rules run only when AppCache.APINAME contains
                // AppCache.SFAPI.
                if (AppCache.APINAME.contains(AppCache.SFAPI)) {

                    myCustomHolder.txt_goXiadan.setVisibility(View.GONE);

                    // 主流程名称
                    String mainProcessName = AppCache.getProcessName(mainStage);
                    String subProcess = "";

                    // Only the six listed main processes get a dispatch or delivery-note action;
                    // for any other, tv1 keeps what the order branch set.
                    if (mainProcessName.equals("放样") ||
                            mainProcessName.equals("量尺") ||
                            mainProcessName.equals("复尺") ||
                            mainProcessName.equals("送货") ||
                            mainProcessName.equals("安装") ||
                            mainProcessName.equals("设计")) {
                        subProcess = AppCache.getSubProcessName(subStage);
                        // Main stage a19, in any letter case, never offers dispatch. It shows the
                        // delivery-note button instead, and hides the note label, when the
                        // sub-process is the first step of the line and the current step's state
                        // is 0.
                        if (mainStage.equalsIgnoreCase("a19")) {
                            myCustomHolder.tv1.setVisibility(View.GONE);
                            if (mProcesstitle.get(0).equalsIgnoreCase(subProcess) &&
                                    stepBean.getState() == 0) {// 生成出货单
                                myCustomHolder.tvfPcOrCrm.setVisibility(View.GONE);
                                myCustomHolder.tvf_generate_delivery_note.setVisibility(View.VISIBLE);
                            } else {
                                myCustomHolder.tvf_generate_delivery_note.setVisibility(View.GONE);
                            }
                        } else {
                            myCustomHolder.tvf_generate_delivery_note.setVisibility(View.GONE);
                            // Dispatch is offered, labelled with the main-process name plus "派工",
                            // in two cases: the sub-process is the first step with state 0, or it
                            // is the second step with state -1, which is stage status 2.
                            if (mProcesstitle.get(0).equalsIgnoreCase(subProcess) &&
                                    stepBean.getState() == 0) {// 子流程在第一个则显示派工
                                myCustomHolder.tv1.setVisibility(View.VISIBLE);
                                myCustomHolder.tv1.setText(mainProcessName + "派工");
                            } else if (mProcesstitle.get(1).equalsIgnoreCase(subProcess) &&
                                    stepBean.getState() == -1) {//子流程在第二个为完成则显示派工
                                myCustomHolder.tv1.setVisibility(View.VISIBLE);
                                myCustomHolder.tv1.setText(mainProcessName + "派工");
                            } else {
                                myCustomHolder.tv1.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            } else {
                // With no sub-stage there is no step view and no dispatch button, whatever the
                // order branch set.
                myCustomHolder.stepView.setVisibility(View.GONE);
                myCustomHolder.tv1.setVisibility(View.GONE);
            }

            // 客户分类
            String custType = OptionUtil.getOptionValue("CustType", bean.getCustomerType());
            // These type rules run after the stage rules, so they override any tv1 set there.
            // Under the SF API, types 2 and 3 offer adding a reservation order unless the stage is
            // A01/A0102, and types 8, 10, 11 and 18 hide tv1.
            if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                if (custType != null) {
                    myCustomHolder.tvStatus.setText(custType);
                    if (custType.equals("待合同")) {
                        myCustomHolder.tvfUploadContract.setVisibility(View.VISIBLE);
                    } else {
                        myCustomHolder.tvfUploadContract.setVisibility(View.GONE);
                    }
                }
                myCustomHolder.txt_goXiadan.setVisibility(View.GONE);


                if ("3".equals(bean.getCustomerType()) || "2".equals(bean.getCustomerType())) {
                    myCustomHolder.tv1.setVisibility(View.VISIBLE);
                    myCustomHolder.tv1.setText("添加预订单");
                    if (mainStage.equals("A01") && subStage.equals("A0102")) {
                        myCustomHolder.tv1.setVisibility(View.GONE);
                    }
                } else if ("8".equals(bean.getCustomerType()) || "10".equals(bean.getCustomerType()) || "11".equals(bean.getCustomerType()) || "18".equals(bean.getCustomerType())) {
                    myCustomHolder.tv1.setVisibility(View.GONE);
                } else if ("19".equals(bean.getCustomerType())) {// 待送货
                    // Type 19 overrides whatever category text was set just above.
                    myCustomHolder.tvStatus.setText("待送货");
                }

            } else {
                // Outside the SF API the ordering button starts visible. Each category branch
                // below hides tv1 and the after-sale button and shows task and follow. The first
                // category pair hides progress, the next pair and after-sales show it, and any
                // other category hides both ordering and progress.
                myCustomHolder.txt_goXiadan.setVisibility(View.VISIBLE);
                if (custType != null) {
                    myCustomHolder.tvStatus.setText(custType);
                    if (custType.equals("潜在客户") || custType.equals("意向客户")) {
                        myCustomHolder.txt_goXiadan.setVisibility(View.VISIBLE);
                        myCustomHolder.tv3.setVisibility(View.VISIBLE);
                        myCustomHolder.tv4.setVisibility(View.VISIBLE);
                        myCustomHolder.tv1.setVisibility(View.GONE);

                        myCustomHolder.tv2.setVisibility(View.GONE);
                        myCustomHolder.txt_goAfterSale.setVisibility(View.GONE);
                    } else if (custType.equals("成交客户") || custType.equals("待交付客户")) {
                        myCustomHolder.txt_goXiadan.setVisibility(View.VISIBLE);
                        myCustomHolder.tv3.setVisibility(View.VISIBLE);
                        myCustomHolder.tv4.setVisibility(View.VISIBLE);
                        myCustomHolder.tv1.setVisibility(View.GONE);

                        myCustomHolder.tv2.setVisibility(View.VISIBLE);
                        myCustomHolder.txt_goAfterSale.setVisibility(View.GONE);
                    } else if (custType.equals("售后客户")) {
                        myCustomHolder.txt_goXiadan.setVisibility(View.VISIBLE);
                        myCustomHolder.tv3.setVisibility(View.VISIBLE);
                        myCustomHolder.tv4.setVisibility(View.VISIBLE);
                        myCustomHolder.tv1.setVisibility(View.GONE);

                        myCustomHolder.tv2.setVisibility(View.VISIBLE);
                        myCustomHolder.txt_goAfterSale.setVisibility(View.GONE);
                    } else {
                        myCustomHolder.txt_goXiadan.setVisibility(View.GONE);
                        myCustomHolder.tv3.setVisibility(View.VISIBLE);
                        myCustomHolder.tv4.setVisibility(View.VISIBLE);
                        myCustomHolder.tv1.setVisibility(View.GONE);

                        myCustomHolder.tv2.setVisibility(View.GONE);
                        myCustomHolder.txt_goAfterSale.setVisibility(View.GONE);
                    }
                }
            }

            //是经销商的处理方法
            if (EnumeUtils.getCurrentRole() == 3) {
                myCustomHolder.tv2.setBackground(context.getDrawable(R.drawable.bg_round_orange_btn));
                myCustomHolder.tv4.setBackground(context.getDrawable(R.drawable.btn_red));
                myCustomHolder.tv4.setTextColor(Color.parseColor("#ffffff"));
                myCustomHolder.tv1.setVisibility(View.GONE);
                myCustomHolder.tv3.setVisibility(View.GONE);
                myCustomHolder.tv4.setVisibility("10".equals(bean.getCustomerType()) ? View.VISIBLE : View.GONE);
                // Progress stays hidden for the two listed categories and shows for every other, a
                // null category included.
                if ("公海客户".equals(custType)
                        || "潜在客户".equals(custType)) {
                    myCustomHolder.tv2.setVisibility(View.GONE);
                } else {
                    myCustomHolder.tv2.setVisibility(View.VISIBLE);
                }
                // When a step was found, tv4 is narrowed further: it shows only for type 10 with
                // step state 0 or -1. "扣货款" relabels it "付款", "转工厂" and "确认报价" keep their own
                // name, and any other step hides it. Example: type 10 with the current step "转工厂"
                // at status 0 shows "转工厂".
                if (!TextUtils.isEmpty(stepBean.getName())) {//流程判断之后在判断
                    myCustomHolder.tv4.setVisibility("10".equals(bean.getCustomerType()) && (stepBean.getState() == 0 || stepBean.getState() == -1) ? View.VISIBLE : View.GONE);
                    if (stepBean.getName().equals("扣货款")) {
                        myCustomHolder.tv4.setText("付款");
                    } else if (stepBean.getName().equals("转工厂") || stepBean.getName().equals("确认报价")) {
                        myCustomHolder.tv4.setText(stepBean.getName());
                    } else {
                        myCustomHolder.tv4.setVisibility(View.GONE);
                    }
                }
                // The receive-goods button is always hidden for this role, and the package-count
                // text follows it.
                myCustomHolder.tvReGood.setVisibility(View.GONE);
                myCustomHolder.tvRePackageNumber.setVisibility(myCustomHolder.tvReGood.getVisibility());
            } else {
                myCustomHolder.tv2.setBackground(context.getDrawable(R.drawable.btn_red));
                myCustomHolder.tv4.setBackground(context.getDrawable(R.drawable.btn_orange));
                myCustomHolder.tv4.setTextColor(Color.parseColor("#fe8224"));
                // Hidden first so that only the type 11 case below can show it.
                myCustomHolder.tvReGood.setVisibility(View.GONE);//隐藏按钮
                myCustomHolder.tvRePackageNumber.setVisibility(myCustomHolder.tvReGood.getVisibility());
                if ("11".equals(bean.getCustomerType())) {
                    // Receive-goods and the package count appear only when the current step has
                    // state 0 and its name contains "收货".
                    if (stepBean.getState() == 0 && stepBean.getName().contains("收货")) {
                        myCustomHolder.tvReGood.setVisibility(View.VISIBLE);
                        myCustomHolder.tvRePackageNumber.setVisibility(myCustomHolder.tvReGood.getVisibility());
                    }
                } else {
                    myCustomHolder.tvReGood.setVisibility(View.GONE);
                    myCustomHolder.tvRePackageNumber.setVisibility(myCustomHolder.tvReGood.getVisibility());
                }
            }

            // The bean's creation date string is read with the yyyy-MM-dd HH:mm pattern and shown
            // as a relative time followed by "登记".
            myCustomHolder.txtCDate.setText(TimeUtils.fromCompareToMoment(bean.getcDate(), "yyyy-MM-dd HH:mm") + " 登记");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden when the wish-goods count is 0.
        myCustomHolder.img_wishList.setVisibility(bean.getWishGoodsCount()==0?View.GONE:View.VISIBLE);
        // The click handler is replaced on every bind, so it always captures the bean of the row
        // now shown.
        myCustomHolder.img_wishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relative wish-order path for this customer is turned into a full page
                // address by DataTools. The bean is stored as JSON under the Hawk key
                // isFromMyCustom before the web page opens, with the customer name in the title.
                String wishListUrl = "/wishOrder?customerId=" + bean.getCustomerId();
                String url = DataTools.getH5Url(wishListUrl);
                Hawk.put("isFromMyCustom",new Gson().toJson(bean));
                WebActivity.start(context, url, bean.getCustomerName() + "-心愿单");
            }
        });
        // Set on every bind, so a recycled holder never keeps the previous row's state.
        if(isCrm4){
            myCustomHolder.tv_full_house_budget.setVisibility(View.VISIBLE);
        }else{
            myCustomHolder.tv_full_house_budget.setVisibility(View.GONE);
        }
    }

    /**
     * 转工厂
     *
     * @param bean
     */
    public void turnToFacAction(final CustomBean.DataBean.ListBean bean) {
        // Shows the loading dialog, then asks the server whether this order needs an engineer. If
        // data is 1, the dealer factory screen opens; otherwise turnToFac submits the move
        // directly and its callback closes the dialog. Every other path here closes the dialog
        // itself.
        final MyCustomerActivity activity = (MyCustomerActivity) context;
        activity.showLoadingDialog();
        Request.getNeedEngineer(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, JSONObject response) {
                try {
                    // msgcode 0 means the query worked, and data then holds the answer; any other
                    // msgcode shows the server's data text as a toast.
                    if (response.getInt("msgcode") == 0) {
                        if (response.getInt("data") == 1) {
                            activity.closeLoadingDialog();
                            Intent itDoor = new Intent();
                            // The extras tell the factory screen the caller, the order type and
                            // the order id, passed as a string.
                            itDoor.putExtra("class", "MyCustomerActivity");
                            itDoor.putExtra("sfimOrdType", bean.getSfimOrdType());
                            itDoor.putExtra("orderId", String.valueOf(bean.getOrdID()));
                            DealerTurnFactoryActivity.startTActivity(context, itDoor);
                        } else {
                            turnToFac(String.valueOf(bean.getOrdID()));
                        }
                    } else {
                        activity.closeLoadingDialog();
                        MyToast.showToast(context, response.getString("data"));
                    }
                } catch (JSONException e) {
                    activity.closeLoadingDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                activity.closeLoadingDialog();
                // A toast appears only when the failure text is non-null and not blank.
                String strFailText = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
                if (strFailText != null && !strFailText.trim().equals("")) {
                    MyToast.showToast(context, strFailText);
                }
            }
        }, String.valueOf(bean.getOrdID()));

    }

    /**
     * Sends the move request for the order id and closes the loading dialog left open by
     * turnToFacAction before reading the result. On msgcode 0 it reports success and asks the
     * activity to reload; otherwise it shows the server's data text.
     */
    private void turnToFac(String ordId) {
        Request.requestTurnFactory(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, JSONObject response) {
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
            public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ((MyCustomerActivity) context).closeLoadingDialog();
                String strFailText = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
                if (strFailText != null && !strFailText.trim().equals("")) {
                    MyToast.showToast(context, strFailText);
                }

            }
        }, ordId);

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    /**
     * Views are filled by ButterKnife.bind before any click handler is attached. Each click
     * reports getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when the holder has no
     * current adapter position, so listeners must accept that value.
     */
    public class MyCustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.iv_profile)
        ImageView ivProfile;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_location)
        ImageView ivLocation;

        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_status)
        TextView tvStatus;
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

        @BindView(R.id.tv1)
        TextView tv1;    // 派工
        @BindView(R.id.tvfUploadContract)
        TextView tvfUploadContract;    // 上传合同

        @BindView(R.id.tv2)
        TextView tv2;    // 成交进度
        @BindView(R.id.tv3)
        TextView tv3;    // 添加任务
        @BindView(R.id.tv4)
        TextView tv4;    // 添加跟进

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

        @BindView(R.id.txt_goXiadan)
        TextView txt_goXiadan;

        @BindView(R.id.txt_goAfterSale)
        TextView txt_goAfterSale;
        @BindView(R.id.tvfPcOrCrm)
        TextView tvfPcOrCrm;
        @BindView(R.id.txtCDate)
        TextView txtCDate;
        @BindView(R.id.tv_reGood)
        TextView tvReGood;
        @BindView(R.id.tv_rePackageNumber)
        TextView tvRePackageNumber;
        @BindView(R.id.tv_generate_delivery_note)
        TextView tvf_generate_delivery_note;
        @BindView(R.id.tvf_more)
        TextView tvf_more;
        @BindView(R.id.img_wishList)
        ImageView img_wishList;
        @BindView(R.id.tv_full_house_budget)
        TextView tv_full_house_budget;

        /**
         * The same object as the constructor parameter that the click handlers capture.
         */
        private OnItemClick listener;

        public MyCustomViewHolder(View view, final OnItemClick listener) {
            super(view);
            // Must run before the setOnClickListener calls below, since until bind the view fields
            // are null.
            ButterKnife.bind(this, view);
            this.listener = listener;
            // 下单
            txt_goXiadan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, every click in this holder does nothing.
                    if (listener != null) {
                        listener.onGoXiaDan(getAdapterPosition());
                    }
                }
            });

            // 派工
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAssignProcess(getAdapterPosition());
                    }
                }
            });
            // 上传合同
            tvfUploadContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUploadContract(getAdapterPosition());
                    }
                }
            });
            // 流程
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDealProcess(getAdapterPosition());
                    }
                }
            });

            // 添加任务
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddTaskClick(getAdapterPosition());
                    }
                }
            });
            // 添加跟进
            tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddFollowClick(getAdapterPosition(), view);
                    }
                }
            });

            // 售后
            txt_goAfterSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onGoAfterSaleClick(getAdapterPosition());
                    }
                }
            });

            // item跳转详情
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

            // 点击头像
            ivProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onIvProfileClick(getAdapterPosition());
                    }
                }
            });
            // 点击地址
            tvLocation.setOnClickListener(new View.OnClickListener() {
                // The address text and the address icon report the same callback.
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
            //收货
            tvReGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeliveryAction(getAdapterPosition());
                    }
                }
            });
            //生产出货
            tvf_generate_delivery_note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onGenerateDeliveryNote(getAdapterPosition());
                    }
                }
            });

            // 全屋预算
            tv_full_house_budget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFullHouseBudget(getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface OnItemClick {
        void onItemClick(int position);//item 点击跳转

        void onIvProfileClick(int position);//点击头像

        void onLocationClick(int position);//地址详情

        void onGoXiaDan(int position);//下单

        void onAssignProcess(int position);//派工

        void onDealProcess(int position);//流程

        void onAddTaskClick(int position);

        void onAddFollowClick(int position, View view);

        void onUploadContract(int position);

        void onGoAfterSaleClick(int position);

        // 送货/收货
        void onDeliveryAction(int position);

        // 生成出货单
        void onGenerateDeliveryNote(int position);

        // 全屋预算
        void onFullHouseBudget(int position);
    }

    /**
     * Shared by both dialog methods; each button handler dismisses whichever dialog was stored
     * most recently.
     */
    Dialog dialog;

    /**
     * finshState true opens the dealer finish screen at once. Otherwise, if ifctrord is "1", a
     * dialog asks the user to recharge the row's full facallamt in mode 1. Else needpayamt is
     * parsed: a positive shortfall goes to showBalance, and zero or less only shows errorString as
     * a toast.
     */
    public void payMoneyFinsh(final CustomBean.DataBean.ListBean bean, Boolean finshState, DealerPayBean dealerPayBean, String errorString) {
        final DealerPayBean scanCodeBean = dealerPayBean;
        if (!finshState) {
            if (scanCodeBean.getIfctrord().equals("1")) {//给个提示，跳转到充值页面
                // The amount is shown to two decimals, so 1234.5 becomes "￥1234.50".
                String price = "￥" + String.format("%.2f", bean.getFacallamt());
                price = "本订单为专款专用，请充值金额 \n " + price;
                dialog = CustomDialog.getNormalDialog(context, "提示",
                        price, "去充值", "", R.color.orange, 0,
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick(View v) {
                                dialog.dismiss();
                                DealerRechargeActivity.startTActivity(context, bean, 1, bean.getFacallamt());
                            }
                        });
                dialog.show();
            } else {
                double needBalance = Double.parseDouble(scanCodeBean.getNeedpayamt());
                if (needBalance > 0) {
                    showBalance(needBalance, bean);
                } else {
                    ToastUtil.show(context, errorString);
                }
            }
        } else {
            DealerPayFinshActivity.startTActivity(context, 2, 3, 0.0, bean);
        }
    }

    /**
     * 余额不足提示
     */
    public void showBalance(final double needBalance, final CustomBean.DataBean.ListBean bean) {
        // The current balance is derived as facallamt minus the shortfall: facallamt 500 and
        // needBalance 120 read as balance ￥380.00 and ￥120.00 still to pay. The button dismisses
        // the dialog and opens recharge with 0 and the shortfall.
        String price = "您的余额不足，请充值！\n当前余额：￥" + String.format("%.2f", (bean.getFacallamt() - needBalance)) + " \n还需充值：￥" + String.format("%.2f", needBalance);
        dialog = CustomDialog.getNormalDialog(context, "提示",
                price, "去充值", "", R.color.orange, 0,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(View v) {
                        dialog.dismiss();
                        DealerRechargeActivity.startTActivity(context, bean, 0, needBalance);
                    }
                });
        dialog.show();
    }
}
