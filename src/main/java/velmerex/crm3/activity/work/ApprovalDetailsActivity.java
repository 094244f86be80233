/*
 * Shows an approval detail screen: it supplies its layout id, creates an ApprovalDetailsPresenter
 * around itself, and in initViews sets a fixed header title and gives the gallery view a new
 * GalleryAdapter built from this activity; updateViews does nothing.
 */
package velmerex.crm3.activity.work;

import butterknife.BindView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.gallery.GalleryAdapter;
import velmerex.crm3.gallery.GalleryView;
import velmerex.crm3.presenter.work.workapproval.details.ApprovalDetailsPresenter;
import velmerex.crm3.presenter.work.workapproval.details.IApprovalDetailsView;

public class ApprovalDetailsActivity extends BaseActivity<ApprovalDetailsPresenter> implements IApprovalDetailsView {

    @BindView(R.id.gallery)
    GalleryView gallery;

    @Override
    protected void initViews() {
        setHead(true, "员工报销单");
        GalleryAdapter adapter = new GalleryAdapter(this);
        gallery.setAdapter(adapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its IApprovalDetailsView.
        presenter = new ApprovalDetailsPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_approval_details;
    }
}
