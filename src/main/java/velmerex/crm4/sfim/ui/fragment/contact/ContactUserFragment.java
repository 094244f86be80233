/*
 * Shows the user's frequent contacts, fetched over the websocket. initData sends command 37 with
 * the stored user id and registers this fragment as the reply listener. onMessgaeReciever parses
 * the reply into the adapter. Tapping a contact opens a chat of type 2 with that user. Refresh and
 * load-more are turned off, so the list is filled once per initData call.
 */
package velmerex.crm4.sfim.ui.fragment.contact;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.contact.ContactUserAdapter;
import velmerex.crm4.sfim.base.SocketBaseFragment;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.CommonContactBean;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ContactUserFragment extends SocketBaseFragment implements WsUtil.OnMessageReciviedListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ContactUserAdapter mAdapter;
    private List<UserBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.xfz_fragment_contacts;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        // The reply comes back through onMessgaeReciever on this listener.
        WsUtil.getInstance().sendMessage(strToJsonObject(), this);
    }

    public String strToJsonObject() {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("cmd", "37");//获取常用联系人名单
            // Current user id from Hawk, or an empty string when none is stored.
            paramObj.put("userId", Hawk.get("xfz_userid", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj.toString();
    }

    @Override
    public void setmActionBarTitle(String mActionBarTitle) {
        super.setmActionBarTitle(mActionBarTitle);
    }

    @Override
    public void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        // Both gestures are disabled because the list comes from a single websocket request.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        recyclerView = view.findViewById(R.id.rvfContacts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ContactUserAdapter(getActivity());
        mAdapter.setItemClick(new ContactUserAdapter.OnItemViewClickListener() {
            @Override
            public void itemClick(UserBean userBean) {
                // Passes type 2 with the contact's id, nickname, department name and duty name.
                ActivityStartUtils.startGroupChatActivity(getActivity(), 2, userBean.getId(),
                        userBean.getNick(), userBean.getDeptName(), userBean.getDutyName());
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onMessgaeReciever(String info) {
        // The wait dialog is closed for every reply, including errors and unparsable text.
        hideWaitDialog();
        try {
            JSONObject obj = new JSONObject(info);
            // Only a reply whose command equals GET_OFEN_USERS fills the list. Any other command
            // shows its msg field as a toast. A missing field throws JSONException, which is
            // printed and dropped.
            if(obj.getString("command").equals(CommandConstans.GET_OFEN_USERS)){
                CommonContactBean bean = GsonUtil.parseJsonWithGson(info, CommonContactBean.class);
                // An empty data list leaves the adapter's current contents in place.
                if (bean != null&&bean.getData().size()!=0) {
                    list = bean.getData();
                    mAdapter.notifyDataSetChanged(list);
                }
            }else{
                MyToast.showToast(getActivity(),obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
