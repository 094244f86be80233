/*
 * Lists the user's evaluations of customers for one status (0 pending, 1 done), one page at a
 * time. The status comes from the fragment arguments and also picks the adapter's row style and
 * the click behavior. Requests go out through Request.Evaluate with this fragment as callback.
 * success parses the page info and items into the shared list, which the adapter displays by
 * reference. Evaluating a pending row and returning with RESULT_OK reloads from page 1.
 */
package velmerex.crm3.evaluate.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.activity.EvaluateCustomersActivity;
import velmerex.crm3.evaluate.activity.Evaluate_IToCustomersDetailActivity;
import velmerex.crm3.evaluate.adapter.Evaluate_CustomersToMeAdapter;
import velmerex.crm3.evaluate.base.EvalBaseFragment;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.base.PageTurnEvalBean;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;
import velmerex.crm3.evaluate.bean.RequestTemplateDto;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 顾客评价-我对客户的评价列表（status 0 待评价，1 已评价）。已评价的行打开详情，待评价的行去评价客户。
 */
public class Evaluated_IToCustomersFragment extends EvalBaseFragment<IEvalBasePresenter> implements AsyncUtils.AsyncCallback {
    /**
     * A RESULT_OK under this code refreshes the list from page 1.
     */
    private static final int REQUEST_EVALUATE = 1540;
    @BindView(R.id.recyView)
    SwipeMenuRecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView; it must be set before the adapter is built, since
     * the adapter keeps it.
     */
    private int status;
    /**
     * Null until the first parsed response, and loadmoredata treats null as no more pages.
     */
    private PageTurnEvalBean pageTurnBean;
    /**
     * The adapter is given this same list object, so clearing or adding here changes what it shows
     * once it is notified.
     */
    private final List<Evaluate_CustomersToMeBean> list = new ArrayList<>();
    private Evaluate_CustomersToMeAdapter adapter;

    public static Evaluated_IToCustomersFragment newInstance(int status) {
        Evaluated_IToCustomersFragment fragment = new Evaluated_IToCustomersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private final View.OnClickListener itemListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the row position that the adapter set during binding.
            Evaluate_CustomersToMeBean bean = list.get((int) view.getTag());
            // Done rows open the read-only detail; pending rows open the evaluation form.
            if (status == 1) {
                Intent intent = new Intent(getActivity(), Evaluate_IToCustomersDetailActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            } else {
                RequestTemplateDto dto = new RequestTemplateDto();
                // Both the template id and the service project id are the row id, unlike the
                // customer-to-me detail screen, which sends an empty template id.
                dto.setId(bean.getId());
                dto.setFserviceprjid(bean.getId());
                dto.setTaskId(bean.getTaskno());
                dto.setTaskType(bean.getTasktype());
                Intent intent = new Intent(getActivity(), EvaluateCustomersActivity.class);
                intent.putExtra("from", "Evaluated_IToCustomersFragment");
                intent.putExtra("RequestTemplateDto", dto);
                startActivityForResult(intent, REQUEST_EVALUATE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments the fragment falls back to status 0, the pending list.
        status = getArguments() == null ? 0 : getArguments().getInt("status");
        // The status becomes the adapter type, so row content text is shown only for status 1.
        adapter = new Evaluate_CustomersToMeAdapter(getActivity(), status, itemListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine_evaluate;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        RefreshData(true);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void RefreshData(boolean isUp) {
        // isUp is ignored; a refresh always asks for page 1.
        Request.Evaluate.getIToCustomerList(getActivity(), status, 1, this);
    }

    @Override
    protected void loadmoredata() {
        // Example: with pageNo 2 of pageCount 3, page 3 is requested; at pageNo 3 of 3 only
        // finishRefresh runs.
        if (pageTurnBean != null && pageTurnBean.getPageCount() > pageTurnBean.getPageNo()) {
            Request.Evaluate.getIToCustomerList(getActivity(), status, pageTurnBean.getPageNo() + 1, this);
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EVALUATE && resultCode == Activity.RESULT_OK) {
            RefreshData(true);
        }
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Responses that arrive after the fragment has left its activity are dropped.
        if (getActivity() == null) return;
        JsonAnalysisUtils.analysisJsonHead(response.toString(), new JsonAnalysisUtils.OperateData() {
            @Override
            public void doingInSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    PageTurnEvalBean page = JsonAnalysisUtils.getPageBean(object.optString("pageTurn"));
                    // A missing "list" key parses as an empty array instead of failing.
                    List<Evaluate_CustomersToMeBean> items = new Gson().fromJson(object.optString("list", "[]"),
                            new TypeToken<List<Evaluate_CustomersToMeBean>>() {
                            }.getType());
                    // Page 1 (or lower) replaces the list, and later pages append; for example,
                    // page 2 adds its rows after page 1.
                    if (page.getPageNo() <= 1) list.clear();
                    if (items != null) list.addAll(items);
                    pageTurnBean = page;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged(list);
                // An empty result shows a no-data toast instead of the list.
                if (list.size() > 0) {
                    showDataToView(null);
                } else {
                    showNoDataHint("暂无数据");
                }
            }

            @Override
            public void backInFailure(String error) {
                showNoDataHint(error);
            }
        });
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        showNoDataHint("请求出错");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }
}
