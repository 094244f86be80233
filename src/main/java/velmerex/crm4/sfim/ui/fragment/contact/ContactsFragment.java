/*
 * Shows the organisation tree of departments and users. onCreateView finds the RecyclerView, and
 * initViews needs it to attach the adapter and ask the presenter for the top-level departments.
 * showListToView stores that list here and in the FrameworkData singleton. When the adapter calls
 * updateData for a row, the department is expanded from FrameworkData's id map if it is cached.
 * Otherwise it is posted for, and the response is written into the map so later expansions skip
 * the request.
 */
package velmerex.crm4.sfim.ui.fragment.contact;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BaseFragment;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.contact.FrameworkAdapter;
import velmerex.crm4.sfim.model.FrameworkBean;
import velmerex.crm4.sfim.presenter.CuntactsPresenter;
import velmerex.crm4.sfim.util.FrameworkData;
import velmerex.crm4.sfim.view.IContactsView;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ContactsFragment extends BaseFragment<CuntactsPresenter> implements IContactsView, FrameworkAdapter.UpdateListdata {
    private RecyclerView rvfContacts;
    private FrameworkAdapter adapter;
    private GridLayoutManager manager;
    private String userid;

    /**
     * Top-level departments. The same list is shared with FrameworkData and updated in place when
     * a row expands.
     */
    private List<FrameworkBean> outermostList;

    @Override
    protected void initPresenter() {
        presenter = new CuntactsPresenter(this);
    }

    @Override
    protected void initViews() {
        // Falls back to the stored Hawk user id only when none is set.
        if (userid == null || userid.equals("")) {
            userid = Hawk.get("xfz_userid", "");
        }
        // This fragment is passed as the adapter's UpdateListdata callback, so taps on rows call
        // updateData.
        adapter = new FrameworkAdapter(mActivity, userid, null, this, 1);
        manager = new GridLayoutManager(mActivity, 1);
        rvfContacts.setLayoutManager(manager);
        rvfContacts.setAdapter(adapter);
        // Uses the same merchant code "mt" as the per-department request, with the current time in
        // milliseconds.
        presenter.getFrameworkData(mActivity, "", "mt", System.currentTimeMillis());
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void updateIds(UserBean bean, boolean isChecked) {

    }

    @Override
    protected void updateViews(boolean fetchData) {

    }

    private void findViewById(View view) {
        rvfContacts = view.findViewById(R.id.rvfContacts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cached, so each onCreateView call inflates a fresh view.
        View view = inflater.inflate(R.layout.xfz_fragment_contacts, container, false);
        findViewById(view);
        return view;
    }

    @Override
    public void showListToView(List<FrameworkBean> list) {
        outermostList = list;
        adapter.notifyDataSetChanged(list);
        // Publishes the same list object, so FrameworkData sees later changes made through
        // outermostList.
        FrameworkData.getInstance().setfBeans(outermostList);
        closeLoadingDialog();
    }

    @Override
    public void updateData(List<FrameworkBean> list, int position) {
        // position indexes outermostList. The list argument supplies the department id for the
        // request and is what the adapter is told to show.
        final FrameworkBean fbean = outermostList.get(position);
        Map<String, FrameworkBean> map = FrameworkData.getInstance().getFwMap();
        // On a cache hit, the cached bean replaces the row and is marked shown, with no network
        // call.
        if (map.containsKey(fbean.getId()) && map.get(fbean.getId()) != null) {
            FrameworkBean bean = map.get(fbean.getId());
            bean.setShow(true);
            outermostList.set(position, bean);
            adapter.notifyDataSetChanged(list);
        } else {
            JSONObject paramObj = new JSONObject();
            try {
                // Department to expand, taken from the list passed in by the adapter.
                paramObj.put("deptId", list.get(position).getId());
                paramObj.put("merchantCode", "mt");
                paramObj.put("time", System.currentTimeMillis());
                paramObj.put("sign", "1");
                paramObj.put("userId", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncUtils.post(mActivity, UserInfo.Sfim.GET_FRAMEWORKDATA, paramObj.toString(),
                    1003, new AsyncUtils.AsyncCallback() {
                        @Override
                        public void success(int code, String json) {
                            // Only the request code used for this post is handled.
                            if (code == 1003) {
                                final FrameworkBean fb = GsonUtil.parseJsonWithGson(json, FrameworkBean.class);
                                // A response with children or users expands the row in place. A
                                // null response or an empty department sets needCode 1 instead.
                                if (fb != null && (fb.getChildren().size() != 0 || fb.getUserList().size() != 0)) {
                                    outermostList.get(position).setUserList(fb.getUserList());
                                    outermostList.get(position).setChildren(fb.getChildren());
                                    outermostList.get(position).setShow(true);
                                } else {
                                    outermostList.get(position).setNeedCode(1);
                                }
                                adapter.notifyDataSetChanged(outermostList);
                                // The cache is updated on a background thread by reading the map,
                                // adding the response under its own id and storing the map back.
                                // Empty departments are cached too.
                                if (fb != null) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Map<String, FrameworkBean> map = FrameworkData.getInstance().getFwMap();
                                            map.put(fb.getId(), fb);
                                            FrameworkData.getInstance().setFwMap(map);
                                        }
                                    }).start();
                                }

                            }
                        }

                        @Override
                        public void fail(int requestCode, int result, String msg) {

                        }
                    });
        }

    }
}
