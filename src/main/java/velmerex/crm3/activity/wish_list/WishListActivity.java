/*
 * Shows the current reception's wish-list goods in a swipe-to-delete list where the user can
 * change quantities, check items, delete checked or swiped items and save the checked items to a
 * new or chosen customer. Items come from the wish-goods list of ReceptionManger's current
 * reception bean through setDatas, at startup and again on restart or refresh. Each change
 * (quantity, check, delete) edits the shared list field in place, then redraws the adapter,
 * recomputes button state in ActiviedGO and recomputes the total in sumTotlePrice. A static
 * mActivity reference lets FinishWishListActivity close the screen from elsewhere and is cleared
 * in onDestroy.
 */
package velmerex.crm3.activity.wish_list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ActivityUtils;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CheckInActivity;
import velmerex.crm3.activity.goodsapply.GoodsApplyDetailActivity;
import velmerex.crm3.activity.sales_moudel.GoodsDetailActivity;
import velmerex.crm3.activity.sales_moudel.PackageDetailActivity;
import velmerex.crm3.activity.sales_moudel.SameGoodsActivity;
import velmerex.crm3.activity.sales_moudel.SelectCustomActivity;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.WishListPresenter;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.ChangeAndEditView;
import velmerex.crm3.wishlist.WishListAdpter;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.reception.ReceptionManger;

/**
 * Hosts the wish-list screen; its layout-change handler treats a bottom-edge jump larger than
 * keyHeight as the soft keyboard opening or closing.
 */
public class WishListActivity extends BaseActivity<WishListPresenter> implements View.OnLayoutChangeListener {
    /**
     * Most recent instance, set in initPresenter; dialogs and screen launches use it as their
     * Context, and onDestroy and FinishWishListActivity clear it.
     */
    static WishListActivity mActivity;
    GridLayoutManager manager;
    WishListAdpter adpter;
    @BindView(R.id.rv_carlist)
    SwipeMenuRecyclerView rv_carlist;
    @BindView(R.id.bt_title_right)
    TextView txt_edit;
    @BindView(R.id.txt_sumprice)
    TextView txt_sumprice;
    @BindView(R.id.tv_size)
    TextView tv_listsize;
    /**
     * Items currently shown; setDatas replaces the reference, and every click handler indexes into
     * it by the position stored on the item view.
     */
    List<XhkdEntity> list;

    /**
     * True while edit mode is on; it changes only through setEditMode.
     */
    boolean isCanEdit = false;
    /**
     * Total of the checked items, reset and rebuilt on each sumTotlePrice call.
     */
    double sumprice = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wishlist;
    }

    @Override
    protected void initPresenter() {
        // Assigned before initViews runs, so listeners created there can already use mActivity.
        mActivity = this;
        StatusBarUtils.statusBarColor(mActivity, 0);
        presenter = new WishListPresenter(this);
    }

    WishListPresenter presenter;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    @BindView(R.id.btn_xiadan)
    Button btn_xiadan;
    @BindView(R.id.btn_del)
    Button btn_del;

    @BindView(R.id.rlfBottom)
    RelativeLayout rlfBottom;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    @BindView(R.id.rb_quanxuan)
    CheckBox rb_quanxuan;

    @BindView(R.id.view_quanxuan)
    View view_quanxuan;

    @BindView(R.id.btnSaveWishList)
    Button btnSaveWishList;

    @Override
    protected void initViews() {
        setHead(true, "心愿单", "编辑");
        // A one-column grid, so items show as a single vertical list.
        manager = new GridLayoutManager(this, 1);
        btn_xiadan.setVisibility(View.GONE);

        list = new ArrayList<>();
        // The swipe menu is installed before the adapter is attached.
        addSlidingMenu();
        rv_carlist.setLayoutManager(manager);
        // The adapter gets onItemClick, so taps on item children (minus, plus, check, count, body)
        // come back to the listener below.
        adpter = new WishListAdpter(this, onItemClick);
        rv_carlist.addOnScrollListener(rscrollListener);
        rv_carlist.setAdapter(adpter);
        view_quanxuan.setOnClickListener(onCheckListener);
        emptyView.show(false);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: a 1920 px tall screen gives a keyHeight of 640 px.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
        mSwipeRefresh.setEnableLoadmore(false);
        // Starts in browse mode: the save button shows and the delete bar stays hidden.
        setEditMode(false);
        // Loads the reception's wish goods; ActiviedGO then sets the buttons' enabled state from
        // the check flags the items already carry.
        setDatas(null, ReceptionManger.getInstance().currentRptBean.getWishGoodList(), "");
        ActiviedGO();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the reception bean when the user comes back from another screen, such as a
        // goods detail page.
        RefreshData(false);
    }

    @Override
    public void RefreshData(boolean isFromFragment) {
        super.RefreshData(isFromFragment);
        setDatas(null, ReceptionManger.getInstance().currentRptBean.getWishGoodList(), "");
        // setDatas already ends the refresh; this delayed call ends the pull-to-refresh state
        // again one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
    }

    int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Replaces the list reference rather than copying it. A null or empty list shows the empty
     * view: an empty errorMsg gives a plain no-data message, any other text gives a retry action
     * that calls loadCartData(1). errorMsg must not be null, because equals is called on it.
     */
    public void setDatas(PageTurnBean bean, List<XhkdEntity> list, String errorMsg) {
        this.list = list;
        if (this.list == null || this.list.size() == 0) {
            if (errorMsg.equals("")) {
                emptyView.show("没有数据", errorMsg);
            } else {
                emptyView.show(false, errorMsg, null, "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCartData(1);
                    }
                });
            }
        } else {
            emptyView.hide();
            adpter.notifyDataSetChanged(this.list);
        }
        // Runs outside the branch, so an empty list also clears the rows the adapter is showing.
        adpter.notifyDataSetChanged(this.list);
        // The total and the item count are refreshed for the new list before the refresh indicator
        // is stopped.
        sumTotlePrice();
        finishRefresh();
    }


    private void loadCartData(int page) {
    }


    /**
     * Each case is guarded by DoubleClickU with its own view id, so a fast second tap on the same
     * view is ignored.
     */
    @OnClick({R.id.bt_title_right, R.id.btn_del, R.id.btnSaveWishList, R.id.tv_scan_angin})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_title_right:
                if (!DoubleClickU.isFastDoubleClick(R.id.bt_title_right)) {
                    // The title button toggles between edit and browse mode.
                    if (isCanEdit) {
                        setEditMode(false);
                    } else {
                        setEditMode(true);
                    }
                }
                break;
            case R.id.btn_del:
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_del)) {
                    // Removes every checked item at once, without asking for confirmation.
                    delegateAllSelectWishList();
                }
                break;
            case R.id.btnSaveWishList:
                if (!DoubleClickU.isFastDoubleClick(R.id.btnSaveWishList)) {
                    // Offers two targets for the wish list. The neutral button opens check-in with
                    // data_viewType 1, using the crm4 screen when AppInscape reports crm4 and the
                    // classic one otherwise. The negative button opens customer selection with
                    // type 1 and request code 760; onActivityResult below acts only on 3999 itself
                    // and passes every other code to super.
                    new AlertDialog.Builder(mActivity)
                            .setTitle("请选择把心愿单保存给哪个客户")
                            .setNeutralButton("新建一个客户", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    if (AppInscape.getInstance().isCrm4()) {
                                        Intent it = new Intent();
                                        it.putExtra("data_viewType", 1);
                                        Crm4CheckInActivity.startActivity(mActivity, it);
                                    } else {
                                        Intent it = new Intent(mActivity, CheckInActivity.class);
                                        it.putExtra("data_viewType", 1);
                                        mActivity.startActivity(it);
                                    }


                                }
                            })
                            .setNegativeButton("选择一个客户", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent it = new Intent();
                                    it.putExtra("type", 1);
                                    SelectCustomActivity.startActivity(WishListActivity.this, it, 760);
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_scan_angin:
                if (!DoubleClickU.isFastDoubleClick(R.id.tv_scan_angin)) {
                    // Opens the QR scanner with argument 0.
                    QrManager.getInstance().openCamera(mActivity, 0);
                }
                break;
        }
    }

    /**
     * The adapter is told it is scrolling only while the list is settling after a fling; idle and
     * finger-dragging both count as not scrolling.
     */
    private RecyclerView.OnScrollListener rscrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                adpter.setScrolling(false);
            } else {
                adpter.setScrolling(true);
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
        }
    };
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each item child carries its adapter position under R.id.item_pos; a negative value
            // means the view has no valid position, so the tap is ignored.
            int pos = (int) v.getTag(R.id.item_pos);
            if (pos < 0) {
                return;
            }
            switch (v.getId()) {
                case R.id.img_jian:
                    // Minus keeps the quantity at 1 or more: "3" becomes "2", while "1" shows a
                    // toast and stays. The total is recomputed only for a checked item, because
                    // unchecked items are not counted in it.
                    XhkdEntity xpEntity = list.get(pos);
                    int xpCurrentNum = Integer.parseInt(xpEntity.getFqty());
                    if (xpCurrentNum > 1) {
                        xpCurrentNum = xpCurrentNum - 1;
                        xpEntity.setFqty("" + xpCurrentNum);
                        adpter.notifyDataSetChanged(list);
                        if (xpEntity.isChecked()) {
                            sumTotlePrice();
                        }
                    } else {
                        Toast.show(mActivity, "不能再少了", 2000);
                    }
                    break;
                case R.id.img_jia:
                    // Plus always adds one locally. For activity goods whose factobj is neither
                    // "1" nor "2", flimitqty caps the count, and a limit of 0 means no cap.
                    // Example: with limit 2 and quantity 2, the new value 3 is greater than 2, so
                    // a limit dialog shows and the quantity stays. getFactobj must not return null
                    // here.
                    XhkdEntity xeEntity = list.get(pos);
                    int xeCurrentNum = Integer.parseInt(xeEntity.getFqty());
                    xeCurrentNum = xeCurrentNum + 1;
                    if (CustomizationUtils.isHuoDong(xeEntity.getfCartGoodsType(), xeEntity.getFdiscountid(), xeEntity.getFactivitydiscountitemid())) {
                        if (!xeEntity.getFactobj().equals("1") && !xeEntity.getFactobj().equals("2")) {
                            if (ComTools.formatStringToInt(xeEntity.getFlimitqty()) == 0) {
                                submitUpdateCar(xeEntity, xeCurrentNum);
                            } else {
                                if (xeCurrentNum > ComTools.formatStringToInt(xeEntity.getFlimitqty())) {
                                    new QMUIDialog.MessageDialogBuilder(mActivity)
                                            .setTitle("提示")
                                            .setMessage("每人限购 " + xeEntity.getFlimitqty() + " 件")
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create(mCurrentDialogStyle).show();
                                } else {
                                    submitUpdateCar(xeEntity, xeCurrentNum);
                                }
                            }
                        } else {
                            submitUpdateCar(xeEntity, xeCurrentNum);
                        }
                    } else {
                        submitUpdateCar(xeEntity, xeCurrentNum);
                    }
                    break;
                case R.id.view_check:
                    changeCheck(pos);
                    break;
                case R.id.txt_samegoods:
                    XhkdEntity same = list.get(pos);
                    SameGoodsActivity.goSameGoods(WishListActivity.this, same);
                    break;
                // Opens the item's detail page. The loading dialog shown here is closed in
                // onPause, once the new screen covers this one.
                case R.id.rlfItem:
                    showLoadingDialog();
                    if (list != null && list.size() > 0 && pos < list.size()) {
                        XhkdEntity item = list.get(pos);
                        // In crm4 an H5 page opens instead of a native screen: comboDetail when
                        // the cart goods type is "2", goodsDetails otherwise, with "&type=1"
                        // appended to the URL from DataTools.getH5Url.
                        if (AppInscape.getInstance().isCrm4()) {
                            String url;
                            if (item.getfCartGoodsType().equals("2")) {
                                url = DataTools.getH5Url("/comboDetail/" + item.getFgoodscode()) + "&type=1";

                            } else {
                                url = DataTools.getH5Url("/goodsDetails/" + item.getFgoodscode()) + "&type=1";
                            }
                            WebActivity.start(WishListActivity.mActivity, url, "商品详情");
                        } else {
                            // Goods type "6" goes to the goods-apply detail page. fstdsellup is
                            // parsed as a double, so it must hold a valid number.
                            if (item.getFgoodstype().equals("6")) {
                                GoodsApplyBean gamBean = new GoodsApplyBean();
                                gamBean.setGoodscode(item.getFgoodscode());
                                gamBean.setGoodsname(item.getFgoodsname());
                                gamBean.setUp(Double.parseDouble(item.getFstdsellup()));
                                gamBean.setSrctype("1");
                                gamBean.setSrctypedesc("销货单产生");
                                gamBean.setSizedesc(item.getFsizedesc());
                                GoodsApplyDetailActivity.putGoodsId(mActivity, true, "", gamBean);
                            } else {
                                // Builds a fresh entity holding only the fields the detail screens
                                // read. shopCarIn marks it as opened from the cart list, and the
                                // cart goods type decides between the package and the goods
                                // screen.
                                XhkdEntity g = new XhkdEntity();
                                g.setFtBean(item.getFtBean(true));
                                g.setFgoodsid(item.getFgoodsid());
                                g.setFvirtualid(item.getFvirtualid());
                                g.setFsimplepicfile(item.getFsimplepicfile());
                                g.setFcarqty(item.getFqty());
                                g.setFcartId(item.getFcartId());//购物车ID
                                g.setShopCarIn(true);


                                g.setFstyleid(item.getFstyleid());//款式id
                                g.setFstdsellup(item.getFstdsellup());//规格价格
                                if (item.getfCartGoodsType().equals("2")) {
                                    PackageDetailActivity.enterActivity(mActivity, g, false, false);
                                } else {
                                    g.setFdiscountid(item.getFdiscountid());//活动id
                                    g.setFactivityname(item.getFactivityname());//活动名称
                                    if (!g.getFgoodstype().equals("1")) {
                                        g.setFstdsellup(item.getFstdsellup());//规格价格
                                    }
                                    GoodsDetailActivity.enterActivity(mActivity, g, false, false);
                                }


                            }
                        }

                    }

                    break;
                // Opens a quantity dialog. The start value is fqty, or 1 when fqty is empty. The
                // maximum is flimitqty for activity goods and 99999 for all other goods.
                case R.id.txt_count:
                    if (!DoubleClickU.isFastDoubleClick(R.id.txt_count)) {
                        // The position is read again from the tag and bounds-checked against the
                        // list before use.
                        int posType = (int) v.getTag(R.id.item_pos);
                        if (posType >= 0 && posType < list.size()) {
                            final XhkdEntity scEntity = list.get(posType);
                            int currentNum = 1;


                            if (!scEntity.getFqty().equals("")) {
                                currentNum = Integer.parseInt(scEntity.getFqty().trim());
                            }
                            final int MaxLimitNum;
                            final boolean isHuoDong = CustomizationUtils.isHuoDong(scEntity.getfCartGoodsType(), scEntity.getFdiscountid(), scEntity.getFactivitydiscountitemid());
                            if (isHuoDong) {
                                MaxLimitNum = ComTools.formatStringToInt(scEntity.getFlimitqty());
                            } else {
                                MaxLimitNum = 99999;
                            }

                            final int finalCurrentNum1 = currentNum;
                            final int finalPosType = posType;
                            modifyCartNumDialog = DialogUtils.shopcarNumDialog(WishListActivity.this, currentNum, MaxLimitNum, isHuoDong, new ChangeAndEditView.CallBack() {
                                @Override
                                public void cancle() {
                                    modifyCartNumDialog.dismiss();
                                }

                                @Override
                                public void sure(String num) {
                                    modifyCartNumDialog.dismiss();

                                    // Nothing changes when the entered number equals the current
                                    // quantity. Otherwise only that row is redrawn, the total is
                                    // recomputed and the soft keyboard is closed.
                                    if (!scEntity.getFqty().trim().equals(num)) {
                                        scEntity.setFqty("" + num);
                                        list.set(finalPosType, scEntity);
                                        adpter.notifyItemChanged(finalPosType);
                                        sumTotlePrice();
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
                                    }
                                }
                            });
                            modifyCartNumDialog.show();

                        }
                    }
                    break;
            }
        }
    };

    // 更新本地数量

    private void submitUpdateCar(XhkdEntity entity, int CurrentNum) {
        entity.setFqty("" + CurrentNum);
        adpter.notifyDataSetChanged(list);
        if (entity.isChecked()) {
            sumTotlePrice();
        }
    }

    /**
     * 购物车选中状态
     */
    private void changeCheck(int pos) {
        boolean input = false;
        if (list.get(pos).isChecked()) {
            list.get(pos).setChecked(false);
        } else {
            list.get(pos).setChecked(true);
        }
        for (XhkdEntity carEntity : list) {
            input = carEntity.isChecked();
            if (!carEntity.isChecked()) {
                break;
            }
        }
        rb_quanxuan.setChecked(input);
        adpter.notifyDataSetChanged(list);
        ActiviedGO();
        sumTotlePrice();
    }

    /**
     * Adds price × quantity for each checked item; both branches use the same formula. Example:
     * 199.5 × 2 plus 50 × 1 gives 449.0, formatted by ComTools.big2. The count label shows all
     * items, checked or not. A null list leaves the count label unchanged and shows a total of 0.
     */
    private void sumTotlePrice() {
        sumprice = 0;
        if (list != null) {
            for (XhkdEntity entity : list) {
                if (entity.isChecked()) {
                    if (!entity.getfCartGoodsType().equals("2") && !entity.getFgoodstype().equals("1")) {
                        sumprice = sumprice + (Double.parseDouble(entity.getFstdsellup()) * Integer.parseInt(entity.getFqty()));
                    } else {
                        sumprice = sumprice + (Double.parseDouble(entity.getFstdsellup()) * Integer.parseInt(entity.getFqty()));
                    }
                }
            }
            tv_listsize.setText(list.size() + "");
        }
        txt_sumprice.setText("¥ " + ComTools.big2(sumprice));
    }

    /**
     * 按钮变颜色
     */
    private void ActiviedGO() {
        boolean isCheck = false;
        for (XhkdEntity entity : list) {
            isCheck = entity.isChecked();
            if (entity.isChecked()) {
                break;
            }
        }
        if (isCheck) {
            btnSaveWishList.setEnabled(true);
            btnSaveWishList.setAlpha(1f);

            btn_del.setEnabled(true);

        } else {
            btnSaveWishList.setEnabled(false);
            btnSaveWishList.setAlpha(0.5f);
            btn_del.setEnabled(false);
        }
    }

    /**
     * The whole select-all area is clickable: it flips the checkbox itself, then applies the new
     * state to every item.
     */
    private View.OnClickListener onCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_quanxuan:
                    if (rb_quanxuan.isChecked()) {
                        rb_quanxuan.setChecked(false);
                    } else {
                        rb_quanxuan.setChecked(true);
                    }
                    quanxuanClick();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Copies the select-all state onto every item, then refreshes the rows, the buttons and the
     * total, in the same order as changeCheck.
     */
    private void quanxuanClick() {
        for (XhkdEntity item : list) {
            item.setChecked(rb_quanxuan.isChecked());
        }
        adpter.notifyDataSetChanged(list);
        ActiviedGO();
        sumTotlePrice();
    }


    /**
     * 编辑状态
     */
    private void setEditMode(boolean edit) {
        if (edit) {
            txt_edit.setText("完成");
            rlfBottom.setVisibility(View.VISIBLE);
            btnSaveWishList.setVisibility(View.GONE);
            btn_del.setVisibility(View.VISIBLE);
            isCanEdit = true;
        } else {
            txt_edit.setText("编辑");
            rlfBottom.setVisibility(View.GONE);
            btnSaveWishList.setVisibility(View.VISIBLE);
            btn_del.setVisibility(View.GONE);
            isCanEdit = false;
        }
    }

    /**
     * 侧滑删除
     */
    private void addSlidingMenu() {
        rv_carlist.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int adapterPos) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);

                deleteItem.setBackground(R.drawable.view_wish_swipdelete);//背景
                deleteItem.setText("删除");
                deleteItem.setTextSize(14);

                deleteItem.setTextColor(Color.parseColor("#ffffff"));
                deleteItem.setWidth(180);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        });
        rv_carlist.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                list.remove(position);
                adpter.notifyDataSetChanged(list);
                ActiviedGO();
                sumTotlePrice();
            }
        });
        rv_carlist.setLongPressDragEnabled(false);
        rv_carlist.setItemViewSwipeEnabled(false);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The bundle is optional; when given, its extras are copied onto the launch intent.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent starter = new Intent(context, WishListActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog opened by an item tap, so it is no longer showing when the
        // user returns.
        closeLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance, so a newer instance's
        // reference is kept.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    Dialog modifyCartNumDialog = null;


    /**
     * Finishes the tracked instance only if ActivityUtils reports it as running, then drops the
     * reference.
     */
    public static void FinishWishListActivity() {
        if (mActivity != null && ActivityUtils.isRunning(mActivity)) {
            mActivity.finish();
            mActivity = null;
        }

    }

    /**
     * Walks from the end so that each removal shifts only items already visited. Example: [a✓, b✓,
     * c] removes index 1, then index 0. A forward walk would skip b after a was removed. The
     * select-all box is then cleared.
     */
    public void delegateAllSelectWishList() {
        int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            if (list.get(i).getChecked()) {
                list.remove(i);
            }
        }
        adpter.notifyDataSetChanged(list);
        rb_quanxuan.setChecked(false);
        ActiviedGO();
        sumTotlePrice();

    }

    /**
     * The latest scan text and the code chosen for it, both set in onActivityResult.
     */
    String scanResult = "";
    int reCode = 1588;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 3999 is the scan return. Any result other than -1 (Activity.RESULT_OK) is ignored.
        if (requestCode == 3999) {//扫码返回
            if (resultCode != -1) {
                return;
            }
            scanResult = BuildConfig.getScanResult(intent);
            if (scanResult != null && !scanResult.equals("")) {
                // The prefix tests use a lowercase, trimmed copy, but the substring is cut from
                // the original text. Example: "Suite:AB12" matches "suite:" and gives "AB12",
                // which becomes a comboDetail URL with pageType=3. The "package" prefix is matched
                // without a colon.
                String scanResultNew = scanResult.toLowerCase().trim();
                if (AppInscape.getInstance().isCrm4()) {
                    if (scanResultNew.startsWith("package")) {
                        scanResult = scanResult.substring(scanResult.indexOf(":") + 1).trim();
                        scanResult = DataTools.getH5Url("/renovationPackDetail/" + scanResult + "?pageType=3");
                    } else if (scanResultNew.startsWith("suite:")) {
                        scanResult = scanResult.substring(scanResult.indexOf(":") + 1).trim();
                        scanResult = DataTools.getH5Url("/comboDetail/" + scanResult + "?pageType=3");
                    } else {
                        scanResult = DataTools.getH5Url("/goodsDetails/" + scanResult.trim() + "?pageType=3");
                    }
                    WebActivity.start(mActivity, scanResult, "商品");
                } else {
                    // Outside crm4 nothing is opened: a "suite:" code sets reCode to 1589 and
                    // keeps the text after the colon, and any other code sets reCode to 1588.
                    if (scanResultNew.startsWith("suite:")) {
                        reCode = 1589;
                        scanResult = scanResult.substring(scanResult.indexOf(":") + 1, scanResult.length());
                    } else
                        reCode = 1588;
                }
            } else {
                MyToast.showToast(mActivity, "无法识别二维码内容");
            }
        }


    }
}
