/*
 * Lets the user search by keyword and shows the matching contacts and groups as two headed
 * sections, each cut to its first five hits. The keyboard's search action sends the trimmed text
 * to SearchPresenterCompl, which reports back through the ISearchView callbacks: showDialog and
 * hideDialog around the request, then onSuccess or onFail. onSuccess stores the full result in
 * sBean and rebuilds mList, which the adapter draws. Tapping an entry opens a chat with it, while
 * a section's other action opens the full contact or group list for the same keyword, taken from
 * sBean.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.app.Dialog;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.tools.ClearEditText;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.SearchContactParentAdapter;
import velmerex.crm4.sfim.model.SearchBean;
import velmerex.crm4.sfim.model.SearchParentBean;
import velmerex.crm4.sfim.presenter.SearchPresenterCompl;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.view.ISearchView;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 搜索出的联系人和群
 */
public class SearchContactsFirstActivity extends HttpBaseActivity implements ISearchView, View.OnClickListener {
    private ImageView img_reback;
    private RecyclerView mRecyclerview;
    /**
     * Sections shown by the adapter: index 0 holds contacts (code 0) and index 1 holds groups
     * (code 1); it stays null until the first successful search.
     */
    private List<SearchParentBean> mList;
    private List<UserBean> selList;
    private ClearEditText mEditText;

    //片段表头适配器
    private SearchContactParentAdapter mAdapter;

    private Dialog dialog;
    /**
     * Last full search result; otherClick reads its complete lists from here, so onSuccess has to
     * set it before that action can work.
     */
    private SearchBean sBean;

    private Activity mActivity;
    private SearchPresenterCompl compl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_search_contacts_first);
        mActivity = this;
        initView();
        // initView wires the search field first, then initData creates the presenter that search()
        // calls, so it exists before the user can type a search.
        initData();
    }

    @Override
    protected void initData() {
        compl = new SearchPresenterCompl(this, this);
    }

    @Override
    protected void initView() {
        setWaitDailogHintText("搜索中...");
        img_reback = (ImageView) findViewById(R.id.img_reback);
        mRecyclerview = (RecyclerView) findViewById(R.id.rcfView);
        mEditText = (ClearEditText) findViewById(R.id.etf_search_contact);

        img_reback.setOnClickListener(this);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; a blank entry is swallowed without sending a
                // request, and other actions return false so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        search(key);
                    }
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        mAdapter = new SearchContactParentAdapter(this);

        //表头条目点击监听
        mAdapter.addItemClickListener(new SearchContactParentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int selPosition, int groupPosition) {
                // groupPosition indexes mList and out-of-range values are ignored; selPosition
                // indexes the at most five entries shown in that section.
                if (groupPosition < 0 || groupPosition >= mList.size()) {
                    return;
                }
                SearchParentBean mSearchParentBean = mList.get(groupPosition);
                UserBean bean = mSearchParentBean.getUserBeans().get(selPosition);
                // Code 0 is the contacts section, opened as a person chat with type 2; any other
                // code is the groups section, opened with type 1.
                if (mSearchParentBean.getCode() == 0) {
                    //跳转到人联系人聊天页面
                    ActivityStartUtils.startGroupChatActivity(mActivity, 2, bean.getId(), bean.getRealName(), bean.getDeptName(), bean.getDutyName());
                } else {
                    //跳转到群聊天页面
                    ActivityStartUtils.startGroupChatActivity(mActivity, 1, bean.getId(), bean.getRealName(), bean.getDeptName(), bean.getDutyName());
                }
            }

            @Override
            public void otherClick(int groupPosition) {
                if (groupPosition < 0 || groupPosition >= mList.size()) {
                    return;
                }
                SearchParentBean mSearchParentBean = mList.get(groupPosition);
                String key = mEditText.getText().toString().trim();
                //type=3跳转到联系人列表，type=4跳转到群列表
                if (mSearchParentBean.getCode() == 0) {
                    // Passes the whole user or group list from sBean, not just the five shown,
                    // together with the current text in the search field.
                    ActivityStartUtils.startSearchContactsActivity(mActivity, 3, null, key, sBean.getUserList());
                } else {
                    ActivityStartUtils.startSearchContactsActivity(mActivity, 4, null, key, sBean.getGroupList());
                }
            }
        });

        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * 开始搜索
     *
     * @param key
     */
    private void search(String key) {
        // The request body is a JSON object with a single keyword field; if put fails, the error
        // is only logged and the object is sent as it stands.
        JSONObject object = new JSONObject();
        try {
            object.put("keyword", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        compl.search(object.toString(), 1001);
    }

    @Override
    public void onSuccess(SearchBean bean) {
        sBean = bean;
        hideInputSoft(this);
        // Old sections are dropped so that each search result replaces the previous one instead of
        // adding to it.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            if (mList.size() > 0) {
                mList.clear();
            }
        }
        // A null result, or one with both lists empty, gives the adapter the empty list, hides the
        // list view and shows the empty-state message.
        if (null == bean || (bean.getGroupList().size() == 0 && bean.getUserList().size() == 0)) {
            mAdapter.notifyDataSetChanged(mList);
            mRecyclerview.setVisibility(View.GONE);
            mEmptyLayout.show("未匹配到相关数据", "");
        } else {
            mEmptyLayout.hide();
            mRecyclerview.setVisibility(View.VISIBLE);
            List<UserBean> users = new ArrayList<>();
            List<UserBean> group = new ArrayList<>();
            // Copies at most the first five of each list; for example 7 users and 2 groups give 5
            // contacts and 2 groups, and a section may end up empty while the other has entries.
            for (int i = 0; i < 5; i++) {
                if (i < bean.getGroupList().size()) {
                    group.add(bean.getGroupList().get(i));
                }
                if (i < bean.getUserList().size()) {
                    users.add(bean.getUserList().get(i));
                }
            }
            // The contacts section is added first so it lands at index 0, matching the code checks
            // in the click listener.
            SearchParentBean searchParentBean = new SearchParentBean();
            searchParentBean.setCode(0);
            searchParentBean.setName("联系人");
            searchParentBean.setUserBeans(users);
            mList.add(searchParentBean);

            SearchParentBean parentBean = new SearchParentBean();
            parentBean.setCode(1);
            parentBean.setName("群");
            parentBean.setUserBeans(group);
            mList.add(parentBean);
            mAdapter.notifyDataSetChanged(mList);
        }
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(this, msg);
        hideWaitDialog();
    }

    @Override
    public void showDialog() {
        showWaitDialog();
    }

    @Override
    public void hideDialog() {
        hideWaitDialog();
    }

    /**
     * Hides the soft keyboard using the window token of the decor view, so the results are not
     * covered after a search.
     */
    private void hideInputSoft(Activity act) {
        View v = act.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener; tapping it closes the screen.
        if (view.getId() == R.id.img_reback)//关闭
            finish();
    }

    private void refreshSelList(boolean flag, UserBean user) {
        if (selList == null)
            selList = new ArrayList<>();
        if (selList.size() == 0) {
            if (flag)
                selList.add(user);
        } else {
            if (flag) {
                selList.add(user);
            } else {
                int index = -1;
                for (int i = 0; i < selList.size(); i++) {
                    if (selList.get(i).getId().equals(user.getId())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0)
                    selList.remove(index);
            }
        }
    }
}
