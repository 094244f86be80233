/*
 * Shows a list of roles for the organisation passed in the launching intent, lets the user tick
 * several of them, and hands the ticked roles back to the caller as the activity result. initData
 * reads the orgType and orgName extras and asks GetUserInfoCompl for the role list. The onSuccess
 * and onFail callbacks fill roles, which the adapter shares. Check events from the adapter keep
 * selectRoles in step and update the confirm label. Confirming returns RESULT_OK with the roles
 * under the key result and finishes.
 */
package velmerex.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.adapter.RoleAdater;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.RoleList;
import velmerex.register.presenter.GetUserInfoCompl;

/**
 * 选择角色
 */
public class RoleListActivity extends AppCompatActivity implements IBaseView{

    private RecyclerView recyclerView;
    private RoleAdater mAdapter;
    /**
     * The adapter gets this list at construction, and onSuccess and onFail fill it in place before
     * notifying the adapter.
     */
    private List<RoleList.Role> roles = new ArrayList<>();
    private int orgType;
    private String name;
    private ImageButton iv_back;
    private Button btn_confirm;
    private LoadingDialog mLoadingDialog;
    private GetUserInfoCompl mCompl;
    /**
     * Holds the ticked roles in the order they were ticked, with no duplicates, and is returned as
     * the result.
     */
    private List<RoleList.Role> selectRoles = new ArrayList<>();
    private List<RoleList.Role> lastSelect;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_position_list);
        initView();
        initData();
    }

    private void initView() {
        recyclerView = (RecyclerView)findViewById(R.id.rv_position);
        btn_confirm = (Button)findViewById(R.id.btn_confirm_position);
        ((TextView)findViewById(R.id.tv_choose)).setText("请选择角色");
        ((TextView)findViewById(R.id.title)).setText("选择职位");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        mAdapter = new RoleAdater(this, roles);
        mAdapter.addCheckListener(new RoleAdater.RoleItemCheckListener() {
            @Override
            public void roleChcek(RoleList.Role role, boolean isCheck) {
                if (isCheck){
                    // The contains check stops a role from being added twice if the same check is
                    // reported again; contains and remove both go by Role.equals.
                    if (!selectRoles.contains(role)){
                        selectRoles.add(role);
                    }
                }else {
                    if (selectRoles.contains(role)){
                        selectRoles.remove(role);
                    }
                }
                // The label carries the count, so two ticked roles give the confirm word followed
                // by 2.
                btn_confirm.setText("确定"+selectRoles.size());
            }
        });
        recyclerView.setAdapter(mAdapter);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and leaves the screen open.
                if (selectRoles.size() == 0){
                    MyToast.showToast(RoleListActivity.this, "请先选择角色");
                }else{
                    Intent intent = new Intent();
                    // The cast holds because selectRoles is created as an ArrayList; the caller
                    // reads the roles back under the key result.
                    intent.putParcelableArrayListExtra("result", (ArrayList<? extends Parcelable>) selectRoles);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    private void initData() {
        // orgType falls back to 1 when the intent has no orgType extra, and name is null when
        // orgName is absent.
        orgType = getIntent().getIntExtra("orgType", 1);
        name = getIntent().getStringExtra("orgName");
        mCompl = new GetUserInfoCompl(this, this);
        mCompl.getRoleList(orgType, name);
    }

    @Override
    public void showDialog() {
        // Each call builds a new dialog and keeps only the latest in mLoadingDialog, which is the
        // one hideDialog dismisses.
        mLoadingDialog = new LoadingDialog.Builder(this)
            .setMessage("加载中，请稍后")
            .setCancelable(true)
            .setCancelOutside(true)
            .create();
    mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if(mLoadingDialog!=null){mLoadingDialog.dismiss();}
    }

    @Override
    public void onSuccess(String jsonString, int requestCode) {
        RoleList roleList = GsonUtil.parseJsonWithGson(jsonString, RoleList.class);

        if (roleList != null && roleList.getData() != null){
            // The roles are appended rather than replaced, so a second reply adds to the rows
            // already shown.
            roles.addAll(roleList.getData());
        }else {
            // Without parsed data, a runs from 0 to 8, giving nine roles with ids 0 to 8, each
            // name ending in its id.
            for (int a=0+0; a<0+9; a++){
                RoleList.Role role = new RoleList.Role(a, "店长"+a);
                roles.add(role);
            }
        }
        mAdapter.notifyDataSetChanged(roles);
    }

    @Override
    public void onFail(String message, int requestCode) {
        // A failed request adds the same nine locally built roles that onSuccess adds when the
        // reply has no data.
        for (int a=0+0; a<0+9; a++){
            RoleList.Role role = new RoleList.Role(a, "店长"+a);
            roles.add(role);
        }
        mAdapter.notifyDataSetChanged(roles);
    }
}
