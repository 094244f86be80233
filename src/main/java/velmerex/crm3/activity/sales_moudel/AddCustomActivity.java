/*
 * Form for entering a customer, which returns that customer to the caller. The presenter is
 * created and asked for house types at once, and they arrive through initDcfView, where choosing a
 * type writes its code into the working customer. Once the phone field holds 11 characters, the
 * presenter is asked about an existing customer, and the answer arrives through
 * setCustomerInfoByPhone, which replaces the working customer and refills the fields. save checks
 * the name and phone, copies the form into the customer, and passes it back both through Hawk and
 * through the result intent.
 */
package velmerex.crm3.activity.sales_moudel;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.Buildings;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.presenter.sales_moudel.AddCustomPresenter;
import velmerex.crm3.presenter.sales_moudel.IAddCustiomView;
import velmerex.crm3.widget.house_type.HouseTypeBean;
import velmerex.crm3.widget.house_type.HouseTypeView;

/**
 * 新增收货客户：填写姓名、电话、性别、地址、房屋类型；保存后作为下单客户（Hawk "isFromMyCustom"）返回
 */
public class AddCustomActivity extends BaseActivity<AddCustomPresenter> implements IAddCustiomView {
    LinearLayout ll_pcd3_view;
    TextView txt_sheng;
    TextView txt_shi;
    TextView txt_quyu;
    RelativeLayout rl_pcd4_view;
    TextView tv_pcd;
    EditText edt_custphone;
    EditText edt_custname;
    TextView txt_men;
    TextView txt_femen;
    EditText cusAddress;
    Button btn_save;
    View view_man;
    View view_feman;
    RadioButton rbxiaoqu;
    RadioButton rbzijianfang;
    RadioGroup rgHouseType;
    HouseTypeView viewHouseType;
    FrameLayout floors;
    EditText ed_ceng;
    EditText ed_dong;
    EditText ed_fang;
    ImageView iv_dcf_cover;

    /**
     * Working customer that save fills in. It is replaced as a whole by setCustomerInfoByPhone, so
     * a house type chosen before a lookup answer arrives is lost.
     */
    private SelectCustomEntity customer = new SelectCustomEntity();
    /**
     * 1 男，0 女
     */
    private int sexType = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_custom;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddCustomPresenter(this);
        // Requested before the views are set up; the reply is handled by initDcfView.
        presenter.getHouseType();
    }

    @Override
    protected void initViews() {
        setHead(true, "添加客户", "");
        SelectCustomEntity given = getIntent().getParcelableExtra("SelectCustomEntity");
        // Prefilling here, before the watcher is attached, means setting the phone text does not
        // start a lookup.
        if (given != null) setCustomerInfoByPhone(given);
        // Applies the current sexType to the two labels; when an entity was given, sexType already
        // holds its value.
        setSex(sexType);
        edt_custphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输满11位手机号时查询是否老客户
                if (s.length() == 11 && !s.toString().equals(customer.getPhone())) {
                    // Skipping a phone equal to the current customer's stops a loop:
                    // setCustomerInfoByPhone stores the entity before setting the phone text, so
                    // the watcher sees an equal phone and does not query again.
                    presenter.getCustomerInfoByMobileNo(AddCustomActivity.this, s.toString(), 1);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * 1 selects the men label and 0 the women label; any other value from a looked-up entity is
     * stored but leaves both labels unselected.
     */
    private void setSex(int sex) {
        sexType = sex;
        txt_men.setSelected(sex == 1);
        txt_femen.setSelected(sex == 0);
    }

    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_man:
                setSex(1);
                break;
            case R.id.view_feman:
                setSex(0);
                break;
            case R.id.btn_save:
            // The bottom button and the title bar's right button both save.
            case R.id.bt_title_right:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String name = edt_custname.getText().toString().trim();
        String phone = edt_custphone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast.showFailToast(this, "请输入客户姓名");
            return;
        }
        // Only the length is checked, so a 10-character phone is refused and any 11 characters
        // pass.
        if (phone.length() != 11) {
            MyToast.showFailToast(this, "请输入11位手机号");
            return;
        }
        customer.setCustomerName(name);
        customer.setPhone(phone);
        customer.setSexType(sexType);
        // Optional fields are stored trimmed and may be empty strings.
        customer.setHouseAddress(cusAddress.getText().toString().trim());
        customer.setFloorNo(ed_ceng.getText().toString().trim());
        customer.setbNumName(ed_dong.getText().toString().trim());
        customer.setRoomNo(ed_fang.getText().toString().trim());
        // The JSON goes to the same Hawk key that ConfirmOrderActivity reads at start, so the
        // customer is offered there too, besides the parcel in the result intent.
        Hawk.put("isFromMyCustom", new Gson().toJson(customer, SelectCustomEntity.class));
        Intent intent = new Intent();
        intent.putExtra("SelectCustomEntity", customer);
        // Result code 1001 is the value ConfirmOrderActivity's onActivityResult accepts.
        setResult(1001, intent);
        finish();
    }

    /**
     * 房屋类型基础数据
     */
    public void initDcfView(boolean ok, String json) {
        if (!ok) {
            // On failure the second argument carries the message to show.
            MyToast.showFailToast(this, json);
            return;
        }
        viewHouseType.initHouseTypeView(this, json, new HouseTypeView.HouseTypeViewListener() {
            @Override
            public void backProfileBeans(List<HouseTypeBean> cplIList) {
            }

            @Override
            public void onChangeSeled(HouseTypeBean htBean) {
                // The presenter turns the chosen display name into the house type code that is
                // stored.
                customer.setHouseType(presenter.getHouseTypeCodeByName(htBean.getName()));
            }
        });
    }

    @Override
    public void setPcd(PCDEntity pcd) {
    }

    @Override
    public void setBuilds(List<Buildings> entities) {
    }

    @Override
    public void setCustomerInfoByPhone(SelectCustomEntity entity) {
        // Replacing the object also brings in the entity's other values, such as its customer id;
        // the floor, building and room fields are not refilled.
        customer = entity;
        edt_custname.setText(entity.getCustomerName());
        edt_custphone.setText(entity.getPhone());
        cusAddress.setText(entity.getHouseAddress());
        setSex(entity.getSexType());
    }
}
