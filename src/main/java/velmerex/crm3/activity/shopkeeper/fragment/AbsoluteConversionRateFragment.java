/*
 * Shows guides from the server as single-choice rows, with a name filter and a way to read back
 * the chosen guide's user ID. updateViews sends the request with this fragment as callback.
 * success parses the JSON with Gson and keeps the result only when its data and list are present.
 * search swaps the adapter's rows between that full list and a subset of the same objects. Clicks
 * keep at most one bean checked across the full list, so getNavigaterId can read the choice from
 * the shown rows.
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

public class AbsoluteConversionRateFragment extends BaseFragment  implements AsyncUtils.AsyncCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private CustomerFollowAdapter adapter;
    /**
     * Last usable response, which search filters from and click handling unchecks on; it stays
     * null until a response with a non-null list arrives.
     */
    private GuideListBean guideListBean;

    public static AbsoluteConversionRateFragment newInstance() {
        Bundle args = new Bundle();
        AbsoluteConversionRateFragment fragment = new AbsoluteConversionRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_customer_follow;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the binding throws if it is unbound a second
        // time.
        unbinder.unbind();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.line)));
        adapter = new CustomerFollowAdapter(getContext(),null);
        adapter.setListener(new CustomerFollowAdapter.OnItemclick() {
            @Override
            public void click(int position) {
                // beans is the adapter's current list, which search sets either to the full list
                // or to a subset built from the same bean objects.
                List<GuideInfoBean> beans=adapter.getBeans();
                // Unchecks every bean of the full list except the clicked one, compared by
                // reference, so a choice hidden by the filter is dropped too: pick A, filter so
                // only B shows, click B, and A is unchecked.
                if (guideListBean!=null){
                    for (GuideInfoBean other:guideListBean.getData().getList()){
                        if (other!=beans.get(position)) {
                            other.setCheck(false);
                        }
                    }
                }
                // Toggles the clicked row and unchecks the rest, so clicking a checked row again
                // leaves nothing selected.
                for (int i=0;i<beans.size();i++){
                    if(i==position) {
                        beans.get(i).setCheck(!beans.get(i).isCheck());
                    }else {
                        beans.get(i).setCheck(false);
                    }
                }
                adapter.notifyDatasetChange(beans);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every call, refresh or not, asks again for the whole guide list.
        Request.setGetGuideList(getContext(), this);
    }
    @Override
    public void fail(int retcode, int method, Header[] headers, Throwable throwable, JSONObject errorResponse) {

    }

    @Override
    public void success(int method, JSONObject response) {
        // A response missing data or its list is dropped, so an earlier good list stays in place.
        GuideListBean parsed=new Gson().fromJson(response.toString(), GuideListBean.class);
        if (parsed!=null&&parsed.getData()!=null&&parsed.getData().getList()!=null){
            guideListBean=parsed;
            adapter.notifyDatasetChange(guideListBean.getData().getList());
        }
    }

    /**
     * Scans only the rows now shown and returns the first checked bean's user ID, or null; if a
     * filter hides the chosen guide the result is null.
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
    public void search(String name) {
        // nothing to filter before the guide list has loaded
        if (guideListBean == null) {
            return;
        }
        // A null name also lands here because TextUtils.isEmpty treats it as empty, so contains
        // below never receives null.
        if (TextUtils.isEmpty(name)&&guideListBean!=null) {
            adapter.notifyDatasetChange(guideListBean.getData().getList());
        } else {
            // Case-sensitive substring match on the person name: "an" keeps "Joanna" but not
            // "ANNA".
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
