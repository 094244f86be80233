/*
 * Shows the details of a receipt exception for one order. start puts the order number in the
 * intent, initViews reads it, and updateViews asks ExceptionPresenter for that order's exception.
 * showException fills the text rows from the returned bean and, when proof photos exist, shows
 * them in a three-column grid whose taps open a full-screen viewer. The back button only finishes
 * the screen.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import repository.widget.image.ShowPicActivity;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PhotoAdapter;
import velmerex.crm3.bean.ExceptionBean;
import velmerex.crm3.presenter.customer.exception.ExceptionPresenter;

public class ExceptionActivity extends BaseActivity<ExceptionPresenter> {
    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.tv_package_no) TextView tvPackageNo;
    @BindView(R.id.tv_receiver) TextView tvReceiver;
    @BindView(R.id.tv_order_no) TextView tvOrderNo;
    @BindView(R.id.tv_receiver_no) TextView tvReceiverNo;
    @BindView(R.id.tv_excetion_notice) TextView tvExcetionNotice;
    @BindView(R.id.tv_exception_type) TextView tvExceptionType;
    @BindView(R.id.tv_installer) TextView tvInstaller;
    @BindView(R.id.tv_exception_desc) TextView tvExceptionDesc;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * Read from the "orderNo" extra; if the activity is started without it, the presenter receives
     * null.
     */
    private String orderNo;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_exception;
    }

    @Override
    protected void initViews() {
        setHead(true, "收货单异常");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initPresenter() {
        presenter = new ExceptionPresenter(this);
    }

    public static void start(String orderNo, Context context) {
        Intent intent = new Intent(context, ExceptionActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Runs on every updateViews call, so each refresh fetches the exception again.
        presenter.getException(orderNo);
    }

    /**
     * Every line reads bean.getData(), so the bean must carry data when this is called.
     */
    public void showException(ExceptionBean bean) {
            tvExceptionDesc.setText(bean.getData().getAbnormalDesc());
            tvExceptionType.setText(bean.getData().getAdType());
            tvInstaller.setText(bean.getData().getRespParty());
            tvOrderNo.setText(bean.getData().getSaleOrderNo());
            tvReceiverNo.setText(bean.getData().getReceiptNo());
            tvReceiver.setText("收货人：" + bean.getData().getStaffName());
            tvExcetionNotice.setText(bean.getData().getRemark());
            // Appending "" hands setText a String, so the value is shown as text whatever type
            // getSpNo returns; a plain int would otherwise be taken by setText(int) as a resource
            // id.
            tvPackageNo.setText(bean.getData().getSpNo() + "");
            // With no proof photos the grid gets no adapter and stays empty.
            if (bean.getData().getProofPhotos() != null) {
                final ArrayList<String> urls = new ArrayList<>();
                for (ExceptionBean.DataBean.ProofPhotosBean p : bean.getData().getProofPhotos()) {
                    // Paths are collected in photo order; urls is final so the click listener
                    // opens the viewer over the same list at the tapped position.
                    urls.add(p.getFImgPath());
                }
                final PhotoAdapter adapter = new PhotoAdapter(
                        this, urls, 2);
                adapter.setListener(new PhotoAdapter.onItemClick() {
                    @Override
                    public void itemClick(View view, ArrayList<String> list, int position) {
                        ShowPicActivity.open(ExceptionActivity.this, urls, position);
                    }

                    // Deleting does nothing here; the photos are shown for viewing only.
                    @Override
                    public void deleteClick(View view, ArrayList<String> list, int position) {

                    }
                });

                // Photos are laid out three per row.
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
    }
}
