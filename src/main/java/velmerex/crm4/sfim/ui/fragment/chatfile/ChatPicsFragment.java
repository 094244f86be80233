/*
 * Shows a conversation's image messages (msgType "1") in groups of consecutive records sharing a
 * truncated timestamp, fetched 20 per page through MsgRdPrenterCompl. The fragment listens for its
 * own refresh and load-more gestures. Refresh sends page 1, load-more sends the next page while
 * hasMore is true, and showMessgageRecord rebuilds the groups for page 1 or extends them for later
 * pages. Tapping an image opens it in a full-screen image activity.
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
import velmerex.crm4.sfim.adapter.chatfile.ChatFileListAdapter;
import velmerex.crm4.sfim.base.BaseFragment;
import velmerex.crm4.sfim.model.ChatFileListBean;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.presenter.MsgRdPrenterCompl;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.crm4.sfim.view.IMsgRecordView;

/**
 * 聊天记录—图片
 */
public class ChatPicsFragment extends BaseFragment implements IMsgRecordView, OnLoadmoreListener, OnRefreshListener {

    private View rootView;
    private RecyclerView rvfContacts;
    private ChatFileListAdapter adapter;

    private MsgRdPrenterCompl msgRdPrenterCompl;
    private GridLayoutManager manager;
    private int mPage = 1;
    private String msgType = "1";
    private String chatId;
    private int totalPage;
    /**
     * Passed as the third argument of each getMsgRecord call made here.
     */
    private int CHAT_PICS = 110;
    private int chatType;
    /**
     * Starts true, so load-more is allowed before the first response arrives; each response then
     * recomputes it.
     */
    private boolean hasMore = true;
    /**
     * The group that later pages extend when their first records carry its key; set to null when
     * page 1 is rebuilt.
     */
    private ChatFileListBean fileBean = null;
    private List<ChatFileListBean> dataList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private List<MsgRecordBean.MessageRecord> recordList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Setup and the first page request happen only while rootView is still null.
        if(rootView ==null) {
            rootView = inflater.inflate(R.layout.xfz_fragment_contacts, container, false);
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void showMessgageRecord(List<MsgRecordBean.MessageRecord> list, int totalPage, int totalCount) {
        // Rounded up, so totalCount 70 gives 4. The totalPage parameter is unused.
        this.totalPage = (totalCount + 19) / 20;
        hasMore = hasNextPage(this.totalPage);
        // For page 1 everything is rebuilt; for later pages fileBean still holds the last group,
        // so lastTime starts from its time.
        if(mPage == 1){ dataList.clear(); fileBean = null; }
        String lastTime = fileBean == null ? "" : fileBean.getTime();
        for(int i=0; i<list.size(); i++){
            String time = TimeUtils.stampToDate(list.get(i).getCreateTime());
            // Removes the last 8 characters to form the key. Records merge only while consecutive
            // keys match, so A, A, B, A make three groups.
            String time1 = time.substring(0, time.length()-8);
            // Because fileBean is a field, a later page's records of the date the list ends with
            // join that group. Each new group is added once, when it opens.
            if(!lastTime.equals(time1)){
                fileBean = new ChatFileListBean();
                recordList = new ArrayList<>();
                dataList.add(fileBean);
                lastTime = time1;
            }
            recordList.add(list.get(i));
            fileBean.setTime(time1);
            fileBean.setType(1);
            // setContents is repeated for each record so the group ends up with every record added
            // to recordList.
            fileBean.setContents(recordList);
        }
        // The adapter is given the complete dataList each time.
        adapter.notifyDataSetChanged(dataList);
    }

    private boolean hasNextPage(int totalPage) {
        // With totalPage 5, load-more is permitted only while mPage is below 5.
        return mPage < totalPage;
    }

    @Override
    public void showError(String msg) {
        // Reverses the load-more increment so the failed page is requested again; page 1 stays at
        // 1.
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

    /**
     * Reads chatId and chatType before strToJsonParams is called, because both go into the request
     * body.
     */
    private void initData() {
        Bundle bundle = getArguments();
        chatId = bundle.getString("chatuserId");
        chatType = bundle.getInt("chatType");

        msgRdPrenterCompl = new MsgRdPrenterCompl(this, mActivity);
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJsonParams(mPage), CHAT_PICS);
    }

    /**
     * Builds the page request. chatType 2 sends the stored "xfz_userid" value (empty if absent) as
     * from and chatId as to; chatType 1 sends groupId; other values send neither. A JSONException
     * only prints its trace.
     */
    private String strToJsonParams(int page) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("chatType", chatType);
            obj.put("orderType", 1);
            if(chatType == 2){
                obj.put("from", Hawk.get("xfz_userid",""));
                obj.put("to", chatId);
            }else if(chatType == 1){
                obj.put("groupId", chatId);
            }
            // Must equal the 20 used to compute totalPage from totalCount.
            obj.put("pageSize", 20);
            obj.put("pageNo", page);
            obj.put("msgType", msgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    protected void initView(View view) {
        rvfContacts = (RecyclerView) view.findViewById(R.id.rvfContacts);
        adapter = new ChatFileListAdapter(mActivity);
        adapter.addFileItemClickListener(new ChatFileListAdapter.FileListItemClickListner() {
            @Override
            public void lookImage(String url) {
                // Opens the tapped image's url full-screen.
                ActivityStartUtils.startFullImageActivity(mActivity, url);
            }

            @Override
            public void openWebLink(String url) {

            }
        });

        // A span count of 1 gives a single-column list.
        manager = new GridLayoutManager(mActivity, 1);
        rvfContacts.setLayoutManager(manager);
        rvfContacts.setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smart_refresh);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(hasMore) {
            mPage++;
            msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJsonParams(mPage), CHAT_PICS);
            // Ends the loading footer after 3000 ms, independent of the response.
            refreshlayout.finishLoadmore(3000, true);
        }else{
            refreshlayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        // Clears the no-more-data state so load-more works again after a refresh.
        refreshlayout.resetNoMoreData();
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJsonParams(mPage), CHAT_PICS);
        // The refresh indicator closes after a fixed 3000 ms delay and always reports success.
        refreshlayout.finishRefresh(3000,true);
    }
}
