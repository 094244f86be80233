/*
 * Lets the user pick contacts from an organisation tree and then either creates a new group chat
 * or invites them into an existing group, depending on the view type in the launching intent. The
 * presenter loads the top-level tree into FrameworkAdapter through showListToView. Expanding a
 * department calls updateData, which reuses a subtree from the shared FrameworkData map or fetches
 * it over HTTP and caches it. Checkbox changes arrive in updateIds, which keeps addList and the
 * submit button in step. Submitting sends a JSON command through WsUtil, onMessgaeReciever handles
 * the reply, and onDestroy clears check marks and collapses nodes in the shared cache.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BaseActivity;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;
import repository.tools.dialog.CustomDialog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.contact.ContactAddAdapter;
import velmerex.crm4.sfim.adapter.contact.FrameworkAdapter;
import velmerex.crm4.sfim.model.FrameworkBean;
import velmerex.crm4.sfim.presenter.CuntactsPresenter;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.FrameworkData;
import velmerex.crm4.sfim.view.IContactsView;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.GetGroupInfo;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class CreateGroupChatActivity extends BaseActivity<CuntactsPresenter> implements View.OnClickListener, IContactsView, WsUtil.OnMessageReciviedListener, FrameworkAdapter.UpdateListdata {

    private Activity mActivity;
    private RecyclerView rvf_group,rlf_add;
    private LinearLayout llf_search;
    private String userid;
    private FrameworkAdapter mframeAdapter;
    private TextView tvfCreateGChat;
    /**
     * 1 selects create mode and 2 invite mode; any other value leaves the toolbar title and button
     * text unset, and pressing submit then does nothing beyond the empty-selection check.
     */
    private int viewType;
    /**
     * Contacts currently checked; strToJsonObject turns their ids, plus userid, into the userList
     * sent to the server.
     */
    private List<UserBean> addList;
    private LinearLayoutManager addManager;
    private ContactAddAdapter addAdapter;
    /**
     * Target group for invite mode; it is only read when viewType is 2 and stays null if the
     * intent has no such extra.
     */
    private GroupInfo groud;
    /**
     * Kept in a field so the input listener created in onClick can dismiss the dialog it belongs
     * to.
     */
    private Dialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.xfz_activity_creategroup;
    }

    @Override
    protected CuntactsPresenter initPresenter() {
        presenter = new CuntactsPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        // Must run first because it assigns mActivity, which the toolbar calls below pass in.
        findviewById();
        addList = new ArrayList<>();
        viewType = getIntent().getIntExtra(ActivityStartUtils.COM_PICKUSER_VIEWTYPE, 0);
        groud = getIntent().getParcelableExtra(ActivityStartUtils.COM_TRANSFER_GROUP);
        if(viewType == 1){             //创建群聊
            toolbar.initToolbarView(mActivity,"创建群聊",0,null,null,null);
            tvfCreateGChat.setText("立即创建");
        }else if(viewType == 2){     //邀请成员
            toolbar.initToolbarView(mActivity,"邀请群员",0,null,null,null);
            tvfCreateGChat.setText("邀请");
        }
        // In the shown code userid is only assigned here, falling back to the value stored in Hawk
        // under xfz_userid, or an empty string if none is stored.
        if (userid==null||userid.equals("")){
            userid = Hawk.get("xfz_userid", "");
        }
        addAdapter = new ContactAddAdapter(this);
        addManager = new LinearLayoutManager(this);
        addManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlf_add.setLayoutManager(addManager);
        rlf_add.setAdapter(addAdapter);

        // This activity is passed as the UpdateListdata callback, so department expansion reaches
        // updateData and contact check changes reach updateIds.
        mframeAdapter = new FrameworkAdapter(this,userid,null,this,2);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvf_group.setLayoutManager(manager);
        rvf_group.setAdapter(mframeAdapter);

        // The result comes back through showListToView, which also closes the loading dialog.
        presenter.getContactList(mActivity, "", "mt", System.currentTimeMillis());
    }

    //获取组件
    private void findviewById() {
        mActivity = this;
        rvf_group = (RecyclerView) findViewById(R.id.rvfCreateGroup);
        rlf_add = (RecyclerView) findViewById(R.id.rlf_add);
        llf_search = (LinearLayout) findViewById(R.id.llf_search);
        llf_search.setOnClickListener(this);
        tvfCreateGChat = (TextView) findViewById(R.id.tvfCreateGChat);
        tvfCreateGChat.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh re-issues the same top-level request with a new timestamp.
        presenter.getContactList(mActivity, "", "mt", System.currentTimeMillis());
    }

    @Override
    public void showListToView(List<FrameworkBean> list) {
        closeLoadingDialog();
        mframeAdapter.notifyDataSetChanged(list);
        // The loaded list is also stored in the FrameworkData singleton alongside the
        // per-department cache.
        FrameworkData.getInstance().setfBeans(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llf_search){       //搜索联系人
            // The search screen receives the same mode and target group, so it can create or
            // invite in the same way.
            ActivityStartUtils.startSearchContactsActivity(mActivity, viewType, groud,null,null);
        }else if(v.getId() == R.id.tvfCreateGChat){      //创建群聊
            // Submitting with nothing selected only shows a toast.
            if (addList==null||addList.size()==0){
                MyToast.showToast(mActivity,"请至少选中一位联系人");
            }else{
                if (viewType == 1){ //创建
                    dialog = CustomDialog.getInstance().getInputDialog(mActivity, "创建群聊", "请输入群名称", "", new CustomDialog.InputListener() {
                        @Override
                        public void setInputText(String inputText) {
                            // An empty name keeps the dialog open; only a non-empty name dismisses
                            // it, shows the loading dialog and sends the create command.
                            if (inputText.length() == 0) {
                                MyToast.showToast(mActivity, "群名称不能为空");
                            } else {
                                dialog.dismiss();
                                showLoadingDialog();
                                WsUtil.getInstance().sendMessage(strToJsonObject(inputText), CreateGroupChatActivity.this);
                            }
                        }
                    });
                    dialog.show();
                }else if(viewType == 2){     //邀请
                    showLoadingDialog();
                    // The group id is passed where create mode passes the name; strToJsonObject
                    // stores it under groupId instead. If groud is null or its id is empty,
                    // nothing is sent.
                    if (groud != null && !groud.getGroupId().equals("")){
                        WsUtil.getInstance().sendMessage(strToJsonObject(groud.getGroupId()), CreateGroupChatActivity.this);
                    }
                }

            }
        }
    }

    /**
     * The parameter is the group name in create mode and the group id in invite mode. Example:
     * checked ids u1 and u2, userid me, viewType 1 and name Sales produce name Sales, cmd 29,
     * userId me and userList [u1, u2, me].
     */
    public String strToJsonObject(String groupName){
        JSONArray jsonArray = new JSONArray();
        for (int i=0; i<addList.size(); i++){
            jsonArray.put(addList.get(i).getId());
        }
        // The current user is appended after the selected contacts, so the request always lists
        // the sender too.
        jsonArray.put(userid);
        JSONObject jso = new JSONObject();
        try {
            if (viewType == 1) {
                jso.put("name", groupName);
                jso.put("cmd", "29");
            }else if(viewType == 2){
                jso.put("groupId", groupName);
                jso.put("cmd", "31");
            }
            jso.put("userId", userid);
            jso.put("userList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jso.toString();
    }

    @Override
    public void onMessgaeReciever(String message) {
        // The loading dialog is closed for every reply, before the command is inspected.
        closeLoadingDialog();
        GetGroupInfo groupInfo = GsonUtil.parseJsonWithGson(message, GetGroupInfo.class);
        // For a create reply, only code 10028 opens the new group chat with the returned id and
        // name and closes this screen; any other code shows the server's msg.
        if(groupInfo.getCommand().equals(CommandConstans.CREATE_GOUP_COMMAND)){     //创建群聊
            if (groupInfo.getCode() == 10028) {
                ActivityStartUtils.startGroupChatActivity(mActivity,1,groupInfo.getData().getGroupId(),groupInfo.getData().getName(),"","");
                finish();
            }else{
                MyToast.showFailToast(mActivity,groupInfo.getMsg());
            }
        }else if(groupInfo.getCommand().equals(CommandConstans.INVILATION_TO_JOIN_GROUP_CHAT)) {     //邀请
            // For an invite reply, only code 10029 reports success, sets result code 30 for the
            // caller and closes this screen; any other code shows the server's msg.
            if (groupInfo.getCode() == 10029) {
                MyToast.showSuccessToast(mActivity,groupInfo.getMsg());
                setResult(30,new Intent(mActivity, GroupInfoActivityHttp.class));
                finish();
            }else{
                MyToast.showFailToast(mActivity,groupInfo.getMsg());
            }
        }
    }

    /**
     * Called when the department row at position is expanded; the cache hit path updates the list
     * at once, the miss path updates it when the HTTP reply arrives.
     */
    @Override
    public void updateData(List<FrameworkBean> tList,final int position) {
        FrameworkBean bean = tList.get(position);
        Map<String, FrameworkBean> fwMap = FrameworkData.getInstance().getFwMap();
        // Cache hit: the cached bean is marked shown and replaces the row in the list, with no
        // network request.
        if (fwMap.containsKey(bean.getId()) && fwMap.get(bean.getId()) != null){
            FrameworkBean cachedBean = fwMap.get(bean.getId());
            cachedBean.setShow(true);
            tList.set(position, cachedBean);
            mframeAdapter.notifyDataSetChanged(tList);
        }else{
            JSONObject jso = new JSONObject();
            try {
                jso.put("deptId",  bean.getId()); // 点击的部门id
                jso.put("merchantCode", "mt");
                jso.put("time", System.currentTimeMillis());
                jso.put("sign", "1"); // 不变
                jso.put("userId", userid); // 当前登录的人的id
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Request code 1003 is checked in success so only this request's reply updates the
            // row.
            AsyncUtils.post(mActivity, UserInfo.Sfim.GET_FRAMEWORKDATA, jso.toString(), 1003, new AsyncUtils.AsyncCallback() {
                @Override
                public void success(int requestcode, final String result) {
                    if (requestcode == 1003) {
                        final FrameworkBean fbean = GsonUtil.parseJsonWithGson(result, FrameworkBean.class);
                        // A reply with child departments or users expands the row; an empty reply
                        // sets needCode to 1 and leaves it collapsed.
                        if (fbean != null && (fbean.getChildren().size() != 0 || fbean.getUserList().size() != 0)) {
                            tList.get(position).setUserList(fbean.getUserList());
                            tList.get(position).setChildren(fbean.getChildren());
                            tList.get(position).setShow(true);
                        } else {
                            tList.get(position).setNeedCode(1);
                        }
                        mframeAdapter.notifyDataSetChanged(tList);
                        // The fetched bean is stored in the shared map under its own id on a
                        // background thread, so a later expansion of the same department takes the
                        // cache path.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, FrameworkBean> fwMap = FrameworkData.getInstance().getFwMap();
                                fwMap.put(fbean.getId(), fbean);
                                FrameworkData.getInstance().setFwMap(fwMap);
                            }
                        }).start();
                    }
                }

                @Override
                public void fail(int requestcode, int error, String result) {}
            });
        }
    }

    @Override
    public void updateIds(UserBean sBean, boolean checked) {
        try {
            // Contacts with an empty id are never added.
            if (sBean.getId().equals(""))
                return;
            if (addList == null)
                addList = new ArrayList<>();
            // After the loop, i holds the index of the last entry with the same id, or -1 if the
            // contact is not selected.
            int i = -1;     //不存在
            for (int a = 0; a < addList.size(); a++) {
                if (addList.get(a).getId().equals(sBean.getId())) //存在
                    i = a;
            }
            // A contact is added only if checked and absent and removed only if unchecked and
            // present, so repeated events change nothing.
            if (i < 0) {
                if (checked)
                    addList.add(sBean);
            } else {
                if (!checked)
                    addList.remove(sBean);
            }

            // With no selection the button is disabled and shows a plain label; otherwise the
            // count is appended, e.g. two contacts in create mode give "立即创建（2）".
            if (addList.size() == 0) {
                tvfCreateGChat.setEnabled(false);
                if (viewType == 1){ //创建
                    tvfCreateGChat.setText("立即创建");
                }else if(viewType == 2){
                    tvfCreateGChat.setText("邀请");
                }
            } else {
                tvfCreateGChat.setEnabled(true);
                if (viewType == 1){ //创建
                    tvfCreateGChat.setText("立即创建（" + addList.size() + "）");
                }else if(viewType == 2){
                    tvfCreateGChat.setText("邀请（" + addList.size() + "）");
                }
            }
            addAdapter.notifyDataSetChanged(addList);
        }catch (Exception e){}

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets every cached department so selections and expansions from this screen are not
        // shown the next time the cache is used.
        Map<String, FrameworkBean> fwMap = FrameworkData.getInstance().getFwMap();
        if (fwMap.size() > 0){
            for (Map.Entry<String, FrameworkBean> entry : fwMap.entrySet()) {
                FrameworkBean v = entry.getValue();
                finiteCyclic(v);
                fwMap.put(entry.getKey(), v);
            }
        }
        FrameworkData.getInstance().setFwMap(fwMap);
    }

    /**
     * Recursively sets checkCode 1 back to 0 for each user and sets show to false on each node
     * that has child departments; nodes without children keep their show flag. Recursion depth
     * equals the depth of the tree.
     */
    public void finiteCyclic(FrameworkBean node){
        if (node != null){
            List<UserBean> ulist = node.getUserList();
            if (ulist.size() > 0){
                for(int i=0; i<ulist.size(); i++){
                    if (ulist.get(i).getCheckCode() == 1){
                        ulist.get(i).setCheckCode(0);
                    }
                }
                node.setUserList(ulist);
            }
            List<FrameworkBean> flist = node.getChildren();
            if (flist.size() > 0){
                for(int i=0; i<flist.size(); i++){
                    finiteCyclic(flist.get(i));
                }
                node.setShow(false);
            }
        }
    }

}
