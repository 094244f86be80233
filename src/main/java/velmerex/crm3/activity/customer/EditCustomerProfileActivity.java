/*
 * Lets the user pick portrait tags for one customer and save them. The top list shows option
 * groups that showProfiles stores in listBeans, and notifyData then checks the customer's saved
 * codes and fills the bottom grid of chosen tags in selectedBeans. Checking or unchecking an
 * option (onSelectListener), tapping a chip to remove it (afterDelFromSelectList), and typing
 * custom tags all edit that shared selectedBeans list, while the group checkmarks are kept in
 * step. Save posts the grid's list as JSON through the presenter, and saveSuccess then offers to
 * create a follow-up task before leaving.
 */
package velmerex.crm3.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.CustomerPortrayaListAdapter;
import velmerex.crm3.adapter.CustomerProfileAdapter;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.CustomerProfileBean;
import velmerex.crm3.bean.CustomerSelfProfileBean;
import velmerex.crm3.bean.ProfileItemsBean;
import velmerex.crm3.presenter.customer.editcustomerprofile.EditCustomerProfilePresenter;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.widget.AlertDialog;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.activity.Crm4AddTaskActivity;

/**
 * Implements AdapterCallBack so the group list reports each check or uncheck to onSelectListener.
 */
public class EditCustomerProfileActivity extends BaseActivity<EditCustomerProfilePresenter> implements CustomerPortrayaListAdapter.AdapterCallBack{

    @BindView(R.id.rv_profiles) RecyclerView rv_profiles;
    @BindView(R.id.ll_select) LinearLayout ll_select;
    @BindView(R.id.rv_selects) RecyclerView rv_selects;
    @BindView(R.id.bt_title_right) TextView zidingyiHuaxiang;
    @BindView(R.id.txtTmp) TextView txtTmp;

    /**
     * Both come from the intent extras written by toActivity; customerId goes to the presenter and
     * into every saved portrait object.
     */
    private String customerId, customerName;
    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivty_edit_customer_profile;
    }

    @Override
    protected void initViews() {
        selectedBeans = new ArrayList<>();
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        setHead(true,"编辑 "+customerName+" 的客户画像");

        zidingyiHuaxiang.setText("自定义");

        listManager = new CustomLinearLayoutManager(this);
        listAdapter = new CustomerPortrayaListAdapter(this,this);
        rv_profiles.setLayoutManager(listManager);
        rv_profiles.setAdapter(listAdapter);

        // The grid adapter starts with no data; updateSelectsView later hands it selectedBeans.
        selectAdapter = new CustomerProfileAdapter(this,null, AppInscape.getInstance().isCrm4());
        selectAdapter.setListener(new CustomerProfileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Re-reads the adapter's list into the field so the removal acts on what the grid
                // shows; the code is read before remove because position no longer points at that
                // entry afterwards.
                selectedBeans = selectAdapter.getBeans();
                String code = selectedBeans.get(position).getCode();
                selectedBeans.remove(position);
                updateSelectsView();
                // Clears the checkmark of the matching option in the top groups so the two views
                // agree.
                afterDelFromSelectList(code);
            }
        });
        // The chosen tags are laid out four per row.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this,4);
        rv_selects.setLayoutManager(gridLayoutManager);
        rv_selects.setAdapter(selectAdapter);

        // txtTmp is handed to the custom dialog on the title button, and every change of its text
        // is turned into custom tags here.
        txtTmp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    // The text is split on single spaces and each non-empty word becomes a custom
                    // tag with code "0", indexed after the current selection: with 2 tags chosen,
                    // "a b" adds a at index 2 and b at index 3. Text of only spaces splits to an
                    // empty array and returns early; "" yields one empty word that is skipped, so
                    // only a redraw happens.
                    String[] array = editable.toString().split(" ");
                    if (array.length <= 0) return;
                    if(selectedBeans == null){
                        selectedBeans = new ArrayList<>();
                    }
                    int i = selectedBeans.size();
                    for (String s : array) {
                        if (s.isEmpty()) continue;
                        ProfileItemsBean bean = new ProfileItemsBean();
                        bean.setCode("0");
                        bean.setName(s);
                        bean.setIndex(i);
                        bean.setItems(null);
                        selectedBeans.add(bean);
                        i++;
                    }
                    updateSelectsView();
                }catch (Exception e){
                    // Clearing the text fires this watcher again with empty text; then the user is
                    // told and the custom dialog is reopened through the title button's click.
                    txtTmp.setText("");
                    MyToast.makeText(EditCustomerProfileActivity.this, "输入的内容格式不正确, 请重新输入",0);
                    zidingyiHuaxiang.callOnClick();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new EditCustomerProfilePresenter(this, customerId, AppInscape.getInstance().isCrm4());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Options are fetched only until the presenter reports isGotOptions, so a later refresh
        // neither refetches nor resets the groups.
        if(!presenter.isGotOptions) presenter.getData(null);
    }

    /**
     * Pushes the current selectedBeans into the grid and hides the whole selection area when the
     * list is empty.
     */
    private void updateSelectsView(){
        selectAdapter.notifyDataSetChanged(selectedBeans);
        if(selectedBeans.size() > 0){
            ll_select.setVisibility(View.VISIBLE);
        }else {
            ll_select.setVisibility(View.GONE);
        }
    }

    /**
     * Handed to the custom dialog as its initial text each time it opens.
     */
    String customHuaxiang = "";
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.bt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right:
                AlertDialog.build(EditCustomerProfileActivity.this, customHuaxiang, txtTmp).show();
                break;
            case R.id.tv_save:

                // A tap that NoDoubleClickUtils counts as a repeat is ignored, so one tap sends at
                // most one save request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                JSONArray jsonArray = new JSONArray();
                // This local shadows the field and reads the grid adapter's list, so exactly what
                // is displayed is saved.
                List<ProfileItemsBean> selectedBeans = selectAdapter.getBeans();
                // A null or empty selection only shows a toast and sends nothing.
                if(selectedBeans == null){
                    MyToast.makeText(EditCustomerProfileActivity.this, "请选择客户画像", 0);
                }else if(selectedBeans.size() == 0){
                    MyToast.makeText(EditCustomerProfileActivity.this, "请选择客户画像", 0);
                }else if(selectedBeans.size() > 0){
                    for (int i = 0; i < selectedBeans.size(); i++) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("customerId", customerId);
                            object.put("portraitCode", selectedBeans.get(i).getCode());
                            object.put("portraitName", selectedBeans.get(i).getName());
                            // index is the position in the grid, not the bean's own index: after
                            // removing the first of three chips, the two left are saved as 0 and
                            // 1.
                            object.put("index", i);
                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // All tags travel in one JSON array string; the loading dialog is shown before
                    // the request starts.
                    showLoadingDialog();
                    presenter.saveProfile(jsonArray.toString());
                }
                break;
            case R.id.iv_back:
                // finishNow is used so the return route set by the caller's className applies.
                finishNow();
                break;
        }
    }

    private CustomerPortrayaListAdapter listAdapter;
    private CustomLinearLayoutManager listManager;
    /**
     * Keeps a reference to the groups in listBeans; notifyData, onSelectListener and
     * afterDelFromSelectList all read and edit this same list.
     */
    public void showProfiles(List<CustomerProfileBean.ListBean> beans) {
        listBeans = beans;
        listAdapter.notifyDataSetChanged(beans);
    }

    private List<CustomerProfileBean.ListBean> listBeans;

    private CustomerProfileAdapter selectAdapter;
    /**
     * Chosen tags in grid order; entries taken from the groups are the same objects as in
     * listBeans, so a checkmark change on one shows in both.
     */
    private List<ProfileItemsBean> selectedBeans;
    /**
     * Rebuilds the selection from the customer's saved portraits. Each saved code is matched
     * against every option of every group, and each match is checked and added in saved-list
     * order; a custom tag (code "0") is added as saved. If the saved list is empty, or the option groups have not arrived yet, neither view
     * is redrawn, so this must run after showProfiles for anything to match.
     */
    public void notifyData(CustomerSelfProfileBean customerSelfProfileBean) {
        // A fresh list drops any earlier selection, typed tags included, even on the paths below
        // that redraw nothing.
        selectedBeans = new ArrayList<>();

        if(customerSelfProfileBean.getData().getList() == null || customerSelfProfileBean.getData().getList().size() == 0){

        }else if(listBeans == null){

        }else {
            for (CustomerSelfProfileBean.DataBean.ListBean listBean : customerSelfProfileBean.getData().getList()) {
                // a custom tag (code "0", typed in the custom dialog) matches no option: it is kept as typed
                if ("0".equals(listBean.getPortraitCode())) {
                    ProfileItemsBean bean = new ProfileItemsBean();
                    bean.setCode("0");
                    bean.setName(listBean.getPortraitName());
                    bean.setIndex(selectedBeans.size());
                    selectedBeans.add(bean);
                }

                // Each saved code is compared with every option of every group, so a code present
                // in two groups adds two chips.
                for (int i = 0; i < listBeans.size(); i++) {
                    List<ProfileItemsBean> list = listBeans.get(i).getItems();
                    if (list == null || list.size() <= 0) {

                    }else {
                        for (int j = 0; j < list.size(); j++) {

                            if(list.get(j).getCode().equals(listBean.getPortraitCode())){
                                list.get(j).setChecked(true);
                                listBeans.get(i).setItems(list);
                                selectedBeans.add(list.get(j));
                            }
                        }

                    }
                }

            }

            // Both views are redrawn once, after all saved codes have been matched.
            updateSelectsView();
            listAdapter.notifyDataSetChanged(listBeans);
        }
    }

    /**
     * Asks whether to create a follow-up task; either answer leaves the screen by another route.
     */
    public void saveSuccess() {
        DialogUtils.showAddTaskDialog(this, "提醒", new SpannableStringBuilder("是否为下次跟进新建\n待办任务？"), "去创建任务", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a minimal customer entry for the task screen from the id, the name and
                // the cached house address.
                CustomBean.DataBean.ListBean bean = new CustomBean.DataBean.ListBean();
                bean.setCustomerId(customerId);
                bean.setCustomerName(customerName);

                // The detail comes from CustomerStoreDataUtil's cache by id; when it is absent the
                // address stays unset, and when reading it throws, the address becomes "".
                CustomDetailBean.DataBean customDetail = CustomerStoreDataUtil.getInstance().getCustomDetail(customerId);
                if(customDetail != null){
                    try {
                        bean.setHouseAddress(customDetail.getHouseAddress());
                    }catch (Exception e){
                        bean.setHouseAddress("");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data_task_type", 4);
                Crm4AddTaskActivity.startTActivity(EditCustomerProfileActivity.this, bean, 1, intent, true );
            }
        }, "暂不创建", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining shows a toast and posts finish with a 15000 ms delay on a Handler tied
                // to the current thread's looper.
                MyToast.showToast(EditCustomerProfileActivity.this, "保存成功");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditCustomerProfileActivity.this.finish();
                    }
                }, 15000);
            }
        }, false).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishNow();
    }

    /**
     * When the caller passed className "WaitingTaskActivity" this opens the task list through
     * IntentStartActivityUtils instead of calling finish; with no className it simply finishes.
     */
    public void finishNow(){
        if(!TextUtils.isEmpty(getIntent().getStringExtra("className"))){
            if(getIntent().getStringExtra("className").equals("WaitingTaskActivity")){
                IntentStartActivityUtils.startUserMyTaskActivity(this, 0, true);
            }
        }else {
            finish();
        }
    }

    @Override
    public void onSelectListener(int parentPosition, int childPosition, CustomerProfileBean.ListBean bean, boolean isChecked) {

        // The changed group replaces its slot and only that row is redrawn before the grid is
        // updated.
        listBeans.set(parentPosition, bean);
        listAdapter.notifyItemChanged(parentPosition);
        notifyBottomAdapter(bean, childPosition, isChecked);

    }

    private void notifyBottomAdapter(CustomerProfileBean.ListBean bean, int childPosition, boolean isChecked) {
        if(selectedBeans == null)
            selectedBeans = new ArrayList<>();
        // On uncheck the list is scanned from the end and only the last entry with that code is
        // removed: for codes [A, B, A], unchecking A removes index 2 and leaves [A, B]. On check
        // the option object itself is appended.
        if(!isChecked) {
            String code = bean.getItems().get(childPosition).getCode();
            for (int i = selectedBeans.size()-1; i >= 0; i--) {
                if(selectedBeans.get(i).getCode().equals(code)){
                    selectedBeans.remove(i);
                    break;
                }
            }
        }else {
            selectedBeans.add(bean.getItems().get(childPosition));
        }

        updateSelectsView();
    }

    /**
     * Returns at once when no groups are loaded. Otherwise each group's first option with the code
     * is unchecked, itemCount ends as the last group that matched, and only that row is redrawn;
     * if nothing matches, nothing is redrawn.
     */
    private void afterDelFromSelectList(String code) {
        if(listBeans == null || listBeans.size() <= 0) return;
        int itemCount = -1;
        for (int i = 0; i < listBeans.size(); i++) {

            CustomerProfileBean.ListBean listBean = listBeans.get(i);

            List<ProfileItemsBean> list = listBean.getItems();
            if(list == null)
                continue;

            for (int j = 0; j <list.size(); j++) {
                if(code.equals(list.get(j).getCode())){
                    list.get(j).setChecked(false);
                    itemCount = i;
                    break;
                }
            }
            listBean.setItems(list);
            listBeans.set(i, listBean);

        }

        if(itemCount >= 0) {
            listAdapter.setListBeans(listBeans);
            listAdapter.notifyItemChanged(itemCount);
        }
    }

    /**
     * The caller's intent is reused, so extras it already holds, such as className, reach the
     * screen together with the id and name.
     */
    public static void toActivity(String customerId, String customerName, Context context, Intent intent) {
        intent.setClass(context, EditCustomerProfileActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("customerName", customerName);
        context.startActivity(intent);
    }
    /**
     * Same as the overload above, but started for a result under the given request code.
     */
    public static void toActivity(String customerId, String customerName, Activity context, Intent intent, int code) {
        intent.setClass(context, EditCustomerProfileActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("customerName", customerName);
        context.startActivityForResult(intent, code);
    }
}
