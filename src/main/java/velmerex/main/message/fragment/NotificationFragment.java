/*
 * Hosts the recent-contacts list together with the notice and announcement counts. initViews
 * builds the RecyclerView with a RecentContactAdapter that calls back into this fragment for item
 * clicks. senMsg asks the websocket for recent contacts, and the reply arrives in
 * onMessgaeReciever and refreshes the adapter. The request is sent when updateViews runs while the
 * fragment is visible, or when the fragment becomes visible after the adapter exists. Header
 * buttons open the contacts, add-contact and search screens; the contacts button first makes sure
 * upload addresses are configured.
 */
package velmerex.main.message.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.tools.DataTools;
import repository.tools.HttpAgreement;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.adapter.RecentContactAdapter;
import velmerex.crm3.bean.Notification.NotificationBean;
import velmerex.crm3.bean.ServerSetBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.RecentlyUserContact;
import velmerex.main.message.activity.AnnouncementActivity;
import velmerex.main.message.activity.MessageActivity;
import velmerex.main.message.presenter.NotificationPresenter;

public class NotificationFragment extends BaseFragment<NotificationPresenter> implements WsUtil.OnMessageReciviedListener, RecentContactAdapter.OnAdapterClickListener {
    @BindView(R.id.notify_frag_recyview)
    RecyclerView mRecyclerview;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the last non-empty contact list received; it stays null until one arrives.
     */
    List<RecentlyUserContact.DataBean> dataList;
    private RecentContactAdapter mAdapter;

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mAdapter = new RecentContactAdapter(getActivity());
        // Registers this fragment for the adapter's message, announcement and chat click
        // callbacks.
        mAdapter.addAdapterClickListener(this);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // 最近联系人原先没有地方请求(senMsg 无调用): 页面可见时(CRM3 换页即建)取一次
        if (getUserVisibleHint()) {
            senMsg();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new NotificationPresenter(this);
        // 请求一次获取服务器配置
        CommonUtils.saveServiceAddress();
        // Does nothing if initViews has not yet created the adapter, because
        // updatetvMessageNumberCount checks for it.
        updatetvMessageNumberCount(NotificationBean.getInstance().noticeCount, NotificationBean.getInstance().announcementCount);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The counts are read again from the NotificationBean singleton each time the fragment
            // becomes visible.
            updatetvMessageNumberCount(NotificationBean.getInstance().noticeCount, NotificationBean.getInstance().announcementCount);
            // before initViews, updateViews asks once the list exists
            if (mAdapter != null) senMsg();
        }
    }

    private void senMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries cmd "27" and the userId stored under xfz_userid, which is empty
            // if none is stored; this fragment is passed as the listener for the reply.
            jsonObject.put("cmd", "27");
            jsonObject.put("userId", Hawk.get("xfz_userid", ""));
        } catch (JSONException e) {
            // If building the JSON fails, the partly filled object is still sent.
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jsonObject.toString(), this);
    }

    public static NotificationFragment newInstance() {

        Bundle args = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        // The arguments bundle is empty; the fragment takes no launch parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated views to the inflated root so that onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void updatetvMessageNumberCount(int noticeCount, int announcementCount) {
        if (mAdapter != null) {
            // Skipped before initViews; the counts are pushed again the next time the fragment
            // becomes visible.
            mAdapter.setNotifiCount(noticeCount, announcementCount);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_message;
    }

    @OnClick({R.id.imgfLinkman, R.id.imgfAddLinkman, R.id.llf_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgfLinkman:
                // Opens contacts only after the upload-address check in skipToXfz.
                skipToXfz();
                break;
            case R.id.imgfAddLinkman:
                ActivityStartUtils.startUsersActivity(getActivity(), 1, null);
                break;
            case R.id.llf_search:
                ActivityStartUtils.startSearchContactsFirstActivity(getActivity());
                break;
        }
    }

    @Override
    public void startMessageActivity() {
        // Called by the adapter; opens MessageActivity with an empty bundle.
        start(getContext(), new Bundle(), MessageActivity.class);
    }

    @Override
    public void startAnnouncementActivity() {
        start(getContext(), new Bundle(), AnnouncementActivity.class);
    }

    @Override
    public void startChatActivity(RecentlyUserContact.DataBean dataBean) {
        // Opens a chat using the type, user id, nick, department name and duty name of the clicked
        // contact.
        ActivityStartUtils.startGroupChatActivity(getActivity(), dataBean.getType(), dataBean.getUserId(), dataBean.getNick(), dataBean.getDeptName(), dataBean.getDutyName());
    }

    private void skipToXfz() {
        // 请求一次获取服务器配置
        CommonUtils.saveServiceAddress();
        // 获取附件共享地址
        String domain = UserInfo.DOWNLOAD_FILE;
        if (domain != null && !domain.equals("")) {
            if (domain.toLowerCase().startsWith("http")) {
                domain = domain.substring(domain.indexOf(":") + 3).toLowerCase();
            }
            if (domain.contains("/")) {
                domain = HttpAgreement.getInstance().getRequestAgreement() + domain.substring(0, domain.indexOf("/"));
            }
        }
        Hawk.put("ServerAdr_CRM_File", domain);
        // 上传下载地址未获取到, 重新请求
        if (DataTools.getServiceAddress(2).equals("") || DataTools.getServiceAddress(3).equals("")) {
            // Both codes are fetched in one request whenever either stored address is empty.
            String codeArray = "uploadCenter,imgAddress";
            Request.getSysCode(getActivity(), codeArray, new AsyncUtils.AsyncCallback() {
                @Override
                public void success(int statusCode, String response) {
                    try {
                        JSONArray array = new JSONArray(response);
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                ServerSetBean bean = gson.fromJson(array.getJSONObject(i).toString(), ServerSetBean.class);
                                // Entries not marked as successful are skipped.
                                if (bean.getSuccess()) {
                                    if (bean.getCode().toLowerCase().equals("uploadcenter")) {
                                        // An empty uploadCenter value is ignored, so any
                                        // previously stored address is kept.
                                        if (!bean.getValue().equals("")) {
                                            String address = bean.getValue();
                                            if (address.endsWith("/")) {
                                                // Only one trailing slash is removed.
                                                address = address.substring(0, address.length() - 1);
                                            }
                                            Hawk.put("ServerAdr_UploadCenter", address);
                                        }
                                    } else if (bean.getCode().equalsIgnoreCase("imgAddress")) {
                                        // Unlike uploadCenter, an empty imgAddress value is still
                                        // stored.
                                        String address = bean.getValue();
                                        if (address.endsWith("/")) {
                                            address = address.substring(0, address.length() - 1);
                                        }
                                        Hawk.put("ServerAdr_ShareDomain", address);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are logged, and the check below still runs on whatever was
                        // stored.
                        NLogger.e("请求上传下载地址：" + e.getMessage());
                    }
                    String address = Hawk.get("ServerAdr_UploadCenter", "");
                    // The contacts screen opens only when an upload-center address is stored,
                    // whether it came from this reply or from earlier.
                    if (address.equals("")) {
                        MyToast.showCaveatToast(getActivity(), "请联系管理员配置知识库相关附件地址,谢谢!");
                    } else {
                        ActivityStartUtils.startContactActivity(getActivity());
                    }
                }

                @Override
                public void fail(int statusCode, int errorNo, String strMsg) {
                    MyToast.showCaveatToast(getActivity(), "请联系管理员配置知识库相关附件地址,谢谢!");
                }
            });
        } else {
            ActivityStartUtils.startContactActivity(getActivity());
        }
    }

    @Override
    public void onMessgaeReciever(String message) {
        RecentlyUserContact userContact = GsonUtil.parseJsonWithGson(message, RecentlyUserContact.class);
        // A reply with no contacts keeps the previous list, yet the adapter is still refreshed
        // with it.
        if (userContact != null && userContact.getData() != null && userContact.getData().size() != 0) {
            dataList = userContact.getData();
        }
        mAdapter.notifyDataSetChanged(dataList);
    }
}
