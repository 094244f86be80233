/*
 * Runs the shopping cart screen. It loads the cart through the presenter and lists the rows in a
 * swipeable list. From there the user can check rows, change quantities, delete rows, open a
 * detail or customization screen, and send the checked rows to order confirmation. The list field
 * is the shared state: setDatas replaces it, the click listeners change its entities in place, and
 * sumTotlePrice and ActiviedGO rebuild the total and the button states from the checked flags
 * after each change. The presenter reports back through setDatas, updateCarResult, removeCarResult
 * and setError. On restart, the static order flag and thisListSize decide whether the screen
 * reloads or closes. On destroy, a goods-id-to-quantity map is stored in Hawk under CAR_IDS_NUMS,
 * a key that initViews deletes on entry.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.tools.ComTools;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyDetailActivity;
import velmerex.crm3.adapter.ShoppingCarAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConfirmOrderItems;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.updateCar;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.IShoppingCarView;
import velmerex.crm3.presenter.sales_moudel.ShoppingCarPresenter;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.ChangeAndEditView;

/**
 * des 购物车
 */
public class ShoppingCarActivity extends BaseActivity<ShoppingCarPresenter> implements IShoppingCarView, View.OnLayoutChangeListener {


    /**
     * Each row gets one right-side delete item, created in addSlidingMenu; tapping it removes that
     * single cart row through the presenter.
     */
    @BindView(R.id.rv_carlist)
    SwipeMenuRecyclerView rv_carlist;

    /**
     * The adapter is handed the same list object as the activity, and after each change it is
     * passed the current list again through notifyDataSetChanged(list) so that its rows match.
     */
    ShoppingCarAdpter adpter;
    GridLayoutManager manager;
    /**
     * Holds the cart rows currently on screen. setDatas replaces it with the presenter's list, and
     * updateCartQty replaces it with the adapter's list. Every checked flag read by the total, the
     * button states and the order and delete actions lives on these entities.
     */
    List<ShoppingCarEntity> list;

    ShoppingCarPresenter presenter;

    //修改数量
    updateCar updateCar;
    @BindView(R.id.txt_sumprice)
    TextView txt_sumprice;
    @BindView(R.id.btn_xiadan)
    Button btn_xiadan;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.view_quanxuan)
    View view_quanxuan;
    @BindView(R.id.rb_quanxuan)
    CheckBox rb_quanxuan;
    @BindView(R.id.bt_title_right)
    TextView txt_edit;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.llfBottomMiddle)
    LinearLayout llfBottomMiddle;


    /**
     * Dialog style used for the per-person purchase limit dialog in the plus-button branch.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    //判断是不是底下出现几个按钮
    boolean isCanEdit = false;
    //总的钱
    double sumprice = 0;
    //是否第一次进入
    private boolean isFirstEnter;

    @Override
    protected void initPresenter() {
        // The presenter created here serves getCart, updateCar and removeCar, and it answers
        // through the IShoppingCarView methods this activity implements.
        presenter = new ShoppingCarPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shoppingcar;
    }

    private int screenHeight = 0;//屏幕高度
    /**
     * Set in initViews to one third of the screen height, for example 640 on a 1920-pixel screen,
     * and used as the shrink threshold in onLayoutChange.
     */
    private int keyHeight = 0;//软件盘弹起的地步高度

    @Override
    protected void initViews() {

        setHead(true, "购物车", "编辑");
        updateCar = new updateCar();

        manager = new GridLayoutManager(this, 1);
        list = new ArrayList<>();
        // Drops the goods-to-quantity map from the previous visit; onDestroy writes a fresh one
        // when this screen ends.
        Hawk.delete("CAR_IDS_NUMS");

        // Makes the first setDatas call run the select-all pass once; later reloads keep the
        // user's selection.
        isFirstEnter = true;
        addSlidingMenu();


        // Read from Hawk with a default of "0", then trimmed and passed to the adapter.
        String editprop = Hawk.get("sp_cartavifeditprop", "0");

        rv_carlist.setLayoutManager(manager);
        // The adapter receives three listeners: row clicks, opening the quantity dialog, and
        // customization. Each listener reads the row position from the tag R.id.item_pos on the
        // clicked view.
        adpter = new ShoppingCarAdpter(this, list, onClickListener, modifyCartNumListener, modifyCustomListener, editprop.trim());
        rv_carlist.addOnScrollListener(rscrollListener);
        rv_carlist.setAdapter(adpter);
        view_quanxuan.setOnClickListener(onCheckListener);
        // Shows the loading state until the first setDatas or setError replaces it.
        emptyView.show(true);

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // Load-more is off because the whole cart is fetched as a single page of up to pageSize
        // rows.
        mSwipeRefresh.setEnableLoadmore(false);
    }

    @Override

    protected void updateViews(boolean isRefresh) {
        isShowNoData = true;
        // Passes true, so the base class refresh is told the list may be empty.
        RefreshData(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isShowNoData = false;
        // Coming back after an order was placed: thisListSize holds the unchecked rows left when
        // the order button was pressed. For example, 5 rows with 2 checked leaves 3, so the cart
        // reloads. With all 5 checked it is 0, so the screen clears its list and closes.
        if (isAfterSubmitCollectOrder) {
            isAfterSubmitCollectOrder = false;
            if (thisListSize > 0) {
                RefreshData(false);
            } else {
                list.clear();
                finish();
            }
        } else {
            // Any other return, such as from a detail or customization screen, resets the
            // remaining count and reloads.
            thisListSize = 0;
            RefreshData(false);
        }
    }

    @Override
    public void RefreshData(boolean isEmpty) {
        super.RefreshData(isEmpty);
        // Every refresh restarts at page 1.
        currPageNo = 1;
        loadCartData(1);
    }

    private int currPageNo = 1;
    private int pageSize = 199;
    private int pageCount = 1;
    private boolean isShowNoData = true;
    private int thisListSize = 0 ;//下单后购物车中剩余的商品数

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
    }

    /**
     * 加载列表
     *
     * @param pageno
     */
    private void loadCartData(int pageno) {
        // The pageno argument is not read; the request uses currPageNo and pageSize, plus the
        // current state of the select-all box.
        presenter.getCart(currPageNo, pageSize,rb_quanxuan.isChecked());
    }

    @Override
    public void setDatas(PageTurnBean pageTurnBean, List<ShoppingCarEntity> list, String total) {
        // From here on the activity works on the presenter's list object.
        this.list = list;
        if (this.list == null || this.list.size() == 0) {
            //显示背景
            if (total.equals("")) {
                emptyView.show("没有数据", total);
            } else {
                emptyView.show(false, total, null, "点击重试", new View.OnClickListener() {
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

        // Runs in both branches, so an empty result also clears the rows and sets the total to
        // zero.
        adpter.notifyDataSetChanged(this.list);
        sumTotlePrice();

        finishRefresh();

        //第一次进来要全部选中
        if (isFirstEnter) {
            isFirstEnter = false;
            // Only the checkbox is forced on here. quanxuanClick then applies the per-item
            // eligibility rules, so some rows can stay unchecked.
            rb_quanxuan.setChecked(true);
            quanxuanClick();
        }

    }

    @OnClick({R.id.bt_title_right, R.id.btn_xiadan, R.id.btn_del})
    public void OnViewClick(View view) {

        switch (view.getId()) {
            case R.id.bt_title_right:
                //修改为编辑
                if (!DoubleClickU.isFastDoubleClick(view.getId())) {
                    // The title button switches between order mode and delete mode.
                    if (isCanEdit) {
                        setEditMode(false);
                    } else {
                        setEditMode(true);
                    }
                }
                break;
            case R.id.btn_xiadan:
                if (!DoubleClickU.isFastDoubleClick(view.getId())) {
                    // Guards against an empty cart before collecting the checked rows into a new
                    // list.
                    if (this.list.size() == 0) {
                        Toast.show(this, "请先去添加几个商品到购物车吧", 2000);
                    } else if (this.list.size() > 0) {
                        //筛选选定的
                        List<ShoppingCarEntity> list = new ArrayList<>();
                        boolean isCheck = false;
                        for (ShoppingCarEntity car : this.list) {
                            if (car.isChecked()) {
                                isCheck = true;
                                list.add(car);
                            }
                        }

                        if (isCheck) {
                            // Records how many rows stay in the cart after this order; onRestart
                            // uses it to choose between reloading and closing.
                            thisListSize = this.list.size() - list.size();
                            //传递选中的商品
                            Bundle bundle = new Bundle();
                            ConfirmOrderItems confirmOrderItems = new ConfirmOrderItems();
                            confirmOrderItems.setKey("confirmItems");
                            // The items go to the confirmation screen under the key "confirmItems"
                            // with type "1".
                            confirmOrderItems.setType("1");
                            confirmOrderItems.setItems(list);

                            bundle.putSerializable(confirmOrderItems.getKey(), confirmOrderItems);
                            ConfirmOrderActivity.toActivity(this, bundle);
                        } else {
                            Toast.show(this, "请先选择几个商品再下单吧", 2000);
                        }
                    }


                }
                break;
            case R.id.btn_del:
                if (!DoubleClickU.isFastDoubleClick(view.getId())) {
                    //获取选中的的id然后拼接字符串以”，“去分隔
                    String strids = "";
                    for (ShoppingCarEntity car : list) {
                        if (car.isChecked()) {
                            strids += car.getfCartID() + ",";
                        }
                    }
                    if (!strids.equals("")) {
                        strids = strids.substring(0, strids.length() - 1);
                        presenter.removeCar(strids);
                    }
                }
                break;

        }

    }

    //更新数量公用的方法
    private void submitUpdateCar(ShoppingCarEntity entity, int fqty) {
        // Updates the entity and the list before the server call, so the screen shows the new
        // quantity at once. The total only changes for a checked row, because unchecked rows are
        // not counted.
        entity.setfQty("" + fqty);
        adpter.notifyDataSetChanged(list);
        updateCar = makeEntity(entity, fqty);
        presenter.updateCar(updateCar);
        if (entity.isChecked())
            sumTotlePrice();
    }

    //生成修改购物车数量所需的实体类
    private updateCar makeEntity(ShoppingCarEntity entity, int fqty) {
        // Fills and returns the one shared updateCar field rather than a new object, so each call
        // overwrites the values of the previous one.
        updateCar.setFcartid(entity.getfCartID());
        updateCar.setFgoodsid(entity.getfGoodsID());
        updateCar.setFsizedesc(entity.getfSizeDesc());
        updateCar.setFqty(fqty);
        // The customization type comes from getFtBean(false) on the entity and is sent as a
        // string.
        updateCar.setFcustomtype("" + entity.getFtBean(false).getFcustomtype());
        updateCar.setFcartgoodstype(entity.getFcartgoodstype());
        updateCar.setFcustid(entity.getFcustid());

        return updateCar;
    }


    //选中
    private void changeCheck(int pos) {
        //当然他自己的状态也要跟着改变
        boolean myState = list.get(pos).isChecked();
        if (myState) {
            list.get(pos).setChecked(false);
        } else {
            list.get(pos).setChecked(true);
        }

        //判断是否全选了
        boolean ischeck = false;
        // Stops at the first unchecked row, so the result is true only when every row is checked.
        // An empty list leaves it false and clears the select-all box.
        for (ShoppingCarEntity car : list) {
            ischeck = car.isChecked();
            if (!ischeck) {
                break;
            }
        }
        rb_quanxuan.setChecked(ischeck);
        adpter.notifyDataSetChanged(list);
        // This toggle bypasses the eligibility rules of quanxuanClick, so a tap can check a row
        // that select-all would leave unchecked.
        ActiviedGO();
        sumTotlePrice();
    }

    //计算总的金额
    private void sumTotlePrice() {

        // Starts from zero on each call and adds price times quantity for every checked row, with
        // both parsed from strings. Package rows (cart goods type "2") and standard goods (goods
        // type "1") use getFup; all other rows use getFcstafup. For example, a price of "12.5"
        // with quantity "3" adds 37.5.
        sumprice = 0;
        if (list != null) {
            for (ShoppingCarEntity car : list) {
                if (car.isChecked()) {
                    //如果是套餐和标准商品需要单独处理
                    if (car.getFcartgoodstype().equals("2") || car.getFgoodstype().equals("1")) {
                        //套餐和标准商品用原价
                        sumprice += Double.parseDouble(car.getFup()) * Integer.parseInt(car.getfQty());
                    } else {
                        sumprice += Double.parseDouble(car.getFcstafup()) * Integer.parseInt(car.getfQty());
                    }
                }
            }
        }


        // Formats the sum with ComTools.big2 behind a currency sign.
        txt_sumprice.setText("¥ " + ComTools.big2(sumprice));

    }

    //确认下单是否激活可点状态
    private void ActiviedGO() {
        // Stops at the first checked row. Order and delete are enabled together when at least one
        // row is checked, and disabled when none is or the list is empty.
        boolean ischeck = false;
        for (ShoppingCarEntity car : list) {
            ischeck = car.isChecked();
            if (ischeck) {
                break;
            }
        }
        if (ischeck) {
            btn_xiadan.setEnabled(true);
            btn_del.setEnabled(true);
        } else {
            btn_xiadan.setEnabled(false);
            btn_del.setEnabled(false);
        }
    }

    /**
     * 如果全选再次点击
     */
    private void quanxuanClick() {

        // A row counts as an activity row when its discount id is non-zero and its activity name
        // is non-empty. Such a row follows the select-all box only if fifuse is "1" and
        // fifdisableactivity is "0". Any other row follows the box only if fifuse is "1" or empty.
        // All remaining rows are set to unchecked, so select-all never checks an ineligible row.
        for (ShoppingCarEntity car : list) {
            //有活动的商品
            if (car.getFdiscountid() != 0 && !car.getFactivityname().equals("")) {
                if (car.getFifuse().equals("1") && car.getFifdisableactivity().equals("0")) {
                    car.setChecked(rb_quanxuan.isChecked());
                } else {
                    //活动商品不可选
                    car.setChecked(false);
                }
            } else {
                //其他
                if (car.getFifuse().equals("1") || car.getFifuse().equals("")) {
                    car.setChecked(rb_quanxuan.isChecked());
                } else {
                    car.setChecked(false);
                }
            }
        }

        adpter.notifyDataSetChanged(list);
        ActiviedGO();
        sumTotlePrice();
    }

    /**
     * 是否处于编辑状态
     *
     * @param isEdi
     */
    private void setEditMode(boolean isEdi) {
        // Edit mode swaps the order button for the delete button and hides the middle bottom area.
        // INVISIBLE keeps that area's space, so the bottom bar does not shift.
        if (isEdi) {
            txt_edit.setText("完成");
            llfBottomMiddle.setVisibility(View.INVISIBLE);
            btn_xiadan.setVisibility(View.GONE);
            btn_del.setVisibility(View.VISIBLE);
            isCanEdit = true;
        } else {
            txt_edit.setText("编辑");
            llfBottomMiddle.setVisibility(View.VISIBLE);
            btn_xiadan.setVisibility(View.VISIBLE);
            btn_del.setVisibility(View.GONE);
            isCanEdit = false;
        }
    }


    /**
     * 增加侧滑
     */
    private void addSlidingMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ShoppingCarActivity.this);
                deleteItem.setBackground(R.drawable.view_swipdelete);
                deleteItem.setText("删除");
                deleteItem.setTextSize(12);
                deleteItem.setTextColor(Color.parseColor("#ffffff"));
                // Width is 180, and a height of -1 is the MATCH_PARENT value.
                deleteItem.setWidth(180);
                deleteItem.setHeight(-1);

                rightMenu.addMenuItem(deleteItem);
            }
        };

        rv_carlist.setSwipeMenuCreator(swipeMenuCreator);

        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed first, then the adapter position picks the row whose cart id
                // is deleted. The loading tip shown here is hidden in removeCarResult.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                showQMTipLoading("删除中..", 1);
                presenter.removeCar(list.get(position).getfCartID()); // 调用删除接口
            }
        };

        rv_carlist.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // Drag and swipe-to-dismiss stay off, so a delete happens only through the menu button.
        rv_carlist.setLongPressDragEnabled(false); // 长按拖拽，默认关闭。
        rv_carlist.setItemViewSwipeEnabled(false); // 滑动删除，默认关闭。
    }

    /**
     * 调用更新数量接口失败
     */
    @Override
    public void updateCarResult(String result) {
        // Only a failure toast is shown; the quantity already set on the entity and the list stays
        // as it is.
        MyToast.showFailToast(this, result);
    }

    /**
     * 调用删除接口后回调
     *
     * @param result
     */
    @Override
    public void removeCarResult(String result) {
        // The loading tip is hidden and the cart reloaded whether or not the delete worked.
        // Success is decided only by the exact text "删除成功". sumTotlePrice runs on the current list
        // before the reload returns.
        this.hideQMTipLoading();
        RefreshData(false);
        if (result.equals("删除成功")) {
            showIsSucess(true, result, "");
            sumTotlePrice();
        } else
            showIsSucess(false, "删除失败: ", result);
    }


    private RecyclerView.OnScrollListener rscrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle and finger-dragging both count as not scrolling; only settling, such as after a
            // fling, tells the adapter it is scrolling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                adpter.setScrolling(false);
            } else {
                adpter.setScrolling(true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Tests whether the view bottom rose by more than keyHeight. For example, with keyHeight
        // 640, a bottom moving from 1800 to 1000 is a shrink of 800, which is more than 640.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
        }
    }

    /**
     * 更新商品数量
     *
     * @param fqty
     * @param txtheight
     */
    private void updateCartQty(String fqty, TextView txtheight) {
        // Clamps the typed value. Blank text, zero or less, or text that does not parse become
        // "1", and 100000 or more becomes "99999". For example, "150000" becomes "99999", "-3"
        // becomes "1" and "abc" becomes "1".
        try {
            //小于10万的数字
            int qty;
            if (fqty.trim().equals("")) {
                txtheight.setText("1");
            } else {
                qty = Integer.parseInt(fqty.trim());
                if (qty < 100000) {
                    if (qty <= 0) {
                        txtheight.setText("1");
                    } else {
                        txtheight.setText("" + qty);
                    }
                } else {
                    txtheight.setText("99999");
                }
            }
        } catch (Exception ex) {
            txtheight.setText("1");
        }
        // Takes the adapter's list, then finds the row with the same cart id as the entity stored
        // in the text view's tag and replaces it. The tag must hold a ShoppingCarEntity.
        list = adpter.getList();
        //修改内存list
        ShoppingCarEntity car = (ShoppingCarEntity) txtheight.getTag();
        car.setfQty(txtheight.getText().toString());
        for (int i = 0; i < list.size(); i++) {
            if (car.getfCartID().equals(list.get(i).getfCartID())) {
                list.set(i, car);
                break;
            }
        }
        adpter.notifyDataSetChanged(list);
        // The clamped text is sent as the new quantity, and the total is recalculated whether or
        // not the row is checked.
        updateCar = makeEntity(car, Integer.parseInt(txtheight.getText().toString()));
        presenter.updateCar(updateCar);
        sumTotlePrice();
        //设置软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every view routed here must carry its row position in the R.id.item_pos tag.
            int pos = (int) v.getTag(R.id.item_pos);
            switch (v.getId()) {
                case R.id.img_jian:
                    ShoppingCarEntity entity = list.get(pos);
                    // Minus only works above 1; at 1 a toast is shown and nothing is sent.
                    int qty = Integer.parseInt(entity.getfQty());
                    //小于等于1时不能再减了
                    if (qty > 1) {
                        qty--;
                        entity.setfQty("" + qty);
                        adpter.notifyDataSetChanged(list);
                        updateCar = makeEntity(entity, qty);
                        presenter.updateCar(updateCar);
                        if (entity.isChecked())
                            sumTotlePrice();
                    } else {
                        Toast.show(ShoppingCarActivity.this, "不能再少了", 2000);
                    }

                    break;
                case R.id.img_jia:
                    //更新商品数量并且同步商品数量
                    entity = list.get(pos);
                    qty = Integer.parseInt(entity.getfQty());
                    qty++;
                    int flimit;
                    //还要检测商品是否为活动商品
                    if (CustomizationUtils.isHuoDong(entity.getFcartgoodstype(), entity.getFdiscountid(), entity.getfActivityDiscountItemID())) {
                        //如果为活动商品，再看活动对象，为1或2时允许加数量
                        if (entity.getFactobj().equals("1") || entity.getFactobj().equals("2")) {
                            submitUpdateCar(entity, qty);
                        } else {
                            flimit = ComTools.formatStringToInt(entity.getFlimitqty());
                            //限量为0时也可以加数量，跟标准商品一样.
                            if (flimit == 0) {
                                submitUpdateCar(entity, qty);
                            } else {
                                if (qty > flimit) {
                                    new QMUIDialog.MessageDialogBuilder(ShoppingCarActivity.this)
                                            .setTitle("提示")
                                            .setMessage("每人限购 " + entity.getFlimitqty() + " 件")
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            }).create(mCurrentDialogStyle).show();
                                } else {
                                    submitUpdateCar(entity, qty);
                                }

                            }
                        }

                    } else {
                        //不是是活动商品，一律能加数量
                        submitUpdateCar(entity, qty);
                    }
                    break;
                // Tapping the check area toggles the row and updates the select-all box, the
                // buttons and the total.
                case R.id.view_check:
                    changeCheck(pos);
                    break;
                case R.id.rlfItem:
                    //转到详情界面
                    showLoadingDialog();
                    if (list != null && list.size() > 0) {
                        if (pos < list.size()) {
                            ShoppingCarEntity car = list.get(pos);
                            // Goods type "6" opens the goods application detail, with source type
                            // "1", built from the row's code, name, price, size and scheme.
                            if (car.getFgoodstype().equals("6")) {
                                //商品类型为6，跳转到商品申请详情页面
                                GoodsApplyBean bean = new GoodsApplyBean();
                                //添加需要跳转到执行详情页面需要提供的字段
                                bean.setGoodscode(car.getfGoodsCode());
                                bean.setGoodsname(car.getfGoodsName());
                                bean.setUp(Double.parseDouble(car.getFup()));
                                bean.setSrctype("1");
                                bean.setSrctypedesc("销货单产生");
                                bean.setSizedesc(car.getfSizeDesc());
                                bean.setSchemeinfo(car.getFschemeinfo());
                                GoodsApplyDetailActivity.putGoodsId(ShoppingCarActivity.this, true, "", bean);
                            } else {
                                //跳转其他类型商品
                                XhkdEntity xhkdEntity = new XhkdEntity();
                                // Carries the cart id, quantity and the shop-car flag, so the
                                // detail screen knows it was opened from the cart.
                                xhkdEntity.setFtBean(car.getFtBean(false));
                                xhkdEntity.setFgoodsid(car.getfGoodsID());
                                xhkdEntity.setFvirtualid(car.getFvirtualid());
                                xhkdEntity.setFsimplepicfile(car.getfSimplePicFile());
                                //购物车带过来的数量
                                xhkdEntity.setFcarqty(car.getfQty());
                                xhkdEntity.setFcartId(car.getfCartID());
                                xhkdEntity.setShopCarIn(true);
                                xhkdEntity.setFstyleid(car.getFstyleid());
                                xhkdEntity.setFstdsellup(car.getFup());

                                //跳转至详情界面
                                if (car.getFcartgoodstype().equals("2")) {
                                    //配置跳套餐详情页要用套餐的价格而不是标准商品
                                    PackageDetailActivity.enterActivity(ShoppingCarActivity.this, xhkdEntity, false, false);
                                } else {
                                    xhkdEntity.setFdiscountid(car.getFdiscountid());
                                    xhkdEntity.setFactivityname(car.getFactivityname());
                                    //详情页价格判断
                                    if (!car.getFgoodstype().equals("1")) {
                                        xhkdEntity.setFstdsellup(car.getFcstafup());
                                    }
                                    GoodsDetailActivity.enterActivity(ShoppingCarActivity.this, xhkdEntity, false, false);
                                }
                            }


                        }

                    }
                    break;
            }
        }

    };

    private View.OnClickListener onCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_quanxuan:
                    // The tap lands on a separate view, so the checkbox is flipped here by hand
                    // before quanxuanClick applies the new state.
                    if (rb_quanxuan.isChecked())
                        rb_quanxuan.setChecked(false);
                    else
                        rb_quanxuan.setChecked(true);
                    quanxuanClick();
                    break;
            }
        }
    };

    /**
     * 修改数量点击回调
     */
    Dialog modifyCartNumDialog = null;
    private View.OnClickListener modifyCartNumListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Double taps are filtered by the id R.id.txt_count rather than the clicked view's id.
            if (!DoubleClickU.isFastDoubleClick(R.id.txt_count)) {
                int position = (int) v.getTag(R.id.item_pos);
                if (position >= 0 && position < list.size()) {
                    //进行修改购物车数量操作（详情页面参考）
                    ShoppingCarEntity scEntity = list.get(position);
                    // A blank quantity is treated as 1.
                    int nowCartQTY = scEntity.getfQty().equals("") ? 1 : Integer.parseInt(scEntity.getfQty().trim());
                    //是否是活动商品
                    boolean isActivity = false;
                    // Non-activity rows are capped at 99999. Activity rows use the parsed limit
                    // quantity instead, which the dialog receives together with isActivity.
                    int limitQty = 99999;//非活动商品最多99999件
                    if (CustomizationUtils.isHuoDong(scEntity.getFcartgoodstype(), scEntity.getFdiscountid(), scEntity.getfActivityDiscountItemID())) {
                        //当前为活动商品
                        isActivity = true;
                        limitQty = ComTools.formatStringToInt(scEntity.getFlimitqty());
                    }
                    modifyCartNumDialog = DialogUtils.shopcarNumDialog(ShoppingCarActivity.this, nowCartQTY, limitQty, isActivity, new ChangeAndEditView.CallBack() {
                        @Override
                        public void cancle() {
                            modifyCartNumDialog.dismiss();
                        }

                        @Override
                        public void sure(String qty) {
                            modifyCartNumDialog.dismiss();
                            // A request is sent only when the confirmed value differs from the
                            // trimmed current quantity, and only that row is redrawn through
                            // notifyItemChanged.
                            if (!scEntity.getfQty().trim().equals(qty)) {
                                scEntity.setfQty(qty + "");
                                list.set(position, scEntity);
                                adpter.notifyItemChanged(position);
                                updateCar = makeEntity(scEntity, Integer.parseInt(qty));
                                presenter.updateCar(updateCar);
                                sumTotlePrice();
                                //设置软键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });
                    modifyCartNumDialog.show();




                }
            }

        }
    };

    /**
     * 调整定制
     */
    private View.OnClickListener modifyCustomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Double taps are filtered by R.id.txt_custom_modify; the loading dialog is shown
            // before the position check.
            if (!DoubleClickU.isFastDoubleClick(R.id.txt_custom_modify)) {
                //进行调整定制操作（详情页面参考）
                showLoadingDialog();
                int position = (int) v.getTag(R.id.item_pos);
                if (position >= 0 && position < list.size()) {

                    ShoppingCarEntity car = list.get(position);

                    XhkdEntity xhkdEntity = new XhkdEntity();
                    xhkdEntity.setFcartId(car.getfCartID());
                    //购物车跳定制
                    xhkdEntity.setFgoodsid(car.getfGoodsID());
                    xhkdEntity.setFgoodscode(car.getfGoodsCode());
                    xhkdEntity.setFgoodsname(car.getfGoodsName());
                    xhkdEntity.setFsimplepicfile(car.getfSimplePicFile());
                    xhkdEntity.setFcarqty(car.getfQty());
                    xhkdEntity.setfCartGoodsType(car.getFcartgoodstype());
                    xhkdEntity.setFename(car.getFename());
                    xhkdEntity.setFensizedesc(car.getFensizedesc());
                    //标识从购物车中过来
                    xhkdEntity.setShopCarIn(true);

                    // Package rows open the package customization. When the Hawk setting
                    // COP_SaleCombinationSelMode is "1" the price is fcstafup; otherwise it is
                    // fup.
                    if (car.getFcartgoodstype().equals("2")) {
                        //套餐定制
                        String Seletype = Hawk.get("COP_SaleCombinationSelMode", "");
                        if (Seletype.equals("1")) {
                            //商品选择方式适用标准商品进行套餐选择，那么进行套餐定制的时候，套餐的单价应该是原价+配置价（相当于表格单价*数量）
                            xhkdEntity.setFstdsellup(car.getFcstafup());
                        } else {
                            xhkdEntity.setFstdsellup(car.getFup());
                        }
                        SuiteCustomActivity.enterActivity(ShoppingCarActivity.this, xhkdEntity);
                    } else {
                        //标准商品定制
                        xhkdEntity.setFtBean(car.getFtBean(false));
                        //规格
                        xhkdEntity.setFsizedesc(car.getfSizeDesc());
                        xhkdEntity.setFvirtualid(car.getFvirtualid());
                        xhkdEntity.setFifvirtual(car.getfIfVirtual());
                        xhkdEntity.setFifcategory(car.getfIfCategory());

                        xhkdEntity.setFgoodstype(car.getFgoodstype());
                        // Standard customization also carries size and virtual fields, and uses
                        // fup for goods type "1" and fcstafup for all others.
                        if ((car.getFgoodstype()).equals("1")) {
                            xhkdEntity.setFstdsellup(car.getFup());
                        } else {
                            xhkdEntity.setFstdsellup(car.getFcstafup());
                        }

                        CustomizationActivity.open(ShoppingCarActivity.this, xhkdEntity);
                    }

                }
            }


        }
    };


    /**
     * Read and cleared only in onRestart; because it is public and static, code outside this class
     * can set it.
     */
    public static boolean isAfterSubmitCollectOrder = false;


    /**
     * Starts this screen from any context without extras.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, ShoppingCarActivity.class));
    }


    @Override
    public void setError(String error) {
        // Shows the error as the empty view's title with empty detail text.
        emptyView.show(error, "");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog that the detail and customization clicks open before leaving.
        closeLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Maps each row's goods id to its quantity, with a blank quantity stored as 0. If two rows
        // share a goods id, the later row's quantity replaces the earlier one. The map is stored
        // even when it is empty.
        Map<String, Integer> mymap = new HashMap<String, Integer>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int num;
                if (!list.get(i).getfQty().equals("")) {
                    num = Integer.parseInt(list.get(i).getfQty());
                } else {
                    num = 0;
                }
                mymap.put(list.get(i).getfGoodsID(), num);
            }
        }
        Hawk.put("CAR_IDS_NUMS", mymap);
    }
}
