/*
 * Shows a customer's portrait tags and the portraits of that customer's contacts, using the
 * customerId and customerName read from the launching intent. updateViews asks the presenter for
 * both lists, and the presenter answers through showClientTag and showClientRelationTag. The edit
 * icon stays hidden until the first tag list arrives, so the editor is opened only with a loaded
 * list. The screen reloads after returning from the add-contact screen, and also when EventBus
 * delivers the editor's finish codes. It registers for those codes in initViews and unregisters in
 * onDestroy.
 */
package velmerex.crm4.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm4.customer.base.BaseActivity4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.bean.RelativesPortraitBean;
import velmerex.crm4.customer.presenter.CustomerPortraitPresenter;
import velmerex.crm4.customer.tools.MyUtils;
import velmerex.crm4.customer.view.LinkmanPortraitView;

/**
 * 4_0
 * 客户画像
 */
public class CustomerPortraitActivity extends BaseActivity4_0<CustomerPortraitPresenter> {

    @BindView(R.id.tag_clientFlow)
    TagFlowLayout clientFlow;
    @BindView(R.id.view_linkmanPortraitView)
    LinkmanPortraitView linkmanPortraitView;
    @BindView(R.id.img_edit)
    ImageView imgEdit;

    private String customerId;
    private String customerName;
    /**
     * Copy of the tag list last shown, handed to the editor when the edit icon is tapped; it is
     * cleared and refilled, never replaced.
     */
    private List<CustomerPortraitBean> customerPortraits = new ArrayList<>();


    @Override
    protected void updateViews(boolean isRefresh) {
        // Both requests use the customerId that initViews read; if the extra is missing, they are
        // sent with null.
        presenter.requestClientPortrait(customerId);
        presenter.requestClientRelationPortrait(customerId);
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerPortraitPresenter(this);
    }

    @Override
    protected void initViews() {
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        setHead(true, "编辑" + customerName + "的画像");
        // showClientTag makes the icon visible, so the editor cannot be opened before the first
        // tag list is received.
        imgEdit.setVisibility(View.GONE);
        // Pairs with the unregister in onDestroy; without it, Event would never receive the
        // editor's finish codes.
        EventBus.getDefault().register(this);
        findViewById(R.id.tv_add_linkman).setOnClickListener(v -> startActivityForResult(
                new Intent(this, AddLinkmanActivity.class).putExtra("customerId", customerId), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result whatever the requestCode or resultCode, so a cancelled add still
        // reloads the contact portraits.
        presenter.requestClientRelationPortrait(customerId);//添加联系人后刷新联系人画像
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_portrait;
    }

    @OnClick({R.id.img_edit})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_edit://编辑画像
                // Type 1 makes the editor treat the list as customer tags; because a customerId is
                // passed, the editor saves through its presenter instead of only posting the list
                // back.
                EditCustomerPortrait4_0Activity.toActivity(this, customerPortraits, 1, customerId);
                break;
        }
    }

    public void showClientTag(List<CustomerPortraitBean> customerPortraitBeans) {//客户画像列表
        imgEdit.setVisibility(View.VISIBLE);
        // Copies the entries so that customerPortraits matches exactly what the flow is
        // displaying.
        customerPortraits.clear();
        customerPortraits.addAll(customerPortraitBeans);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        clientFlow.setAdapter(new TagAdapter<CustomerPortraitBean>(customerPortraitBeans) {
            @Override
            public View getView(FlowLayout parent, int position, CustomerPortraitBean t) {
                TextView selectNextTvName;
                View selectNextView = mLayoutInflater.inflate(R.layout.item_tag_text,
                        parent, false);
                selectNextTvName = (TextView) selectNextView.findViewById(R.id.tv);
                selectNextTvName.setText(t.getName());

                // Mark "2" gets blue text on a light blue background; every other mark value gets
                // the red style.
                if (t.getMark().equals("2")) {//客户特征--蓝色
                    selectNextTvName.setBackground(MyUtils.createDrawale(Color.parseColor("#EFF7FF"), Color.parseColor("#EFF7FF"), 2, DensityUtils.dp2fpx(CustomerPortraitActivity.this, 35)));
                    selectNextTvName.setTextColor(Color.parseColor("#3A8DEB"));
                } else {//客户偏好--红色
                    selectNextTvName.setBackground(MyUtils.createDrawale(Color.parseColor("#FFF1F0"), Color.parseColor("#FFF1F0"), 2, DensityUtils.dp2fpx(CustomerPortraitActivity.this, 35)));
                    selectNextTvName.setTextColor(Color.parseColor("#EB433A"));
                }

                return selectNextView;
            }
        });//标签流
    }

    public void showClientRelationTag(List<RelativesPortraitBean> relativesPortraitBeans) {//客户联系人画像列表
        linkmanPortraitView.initLinkmanPortraitView(this, relativesPortraitBeans);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean message) {
        // Only the two finish codes do anything, and each reloads just the list it concerns; all
        // other codes are ignored.
        if (message.getCode() == EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERPORTRAITFINSH) {//编辑客户画像完成后调用接口更新
            presenter.requestClientPortrait(customerId);
        } else if (message.getCode() == EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERCONTACTSPORTRAITFINSH) {//编辑客户联系人画像完成后调用接口更新
            presenter.requestClientRelationPortrait(customerId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
