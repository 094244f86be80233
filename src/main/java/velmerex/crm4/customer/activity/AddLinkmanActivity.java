/*
 * Form for adding a person linked to a customer. Picks from the job, relation and age-phase option
 * lists fill a RelativesPortraitBean as the user makes them, the city comes back from
 * SelectCityActivity under request code 2724, and portrait tags arrive from the edit screen as an
 * EventBus event and are redrawn as chips. Save checks the name and an 11-character phone, copies
 * the remaining fields into the same bean, serializes it with Gson and posts it. A magcode of 0
 * closes the screen; any other value shows the server's data text. The activity registers with
 * EventBus in initViews and unregisters in onDestroy.
 */
package velmerex.crm4.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.SelectCityActivity;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm4.customer.base.BaseActivity4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.bean.Option4_0Bean;
import velmerex.crm4.customer.bean.RelativesPortraitBean;
import velmerex.crm4.customer.tools.MyUtils;
import velmerex.crm4.customer.tools.OptionManger4_0Utils;

/**
 * 添加关联人
 */
public class AddLinkmanActivity extends BaseActivity4_0 {

    @BindView(R.id.et_cname)
    EditText et_cname;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_qq)
    EditText et_qq;
    @BindView(R.id.et_weichat)
    EditText et_weichat;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_customerRelation)
    TextView tv_customerRelation;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tag_clientFlow)
    TagFlowLayout tagClientFlow;  //客户画像

    /**
     * Customer id taken from the "customerId" extra; it is put on the bean only when non-empty.
     */
    private String cid;//客户id

    /**
     * Portrait tags that are shown as chips, handed to the edit screen and saved with the linked
     * person.
     */
    private List<CustomerPortraitBean> portraitBeans = new ArrayList<>();
    /**
     * Collects the picker choices as they are made; the same instance is reused across save
     * attempts, so earlier choices stay after a rejected save.
     */
    private RelativesPortraitBean relativesPortraitBean = new RelativesPortraitBean();

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setHead(true, "添加关联人");
        // Registration lets Event receive the edited portrait tags; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        cid = getIntent().getStringExtra("customerId");
    }

    /**
     * Builds a new adapter over portraitBeans on each call, so the chips always match the current
     * list contents.
     */
    private void updateTag() {
        final LayoutInflater mLayoutInflater = LayoutInflater.from(this);

        TagAdapter tagAdapter1 = new TagAdapter<CustomerPortraitBean>(portraitBeans) {
            @Override
            public View getView(FlowLayout parent, int position, CustomerPortraitBean s) {
                View tag = mLayoutInflater.inflate(R.layout.item_tag_text, parent, false);
                TextView tv = (TextView) tag.findViewById(R.id.tv);
                tv.setText(s.getName());
                // A mark equal to "2" gets blue background and text colours; any other mark gets
                // red ones.
                if (s.getMark().equals("2")) {
                    tv.setBackground(MyUtils.createDrawale(Color.parseColor("#EFF7FF"), Color.parseColor("#EFF7FF"), 2, DensityUtils.dp2fpx(AddLinkmanActivity.this, 35)));
                    tv.setTextColor(Color.parseColor("#3A8DEB"));
                } else {
                    tv.setBackground(MyUtils.createDrawale(Color.parseColor("#FFF1F0"), Color.parseColor("#FFF1F0"), 2, DensityUtils.dp2fpx(AddLinkmanActivity.this, 35)));
                    tv.setTextColor(Color.parseColor("#EB433A"));
                }
                return tv;
            }
        };
        tagClientFlow.setAdapter(tagAdapter1);
    }

    @OnClick({R.id.tv_job, R.id.tv_city, R.id.tv_customerRelation, R.id.tv_age, R.id.tv_save,R.id.img_edit})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_edit://编辑客户画像
                // The current tag list is passed in, and the edited result comes back through
                // Event.
                EditCustomerPortrait4_0Activity.toActivity(this, portraitBeans, 2, null);
                break;
            case R.id.tv_job://职业
                final List<String> list = new ArrayList<>();
                // The picker shows each option's value, and the chosen index is mapped back to the
                // option at the same index so the bean stores its type, not the shown text.
                List<Option4_0Bean> options = OptionManger4_0Utils.getOptions("job");
                for (Option4_0Bean option : options) {
                    list.add(option.getValue());
                }
                // With no job options there is nothing to pick, so a toast is shown and no picker
                // opens; the relation and age pickers below do the same.
                if (list.size() == 0) {
                    MyToast.showToast(this, "暂无想关数据");
                    return;
                }

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = list.get(options1);
                        tv_job.setText(tx);
                        relativesPortraitBean.setJob(OptionManger4_0Utils.getOptions("job").get(options1).getType());
                    }
                }).build();
                pvOptions.setPicker(list);
                pvOptions.show();
                break;

            case R.id.tv_city://城市
                // 2724 is the request code that onActivityResult matches to read the chosen city.
                startActivityForResult(new Intent(this, SelectCityActivity.class), 2724);
                break;
            case R.id.tv_customerRelation://关系
                final List<String> listRelative = new ArrayList<>();
                List<Option4_0Bean> optionsRelative = OptionManger4_0Utils.getOptions("relation");
                for (Option4_0Bean option : optionsRelative) {
                    listRelative.add(option.getValue());
                }
                if (listRelative.size() == 0) {
                    MyToast.showToast(this, "暂无想关数据");
                    return;
                }
                OptionsPickerView pvOptionsRelation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = listRelative.get(options1);
                        tv_customerRelation.setText(tx);
                        // Unlike job and age phase, relation stores the shown text itself.
                        relativesPortraitBean.setRelation(tx);
                    }
                }).build();
                pvOptionsRelation.setPicker(listRelative);
                pvOptionsRelation.show();
                break;
            case R.id.tv_age://年龄阶段
                final List<String> listTag = new ArrayList<>();
                List<Option4_0Bean> optionsTag = OptionManger4_0Utils.getOptions("age_phase");
                for (Option4_0Bean option : optionsTag) {
                    listTag.add(option.getValue());
                }
                if (listTag.size() == 0) {
                    MyToast.showToast(this, "暂无想关数据");
                    return;
                }
                OptionsPickerView pvOptionsTag = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = listTag.get(options1);
                        tv_age.setText(tx);
                        relativesPortraitBean.setAgePhase(OptionManger4_0Utils.getOptions("age_phase").get(options1).getType());

                    }
                }).build();
                pvOptionsTag.setPicker(listTag);
                pvOptionsTag.show();
                break;
            case R.id.tv_save://保存
                //添加关联人
                if (TextUtils.isEmpty(et_cname.getText().toString())) {
                    MyToast.showToast(this, "客户名称不能为空!");
                    return;
                } else {
                    relativesPortraitBean.setName(et_cname.getText().toString());
                }
                // Only the length is checked: exactly 11 characters passes, so "1381234567" with
                // 10 digits is rejected.
                if (et_phone.getText().toString().length() != 11) {
                    MyToast.showToast(this, "请输入有效的手机号码！");
                    return;
                } else {
                    relativesPortraitBean.setMobile(et_phone.getText().toString());
                }
                relativesPortraitBean.setNickName(et_nickName.getText().toString());
                relativesPortraitBean.setMobile(et_phone.getText().toString());
                relativesPortraitBean.setQq(et_qq.getText().toString());
                relativesPortraitBean.setWeixin(et_weichat.getText().toString());
                relativesPortraitBean.setEmail(et_email.getText().toString());
                relativesPortraitBean.setCusTagParam(portraitBeans);
                // Sex is 1 when the male button is checked and 2 otherwise, which also covers the
                // case where neither button is checked.
                relativesPortraitBean.setSex(rb_male.isChecked() ? 1 : 2);
                if (!TextUtils.isEmpty(cid)) {
                    relativesPortraitBean.setCid(cid);
                }

                // Gson serializes the whole bean, including the option type codes, the city and
                // the tag list.
                Gson gson = new Gson();

                Request.CRM4_0.requestSaveCusLinkman(this, new AsyncUtils.AsyncCallback() {
                    @Override
                    public void success(int statusCode, JSONObject content) {
                        try {
                            // A magcode of 0 means success; any other value shows the server's
                            // "data" text and keeps the form open. A missing key raises
                            // JSONException, which is only printed.
                            int magcode = content.getInt("magcode");
                            if (magcode != 0) {
                                MyToast.showToast(AddLinkmanActivity.this, content.getString("data"));
                            } else {
                                MyToast.showToast(AddLinkmanActivity.this, "联系人添加成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(int statusCode, int flag, Header[] headers, Throwable throwable, JSONObject content) {
                        MyToast.showToast(AddLinkmanActivity.this, "联系人添加失败");
                    }
                }, gson.toJson(relativesPortraitBean));
                break;
        }
    }

    /**
     * 客户画像编辑完成刷新数据
     *
     * @param messageBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean messageBean) {
        // Only the portrait-finished event code is handled; its message is cast to the tag list.
        if (messageBean.getCode() == EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERCONTACTSPORTRAITFINSH) {
            // The list is cleared and refilled in place, so the same instance the bean gets at
            // save time holds the new tags.
            portraitBeans.clear();
            portraitBeans.addAll((List<CustomerPortraitBean>) messageBean.getMessage());
            updateTag();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 2724 is handled; the city name is shown and stored
        // on the bean.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2724) {
                String cityId = data.getStringExtra("cityId");
                String cityName = data.getStringExtra("cityName");
                tv_city.setText(cityName + "");
                relativesPortraitBean.setCity(cityName);
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_linkman;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
