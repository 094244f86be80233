/*
 * Presents guides as single-choice rows that can be filtered by name, and exposes the chosen
 * guide's user ID. updateViews requests the list with the fragment as callback, and success parses
 * it with Gson into guideListBean and shows its list. search swaps the adapter's rows between the
 * full list and a subset of the same objects. The click listener keeps at most one bean checked in
 * both the shown and the full list.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.adapter.CustomerFollowAdapter;
import velmerex.crm3.bean.GuideInfoBean;
import velmerex.crm3.bean.GuideListBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class CustomerFollowFragment extends BaseFragment  implements AsyncUtils.AsyncCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private CustomerFollowAdapter adapter;
    /**
     * Latest parsed response; it holds the unfiltered list that search reads from.
     */
    private GuideListBean guideListBean;

    public static CustomerFollowFragment newInstance() {
        Bundle args = new Bundle();
        CustomerFollowFragment fragment = new CustomerFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.line)));
        adapter = new CustomerFollowAdapter(getContext(),null);
        adapter.setListener(new CustomerFollowAdapter.OnItemclick() {
            @Override
            public void click(int position) {
                // beans is the adapter's current list, possibly a filtered subset sharing bean
                // objects with guideListBean.
                List<GuideInfoBean> beans=adapter.getBeans();
                // Toggles the clicked row and unchecks the other shown rows; clicking the checked
                // row again clears the selection.
                for (int i=0;i<beans.size();i++){
                    if(i==position) {
                        beans.get(i).setCheck(!beans.get(i).isCheck());
                    }else {
                        beans.get(i).setCheck(false);
                    }
                }
                // Then unchecks every full-list bean other than the picked one, by reference, so a
                // choice hidden by the filter is cleared; the range check keeps beans.get from
                // throwing for an out-of-range position.
                if (position>=0&&position<beans.size()&&guideListBean!=null&&guideListBean.getData().getList()!=null){
                    GuideInfoBean picked=beans.get(position);
                    for (GuideInfoBean bean:guideListBean.getData().getList()){
                        if (bean!=picked) {
                            bean.setCheck(false);
                        }
                    }
                }
                adapter.notifyDatasetChange(beans);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_customer_follow;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void success(int method, JSONObject response) {
        // guideListBean is replaced even when the response carries no list, which is why search
        // also checks the list; a null parse leaves the shown rows unchanged.
        guideListBean=new Gson().fromJson(response.toString(), GuideListBean.class);
        if (guideListBean!=null&&guideListBean.getData().getList()!=null){
            adapter.notifyDatasetChange(guideListBean.getData().getList());
        }
    }

    @Override
    public void fail(int retcode, int method, Header[] headers, Throwable throwable, JSONObject errorResponse) {

    }
    /**
     * Looks only at the shown rows and returns the first checked bean's user ID, or null; a filter
     * that hides the chosen guide gives null.
     */
    public String getNavigaterId() {
        List<GuideInfoBean> beans=adapter.getBeans();
        for (int i=0;i<beans.size();i++){
            if(beans.get(i).isCheck()) {
               return beans.get(i).getUsrID();
            }
        }
        return null;
    }



    @Override
    protected void updateViews(boolean isRefresh) {
        // Each call, refresh or not, requests the complete guide list anew.
        Request.setGetGuideList(getContext(), this);
    }

    public void search(String name) {
        // nothing to filter before the guide list has loaded
        if (guideListBean == null || guideListBean.getData().getList() == null) {
            return;
        }
        // Empty or null name shows the full list again.
        if (TextUtils.isEmpty(name)&&guideListBean!=null) {
            adapter.notifyDatasetChange(guideListBean.getData().getList());
        } else {
            // Keeps beans whose person name contains name as a case-sensitive substring: "ann"
            // keeps "Joanna" but not "ANN".
            List<GuideInfoBean> list = new ArrayList<>();
            for (GuideInfoBean bean:guideListBean.getData().getList()){
                if (bean.getPersonName().contains(name)){
                    list.add(bean);
                }
            }
            adapter.notifyDatasetChange(list);
        }

    }
}
