/*
 * Form screen for entering a goods application by hand, either as a new application or as an edit
 * of a GoodsApplyBean passed in the launch intent. initViews reads the cached e-commerce code and
 * any bean from the intent, then initData fills the form and hides the discard button when
 * editing. Submitting checks the three text fields, builds a bean and passes it to
 * GoodsApplyPresenter.saveFgApply. The presenter answers through the IGoodsApplyView callbacks,
 * where only SaveFgApply and FgApply act; the other callbacks are empty.
 */
package velmerex.crm3.activity.goodsapply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.presenter.sales_moudel.GoodsApplyPresenter;
import velmerex.crm3.presenter.sales_moudel.IGoodsApplyView;

/**
 * @Description:商品申请手动填写信息页面
 */
public class GoodsApplyManualActivity extends BaseActivity implements View.OnClickListener,IGoodsApplyView {
    @BindView(R.id.etf_goodsname)
    EditText etf_goodsname;
    @BindView(R.id.etf_goodssizedesc)
    EditText etf_goodssizedesc;
    @BindView(R.id.etf_goods_custominfo)
    EditText etf_goods_custominfo;
    @BindView(R.id.tvf_custominfo_length)
    TextView tvf_custominfo_length;
    @BindView(R.id.tvf_add_to_diss)
    TextView tvf_add_to_diss;
    @BindView(R.id.tvf_add_to_cart)
    TextView tvf_add_to_cart;
    @BindView(R.id.tv_goodsid)//电商编号
            TextView tv_goodsid;
    /**
     * Starts as the code cached in Hawk; in edit mode the screen shows the bean's code instead.
     */
    String goodscode;
    private Activity mActivity;
    private GoodsApplyPresenter presenter;

    public static final String PUTGOODSAPPLYDATA = "putGoodsApplyData";//跳转时传的数据
    /**
     * Bean from the launch intent. When it is set the screen is in edit mode and its ids go into
     * the saved bean; when it is null a new application is created.
     */
    GoodsApplyBean data;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goodsapply_manual;
    }

    @Override
    protected void initPresenter() {
        presenter = new GoodsApplyPresenter(GoodsApplyManualActivity.this);
    }

    @Override
    protected void initViews() {
        mActivity = this;
        //---------------------------------Head环境代码--------------------------------------------------
        setHead(true, "填写商品申请信息", "");

        //---------------------------------变量控件区---------------------------------------------
        iv_back.setOnClickListener(this);


        // Falls back to an empty string when no code has been stored, so setText never receives
        // null.
        goodscode = Hawk.get("CRM_CRM187_CstGoodsDefCode", "");//也是电商编号
        tv_goodsid.setText(goodscode);

        // Must run before initData, which decides on edit mode by checking whether data is set.
        if (getIntent().getSerializableExtra(PUTGOODSAPPLYDATA)!=null)
            data= (GoodsApplyBean) getIntent().getSerializableExtra(PUTGOODSAPPLYDATA);

        initData();

    }

    protected void initData() {
        // Runs in edit mode only. For a new application the fields keep their layout defaults and
        // tv_goodsid keeps the cached code.
        if(data!=null){
            tv_goodsid.setText(data.getGoodscode());
            etf_goodsname.setText(data.getGoodsname());
            etf_goodssizedesc.setText(data.getSizedesc());
            etf_goods_custominfo.setText(data.getSchemeinfo());
            tvf_add_to_diss.setVisibility(View.GONE);//传实体过来是编辑状态，隐藏放弃按钮
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the cart-count request is caught and dropped, so onResume always
        // completes.
        try {
            presenter.getCartNums(mActivity);
        } catch (Exception e) {
        }
    }


    @OnClick({R.id.iv_back, R.id.tvf_add_to_diss, R.id.tvf_add_to_cart})
    @Override
    public void onClick(View inClickView) {//tvf_add_to_diss=>放弃申请 tvf_add_to_cart=>提交申请
        switch (inClickView.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvf_add_to_diss:
                finish();
                break;

            case R.id.tvf_add_to_cart:
                // An empty string means every field passed; otherwise it holds the label of the
                // first blank field.
                String error = checkBefreAdd();
                if ("".equals(error)) {
                    // The dialog stays up until SaveFgApply or FgApply closes it.
                    showLoadingDialog();
                    GoodsApplyBean bean=new GoodsApplyBean();
                    bean.setGoodsname(etf_goodsname.getText().toString());
                    bean.setSizedesc(etf_goodssizedesc.getText().toString());
                    bean.setSchemeinfo(etf_goods_custominfo.getText().toString());
                    // Source type and sync flag are always "0", and applystatus is always 1 for
                    // entries made on this screen.
                    bean.setSrctype("0");
                    bean.setIfsyn("0");
                    // A new application sends "0" for ordid, orditemid, id and cstid. In edit mode
                    // these values are copied from the passed bean.
                    bean.setOrdid(data==null? "0":data.getOrdid());
                    bean.setOrditemid(data==null? "0":data.getOrditemid());
                    bean.setApplystatus(1);
                    bean.setId(data==null? "0":data.getId());
                    bean.setCstid(data==null? "0":data.getCstid());
                    presenter.saveFgApply(GoodsApplyManualActivity.this,bean);
                } else {
                    // Example: a blank name gives the label "商品名称" followed by "未输入" in the toast.
                    MyToast.makeText(this,error+""+"未输入",0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加之前先验证
     */
    private String checkBefreAdd() {
        //商品名称
        if (etf_goodsname.getText().toString().trim().equals("")) {
            // Fields are checked in this order: name, spec, custom info, and the first blank one
            // is returned. trim makes input of only spaces count as blank, so "  " in the name
            // returns this label.
            return "商品名称";
        }
        //规格描述
        if (etf_goodssizedesc.getText().toString().trim().equals("")) {
            return "规格描述";
        }
        //定制信息
        if (etf_goods_custominfo.getText().toString().trim().equals("")) {
            return "定制信息";
        }

        return "";
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void setGetApplList(boolean isFlag, List<GoodsApplyBean> data, String error, PageTurnBean inPage) {

    }

    @Override
    public void setGetApplyDetail(boolean isFlag, GoodsApplyBean data, String error, String electronicgoodscode) {

    }

    @Override
    public void setGetCartNums(String num) {

    }

    @Override
    public void SaveFgApply(boolean isFlag, String data, String error) {
        closeLoadingDialog();
        // On success a toast is shown and the page closes. On failure the toast shows the data
        // string, not error.
        if(isFlag){
            MyToast.makeText(this,"已保存商品申请",0);
            finish();
        }else
            MyToast.makeText(this,data,0);

    }

    @Override
    public void FgApply(boolean isFlag, String data, String error) {
        closeLoadingDialog();
        if(isFlag){
            MyToast.makeText(this,"已发起商品申请",0);
            finish();
        }else
            MyToast.makeText(this,data,0);
    }

    @Override
    public void UnFgApply(boolean isFlag, String data, String error) {

    }

    @Override
    public void addcar(boolean isFlag, String data, String error) {

    }

    /**
     * Opens an empty form for a new application; no bean extra is added.
     */
    public static void goGoodsApply(Context inContext) {
        Intent intent = new Intent(inContext, GoodsApplyManualActivity.class);
        inContext.startActivity(intent);
    }
    /**
     * Opens the form in edit mode. The bean is passed as a Serializable extra under
     * PUTGOODSAPPLYDATA, and initData then hides the discard button.
     */
    public static void putGoodsApplyData(Context inContext,GoodsApplyBean bean) {
        Intent intent = new Intent(inContext, GoodsApplyManualActivity.class);
        intent.putExtra(PUTGOODSAPPLYDATA,bean);
        inContext.startActivity(intent);
    }
}
