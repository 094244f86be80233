/*
 * Lets the user pick portrait tags for a customer (type 1) or a contact (type 2), starting from
 * the list passed in the launching intent. The left expandable list holds categories. Tapping a
 * second-level item clears the right grid and asks the presenter for that item's options.
 * showPortraitChildren fills the grid only if the reply belongs to the item still selected, and it
 * ticks options already chosen. Ticking a grid option, or tapping a chosen tag in the top flow,
 * adds it to or removes it from customerPoryrait and redraws the flow. Saving posts the list on
 * EventBus and finishes when there is no customerId; otherwise it hands the list to the presenter.
 */
package velmerex.crm4.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm4.customer.adapter.EditCustomerPortrait4_0Adapter;
import velmerex.crm4.customer.adapter.EditCustomerPortraitExpandAdapter;
import velmerex.crm4.customer.base.BaseActivity4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.bean.PortraitCategoryBean;
import velmerex.crm4.customer.presenter.EditCustomerPortrait4_0Presenter;
import velmerex.crm4.customer.tools.MyUtils;

/**
 * 4_0
 * 编辑客户画像、编辑客户联系人画像
 */
public class EditCustomerPortrait4_0Activity extends BaseActivity4_0<EditCustomerPortrait4_0Presenter> {
    @BindView(R.id.exp_leftList)
    ExpandableListView expandableListView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;
    @BindView(R.id.ly_customer)
    LinearLayout lyCustomer;

    /**
     * The chosen tags. initViews replaces this with the intent's list, and every add and remove
     * then changes that list.
     */
    private List<CustomerPortraitBean> customerPoryrait = new ArrayList<>();//已选画像
    /**
     * Defaults to 1 when the extra is missing.
     */
    private int type;//1客户画像、2客户联系人画像

    private EditCustomerPortrait4_0Adapter adapter;
    private EditCustomerPortraitExpandAdapter expandAdapter;
    private String customerId;


    @Override
    protected void updateViews(boolean isRefresh) {
        // Loads the category tree that showPortraitCategory puts into the left list.
        presenter.requestPortraitCategory(0);//画像分类
    }

    @Override
    protected void initPresenter() {
        presenter = new EditCustomerPortrait4_0Presenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "编辑画像");
        // Unchecked cast of the Serializable extra written by toActivity; a missing extra leaves
        // this null.
        customerPoryrait = (List<CustomerPortraitBean>) getIntent().getSerializableExtra("customerPoryrait");
        type = getIntent().getIntExtra("type", 1);
        customerId = getIntent().getStringExtra("customerId");

        initRecyclerView();
        initExpandableListView();
        // Draws the tags the screen was opened with before any category arrives.
        updateSelectClientPortrait();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_customer_portrait4_0;
    }

    @OnClick({R.id.tv_save})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save://保存
                // An empty selection only shows a toast; nothing is posted or saved.
                if (customerPoryrait.size() == 0) {//有无选择画像
                    MyToast.showToast(this, "没有需要保存的画像!");
                } else {
                    // Without a customerId the list goes back only through EventBus and the screen
                    // closes at once; a type other than 1 or 2 posts nothing but still finishes.
                    if (TextUtils.isEmpty(customerId)) {//无客户id时只回传已选画像
                        if (type == 1) {//客户画像
                            EventBus.getDefault().post(new EventMessageBean(customerPoryrait, EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERPORTRAITFINSH));
                        } else if (type == 2) {//客户联系人画像
                            EventBus.getDefault().post(new EventMessageBean(customerPoryrait, EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERCONTACTSPORTRAITFINSH));
                        }
                        finish();
                    } else {//有客户id时调用接口保存
                        // With a customerId the screen stays open here; any type other than 1 or 2
                        // does nothing.
                        if (type == 1) {
                            presenter.requestSaveCustomerPortrait(customerId, customerPoryrait);
                        } else if (type == 2) {
                            presenter.requestSaveContactsPortrait(customerId, customerPoryrait);
                        }
                    }
                }
                break;
        }
    }

    private void initRecyclerView() {//画像选项列表
        // Example: with a screen height of 1920 px and 90 dp converting to 270 px, the panel gets
        // (1920 - 270) * 0.7 = 1155 px.
        int height = (int) ((DensityUtils.screenHeigth(this) - DensityUtils.dp2px(this, 90)) * 0.7);
        lyCustomer.getLayoutParams().height = height;


        // Two options per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new EditCustomerPortrait4_0Adapter(this);
        recyclerView.setAdapter(adapter);
        adapter.itemClick = new EditCustomerPortrait4_0Adapter.ItemClick() {
            @Override
            public void itemClick(CustomerPortraitBean bean, int position) {
                // The flag is flipped first, so editUserPortrait receives the new state: true adds
                // the tag, false removes it.
                bean.setClientTag(!bean.isClientTag());
                adapter.notifyItemChanged(position);
                editUserPortrait(bean.isClientTag(), bean);
            }
        };
    }

    private void initExpandableListView() {
        expandAdapter = new EditCustomerPortraitExpandAdapter(this);
        expandableListView.setAdapter(expandAdapter);
        expandAdapter.childItemClick = new EditCustomerPortraitExpandAdapter.ChildItemClick() {//点击左侧二级列表项
            @Override
            public void childItemClick(int groupPosition, int childPosition) {
                // Clears the grid at once, so the previous item's options cannot be shown or
                // ticked while the new request runs.
                adapter.beans.clear();
                adapter.notifyDataSetChanged();
                presenter.requestPortraitChildren(expandAdapter.beans.get(groupPosition).getChildren().get(childPosition).getId());
            }
        };
    }

    public void showPortraitCategory(List<PortraitCategoryBean> portraitCategoryBeans) {//画像分类
        expandAdapter.beans.clear();
        expandAdapter.beans.addAll(portraitCategoryBeans);
        expandAdapter.notifyDataSetChanged();
    }

    public void showPortraitChildren(List<CustomerPortraitBean> customerPortraitBeans, String portraitId) {//三级列表
        // A reply for an item that is no longer selected is dropped, so a slow earlier response
        // cannot overwrite the grid.
        if (portraitId.equals(expandAdapter.selectPortraitChildren.getId())) {//只显示当前选中二级项的结果
            // Ticks each fetched option whose id is already chosen; the match is by id, not by
            // object.
            for (CustomerPortraitBean bean : customerPoryrait) {
                for (CustomerPortraitBean item : customerPortraitBeans) {
                    if (item.getId().equals(bean.getId())) {
                        item.setClientTag(true);
                        break;
                    }
                }
            }
            adapter.beans.clear();
            adapter.beans.addAll(customerPortraitBeans);
            adapter.notifyDataSetChanged();
        }
    }

    private void editUserPortrait(boolean isAdd, CustomerPortraitBean bean) {//增删已选画像
        // Removal matches by id and removes only the first match; the break right after remove
        // stops the loop from going on over the changed list.
        if (!isAdd) {
            for (CustomerPortraitBean portrait : customerPoryrait) {
                if (portrait.getId().equals(bean.getId())) {
                    customerPoryrait.remove(portrait);
                    break;
                }
            }
        } else {
            // Adds without checking whether the id is already chosen.
            customerPoryrait.add(bean);
        }
        updateSelectClientPortrait();
    }

    private void updateSelectClientPortrait() {//已选标签
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // Setting a new adapter is how the flow is redrawn; the adapter reads customerPoryrait
        // directly.
        tagFlow.setAdapter(new TagAdapter<CustomerPortraitBean>(customerPoryrait) {
            @Override
            public View getView(FlowLayout parent, int position, final CustomerPortraitBean t) {
                TextView selectNextTvName;
                View selectNextView = mLayoutInflater.inflate(R.layout.item4_0_edit_portrait,
                        parent, false);
                selectNextTvName = (TextView) selectNextView.findViewById(R.id.tv_name);
                selectNextTvName.setText(t.getName());
                selectNextTvName.setBackground(MyUtils.createDrawale(Color.parseColor("#FFF1F0"), Color.parseColor("#FFF1F0"), 2, DensityUtils.dp2fpx(EditCustomerPortrait4_0Activity.this, 35)));
                selectNextTvName.setTextColor(Color.parseColor("#EB433A"));
                selectNextTvName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a chosen tag removes it from the selection.
                        deleteCustomerTag(t);//删除客户标签
                    }
                });
                return selectNextView;
            }
        });//标签流
    }


    private void deleteCustomerTag(CustomerPortraitBean bean) {//删除客户标签
        // Unticks every grid option with the same id, so the grid matches if it is showing that
        // tag.
        for (CustomerPortraitBean portrait : adapter.beans) {
            if (bean.getId().equals(portrait.getId())) {
                portrait.setClientTag(false);
            }
        }
        // Unlike editUserPortrait, this removes with List.remove(Object), so finding the entry
        // depends on the bean's equals.
        customerPoryrait.remove(bean);
        adapter.notifyDataSetChanged();
        updateSelectClientPortrait();
    }

    public static void toActivity(Context context, List<CustomerPortraitBean> customerPoryrait, int type, String customerId) {
        Intent intent = new Intent(context, EditCustomerPortrait4_0Activity.class);
        // The list must be Serializable to go in the intent; ArrayList is.
        intent.putExtra("customerPoryrait", (Serializable) customerPoryrait);
        intent.putExtra("type", type);
        // A null id leaves the extra out, so the editor reads null and, on save, returns the list
        // through EventBus.
        if (customerId != null) {
            intent.putExtra("customerId", customerId);
        }
        context.startActivity(intent);
    }
}
