package velmerex.crm3.activity.sales_moudel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OperationUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.activity.fastdelivery.FastCheckDlvNoteActivity;
import velmerex.crm3.activity.fastdelivery.FastGenDlvNoteActivity;
import velmerex.crm3.activity.goodsapply.GoodsApplyFillinActivity;
import velmerex.crm3.activity.goodsapply.GoodsApplyManualActivity;
import velmerex.crm3.adapter.PeiTaoHaosAdpter;
import velmerex.crm3.adapter.ReceivablesSubAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.PeiTaoHaoEntity;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.ReceivablesSubEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.bean.fastdelivery.FastDlvNoteBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.sales_moudel.GoodsApplyPresenter;
import velmerex.crm3.presenter.sales_moudel.IGoodsApplyView;
import velmerex.crm3.presenter.sales_moudel.IReceivablesView;
import velmerex.crm3.presenter.sales_moudel.ReceivablesPresenter;
import velmerex.crm3.presenter.sales_moudel.SalesMoudelUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.EditDealerChoiseShopView;
import velmerex.crm4.collection.activity.Crm4AddAReceiptActivity;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.print.PrintServiceTool;

/**
 * Acts as the adapter callback for order rows (onClickItem, submitApply, modifyApply) and as the
 * view for two presenters: the receivables presenter for loading, approving, cancelling and
 * delivery notes, and the goods-apply presenter for goods applications. Several interface methods
 * have empty bodies because this screen handles only one order.
 */
public class ReceivablesDetailActivity extends BaseActivity<ReceivablesPresenter> implements ReceivablesSubAdpter.AdapterBack, IReceivablesView, IGoodsApplyView {
    /**
     * Set to true whenever an action leaves this screen for another one, and reset to false in
     * initViews. It is public and static so it can be read without an instance; this class only
     * writes it.
     */
    public static boolean isNeedRefreshList;

    @BindView(R.id.rv_peitaos)
    RecyclerView rv_peitaos;
    /**
     * Shown only when the loaded order has a non-empty getcOrdNo(); initData decides this.
     */
    @BindView(R.id.ll_marketplace_code)
    LinearLayout ll_marketplace_code;//所属零售单表号的layout
    @BindView(R.id.tv_marketplace_code)
    TextView tv_marketplace_code;//所属零售单表号
    @BindView(R.id.txtTitle_ZuoY)
    TextView txtTitle_ZuoY;
    /**
     * Visibility is set in initData from the Hawk values "mCode" and "COP_IfUseSuiteNO", not from
     * the order data.
     */
    @BindView(R.id.llf_suitno)
    LinearLayout llf_suitno;//套号展示
    @BindView(R.id.txt_orderno)
    TextView txt_orderno;//订单号
    @BindView(R.id.txt_orderstate)
    TextView txt_orderstate;//订单状态
    @BindView(R.id.txt_customer)
    TextView txt_customer;//客户资料
    @BindView(R.id.txt_customerphone)
    TextView txt_customerphone;//客户资料
    @BindView(R.id.txt_customeradress)
    TextView txt_customeradress;//客户资料
    @BindView(R.id.img_huaxiang)
    ImageView img_huaxiang;//客户资料
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txt_num)
    TextView txt_num;//件数
    @BindView(R.id.txt_price)
    TextView txt_price;//总价
    @BindView(R.id.edt_breakAmt)
    TextView edt_breakAmt;//已优惠
    @BindView(R.id.tv_allamt_b)
    TextView tv_allamt_b;//总额
    @BindView(R.id.tv_discount_whole)
    TextView tv_discount_whole;//整单折扣率
    @BindView(R.id.txt_yingshouAmt)
    TextView txt_yingshouAmt;//应收总额
    @BindView(R.id.txt_hintbarinfo)
    TextView txt_hintbarinfo;
    @BindView(R.id.txt_lookshoukuan)
    TextView txt_lookshoukuan;//查看收款
    @BindView(R.id.rv_orderDetail)
    RecyclerView rv_orderDetail;
    @BindView(R.id.btn_qushoukuan)
    Button btn_qushoukuan;//去收款
    @BindView(R.id.btn_turn_askgoods)
    Button btn_turn_askgoods;//提要货
    @BindView(R.id.btn_quxiaodingdan)
    Button btn_quxiaodingdan;//取消
    @BindView(R.id.btn_dingdangenzong)
    Button btn_dingdangenzong;//订单跟踪
    @BindView(R.id.btn_shouhouxiangqing)
    Button btn_shouhouxiangqing;//售后详情
    /**
     * Text switches between "审核" and "反审核"; it is visible only for statuses 7 and 8 when
     * getIfShowSH() returns 1, either from the CRM4 switch in initData or from the receivestate
     * check after loading.
     */
    @BindView(R.id.btn_approve)
    Button btn_approve;//订单状态操作按钮
    /*底部操作按钮*/

    @BindView(R.id.edt_remark)
    TextView edt_remark;//备注
    @BindView(R.id.edt_fifaddtax)
    TextView edt_fifaddtax;//增值税
    @BindView(R.id.edt_ffare)
    TextView edt_ffare;//费用
    @BindView(R.id.txt_selected)
    TextView txt_selected;//选择税率
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    /**
     * Visible only outside CRM4 mode, for statuses 2 and 3, when Hawk "CRM_FastDlv" trims to "1"
     * and AppCrmVersions.isCanUse(0, 1.7) passes.
     */
    @BindView(R.id.btn_gen_delvnote)
    Button btn_gen_delvnote;

    @BindView(R.id.btn_check_delvnote)
    Button btn_check_delvnote;

    /**
     * Visible outside CRM4 mode when EditDealerChoiseShopView.isCanUse() is true;
     * setOrderDetailDatas fills the shop and guide names only while this row is visible.
     */
    @BindView(R.id.ll_shop_guide)
    LinearLayout ll_shop_guide;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_guide_name)
    TextView tv_guide_name;
    /**
     * Bound as a TextView; hidden when the 1.6 version check fails or the order is cancelled
     * (orderType 5).
     */
    @BindView(R.id.btn_print)
    TextView btn_print;


    /**
     * Single-column layout for the order item list; initData creates a new one on each load.
     */
    GridLayoutManager manager;
    /**
     * Single-column layout for the suite-number list; setOrderDetailDatas creates a new one on
     * each load.
     */
    GridLayoutManager manageR;
    /**
     * Rebuilt on each successful load with one entry per order item, in item order.
     */
    List<PeiTaoHaoEntity> peitaohaoList;
    PeiTaoHaosAdpter peitaohaosAdpter;

    @Override
    protected int attachLayoutRes() {
        // Fresco is initialised here, each time this layout id is requested, before the layout id
        // is handed back.
        Fresco.initialize(this);
        return R.layout.activity_receivablesdetail;
    }

    /**
     * Self reference used by anonymous listeners and utility calls; it is null until initViews
     * runs.
     */
    private ReceivablesDetailActivity mActivity;

    /**
     * Order id from the launching intent; every reload, including onRestart and the empty-view
     * retry, uses it.
     */
    String ordid = "";
    /**
     * Order number, empty until the first successful load; the collect, cancel and track actions
     * pass it on.
     */
    String ordno = "";
    /**
     * Created in initPresenter; every receivables presenter call in this class goes through this
     * field.
     */
    ReceivablesPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new ReceivablesPresenter(this, this);
    }

    /**
     * Starts as the "orderType" extra (0 if missing) and is then replaced on each load by the
     * parsed getOrderStatus(); afterApproveSalesOrder flips it between 7 and 8. initData branches
     * on it.
     */
    private int orderType;

    @Override
    protected void initViews() {
        // The title's right button reads "重绑打印机" only when AppCrmVersions.isCanUse(1.6, 1.6)
        // passes, otherwise it has empty text; tapping it starts the camera-permission and QR-scan
        // path for binding a printer.
        setHead(true, "订单详情", AppCrmVersions.isCanUse(1.6, 1.6) ? "重绑打印机" : "");
        isCrm4 = AppInscape.getInstance().isCrm4();
        mActivity = this;
        // Cleared on every new screen so a stale true from an earlier order doesn't carry over.
        isNeedRefreshList = false;
        // Underlines the "查看收款" link text by setting the paint flag directly.
        txt_lookshoukuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        ordid = getIntent().getStringExtra("ordid");
        // A missing extra gives 0, which falls into the default branch of both switches in
        // initData until the server status arrives.
        orderType = getIntent().getIntExtra("orderType", 0);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        showLoadingDialog();
        // Clearing detailEntity makes the null-guarded click handlers ignore taps until the new
        // response sets it again.
        detailEntity = null;
        presenter.getOrdDetail(ordid);
    }

    /**
     * Created in initData, so each load replaces it; onActivityResult refreshes the current
     * instance after a goods-apply edit.
     */
    ReceivablesSubAdpter adpter;

    /**
     * Needs detailEntity to be set, since its first step reads getIfPur() and later steps read
     * several fields without checks. It is called from setOrderDetailDatas after detailEntity is
     * stored and from afterApproveSalesOrder before the reload clears it. Only visibility, state
     * text and empty list wiring are set here; the texts and rows come afterwards in
     * setOrderDetailDatas.
     */
    private void initData() {

        // Purchase flag; in CRM4 status 8 only the value "1" shows the turn-to-ask-goods button,
        // and it must not be null there.
        String ifPur = detailEntity.getIfPur();
        // 已取消的订单不显示去收款
        boolean showCollect = true;
        // CRM4 mode hides the approve button first, so only statuses 7 and 8 can show it again.
        // The collect button is not set in this switch; its visibility is settled after both
        // branches.
        if (AppInscape.getInstance().isCrm4()) {
            btn_approve.setVisibility(View.GONE);
            switch (orderType) {
                // Status 3 shows the raw delivery state string returned by the server, without the
                // mapping used outside CRM4 mode.
                case 3:
                    //提要货
                    btn_turn_askgoods.setVisibility(View.GONE);
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText(detailEntity.getOrdDeliverState());
                    break;
                case 4:
                    //提要货
                    btn_turn_askgoods.setVisibility(View.GONE);
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("已完成");
                    break;
                // Cancelled: showCollect becomes false, so the later receivestate check keeps the
                // collect button hidden.
                case 5:
                    //提要货
                    btn_turn_askgoods.setVisibility(View.GONE);
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("已取消");
                    showCollect = false;
                    break;
                case 6:
                    //提要货
                    btn_turn_askgoods.setVisibility(View.GONE);
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.GONE);
                    btn_shouhouxiangqing.setVisibility(View.VISIBLE);
                    txt_orderstate.setText("待售后");
                    break;
                // Pending approval: the approve button reads "审核" and shows only when
                // getIfShowSH() is 1, and cancelling is allowed.
                case 7:
                    //正常订单状态
                    if (detailEntity.getIfShowSH() == 1) {
                        btn_approve.setVisibility(View.VISIBLE);
                    } else {
                        btn_approve.setVisibility(View.GONE);
                    }
                    btn_approve.setText("审核");
                    //提要货
                    btn_turn_askgoods.setVisibility(View.GONE);
                    btn_quxiaodingdan.setVisibility(View.VISIBLE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("待审核");
                    break;
                // Approved: the same button becomes "反审核", and turn-to-ask-goods shows only when
                // ifPur is "1".
                case 8:
                    //正常订单状态
                    if (detailEntity.getIfShowSH() == 1) {
                        btn_approve.setVisibility(View.VISIBLE);
                    } else {
                        btn_approve.setVisibility(View.GONE);
                    }
                    btn_approve.setText("反审核");
                    //提要货
                    if (ifPur.equals("1")) {
                        btn_turn_askgoods.setVisibility(View.VISIBLE);
                    } else {
                        btn_turn_askgoods.setVisibility(View.GONE);
                    }
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("待要货");
                    break;
                // Any other status hides every action button and still shows "待审核" as the state
                // text.
                default:
                    btn_approve.setVisibility(View.GONE);
                    //提要货
                    btn_turn_askgoods.setVisibility(View.GONE);
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.GONE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("待审核");
                    break;
            }
        } else {
            //操作按钮
            btn_approve.setVisibility(View.GONE);
            // Outside CRM4 mode the approve button is always hidden here; setOrderDetailDatas may
            // show it again for receivestate "7" or "8".
            switch (orderType) {
                // Pending collection: cancel, collect and tracking show; the
                // generate-delivery-note button depends on the fast-delivery setting and on
                // getIfdeliverable().
                case 2:
                    btn_quxiaodingdan.setVisibility(View.VISIBLE);
                    btn_qushoukuan.setVisibility(View.VISIBLE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("待收款");
                    // 快捷送货单功能
                    if (Hawk.get("CRM_FastDlv", "").trim().equals("1") && AppCrmVersions.isCanUse(0, 1.7)) {
                        // With fast delivery on, any getIfdeliverable() value other than "0" shows
                        // the button; "0" hides it.
                        if (!detailEntity.getIfdeliverable().equals("0")) {
                            btn_gen_delvnote.setVisibility(View.VISIBLE);
                        } else {
                            btn_gen_delvnote.setVisibility(View.GONE);
                        }
                    } else {
                        btn_gen_delvnote.setVisibility(View.GONE);
                    }

                    break;
                case 3:
                    //正常订单状态
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_qushoukuan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    // The raw state is set first, then replaced by "等待送货" whenever the state is
                    // non-null, so states with no mapping below end up as "等待送货".
                    txt_orderstate.setText(detailEntity.getOrdDeliverState());
                    // 快捷送货单功能
                    if (detailEntity.getOrdDeliverState() != null) {
                        txt_orderstate.setText("等待送货");
                        // With fast delivery on, "0" offers only generating, "4" offers only
                        // checking, "2" offers both and "3" offers only checking. For example,
                        // state "2" reads "部分送货完工" with both buttons visible. State "1" keeps
                        // "等待送货" and leaves both buttons as they were.
                        if (Hawk.get("CRM_FastDlv", "").trim().equals("1") && AppCrmVersions.isCanUse(0, 1.7)) {
                            if (detailEntity.getOrdDeliverState().equals("0")) {
                                txt_orderstate.setText("等待送货");
                                btn_gen_delvnote.setVisibility(View.VISIBLE);
                                btn_check_delvnote.setVisibility(View.GONE);
                            } else if (detailEntity.getOrdDeliverState().equals("4")) {
                                txt_orderstate.setText("已完工");
                                // Only this branch changes the state text colour.
                                txt_orderstate.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                                btn_gen_delvnote.setVisibility(View.GONE);
                                btn_check_delvnote.setVisibility(View.VISIBLE);
                            } else if (detailEntity.getOrdDeliverState().equals("2")) {
                                txt_orderstate.setText("部分送货完工");
                                btn_gen_delvnote.setVisibility(View.VISIBLE);
                                btn_check_delvnote.setVisibility(View.VISIBLE);
                            } else if (detailEntity.getOrdDeliverState().equals("3")) {
                                txt_orderstate.setText("待送货完工");
                                btn_gen_delvnote.setVisibility(View.GONE);
                                btn_check_delvnote.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (detailEntity.getOrdDeliverState().equals("0")) {
                                txt_orderstate.setText("等待送货");
                            } else if (detailEntity.getOrdDeliverState().equals("1")) {
                                txt_orderstate.setText("已送货");
                            } else if (detailEntity.getOrdDeliverState().equals("2")) {
                                txt_orderstate.setText("部分送货");
                            }
                        }
                    }
                    break;
                case 4:
                    //正常订单状态
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_qushoukuan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("已完成");
                    break;
                case 5:
                    //正常订单状态
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_qushoukuan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.VISIBLE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    txt_orderstate.setText("已取消");
                    showCollect = false;
                    break;
                case 6:
                    //正常订单状态
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_qushoukuan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.GONE);
                    btn_shouhouxiangqing.setVisibility(View.VISIBLE);
                    txt_orderstate.setText("待售后");
                    break;
                // Unknown statuses hide the buttons but leave the state text unchanged.
                default:
                    btn_quxiaodingdan.setVisibility(View.GONE);
                    btn_qushoukuan.setVisibility(View.GONE);
                    btn_dingdangenzong.setVisibility(View.GONE);
                    btn_shouhouxiangqing.setVisibility(View.GONE);
                    break;
            }

            // 展示店员码
            if (EditDealerChoiseShopView.isCanUse()) {
                ll_shop_guide.setVisibility(View.VISIBLE);
            } else {
                ll_shop_guide.setVisibility(View.GONE);
            }
        }
        // This step decides the collect button for both modes and overrides what the switches set:
        // receivestate "1" always hides it, otherwise it is hidden only when showCollect is false
        // (status 5). For example, outside CRM4 mode, status 4 with receivestate "0" ends up with
        // the button visible.
        if (detailEntity.getReceivestate().equals("1")) {
            btn_qushoukuan.setVisibility(View.GONE);
        } else {
            if (!showCollect) {
                btn_qushoukuan.setVisibility(View.GONE);
            } else {
                btn_qushoukuan.setVisibility(View.VISIBLE);
            }
        }

        // The item list gets a new adapter over an empty list here; setOrderDetailDatas then swaps
        // in the real items through notifyDataSetChanged(list, ordNo).
        manager = new GridLayoutManager(this, 1);
        rv_orderDetail.setLayoutManager(manager);
        detailList = new ArrayList<>();
        adpter = new ReceivablesSubAdpter(this, detailList, this);
        // A parent id of -1 is passed to the adapter and later comes back in the submitApply and
        // modifyApply callbacks.
        adpter.setParentId(-1);
        rv_orderDetail.setAdapter(adpter);
        // Scrolls back to the top after 200 ms, so the jump happens once the newly filled content
        // has been laid out rather than before.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_BACKWARD);
            }
        }, 200);

        // A case-insensitive "zuoy" in the Hawk "mCode" shows both the extra title and the suite
        // list. Otherwise a "cbd" code hides the suite list, and failing that it shows only when
        // "COP_IfUseSuiteNO" is "1".
        isZouYou = Hawk.get("mCode", "").toLowerCase().contains("zuoy");
        if (isZouYou) {
            txtTitle_ZuoY.setVisibility(View.VISIBLE);
            llf_suitno.setVisibility(View.VISIBLE);
        } else {
            if (Hawk.get("mCode", "").toLowerCase().contains("cbd")) {//按企业设置将套号隐藏
                llf_suitno.setVisibility(View.GONE);
            } else if (Hawk.get("COP_IfUseSuiteNO", "").equals("1")) {
                llf_suitno.setVisibility(View.VISIBLE);
            } else {
                llf_suitno.setVisibility(View.GONE);
            }
            txtTitle_ZuoY.setVisibility(View.GONE);
        }
        // The marketplace row shows only when getcOrdNo() is non-empty.
        if (detailEntity == null || detailEntity.getcOrdNo().equals("")) {
            ll_marketplace_code.setVisibility(View.GONE);
        } else {
            ll_marketplace_code.setVisibility(View.VISIBLE);
        }
        // Hidden when the 1.6 version check fails or the order is cancelled; otherwise visible in
        // both modes.
        btn_print.setVisibility(!AppCrmVersions.isCanUse(1.6, 1.6) || orderType == 5 ? View.GONE : View.VISIBLE);
    }

    /**
     * Computed from Hawk "mCode" on each initData run.
     */
    boolean isZouYou = false;

    /**
     * Reloads when the user comes back from another screen, so changes made there (collection,
     * cancel, delivery notes) appear. Unlike updateViews it shows no loading dialog and keeps the
     * old detailEntity until the response arrives.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getOrdDetail(ordid);
    }

    /**
     * Set once in initViews; other checks in this class call AppInscape directly instead of
     * reading this field.
     */
    private boolean isCrm4 = false;

    /**
     * Last successful response list; the turn-to-ask-goods action reads the order id from its
     * first element.
     */
    List<ReceivablesEntity> list;

    @Override
    public void setOrderDetailDatas(boolean isSuccess, List<ReceivablesEntity> orderDetail, String message) {
        hideQMTipLoading();
        if (isSuccess) {
            list = orderDetail;
            // Only the first element is used; any further entities in the list are ignored.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                emptyView.hide();
                detailEntity = orderDetail.get(0);
                // The server status replaces the launch value, so the button logic follows the
                // current state; a non-numeric status would throw NumberFormatException.
                orderType = Integer.parseInt(orderDetail.get(0).getOrderStatus());
                ordno = detailEntity.getOrdNo();
                // initData must run before the code below, because it creates the item adapter
                // refreshed later and sets the shop-guide visibility that is checked just after.
                initData();
                txt_orderno.setText(ordno);
                String customer = detailEntity.getCustomerName();
                // A non-empty building name is put in front of the customer name, as in "B" and
                // "C" giving "B-C"; the same rule is repeated for delivery notes.
                if (!detailEntity.getBuildName().equals("")) {
                    customer = detailEntity.getBuildName() + "-" + customer;
                }
                txt_customer.setText(customer);
                txt_customerphone.setText(detailEntity.getPhone());
                txt_customeradress.setText(detailEntity.getAddress());

                // 展示店员
                if (ll_shop_guide.getVisibility() == View.VISIBLE && !detailEntity.getFsname().equals("")) {
                    tv_shop_name.setText(detailEntity.getFsname());
                    tv_guide_name.setText(detailEntity.getFnavusrname());
                }

                /*套号*/
                peitaohaoList = new ArrayList<>();

                // 总的商品数量
                int num=0;
                // These start as totals summed from the items and are replaced by the server
                // totals when those are positive.
                Double allAmt = 0.0, afterAllAmt = 0.0, allRate = 0.0;
                // For each item: num adds the quantity, allAmt adds getUpBfDis() × quantity and
                // afterAllAmt adds getUp() × quantity, with an empty quantity counted as 0. For
                // example, quantities "2" and "" with prices 100 before and 90 after give num 2,
                // allAmt 200 and afterAllAmt 180. Quantities must be whole-number text and prices
                // must parse as doubles.
                for (int i = 0; i < detailEntity.getOrditem().size(); i++) {
                    ReceivablesSubEntity entity = detailEntity.getOrditem().get(i);
                    num =num +  Integer.parseInt(entity.getQty().equals("") ? "0" : entity.getQty());
                    allAmt = allAmt + Double.valueOf(entity.getUpBfDis()) * Integer.parseInt(entity.getQty().equals("") ? "0" : entity.getQty());
                    afterAllAmt = afterAllAmt + Double.valueOf(entity.getUp()) * Integer.parseInt(entity.getQty().equals("") ? "0" : entity.getQty());

                    PeiTaoHaoEntity peiTaoHaoEntity = new PeiTaoHaoEntity();
                    // Every entry gets cart id "0", since these rows come from a saved order
                    // rather than from a cart.
                    peiTaoHaoEntity.setFcartid(0 + "");
                    peiTaoHaoEntity.setPeitaohao((entity.getSuiteNo()));
                    peiTaoHaoEntity.setPinhao((entity.getGoodsCode()));
                    peiTaoHaoEntity.setPinming((entity.getGoodsName()));
                    // Marked as suite-managed ("1") whenever getSuiteNo() is non-null, even if the
                    // string is empty.
                    peiTaoHaoEntity.setfIfPeiTaoMng(entity.getSuiteNo() == null ? "0" : "1");
                    peiTaoHaoEntity.setfKitID(entity.getSaleKitID());
                    peiTaoHaoEntity.setfKitName(entity.getSaleKitName());
                    peitaohaoList.add(peiTaoHaoEntity);
                }

                //  总件数
                txt_num.setText(num+"");
                //  折前总金额
                allAmt = Double.parseDouble(detailEntity.getAllAmt()) > 0 ? Double.parseDouble(detailEntity.getAllAmt()) : allAmt;
                tv_allamt_b.setText("折前总金额：¥ " + OperationUtils.getExactStrNum(allAmt, 2));
                //  折后总金额
                txt_price.setText("¥ " + OperationUtils.getExactStrNum((afterAllAmt = Double.parseDouble(detailEntity.getAfterAllAmt()) > 0 ? Double.parseDouble(detailEntity.getAfterAllAmt()) : afterAllAmt), 2));
                //  折扣率
                // 默认折扣率，如果=0，自己算
                allRate = Double.parseDouble(detailEntity.getAllRate()) > 0 ? Double.parseDouble(detailEntity.getAllRate()) : (allAmt > 0 ? (afterAllAmt / allAmt) * 100.0 : 0.0);
                tv_discount_whole.setText("整单折扣率：" + OperationUtils.getExactStrNum(allRate, 2) + "%");

                //  已优惠
                edt_breakAmt.setText("¥ " + ComTools.big2(Double.parseDouble(detailEntity.getBreakAmt())));

                String str="";
                String unreceiveSum = detailEntity.getUnReceiveAmt();
                String yingshouSum = detailEntity.getReceivableAmt();
                String yishouSum = detailEntity.getReceivedAmt();
                // The server's three amounts are shown as the equation unreceived = receivable −
                // received, with each figure in an orange font tag. Html.fromHtml turns the tags
                // into coloured spans; nothing is computed here.
                str = "待收金额: <font color='#ff8321'>" + "¥ " + ComTools.big2(unreceiveSum) + "</font>" +
                        "  =  " +
                        "应收金额: <font color='#ff8321'>" + "¥ " + ComTools.big2(yingshouSum) + "</font>" +
                        "  -  " +
                        "已收金额: <font color='#ff8321'>" + "¥ " + ComTools.big2(yishouSum) + "</font>";

                txt_hintbarinfo.setText(Html.fromHtml(str));

                //显示订单详情
                detailList = orderDetail.get(0).getOrditem();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_orderDetail.getLayoutParams(); //取当前的布局参数

                // Gives the list an explicit height so that every row shows inside the ScrollView:
                // 110 dp per item plus the extra goods-apply height, with decoration mode on. For
                // example, three items, one of them goods type "6" with apply status "1", give
                // dp2px(330) + dp2px(35) + 20 px.
                linearParams.height = ComTools.dp2px(mActivity, 110) * detailList.size() + getGoodsApplyHeight(detailList, true);// 按商品数计算列表高度

                rv_orderDetail.setLayoutParams(linearParams);

                // The two-argument notifyDataSetChanged of the adapter also receives the order
                // number along with the rows.
                adpter.notifyDataSetChanged(detailList, detailEntity.getOrdNo());

                //金额部分显示
                edt_ffare.setText("¥ " + ComTools.big2(detailEntity.getFare()));
                // Tax name and remark go through ComTools.formatString rather than being set as
                // they are.
                txt_selected.setText(ComTools.formatString(detailEntity.getTaxName()));
                edt_fifaddtax.setText("¥ " + ComTools.big2(detailEntity.getTaxAmt()));
                txt_yingshouAmt.setText("¥ " + ComTools.big2(detailEntity.getReceivableAmt()));
                edt_remark.setText(ComTools.formatString(detailEntity.getRemark()));
                tv_marketplace_code.setText(detailEntity.getcOrdNo());//零售单表号

                // 显示套号
                manageR = new GridLayoutManager(this, 1);
                rv_peitaos.setLayoutManager(manageR);
                // A new suite adapter is built on each load over the freshly built peitaohaoList.
                peitaohaosAdpter = new PeiTaoHaosAdpter(this, peitaohaoList, true);
                rv_peitaos.setAdapter(peitaohaosAdpter);
                LinearLayout.LayoutParams linearParamPeitao = (LinearLayout.LayoutParams) rv_peitaos.getLayoutParams(); //取当前的布局参数

                // The height is 41 dp per suite entry; for example, four entries give dp2px(164).
                linearParamPeitao.height = ComTools.dp2px(this, peitaohaoList.size() * 41);// 按套号数计算列表高度

                rv_peitaos.setLayoutParams(linearParamPeitao);

                // Runs after initData and can override it: a receivestate of "7" or "8" sets the
                // approve label and, when getIfShowSH() is 1, shows the button in either mode.
                if (detailEntity.getReceivestate().equals("7") || detailEntity.getReceivestate().equals("8")) {
                    //审核状态
                    btn_approve.setText(detailEntity.getReceivestate().equals("7") ? "审核" : "反审核");
                    if (detailEntity.getIfShowSH() == 1) {
                        btn_approve.setVisibility(View.VISIBLE);
                    } else {
                        btn_approve.setVisibility(View.GONE);
                    }
                }

            } else if (list != null) {
                emptyView.show(false, "查无数据", null, "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailEntity = null;
                        presenter.getOrdDetail(ordid);
                    }
                });
            }
        } else {
            // On failure only a toast is shown, and only for a non-blank message; the previous
            // content stays on screen.
            if (message != null && !message.trim().equals("")) {
                ToastUtil.show(mActivity, message);

            }
        }
    }

    /**
     * Starts this screen with the order id and initial status. A positive reqCode uses
     * startActivityForResult, so the caller can receive the 1006 result that backCancelOrd sets; 0
     * or less starts it without a result.
     */
    public static void toActivity(Activity activity, String ordid, int ordertype, int reqCode) {
        Intent intent = new Intent(activity, ReceivablesDetailActivity.class);
        intent.putExtra("ordid", ordid);
        intent.putExtra("orderType", ordertype);
        if (reqCode > 0) {
            activity.startActivityForResult(intent, reqCode);
        } else
            activity.startActivity(intent);

    }

    @OnClick({R.id.txt_customer, R.id.img_huaxiang, R.id.bt_title_right, R.id.txt_lookshoukuan, R.id.btn_qushoukuan, R.id.btn_turn_askgoods, R.id.btn_quxiaodingdan, R.id.btn_dingdangenzong, R.id.btn_shouhouxiangqing, R.id.btn_approve, R.id.txt_customerphone,  R.id.btn_print, R.id.btn_gen_delvnote, R.id.btn_check_delvnote})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_title_right:
                // Rebinding a printer goes through the camera-permission check before the scanner
                // opens.
                if (!DoubleClickU.isFastDoubleClick()) {
                    // 扫码绑定打印机
                    requestPermissions();
                }
                break;

            case R.id.txt_customer:
                //客户信息
                if (!DoubleClickU.isFastDoubleClick(R.id.txt_customer) && detailEntity != null) {
                    isNeedRefreshList = true;
                    IntentStartActivityUtils.startCustomerDetailActivity(this, detailEntity.getCustomerId(),
                            detailEntity.getPhone(), detailEntity.getCustomerName(), detailEntity.getLocation(), false);
                }
                break;

            case R.id.txt_lookshoukuan:
                if (!DoubleClickU.isFastDoubleClick(R.id.txt_lookshoukuan)) {
                    isNeedRefreshList = true;
                    //查看收款
                    Bundle bundle = new Bundle();
                    bundle.putString("ordid", ordid);
                    bundle.putString("customer", txt_customer.getText().toString());
                    bundle.putString("customerphone", txt_customerphone.getText().toString());
                    bundle.putString("customeradress", txt_customeradress.getText().toString());
                    SumOfMoneyActivity.toActivity(this, bundle);
                }

                break;

            case R.id.btn_qushoukuan:
                //去收款
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_qushoukuan) && detailEntity != null) {
                    isNeedRefreshList = true;
                    Bundle bundle = new Bundle();
                    // VITE_TYPE 2 and the CollectBindBean pass the customer, amounts and order to
                    // the receipt screen; CRM4 mode uses its own receipt screen.
                    bundle.putInt("VITE_TYPE", 2);
                    CollectBindBean bean = new CollectBindBean();
                    bean.setCustomerId(detailEntity.getCustomerId());
                    bean.setReceivableAmt(detailEntity.getReceivableAmt());
                    bean.setUnReceiveAmt(detailEntity.getUnReceiveAmt());
                    bean.setOrdId(ordid);
                    bean.setOrdNo(ordno);
                    bundle.putSerializable("data_collect_bindbean", bean);
                    if (AppInscape.getInstance().isCrm4()) {
                        Crm4AddAReceiptActivity.startTActivity(mActivity, bundle);
                    }else {
                        startNewAct(AddAReceiptActivity.class, bundle);
                    }
                }
                break;

            case R.id.btn_approve:
                //审核订单
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.btn_approve)) {
                    isNeedRefreshList = true;
                    showLoadingDialog();
                    presenter.salesOrdApprove(ordid);
                }
                break;

            case R.id.btn_turn_askgoods:
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.btn_turn_askgoods)) {
                    if(detailEntity!=null){
                        isNeedRefreshList = true;
                        // The H5 page for creating an ask-goods order gets origintype=2 and the
                        // order id from the first element of the last response.
                        String url = DataTools.getH5Url("destinationOrderAdd?origintype=2&id="+list.get(0).getOrdID());
                        WebActivity.start(mActivity,url,"转要货");
                    }
                }
                //提要货
                break;

            case R.id.btn_quxiaodingdan:
                //取消订单
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_quxiaodingdan) && detailEntity != null) {
                    isNeedRefreshList = true;
                    // Asks for confirmation through SalesMoudelUtils with type 1; the presenter
                    // and order details are handed over so the dialog can issue the cancel.
                    SalesMoudelUtils.showMessageNegativeDialog(mActivity, "提示", "确定要取消吗?", 1,
                            presenter, ordid, ordno,
                            txt_customer.getText().toString(), txt_customerphone.getText().toString(),
                            txt_customeradress.getText().toString());
                }
                break;

            case R.id.btn_dingdangenzong:
                //订单跟踪
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_dingdangenzong) && detailEntity != null) {
                    isNeedRefreshList = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("ordid", ordid);
                    bundle.putString("ordno", ordno);
                    bundle.putString("customer", txt_customer.getText().toString());
                    bundle.putString("customerphone", txt_customerphone.getText().toString());
                    bundle.putString("customeradress", txt_customeradress.getText().toString());
                    IntentStartActivityUtils.startToOrderTrackActivity(mActivity, bundle);
                }
                break;

            case R.id.btn_shouhouxiangqing:
                //售后详情
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_shouhouxiangqing)) {
                    isNeedRefreshList = true;
                    AfterSaleActivity.toActivity(mActivity, ordid, 0);
                }
                break;

            case R.id.txt_customerphone:
                //拨打电话
                if (!DoubleClickU.isFastDoubleClick(R.id.txt_customerphone)) {
                    String number = txt_customerphone.getText().toString();
                    // The number shown on screen is checked with ComTools.isPhoneLegal first; an
                    // invalid number only gets a toast.
                    if (ComTools.isPhoneLegal(number)) {
                        //获取权限
                        PermissionListener listener = new PermissionListener() {
                            // The grant callback lists the phone accounts and calls through the
                            // first one; with no accounts it only shows a toast.
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                List<PhoneAccountHandle> phoneAccountHandleList = ComTools.isMultiSim(mActivity);
                                if(phoneAccountHandleList.size() == 0){
                                    Toast.show(mActivity, "没有可用的SIM卡", 1);
                                    return;
                                }
                                ComTools.showCallPhoneDialog(mActivity, phoneAccountHandleList.get(0).getId(), number,0);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                Toast.show(mActivity, "用户拒绝了电话权限", 0);
                            }
                        };
                        // READ_PHONE_STATE is requested before any phone account is read.
                        PermissionsCheckUtil.requestPermission(mActivity, listener, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        Toast.show(mActivity, "手机号码格式不正确", 0);
                    }
                }
                break;

            case R.id.img_huaxiang:
                //查询客户画像
                if (!DoubleClickU.isFastDoubleClick(R.id.img_huaxiang) && detailEntity != null) {
                    isNeedRefreshList = true;
                    EditCustomerProfileActivity.toActivity(detailEntity.getCustomerId(), detailEntity.getCustomerName(), this, new Intent());
                }
                break;

            case R.id.btn_print:
                // 打印订单，未绑定打印机时先扫码绑定
                if (detailEntity == null || TextUtils.isEmpty(detailEntity.getOrdID())) {
                    return;
                }
                // With no printer code stored in Hawk, a dialog offers to scan one; choosing "扫一扫"
                // follows the same path as the title button.
                if (Hawk.get(UserInfo.HAWKPRINTCODE, "").equals("")) {
                    new QMUIDialog.MessageDialogBuilder(mActivity)
                            .setTitle("提示")
                            .setMessage("您还没绑定打印机，请扫码绑定")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction("扫一扫", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    requestPermissions();
                                }
                            })
                            .show();
                } else {
                    // With a printer bound, PrintServiceTool asks for confirmation, and its blocks
                    // open the loading dialog when printing starts and close it on success.
                    PrintServiceTool.printAlert(mActivity, "确定打印该订单吗？", detailEntity.getOrdID(), new PrintServiceTool.AlertBlock() {
                        @Override
                        public void startPrintBlock() {
                            showLoadingDialog();
                        }

                        @Override
                        public void printSucessBlock() {
                            closeLoadingDialog();
                        }
                    });
                }
                break;

            case R.id.btn_gen_delvnote: {
                // 生成送货单
                if (detailEntity == null) {
                    break;
                }
                // Builds the customer label with the same building prefix as the detail view
                // before opening the delivery-note generator.
                String customer = detailEntity.getCustomerName();
                if (!detailEntity.getBuildName().equals("")) {
                    customer = detailEntity.getBuildName() + "-" + customer;
                }
                FastGenDlvNoteActivity.start(mActivity, detailEntity.getOrdID(),
                        detailEntity.getOrdNo(), customer, detailEntity.getPhone(), detailEntity.getAddress());
                break;
            }

            case R.id.btn_check_delvnote: {
                // 查看送货单
                if (detailEntity == null) {
                    break;
                }
                // Asks for the delivery notes of this order; afterGetDlvByOrd handles the
                // response.
                presenter.getDlvByOrd(mActivity, detailEntity.getOrdID(), detailEntity.getOrdNo());
                break;
            }
        }
    }

    /**
     * Opens the scanner at once if the camera is already permitted; otherwise it requests it with
     * code 1, and onRequestPermissionsResult starts the scan once permission is given.
     */
    private void requestPermissions() {
        boolean cameraGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (cameraGranted) {
            startScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * 开始扫二维码
     */
    private void startScan() {
        // Opens the QR scanner; onActivityResult treats request code 3999 as the printer-binding
        // scan result.
        QrManager.getInstance().openCamera(mActivity, 0);
    }

    // 上次点击的pos
    private int clickPos;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the camera request from requestPermissions, is handled; the first
        // result decides between scanning and a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                MyToast.showToast(mActivity, "无相机权限，请打开权限");
            }
        }
    }


    /**
     * Empty: this screen takes no action on order-status options or paged list data from the
     * presenter.
     */
    @Override
    public void showOrderStatusData(List<ConditionEntity> datas, int index) {

    }

    @Override
    public void setDatas(PageTurnBean bean, List<ReceivablesEntity> datas, String message) {
    }

    @Override
    public void setDatasFail(String result) {
    }

    @Override
    public void afterApproveSalesOrder(boolean isSuccess, String msg) {
        if (isSuccess) {
            closeLoadingDialog();
            // Status 8 means the order was approved, so a success here was an unapprove and the
            // order goes back to 7.
            if (orderType == 8) {
                orderType = 7;
                MyToast.showToast(this, "销货单反审成功");
            } else {
                orderType = 8;
                MyToast.showToast(this, "销货单审核成功");

            }
            initData();
            updateViews(false);
        } else {
            MyToast.showToast(mActivity, msg);
            closeLoadingDialog();
        }
    }

    @Override
    public void backCancelOrd(String message) {
        Toast.show(this, "操作成功", 0);
        setResult(1006);
        finish();
    }


    @Override
    public void setError(String message) {
        emptyView.hide();
        closeLoadingDialog();
        if (message != null && !message.equals("")) {
            ToastUtil.show(mActivity, message);
        }
    }

    @Override
    public void afterGetDlvByOrd(boolean isSuccess, String response) {
        if (isSuccess) {
            try {
                JSONArray arry = new JSONArray(response);
                Gson g = new Gson();
                List<FastDlvNoteBean> beans = new ArrayList<>();
                List<String> nos = new ArrayList<>();
                for (int i = 0; i < arry.length(); i++) {
                    FastDlvNoteBean bean = g.fromJson(arry.getJSONObject(i).toString(),
                            new TypeToken<FastDlvNoteBean>() {
                            }.getType());
                    beans.add(bean);
                    nos.add(bean.getDlvNo());
                }
                // 单选,需要选择
                OptionsViewUtils.showOptionsText(mActivity, nos, null, new OptionsViewUtils.OptionsSelectTextListener() {
                    @Override
                    public void onOptionsSelect(int options1) {
                        // The picker index matches the bean index, because both lists are filled
                        // in the same loop.
                        FastDlvNoteBean bean = beans.get(options1);
                        String customer = detailEntity.getCustomerName();
                        if (!detailEntity.getBuildName().equals("")) {
                            customer = detailEntity.getBuildName() + "-" + customer;
                        }
                        // The check screen gets the order number, the chosen note's id and number,
                        // the customer label and -1.
                        FastCheckDlvNoteActivity.start(mActivity, detailEntity.getOrdNo(),
                                bean.getDlvID(), bean.getDlvNo(), customer, detailEntity.getPhone(),
                                detailEntity.getAddress(), -1);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }
        } else {
            Toast.show(mActivity, response, 2000);
        }
        closeLoadingDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case GoodsApplyFillinActivity.REQUESTCODE_MODIFY: {
                // 商品申请修改后返回
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            GoodsApplyBean applyBean = (GoodsApplyBean) data.getSerializableExtra("data_bean");

                            if (applyBean != null) {
                                // applybeanToSubEntity copies the edited application into the row
                                // picked in modifyApply; the adapter is then refreshed and
                                // clickPos cleared.
                                detailList.get(clickPos).applybeanToSubEntity(applyBean);
                                adpter.notifyDataSetChanged(detailList);
                                clickPos = -1;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
            case 3999: {
                // 绑定打印机
                if (resultCode != RESULT_OK) {
                    return;
                }

                // The scanned text is read from the result intent; a null or empty value gets a
                // toast and nothing is stored.
                String code = BuildConfig.getScanResult(data);
                if (code == null || code.equals("")) {
                    Toast.show(this, "您扫描的二维码有误，请核对后重新扫描!", 0);
                    return;
                }
                code = code.trim();
                // Under CRM4 the code is stored only after the server confirms the binding;
                // otherwise it is stored at once. Both paths then offer to print this order once
                // detailEntity is loaded.
                if (AppInscape.getInstance().isCrm4()) {
                    PrintServiceTool.bindingPrints(mActivity, code, new PrintServiceTool.BindPrints() {
                        @Override
                        public void onBindSuccessful(String code) {
                            Hawk.put(UserInfo.HAWKPRINTCODE, code);
                            if (detailEntity == null) {
                                return;
                            }
                            PrintServiceTool.printAlert(mActivity, "绑定成功", detailEntity.getOrdID(), new PrintServiceTool.AlertBlock() {
                                @Override
                                public void startPrintBlock() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void printSucessBlock() {
                                    closeLoadingDialog();
                                }
                            });
                        }
                    });
                } else {
                    // Outside CRM4 mode the code is stored at once, without a server check.
                    Hawk.put(UserInfo.HAWKPRINTCODE, code);
                    if (detailEntity == null) {
                        return;
                    }
                    PrintServiceTool.printAlert(mActivity, "绑定成功", detailEntity.getOrdID(), new PrintServiceTool.AlertBlock() {
                        @Override
                        public void startPrintBlock() {
                            showLoadingDialog();
                        }

                        @Override
                        public void printSucessBlock() {
                            closeLoadingDialog();
                        }
                    });
                }
                break;
            }
        }
    }


    /**
     * The loaded order. It is null before the first response and between a reload request and its
     * response, and the click handlers check for this.
     */
    ReceivablesEntity detailEntity;

    /**
     * Starts as the empty list created in initData and is then replaced by the order's items;
     * positions from the adapter callbacks index into it.
     */
    List<ReceivablesSubEntity> detailList;

    @Override
    public void onClickItem(int mine, int pos, String goodsId) {
        if(detailList==null || detailList.size()<=0){
            return;
        }

        ReceivablesSubEntity subEntity = detailList.get(pos);

        if (AppInscape.getInstance().isCrm4()) {

            if( ! subEntity.getGoodsID().equals("") ){
                //商品ID不为空，就打开商品详情
                String url = DataTools.getH5Url("/goodsDetails/"+subEntity.getGoodsID())+"&type=1";
                WebActivity.start(mActivity,url,"商品详情");
            }

        } else {
            // The row's price getUp() becomes the standard sell price, and its quantity becomes
            // the cart quantity.
            XhkdEntity entity = new XhkdEntity();
            entity.setFtBean(subEntity.getFtBean());
            entity.setFgoodsid(subEntity.getGoodsID());
            entity.setFvirtualid(subEntity.getFvirtualid());
            entity.setFsimplepicfile(subEntity.getSimplePicFile());
            entity.setFcarqty(subEntity.getQty());
            entity.setShopCarIn(true);
            entity.setFstyleid(subEntity.getFstyleid());
            entity.setFstdsellup(subEntity.getUp());
            GoodsDetailActivity.enterActivity(mActivity, entity, false, false);
        }
    }

    /**
     * Created when the activity object is constructed, before onCreate; its results come back
     * through FgApply and the other IGoodsApplyView methods.
     */
    GoodsApplyPresenter gapresenter = new GoodsApplyPresenter(this);

    @Override
    public void submitApply(int parentId, int parentPos, ReceivablesSubEntity mBean) {
        // 发起商品申请
        showLoadingDialog();
        gapresenter.FgApply(this, mBean.getFgapplyid() + "");
    }

    @Override
    public void modifyApply(int parentId, int parentPos, GoodsApplyBean applyBean) {
        this.clickPos = parentPos;
        if (applyBean.isFromHandAdd()) {
            //手工添加：带着历史数据跳转GoodsApplyManualActivity
            GoodsApplyManualActivity.putGoodsApplyData(mActivity, applyBean);

        } else if (applyBean.isFromSales()) {
            //销货大厅：带着历史数据跳转GoodsApplyFillinActivity
            GoodsApplyFillinActivity.putGoodsApplyData(mActivity, applyBean, "ReceivablesDetailActivity");
        }
    }

    @Override
    public void FgApply(boolean isSuccess, String index, String shopCartMenu) {
        closeLoadingDialog();
        if (isSuccess) {
            Toast.show(this, "已发起商品申请", 2000);
            // 刷新列表
            updateViews(true);
        } else {
            Toast.show(this, index, 2000);
        }
    }

    /**
     * Goods-apply callbacks that this screen takes no action on.
     */
    @Override
    public void bindPrintServieFinsh(String msg, Boolean flag) {

    }

    @Override
    public void setGetApplList(boolean success, List<GoodsApplyBean> applyBeans, String msg, PageTurnBean pageTurnBean) {

    }

    @Override
    public void setGetApplyDetail(boolean success, GoodsApplyBean applyBean, String sourceType, String msg) {

    }

    @Override
    public void setGetCartNums(String carNum) {

    }

    @Override
    public void UnFgApply(boolean isSucess, String msg, String goodsapplyId) {

    }

    @Override
    public void SaveFgApply(boolean isSucess, String mag, String url) {

    }

    @Override
    public void addcar(boolean b, String msg, String mag) {
    }

    /**
     * 为了适配装饰件,算出商品申请的高度
     *
     * @param list
     * @param isZhuangshijian
     * @return
     */
    public int getGoodsApplyHeight(List<ReceivablesSubEntity> list, boolean isZhuangshijian) {

        // Returns extra list height in pixels. Each item of goods type "6" adds dp2px(35) when its
        // apply status is "1" or "3", and dp2px(20) otherwise. Decoration mode checks every item;
        // the other mode checks only the first two. For example, in decoration mode, types "6"/"1"
        // and "6"/"0" give dp2px(35) + dp2px(20) + 20.
        int dpGoodsApplyHeight = 0;
        try {
            // The condition is true for any non-empty list. On an empty list list.get(0) throws,
            // and the catch lets the method return 0; a null list ends the same way.
            if (list.size() > 0 || list.get(0).getGoodsType() != null) {
                // 普通商品，高度不增加，判断商品申请的高度
                if (!isZhuangshijian) {
                    if ("6".equals(list.get(0).getGoodsType())) {
                        if ("1".equals(list.get(0).getApplystatus()) || "3".equals(list.get(0).getApplystatus())) {
                            //已审核, 审核未通过
                            dpGoodsApplyHeight += ComTools.dp2px(mActivity, 35);
                        } else {
                            dpGoodsApplyHeight += ComTools.dp2px(mActivity, 20);
                        }
                    }
                    if (list.size() >= 2 && "6".equals(list.get(1).getGoodsType())) {
                        if ("1".equals(list.get(1).getApplystatus()) || "3".equals(list.get(1).getApplystatus())) {
                            //已审核, 审核未通过
                            dpGoodsApplyHeight += ComTools.dp2px(mActivity, 35);
                        } else {
                            dpGoodsApplyHeight += ComTools.dp2px(mActivity, 20);
                        }
                    }
                }
                // 装饰件，判断所有商品申请的高度
                else {
                    for (int i = 0; i < list.size(); i++) {
                        if ("6".equals(list.get(i).getGoodsType())) {
                            if ("1".equals(list.get(i).getApplystatus()) || "3".equals(list.get(i).getApplystatus())) {
                                //已审核, 审核未通过
                                dpGoodsApplyHeight += ComTools.dp2px(mActivity, 35);
                            } else {
                                dpGoodsApplyHeight += ComTools.dp2px(mActivity, 20);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
        // The extra 20 is added in raw pixels, not dp, and only when at least one
        // goods-application row was counted.
        return dpGoodsApplyHeight != 0 ? dpGoodsApplyHeight + 20 : dpGoodsApplyHeight;
    }
}
