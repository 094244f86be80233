/*
 * Shows work-point records as plain text rows. onCreateView binds the ButterKnife fields to the
 * view returned by BaseFragment, and initPresenter creates a PointsGetPresenter that calls back
 * through IPointsGetView. setData turns each record into one row and sets a fresh adapter, while
 * the loading methods show and dismiss the dialog inherited from BaseFragment.
 */
package velmerex.main.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.PointsDetailsBean;
import velmerex.main.mine.presenter.pointsget.IPointsGetView;
import velmerex.main.mine.presenter.pointsget.PointsGetPresenter;

/**
 * 工分明细: 每行一条工分记录, 获得的带 "+", 抽奖花掉的带 "-".
 */
public class WorkPointsGetFragment extends BaseFragment<PointsGetPresenter> implements IPointsGetView {
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_work_points_get;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initPresenter() {
        presenter = new PointsGetPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // listview is only assigned by this bind, so setData depends on onCreateView having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setData(PointsDetailsBean.DataBean dataBean) {
        List<String> rows = new ArrayList<>();
        // A null dataBean or list still sets an adapter, just with no rows, so the list is emptied
        // rather than left stale.
        if (dataBean != null && dataBean.getList() != null) {
            for (PointsDetailsBean.DataBean.ListBean item : dataBean.getList()) {
                // %+d always prints a sign, so 5 becomes "+5" and -3 stays "-3". A row is the
                // description, two spaces, the signed points followed by 工分, two spaces, then the
                // creation time.
                rows.add(item.getDescription() + "  " + String.format("%+d", item.getWorkPoints()) + "工分  " + item.getCreateTime());
            }
        }
        // A new adapter is set on every call, so each update replaces the rows instead of
        // appending to them.
        listview.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }
}
