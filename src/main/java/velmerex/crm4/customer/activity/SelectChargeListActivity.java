/*
 * Shows a server-supplied list of ChargeBean items and returns the user's choice under the
 * "data_selected" extra. start packs the URL, the request body, the preselected items, a title
 * word and the single/multi flag; onCreate reads them, shows the loading dialog and posts the
 * request. success accepts the list either as a bare JSON array or as an object with a "list"
 * array, marks items whose id matches a preselected one and installs the adapter with a click
 * listener. In single mode a tap returns at once; in multi mode taps toggle items and update the
 * counter, and the confirm button returns all checked items.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.SelectChargeListAdpter;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.bean.ChargeBean;

/**
 * Description:选择列表
 */
public class SelectChargeListActivity extends Activity implements View.OnClickListener, AsyncUtilsV2.AsyncCallback {
    public static final int Result_Code = 975;
    /**
     * Request code sent with the list request and echoed back to success and fail, which do not
     * look at it.
     */
    private final int CODE_GETLISTDATAS = 988;
    private Activity mContext;
    public LoadingDailog mLoadingDialog;//加载对话框
    private TextView tv_select_title;
    private LinearLayoutManager linearLayoutManager;
    private SelectChargeListAdpter scAdapter;
    private RecyclerView rv_chargelist;
    private ImageView iv_close_sa;
    private TextView tv_sure_checked;
    private TextView tv_count_checked;
    /**
     * Parsed list, null until success builds it; confirm does nothing while it is null or empty.
     */
    private  ArrayList<ChargeBean> allList;
    /**
     * Items preselected by the caller; replaced by an empty list when none were passed, so success
     * can call size() on it.
     */
    private ArrayList<ChargeBean> selBeans=null;
    private String url="";
    private LinearLayout ll_bottom_charge;
    private String typeDesc="";
   /**
    * Number of checked items shown in tv_count_checked; reset in success, counted up from matched
    * preselections and changed by taps in multi mode.
    */
   int checkedCount=0;
    private boolean isSelectSigle=false;//true表示为单选

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,0);
        setContentView(R.layout.activity_select_charge);
        initView();
        // mContext is assigned after initView, which only uses this; initAction below does use
        // mContext, so it must come after this line.
        mContext = this;
        Intent intent=getIntent();
        typeDesc=intent.getStringExtra("data_typedesc");//数据类型
        // The title changes only when data_typedesc is non-empty; otherwise the layout's own title
        // stays.
        if(!TextUtils.isEmpty(typeDesc))
        {
            tv_select_title.setText("请选择"+typeDesc);
        }
        isSelectSigle= intent.getBooleanExtra("data_sigle_select",false);//是否为单选
        url=intent.getStringExtra("data_url");//列表接口
        selBeans=intent.getParcelableArrayListExtra("data_seled");//选中的集合
        // Hiding the bottom bar in single mode removes the counter and the confirm button, since a
        // tap returns directly.
        if(isSelectSigle)//true表示为单选
        {
            ll_bottom_charge.setVisibility(View.GONE);
        }
        else
        {
            ll_bottom_charge.setVisibility(View.VISIBLE);
        }
        if(selBeans==null)
        {
            selBeans=new ArrayList<>();
        }
        initAction();
        String postData= intent.getStringExtra("data_params");//入参
        // With no params the request body is an empty JSON object, {}.
        postData=TextUtils.isEmpty(postData)?new JSONObject().toString():postData;
        // The loading dialog shown in initView stays up until success or fail hides it.
        AsyncUtilsV2.post(mContext, url,postData , CODE_GETLISTDATAS,this);
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        iv_close_sa = (ImageView) findViewById(R.id.iv_close_sa);
        tv_select_title= (TextView) findViewById(R.id.tv_select_title);
        rv_chargelist =(RecyclerView) findViewById (R.id.rv_chargelist);
        tv_count_checked=(TextView) findViewById(R.id.tv_count_checked);
        tv_sure_checked=(TextView) findViewById(R.id.tv_sure_checked);
        ll_bottom_charge= (LinearLayout) findViewById(R.id.ll_bottom_charge);
        if (mLoadingDialog == null) {
            // Cancelable, also by touching outside, so the user can dismiss it while the request
            // is still running.
            mLoadingDialog = new LoadingDailog.Builder(this)
                    .setMessage("")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        showLoading();
    }

    /**
     * 监听
     */
    protected void initAction() {
        iv_close_sa.setOnClickListener(this);
        tv_sure_checked.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager (mContext);
        rv_chargelist.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_sa) {
            finish();
        } else if (view.getId() == R.id.tv_sure_checked)
        {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Before the list has loaded, or when it came back empty, confirm does nothing and the
            // screen stays open.
            if(allList==null||allList.size()==0)
            {
               return;
            }
            // This local list shadows the field holding the caller's preselection, which stays
            // unchanged.
            ArrayList<ChargeBean>  selBeans=new ArrayList<>();
            for (int i = 0; i <allList.size() ; i++) {
                if(allList.get(i).getIfChecked()==1)
                {
                    selBeans.add(allList.get(i));
                }
            }
            // Multi mode needs at least one checked item; single mode may return an empty list,
            // meaning nothing chosen.
            if(!isSelectSigle)//不为单选,并且也没有选中任何条，弹出提示信息
            {
                if(selBeans.size()==0)
                {
                    MyToast.showCaveatToast(mContext,"请至少选择一条数据！");
                    return;
                }
            }
            Intent intent = new Intent();
            // Both branches put a list under data_selected, so on confirm the caller always
            // receives the key, possibly with an empty list.
            if(selBeans!=null&&selBeans.size()>0)
            {
                intent.putExtra("data_selected", selBeans);//选中的数据
            }
            else
            {
                selBeans.clear();
                intent.putExtra("data_selected",selBeans);//未选中
            }
            mContext.setResult(RESULT_OK, intent);
            mContext.finish();
        }
    }

    /**
     * 请求接口成功返回的数据
     *
     * @param requestCode
     * @param result
     */
    @Override
    public void success(int requestCode, JSONObject result) {
        Gson gson=new Gson();
        try {
            HeadBean headBean = JsonUtils.getHeadBean(result.toString());
            // Msgcode 0 marks success; any other code shows the server's failure message.
            if (headBean.getMsgcode() == 0) {
                JSONArray array=null;
                // data is either an object holding a "list" array or a bare array. Text that does
                // not start with "[" and holds the quoted word "list" selects the object form.
                if(!headBean.getData().trim().startsWith("[") && headBean.getData().contains("\"list\""))//包含list
                {
                    array= new JSONObject(headBean.getData()).getJSONArray("list");//接口列表数据
                }
                else
                {
                    array= new JSONArray(headBean.getData());
                }
                // An empty list hides the loading dialog here because the return skips the
                // hideLoading at the end.
                if(array==null||array.length()==0)
                {
                    MyToast.showCaveatToast(mContext,"数据列表为空");
                    hideLoading();
                    return;
                }
                checkedCount=0;
                allList=new ArrayList<>();
               // Preselection is matched by id: each parsed item is compared with every
               // preselected item and checked on the first equal id. Example: preselected ids 7
               // and 9 with server ids 5, 7, 9 leave items 7 and 9 checked and checkedCount at 2.
               if(selBeans.size()>0)//有已选中数据
               {
                   if(!selBeans.get(0).getId().equals(""))
                   {
                       for (int i = 0; i < array.length(); i++) {
                           ChargeBean chargeBean = gson.fromJson(array.getString(i), ChargeBean.class);
                           boolean if_selected=false;//没有以选中
                           for (int j = 0; j <selBeans.size() ; j++) {
                               if (chargeBean.getId().equals(selBeans.get(j).getId())) {
                                   if_selected=true;//表示选中
                                   break;
                               }
                           }
                           if (if_selected)//表示为已选中
                             {
                                 chargeBean.setIfChecked(1);
                                 checkedCount++;
                             }
                           allList.add(chargeBean);
                       }
                   }
                   else
                   {
                       for (int i = 0; i < array.length(); i++) {
                           ChargeBean chargeBean = gson.fromJson(array.getString(i), ChargeBean.class);
                           boolean if_selected=false;//没有以选中
                           for (int j = 0; j <selBeans.size() ; j++) {
                               if (chargeBean.getId().equals(selBeans.get(j).getId())) {
                                   if_selected=true;//表示选中
                                   break;
                               }
                           }
                           if (if_selected)//表示为已选中
                           {
                               chargeBean.setIfChecked(1);
                               checkedCount++;
                           }
                           allList.add(chargeBean);
                       }
                   }

               }
                else
               {
                   // Without a preselection the items are added as parsed and checkedCount stays
                   // 0.
                   for (int i = 0; i < array.length(); i++) {
                       ChargeBean chargeBean = gson.fromJson(array.getString(i), ChargeBean.class);
                       allList.add(chargeBean);
                   }
               }
                if(allList==null||allList.size()==0)
                {
                    tv_count_checked.setText("0");
                    MyToast.showCaveatToast(mContext,"数据列表为空");
                }
                else
                {
                    tv_count_checked.setText(""+checkedCount);
                    //设置适配器
                    scAdapter=new SelectChargeListAdpter(mContext, allList, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view) {
                            try {
                                SelectChargeListAdpter.ViewHolder viewHolder=(SelectChargeListAdpter.ViewHolder)view.getTag();
                                ChargeBean chargeBean=allList.get(viewHolder.position);
                                // Single mode: tapping the item that is already checked returns an
                                // empty list, clearing the choice; tapping any other item returns
                                // a list holding just that item, marked checked. Either way the
                                // screen closes.
                                if(isSelectSigle)//为单选时
                                {
                                    if (chargeBean.getIfChecked() == 1)//已选中，再次点击，就相当于取消
                                    {
                                        ArrayList<ChargeBean> selBeans=new ArrayList<ChargeBean>();
                                        Intent intent = new Intent();
                                        intent.putExtra("data_selected", selBeans);//选中的数据
                                        mContext.setResult(RESULT_OK, intent);
                                        mContext.finish();
                                    } else {//未选中
                                        ArrayList<ChargeBean> selBeans=new ArrayList<ChargeBean>();
                                        chargeBean.setIfChecked(1);//表示选中
                                        selBeans.add(chargeBean);
                                        Intent intent = new Intent();
                                        intent.putExtra("data_selected", selBeans);//选中的数据
                                        mContext.setResult(RESULT_OK, intent);
                                        mContext.finish();
                                      }
                                }
                                else//不为单选
                                {
                                    // Multi mode toggles the item, and the counter never goes
                                    // below 0. Example: with a count of 2, tapping a checked item
                                    // gives 1 and tapping an unchecked one gives 3.
                                    if (chargeBean.getIfChecked() == 1)//已选中，再次点击，就相当于取消
                                    {
                                        chargeBean.setIfChecked(0);//表示未选中
                                        if(checkedCount>0)
                                        {
                                            checkedCount--;
                                        }
                                    } else {//未选中
                                        chargeBean.setIfChecked(1);//表示选中
                                        checkedCount++;
                                    }
                                    tv_count_checked.setText(""+checkedCount);
                                    allList.set(viewHolder.position, chargeBean);
                                    // The list is handed back to the adapter so the changed check
                                    // mark is redrawn.
                                    scAdapter.notifyDataSet(allList);
                                }
                            }catch (Exception e)
                            {
                                e.fillInStackTrace();
                            }

                        }
                    });
                    // The adapter is told the mode before it is attached to the RecyclerView.
                    scAdapter.setSelectSigle(isSelectSigle);//是否是单选
                    rv_chargelist.setAdapter(scAdapter);
                }
            } else {
                MyToast.showCaveatToast(mContext,headBean.getFaileMsg());
            }
        } catch (Exception e) {
            MyToast.showCaveatToast(mContext,"请求出错");
        }
        hideLoading();
    }

    /**
     * 访问服务器失败时返回错误信息
     *
     * @param requestCode    请求码
     * @param statusCode     以下3个参数用于解析服务端未200时的错误码
     * @param headers
     * @param responseString
     * @param response
     */
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable responseString, JSONObject response) {
        // Falls back to the generic error text when showFailText gives null or only blanks.
        String answer = AsyncUtilsV2.showFailText(statusCode, responseString, response);
        if (answer == null || answer.trim().equals("")) {
            answer = "请求出错";
        }
        MyToast.showCaveatToast(mContext,answer);
        hideLoading();
    }
    /**
     * Both helpers check isShowing first, so calling either one twice in a row has no further
     * effect.
     */
    public void showLoading() {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }
    /**
     * Always starts for a result with the given requestCode; list_selected may be null, which
     * onCreate turns into an empty list.
     */
    public static void start(Activity context, String url,
                             String params,
                             ArrayList<ChargeBean> list_selected,

                             String data_typeDesc,
                             int requestCode,
                             boolean is_sigle_select//是否单选
    )
    {
        Intent intent = new Intent(context, SelectChargeListActivity.class);
        intent.putExtra("data_url",url);//接口
        intent.putExtra("data_params",params);//入参
        intent.putExtra("data_seled", list_selected);//已选中的集合
        intent.putExtra("data_typedesc", data_typeDesc);//数据类型描述
        intent.putExtra("data_sigle_select", is_sigle_select);//是否是单选
        context.startActivityForResult(intent, requestCode);
    }
}
