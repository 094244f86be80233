/*
 * Shows the members of a group passed in the intent as a checkable list and removes the checked
 * members over the websocket. onCreate runs initData before initView because the adapter is built
 * from the userList loaded there. Check changes from ContactUserBeanAdapter arrive in itemChecked,
 * which maintains chekeIds and the count on the delete button; pressing the button sends command
 * 55 with the group id and those ids, and the reply's msg is shown as a toast.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.tools.ActivityManager;
import repository.tools.CircleImageView;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.contact.ContactUserBeanAdapter;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class DeleteMemberActivity extends HttpBaseActivity implements WsUtil.OnMessageReciviedListener, ContactUserBeanAdapter.CheckItemListener {

    private Activity mActivity;
    private RecyclerView mRecyclerview;
    private ContactUserBeanAdapter adapter;
    private List<UserBean> userList;
    /**
     * Ids of checked members, kept without duplicates by itemChecked.
     */
    private List<String> chekeIds;
    private ImageView ivFback;
    private TextView mTitle;
    private GroupInfo groupInfo;
    private ImageView rightView;
    private TextView rightText;
    private GridLayoutManager manager;
    private RelativeLayout mDelete;
    private TextView mDeleteNumber;
    private CircleImageView iv_header1;
    private CircleImageView iv_header2;

    @Override
    public void initData() {
        chekeIds = new ArrayList<>();
        mActivity = this;
        groupInfo = getIntent().getParcelableExtra(ActivityStartUtils.COM_CONTACT_GROUP);
        // Without the group extra, userList stays null and the adapter is created with no members.
        if (groupInfo != null) {
            userList = groupInfo.getUsers();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_groupmember);
        initData();
        initView();
        // The layout workaround is applied only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    @Override
    public void initView() {
        ivFback = (ImageView) findViewById(R.id.action_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);//title
        rightView = (ImageView) findViewById(R.id.img_right);
        rightText = (TextView) findViewById(R.id.title_rightTv);
        rightView.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        iv_header1 = (CircleImageView) findViewById(R.id.iv_header1);
        iv_header2 = (CircleImageView) findViewById(R.id.iv_header2);
        // The title is changed only when the group has members; otherwise the layout's title
        // stays.
        if (groupInfo != null && groupInfo.getUsers().size() > 0) {
            mTitle.setText("删除群员");
        }
        mRecyclerview = (RecyclerView) findViewById(R.id.rvfGroup);
        ivFback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Besides finishing, the screen is dropped from the ActivityManager list.
                ActivityManager.getInstance().removeActivity(mActivity);
            }
        });
        // One column, so the grid lays members out as a single vertical list.
        manager = new GridLayoutManager(this, 1);
        adapter = new ContactUserBeanAdapter(mActivity, userList, 2, null);
        adapter.addCheckItemListener(this);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(adapter);
        mDelete = (RelativeLayout) findViewById(R.id.rl_deletemember);
        mDeleteNumber = (TextView) findViewById(R.id.tv_text_delete);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing delete with nothing checked only shows a toast.
                if (chekeIds.size() == 0) {
                    MyToast.showToast(mActivity, "请先选择要删除的成员");
                } else {
                    deleteChecked(chekeIds);
                }
            }
        });

        showDataToView();
    }

    private void deleteChecked(List<String> chekedList) {
        JSONObject jso = new JSONObject();
        try {
            jso.put("cmd", "55");
            jso.put("groupId", groupInfo.getGroupId());
            // The ids go out as a JSON array, e.g. ["u1","u3"]; the reply arrives in
            // onMessgaeReciever.
            jso.put("userIds", new JSONArray(chekedList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jso.toString(), this);
    }

    @Override
    public void onMessgaeReciever(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            MyToast.showToast(mActivity, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showDataToView() {
        if (groupInfo != null) {
            List<UserBean> userlist = groupInfo.getUsers();
            // The adapter is reloaded only when the group has at least one member.
            if (userlist.size() > 0) {
                adapter.notifyDataSetChanged(userlist);
            }
        }
    }

    @Override
    public void itemChecked(UserBean bean, int checked) {
        // A checked value of 1 adds the id, any other value removes it; with two members checked
        // the button reads "确定删除(2)".
        if (checked == 1) {   //选中
            if (!chekeIds.contains(bean.getId()))
                chekeIds.add(bean.getId());
        } else {
            if (chekeIds.contains(bean.getId()))
                chekeIds.remove(bean.getId());
        }
        mDeleteNumber.setText("确定删除" + "(" + chekeIds.size() + ")");
    }

}
