/*
 * Runs one of four flows chosen by an int intent extra: picking members for a new group (1),
 * picking members to add to a group (2), searching contacts (3) or searching groups (4). A typed
 * keyword goes to SearchPresenterCompl, which answers through the ISearchView callbacks
 * (showDialog, onSuccess, onFail, hideDialog), and each result replaces mList and the adapter
 * data. In flows 1 and 2, tapping rows toggles their check state and keeps selList in step. The
 * finish button then sends the selected ids over WebSocket, and onMessgaeReciever handles the
 * reply. In flows 3 and 4 a tap opens a chat instead.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.tools.ClearEditText;
import repository.tools.dialog.CustomDialog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.SearchContactAdapter;
import velmerex.crm4.sfim.model.SearchBean;
import velmerex.crm4.sfim.presenter.SearchPresenterCompl;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.view.ISearchView;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.GetGroupInfo;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 类描述：搜索联系人{多功能}
 */
public class SearchContactsActivity extends HttpBaseActivity implements WsUtil.OnMessageReciviedListener, ISearchView, View.OnClickListener{
    /**
     * Shown only in flows 1 and 2; it submits the selection.
     */
    private TextView tvf_finish;//完成
    private TextView tvf_title;//标题
    private ImageView img_reback;//返回
    private ClearEditText mEditText;//搜索输入框
    private RecyclerView mRecyclerview;//列表布局
    private SearchContactAdapter mAdapter;
    private int viewType;//区分：创建群聊(1)、添加成员(2)、搜索联系人(3)、搜索群(4) {create = 1; invite = 2;searchContact = 3;searchGroup = 4;}
    private Activity mActivity;
    private SearchPresenterCompl compl;
    /**
     * Set only in flow 2 from the intent; onClick needs a non-empty group id before it sends an
     * add-members request.
     */
    private GroupInfo groud;//群信息
    private String userid;//用户ID

    private Dialog dialog;//弹出框：输入群名称

    /**
     * Holds only the latest search result, since onSuccess replaces the whole list. Click
     * positions from the adapter index into it. In flows 1 and 2 it stays null until the first
     * successful search.
     */
    private List<UserBean> mList;//联系人列表
    /**
     * Never cleared by a new search, so ids picked in earlier searches remain selected. Created
     * lazily by refreshSelList.
     */
    private List<UserBean> selList;//已选中联系人列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_search_contacts);
        mActivity = this;

        // initView builds the adapter and the search box, which initData then fills with any
        // preloaded keyword and list.
        initView();
        initData();
    }

    /**
     * 功能描述：获取参数数据
     */
    @Override
    protected void initData() {
        // A missing extra yields 0. That takes the else branch: the finish button is hidden, the
        // title is left unchanged, and preloaded data is still read.
        viewType = getIntent().getIntExtra(ActivityStartUtils.COM_TO_SEARCHCONTACTS, 0);
        if (viewType == 1 || viewType == 2){
            tvf_finish.setVisibility(View.VISIBLE);
            if (viewType == 2){//添加成员
                groud = getIntent().getParcelableExtra(ActivityStartUtils.COM_CONTACT_GROUP);
            }
        }else {
            tvf_finish.setVisibility(View.GONE);

            if (viewType == 3){
                tvf_title.setText("搜索联系人");
            }else if (viewType == 4){
                tvf_title.setText("搜索群");
            }
            String searchCondition = getIntent().getStringExtra(ActivityStartUtils.COM_TO_SEARCHCONTACTS_CONDITION);
            if (searchCondition != null && searchCondition.length() > 0){//上一个页面带过来的搜索条件
                mEditText.setText(searchCondition);
                mEditText.setSelection(searchCondition.length());//光标在最后一个位置
            }
            // Only flows other than 1 and 2 accept a preloaded result list; it is shown without
            // running a search.
            mList = getIntent().getParcelableArrayListExtra(ActivityStartUtils.COM_TO_SEARCHCONTACTS_DATA);
            if (mList != null && mList.size() > 0){
                mAdapter.notifyDataSetChanged(mList);
            }
        }
        // userid has no earlier assignment in this class, so here it takes the logged-in id stored
        // in Hawk, or "" if none is stored.
        if (userid == null || userid.equals("")){
            userid = Hawk.get("xfz_userid","");
        }
        // search() depends on this presenter, so a keyword search works only after initData has
        // run.
        compl = new SearchPresenterCompl(this, this);
    }

    /**
     * 功能描述：初始化组件
     */
    @Override
    protected void initView() {

        // Sets the text that the base class's wait dialog shows while a search runs.
        setWaitDailogHintText("搜索中...");

        img_reback = (ImageView) findViewById(R.id.img_reback);
        tvf_title = (TextView) findViewById(R.id.tvf_title);
        tvf_finish = (TextView) findViewById(R.id.tvf_finish);
        mRecyclerview = (RecyclerView) findViewById(R.id.rcfView);
        mEditText = (ClearEditText) findViewById(R.id.etf_search_contact);
        img_reback.setOnClickListener(this);
        tvf_finish.setOnClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A blank or whitespace-only keyword
                // starts no search, but the action is still consumed by returning true.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    final String mKeyword = mEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(mKeyword)){
                        search(mKeyword);
                    }
                    return true;
                }
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The mode is read straight from the intent because viewType is only set later, in
        // initData.
        mAdapter = new SearchContactAdapter(this,getIntent().getIntExtra(ActivityStartUtils.COM_TO_SEARCHCONTACTS, 0));
        mAdapter.addItemClickListener(new SearchContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,int checkCode) {
                // Guards against stale positions after mList has been replaced by a shorter
                // result.
                if(position >= 0 && position < mList.size()){
                    UserBean bean = mList.get(position);
                    if (viewType == 1 || viewType == 2){//搜索联系人--->创建群聊(1)、添加成员(2)--->点击item选中布局
                        // Flips checkCode between 1 and 0, mirrors the change into selList, and
                        // then redraws only that row.
                        if (bean.getCheckCode() == 1){
                            mList.get(position).setCheckCode(0);//未选中
                            refreshSelList(false, mList.get(position));
                        }else {
                            mList.get(position).setCheckCode(1);//已选中
                            refreshSelList(true, mList.get(position));
                        }
                        mAdapter.notifyItemChanged(position);
                    }else{
                        if (viewType == 3){//搜索联系人--->搜索结果列表--->聊天页面{开始聊天-->点击item，跳转聊天页面}
                            // Both search flows open the same chat screen. Flow 3 passes 2 and
                            // flow 4 passes 1 as the first argument, and group results are read
                            // through the same UserBean getters.
                            ActivityStartUtils.startGroupChatActivity(mActivity,2, bean.getId(),bean.getRealName(),bean.getDeptName(),bean.getDutyName());
                        }else if (viewType == 4){//搜索群--->搜索结果列表--->聊天页面{开始聊天-->点击item，跳转聊天页面}
                            ActivityStartUtils.startGroupChatActivity(mActivity,1, bean.getId(),bean.getRealName(),bean.getDeptName(),bean.getDutyName());
                        }
                    }
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Wraps the keyword as {"keyword": value} and hands it to the presenter with request code
     * 1001.
     */
    private void search(String keyword) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //搜索
        compl.search(jobj.toString(), 1001);
    }

    /**
     * 功能描述：搜索成功后加载成功结果
     */
    @Override
    public void onSuccess(SearchBean object) {
        // Closes the keyboard and the wait dialog before showing results.
        hideInputSoft(this);//自动弹出键盘后，隐藏软键盘
        hideWaitDialog();
        // Flows 1 to 3 show the user list; any other mode shows the group list. An empty result
        // hides the list and shows both the empty layout and a toast.
        if (viewType == 1 || viewType == 2 || viewType == 3){
            mList = object.getUserList();
            mAdapter.notifyDataSetChanged(mList);
            if (mList.size()>0) {
                mEmptyLayout.hide();
                mRecyclerview.setVisibility(View.VISIBLE);
                mRecyclerview.scrollToPosition(0);
            }else {
                mRecyclerview.setVisibility(View.GONE);
                mEmptyLayout.show("未搜索到相关联系人","");
                MyToast.showToast(mActivity, "未搜索到相关联系人");
            }
        }else {
            mList = object.getGroupList();
            mAdapter.notifyDataSetChanged(mList);
            if (mList.size()>0) {
                mEmptyLayout.hide();
                mRecyclerview.setVisibility(View.VISIBLE);
                mRecyclerview.scrollToPosition(0);
            }else {
                mRecyclerview.setVisibility(View.GONE);
                mEmptyLayout.show("未搜索到相关群","");
                MyToast.showToast(mActivity, "未搜索到相关群");
            }
        }
    }

    /**
     * 功能描述：搜索失败后加载失败结果
     */
    @Override
    public void onFail(String msg) {
        MyToast.showToast(this, msg);
        hideWaitDialog();
    }

    /**
     * 功能描述：获取搜索列表前显示进度条
     */
    @Override
    public void showDialog() {
        showWaitDialog();
    }

    /**
     * 功能描述：获取搜索列表后隐藏进度条
     */
    @Override
    public void hideDialog() {
        hideWaitDialog();
    }

    /**
     * 功能描述：自动弹出键盘后，隐藏软键盘
     */
    private void hideInputSoft(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the token of the window's decor view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 监听事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_reback){
            finish();
        }else if (v.getId() == R.id.tvf_finish){
            // The id array is rebuilt from selList on each tap, so cancelling the name dialog and
            // tapping again never duplicates the own id.
            JSONArray array = getUserIds();
            if (array.length() == 0){
                MyToast.showToast(mActivity, "请至少选中一位联系人");
            }else {
                //创建群聊
                if (viewType == 1){
                    // In flow 1 the creator's own id is appended, e.g. picks A and B give [A, B,
                    // own id]. The anonymous listener captures this array for the request it sends
                    // later.
                    array.put(userid);//加入自己
                    dialog = CustomDialog.getInstance().getInputDialog(mActivity, "创建群聊", "请输入群名称", "", new CustomDialog.InputListener() {
                        @Override
                        public void setInputText(String str) {
                            if (str.length() == 0){
                                MyToast.showToast(mActivity, "群名称不能为空");
                            }else {
                                dialog.dismiss();
                                showWaitDialog();
                                WsUtil.getInstance().sendMessage(strToJsonObject(str, array), SearchContactsActivity.this);
                            }
                        }
                    });
                    dialog.show();
                }else if (viewType == 2){//添加成员
                    // Without a group or with an empty group id, nothing is sent and no message is
                    // shown.
                    if (groud != null && !groud.getGroupId().equals("")){
                        showWaitDialog();
                        WsUtil.getInstance().sendMessage(strToJsonObject(groud.getGroupId(), array), this);
                    }
                }

            }
        }
    }

    /**
     * 功能描述：将字符串转化成jsonobject
     */
    public String strToJsonObject(String name, JSONArray array) {
        // Flow 1 gives {"name":…, "cmd":"29", "userId":…, "userList":[…]}. Flow 2 puts the id into
        // "groupId" with "cmd":"31". Any other mode sends only userId and userList.
        JSONObject jobj = new JSONObject();
        try {
            if (viewType == 1){
                jobj.put("name", name);
                jobj.put("cmd", "29");
            }else if (viewType == 2){
                jobj.put("groupId", name);
                jobj.put("cmd", "31");
            }
            jobj.put("userId", userid);
            jobj.put("userList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * 功能描述：获取选中的联系人ID
     */
    private JSONArray getUserIds() {
        // Ids keep the order in which the contacts were selected.
        JSONArray array = new JSONArray();
        if (selList != null && selList.size() > 0){
            for (int i = 0;i < selList.size();i++){
                array.put(selList.get(i).getId());
            }
        }
        return array;
    }

    /**
     * 功能描述：创建群聊或添加群成员后返回
     */
    @Override
    public void onMessgaeReciever(String msg) {
        // The wait dialog is hidden for every incoming message, including commands this screen
        // does not handle.
        hideWaitDialog();
        GetGroupInfo getGroupInfo = GsonUtil.parseJsonWithGson(msg, GetGroupInfo.class);
        if (getGroupInfo.getCommand().equals(CommandConstans.CREATE_GOUP_COMMAND)){//创建群聊
            // Code 10028 counts as success and opens the new group's chat with the returned id and
            // name. Any other code shows the server message.
            if (getGroupInfo.getCode() == 10028){//创建群聊成功
                ActivityStartUtils.startGroupChatActivity(mActivity, 1,getGroupInfo.getData().getGroupId(),getGroupInfo.getData().getName(),"","");
                finish();
            }else {//创建失败
                MyToast.showFailToast(mActivity, getGroupInfo.getMsg());
            }
        }else if (getGroupInfo.getCommand().equals(CommandConstans.INVILATION_TO_JOIN_GROUP_CHAT)){//添加群成员
            if (getGroupInfo.getCode() == 10029){//添加群成员成功
                MyToast.showSuccessToast(mActivity, getGroupInfo.getMsg());
                // Result code 30 tells the caller that members were added. The intent names
                // GroupInfoActivityHttp but carries no extras.
                setResult(30, new Intent(mActivity,GroupInfoActivityHttp.class));
                finish();
            }else {//添加失败
                MyToast.showFailToast(mActivity, getGroupInfo.getMsg());
            }
        }
    }

    /**
     * 功能描述：选中或取消选中，刷新选中的联系人列表
     * @param selected 是否选中
     * @param bean 选中的联系人
     */
    private void refreshSelList(boolean selected, UserBean bean){
        // Keeps selList free of duplicate ids. Deselecting removes the first entry with the same
        // id, and selecting adds only if the id is absent. For example, with [A], selecting A
        // again or deselecting B leaves [A].
        if (selList == null){
            selList = new ArrayList<>();
        }

        if (selList.size() == 0){
            if (selected)
                selList.add(bean);
        }else {
            if (!selected){//取消选中
                int pos = -1;
                for (int i = 0;i < selList.size();i++){
                    if (selList.get(i).getId().equals(bean.getId())){
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0){
                    selList.remove(pos);
                }
            }else {//选中
                boolean exists = false;
                for (UserBean sel : selList){
                    if (sel.getId().equals(bean.getId())){
                        exists = true;
                        break;
                    }
                }
                if (!exists)
                    selList.add(bean);
            }
        }
    }

}
