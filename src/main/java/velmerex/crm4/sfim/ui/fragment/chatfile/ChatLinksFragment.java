/*
 * Lists a conversation's link messages (msgType "9") in groups of consecutive records with equal
 * truncated timestamps, requesting 20 records per page through MsgRdPrenterCompl. The fragment is
 * its own refresh and load-more listener. Refresh requests page 1, load-more requests the next
 * page while hasMore allows, and showMessgageRecord uses the current mPage to decide whether
 * dataList is rebuilt or extended. Tapping a link opens it in a web view activity, while image
 * taps do nothing here.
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
 * 聊天记录—聊天链接界面
 */
public class ChatLinksFragment extends BaseFragment implements IMsgRecordView, OnRefreshListener, OnLoadmoreListener {

    private View rootview;
    private RecyclerView rvfContacts;
    private ChatFileListAdapter adapter;

    private MsgRdPrenterCompl msgRdPrenterCompl;
    private GridLayoutManager manager;
    private int mPage = 1;
    private String msgType = "9";
    private String chatId;
    private int totalPage;
    /**
     * Passed as the third argument of every getMsgRecord call made by this fragment.
     */
    private static int CHAT_LINKS = 1003;
    private int chatType;
    /**
     * Starts false, so a load-more before the first response only shows the no-more-data state;
     * showMessgageRecord sets it from each response.
     */
    private boolean hasMore = false;
    /**
     * The last group in dataList. It is kept between pages so their records can continue it, and
     * it is cleared when page 1 is rebuilt.
     */
    private ChatFileListBean fileBean = null;
    private List<ChatFileListBean> dataList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private List<MsgRecordBean.MessageRecord> recordList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs setup and the first request only once; later onCreateView calls reuse the cached
        // view.
        if(rootview ==null) {
            rootview = inflater.inflate(R.layout.xfz_fragment_contacts, container, false);
            initView(rootview);
            initData();
        }
        return rootview;
    }

    protected void initView(View view) {
        rvfContacts = (RecyclerView) view.findViewById(R.id.rvfContacts);
        adapter = new ChatFileListAdapter(mActivity);
        adapter.addFileItemClickListener(new ChatFileListAdapter.FileListItemClickListner() {
            @Override
            public void openWebLink(String url) {
                // The url from the adapter is opened with a fixed page title.
                ActivityStartUtils.startWebViewActivity(getActivity(), url, "网页链接");
            }

            @Override
            public void lookImage(String url) {

            }
        });

        manager = new GridLayoutManager(mActivity, 1);
        rvfContacts.setLayoutManager(manager);
        rvfContacts.setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smart_refresh);
        // Both listeners are this fragment itself. initView runs before initData, so the adapter
        // exists before the first response fills it.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
    }

    private void initData() {
        Bundle bundle = getArguments();
        chatType = bundle.getInt("chatType");
        chatId = bundle.getString("chatuserId");
        msgRdPrenterCompl = new MsgRdPrenterCompl(this, getActivity());
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, structureParams(mPage), CHAT_LINKS);
    }

    /**
     * Builds the page request body. chatType 2 adds the stored "xfz_userid" value (empty if
     * absent) as from and chatId as to; chatType 1 adds groupId; other values add neither. On
     * JSONException the partly built object is still returned.
     */
    private String structureParams(int page){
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
            // This page size must stay equal to the 20 used in the totalPage calculation.
            obj.put("pageSize", 20);
            obj.put("pageNo", page);
            obj.put("msgType", msgType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void showMessgageRecord(List<MsgRecordBean.MessageRecord> list, int totalPage, int totalCount) {
        // Rounded up, so a total count of 59 gives 3. The totalPage argument is ignored.
        this.totalPage = (totalCount + 19) / 20;
        // For example, totalCount 59 at mPage 2 gives totalPage 3 and hasMore true; at mPage 3
        // hasMore becomes false.
        hasMore = hasNextPage(this.totalPage);
        // Page 1 clears the groups and fileBean so the loop rebuilds everything. Later pages keep
        // the existing groups, and fileBean is still the last one.
        if(mPage == 1){ dataList.clear(); fileBean = null; }
        String lastTime = fileBean == null ? "" : fileBean.getTime();
        for(int i=0; i<list.size(); i++){
            String time = TimeUtils.stampToDate(list.get(i).getCreateTime());
            // The key is the formatted time minus its last 8 characters. Only consecutive matching
            // records merge, so keys A, A, B, A form three groups.
            String time1 = time.substring(0, time.length()-8);
            // fileBean survives between pages, so a later page's records of the date the list ends
            // with join that group. Each new group is added once, when it opens.
            if(!lastTime.equals(time1)){
                fileBean = new ChatFileListBean();
                recordList = new ArrayList<>();
                dataList.add(fileBean);
                lastTime = time1;
            }
            recordList.add(list.get(i));
            fileBean.setTime(time1);
            fileBean.setType(9);
            // Called for every record, so the group always holds its complete recordList.
            fileBean.setContents(recordList);
        }
        // The full list is handed over on every page, including groups already shown.
        adapter.notifyDataSetChanged(dataList);

    }

    private boolean hasNextPage(int totalPage) {
        // With totalPage 5, load-more is allowed while mPage is 1 to 4.
        return mPage < totalPage;
    }

    @Override
    public void showError(String msg) {
        // Rolls back the increment from onLoadmore so the failed page is requested again next
        // time.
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
        // Clears the no-more-data state left by an earlier load-more; mPage 1 makes the response
        // rebuild the list.
        refreshlayout.resetNoMoreData();
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, structureParams(mPage), CHAT_LINKS);
        // Closes the indicator after a fixed 3000 ms delay, regardless of when the response
        // arrives.
        refreshlayout.finishRefresh(3000,true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(hasMore) {
            // Raised before the request so structureParams sends the next page number.
            mPage++;
            msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, structureParams(mPage), CHAT_LINKS);
            refreshlayout.finishLoadmore(3000, true);
        }else{
            refreshlayout.finishLoadmoreWithNoMoreData();
        }
    }

}
