/*
 * Shows one group chat's details and lets the user act on it over the shared WebSocket connection.
 * On creation it sends a request for the group's info. The reply arrives in onMessgaeReciever,
 * which stores groupInfo, works out whether the current user is the owner, and then fills the
 * header, the member grid and the owner-only controls. Renaming, avatar upload and pinning all go
 * through updateGroupInfo as one update command, while leaving or dissolving sends a separate
 * command, and the notifications for those changes come back to the same receiver. Exit, chat
 * records, files and every update send do nothing until groupInfo has arrived.
 */
package velmerex.crm4.sfim.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.tools.ActivityManager;
import repository.tools.CircleImageView;
import repository.tools.dialog.CustomDialog;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.group.GroupGrildAdapter;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.util.commonwidget.WiperSwitch;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.GetGroupInfo;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.RooftBean;
import velmerex.crm4.sfim.websocket.bean.UpdateAvator;
import velmerex.crm4.sfim.websocket.bean.UpdateGroupAvator;
import velmerex.crm4.sfim.websocket.bean.UpdateGroupInfo;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * Passes itself as the listener with every WsUtil send and handles the replies in
 * onMessgaeReciever.
 */
public class GroupInfoActivityHttp extends HttpBaseActivity implements WsUtil.OnMessageReciviedListener {

    private ImageView ivfBack, editGropInfo;
    private CircleImageView ciVfHead;
    private TextView tvfGroupName, mExit, tvfMemberCount;
    private RecyclerView rvfGroup;
    private GroupGrildAdapter adapter;
    private GridLayoutManager manager;
    private LinearLayout chat_record, chat_file;
    private WiperSwitch mSwitch;
    private RelativeLayout rlfAllGroupMember, Rlexit;
    private final int TAKE_PHOTO = 10010;
    private GroupInfoActivityHttp mActivity;
    private GroupInfo groupInfo;
    /**
     * Pin state as sent to the server, 1 for pinned and 0 for not; it is taken from the group info
     * on load and set by the switch before each pin update.
     */
    private int mTop = 0;
    /**
     * Values staged for updateGroupInfo, which reads whichever one matches its type argument, so
     * each must be assigned before that call; currentId is the logged-in user's id read from Hawk.
     */
    private String uploadAvator, notifiCation, newGroupName, currentId;
    private Dialog dialog;
    /**
     * True when the current user is listed in the group with identity 0; it chooses between
     * dissolving and exiting, shows the rename icon and adds the delete tile to the grid.
     */
    private boolean isManager = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.xfz_activity_groupinfo);
        QMUIStatusBarHelper.translucent(this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Read before initData so the owner check in onMessgaeReciever can compare member ids
        // against it; an absent value becomes an empty string.
        currentId = Hawk.get("xfz_userid", "");
        // Views and listeners must exist before initData sends the info request, since the reply
        // writes into them.
        initView();
        initData();
    }

    @Override
    public void initView() {
        findView();
        // Six member cells per row in the grid.
        manager = new GridLayoutManager(this, 6);
        // The shared listener field is already built during field initialization, so it is
        // non-null here and the adapter's item clicks reach it.
        adapter = new GroupGrildAdapter(this, listener);
        rvfGroup.setLayoutManager(manager);
        rvfGroup.setAdapter(adapter);

        editGropInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = CustomDialog.getInstance().getInputDialog(mActivity, "修改群名称", "请输入群名称", "", new CustomDialog.InputListener() {
                    @Override
                    public void setInputText(String inputString) {
                        // An empty name only shows a toast and leaves the dialog open; a non-empty
                        // one is stored in newGroupName first, because updateGroupInfo reads it
                        // from there.
                        if (inputString.length() == 0) {
                            MyToast.showToast(mActivity, "名称不能为空");
                        } else {
                            //监听OK按钮后
                            newGroupName = inputString;
                            updateGroupInfo("changeName");
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });

        ciVfHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });

        Rlexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner flag and the group id both come from the info reply, so a tap before
                // it arrives does nothing.
                if (groupInfo == null) return;
                if (isManager) {// 群主
                    disslutionGroup();
                } else {
                    exitGroup();// 群员
                }
            }
        });

        mSwitch.setOnChangedListener(new WiperSwitch.OnChangedListener() {
            @Override
            public void OnChanged(WiperSwitch ws, boolean checkState) {
                // mTop is set before the call because updateGroupInfo copies it into the top
                // field; the switch is set again from mTop when the pin notification comes back.
                if (checkState) {
                    mTop = 1;
                    updateGroupInfo("totop");
                } else {
                    mTop = 0;
                    updateGroupInfo("totop");
                }
            }
        });

        chat_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupInfo == null) return;
                //跳转到查看聊天记录页面
                ActivityStartUtils.startChatRecordActivity(mActivity,
                        groupInfo.getGroupId(), groupInfo.getName(), 1);
            }
        });
        chat_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupInfo == null) return;
                //跳转到查看文件
                ActivityStartUtils.startFileRecordActivity(mActivity,
                        1, groupInfo.getGroupId(), groupInfo.getName());
            }
        });
    }

    /**
     * 初始化控件
     */
    private void findView() {
        ivfBack = (ImageView) findViewById(R.id.ivfLeft);
        ivfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the screen and also removes it from ActivityManager.
                finish();
                ActivityManager.getInstance().removeActivity(mActivity);
            }
        });
        ciVfHead = (CircleImageView) findViewById(R.id.civfHead);
        tvfGroupName = (TextView) findViewById(R.id.tvfGroupName);
        rlfAllGroupMember = (RelativeLayout) findViewById(R.id.rlfAllGroupMember);
        // Shares one listener with the grid cells; its onClick tells them apart by view id.
        rlfAllGroupMember.setOnClickListener(listener);
        tvfMemberCount = (TextView) findViewById(R.id.tvfMemberCount);
        rvfGroup = (RecyclerView) findViewById(R.id.rvfGroup);
        editGropInfo = (ImageView) findViewById(R.id.iv_groupinfo_edit);
        mSwitch = (WiperSwitch) findViewById(R.id.wswitch_top);
        Rlexit = (RelativeLayout) findViewById(R.id.rl_exit_group);
        mExit = (TextView) findViewById(R.id.tv_exit_group);
        chat_record = (LinearLayout) findViewById(R.id.ll_chat_record);
        chat_file = (LinearLayout) findViewById(R.id.ll_chat_file);
    }

    @Override
    public void initData() {
        // The group id comes from the launching intent; onRestart reads the same extra to refresh.
        String groupId = getIntent().getStringExtra(ActivityStartUtils.COM_CONTACT_GROUP);
        getGroupInfoSendMessage(groupId);
    }

    /**
     * 获取群信息
     *
     * @param groupId
     */

    public void getGroupInfoSendMessage(String groupId) {
        JSONObject object = new JSONObject();
        try {
            //{"cmd":"33",  "groupId":"baidjadlkadjklasd"}
            object.put("cmd", "33");
            object.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(object.toString(), this);
    }

    @Override
    public void onMessgaeReciever(String messageData) {
        try {
            JSONObject obj = new JSONObject(messageData);
            // Every reply carries a command field that selects the branch below; a message without
            // it makes getString throw JSONException, which is only logged.
            String command = obj.getString("command");
            if (command.equals(CommandConstans.GET_GROUPINFO_COMMAND)) {
                GetGroupInfo getGroupInfo = GsonUtil.parseJsonWithGson(messageData, GetGroupInfo.class);
                if (getGroupInfo != null) {
                    // 10030 is the code this branch treats as success; any other code shows the
                    // server's msg instead.
                    if (getGroupInfo.getCode() == 10030) {
                        if (getGroupInfo.getData() != null) {
                            groupInfo = getGroupInfo.getData();
                            mTop = groupInfo.getTop();
                            // The current user is the owner when an entry has their id and
                            // identity 0, and the loop stops at the first match. Example: with
                            // currentId u7 and members u3 (identity 0) and u7 (identity 2),
                            // isManager is not set here.
                            for (UserBean userBean : groupInfo.getUsers()) {
                                if (userBean.getId().equals(currentId) && userBean.getIdentity()==0) {
                                    isManager = true;
                                    break;
                                }
                            }
                        }
                        // The pin switch, rename icon and exit label are refreshed from the reply
                        // before showDataToView fills the header and the grid.
                        mSwitch.setChecked(mTop == 1);
                        editGropInfo.setEnabled(isManager);
                        if (isManager) {
                            editGropInfo.setVisibility(View.VISIBLE);
                            mExit.setText("解散群聊");
                        } else {
                            editGropInfo.setVisibility(View.GONE);
                            mExit.setText("退出群聊");
                        }
                        showDataToView();
                    } else {
                        MyToast.showToast(mActivity, getGroupInfo.getMsg());
                    }
                }
            } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_NAME)) {
                //<<<<<<<<<<<<<<<<<<<<<<<<<<<更改群昵称
                UpdateGroupInfo updateGroupInfo = GsonUtil.parseJsonWithGson(messageData, UpdateGroupInfo.class);
                if (!updateGroupInfo.getData().equals("")) {
                    MyToast.showToast(mActivity, "修改群昵称成功");
                    // Shows the name carried by the notification without requesting the whole
                    // group again.
                    tvfGroupName.setText(updateGroupInfo.getData().getName());

                }

            } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_AVATAR)) {
                //<<<<<<<<<<<<<<<<<<<<<<<<<<<更改头像
                UpdateGroupAvator updateGroupAvator = GsonUtil.parseJsonWithGson(messageData, UpdateGroupAvator.class);
                if (updateGroupAvator.getData().getAvatar() != null && !updateGroupAvator.getData().getAvatar().equals("")) {
                    // The avatar field is itself a JSON string and is parsed a second time to get
                    // its url, as in showDataToView.
                    UpdateAvator updateAvatorInfo = GsonUtil.parseJsonWithGson(updateGroupAvator.getData().getAvatar(), UpdateAvator.class);
                    ImageUtils.loadImage(this, updateAvatorInfo.getUrl(), ciVfHead, R.mipmap.avatar_default);
                }
            } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_TOP)) {
                //<<<<<<<<<<<<<<<<<<<<<<<<<<<更新置顶信息
                RooftBean rooftBean = GsonUtil.parseJsonWithGson(messageData, RooftBean.class);
                if (!rooftBean.getData().equals("")) {
                    // Re-applies the locally chosen mTop; the other branch forces the switch off.
                    mSwitch.setChecked(mTop == 1);
                } else {
                    MyToast.showToast(mActivity, "群消息置顶不成功");
                    mSwitch.setChecked(false);
                }
            } else if (command.equals(CommandConstans.DISSOLUTION_GROUP)) {
                //解散群聊
                if (command.equals(CommandConstans.NOTIFTY_DISSOLUTION_GROUP)) {
                   hideWaitDialog();
                    // Closes the group chat screen as well as this one, then removes both from
                    // ActivityManager.
                    GroupChatActivityHttp.FinishActivity();// 解散群聊后要退出群聊天页面
                    finish();
                    ActivityManager.getInstance().removeActivity(GroupChatActivityHttp.staticActivity);
                    ActivityManager.getInstance().removeActivity(mActivity);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the screen keeps whatever it already showed.
            e.printStackTrace();
        }
    }


    /**
     * 数据给view
     */
    public void showDataToView() {
        if (groupInfo != null) {

            // The stored avatar is a JSON string; when it yields no url the default image is
            // shown.
            UpdateAvator updateAvatorInfo = GsonUtil.parseJsonWithGson(groupInfo.getAvatar(), UpdateAvator.class);
            /**加载图片*/
            if (updateAvatorInfo != null && updateAvatorInfo.getUrl() != null) {
                ImageUtils.loadImage(mActivity, updateAvatorInfo.getUrl(), ciVfHead, R.mipmap.avatar_default);
            } else {
                ciVfHead.setImageResource(R.mipmap.avatar_default);
            }
            /**加载群昵称*/
            tvfGroupName.setText(groupInfo.getName());

            /**群成员*/
            List<UserBean> beanList = new ArrayList<>();
            // The members are copied into a new list so the tiles appended below never enter
            // groupInfo's own user list, and the count is taken before they are added.
            beanList.addAll(groupInfo.getUsers());
            tvfMemberCount.setText("共" + beanList.size() + "人");
            // Tiles follow the members: an owner gets delete then invite, anyone else gets only
            // invite, and an owner with no members gets only invite. Example: the owner of a
            // 3-member group sees 5 cells (u1, u2, u3, delete, invite) under 共3人, while a regular
            // member sees 4.
            if (isManager) {
                if (beanList.size() == 0) {
                    //将添加按钮添加到最后一个显示到recycleView上
                    UserBean userBean = new UserBean("add_button", "邀请");
                    beanList.add(userBean);
                } else {
                    //将删除按钮添加到最后一个显示到recycleView上
                    UserBean userBean1 = new UserBean("delete", "删除");
                    beanList.add(userBean1);
                    //将添加按钮添加到最后一个显示到recycleView上
                    UserBean userBean = new UserBean("add_button", "邀请");
                    beanList.add(userBean);
                }

            } else {
                //将添加按钮添加到最后一个显示到recycleView上
                UserBean userBean = new UserBean("add_button", "邀请");
                beanList.add(userBean);
            }
            adapter.notifyDataSetChanged(beanList);
        }
    }

    /**
     * 监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Handles the all-members row and every grid cell. Each cell carries its UserBean as a
            // tag under xfz_listchild_item; the ids delete and add_button match the tiles added in
            // showDataToView, and any other id opens a chat with that member.
            if (view.getId() == R.id.rlfAllGroupMember) {
                ActivityStartUtils.startGroupMembersActivity(mActivity, groupInfo);
            } else if (view.getId() == R.id.llfMemberItem) {
                UserBean viewTag = (UserBean) view.getTag(R.id.xfz_listchild_item);
                if (viewTag != null) {
                    if (viewTag.getId().equals("delete")) {//删除
                        ActivityStartUtils.startDeleteMembersActivity(mActivity, groupInfo);
                    } else if (viewTag.getId().equals("add_button")) {//邀请
                        ActivityStartUtils.startUsersActivity(mActivity, 2, groupInfo);
                    } else {
                        ActivityStartUtils.startGroupChatActivity(mActivity,2,viewTag.getId(),viewTag.getUserName(),viewTag.getDeptName(),viewTag.getDutyName());
                    }
                }
            }
        }
    };

    /** Back from inviting (request 1200) or removing members: the group is asked for again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The id is read again from the intent because it is not kept in a field.
        getGroupInfoSendMessage(getIntent().getStringExtra(ActivityStartUtils.COM_CONTACT_GROUP));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This case carries the picture chosen through takePhoto, and only the first item's
            // compressed path is used.
            case 188://从相册或相机返回的拍照
                List<LocalMedia> localMedia = ImageUtils.getLocaMedia(data);
                if (localMedia != null) {
                    String path = localMedia.get(0).getCompressPath();
                    // The new image is shown at once, before the upload finishes; a failed upload
                    // calls showDataToView to put back the group's stored avatar.
                    Glide.with(this).load(path).into(ciVfHead);
                    //上传头像
                    Request.uploadFileToCrm4(this, "image", new File(path), 111, new AsyncUtils.AsyncCallback2() {
                        @Override
                        public void success(String url, int reqresultCode, String data) {
                            uploadAvator = data;
                            updateGroupInfo("uploadAvator");
                        }

                        @Override
                        public void fail(String url, int reqresultCode, int code, String msg) {
                            MyToast.showToast(mActivity, "头像上传失败");
                            showDataToView();
                        }
                        @Override
                        public void onProgress(String url, int cur, int max) {

                        }

                    });
                }
                break;
        }

    }

    /**
     * 更新信息
     */
    private void updateGroupInfo(String type) {
        // Nothing is sent until the group info has loaded, since the group id comes from it.
        if (groupInfo == null) return;
        JSONObject obj = new JSONObject();
        try {
            // Command 39 is put as a number, unlike the string commands used elsewhere, and each
            // type adds one field; an unknown type sends only cmd and groupId. Example: pinning
            // sends cmd 39, the groupId and top 1.
            obj.put("cmd", 39);
            obj.put("groupId", groupInfo.getGroupId());

            if (type.equals("uploadAvator")) {
                obj.put("avatar", uploadAvator);
            } else if (type.equals("uploadNotify")) {
                obj.put("notification", notifiCation);
            } else if (type.equals("totop")) {
                obj.put("top", mTop);
            } else if (type.equals("changeName")) {
                obj.put("name", newGroupName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(obj.toString(), this);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // The picker for one picture opens only after camera permission is granted; a refusal
        // shows a toast.
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            ImageUtils.selectPicture(mActivity, 1, new ArrayList<LocalMedia>());
                        } else {
                            MyToast.showToast(mActivity, "无法打开权限");
                        }
                    }
                });
    }

    /**
     * 群主解散群
     */
    private void disslutionGroup() {
        JSONObject jObject = new JSONObject();
        try {
            // Dissolving sends command 49 with only the group id, while exitGroup sends the same
            // command plus the current user's id.
            jObject.put("cmd", "49");
            jObject.put("groupId", groupInfo.getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jObject.toString(), this);
    }


    /**
     * 进行删除群成员并且退出群聊
     */
    private void exitGroup() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("cmd", "49");
            jObject.put("groupId", groupInfo.getGroupId());
            jObject.put("userId", currentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jObject.toString(), this);
    }

}
