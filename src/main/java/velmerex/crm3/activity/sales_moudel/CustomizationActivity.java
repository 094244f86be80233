/*
 * Screen for configuring a customizable product, pricing it, and putting it in the shopping cart.
 * initViews reads the XhkdEntity passed by open(), fills the header, and asks the presenter for
 * the property rows; setCustomizatProp later shows them through CustomMadeAdpter. Tapping a row
 * opens a right-hand drawer with a PropertyFragment; the pick returns through
 * refreshListViewFromFragment into comRefreshList, which applies linkage via CustomizationUtils
 * and, when another row's formula depends on the pick, defers to afterGetCalGoodsProp. Pricing is
 * a chain: calculatePrice validates, calculatePriceBase serializes the rows into pdata, and each
 * result override (verification, price, name) starts the next request, ending in addToShopCar when
 * isNeedAddCar is set. The activity's list, CustomizationUtils.propmstlt and the adapter's static
 * dataList hold the same rows, so changes made through one are seen through the others.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.fragment.customization.PropertyFragment;
import velmerex.crm3.adapter.customzation.CustomMadeAdpter;
import velmerex.crm3.adapter.customzation.IListAdapterDataChange;
import velmerex.crm3.adapter.customzation.SoftKeyBoardListener;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.Customized.Linkitem;
import velmerex.crm3.bean.Customized.MulaSubmitdata;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.suitecustom.MulaGoodsPropdata;
import velmerex.crm3.presenter.sales_moudel.CustomizationPresenter;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.ICustomizationView;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.ChangeAndEditView;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

/**
 * Acts as the presenter's view, the adapter's row-click hook, the drawer listener and the
 * soft-keyboard listener, so every user and network event for this screen lands here.
 */
public class CustomizationActivity extends BaseActivity<CustomizationPresenter> implements ICustomizationView,IListAdapterDataChange, DrawerLayout.DrawerListener , SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_specific)
    TextView txt_specific;
    @BindView(R.id.txt_goodscode)
    TextView txt_goodscode;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_remark)
    TextView txt_remark;
    @BindView(R.id.img_spimg)
    ImageView img_spimg;
    @BindView(R.id.v4_drawerlayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.lvf_propmst)
    RecyclerView lvf_propmst;
    @BindView(R.id.txt_danjia)
    TextView txt_danjia;
    @BindView(R.id.txt_count)
    TextView txt_count;
    @BindView(R.id.txt_heji)
    TextView txt_heji;
    @BindView(R.id.txt_shopcarNum)
    TextView txt_shopcarNum;
    @BindView(R.id.btn_jisuanjiage)
    Button btn_jisuanjiage;
    @BindView(R.id.btn_jiarugouwuche)
    Button btn_jiarugouwuche;
    @BindView(R.id.emptyViewProp)
    QMUIEmptyView emptyViewProp;
    @BindView(R.id.fab)
    DraggableFloatingButton fab;//shopcar

    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;

    /**
     * Working list of property rows. It starts empty and is rebound to
     * CustomizationUtils.propmstlt in setCustomizatProp and afterChoiseProitem, and to
     * adpter.getList() in calculatePrice.
     */
    List<Propmst> list;
    CustomizationPresenter presenter;
    CustomMadeAdpter adpter;
    GridLayoutManager manager;
    XhkdEntity xEntity;
    MulaGoodsPropdata mgoodsPdata;
    private FgoodsTypeBean ftBean;
    private Dialog dialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    AddCar addCar;
    public PropertyFragment  pFragment;
    /**
     * Row position to true for rows whose value was filled by linkage. The adapter and each
     * PropertyFragment receive it, and setCustomizatProp swaps it for the presenter's map.
     */
    Map<Integer, Boolean> checkIsLink = new HashMap();
    private int clickPosi = 0;
    /**
     * Row position to a "propertycode::code::fifforcedef" string recording which link set that
     * row, e.g. "P1::V2::1".
     */
    Map<Integer,String> LinkToMst = new HashMap<>();

    /**
     * Reset to 0 by afterChoiseProitem whenever a value changes, and set to 1 by
     * genCstGoodsUpResult.
     */
    int isDingZhiFin = 0;//1 定制价格已计算
    /**
     * In comRefreshList this holds the next visible, editable row to open in the drawer, or -1
     * when there is none. The adapter receives its initial value of 0.
     */
    int parentID;//上一次操作的id
    /**
     * fnl, fnw and fnh take the chosen code of rows whose fjoinfiletype is A, B or C, and
     * addToShopCar parses them with Integer.parseInt. pdata is the JSON built in
     * calculatePriceBase and reused by the verification, price and name requests.
     */
    String  fnl ="0",fnw="0",fnh="0",pdata ="" ;
    /**
     * Currency prefix written before every price; CustomizationUtils.getMoneyStr is given it to
     * read the number back out of txt_danjia.
     */
    private String yuan = "¥ ";

    private List<Propitem> tmpPropitem;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customization;
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomizationPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setHead(true, "定制商品", "");
        // Registers the drawer listener so the adapter's isOpenDrawLayout flag tracks the drawer,
        // which keyBoardHide relies on.
        if(drawerLayout!=null){
            drawerLayout.setStatusBarBackground(getResources().getColor(R.color.transparent));
            drawerLayout.setDrawerListener(this);
        }
        // Starts with auto-advance off, so the first pick in the drawer closes it unless the
        // fragment reports otherwise.
        isAutoNext = false;
        SoftKeyBoardListener.setListener(this,this);

        manager = new GridLayoutManager(this, 1);
        lvf_propmst.setLayoutManager(manager);
        list = new ArrayList<>();
        xEntity = (XhkdEntity) getIntent().getExtras().getSerializable("XhkdEntity");
        // The adapter's static dataList is pointed at the same list object, so showSelector and
        // keyBoardHide can reach rows through adpter.dataList.
        CustomMadeAdpter.dataList = list;

        if(xEntity!=null){
            adpter = new CustomMadeAdpter(this, list, this,checkIsLink,LinkToMst,parentID,xEntity.getFgoodsid());
            adpter.setHasStableIds(true);
            lvf_propmst.setAdapter(adpter);
            ComTools.loadPicByGlide(this, img_spimg, xEntity.getFsimplepicfile());
            String fename,fensize;
            // Optional parts join with ";" only when present, e.g. name "Sofa", fename "Oak" and
            // an empty fensizedesc give "Sofa;Oak".
            if(xEntity.getFename()!=null && !"".equals(xEntity.getFename())){
                fename = ";"+xEntity.getFename();
            }else {
                fename = "";
            }
            if(xEntity.getFensizedesc()!=null && !"".equals(xEntity.getFensizedesc())){
                fensize = ";"+xEntity.getFensizedesc();
            }else {
                fensize = "";
            }
            txt_title.setText(xEntity.getFgoodsname()+fename+fensize);
            txt_specific.setText("规格：" + xEntity.getFsizedesc());
            txt_goodscode.setText("品号：" + xEntity.getFgoodscode());
            // The base list price comes from fstdsellup, which must parse as a double; the
            // computed custom price goes to txt_danjia instead.
            txt_price.setText(yuan + ComTools.big2(Double.parseDouble(xEntity.getFstdsellup())));//基础价
            txt_count.setText(xEntity.getCustomFcarqty());//购物车显示的数量
            ftBean = null;
            ftBean = xEntity.getFtBean(false);
            addCar = new AddCar();
            addCar.setFsizedesc(xEntity.getFsizedesc());
            // addCar is prepared here; addToShopCar fills in quantity, size, dimensions, price and
            // properties just before submitting it.
            addCar.setFcustomtype(xEntity.getFtBean(false).getFcustomtype() + "");
            addCar.setFcartgoodstype("1");

            // Shows a spinner until setCustomizatProp hides it, or showNoDataHint or setError
            // replace it with a message.
            emptyViewProp.show(true);//loading
            updateRemarkVisibility();
            String fgoodsid = xEntity.getFgoodsid();
            // The property request uses the original fgoodsid, captured before the delayed swap
            // below can change it.
            presenter.getGoodsProp(fgoodsid);
            // After 500 ms, fgoodsid is replaced by fvirtualid when the item is already in the
            // cart, or when the type code is "stardard_again" for a new item, unless fvirtualid is
            // "0". The price, name and cart requests read xEntity.getFgoodsid(), so they use the
            // swapped id.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //重新计算商品价格时 替换fgoodsid
                    if (!xEntity.isShopCarIn()) {
                        if (ftBean.getFtypecode().equals("stardard_again")) {//换型时
                            if (!xEntity.getFvirtualid().equalsIgnoreCase("0")) {
                                xEntity.setFgoodsid(xEntity.getFvirtualid());
                            }
                        }
                    } else {
                        if (!xEntity.getFvirtualid().equalsIgnoreCase("0")) {
                            xEntity.setFgoodsid(xEntity.getFvirtualid());
                        }
                    }
                    addCar.setFgoodsid(xEntity.getFgoodsid());
                }
            }, 500);
        }
    }

    /**
     * When true, a pick in the drawer moves the drawer to the next visible, editable row instead
     * of closing it. refreshListViewFromFragment sets it, and loadpropitem passes it into each new
     * PropertyFragment.
     */
    private boolean isAutoNext;
    @Override
    public void ClickItemToOpenFragment(int posi,int proposi) {//滑动菜单
        showSelector(proposi);
    }

    @OnClick({R.id.img_jia, R.id.img_jian, R.id.btn_jisuanjiage, R.id.btn_jiarugouwuche ,R.id.fab,R.id.txt_count})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_jia:
                if (DoubleClickU.isFastDoubleClick(R.id.img_jia)) {
                    return;
                }
                // Count goes up by one and the total is recomputed as unit price × count, e.g. "¥
                // 120.50" with count 3 gives 361.5 before big2 formatting.
                int jia = Integer.parseInt(txt_count.getText().toString());
                jia += 1;
                txt_count.setText(jia + "");

                double heji = Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan))*Integer.parseInt(txt_count.getText().toString());
                txt_heji.setText(yuan +ComTools.big2(heji));
                break;
            case R.id.img_jian:
                if(DoubleClickU.isFastDoubleClick(R.id.img_jian)){
                    return;
                }
                int jian = Integer.parseInt(txt_count.getText().toString());
                // The count never drops below 1; at 1 a toast is shown and the total is still
                // recomputed from the unchanged count.
                if (jian > 1) {
                    jian -= 1;
                    txt_count.setText(jian + "");
                }else{
                    Toast.show(this,"不能再少了",2000 );
                }

                double heji2 = Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan))*Integer.parseInt(txt_count.getText().toString());
                 txt_heji.setText(yuan +ComTools.big2(heji2));
                break;
            case R.id.btn_jisuanjiage://有联动与修改
                // Price only: with isNeedAddCar false, the chain ends with a "定制成功" tip instead of
                // a cart submission.
                isNeedAddCar = false;
                calculatePrice();
                break;
            case R.id.btn_jiarugouwuche://有联动与修改
                if(DoubleClickU.isFastDoubleClick(R.id.btn_jiarugouwuche)){
                    return;
                }
                // Same chain as the price button, but creategoodsnamebyschResult will then call
                // addToShopCar.
                isNeedAddCar = true;
                calculatePrice();
                break;
            case R.id.fab:
                if (DoubleClickU.isFastDoubleClick(R.id.fab)) {
                    return;
                }
                ShoppingCarActivity.toActivity(this);
                break;
            case R.id.txt_count:
                if(DoubleClickU.isFastDoubleClick(R.id.txt_count)){
                    return;
                }
                // The quantity dialog starts at the current count, or 1 if the field is blank, and
                // is given 99999 as its upper bound. Confirming updates the count, the entity's
                // cart quantity and the total.
                dialog = DialogUtils.shopcarNumDialog(CustomizationActivity.this,
                        !txt_count.getText().toString().trim().equals("") ? Integer.parseInt(txt_count.getText().toString().trim()) : 1,
                        99999, false, new ChangeAndEditView.CallBack() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void sure(String content) {
                        txt_count.setText(content);
                        xEntity.setFcarqty(content);
                        String heji = (Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan))*Integer.parseInt(content))+"";
                        txt_heji.setText(yuan +ComTools.big2(Double.parseDouble(heji)));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Replaces a cart line by issuing the delete request for the old cart id and then the add
     * request, without waiting for the delete to finish. Each submission gets a fresh UUID as
     * fcustid, and the unit price is read back from txt_danjia.
     */
    private void addToShopCar(String fsizeDesc) {
        if (xEntity.isShopCarIn()) {//已在购物车中的先删除
            presenter.deletCartGoods(xEntity.getFcartId());
        }
        // mgoodsPdata is normally rebuilt by resetPromst during calculatePriceBase before the
        // chain gets here; an empty one stands in otherwise.
        if (mgoodsPdata == null) {
            mgoodsPdata = new MulaGoodsPropdata();
        }
        addCar.setFsizedesc(fsizeDesc);
        addCar.setFqty(Integer.parseInt(txt_count.getText().toString()));
        addCar.setFnh(Integer.parseInt(fnh));
        addCar.setFnl(Integer.parseInt(fnl));
        addCar.setFnw(Integer.parseInt(fnw));
        addCar.setFcustid("" + UUID.randomUUID());
        addCar.setFcstafup(Double.parseDouble(CustomizationUtils.getMoneyStr(txt_danjia, yuan)));
        addCar.setPropdata(mgoodsPdata.getPropdata());
        addCar.setFgoodsid(xEntity.getFgoodsid());
        hideQMTipLoading();
        showQMTipLoading("正在添加到购物车,请稍后..", 1);
        presenter.addCar(addCar);
    }

    private void updateRemarkVisibility() {
        // The remark row is hidden when the stored "mCode" value, lower-cased, contains "cscbd",
        // and shown in every other case, including when nothing is stored.
        if (Hawk.get("mCode", "").toLowerCase().contains("cscbd")) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
        }
    }

    /*
     判断计算金额
     */
    private boolean isNeedAddCar = false;//我在生成商品名称后确认是否需要添加到购物车，以显示是定制成功还是其它
    private void calculatePrice() {
        // Checks every row before pricing, stopping at the first empty required value or the first
        // uncommitted edit. A row that has changed but has not been run through linkage is
        // refreshed first, and pricing continues after that refresh.
        if(!DoubleClickU.isFastDoubleClick(R.id.btn_jisuanjiage)){//防重复点击

            list = adpter.getList();
            boolean isNullPromst = false;
            boolean needJiSuan = false;
            int jiSuanPosi = -1;
            Propitem jiSuanItem = new Propitem();
            for (int i = 0; i < list.size(); i++) {
                Propmst propmst = list.get(i);
                // Rows that are both shown and editable ("1"/"1") are checked by type; all other
                // rows only need a value code.
                if(propmst.getFifordshow().equals("1") && propmst.getFifordcanedit().equals("1")){
                    if(propmst.getFprotype().equals("1")){//select
                        if (propmst.getFifbuildinpropvalue().equals("1")) {//可编辑输入框
                            // For an editable select, the typed text must match the committed
                            // description. A match that differs from the default and has not been
                            // linked (isLinkage 0) is queued for refresh; a mismatch opens the
                            // adapter's confirm dialog and aborts pricing.
                            if (!propmst.getInputfdefvaldesc().equals("")) {//有值根据fprovaluedesc判断是否修改过数据 根据isLinkage 判断是否要计算价格
                                if (propmst.getInputfdefvaldesc().equals(propmst.getFprovaluedesc())) {//数据未变
                                    if(propmst.getIsLinkage() == 0){
                                        if(!propmst.getFprovaluedesc().trim().equals(propmst.getFdefvaldesc())){
                                            needJiSuan = true;
                                            jiSuanPosi = i;
                                            jiSuanItem.setFcode(list.get(i).getFprovaluecode());
                                            jiSuanItem.setFdesc(list.get(i).getFprovaluedesc());
                                            //数据有变化 但是未刷新 只有计算金额  忽略默认值
                                            break;
                                        }
                                    }
                                } else {//有问题 拒绝
                                    adpter.showNormalDialog(propmst.getFpropertyname(), propmst.getInputfdefvaldesc(), i);
                                    return;
                                }
                            } else {
                                Toast.show(CustomizationActivity.this, propmst.getFpropertyname() + "不能为空", 0);
                                isNullPromst = true;
                                break;
                            }
                        } else if (propmst.getInputfdefvaldesc().equals("")) {
                            Toast.show(CustomizationActivity.this, propmst.getFpropertyname() + "不能为空", 0);
                            isNullPromst = true;
                            break;
                        }
                    }else if(propmst.getFprotype().equals("3")){//input
                        // Input type "3" with a value code: a non-default typed value on an
                        // unlinked row is queued for refresh, e.g. code "100", typed "120",
                        // default "100". Empty typed text only flags the row and the loop goes on,
                        // so several empty toasts can appear.
                        if(!propmst.getFprovaluecode().equals("")){
                            if(propmst.getIsLinkage() == 0){
                                if(!propmst.getInputfdefvaldesc().trim().equals("")){
                                    if(!propmst.getInputfdefvaldesc().trim().equals(propmst.getFdefvaldesc())){
                                        needJiSuan = true;
                                        jiSuanPosi = i;
                                        jiSuanItem.setFcode(list.get(i).getFprovaluecode());
                                        jiSuanItem.setFdesc(list.get(i).getFprovaluedesc());
                                        break;
                                    }
                                }else{
                                    Toast.show(CustomizationActivity.this, propmst.getFpropertyname() + "不能为空", 0);
                                    isNullPromst = true;
                                }
                            }
                        }else if(propmst.getFprotype().equals("3") && propmst.getFprovaluecode().equals("")){//根据code判断
                            Toast.show(CustomizationActivity.this, propmst.getFpropertyname() + "不能为空", 0);
                            isNullPromst = true;
                            break;
                        }
                    }
                }else{//不可见或不可编辑

                    if(propmst.getFprotype().equals("1")){
                        if(propmst.getFprovaluecode().equals("")){
                            Toast.show(CustomizationActivity.this, propmst.getFpropertyname() + "不能为空", 0);
                            isNullPromst = true;
                            break;
                        }
                    }else if(propmst.getFprotype().equals("3")){
                        if(propmst.getFprovaluecode().equals("")){
                            Toast.show(CustomizationActivity.this, propmst.getFpropertyname() + "不能为空", 0);
                            isNullPromst = true;
                            break;
                        }
                    }
                }
            }

            if (!isNullPromst) {//有未选中选项提示 否则可以进行联动
                // Marking the row as linked keeps it from being queued again. isNeedSubit=true
                // makes the refresh path call calculatePriceBase when it finishes.
                if(needJiSuan){//有未刷新的数据 先重刷列表
                    CustomMadeAdpter.dataList.get(jiSuanPosi).setIsLinkage(1);
                    refreshListView(jiSuanPosi,jiSuanItem,true);
                }else{
                    calculatePriceBase();
                }
            }
        }
    }

    private void calculatePriceBase() {
        try{
            // resetPromst rebuilds mgoodsPdata from the current rows. When anything was collected,
            // the count must equal propmstlt's size, e.g. 7 collected of 8 rows opens the
            // "定制属性选择有遗漏" dialog. An empty collection skips this check and is still submitted.
            resetPromst();
            if(mgoodsPdata.getPropdata().size() > 0 ){
                if(mgoodsPdata.getPropdata().size() == CustomizationUtils.propmstlt.size() ){

                }else{
                    new QMUIDialog.MessageDialogBuilder(CustomizationActivity.this)
                            .setTitle("提示")
                            .setMessage("定制属性选择有遗漏")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .create(mCurrentDialogStyle).show();
                    return;
                }
            }
            Gson gson1 = new Gson();
            // The serialized properties are kept in pdata because the later price and name
            // requests send the same payload.
            pdata = gson1.toJson(mgoodsPdata);
            showQMTipLoading("正在验证定制属性, 请稍后", 1);
            presenter.VerificationCustiomsizeProp(pdata);
        }catch (Exception e){
            NLogger.e("flv_findinzhi", e.getMessage() + "");
        }
    }

    @Override
    public void setCustomizatProp(Map<Integer, Boolean> checkIsLink) {
        // Only a non-empty map counts as loaded. Only here does the list switch to
        // CustomizationUtils.propmstlt, and only here are the price and cart buttons enabled.
        if(checkIsLink!=null && checkIsLink.size() > 0){
            emptyViewProp.hide();
            this.checkIsLink =checkIsLink;
            list = CustomizationUtils.propmstlt;

            adpter.setCheckIsLink(checkIsLink);
            adpter.notifyDataSetChanged(list);
            btn_jisuanjiage.setEnabled(true);
            btn_jiarugouwuche.setEnabled(true);
        }else{
            emptyViewProp.show("该商品没有定制属性","");
        }

    }

    public void showSelector(int posi) {//滑动打开侧滑dialog
        // Before moving to another row, the input row that had focus commits its typed text
        // through the adapter's afterListener.
        if(adpter.etFocusPos >= 0 && adpter.etFocusPos!= posi){//==-1 则未动过input属性
            Propmst propmst = adpter.dataList.get(adpter.etFocusPos);
            adpter.afterListener(propmst,adpter.etFocusPos);
        }
        clickPosi = posi;
        LinearLayout parentView = (LinearLayout) manager.findViewByPosition(posi);
        // findViewByPosition returns null for a row that is not laid out, so focus tracking only
        // moves to rows on screen whose search field is visible.
        AutoCompleteTextView edt_search = parentView == null ? null : (AutoCompleteTextView) parentView.findViewById(R.id.edt_search);
        if(edt_search!=null && edt_search.getVisibility() == View.VISIBLE){
            adpter.etFocusPos = clickPosi;
        }
        loadpropitem(clickPosi);
    }

    private void loadpropitem(int posi) {
        // Marks only the target row as checked, then replaces the drawer's fragment with a new
        // PropertyFragment for it. Nothing happens when the layout has no drawer.
        if(drawerLayout!=null){
            for(int i = 0;i< list.size();i++){
                Propmst propmst = list.get(i);
                if(i == posi){
                    propmst.setCheckedcode(1);
                }else{
                    propmst.setCheckedcode(0);
                }
                list.set(i,propmst);
            }
            adpter.notifyDataSetChanged(list);
            pFragment = new PropertyFragment(this, drawerLayout, posi,list,checkIsLink,LinkToMst,isAutoNext);
            getSupportFragmentManager().beginTransaction().replace(R.id.new_menu_frame, pFragment).commit();
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    private void afterChoiseProitem(Propitem propitem){
        // Any new value invalidates a previously computed price. Rows typed A, B and C also record
        // the chosen code as fnl, fnw and fnh; this relies on clickPosi already pointing at the
        // changed row.
        isDingZhiFin = 0;
        if(CustomizationUtils.propmstlt.get(clickPosi).getFjoinfiletype().equals("A")){
            fnl = propitem.getFcode();
        }else if(CustomizationUtils.propmstlt.get(clickPosi).getFjoinfiletype().equals("B")){
            fnw = propitem.getFcode();
        }else if(CustomizationUtils.propmstlt.get(clickPosi).getFjoinfiletype().equals("C")){
            fnh = propitem.getFcode();
        }
        makeLinkAndPropdataWithout(propitem.getFpropertycode(),propitem.getFcode(), propitem.getFdesc());
        list = CustomizationUtils.propmstlt;
    }

    public boolean makeLinkAndPropdataWithout(String promstid, String pro_valueid, String pro_valuename) {
        // Gets the links triggered by this property/value pair. Each link names target properties,
        // and each target row found in propmstlt takes the link's code and description (also as
        // typed text). The row is then flagged in checkIsLink and recorded in LinkToMst. Returns
        // true if any row was changed.
        List<Linkitem> linkitemlt = CustomizationUtils.getNewLinkitem(promstid, pro_valueid);
        boolean isLinkSucc = false;
        if (linkitemlt.size() > 0) {
            for (int i = 0; i < linkitemlt.size(); i++) {
                List<Propmst> proMstlst1 = CustomizationUtils.getNewPropitemByCodes(linkitemlt.get(i).getFlkprocode());
                if (proMstlst1.size() > 0) {
                    for (int j = 0; j < proMstlst1.size(); j++) {
                        //取出联动的属性以对id的list
                        int itempostion = CustomizationUtils.getPropMstPosiByProppercode(proMstlst1.get(j).getFpropertycode());
                        if (itempostion != -1) {
                            CustomizationUtils.propmstlt.get(itempostion).setFprovaluecode(linkitemlt.get(i).getFlkcode());
                            CustomizationUtils.propmstlt.get(itempostion).setFprovaluedesc(linkitemlt.get(i).getFlkcodedesc());
                            CustomizationUtils.propmstlt.get(itempostion).setInputfdefvaldesc(linkitemlt.get(i).getFlkcodedesc());//联动前修改 后面的会用到
                            Propitem propitem = new Propitem();
                            propitem.setFcode(linkitemlt.get(i).getFlkcode());
                            propitem.setFdesc(linkitemlt.get(i).getFlkcodedesc());
                            checkIsLink.put(itempostion,true);
                            LinkToMst.put(itempostion,linkitemlt.get(i).getFpropertycode()+"::"+linkitemlt.get(i).getFcode()+"::"+linkitemlt.get(i).getFifforcedef());
                            isLinkSucc = true;
                        }
                    }
                }
            }
        }
        Propitem propitem_ = new Propitem();
        propitem_.setFdesc(pro_valuename);
        propitem_.setFpropertycode(promstid == null ? pro_valueid : promstid);
        propitem_.setFcode(pro_valueid);
        return isLinkSucc;
    }

    @Override
    public void VerificationCustiomsizePropResult(boolean result,String fstate ) {
        // On success, the same pdata is sent for price calculation with the goods id parsed as an
        // int. On failure, the server's state text is shown in a dialog.
        hideQMTipLoading();
        if(result){
            showQMTipLoading("正在计算定制价格, 请稍后", 1);
            presenter.CustomsizeFinish(Integer.parseInt(xEntity.getFgoodsid()), pdata);//定制计算商品价格
        }else{
            new QMUIDialog.MessageDialogBuilder(CustomizationActivity.this)
                    .setTitle("定制属性验证失败")
                    .setMessage(fstate)
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(mCurrentDialogStyle).show();
        }
    }

    @Override
    public void genCstGoodsUpResult(boolean result, String price) {
        // price is the unit price on success and an error message on failure. E.g. "150" with
        // count 2 shows 150 and 300, marks the price as computed, and requests the generated name
        // and size text.
        hideQMTipLoading();
        if(result){
            txt_danjia.setText(yuan + ComTools.big2(Double.parseDouble(price)));
            txt_heji.setText(yuan + ComTools.big2(Double.parseDouble(price)*Integer.parseInt(txt_count.getText().toString())));
            isDingZhiFin = 1;
            showQMTipLoading("正在生成规格描述, 请稍后", 1);
            presenter.creategoodsnamebysch(Integer.parseInt(xEntity.getFgoodsid()), pdata);//生成商品名称
        }else{//计算金额失败
            Toast.show(CustomizationActivity.this, price, 2000);
        }
    }

    @Override
    public void creategoodsnamebyschResult(boolean result, String fgoodsid,String fsizeDesc,String fsizeDesc_,String remarks) {
        // Rebuilds the title from the generated text: fsizeDesc_ replaces the entity's size suffix
        // when non-empty and a non-empty remark is appended, e.g. "Desk" and "1200x600" give
        // "Desk;1200x600". fsizeDesc becomes the spec line and the cart line's size.
        if(result){//商品名称生成可行
            String fename,fensize;
            if(xEntity.getFename()!=null && !"".equals(xEntity.getFename())){
                fename = ";"+xEntity.getFename();
            }else {
                fename = "";
            }
            if(xEntity.getFensizedesc()!=null && !"".equals(xEntity.getFensizedesc())){
                fensize = ";"+xEntity.getFensizedesc();
            }else {
                fensize = "";
            }

            String remark;
            if("".equals(remarks)){
                remark = "";
            }else{
                remark = ";"+remarks;
            }
            txt_title.setText(xEntity.getFgoodsname() + fename + (fsizeDesc_.equals("")?fensize:";" + fsizeDesc_)+remark);
            txt_specific.setText("规格：" + fsizeDesc);
            txt_price.setText(yuan + ComTools.big2(Double.parseDouble(xEntity.getFstdsellup()))) ;
            // When adding to the cart, addToShopCar swaps the loading tip for its own instead of
            // showing the success tip.
            if(isNeedAddCar){
                addToShopCar(fsizeDesc);
            }else{
                hideQMTipLoading();
                showQMTipLoading("定制成功",2);
            }
        }else{//商品名称生成失败
            hideQMTipLoading();
            showQMTipLoading("定制失败",3);

        }
    }

    @Override
    public void hideQMTipLoading() {
        // Also clears the property area's initial spinner, so the first hide after loading removes
        // both.
        super.hideQMTipLoading();
        if(emptyViewProp!=null){
            if(emptyViewProp.isLoading()){
                emptyViewProp.hide();
            }
        }
    }

    @Override
    public void addCarsResult(boolean isAddCar,String remark) {
        // A successful add only refreshes the cart badge; a failure shows the server remark when
        // there is one.
        if(isAddCar){
            presenter.getCartNum();
        }else {
            if(remark !=null && !remark.equals("")){
                Toast.show(this,remark,1);
            }
        }
    }

    @Override
    public void setError(String error) {
        // The error text is not shown; the property area gets a fixed message.
        emptyViewProp.show("无法加载数据","");
    }

    @Override
    public void backCartNum(boolean isSucess, String json) {
        // Badge shows the count from "fCarNum", capped as "99+" above 99 (e.g. 120 → "99+"). A
        // parse failure shows "0", and an unsuccessful call leaves the badge unchanged.
        if (isSucess) {
            try {
                JSONObject obj = new JSONObject(json);
                int carNum = Integer.parseInt(obj.getString("fCarNum"));
                if (carNum > 99) {
                    txt_shopcarNum.setText("99+");
                } else {
                    txt_shopcarNum.setText(""+carNum);
                }
            } catch (Exception e) {
                txt_shopcarNum.setText("0");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed 500 ms after every resume, so it catches changes made on the cart
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCartNum();
            }
        }, 500);
    }

    @Override
    public void showNoDataHint(String hint) {
        super.showNoDataHint(hint);
        if(emptyViewProp!=null){
            emptyViewProp.hide();
            // The property area is reset to "未获取到定制属性" with the hint, and a non-empty hint is also
            // shown as a toast.
            emptyViewProp.show("未获取到定制属性",hint);
        }
        if(hint !=null && !hint.equals("")){
            Toast.show(this,hint,2000);
        }
    }

    //重新试用原先方法 只是可以单独进行方法使用
    public void refreshListView(int pid_Clicked, Propitem newItem,boolean isNeedSubit) {
        // Used by calculatePrice. parentID is cleared so the drawer does not reopen, and
        // isNeedSubit records whether pricing continues after the refresh.
        parentID = -1;
        this.isNeedSubit = isNeedSubit;
        comRefreshList(pid_Clicked, newItem,false);
    }

    public void refreshListViewFromFragment(int pid_Clicked, Propitem newItem,boolean isNext) {
        // A pick from the drawer. isNext keeps it open so comRefreshList can advance to the next
        // editable row; otherwise the drawer closes at once.
        isAutoNext = isNext;
        if(!isNext){
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }

        parentID = -1;
        comRefreshList(pid_Clicked, newItem,true);
    }

    private boolean isNeedSubit = false;
    boolean isFromFragment = false;
    /**
     * Writes the picked value into the clicked row and builds a snapshot of all rows' codes for
     * the formula request. It also checks whether any other row's formula references the clicked
     * property, then runs linkage. Without auto-advance, or on the last row, the drawer closes;
     * otherwise the next visible, editable row is chosen.
     */
    private void comRefreshList(int pid_Clicked, Propitem newItem,boolean fromFragment) {//获取已刷新列表数据
        isFromFragment = fromFragment;
        Propmst propmst = null ;
        boolean isMulaFormula = false;
        List<MulaSubmitdata.MulaPropdata> mulaPropdatas = new ArrayList<>();
        if(pid_Clicked == list.size()-1 || !isAutoNext) {//无选择状态 下一步 和关闭侧滑
            drawerLayout.closeDrawer(Gravity.RIGHT);
            propmst = list.get(pid_Clicked);//点击此单元并且刷新
            // Formula tokens a dependent row would contain, e.g. property code "W" gives
            // "[@Prop_W_]" and "[@PropName_W_]".
            String focus_templet = "[@Prop_" + propmst.getFpropertycode() + "_]";
            String focus_templetName = "[@PropName_" + propmst.getFpropertycode() + "_]";
            for (int i = 0; i < list.size(); i++) {
                list.get(pid_Clicked).setCheckedcode(0);
                MulaSubmitdata.MulaPropdata mulaPropdata = new MulaSubmitdata.MulaPropdata();
                Propmst mst;
                if (pid_Clicked == i) {
                    list.get(pid_Clicked).setFprovaluecode(newItem.getFcode());
                    list.get(pid_Clicked).setFprovaluedesc(newItem.getFdesc());
                    list.get(pid_Clicked).setInputfdefvaldesc(newItem.getFdesc());//模拟即选中又触发了内容变更
                    mst = list.get(i);
                } else {
                    mst = list.get(i);
                    String formula = mst.getFformula();
                    if (formula.contains(focus_templet) || formula.contains(focus_templetName)) {//根据字段id查询处其他公式选项还有没有含有
                        isMulaFormula = true;
                    }
                }
                mulaPropdata.setFpropertycode(mst.getFpropertycode());
                mulaPropdata.setFpropertyid(mst.getFpropertyid());
                mulaPropdata.setFcode(mst.getFprovaluecode());
                mulaPropdata.setFdesc(mst.getFprovaluedesc());
                mulaPropdata.setFgoodsid(xEntity.getFgoodsid());
                mulaPropdatas.add(mulaPropdata);
            }
        } else  { //自动刷新两个属性状态
            // An out-of-range position leaves propmst null, so no snapshot is built and the
            // formula request carries no property id.
            if(pid_Clicked >= 0 && pid_Clicked < list.size()-1){
                propmst = list.get(pid_Clicked);//点击此单元并且刷新
                String focus_templet = "[@Prop_" + propmst.getFpropertycode() + "_]";
                String focus_templetName = "[@PropName_" + propmst.getFpropertycode() + "_]";
                int isSelectedPosi = -1;
                for (int i = 0; i < list.size(); i++) {
                    list.get(pid_Clicked).setCheckedcode(0);
                    MulaSubmitdata.MulaPropdata mulaPropdata = new MulaSubmitdata.MulaPropdata();
                    Propmst mst;
                    if (pid_Clicked == i) {
                        list.get(pid_Clicked).setFprovaluecode(newItem.getFcode());
                        list.get(pid_Clicked).setFprovaluedesc(newItem.getFdesc());
                        list.get(pid_Clicked).setInputfdefvaldesc(newItem.getFdesc());//模拟即选中又触发了内容变更
                        mst = list.get(i);
                    } else {
                        mst = list.get(i);
                        String formula = mst.getFformula();
                        if (formula.contains(focus_templet) || formula.contains(focus_templetName)) {
                            isMulaFormula = true;
                        }
                    }
                    mulaPropdata.setFpropertycode(mst.getFpropertycode());
                    mulaPropdata.setFpropertyid(mst.getFpropertyid());
                    mulaPropdata.setFcode(mst.getFprovaluecode());
                    mulaPropdata.setFdesc(mst.getFprovaluedesc());
                    mulaPropdata.setFgoodsid(xEntity.getFgoodsid());
                    mulaPropdatas.add(mulaPropdata);
                    if(isSelectedPosi == -1){//找下一个可见可编辑的属性
                        // j starts after the clicked row, so any position found is above 0. If
                        // none is found, parentID stays -1 and the drawer
                        // closes.
                        for(int j = pid_Clicked + 1;j<list.size();j++){
                            Propmst m = list.get(j);
                            if(m.getFifordshow().equals("1") && m.getFifordcanedit().equals("1")){
                                isSelectedPosi = j;
                                list.get(j).setCheckedcode(1);
                                break;
                            }
                        }
                    }
                }
                if(isSelectedPosi > 0){
                    parentID = isSelectedPosi;
                }else {
                    parentID = -1;
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                // If an input row had focus, focus moves to the chosen next row, or stays on the
                // clicked row when none was found.
                if (adpter.etFocusPos >= 0) {
                    adpter.etFocusPos = parentID >= 0 ? parentID : pid_Clicked;
                }
            }else {
                propmst = null;
            }
        }
        // The focused input row is marked linked and checked so the redraw keeps it in its edited
        // state.
        if(adpter.etFocusPos >= 0 && adpter.etFocusPos < list.size()){//自行刷新 本地被编辑状态的属性需要更新
            list.get(adpter.etFocusPos).setIsLinkage(1);
            list.get(adpter.etFocusPos).setCheckedcode(1);
        }

        // afterChoiseProitem reads propmstlt.get(clickPosi), so clickPosi must be set before it
        // runs.
        clickPosi = pid_Clicked;
        afterChoiseProitem(newItem);//选中改变此单元数据并更新数据list

        // When a formula depends on this pick, this branch does not redraw, reopen the drawer or
        // run the pending price. afterGetCalGoodsProp does those steps once the formula results
        // are applied.
        if(isMulaFormula){//调用计算公式接口
            MulaSubmitdata mulaSubmitdata = new MulaSubmitdata();
            mulaSubmitdata.setFgoodsid(xEntity.getFgoodsid());
            if(propmst!=null){
                mulaSubmitdata.setFpropertyid(propmst.getFpropertyid());//点击选中属性id
            }
            mulaSubmitdata.setPropdata(mulaPropdatas);
            presenter.calculategoodformula(mulaSubmitdata);
        }else{
            adpter.notifyDataSetChanged(list);
            // The drawer reopens on the next row only for drawer picks that found one; in all
            // other cases it is closed.
            if(isFromFragment && pFragment !=null && parentID >=0){
                showSelector(parentID);
            }else{
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            // The flag is cleared before pricing so the pending price request runs once.
            if(isNeedSubit){
                isNeedSubit = false;
                calculatePriceBase();
            }
        }
    }

    private void resetPromst() {//重置定制属性
        // Rebuilds the submission from scratch. Rows with an empty property code are dropped.
        // Input rows and type "1"/"3" rows are dropped while their value code is empty. Other rows
        // are kept only when their type is "2": e.g. type "1" with code "" is dropped, type "2" is
        // always kept, and type "4" is dropped.
        mgoodsPdata = new MulaGoodsPropdata();
        mgoodsPdata.setFgoodsid(xEntity.getFgoodsid());
        List<MulaGoodsPropdata.Propdata> propdataList = new ArrayList<>();
        for(int i = 0;i < list.size();i++){//重新赋值
            Propmst propmst = list.get(i);
            MulaGoodsPropdata.Propdata propdata ;
            boolean isCancle = propmst.getFpropertycode().equals("");//无属性编码的不提交
            if(isCancle){
                propdata = null;
            }else {
                boolean isIntput = propmst.getFifbuildinpropvalue().equals("1");//input
                boolean isSelect = propmst.getFprotype().equals("1") || propmst.getFprotype().equals("3");//select
                boolean isButton = propmst.getFprotype().equals("2") ;//button
                boolean isSuccess = (isIntput || isSelect) ? propmst.getFprovaluecode().equals("") : !isButton;
                if(isSuccess){//输入框和选择类属性未取值的不提交 其余类型只提交类型为2的属性
                    propdata = null;
                }else{
                    propdata = new MulaGoodsPropdata.Propdata();
                    propdata.setFpropertyid(propmst.getFpropertyid());
                    propdata.setFprotype(propmst.getFprotype());
                    propdata.setFpropertycode(propmst.getFpropertycode());
                    propdata.setFpropertyname(propmst.getFpropertyname());
                    propdata.setFcode(propmst.getFprovaluecode());
                    propdata.setFdesc(propmst.getFprovaluedesc());
                    propdata.setFsno(propmst.getFsno());
                    propdata.setFjoinfiletype(propmst.getFjoinfiletype());
                    propdataList.add(propdata);
                }
            }
        }
        mgoodsPdata.setPropdata(propdataList);
    }

    /**
     * When a drawer is opening this method will be called.
     *
     * @param drawerView The child view that was moved
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // While the drawer is open, keyBoardHide does not commit the focused input row.
        adpter.isOpenDrawLayout = true;
    }

    /**
     * When a drawer is closed this method will be called.
     *
     * @param drawerView The child view that was moved
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        try {
            adpter.isOpenDrawLayout = false;
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and printed.
            hideKeyboard(getCurrentFocus().getWindowToken());//先隐藏键盘
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Applies formula results by matching fpropertyid. Each matched row takes the returned code
     * and description and is marked linked, and an empty returned code also sets
     * isClearUserDefinedValut. The list is redrawn even when no results came back.
     */
    public void afterGetCalGoodsProp(List<MulaSubmitdata.MulaPropdata> mulaPropdatas){//调用获取计算属性
        if(mulaPropdatas !=null && mulaPropdatas.size() >0){
            for(int k = 0;k < mulaPropdatas.size();k++){
                MulaSubmitdata.MulaPropdata mulaPropdata = mulaPropdatas.get(k);
                for(int m = 0;m< list.size();m++){
                    Propmst propmst = list.get(m);
                    if(mulaPropdata.getFpropertyid().equals(propmst.getFpropertyid())){
                        propmst.setIsLinkage(1);
                        propmst.setFprovaluecode(mulaPropdata.getFcode());
                        propmst.setFprovaluedesc(mulaPropdata.getFdesc());
                        propmst.setInputfdefvaldesc(mulaPropdata.getFdesc());
                        if(mulaPropdata.getFcode().equalsIgnoreCase("")){
                            propmst.setIsClearUserDefinedValut(1);
                        }
                        list.set(m,propmst);
                    }
                }
            }
        }
        adpter.notifyDataSetChanged(list);
        // The next row reopens only for a drawer pick with auto-advance on and a next row found in
        // comRefreshList.
        if(isFromFragment && isAutoNext && parentID >=0){
            showSelector(parentID);
        }

        // Finishes a price run that calculatePrice started by queuing a refresh.
        if(isNeedSubit){
            isNeedSubit = false;
            calculatePriceBase();
        }
    }

    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // When the keyboard closes outside the drawer, the focused input row commits its typed
        // text through the same afterListener path that showSelector uses.
        if (!adpter.isOpenDrawLayout) {
            if(adpter.etFocusPos >= 0 ){//==-1 则未动过input属性
                Propmst propmst = adpter.dataList.get(adpter.etFocusPos);
                adpter.afterListener(propmst, adpter.etFocusPos);
            }
        }
    }

    //自定义点击钩子
    @Override
    public void ItemDataChange(int position, int intPosi,Propitem strs,boolean needLookFormula) {

    }

    @Override
    public void ListDataChange(int posi, int intPosi,List list) {//自定义点击钩子

    }

    /**
     * Entry point for other screens; the entity travels as a Serializable under "XhkdEntity", the
     * key initViews reads back.
     */
    public static void open(Context context, XhkdEntity xEntity) {
        Intent intent = new Intent(context, CustomizationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("XhkdEntity", xEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
