/*
 * Lists pending approvals in a RecyclerView with a search box and two sort controls, and opens
 * ApprovalDetailsActivity when a row is clicked. The activity serves as the adapter's item click
 * listener and as the search field's editor action listener. The title comes from the TITLE_STRING
 * intent extra. The presenter is given the same RecyclerView, so the activity and the presenter
 * share that list.
 */
package velmerex.crm3.activity.work;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PendingApprovalAdapter;
import velmerex.crm3.presenter.work.workapproval.pendingapproval.IPendingApprovalView;
import velmerex.crm3.presenter.work.workapproval.pendingapproval.PendingApprovalPresenter;
import velmerex.crm3.tools.ViewTools;

public class PendingApprovalActivity extends BaseActivity<PendingApprovalPresenter> implements IPendingApprovalView, PendingApprovalAdapter.onItemClickListener, TextView.OnEditorActionListener{

    @BindView(R.id.linearPositiveSequence)
    LinearLayout linearPositiveSequence;
    @BindView(R.id.linearReverseOrder)
    LinearLayout linearReverseOrder;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editSearch)
    EditText editSearch;

    private PendingApprovalAdapter mAdapter;

    @Override
    protected void initViews() {
        // Uses the fixed title when the extras have no TITLE_STRING; getExtras() is dereferenced
        // directly, so the starting intent must carry some extras.
        setHead(true, getIntent().getExtras().getString("TITLE_STRING", "员工报销单"));
        setEditTextInhibitInputSpace(editSearch);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a divider drawn in the line colour.
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line)));
        mAdapter = new PendingApprovalAdapter(this);
        // The adapter receives this activity, which implements
        // PendingApprovalAdapter.onItemClickListener, so row clicks arrive at setOnItemClick.
        mAdapter.setItemRemoveListener(this);
        recyclerView.setAdapter(mAdapter);
        editSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        // The presenter gets the RecyclerView directly as well as this activity as its view
        // interface.
        presenter = new PendingApprovalPresenter(this, recyclerView);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pending_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.linearPositiveSequence, R.id.linearReverseOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearPositiveSequence:
                break;
            case R.id.linearReverseOrder:
                break;
        }
    }

    @Override
    public void setOnItemClick(int itemPosition) {
        startNewAct(ApprovalDetailsActivity.class);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled: it shows a toast, hides the keyboard from
        // v and returns true to mark the event consumed. Any other action returns false so the
        // default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MyToast.showToast(getApplicationContext(), "执行搜索");
            ViewTools.hideSoftKeyboard(v);
            return true;
        }
        return false;
    }
}
