/*
 * Runs the receipt check for one receiving order. It loads the order detail by recNo, lists the
 * items and lets the user pick a receiving warehouse and confirm. The presenter answers through
 * showUIByGetReceiveOrderDetail, showRecEntrepotList, showPackageAlert and saveReFinsh.
 * recDeatilData and entrepotBean are the shared state that item clicks, events and confirmation
 * read. The activity is registered on EventBus from initViews until onDestroy. It handles
 * EVENT_ABNORMALDECLARE_FINSH by copying a package's new abnormal number into the matching package
 * and redrawing. toActivity builds the Intent with the extras initViews expects.
 */
package velmerex.crm3.activity.delivery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.delivery.DeliveryCheckAdapter;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;
import velmerex.crm3.bean.Delivery.DeliveryEntrepotBean;
import velmerex.crm3.bean.Delivery.DeliveryReceiveDeatilBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.presenter.delivery.DeliveryCheckPresenter;
import velmerex.crm3.widget.AlertSelectListDialog.AlertSelectListDialog;

/**
 * Description: 配送收货
 */

public class DeliveryCheckActivity extends BaseActivity<DeliveryCheckPresenter> {

    @BindView(R.id.tv_ordNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_selectEntrepot)
    TextView tvSelectEntrepot;
    @BindView(R.id.ed_cstNeed)
    EditText edCstNeed;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;

    /**
     * Public so other code can reach the adapter. Its invoiceNo and entrepotBean fields are set
     * from this activity.
     */
    public DeliveryCheckAdapter adapter;
    /**
     * Set only by showUIByGetReceiveOrderDetail and read by item clicks, the event handler and
     * confirmation.
     */
    private DeliveryReceiveDeatilBean recDeatilData; //收货单详情
    /**
     * Null until a warehouse is picked; it is passed as is to the save request.
     */
    private DeliveryEntrepotBean entrepotBean;  //收货仓库

    private String recNo;
    private String orderNo;

    @Override
    protected void initViews() {
        setHead(true, "收货清点");
        recNo = getIntent().getStringExtra("recNo");
        orderNo = getIntent().getStringExtra("orderNo");

        initRecyclerView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean messageBean) {
        switch (messageBean.getCode()) {
            case EventMessageBean.EVENT_ABNORMALDECLARE_FINSH:  //异常申报结束
                DeliverPackageBean packageBean = (DeliverPackageBean) messageBean.getMessage();
                // The search has two levels. It first finds the item whose sale order number
                // equals the package's fordno, then within that item the package with the same
                // foriitemid. Only the first match at each level is updated, and both loops stop
                // there.
                for (DeliveryReceiveDeatilBean.Recitem item : recDeatilData.getRecitem()) {
                    if (item.getSaleOrderNo().equals(packageBean.getFordno())) {
                        for (DeliverPackageBean bean : item.getPackages()) { //去更新该单的状态
                            if (bean.getForiitemid() == packageBean.getForiitemid()) {
                                bean.setFpackabnormalno(packageBean.getFpackabnormalno());
                                break;
                            }
                        }
                        break;
                    }
                }
                // The whole list is redrawn even when nothing matched.
                adapter.notifyDataSetChanged(recDeatilData.getRecitem());
                break;
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.requestReceiveOrderDetail(recNo);
    }


    @Override
    protected void initPresenter() {
        presenter = new DeliveryCheckPresenter(this);
    }


    @OnClick({R.id.tv_selectEntrepot, R.id.tv_comfirDeliver})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selectEntrepot://收货仓库
                presenter.requestRecEntrepotList();
                break;
            case R.id.tv_comfirDeliver://确认收货
                presenter.requestSaveRecOrder(recDeatilData, entrepotBean);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeliveryCheckAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.adapterAction = new DeliveryCheckAdapter.CheckAdapterAction() {
            @Override
            public void CheckAdapterActionSelectPackage(int pos) {
                // Packages are cached per row. A row that already has packages opens the dialog at
                // once. An empty row asks the server and passes pos, so the callback can store the
                // result on the same row.
                if (recDeatilData.getRecitem().get(pos).getPackages().size() > 0) {
                    showPackageAlert(recDeatilData.getRecitem().get(pos).getPackages(), pos);
                } else { //调用接口获取数据，成功后弹窗
                    presenter.requestRecPackList(recDeatilData.getInvoiceNo(), recDeatilData.getRecitem().get(pos).getSaleOrderNo(), pos);
                }
            }
        };
    }

    /**
     * @Description: 保存分包数据，显示分包弹窗
     */
    public void showPackageAlert(List<DeliverPackageBean> list, final int pos) {
        // Storing the list on row pos first means later taps on that row use the cache instead of
        // asking the server again.
        recDeatilData.getRecitem().get(pos).setPackages(list);
        AlertSelectListDialog.showSelectList(this, new AlertSelectListDialog.AlertDialogBtnClickListener() {
            @Override
            public void cancelBtnAction(AlertDialog dlg) {
                dlg.dismiss();
            }

            @Override
            public void onBtnAction(AlertDialog dlg) {
                dlg.dismiss();
                adapter.notifyDataSetChanged();
            }
        }, true);
        // The data is pushed after the dialog has been shown.
        AlertSelectListDialog.updateNotifyDataSetChanged(this, list);
    }

    /**
     * 收货确认后
     */
    public void saveReFinsh(List<String> list) {
        // The list passed in is not used; the toast is followed by closing the screen.
        MyToast.showToast(this,"已确认收货");
        finish();
    }

    /**
     * 显示收货仓库选择
     */
    public void showRecEntrepotList(final List<DeliveryEntrepotBean> beandata) {
        // The picker shows warehouse codes in the order of beandata, so the picked index i selects
        // beandata.get(i).
        ArrayList pvData = new ArrayList();
        for (DeliveryEntrepotBean bean : beandata) {
            pvData.add(bean.getFstkcode());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                entrepotBean = beandata.get(i);
                updateUIAfterSelectEntrepot();
            }
        }).build();
        pickerView.setPicker(pvData);
        pickerView.show();
    }

    private void updateUIAfterSelectEntrepot() {
        tvSelectEntrepot.setText(entrepotBean.getFstkcode());
        // The adapter gets the chosen warehouse so the rows can redraw with it.
        adapter.entrepotBean = entrepotBean;
        adapter.notifyDataSetChanged();
    }


    public void showUIByGetReceiveOrderDetail(DeliveryReceiveDeatilBean bean) {
        this.recDeatilData = bean;
        // The adapter also keeps the invoice number for its own use before the rows are redrawn.
        adapter.invoiceNo = bean.getInvoiceNo();
        tvOrderNo.setText(bean.getInvoiceNo());
        edCstNeed.setText(bean.getFremark());
        adapter.notifyDataSetChanged(bean.getRecitem());
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_delivery_check;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void toActivity(Context context, String recNo, String orderNo) {
        Intent intent = new Intent(context, DeliveryCheckActivity.class);
        intent.putExtra("recNo", recNo);
        intent.putExtra("orderNo", orderNo);
        // Android requires this flag when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // the callers pass the application's context
        context.startActivity(intent);
    }
}
