/*
 * Lets the user pick a department from a tree loaded for the group id in the launching intent, and
 * returns the pick as the activity result. onCreate builds the views first, so the adapter exists
 * before initData starts the request. onSuccess then appends the parsed top-level departments to
 * childList. Each item tap from the adapter replaces the chosen id and name, rewrites the
 * hierarchy text, rebuilds the breadcrumb row and shows the tapped item's children if it has any.
 * Confirm returns groupName and groupId only after a department has been tapped.
 */
package velmerex.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.adapter.DepartAdapter;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.DepartBean;
import velmerex.register.presenter.GetUserInfoCompl;

public class DepartListActivity extends AppCompatActivity implements IBaseView {
    private String TAG = DepartListActivity.class.getSimpleName();
    private ImageButton iv_close;
    private TextView tv_hierarchy;
    private RecyclerView recyclerView;
    private Button btn_confirm;

    private List<DepartBean.ChildrenBean> childList = new ArrayList<>();
    private GetUserInfoCompl compl;
    private DepartAdapter mAdapter;
    private StringBuffer stringBuffer;//层级
    /**
     * Starts as the group id from the intent and is overwritten by each department tap, so confirm
     * returns the id of the last tapped department.
     */
    private String groupId;
    /**
     * Stays null until the first department tap; confirm uses this to tell whether anything was
     * picked.
     */
    private String groupName;
    private LinearLayout rl_depart;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);//修改状态栏为全透明
        setContentView(R.layout.activity_department);
        initView();
        initData();
    }

    private void initData() {
        groupId = getIntent().getStringExtra("groupId");
        compl = new GetUserInfoCompl(this,this);
        compl.getTreeList(groupId);
    }


    private void initView() {
        iv_close = findViewById(R.id.iv_back);
        tv_hierarchy = findViewById(R.id.tv_hierarchy);
        recyclerView = findViewById(R.id.rv_department);
        btn_confirm = findViewById(R.id.btn_confirm_depart);
        rl_depart = findViewById(R.id.rl_btn_depart);
        TextView tv_title = findViewById(R.id.title);
        tv_title.setText("选择部门");
        // Draws the breadcrumb with only the home label, before any data or selection exists.
        initButton(0,null);

        //recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new DepartAdapter(DepartListActivity.this,childList);
        mAdapter.setDepartItemListener(new DepartAdapter.DepartItemListener() {
            @Override
            public void departItemListener(int size,String departId,String departName,List<DepartBean.ChildrenBean> paths,List<DepartBean.ChildrenBean> childList) {
                // The childList parameter here holds the tapped item's children and hides the
                // field of the same name.
                groupId = departId;
                groupName = departName;
                setHiText(paths);
                initButton(size,paths);
                // A department with no children leaves the current list on screen, so a leaf can
                // be picked without emptying the view.
                if (childList.size() != 0)
                    mAdapter.notifyDataSetChanged(childList);
            }
        });

        recyclerView.setAdapter(mAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks groupName rather than groupId, because groupId is already set from the
                // intent before any tap.
                if (groupName != null) {
                    Intent intent = new Intent();
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupId", groupId);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    MyToast.showToast(DepartListActivity.this,"请先选择部门");
                }
            }
        });

    }




    private void setHiText(List<DepartBean.ChildrenBean> paths) {
        // Rebuilt from scratch on each tap. For a path of two departments named A and B, the text
        // becomes the fixed prefix followed by /A/B.
        stringBuffer = new StringBuffer();
        stringBuffer.append("部门");
        for (DepartBean.ChildrenBean departBean: paths){
            stringBuffer.append("/" + departBean.getDeptName());
        }
        tv_hierarchy.setText(stringBuffer);
    }

    private void initButton(int size, List<DepartBean.ChildrenBean> paths) {
        // Cleared first so repeated taps do not stack breadcrumb labels. The home label is added
        // again before the size check.
        rl_depart.removeAllViews();
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 25, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#1198FB"));
        textView.setText("首页");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the adapter's count and selectChilds fields and shows the top-level list
                // in the childList field again.
                mAdapter.count = 0;
                mAdapter.selectChilds.clear();
                mAdapter.notifyDataSetChanged(childList);
            }
        });
        rl_depart.addView(textView);

        // With size 0 only the home label is shown. In that case paths may be null, as in the call
        // from initView.
        if (size == 0)return;
        for (int i=0; i< paths.size(); i++){
            TextView textView1 = new TextView(this);
            // Adds one label per path level, in path order, each prefixed with > and given its
            // index in paths as its view id.
            textView1.setId(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,25,0,0);

            textView1.setLayoutParams(params);
            textView1.setTextSize(12);
            textView1.setTextColor(Color.parseColor("#1198FB"));
            textView1.setText(">"+paths.get(i).getDeptName());
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            rl_depart.addView(textView1);
        }


    }

    @Override
    public void showDialog() {
        // A new dialog is built on each call, and the field keeps only the latest one, which
        // hideDialog dismisses.
        mLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String response, int flag) {
        // flag is not inspected, so any successful response is parsed as a department tree.
        DepartBean departBean = GsonUtil.parseJsonWithGson(response, DepartBean.class);
        if (departBean != null && departBean.getData().size() != 0){
            List<DepartBean.ChildrenBean> list = departBean.getData();
            // Appended rather than replaced, so the field holds the top-level departments that the
            // home label shows again.
            childList.addAll(list);
        }
        mAdapter.notifyDataSetChanged(childList);
    }

    @Override
    public void onFail(String message, int flag) {
        // A failed load is only logged, and the list stays as it was.
        Log.e(TAG,message);
    }
}
