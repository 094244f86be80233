/*
 * Lists organisation groups for the user to pick one to invite people into, with a keyword search
 * and a panel of organisation type names. initData sends requests through OrgnazationCompl, and
 * the replies come back to onSuccess, which tells them apart by request code. Code 10004 fills the
 * group list, and code 10010 fills the type names. Tapping a group opens a dialog where the user
 * picks the inner or third-party option. That pick requests a signature, and the 10005 reply
 * starts AddMembersActivity. clickName is state shared across this flow: it is written on the
 * click and read when the 10005 reply arrives.
 */
package velmerex.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.adapter.OrgTypeAdapter;
import velmerex.register.adapter.UserInvitationAdapter;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.BaseBean;
import velmerex.register.bean.OrgList;
import velmerex.register.presenter.OrgnazationCompl;

/**
 * 选择邀请的组织 默认显示全部组织名称
 */

public class UserInvitationActivity extends AppCompatActivity implements IBaseView {
    private ImageButton iv_close;//退出
    private LoadingDialog mLoadingDialog;
    private EditText clearEditText;//搜索
    private TextView tv_cancle;//取消
    private ImageView iv_search;
    private RelativeLayout mSearchRelativeLayout, rl_down;
    private RelativeLayout topLayout;
    private LinearLayout ll_type;//选择组织分类弹出布局
    private ImageView iv_arrown;
    private RecyclerView orgList, rc_typeList;
    /**
     * Mirrors whether ll_type is visible; each place that shows or hides the panel also sets this
     * flag and the arrow icon.
     */
    private boolean isShow = false;//是否显示类别选择
    private OrgnazationCompl compl;
    private UserInvitationAdapter mAdapter;
    private OrgTypeAdapter typeAdapter;
    private Dialog mDialog;
    private int userType;
    private List<OrgList.Group> allGroupList = new ArrayList<>();//所有组织数据
    private List<OrgList.Group> branchGroupList = new ArrayList<>();//分公司数据
    private List<OrgList.Group> generalList = new ArrayList<>();//总部数据
    private List<OrgList.Group> disrictList = new ArrayList<>();//门店数据
    private List<OrgList.Group> storeList = new ArrayList<>();
    /**
     * Set on every group click and read when the 10005 reply arrives, so the name sent on is the
     * one from the most recent click.
     */
    private String clickName;
    private TextView mtvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_userinvitation);
        initView();
        initData();
    }

    private void initData() {
        // compl is created only after initView has set up the listeners; they call it only on user
        // actions, which come after onCreate has finished.
        compl = new OrgnazationCompl(this, this);
        compl.getUserType();
        compl.getOrgnazationList("");
    }

    /**
     * Shared with typeAdapter; the 10010 reply appends names to it.
     */
    private List<String> titleList = new ArrayList<>();

    private void initView() {
        iv_close = (ImageButton) findViewById(R.id.iv_back);
        clearEditText = (EditText) findViewById(R.id.edit_invitation);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        iv_search = (ImageView) findViewById(R.id.iv_register_search);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("选择邀请的组织");
        mSearchRelativeLayout = (RelativeLayout) findViewById(R.id.rl_search);
        topLayout = (RelativeLayout) findViewById(R.id.ll_tablayout);
        ll_type = (LinearLayout) findViewById(R.id.ll_type_list);
        rc_typeList = (RecyclerView) findViewById(R.id.rc_type_list);
        rl_down = (RelativeLayout) findViewById(R.id.rl_arrow_down);
        iv_arrown = (ImageView) findViewById(R.id.iv_arrow_down);
        orgList = (RecyclerView) findViewById(R.id.rv_userinvitation);
        rc_typeList = (RecyclerView) findViewById(R.id.rc_type_list);
        mtvTitle = (TextView) findViewById(R.id.tv_type_title);
        initRecyView();
        initListener();
    }

    private void initRecyView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orgList.setLayoutManager(manager);
        // The adapter holds allGroupList itself, so clearing or appending to that list changes the
        // rows once the adapter is notified.
        mAdapter = new UserInvitationAdapter(this, allGroupList);
        orgList.setAdapter(mAdapter);
        mAdapter.addItemClickListener(new UserInvitationAdapter.onItemClickListener() {
            @Override
            public void startNewActivity(String id, int type, String name) {
            clickName = name;
                // the dialog is bound to the clicked group, so build it for each click
                mDialog = initDialog(id, type);
                mDialog.show();
            }
        });
        // Type names are laid out three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rc_typeList.setLayoutManager(layoutManager);
        typeAdapter = new OrgTypeAdapter(this, titleList);
        typeAdapter.addItemClickListener(new OrgTypeAdapter.TypeItemClickListener() {
            @Override
            public void typeClick(String title) {
                mtvTitle.setText(title);
                // Clears isShow and restores the down arrow while hiding the panel, so the next
                // arrow tap opens it again.
                isShow = false;
                iv_arrown.setImageResource(R.drawable.arrow_down_white);
                ll_type.setVisibility(View.GONE);
            }
        });
        rc_typeList.setAdapter(typeAdapter);

    }

    private void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar and the top bar swap places: cancel shows the top bar, and the
                // search icon shows the search bar.
                mSearchRelativeLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchRelativeLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
            }
        });
        rl_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the panel, so taps alternate between open with the up arrow and
                // closed with the down arrow.
                if (isShow) {
                    iv_arrown.setImageResource(R.drawable.arrow_down_white);
                    ll_type.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    iv_arrown.setImageResource(R.drawable.arrow_up_white);
                    ll_type.setVisibility(View.VISIBLE);
                    isShow = true;
                }
            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so it gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = clearEditText.getText().toString().trim();
                    // The list is cleared before the query so that the reply's groups replace the
                    // old ones; a blank query clears the list but sends no request.
                    allGroupList.clear();
                    if (!TextUtils.isEmpty(name)) {
                        compl.getOrgnazationList(name);
                        // The field is emptied once the query has been sent, so the next search
                        // starts from blank input.
                        clearEditText.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSuccess(String jsonString, int requestCode) {
        // The 10004 branch fills the list with the groups of the reply (OrgList).
        if (requestCode == 10004) {
            OrgList orgs = GsonUtil.parseJsonWithGson(jsonString, OrgList.class);
            if (orgs != null && orgs.getData() != null) {
                allGroupList.addAll(orgs.getData());
            }

            // Sorting reads grpType, not the label: 0 goes to generalList, 1 to branchGroupList, 2
            // to disrictList, 3 to storeList, and any other type is kept only in allGroupList.
            for (OrgList.Group group : allGroupList) {
                if (group.getGrpType() == 0) {//总部
                    generalList.add(group);
                } else if (group.getGrpType() == 1) {//分公司
                    branchGroupList.add(group);
                } else if (group.getGrpType() == 2) {//门店
                    disrictList.add(group);
                } else if (group.getGrpType() == 3) {//经销商
                    storeList.add(group);
                }
            }
            // The adapter is notified with the whole list, including groups whose type matched
            // none of the four buckets.
            mAdapter.notifyDataSetChanged(allGroupList);
        } else if (requestCode == 10010) {
            // The 10010 branch adds the names of the organisation types the reply lists under grp_type.
            try {
                // Expects data.grp_type to be an array of objects that each have a name. A
                // JSONException stops reading at that point, keeping the names already added, and
                // the adapter is still notified.
                JSONArray types = new JSONObject(jsonString).getJSONObject("data").getJSONArray("grp_type");
                for (int a = 0; a < types.length(); a++) {
                    titleList.add(types.getJSONObject(a).getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            typeAdapter.notifyDataSetChanged(titleList);
        } else if (requestCode == 10005) {
            BaseBean responseBean = GsonUtil.parseJsonWithGson(jsonString, BaseBean.class);
            // The 10005 branch opens AddMembersActivity with the signature of the reply and the
            // group name from the last item click.
            Intent intent = new Intent(this, AddMembersActivity.class);
            intent.putExtra("groupName", clickName);
            // The data field of the reply is passed on under the key signurate, next to the
            // clicked group's name.
            intent.putExtra("signurate", responseBean.getData());
            startActivity(intent);
        }
    }

    @Override
    public void onFail(String message, int requestCode) {
        // A failed request brings no groups, types or signature: nothing is filled and
        // AddMembersActivity does not open.
    }

    @Override
    public void showDialog() {
        mLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Builds a dialog tied to the clicked group's id and type, with a close icon and two options.
     * Each option dismisses the dialog and requests a signature for that group with its own user
     * type.
     */
    private Dialog initDialog(final String id, final int type) {
        // The layout is inflated without a parent, because the dialog becomes its container
        // through setContentView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_chooseperson, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(inflate);
        // A cancelable dialog can also be closed with the back key, besides the close icon.
        dialog.setCancelable(true);
        ((ImageView) inflate.findViewById(R.id.iv_close_choose_person)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((RelativeLayout) inflate.findViewById(R.id.rl_inner)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The inner option uses user type 1, and the third-party option below uses 3; the
                // userType field keeps the last choice.
                userType = 1;
                compl.getSignNature(id, type, userType);
            }
        });
        ((RelativeLayout) inflate.findViewById(R.id.rl_third_party)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = 3;
                dialog.dismiss();
                compl.getSignNature(id, type, userType);
            }
        });
        return dialog;
    }
}
