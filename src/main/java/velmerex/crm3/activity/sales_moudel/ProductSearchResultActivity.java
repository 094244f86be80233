/*
 * Shows product search results passed in by the launching Intent. It lets the user search again by
 * typing or scanning, change each row's cart quantity, select rows and add the selected rows to
 * the cart. Every query goes through getDatass, which writes the page number onto the one shared
 * GetGoodsList request, and then through loadData, which hands that request to the presenter;
 * setDatas, setError and showNoDataHint update the list and empty view. Selection and quantity
 * live on each XhkdEntity in adpter.products. quanxuanClick and changeCheck apply selection
 * changes, then refresh the order button through ActiviedGO and the total through sumTotlePrice.
 */
package velmerex.crm3.activity.sales_moudel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.ProductSearchResultActAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.ProductSearchResultPresenter;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;

/**
 * 搜索商品界面
 */
public class ProductSearchResultActivity extends BaseActivity<ProductSearchResultPresenter> {

    @BindView(R.id.edt_search)
    EditText edt_search;           //搜索框

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;           //无数据布局

    @BindView(R.id.btn_xiadan)
    Button btn_xiadan;          //下单按钮

    @BindView(R.id.rb_quanxuan)
    CheckBox rb_quanxuan;       //全选按钮

    @BindView(R.id.txt_sumprice)
    TextView txt_sumprice;      //总金额

    /**
     * Style used for every QMUIDialog this screen creates.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    ProductSearchResultPresenter presenter;

    /**
     * Last non-null paging info given to setDatas; loadmoredata asks for the page after its page
     * number.
     */
    PageTurnBean pageTurnBean;

    GridLayoutManager manager;
    ProductSearchResultActAdpter adpter;

    /**
     * Search request read from the "searchKey" extra; each later query reuses this object,
     * changing only its search text and page number.
     */
    GetGoodsList getGoodsList;
    /**
     * Sum of price times quantity over checked rows, rebuilt from zero on each sumTotlePrice call.
     */
    double sumprice=0.00;
    /**
     * Page of the current request; setDatas compares it with 1 to decide between replacing and
     * appending rows.
     */
    int curPage=1;

    @Override
    protected void initPresenter() {
        presenter = new ProductSearchResultPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_product_search_result;
    }
    @Override
    protected void initViews() {

        // A single-column grid lays items out as a plain vertical list.
        manager = new GridLayoutManager(this,1);
        adpter = new ProductSearchResultActAdpter(this,itemOnClick,imOption);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adpter);
        // The empty view stays hidden until a new search runs, and pull-up paging is turned off
        // for this screen.
        emptyView.hide();
        mSwipeRefresh.setEnableLoadmore(false);

        // The keyboard's search key works like the rlfSearch button: hide the keyboard, reject
        // blank text, otherwise search page 1 with the loading tip and show the empty view's
        // loading state.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if(v.getText().toString() == null || v.getText().toString().trim().equals("")) {
                        Toast.show(ProductSearchResultActivity.this, "搜索内容不能为空", 0);
                    }else{
                        getGoodsList.setSearchTxt(v.getText().toString() + "");
                        getDatass(1,true);
                        emptyView.show(true);
                    }
                }
                // Focus is put back on the field after every editor action, not only search.
                // Returning false keeps the default action handling.
                setEdit(edt_search);
                return false;
            }
        });

        // The first page comes in the "datas" extra, so it is shown without a request.
        // getGoodsList must be read here, before its search text is copied into the field below.
        adpter.products = (List<XhkdEntity>) getIntent().getSerializableExtra("datas");
        getGoodsList= (GetGoodsList) getIntent().getSerializableExtra("searchKey");

        // Starting with select-all checked marks every passed-in row as selected. It also sets
        // quantity 1 on rows whose quantity is "0" or that are custom, enables the order button
        // and fills in the total.
        rb_quanxuan.setChecked(true);
        quanxuanClick();

        edt_search.setText(getGoodsList.getSearchTxt());
        edt_search.setSelection(getGoodsList.getSearchTxt().length());
        adpter.notifyDataSetChanged();
    }

    /**
     * 让输入框获取焦点
     */
    private void setEdit(EditText ed){
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
    }

    @Override
    public void RefreshData(boolean isFromCar) {
        super.RefreshData(isFromCar);
        // A refresh reloads page 1 without the loading tip.
        getDatass(1,false);
    }

    @Override
    protected void loadmoredata() {
        //加载更多数据
        if (pageTurnBean != null){
            // The next page is one past the page the server last reported, e.g. after pageNo 2 it
            // requests 3; before any paging info arrives, curPage is used as is.
            curPage = pageTurnBean.getPageNo() + 1;
        }
        getDatass(curPage,false);
    }
    /**
     * 设置数据
     * @param pageTurnBean
     * @param products
     * @param errmsg
     */
    public void setDatas(PageTurnBean pageTurnBean, List<XhkdEntity> products, String errmsg) {
        // The loading tip and refresh animation are stopped first so they also stop when an error
        // returns early.
        hideQMTipLoading();
        finishRefresh();
        // A non-empty error message is only toasted; the list, empty view and selection stay as
        // they were.
        if(errmsg != null && !errmsg.equals("")) {
            Toast.show(this, errmsg, 0);
            return;
        }
        // The server's page number overrides curPage, so the branches below follow the page that
        // was actually returned.
        if(pageTurnBean != null) {
            curPage = pageTurnBean.getPageNo();
            this.pageTurnBean = pageTurnBean;
        }
        // An empty first page shows "no data" and empties the list. An empty later page only
        // toasts that there is no more. A non-empty page hides the empty view and replaces or
        // extends the list.
        if(curPage == 1 && (products == null || products.size() == 0)) {
            if(errmsg == null || errmsg.equals("")) {
                emptyView.show("没有数据", "");
            } else {
                emptyView.show(false, errmsg, null, "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDatass(1,true);
                        emptyView.show(true);
                    }
                });
            }
            // A null result becomes an empty list so later loops over adpter.products never meet
            // null.
            adpter.products = products == null ? new ArrayList<XhkdEntity>() : products;
        } else if(curPage > 1 && (products == null || products.size() == 0)) {
            Toast.show(this, "无更多数据", 0);
        } else if(products == null )  {
            emptyView.show("没有数据", errmsg);
        } else {
            emptyView.hide();
            if(curPage > 1){
                // Later pages are appended, e.g. 10 rows from page 1 plus 10 from page 2 gives 20
                // rows.
                adpter.products.addAll(products);
            } else{
                adpter.products = products;
            }

        }
        // Each successful reply selects all rows again, so any earlier selection is dropped and
        // the total is recomputed.
        rb_quanxuan.setChecked(true);
        quanxuanClick();
    }

    @OnClick({R.id.img_scan, R.id.rlfSearch,R.id.btn_xiadan,R.id.rb_quanxuan})
    public void onViewClick(View view) {
        // Every button except select-all checks DoubleClickU, keyed by its view id, so rapid
        // repeat taps are ignored; the search button checks for blank text before that.
        switch (view.getId()) {
            case R.id.img_scan:
                if (!DoubleClickU.isFastDoubleClick(R.id.img_scan)) {
                    startScan();
                }
                break;
            case R.id.rlfSearch: //搜索
                if (edt_search.getText().toString() == null || edt_search.getText().toString().trim().equals("")) {
                    Toast.show(this, "搜索内容不能为空", 0);
                } else{
                    if (!DoubleClickU.isFastDoubleClick(R.id.rlfSearch)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        // The typed text replaces the stored search text, and results restart from
                        // page 1.
                        getGoodsList.setSearchTxt(edt_search.getText().toString() + "");
                        getDatass(1,true);
                        emptyView.show(true);
                    }
                }
                setEdit(edt_search);
                break;
            case R.id.btn_xiadan:
                if(!DoubleClickU.isFastDoubleClick(R.id.btn_xiadan)){
                    // The order button stays disabled while the order is built. It turns on again
                    // on the custom-item return below, or through refreshViewAfterAddcar.
                    btn_xiadan.setEnabled(false);
                    List<AddCar> adds=new ArrayList<AddCar>();
                    for (XhkdEntity pd:adpter.products){
                        //附加信息检测(例如定制信息）
                        FgoodsTypeBean ftBean = pd.getFtBean(false);
                        if(pd.getChecked()){
                            // A single checked custom row stops the whole order with a dialog;
                            // nothing is sent, not even the other checked rows.
                            if(ftBean.getFifcustom() == 1) {
                                QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(this)
                                        .setTitle("提示")
                                        .setMessage("所选产品包含定制产品，需定制计算价格后再加入购物车")
                                        .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.create(mCurrentDialogStyle).show();
                                btn_xiadan.setEnabled(true);
                                return;
                            }
                            // A quantity of "0" is sent as 1; any other value must parse as an
                            // integer, or parseInt throws.
                            int num = 1;
                            if(!pd.getFcarqty().equals("0")) {
                                num = Integer.parseInt(pd.getFcarqty());
                            }
                            AddCar mAddCar = new AddCar();
                            mAddCar.setFqty(num);
                            //取选中的加入购物车
                            mAddCar.setFqty(num);
                            mAddCar.setFgoodsid(pd.getFgoodsid());
                            mAddCar.setFsizedesc(pd.getFsizedesc());
                            mAddCar.setFcustomtype(ftBean.getFcustomtype()+"");
                            mAddCar.setFcartgoodstype(pd.getfCartGoodsType());
                            mAddCar.setFdiscount(ComTools.formatStringToInt(pd.getFdiscount()));
                            mAddCar.setFactivitydiscountitemid(pd.getFactivitydiscountitemid());
                            adds.add(mAddCar);
                        }
                    }
                    // All checked rows go to the presenter in one list.
                    presenter.addListToCar(adds);
                }
                break;
            // The CheckBox has already toggled by the time this click arrives, so quanxuanClick
            // spreads its new state to every row.
            case R.id.rb_quanxuan:

                quanxuanClick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3999 is handled here; all other codes go to the superclass.
        if (requestCode == 3999) {
            String result = BuildConfig.getScanResult(data);
            // An empty scan result is ignored for RESULT_OK; codes 1003 and 1004 carry none.
            if ((result == null || result.equals("")) && resultCode == RESULT_OK) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // A result starting with http builds a URL with the stored user code instead of
                // starting a search.
                if (result.trim().startsWith("http")) {
                    String url = result.trim() + "&usrid=" + Hawk.get(UserInfo.USERCODE);
                } else {
                    // Scanned text is appended to the current search text after a full-width
                    // comma, e.g. "sofa" plus a scan of "A12" searches "sofa，A12", starting again
                    // from page 1.
                    getGoodsList.setSearchTxt(getGoodsList.getSearchTxt() + "，" + result.trim() + "");
                    edt_search.setText(getGoodsList.getSearchTxt());
                    getDatass(1,true);
                    emptyView.show(true);
                }
            } else if (resultCode == 1003) {
                startScan();
            } else if (resultCode == 1004) {
                RefreshData(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Copies the select-all box's state to every row and sets quantity 1 on rows whose quantity is
     * "0" and on all custom rows. It then redraws the list, updates the order button and
     * recomputes the total, so callers only need to set the box first.
     */
    private void quanxuanClick() {
        for (XhkdEntity x: adpter.products){
            x.setChecked(rb_quanxuan.isChecked());
            FgoodsTypeBean ftBean = x.getFtBean(false);
            if(x.getFcarqty().equals("0") || ftBean.getFifcustom() == 1) {
                x.setFcarqty("1");
            }
        }
        adpter.notifyDataSetChanged(adpter.products);
        ActiviedGO();
        sumTotlePrice();
    }
    /**
     * 打开扫码
     */
    private void startScan() {
        QrManager.getInstance().openCamera(this, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 加载数据
     * @param showLoading
     */
    private void getDatass(final int currentPageStart, boolean showLoading){
        // The page is stored in curPage and on the request, so setDatas can tell a first page from
        // a later one.
        this.curPage = currentPageStart;
        getGoodsList.setPageNo(curPage);
        loadData(showLoading);
    }

    /**
     * 获取数据失败
     * @param msg
     */
    @Override
    public void setError(String msg) {
        // Stops the refresh animation and shows the failure message in the empty view.
        finishRefresh();
        emptyView.show(msg,"");
    }

    /**
     * 设置没有数据提示
     * @param tips
     */
    @Override
    public void showNoDataHint(String tips) {
        super.showNoDataHint(tips);
        finishRefresh();
        emptyView.show(tips,"");
    }

    //获取商品列表
    private void loadData(boolean showLoading) {
        // The loading tip is shown only for user-started searches; refreshes and paging pass
        // false.
        if(showLoading) {
            showQMTipLoading("请稍后",1);
        }
        presenter.getData(getGoodsList);
    }

    /**
     * One listener serves every row control. Each view carries its row index as a String tag, and
     * the row's quantity is parsed before the switch, so a non-numeric quantity throws for any of
     * these clicks.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = Integer.valueOf((String) view.getTag());
            XhkdEntity bean = adpter.products.get(position);
            int num = Integer.parseInt(bean.getFcarqty());
            switch (view.getId()) {
                case R.id.img_jian: //减
                    // Quantity never drops below 1, e.g. at 1 the minus button only shows a toast.
                    if(num >1){
                        bean.setFcarqty((num-1)+"");
                        adpter.notifyDataSetChanged(adpter.products);
                        if(bean.getChecked()){
                            sumTotlePrice();
                        }
                    }else{
                        Toast.show(ProductSearchResultActivity.this, "不能再少了", 2000);
                    }
                    break;
                case R.id.img_jia://加
                    num+=1;
                    // For activity-discount items, the per-person limit applies only when factobj
                    // is neither "1" nor "2" and the limit is non-zero. E.g. with limit 3 and
                    // quantity 3, pressing plus shows the dialog and quantity stays 3.
                    if(CustomizationUtils.isHuoDong(bean.getfCartGoodsType(), bean.getFdiscountid(), bean.getFactivitydiscountitemid())) { //活动折扣商品
                        if(!(bean.getFactobj().equals("1") || bean.getFactobj().equals("2") || ComTools.formatStringToInt(bean.getFlimitqty()) == 0)) { //每人限购
                            if(num > ComTools.formatStringToInt(bean.getFlimitqty())) {
                                QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(ProductSearchResultActivity.this)
                                        .setTitle("提示")
                                        .setMessage("每人限购 " + bean.getFlimitqty() + " 件")
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.create(mCurrentDialogStyle).show();
                                // This break leaves the switch without storing the raised
                                // quantity.
                                break;
                            }
                        }
                        bean.setFcarqty(num+"");
                        adpter.notifyDataSetChanged(adpter.products);
                        // The total is recomputed only for checked rows, since unchecked rows
                        // never count toward it.
                        if(bean.getChecked()){
                            sumTotlePrice();
                        }
                    } else {
                        bean.setFcarqty(num+"");
                        adpter.notifyDataSetChanged(adpter.products);
                        if(bean.getChecked()){
                            sumTotlePrice();
                        }
                    }
                    break;
                case R.id.view_check://选中
                    int pos = Integer.valueOf((String)view.getTag());
                    changeCheck(pos);
                    break;
                case R.id.rlfItem://详情
                    int pos1 = Integer.valueOf((String)view.getTag());
                    if(adpter.products != null && adpter.products.size() > 0) {
                        XhkdEntity pd=  adpter.products.get(pos1);
                        // Package items (cart goods type "2") open the package detail screen; all
                        // others open the goods detail screen.
                        if(pd.getfCartGoodsType().equals("2")){
                            PackageDetailActivity.enterActivity(ProductSearchResultActivity.this, pd, false, false);
                        }else{
                            GoodsDetailActivity.enterActivity(ProductSearchResultActivity.this, pd, false, false);
                        }
                    }
                    break;
                // Customising opens the same detail screens as tapping the row.
                case R.id.txt_dz:   //定制
                    if(bean.getfCartGoodsType().equals("2")){
                        PackageDetailActivity.enterActivity(ProductSearchResultActivity.this, bean, false, false);
                    }else{
                        GoodsDetailActivity.enterActivity(ProductSearchResultActivity.this, bean, false, false);
                    }
                    break;
            }
        }
    };
    /**
     * Handles the Done key on a row's quantity field. Here the field's tag is the row's XhkdEntity
     * itself, not an index, and the typed text is stored as the quantity unchanged.
     */
    public TextView.OnEditorActionListener imOption = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
            if(actionId == EditorInfo.IME_ACTION_DONE) { // 点击键盘完成
                String s = v.getText().toString();
                XhkdEntity bean = (XhkdEntity) v.getTag();
                if(CustomizationUtils.isHuoDong(bean.getfCartGoodsType(), bean.getFdiscountid(), bean.getFactivitydiscountitemid())) { //活动折扣商品
                    // This check covers any activity item with a positive limit, whatever its
                    // factobj. E.g. typing 5 with limit 3 opens the dialog, and closing it resets
                    // both the field and the quantity to 3.
                    if(ComTools.formatStringToInt(bean.getFlimitqty()) > 0 && ComTools.formatStringToInt(s) > ComTools.formatStringToInt(bean.getFlimitqty())) {
                        QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(ProductSearchResultActivity.this)
                                .setTitle("提示")
                                .setMessage("每人限购 " + bean.getFlimitqty() + " 件")
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        v.setText(bean.getFlimitqty());
                                        bean.setFcarqty(v.getText().toString());
                                        adpter.notifyDataSetChanged(adpter.products);
                                        if(bean.getChecked()){
                                            sumTotlePrice();
                                        }
                                    }
                                });
                        dialog.create(mCurrentDialogStyle).show();
                    } else {
                        bean.setFcarqty(v.getText().toString());
                        adpter.notifyDataSetChanged(adpter.products);
                        if(bean.getChecked()){
                            sumTotlePrice();
                        }
                    }
                } else {
                    bean.setFcarqty(v.getText().toString());
                    adpter.notifyDataSetChanged(adpter.products);
                    if(bean.getChecked()){
                        sumTotlePrice();
                    }
                }
            }
            // Returning false lets the default Done handling run as well.
            return false;
        }
    };

    /**
     * 改变选中
     * @param position
     */
    private void changeCheck(int position) {
        // Toggles one row, then sets select-all to true only when every row is checked. The loop
        // stops at the first unchecked row with newcheck false.
        boolean newcheck = false;
        if(adpter.products.get(position).getChecked()){
            adpter.products.get(position).setChecked(false);
        }else{
            adpter.products.get(position).setChecked(true);
        }
        for (XhkdEntity x:adpter.products){
            newcheck=x.getChecked();//根据列表最新的选中判断   控制全选按钮的状态
            if(!x.getChecked()){
                break;
            }
        }
        rb_quanxuan.setChecked(newcheck);
        adpter.notifyDataSetChanged(adpter.products);
        ActiviedGO();
        sumTotlePrice();
    }
    //TODO 总金额的计算，有定制的！！！！！
    private void sumTotlePrice(){
        // Adds standard price times quantity over checked rows, e.g. 199.5 × 2 + 50 × 1 = 449.0,
        // and shows the sum formatted by ComTools.big2 after "¥ ". Both fields must parse as
        // numbers, or this throws.
        sumprice =0;
        if(adpter.products!=null){
            for (XhkdEntity x:adpter.products){
                if(x.getChecked()){
                    sumprice=sumprice+Double.parseDouble(x.getFstdsellup())*Integer.parseInt(x.getFcarqty());
                }
            }
        }
        txt_sumprice.setText("¥ "+ComTools.big2(sumprice));
    }

    /**
     * Enables the order button when at least one row is checked. The loop stops at the first
     * checked row, so newcheck ends true only then, and an empty list leaves the button disabled.
     */
    private void ActiviedGO(){
        boolean newcheck = false;

        for (XhkdEntity x:adpter.products){
            newcheck=x.getChecked();
            if(x.getChecked()){
                break;
            }
        }
        if(newcheck){
            btn_xiadan.setEnabled(true);
        }else{
            btn_xiadan.setEnabled(false);
        }
    }
    //添加购物车成功  刷新
    public void refreshViewAfterAddcar() {
        // Turns the order button back on after the order click disabled it.
        btn_xiadan.setEnabled(true);
    }
    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
