/*
 * Shows the groups the user belongs to, fetched over the websocket. initData sends command 35 with
 * the stored user id and registers this fragment as the reply listener. onMessgaeReciever hands
 * the parsed group list to the adapter. Tapping a group opens a chat of type 1 for that group.
 * Refresh and load-more are disabled.
 */
package velmerex.crm4.sfim.ui.fragment.contact;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.group.GroupListAdapter;
import velmerex.crm4.sfim.base.SocketBaseFragment;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.GroupListInfo;

public class GroupSocketFragment extends SocketBaseFragment implements WsUtil.OnMessageReciviedListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private GroupListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.xfz_fragment_contacts;
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        // The reply comes back through onMessgaeReciever on this listener.
        WsUtil.getInstance().sendMessage(jsonToStr(), this);
    }

    private String jsonToStr() {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("cmd", "35");//群组列表
            // Current user id from Hawk, or an empty string when none is stored.
            paramObj.put("userId", Hawk.get("xfz_userid", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj.toString();
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rvfContacts);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        // Both gestures are disabled because the list comes from a single websocket request.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupListAdapter(getActivity());
        mAdapter.setOnItemViewClick(new GroupListAdapter.OnItemViewClick() {
            @Override
            public void startNewActivity(GroupInfo info) {
                // Passes type 1 with the group id and name, and empty strings for the last two
                // values.
                ActivityStartUtils.startGroupChatActivity(getActivity(),1,info.getGroupId(),info.getName()
                        ,"","");
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onMessgaeReciever(String info) {
        // The wait dialog is closed for every reply, including errors.
        hideWaitDialog();
        try {
            JSONObject obj = new JSONObject(info);
            // Only a GET_GROUP_LIST reply fills the list. Any other command shows its msg as a
            // toast, and a missing field throws JSONException, which is printed.
            if(obj.getString("command").equals(CommandConstans.GET_GROUP_LIST)){
                GroupListInfo listInfo = GsonUtil.parseJsonWithGson(info, GroupListInfo.class);
                // Only a failed parse leaves the list unchanged. An empty data list is still
                // passed on, which clears the adapter.
                if (listInfo != null) {
                    mAdapter.notifyDataSetChanged(listInfo.getData());
                }
            }else{
                MyToast.showToast(getActivity(),obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
