/*
 * Collects the goods name, size description, price and custom information for a goods application,
 * and then either adds a new item to the shopping cart or saves an edited application. The
 * launching intent sets the mode: the putGoodsApplyData overload that takes an XhkdEntity starts a
 * new cart entry, while the overloads that take a GoodsApplyBean prefill the form for editing and,
 * when given a source screen name, return a result. onClick checks the fields and calls
 * GoodsApplyPresenter. The presenter answers through the IGoodsApplyView callbacks, which close
 * the loading dialog and show a toast, and close the screen on success. The cart count is reloaded
 * on every resume.
 */
package velmerex.crm3.activity.goodsapply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

import java.util.List;

import repository.tools.ComTools;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.ReceivablesDetailActivity;
import velmerex.crm3.activity.sales_moudel.ShoppingCarActivity;
import velmerex.crm3.activity.salesorder.MySalesOrdersActivity;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.presenter.sales_moudel.GoodsApplyPresenter;
import velmerex.crm3.presenter.sales_moudel.IGoodsApplyView;

/**
 * 填写商品申请信息
 */
public class GoodsApplyFillinActivity extends BaseActivity implements View.OnClickListener, IGoodsApplyView {
    @BindView(R.id.tv_goodscode)
    TextView tv_goodscode;
    @BindView(R.id.tv_require)
    TextView tv_require;
    @BindView(R.id.tvf_add_to_cart)
    TextView tvf_add_to_cart;
    /**
     * Shows the cart count text delivered through setGetCartNums.
     */
    @BindView(R.id.tvf_shopcartcount)
    TextView tvf_cart_num;
    @BindView(R.id.etf_goodsname)
    EditText etf_goodsname;
    @BindView(R.id.etf_goodssizedesc)
    EditText etf_goodssizedesc;
    @BindView(R.id.etf_goodsprice)
    EditText etf_goodsprice;
    @BindView(R.id.etf_goods_custominfo)
    EditText etf_goods_custominfo;
    @BindView(R.id.tvf_custominfo_length)
    TextView tvf_custominfo_length;
    @BindView(R.id.llfToShopCar)
    LinearLayout llfToShopCar;
    @BindView(R.id.sw_ifsyn)
    SwitchButton sw_ifsyn;
    @BindView(R.id.ll_ifSysc)
    LinearLayout ll_ifSysc;

    /**
     * Cart goods descriptor passed in new-entry mode; submitAddCar reads the goods id, cart type,
     * discount, discount item and quantity from it.
     */
    XhkdEntity xEntity;
    /**
     * The application being edited; when it is non-null the screen is in edit mode and the button
     * saves instead of adding to the cart.
     */
    GoodsApplyBean data;
    public static final String XHKDENTITY = "XhkdEntity";
    public static final String PUTGOODSAPPLYDATA = "putGoodsApplyData";
    public static final String ISCREATENEW = "data_isnew";
    private boolean isCreateNew = false;
    private int parentId;
    private int childId;
    private GoodsApplyPresenter presenter;
    private Activity mActivity;
    AddCar addCar;
    String goodscode;
    public static final String DATA_ACTIVITYNAME = "data_activityname";
    /**
     * Name of the screen that asked for the edit; it stays empty unless the three-argument
     * launcher supplied it, and SaveFgApply uses it to decide whether to return a result.
     */
    private String activityName = "";
    public static final int REQUESTCODE_MODIFY = 1056;
    /**
     * Sync flag sent with both requests as "1" or "0"; it starts at "1" and only the switch
     * listener changes it, so in edit mode, where the switch row is hidden, it stays "1".
     */
    String ifsyn="1";

    @Override
    protected void initPresenter() {
        presenter = new GoodsApplyPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goodsapply_fillin;
    }

    /**
     * 发起申请或是重新发起申请
     */
    @Override
    protected void initViews() {
        mActivity = this;
        // Defaults to false when the extra is absent, so an intent without it is treated as an
        // edit.
        isCreateNew = getIntent().getBooleanExtra(ISCREATENEW, false);
        if (isCreateNew) {
            setHead(true, "填写商品申请信息", "");
        } else {
            setHead(true, "修改商品申请信息", "");
            try {
                // Only the edit path reads the source name; a null extra becomes an empty string
                // below, so the later equals calls on activityName never meet null.
                activityName = getIntent().getStringExtra(DATA_ACTIVITYNAME);
            } catch (Exception e) {
                activityName = "";
            }
            if (activityName == null) {
                activityName = "";
            }
        }
        iv_back.setOnClickListener(this);
        sw_ifsyn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    ifsyn="1";
                }else {
                    ifsyn="0";
                }
            }
        });
        // Default goods code from Hawk storage, with "" as fallback; in edit mode initData
        // replaces it with the code of the edited application.
        goodscode = Hawk.get("CRM_CRM187_CstGoodsDefCode", "");
        tv_goodscode.setText(goodscode);
        // Both extras are optional here; which one is present decides the branch taken in initData
        // and onClick.
        if (getIntent().getSerializableExtra(PUTGOODSAPPLYDATA) != null) {
            data = (GoodsApplyBean) getIntent().getSerializableExtra(PUTGOODSAPPLYDATA);
        }
        if (getIntent().getSerializableExtra(XHKDENTITY) != null) {
            xEntity = (XhkdEntity) getIntent().getSerializableExtra(XHKDENTITY);
        }
        etf_goodsprice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the price to at most two decimals and adds a zero before a leading dot:
                // ".5" becomes "0.5", and "12.345" (dot at index 2, length 6, 6 - 2 = 4 > 3) is
                // cut to substring(0, 5) = "12.34". setText fires this watcher again, but the new
                // text passes both tests unchanged, so the rewrite stops after one pass; a lone
                // "." is left as it is.
                String s_l = s.toString().trim();
                if (s_l.contains(".")) {
                    if (s_l.length() > 1 && s_l.startsWith(".")) {//不能以.开头
                        s_l = "0" + s_l;
                        etf_goodsprice.setText(s_l);
                        // Moves the cursor to the end, since setText would otherwise leave it at
                        // the start.
                        etf_goodsprice.setSelection(etf_goodsprice.getText().length());
                    } else if (s_l.length() - s_l.indexOf(".") > 3) {
                        s_l = s_l.substring(0, s_l.indexOf(".") + 3);
                        etf_goodsprice.setText(s_l);
                        etf_goodsprice.setSelection(etf_goodsprice.getText().length());
                    }
                }
            }
        });
        // initData runs last, after data and xEntity have been read from the intent.
        initData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * In edit mode the form is filled from the bean, the price is locked, the sync row and cart
     * link are hidden and the button reads as a confirm action; otherwise the cart link is shown.
     */
    protected void initData() {//数据默认显示
        if (data != null) {//修改申请时，填入数据显示，价格不可编辑
            tv_goodscode.setText(data.getGoodscode());
            tv_require.setText(data.getSrctypedesc());
            etf_goodsname.setText(data.getGoodsname());
            etf_goodssizedesc.setText(data.getSizedesc());
            etf_goods_custominfo.setText(data.getSchemeinfo());
            ll_ifSysc.setVisibility(View.GONE);
            // Joining with "" turns the numeric up value into text; the field is disabled next, so
            // this price cannot be edited here.
            etf_goodsprice.setText(data.getUp() + "");
            etf_goodsprice.setEnabled(false);
            tvf_add_to_cart.setText("确认");
            llfToShopCar.setVisibility(View.GONE);
        } else {
            tvf_add_to_cart.setText("加入购物车");
            llfToShopCar.setVisibility(View.VISIBLE);
        }

        // Puts the cursor after the trimmed custom information and focuses that field; the trimmed
        // length never exceeds the text length, so the selection stays in range.
        etf_goods_custominfo.setSelection(etf_goods_custominfo.getText().toString().trim().length());
        etf_goods_custominfo.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshing on each resume updates the count after returning from the cart screen;
            // any exception is swallowed, so a failed refresh leaves the old count on screen.
            presenter.getCartNums(mActivity);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.iv_back, R.id.llfToShopCar, R.id.tvf_add_to_cart})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llfToShopCar:
                // Opens the cart; when this screen comes back, onResume reloads the count.
                startActivityForResult(new Intent(mActivity, ShoppingCarActivity.class), 100);
                break;
            case R.id.tvf_add_to_cart://添加购物车
                // checkBefreAdd returns the label of the first empty field, or "" when all four
                // are filled; an empty size description, for example, makes the toast show that
                // label followed by "未输入".
                String s = checkBefreAdd();
                if ("".equals(s)) {
                    // The dialog is closed by the matching presenter callback, or by submitAddCar
                    // when the price does not parse.
                    showLoadingDialog();
                    // Edit path: builds a new bean from the form plus the ids of the edited
                    // application, with srctype "1" and applystatus 1, and sends it to
                    // saveFgApply; the answer comes back in SaveFgApply.
                    if (data != null) {//重新申请
                        checkNumIsCorrect();
                        GoodsApplyBean fdata = new GoodsApplyBean();
                        fdata.setGoodsname(etf_goodsname.getText().toString());
                        fdata.setSizedesc(etf_goodssizedesc.getText().toString());
                        fdata.setSchemeinfo(etf_goods_custominfo.getText().toString());
                        fdata.setSrctype("1");
                        fdata.setIfsyn(ifsyn);
                        fdata.setOrdid(data.getOrdid());
                        fdata.setOrditemid(data.getOrditemid());
                        fdata.setApplystatus(1);
                        fdata.setId(data.getId());
                        fdata.setCstid(data.getCstid());
                        presenter.saveFgApply(this, fdata);
                    } else {
                        // New-entry path; the answer comes back in addcar.
                        submitAddCar();
                    }
                } else {
                    MyToast.makeText(this, s + "未输入", Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    /**
     * Fields are checked in screen order and the first blank one after trimming is reported, so
     * only one missing field is named at a time.
     */
    private String checkBefreAdd() {//提价之前先检测所有参数
        if (etf_goodsname.getText().toString().trim().equals("")) return "商品名称";
        if (etf_goodssizedesc.getText().toString().trim().equals("")) return "规格描述";
        if (etf_goodsprice.getText().toString().trim().equals("")) return "商品价格";
        if (etf_goods_custominfo.getText().toString().trim().equals("")) return "定制信息";
        return "";
    }

    /**
     * 验证输入的数字是否正确
     */
    private void checkNumIsCorrect() {
        try {
            double dou = Double.parseDouble(etf_goodsprice.getText().toString());
        } catch (Exception e) {
            MyToast.showToast(this, "请输入正确的金额");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Receives the cart count text from the presenter and shows it as given.
     */
    @Override
    public void setGetCartNums(String nums) {
        tvf_cart_num.setText(nums);
    }

    /**
     * The list, detail and cancel callbacks of the view interface have no use on this screen and
     * are left empty.
     */
    @Override
    public void setGetApplList(boolean isSuccess, List<GoodsApplyBean> data, String msg, PageTurnBean pageBean) {

    }

    @Override
    public void setGetApplyDetail(boolean isSuccess, GoodsApplyBean data, String msg, String code) {

    }

    @Override
    public void UnFgApply(boolean isSuccess, String msg, String code) {

    }

    /**
     * Answer to saveFgApply. Without a source screen it just closes; otherwise it returns the
     * edited bean under "data_bean" with RESULT_OK, which reaches the caller that opened this
     * screen with REQUESTCODE_MODIFY. On failure the message is shown and the form stays open.
     */
    @Override
    public void SaveFgApply(boolean isSuccess, String msg, String code) {//仅保存信息
        closeLoadingDialog();
        if (isSuccess) {
            MyToast.makeText(this, "已保存商品申请", Toast.LENGTH_SHORT);
            if (isCreateNew || activityName.equals("")) {//创建或未知来源时，直接finish
                finish();
            } else {//修改重新保存申请，并且根据来源来传递数据
                Intent intent = new Intent();
                GoodsApplyBean fdata = new GoodsApplyBean();
                fdata.setGoodsname(etf_goodsname.getText().toString());
                fdata.setSizedesc(etf_goodssizedesc.getText().toString());
                fdata.setSchemeinfo(etf_goods_custominfo.getText().toString());
                fdata.setSrctype("1");
                fdata.setIfsyn(ifsyn);
                fdata.setOrdid(data.getOrdid());
                fdata.setOrditemid(data.getOrditemid());
                fdata.setApplystatus(1);
                fdata.setId(data.getId());
                fdata.setCstid(data.getCstid());
                // On success the msg value replaces the id copied from data just above, so the
                // returned bean carries the id from the response.
                fdata.setId(msg);
                intent.putExtra("data_bean", fdata);
                // Only these two source names set a target class on the result intent; any other
                // non-empty name still returns RESULT_OK with the bean.
                if (activityName.equals("MySalesOrdersActivity")) {
                    intent.setClass(mActivity, MySalesOrdersActivity.class);
                } else if (activityName.equals("ReceivablesDetailActivity")) {
                    intent.setClass(mActivity, ReceivablesDetailActivity.class);
                }
                mActivity.setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Closes the screen after a successful application; on failure the message is shown and the
     * form stays.
     */
    @Override
    public void FgApply(boolean isSuccess, String msg, String code) {//发起申请回调
        closeLoadingDialog();
        if (isSuccess) {
            MyToast.makeText(this, "已发起商品申请", Toast.LENGTH_SHORT);
            finish();
        } else {
            MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Answer to presenter.addCar; on success the screen closes, and on failure the form stays
     * filled so the user can retry.
     */
    @Override
    public void addcar(boolean isSuccess, String msg, String code) {
        closeLoadingDialog();
        if (isSuccess) {//添加购物车成功
            MyToast.makeText(this, "已成功加入购物车", Toast.LENGTH_SHORT);
            finish();
        } else {
            MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
    }

    private void submitAddCar() {//提交数据,加入购物车
        // Reads from xEntity, which only the Context launcher supplies; a new AddCar is built for
        // each submission.
        addCar = new AddCar();
        addCar.setFgoodsid(xEntity.getFgoodsid());
        addCar.setFcartgoodstype(xEntity.getfCartGoodsType());
        // The discount string is converted with ComTools.formatStringToInt before it is sent.
        addCar.setFdiscount(ComTools.formatStringToInt(xEntity.getFdiscount()));
        addCar.setFactivitydiscountitemid(xEntity.getFactivitydiscountitemid());
        addCar.setFcustomtype("6");//固定为6
        addCar.setFsizedesc(etf_goodssizedesc.getText().toString());
        addCar.setFgoodsname(etf_goodsname.getText().toString());
        addCar.setFifsyn(ifsyn);
        addCar.setFschemeinfo(etf_goods_custominfo.getText().toString());
        addCar.setFcustid("");
        // A price that does not parse closes the dialog opened in onClick and returns before
        // anything is sent.
        try {
            addCar.setFcstafup(Double.parseDouble(etf_goodsprice.getText().toString()));
        } catch (NumberFormatException e) {
            closeLoadingDialog();
            MyToast.showToast(this, "请输入正确的金额");
            return;
        }
        try {
            // Quantity falls back to 1 when it is "" or "0", or when reading it throws, as with
            // null or "abc"; "3" gives 3.
            addCar.setFqty(xEntity.getFqty().equals("") || xEntity.getFqty().equals("0") ? 1 : Integer.parseInt(xEntity.getFqty()));
        } catch (Exception e) {
            addCar.setFqty(1);
        }
        presenter.addCar(this, addCar);
    }

    /**
     * 发起申请
     */
    public static void putGoodsApplyData(Context context, XhkdEntity xhkdEntity) {
        // Starts a new cart entry from a cart goods descriptor; no result is expected.
        Intent intent = new Intent(context, GoodsApplyFillinActivity.class);
        intent.putExtra(XHKDENTITY, xhkdEntity);
        intent.putExtra(ISCREATENEW, true);
        context.startActivity(intent);
    }

    /**
     * 重新申请
     */
    public static void putGoodsApplyData(Activity context, GoodsApplyBean data) {
        // Opens the edit form without a source name, so a successful save only closes the screen.
        Intent intent = new Intent(context, GoodsApplyFillinActivity.class);
        intent.putExtra(PUTGOODSAPPLYDATA, data);
        intent.putExtra(ISCREATENEW, false);
        context.startActivity(intent);
    }

    /**
     * 重新申请，并记录来源页面
     * 返回时进行数据的处理
     */
    public static void putGoodsApplyData(Activity context, GoodsApplyBean data, String actityName) {
        // Opens the edit form for a result; REQUESTCODE_MODIFY lets the caller match the returned
        // "data_bean" to this request.
        Intent intent = new Intent(context, GoodsApplyFillinActivity.class);
        intent.putExtra(PUTGOODSAPPLYDATA, data);
        intent.putExtra(ISCREATENEW, false);
        intent.putExtra(DATA_ACTIVITYNAME, actityName);
        context.startActivityForResult(intent, REQUESTCODE_MODIFY);
    }
}
