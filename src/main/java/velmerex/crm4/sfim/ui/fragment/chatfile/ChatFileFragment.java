/*
 * Shows a conversation's file messages (msgType "7") as a list of groups, where each group gathers
 * consecutive records that share a truncated timestamp string. Records are loaded 20 at a time
 * through MsgRdPrenterCompl. On the first view creation the fragment reads chatType and chatuserId
 * from its arguments and requests page 1. Pull-to-refresh resets mPage to 1, load-more advances
 * it, and each request carries the current mPage in its JSON body. showMessgageRecord receives
 * each page, recomputes hasMore, and either rebuilds dataList or extends it before passing it to
 * the adapter. showError steps mPage back after a failed later page.
 */
package velmerex.crm4.sfim.ui.fragment.chatfile;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.crm4.sfim.view.IMsgRecordView;

/**
 * 聊天记录—聊天文件
 */
public class ChatFileFragment extends BaseFragment implements IMsgRecordView {


    private View rootView;
    private RecyclerView rvfContacts;
    private ChatFileListAdapter adapter;

    private MsgRdPrenterCompl msgRdPrenterCompl;
    private GridLayoutManager manager;
    /**
     * The page number sent as pageNo, starting at 1. Load-more raises it, refresh resets it to 1,
     * and showError lowers it after a failed later page; showMessgageRecord reads it to choose
     * between rebuilding and appending.
     */
    private int mPage = 1;
    private String msgType = "7";
    private String chatuserId;
    private int totalPage;
    /**
     * Passed as the third argument of every getMsgRecord call made by this fragment.
     */
    private static int CHAT_FILE = 1002;
    private int chatType;
    /**
     * Starts true, so a load-more before the first response asks for page 2; after that it is set
     * only from the latest response.
     */
    private boolean hasMore = true;
    /**
     * The group being filled. It is kept between responses so a later page can continue the last
     * group, and it is set to null when page 1 is rebuilt.
     */
    private ChatFileListBean fileBean = null;
    private List<ChatFileListBean> dataList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the records of the group in fileBean; a new list replaces it whenever a new group
     * opens.
     */
    private List<MsgRecordBean.MessageRecord> recordList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The null check means inflation, listener setup and the first page request happen only on
        // the first call; later calls return the cached view hierarchy.
        if(rootView ==null) {
            rootView = inflater.inflate(R.layout.xfz_fragment_contacts, container, false);
            initViews(rootView);
            initData();
        }
        return rootView;
    }

    /**
     * Must run after initViews, because responses fill the adapter created there. chatType and
     * chatuserId must be set before structureParams, which writes them into the request body.
     */
    private void initData() {
        Bundle bundle = getArguments();
        chatType = bundle.getInt("chatType");
        chatuserId = bundle.getString("chatuserId");
        msgRdPrenterCompl = new MsgRdPrenterCompl(this, getActivity());
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, structureParams(mPage), CHAT_FILE);
    }

    /**
     * Builds the JSON body for one page. chatType 2 sends the stored "xfz_userid" value (empty if
     * absent) as from and the chat id as to; chatType 1 sends groupId; any other chatType sends
     * neither. If a put throws JSONException, the trace is printed and the partly filled object is
     * still returned.
     */
    private String structureParams(int page){
        JSONObject obj = new JSONObject();
        try {
            obj.put("chatType", chatType);
            obj.put("orderType", 1);
            if(chatType == 2){
                obj.put("from", Hawk.get("xfz_userid",""));
                obj.put("to", chatuserId);
            }else if(chatType == 1){
                obj.put("groupId", chatuserId);
            }
            // pageSize 20 must match the divisor used for totalPage in showMessgageRecord.
            obj.put("pageSize", 20);
            obj.put("pageNo", page);
            obj.put("msgType", msgType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    protected void initViews(View parent) {
        rvfContacts = (RecyclerView) parent.findViewById(R.id.rvfContacts);
        smartRefreshLayout = (SmartRefreshLayout)parent.findViewById(R.id.smart_refresh);
        adapter = new ChatFileListAdapter(mActivity);
        adapter.addFileItemClickListener(new ChatFileListAdapter.FileListItemClickListner() {
            @Override
            public void lookImage(String url) {

            }

            @Override
            public void openWebLink(String url) {

            }
        });

        // A span count of 1 turns the grid into a single-column list.
        manager = new GridLayoutManager(mActivity, 1);
        rvfContacts.setLayoutManager(manager);
        rvfContacts.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response take the rebuild branch. resetNoMoreData
                // re-enables load-more after an earlier no-more-data finish.
                mPage = 1;
                refreshlayout.resetNoMoreData();
                msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD,
                        structureParams(mPage), CHAT_FILE);
                // The indicator closes after a fixed 3000 ms delay, not when the response arrives,
                // and success is always reported.
                refreshlayout.finishRefresh(3000, true);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When hasMore is false no request is sent, and the footer switches to its
                // no-more-data state until the next refresh resets it.
                if(hasMore) {
                    // Incremented before the request is sent; showError undoes this if the page
                    // fails.
                    mPage++;
                    msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD,
                            structureParams(mPage), CHAT_FILE);
                    refreshlayout.finishLoadmore(3000, true);
                }else{
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * With totalCount 100, totalPage is 5, so this is true while mPage is 1 to 4.
     */
    private boolean hasNextPage(int totalPage) {
        return mPage < totalPage;
    }

    @Override
    public void showMessgageRecord(List<MsgRecordBean.MessageRecord> list, int totalPage, int totalCount) {
        // Rounded up, so totalCount 45 gives 3. The totalPage argument is not used.
        this.totalPage = (totalCount + 19) / 20;
        // Uses mPage at the moment the response is handled. With totalPage 3, page 2 gives true
        // and page 3 gives false; totalCount 0 gives totalPage 0 and therefore false.
        hasMore = hasNextPage(this.totalPage);
        if(mPage == 1){
            dataList.clear(); fileBean = null;
            String lastTime = "";
            // Only consecutive records with equal keys are merged, so keys A, A, B, A make three
            // groups. A finished group is added when the next one opens, and the last group is
            // added at the final index. An empty list leaves dataList empty and fileBean null.
            for(int i=0; i<list.size(); i++){
                String time = TimeUtils.stampToDate(list.get(i).getCreateTime());
                // Drops the last 8 characters of the formatted time; what remains is both the
                // grouping key and the group's time.
                String time1 = time.substring(0, time.length()-8);
                // lastTime starts empty, so the first record opens a new group.
                if(!lastTime.equals(time1)){
                    if(fileBean !=null){
                        dataList.add(fileBean);
                    }
                    fileBean = new ChatFileListBean();
                    recordList = new ArrayList<>();
                    lastTime = time1;
                }

                recordList.add(list.get(i));
                fileBean.setTime(time1);
                fileBean.setType(7);
                // setContents runs for every record, so the bean always ends up holding the whole
                // recordList, including the record just added.
                fileBean.setContents(recordList);

                if(i == list.size()-1){
                    dataList.add(fileBean);
                }
            }
            // Page 1 replaces the adapter content.
            adapter.notifyDataSetChanged(dataList);
        }else{
            // The group the list ends with (already shown) takes this page's records of its date;
            // each later group is added once, when it opens.
            String lastTime = fileBean == null ? "" : fileBean.getTime();
            // If page 1 returned nothing, fileBean is null, lastTime is empty, and the first
            // record of this page opens a new group.
            for(int i=0; i<list.size(); i++){
                String time = TimeUtils.stampToDate(list.get(i).getCreateTime());
                String time1 = time.substring(0, time.length()-8);
                if(!lastTime.equals(time1)){
                    fileBean = new ChatFileListBean();
                    recordList = new ArrayList<>();
                    dataList.add(fileBean);
                    lastTime = time1;
                }

                recordList.add(list.get(i));
                fileBean.setTime(time1);
                fileBean.setType(7);
                fileBean.setContents(recordList);
            }
            // The adapter receives the whole dataList again, not only the new groups.
            adapter.notifyDataSetChanged(dataList);
        }
    }

    @Override
    public void showError(String msg) {
        // Undoes the increment made in onLoadmore, so the next load-more asks for the same page
        // again; page 1 never drops below 1.
        if(mPage > 1){
            mPage--;
        }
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

}
