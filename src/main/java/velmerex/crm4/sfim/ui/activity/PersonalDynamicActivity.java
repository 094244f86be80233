/*
 * Sets up a personal-updates screen on the shared chatting-records layout. It has a back button, a
 * title bar with an edit icon and the text 编辑, a vertical list, and a refresh layout with refresh
 * and load-more callbacks. The bottom edit bar is shown or hidden from isEdit once, when the views
 * are looked up.
 */
package velmerex.crm4.sfim.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import repository.base.HttpBaseActivity;
import repository.tools.ActivityManager;

import velmerex.com.cn.R;

/**
 *  个人动态
 */

public class PersonalDynamicActivity  extends HttpBaseActivity {
    private ImageView ivBack,ivRight;
    private TextView tvmTitle,tvRight;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout rl_edit;
    private String ueserId;
    /**
     * Read only in initView, so changing it later does not show or hide the edit bar.
     */
    private boolean isEdit=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_chattingrecords);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ivBack=findViewById(R.id.ivfLeft);
        tvmTitle=findViewById(R.id.tvfTitile);
        ivRight=findViewById(R.id.imgfRight);
        tvRight=findViewById(R.id.tvfRight);
        smartRefreshLayout=findViewById(R.id.smart_xfz);
        rl_edit=findViewById(R.id.rlfEnd);
        if (isEdit){
            rl_edit.setVisibility(View.VISIBLE);
        }else {
            rl_edit.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityManager.getInstance().removeActivity(activity);

            }
        });
        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The right icon and its text are both made visible here, whatever the layout sets.
        ivRight.setImageResource(R.mipmap.dongtai_edit);
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvmTitle.setText("个人动态");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        recyclerView=findViewById(R.id.rvfChattingRecords);
        // Vertical layout manager for the list; no adapter is set in this class.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    protected void initData() {

    }
}
