/*
 * Shows one after-sale claim record: it fills text fields, a list of claim order rows and a grid
 * of photos from an AfterSaleDetailEntity, and lets the user call the customer's phone. The entity
 * reaches setDatas from outside, and this can happen before the views exist. initViews sets up the
 * list and then replays any entity stored earlier, so setDatas only draws once the adapter is
 * present. Tapping the phone field checks the number, asks for phone-state permission and opens a
 * call dialog on the first phone account found.
 */
package velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.tools.DateTools;
import repository.widget.image.ShowPicActivity;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.AfterSaleDetailAdpter;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.bean.AfterSaleDetailEntity;
import velmerex.crm3.presenter.sales_moudel.AfterSaleDetailPresenter;
import velmerex.crm3.presenter.sales_moudel.IAfterSaleDetailView;
import velmerex.crm3.presenter.sales_moudel.SalesMoudelUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;

public class AfterSaleDetailFragment extends BaseFragment<AfterSaleDetailPresenter> implements IAfterSaleDetailView {

    @BindView(R.id.txt_mendian)
    TextView txt_mendian;
    @BindView(R.id.txt_afterSaleBill)
    TextView txt_afterSaleBill;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_customer)
    TextView txt_customer;
    @BindView(R.id.txt_customerPhone)
    TextView txt_customerPhone;
    @BindView(R.id.txt_customerEmail)
    TextView txt_customerEmail;
    @BindView(R.id.txt_customerAdress)
    TextView txt_customerAdress;
    @BindView(R.id.txt_complaintNumber)
    TextView txt_complaintNumber;
    @BindView(R.id.txt_appeal)
    TextView txt_appeal;
    @BindView(R.id.txt_acceptanceDate)
    TextView txt_acceptanceDate;
    @BindView(R.id.txt_finDate)
    TextView txt_finDate;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.txt_explain)
    TextView txt_explain;
    @BindView(R.id.txt_remark)
    TextView txt_remark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.nineGrid)
    NineGridView nineGrid;

    /**
     * Created in initViews; setDatas treats a non-null adapter as the sign that the views are
     * ready to fill.
     */
    AfterSaleDetailAdpter adpter;
    GridLayoutManager manager;

    AfterSaleDetailPresenter presenter;
    /**
     * Last entity passed to setDatas. It may be set before initViews runs, and initViews then
     * picks it up.
     */
    AfterSaleDetailEntity datas;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_aftersaledetail;
    }

    @Override
    protected void initPresenter() {
        presenter = new AfterSaleDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        // Keep any early entity before datas is replaced by an empty one, whose claim item list
        // seeds the adapter.
        AfterSaleDetailEntity arrived = datas;
        datas = new AfterSaleDetailEntity();
        adpter = new AfterSaleDetailAdpter(getContext(), datas.getClaimOrdItem());
        recyclerView.setAdapter(adpter);
        // Replays early data now that the adapter exists; without this, an entity delivered before
        // initViews would never be shown.
        if (arrived != null) setDatas(arrived);

        // Posted, so the jump to the top runs as a later task on the UI thread's queue rather than
        // before the views just set up are laid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void setDatas(AfterSaleDetailEntity datas) {
        this.datas = datas;
        // Data that comes before initViews is shown from there.
        if (this.datas != null && adpter != null) {
            // The label appears only for the values "0" and "1"; any other value hides the view.
            if (this.datas.getIfToCenter().equals("0")) {
                txt_mendian.setVisibility(View.VISIBLE);
                txt_mendian.setText("非总部");
            } else if (this.datas.getIfToCenter().equals("1")) {
                txt_mendian.setVisibility(View.VISIBLE);
                txt_mendian.setText("总部");
            } else {
                txt_mendian.setVisibility(View.GONE);
            }
            txt_afterSaleBill.setText(this.datas.getClaimNo());
            txt_state.setText(ComTools.getNameByState(this.datas.getDealState()));
            // A build name that is not blank after formatString is joined to the customer name
            // with a dash, so build "A" and customer "B" give "A-B". A blank build name leaves
            // only the customer name.
            txt_customer.setText((ComTools.formatString(this.datas.getBuildName()).equals("") ? "" : (ComTools.formatString(this.datas.getBuildName()) + "-")) + this.datas.getCustomerName());
            txt_customerPhone.setText(this.datas.getMobile());
            txt_customerEmail.setText(this.datas.getEmail());
            txt_customerAdress.setText(this.datas.getAddress());
            txt_complaintNumber.setText("*****CRM没有这个字段(写死的)*******");
            txt_appeal.setText(SalesMoudelUtils.getClmType(this.datas.getClmTypeID()));
            txt_acceptanceDate.setText(DateTools.getFormatDate(datas.getAcceptDate(), null));
            txt_finDate.setText(DateTools.getFormatDate(datas.getAskSettleDate(), null));
            txt_description.setText(this.datas.getCustProblem());
            txt_explain.setText(this.datas.getCustAsk());
            txt_remark.setText(this.datas.getRemark());
            // The list height is computed from the items and fixed in the layout params instead of
            // being left to measurement.
            if (this.datas.getClaimOrdItem() != null) {
                adpter.notifyDataSetChanged(datas.getClaimOrdItem());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                int height = 0;
                // Each claim item adds 95 dp when it has no goods, or 160 + 110 per goods line +
                // 15 dp otherwise. For example, one empty item and one item with two goods give 95
                // + (160 + 220 + 15) = 490 dp, which dp2px then converts to pixels.
                for (int i = 0; i < this.datas.getClaimOrdItem().size(); i++) {
                    List<AfterSaleDetailEntity.GoodsItems> goodsitem = this.datas.getClaimOrdItem().get(i).getGoodsitem();
                    if (goodsitem == null || goodsitem.size() == 0)
                        height = height + 95;
                    else
                        height = height + 160 + 110 * goodsitem.size() + 15;
                }
                layoutParams.height = ComTools.dp2px(getContext(), height);
                recyclerView.setLayoutParams(layoutParams);
            }
            // Two parallel lists are built in the same order. The ImageInfo entries carry paths
            // resolved by backGlideLoadPicPath for the grid, while imgPaths keeps the raw paths
            // for the full-screen viewer, so a tapped index picks the same picture in both.
            List<ImageInfo> pictureDatas = new ArrayList<>();
            ArrayList<String> imgPaths = new ArrayList<>();
            if (this.datas.getImgItem() != null) {
                for (AfterSaleDetailEntity.ImgItems item : this.datas.getImgItem()) {
                    ImageInfo picture1 = new ImageInfo();
                    picture1.setThumbnailUrl(ComTools.backGlideLoadPicPath(getActivity(), item.getImgPath()));
                    picture1.setBigImageUrl(ComTools.backGlideLoadPicPath(getActivity(), item.getImgPath()));
                    pictureDatas.add(picture1);
                    imgPaths.add(item.getImgPath());
                }
            }
            // A new grid adapter is built on every setDatas call; with no images, the grid gets an
            // empty list.
            NineGridViewAdapter nineGridViewAdapter = new NineGridViewAdapter(getActivity(), pictureDatas) {
                @Override
                protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                    super.onImageItemClick(context, nineGridView, index, imageInfo);
                    // After the library's own click handling, opens ShowPicActivity at the tapped
                    // position with the raw path list.
                    ShowPicActivity.open(getActivity(), imgPaths, index);
                }
            };

            nineGrid.setAdapter(nineGridViewAdapter);
        }
    }

    @Override
    public void setError(String error) {

    }

    @OnClick({R.id.txt_customerPhone})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_customerPhone:
                // Repeated taps that fall within DoubleClickU's window for this view id are
                // ignored.
                if (DoubleClickU.isFastDoubleClick(R.id.txt_customerPhone))
                    return;
                final String phone = txt_customerPhone.getText().toString();
                // The number is read back from the field that setDatas filled; an invalid format
                // shows a toast instead of requesting permission.
                if (ComTools.isPhoneLegal(phone)) {
                    PermissionsCheckUtil.requestPermission(getContext(), new PermissionListener() {
                        @Override
                        @SuppressLint("NewApi")
                        public void permissionGranted(@NonNull String[] permission) {
                            // A call needs a phone account. With none available, a toast is shown
                            // and no dialog opens; otherwise the first account returned is used.
                            List<PhoneAccountHandle> multiSim = ComTools.isMultiSim(getContext());
                            if (multiSim.size() == 0) {
                                Toast.show(getContext(), "没有可用的SIM卡", 1);
                                return;
                            }
                            ComTools.showCallPhoneDialog(getActivity(), multiSim.get(0).getId(), phone, 0);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            Toast.show(getContext(), "用户拒绝了电话权限", 0);
                        }
                    }, Manifest.permission.READ_PHONE_STATE);
                } else {
                    Toast.show(getContext(), "手机号码格式不正确", 0);
                }
                break;
        }
    }
}
