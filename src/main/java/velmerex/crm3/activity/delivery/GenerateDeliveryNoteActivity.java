/*
 * Builds and submits a delivery note for the one customer passed in through the launching Intent.
 * Picking a warehouse asks the presenter for that customer's packages stored there, and the
 * presenter answers through showDlvDetail, whose list is kept for saving. The time and staff
 * pickers fill both the visible text views and the hidden date and id fields that the save handler
 * reads later. Three switch flags (dispatch delivery now, install needed, dispatch install now)
 * decide which fields save checks and which values it sends or replaces with 0 and empty strings.
 * Save validates the text views in a fixed order, then builds a DlvPackSaveBean and passes it to
 * the presenter.
 */
package velmerex.crm3.activity.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.delivery.DlvSelOrdItemsAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyLinearLayoutManager;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Delivery.DeliverSelOrdItemBean;
import velmerex.crm3.bean.Delivery.DeliverStkBean;
import velmerex.crm3.bean.Delivery.DlvPackSaveBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.presenter.delivery.GenerateDeliveryNotePresenter;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.selectdate.TimePickerUtils;

/**
 * 产生送货单
 */
public class GenerateDeliveryNoteActivity extends BaseActivity<GenerateDeliveryNotePresenter> {

    /**
     * Customer read from the Intent extra; its id and order number drive the detail query, and its
     * id and delivery number go into the saved bean.
     */
    private CustomBean.DataBean.ListBean customerListBean;
    private FullyLinearLayoutManager flManager;
    private DlvSelOrdItemsAdapter dsAdapter;
    /**
     * Packages for the chosen warehouse. Null until showDlvDetail first runs, and save stops with
     * a toast while it is null or empty.
     */
    private List<DeliverSelOrdItemBean> listBeans;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_generate_delivery_note;
    }

    @BindView(R.id.tvf_customer_name)
    TextView tvf_customer_name;
    @BindView(R.id.tvf_phone_number)
    TextView tvf_phone_number;
    @BindView(R.id.tvf_customer_houses)
    TextView tvf_customer_houses;
    @BindView(R.id.tvf_warehouse)
    TextView tvf_warehouse;
    @BindView(R.id.tvf_booking_delivery_time)
    TextView tvf_booking_delivery_time;
    @BindView(R.id.tvf_packages_num)
    TextView tvf_packages_num;
    @BindView(R.id.tvf_bulk_volume)
    TextView tvf_bulk_volume;
    @BindView(R.id.rvf_delivery_detail)
    RecyclerView rvf_delivery_detail;
    @BindView(R.id.ivf_switch_send_assign)
    ImageView ivf_switch_send_assign;
    @BindView(R.id.llf_deliveryman)
    LinearLayout llf_deliveryman;
    @BindView(R.id.tvf_deliveryman)
    TextView tvf_deliveryman;
    @BindView(R.id.ivf_switch_needinstall)
    ImageView ivf_switch_needinstall;
    @BindView(R.id.llf_needinstall)
    LinearLayout llf_needinstall;
    @BindView(R.id.ivf_switch_install)
    ImageView ivf_switch_install;
    @BindView(R.id.llf_install)
    LinearLayout llf_install_parent;
    @BindView(R.id.tvf_booking_install_time)
    TextView tvf_booking_install_time;
    @BindView(R.id.tvf_installer)
    TextView tvf_installer;
    @BindView(R.id.etf_mark)
    EditText etf_mark;
    @BindView(R.id.llf_save)
    LinearLayout llf_save;

    /**
     * Self reference used as the Context for toasts and pickers inside anonymous listeners; it is
     * assigned at the end of initData.
     */
    private GenerateDeliveryNoteActivity mActivity;
    private boolean isDeliveryDispatchNow;//是否现在分配送货人员
    private boolean isNeedInstall;//是否需要安装
    private boolean isInstallDispatchNow;//是否现在分配安装人员
    /**
     * Set only by the warehouse picker. Save checks the warehouse text rather than this id.
     */
    private int stkId = 0;//仓库ID
    /**
     * Both date strings come from showTimePicker in "yyyy-MM-dd HH:mm" form and stay empty until a
     * time is picked.
     */
    private String yshDate = "";//预约送货日期
    private String yazDate = "";//预约安装日期
    /**
     * Both ids stay 0 until a person is picked. Save sends 0 whenever the matching dispatch switch
     * is off, even if someone was picked earlier.
     */
    private int dlvManId = 0;//送货人id
    private int staffId = 0;//安装人id

    @Override
    protected void initViews() {
        setHead(true,"产生送货单");
        initData();
        initRecyclerview();
    }

    private void initData() {
        // The extra must be a serializable CustomBean.DataBean.ListBean; if it is absent the
        // activity calls finish().
        customerListBean = (CustomBean.DataBean.ListBean)getIntent().getSerializableExtra("CUSTERBEAN_LISTBEAN");
        if (customerListBean != null){
            tvf_customer_name.setText(customerListBean.getCustomerName());
            tvf_phone_number.setText(customerListBean.getPhone());
            tvf_customer_houses.setText(customerListBean.getHouseAddress());
            // Starting switch state: delivery dispatch off, install needed on, install dispatch
            // off. These values decide which validation branches save takes until a switch is
            // tapped.
            isDeliveryDispatchNow = false;
            isNeedInstall = true;
            isInstallDispatchNow = false;
        }else {
            finish();
        }
        mActivity = this;
    }

    private void initRecyclerview() {
        flManager = new FullyLinearLayoutManager(this);
        rvf_delivery_detail.setLayoutManager(flManager);
        // The adapter starts empty; showDlvDetail later pushes the package list into it through
        // notifyDataSetChanged(list).
        dsAdapter = new DlvSelOrdItemsAdapter(this);
        rvf_delivery_detail.setAdapter(dsAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        // The presenter is the only path to the server here: warehouses, delivery staff,
        // installers, package details and the final save all go through it.
        presenter = new GenerateDeliveryNotePresenter(this);
    }

    @OnClick({R.id.rlf_warehouse,
            R.id.rlf_booking_delivery_time,
            R.id.llf_deliveryman,
            R.id.ll_is_send_assign,
            R.id.llf_needinstall,
            R.id.ll_is_needinstall,
            R.id.ll_is_install,
            R.id.rlf_booking_install_time,
            R.id.rlf_installer,
            R.id.llf_save})
    void thisClick(View view){
        // Each case checks DoubleClickU.isFastDoubleClick first, so a rapid repeat tap does
        // nothing.
        switch (view.getId()){
            case R.id.rlf_warehouse:
                // The warehouse list is fetched again on every tap, and the presenter answers
                // through showStkList.
                if (!DoubleClickU.isFastDoubleClick())
                presenter.getWarehousList();
                break;
            case R.id.rlf_booking_delivery_time://预约送货时间
                if (!DoubleClickU.isFastDoubleClick())
                showTimePicker(1);
                break;
            case R.id.ll_is_send_assign://是否现在分配送货人员
                if (!DoubleClickU.isFastDoubleClick()){
                    // The flag, the switch image and the deliveryman row change together. Turning
                    // the switch off hides the row but keeps the picked name and dlvManId, which
                    // save ignores while the flag is false.
                    if (isDeliveryDispatchNow){//如果是true---》（开）现在切换到关
                        isDeliveryDispatchNow = false;
                        ivf_switch_send_assign.setImageResource(R.drawable.btn_off);
                        llf_deliveryman.setVisibility(View.GONE);
                    }else{
                        isDeliveryDispatchNow = true;
                        ivf_switch_send_assign.setImageResource(R.drawable.btn_on);
                        llf_deliveryman.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.llf_deliveryman://选择送货人员
                if (!DoubleClickU.isFastDoubleClick())
                presenter.getDlvMen();
                break;
            case R.id.ll_is_needinstall://是否需要安装
                if (!DoubleClickU.isFastDoubleClick()){
                    // Turning install off only hides llf_needinstall and leaves
                    // isInstallDispatchNow unchanged; save ignores that flag while isNeedInstall
                    // is false.
                    if (isNeedInstall){//如果是true---》（开）现在切换到关
                        isNeedInstall = false;
                        ivf_switch_needinstall.setImageResource(R.drawable.btn_off);
                        llf_needinstall.setVisibility(View.GONE);
                    }else{
                        isNeedInstall = true;
                        ivf_switch_needinstall.setImageResource(R.drawable.btn_on);
                        llf_needinstall.setVisibility(View.VISIBLE);
                        // Turning install back on also forces install dispatch off and hides the
                        // installer section, so the user must switch dispatch on again.
                        isInstallDispatchNow = false;
                        ivf_switch_install.setImageResource(R.drawable.btn_off);
                        llf_install_parent.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_is_install://是否现在分配安装人员
                if (!DoubleClickU.isFastDoubleClick()){
                    if (isInstallDispatchNow){//如果是true---》（开）现在切换到关
                        isInstallDispatchNow = false;
                        ivf_switch_install.setImageResource(R.drawable.btn_off);
                        llf_install_parent.setVisibility(View.GONE);
                    }else{
                        isInstallDispatchNow = true;
                        ivf_switch_install.setImageResource(R.drawable.btn_on);
                        llf_install_parent.setVisibility(View.VISIBLE);
                        // Enabling install dispatch shows the date, installer and remark section
                        // and moves focus to the remark field.
                        etf_mark.requestFocus();
                    }
                }
                break;
            case R.id.rlf_booking_install_time://预约安装时间
                if (!DoubleClickU.isFastDoubleClick())
                showTimePicker(2);
                break;
            case R.id.rlf_installer://选择安装人员
                if (!DoubleClickU.isFastDoubleClick())
                presenter.getStaffs();
                break;
            case R.id.llf_save://保存
                if (!DoubleClickU.isFastDoubleClick()){
                    //验证数据
                    if (tvf_warehouse.getText().toString().equals("")){
                        MyToast.showToast(mActivity, "请选择仓库！");
                        return;
                    }
                    if (tvf_booking_delivery_time.getText().toString().equals("")){
                        MyToast.showToast(mActivity, "请选择预约送货时间！");
                        return;
                    }
                    if (isDeliveryDispatchNow){
                        if (tvf_deliveryman.getText().toString().equals("")){
                            MyToast.showToast(mActivity, "请选择送货人员！");
                            return;
                        }
                    }
                    if (isNeedInstall){
                        if (isInstallDispatchNow){
                            if (tvf_booking_install_time.getText().toString().equals("")){
                                MyToast.showToast(mActivity, "请选择预约安装时间！");
                                return;
                            }
                            if (tvf_installer.getText().toString().equals("")){
                                MyToast.showToast(mActivity, "请选择安装人员！");
                                return;
                            }
                        }
                    }
                    if(listBeans == null || listBeans.size() == 0){
                        MyToast.showToast(mActivity, "送货明细为空！");
                        return;
                    }

                    // Shown only after every check has passed.
                    showLoadingDialog();

                    List<DlvPackSaveBean.DlvPackSaveItem> DlvPackSaveItems = new ArrayList<>();
                    // Each held package becomes one save item in the same order, with DlvItemBarID
                    // always 0.
                    for (int i = 0; i < listBeans.size(); i++) {
                        DeliverSelOrdItemBean bean = listBeans.get(i);
                        DlvPackSaveBean.DlvPackSaveItem packSaveItem = new DlvPackSaveBean.DlvPackSaveItem();
                        packSaveItem.setBarCode(bean.getBarCode());
                        packSaveItem.setDlvItemBarID(0);
                        packSaveItem.setOrdID(bean.getOrdID());
                        packSaveItem.setOrdSubPackageID(bean.getOrdSubPackageID());
                        packSaveItem.setPlaceID(bean.getPlaceID());
                        packSaveItem.setSpCode(bean.getSpCode());
                        packSaveItem.setSplitBatchNo(bean.getSplitBatchNo());
                        DlvPackSaveItems.add(packSaveItem);
                    }
                    DlvPackSaveBean dlvPackSaveBean = new DlvPackSaveBean();
                    dlvPackSaveBean.setDlvPackSaveItem(DlvPackSaveItems);
                    // customerId is a String here and must hold a decimal integer for
                    // Integer.parseInt.
                    dlvPackSaveBean.setCstID(Integer.parseInt(customerListBean.getCustomerId()));
                    dlvPackSaveBean.setDlvID(0);
                    dlvPackSaveBean.setDlvNo(customerListBean.getDlvNo());
                    dlvPackSaveBean.setStkID(stkId);//仓库id
                    dlvPackSaveBean.setPdDate(yshDate);//预约送货日期
                    // Delivery staff are sent only when dispatching now; otherwise 0 is sent.
                    if (isDeliveryDispatchNow){
                        dlvPackSaveBean.setDlvMan(dlvManId);//送货人Id
                    }else{
                        dlvPackSaveBean.setDlvMan(0);
                    }
                    // IfIst is a String flag, "1" or "0". The install date, installer and remark
                    // are sent only when both install flags are on. Example: install needed but
                    // dispatch off gives IfIst "1", PiDate "", InstallMan 0 and Remark "".
                    if (isNeedInstall){
                        dlvPackSaveBean.setIfIst("1");
                        if (isInstallDispatchNow){
                            dlvPackSaveBean.setPiDate(yazDate);
                            dlvPackSaveBean.setInstallMan(staffId);
                            dlvPackSaveBean.setRemark(etf_mark.getText().toString().trim());
                        }else{
                            dlvPackSaveBean.setPiDate("");
                            dlvPackSaveBean.setInstallMan(0);
                            dlvPackSaveBean.setRemark("");
                        }
                    }else{
                        dlvPackSaveBean.setIfIst("0");
                        dlvPackSaveBean.setPiDate("");
                        dlvPackSaveBean.setInstallMan(0);
                        dlvPackSaveBean.setRemark("");

                    }


                    presenter.saveDlvOrdNo(dlvPackSaveBean);

                }
                break;
        }
    }

    /**
     * 刷新送货明细
     */
    public void showDlvDetail(List<DeliverSelOrdItemBean> listBeans,String packagesNum,String bulkVolumeStr) {
        // Keeps the same list reference that save later walks through.
        this.listBeans = listBeans;
        tvf_packages_num.setText(packagesNum);
        // The unit text from R.string.stere is appended to the volume, so "1.25" is shown as
        // "1.25" followed by that unit.
        tvf_bulk_volume.setText(bulkVolumeStr + getResources().getString(R.string.stere));
        dsAdapter.notifyDataSetChanged(listBeans);
    }

    /**
     * 刷新仓库列表
     */
    public void showStkList(final List<DeliverStkBean> beans) {
        // Names are added in the same order as beans, so the picker index options1 selects both
        // the label and the bean.
        final ArrayList<String> list = new ArrayList<>();
        for (DeliverStkBean bean : beans) {
            list.add(bean.getStkName());
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvf_warehouse.setText(list.get(options1));
                // Choosing a warehouse stores its id and immediately requests that warehouse's
                // packages. The earlier listBeans stays in place until showDlvDetail replaces it.
                stkId = beans.get(options1).getStkID();
                presenter.getDlvDetail(customerListBean.getCustomerId(),customerListBean.getOrderNo(),stkId + "");
            }
        }).build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 时间选择器
     * @param flag          1:预约送货时间，2:预约安装时间
     */
    TimePickerUtils timePickerUtils;
    /**
     * flag 1 fills the delivery time and flag 2 fills the install time; the listener ignores any
     * other value.
     */
    private void showTimePicker(final int flag){
        String startDateStr = "";
        String endDateStr = "";
        // The allowed range comes from DateTool.getStartAndEndDate(0, "", ""), and rangeDate[0]
        // and rangeDate[1] bound the picker.
        Calendar[] rangeDate = DateTool.getStartAndEndDate(0,startDateStr,endDateStr);

        TimePickerView pickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The time part of the string is whatever the picked Date holds, because setType
                // below enables only the year, month and day columns.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String time = sdf.format(date);
                if (flag == 1){
                    tvf_booking_delivery_time.setText(time);
                    yshDate = time;
                }else if (flag == 2){
                    tvf_booking_install_time.setText(time);
                    yazDate = time;
                }
            }
        }).setRangDate(rangeDate[0],rangeDate[1])
                .setType(new boolean[]{true,true,true,false,false,false})
                .build();
        pickerView .show();
    }

    /**
     * 刷新送货人员列表
     * @param beans
     */
    public void showDlversList(final List<StaffBean.DataBean.ListBean> beans) {
        // Names follow the order of beans, so options1 indexes both the label and the staff bean
        // whose id becomes dlvManId.
        final ArrayList<String> list = new ArrayList<>();
        for (StaffBean.DataBean.ListBean bean : beans) {
            list.add(bean.getName());
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvf_deliveryman.setText(list.get(options1));
                dlvManId = beans.get(options1).getId();
            }
        }).build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 刷新安装人员列表
     * @param beans1
     */
    public void showStaffsList(final List<StaffBean.DataBean.ListBean> beans1) {
        // Same index pairing as the delivery staff picker, but the picked id goes to staffId and
        // the name to tvf_installer.
        final ArrayList<String> list = new ArrayList<>();
        for (StaffBean.DataBean.ListBean bean : beans1) {
            list.add(bean.getName());
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvf_installer.setText(list.get(options1));
                staffId = beans1.get(options1).getId();
            }
        }).build();
        pickerView.setPicker(list);
        pickerView.show();
    }
}
