/*
 * Screen for choosing the person a task is handed over to. initViews sets the title, passes the
 * search field to setEditTextInhibitInputSpace, labels the right title button, and attaches a
 * vertical list backed by TurnAroundAdapter. initPresenter creates a TurnAroundPresenter with this
 * screen as its view. updateViews does nothing, and no field is read again after setup.
 */
package velmerex.crm3.activity.work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.TurnAroundAdapter;
import velmerex.crm3.presenter.work.workapproval.turnaround.ITurnAroundView;
import velmerex.crm3.presenter.work.workapproval.turnaround.TurnAroundPresenter;

public class TurnAroundActivity extends BaseActivity<TurnAroundPresenter> implements ITurnAroundView {
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TurnAroundAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_turn_around;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to the layout; it runs after super.onCreate, so the layout is
        // already inflated by then.
        ButterKnife.bind(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setHead(true,"选择转办人员");
        setEditTextInhibitInputSpace(editSearch);
        // The right title button only gets its label here; this class attaches no click handling
        // to it.
        btTitleRight.setText("确定");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new TurnAroundAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new TurnAroundPresenter(this);
    }
}
