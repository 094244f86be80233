/*
 * Lists a group's members in sections by role. The GroupInfo parcel from the launching intent is
 * sorted by initList into an owners-and-admins list and an ordinary-members list, and each list is
 * wrapped in a GroupMemberBean section. The title shows the total member count. The adapter is
 * given the same section list instance that initList fills.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.base.HttpBaseActivity;
import repository.tools.ActivityManager;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.group.GroupMemberAdapter;
import velmerex.crm4.sfim.model.GroupMemberBean;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class GroupMembersActivity extends HttpBaseActivity {

    private ImageView back;
    private TextView title, mRightText;
    private RecyclerView mRecyclerview;
    private LinearLayoutManager manager;
    private GroupMemberAdapter mAdapter;
    private GroupInfo groupInfo;
    private Activity mActivity;
    private ImageView ivRight;

    /**
     * Reused for each section as it is built, and each new one is added to groupMemberBeanList.
     */
    private GroupMemberBean bean = null;

    /**
     * Cleared and refilled in place rather than replaced, so it stays the instance that initView
     * hands to the adapter.
     */
    private List<GroupMemberBean> groupMemberBeanList = new ArrayList<>();
    private List<UserBean> beanList = new ArrayList<>();
    private List<UserBean> beanList2= new ArrayList<>();


    /**
     * activity数据初始化
     */
    @Override
    public void initData() {
        mActivity = this;
        groupInfo = getIntent().getParcelableExtra(ActivityStartUtils.COM_CONTACT_GROUP);
        initList();

        //设置标题
        if (groupInfo != null && groupInfo.getUsers().size() > 0) {
            title.setText("群聊成员（" + groupInfo.getUsers().size() + "）");
        }
    }

    /**
     * 初始化数据
     */
    private void initList() {
        // All three lists are emptied first so a repeated call does not duplicate members.
        groupMemberBeanList.clear();
        beanList.clear();
        beanList2.clear();
        //区分群聊成员身份
        if (groupInfo!=null){
            for (int i = 0; i < groupInfo.getUsers().size(); i++) {
                int indentity = groupInfo.getUsers().get(i).getIdentity();
                // Identity 0 and 1 go to the first section and 2 to the second; any other value is
                // left out. Example: one owner, one admin and three members give sections of 2 and
                // 3.
                switch (indentity){
                    case 0://群主
                    case 1://群管理员
                        beanList.add(groupInfo.getUsers().get(i));
                        break;
                    case 2://群员
                        beanList2.add(groupInfo.getUsers().get(i));
                        break;
                }
            }
        }

        // Empty sections are skipped, so the list holds zero, one or two entries, tagged 1 and 2.
        if (beanList.size() > 0) {
            //添加标题和文字到GroupMemberBean
            bean = new GroupMemberBean();
            bean.indentity=1;
            bean.userBeanList=beanList;
            groupMemberBeanList.add(bean);
        }
        if (beanList2.size() > 0) {
            //添加标题和文字到GroupMemberBean
            bean = new GroupMemberBean();
            bean.indentity=2;
            bean.userBeanList=beanList2;
            groupMemberBeanList.add(bean);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // initView runs first because initData writes into the title view it looks up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title_name);
        mRightText = (TextView) findViewById(R.id.title_rightTv);
        ivRight = (ImageView) findViewById(R.id.img_right);
        back = (ImageView) findViewById(R.id.action_bar_back);

        // The right-side title controls are hidden on this screen.
        ivRight.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityManager.getInstance().removeActivity(mActivity);
            }
        });

        mRecyclerview = (RecyclerView) findViewById(R.id.rv_member_group);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mAdapter = new GroupMemberAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged(groupMemberBeanList);
    }
}
