/*
 * Lists the video messages of one chat, grouped under headers by the time of each message, 20
 * records per page. On the first onCreateView call the view is built and page 1 is requested
 * through the presenter. The presenter answers through showMessgageRecord, which appends the
 * records to the groups in dataList and passes the whole list to the adapter. Pull-to-refresh
 * restarts at page 1, load-more advances mPage while hasMore holds, and showError steps the page
 * back. The page, group and list fields are kept between these callbacks.
 */
package velmerex.crm4.sfim.ui.fragment.chatfile;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.http.api.UserInfo;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayer;
import velmerex.crm4.sfim.adapter.chatfile.ChatFileListAdapter;
import velmerex.crm4.sfim.base.BaseFragment;
import velmerex.crm4.sfim.model.ChatFileListBean;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.presenter.MsgRdPrenterCompl;
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.crm4.sfim.view.IMsgRecordView;

/**
 * 聊天视频页面
 */
public class ChatVideosFragment extends BaseFragment implements IMsgRecordView, OnRefreshListener, OnLoadmoreListener {

    /**
     * With 2 the request sends from/to, with 1 it sends groupId, and with any other value it sends
     * neither.
     */
    private int chatType;
    private String chatid;
    /**
     * Sent as the msgType filter in every request body.
     */
    private String msgType = "3";


    private View rootview;
    private RecyclerView rvfContacts;
    private SmartRefreshLayout smartRefreshLayout;
    private GridLayoutManager manager;
    private ChatFileListAdapter adapter;

    private MsgRdPrenterCompl msgRdPrenterCompl;

    /**
     * Request code passed with each presenter call.
     */
    private int CHAT_VIDEO = 1004;
    /**
     * One-based page that was last requested. onLoadmore raises it before its request, and
     * showError lowers it again if that request fails.
     */
    private int mPage = 1;
    private boolean hasMore = true;
    private int totalPage;

    /**
     * The last group in dataList. It is kept across pages so that the next page can keep filling
     * it, and it is set to null when page 1 arrives.
     */
    private ChatFileListBean fileBean = null;
    private List<ChatFileListBean> dataList = new ArrayList<>();
    /**
     * Contents list of the current fileBean. The bean holds this same list, so records added here
     * grow the group on screen.
     */
    private List<MsgRecordBean.MessageRecord> recordList = new ArrayList<>();

    /**
     * A one-column grid lays out like a vertical list. This fragment handles both refresh and
     * load-more itself.
     */
    protected void initView(View view) {
        rvfContacts = view.findViewById(R.id.rvfContacts);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);

        adapter = new ChatFileListAdapter(mActivity);
        manager = new GridLayoutManager(mActivity, 1);
        rvfContacts.setLayoutManager(manager);
        rvfContacts.setAdapter(adapter);

        smartRefreshLayout.setOnLoadmoreListener(this);//加载更多
        smartRefreshLayout.setOnRefreshListener(this);//刷新
    }


    private void initData() {
        // The arguments must be present and carry chatType and chatuserId, because the bundle is
        // read without a null check.
        Bundle bundle = getArguments();
        chatType = bundle.getInt("chatType");
        chatid = bundle.getString("chatuserId");
        msgRdPrenterCompl = new MsgRdPrenterCompl(this, mActivity);
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJson(mPage), CHAT_VIDEO);
    }

    /**
     * Builds the request body for one page. A JSONException is only printed, so a partly filled
     * object can still be returned.
     */
    private String strToJson(int pageNo) {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("chatType", chatType);
            paramObj.put("orderType", 1);
            if (chatType == 2) {
                // Current user id from Hawk, or an empty string when none is stored.
                paramObj.put("from", Hawk.get("xfz_userid", ""));
                paramObj.put("to", chatid);
            } else if (chatType == 1) {
                paramObj.put("groupId", chatid);
            }
            // Must match the divisor 20 used to compute totalPage in showMessgageRecord.
            paramObj.put("pageSize", 20);//每页数据条数
            paramObj.put("pageNo", pageNo);//页数
            paramObj.put("msgType", msgType);//3 视频
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj.toString();
    }

    /**
     * Compares the current page with totalPage. For example, total 65 gives totalPage 4, so
     * more pages are reported only while mPage < 4.
     */
    private boolean hasNextPage(int totalPage) {
        return mPage < totalPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is cached, so on later onCreateView calls the same view is returned
        // without new listeners or a new request.
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.xfz_fragment_contacts, container, false);
            initView(rootview);
            initData();
        }
        return rootview;
    }


    @Override
    public void showMessgageRecord(List<MsgRecordBean.MessageRecord> data, int pageCount, int total) {
        // Divided by the page size of 20, rounded up. For example, total 45 gives totalPage 3.
        totalPage = (total + 19) / 20;
        // Uses mPage as it is when the response arrives.
        hasMore = hasNextPage(totalPage);
        // Page 1 rebuilds the list from scratch. With fileBean null, time starts empty, so the
        // first record opens a new group.
        if (mPage == 1) { dataList.clear(); fileBean = null; }
        String time = fileBean == null ? "" : fileBean.getTime();
        for (int i = 0; i < data.size(); i++) {
            String createTime = TimeUtils.stampToDate(data.get(i).getCreateTime());
            // Drops the last eight characters of the formatted time; what remains is the group
            // key.
            String creteTime = createTime.substring(0, createTime.length() - 8);
            // A new group starts, and is added, whenever the prefix changes; a later page's first
            // records join the group the list ends with when they share its prefix. Records with
            // the same prefix merge only if they are adjacent in data.
            if (!time.equals(creteTime)) {
                fileBean = new ChatFileListBean();
                recordList = new ArrayList<>();
                dataList.add(fileBean);
                time = creteTime;
            }
            recordList.add(data.get(i));
            // Set on every pass with the same values. The setContents call hands over the shared
            // recordList.
            fileBean.setTime(creteTime);
            fileBean.setType(3);
            fileBean.setContents(recordList);
        }
        adapter.notifyDataSetChanged(dataList);
    }

    @Override
    public void showError(String msg) {
        // Lets the next load-more ask for the same page again. Page 1 is never lowered.
        if(mPage > 1) mPage--;
        MyToast.showToast(mActivity, msg);
    }

    @Override
    public void showHideDialog() {
        showProgressDialog();
    }

    @Override
    public void hideDialog() {
        hideProgressDialog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        // Clears any "no more data" state from finishLoadmoreWithNoMoreData so load-more works
        // again after a refresh.
        refreshlayout.resetNoMoreData();
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJson(mPage), CHAT_VIDEO);
        // Closes the refresh animation after 3000 ms, whether or not the response has arrived.
        refreshlayout.finishRefresh(3000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // hasMore comes from the last response. For example, with total 45, totalPage is 3, so
        // pages 2 and 3 are requested and the next pull shows "no more data".
        if (hasMore) {
            mPage += 1;
            msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJson(mPage), CHAT_VIDEO);
            refreshlayout.finishLoadmore(3000, true);
        } else {
            refreshlayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player when the fragment pauses, so playback does not continue in
        // the background.
        JZVideoPlayer.releaseAllVideos();
    }
}
