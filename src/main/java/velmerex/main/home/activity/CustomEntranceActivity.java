/*
 * Lets the user mark home menu entries as hidden and save that choice. It reads two lists of menu
 * groups from the "bundle" extra. The adapter holds the full list, and the hide callback and the
 * reset button change its MenuData items in place by setting ifHide to "1" or "0". The visible
 * subset is shown first. Save flattens every menu into UploadHideMenu records for
 * SetMenuCommonCompl, which answers through the IBaseView callbacks, and a success response closes
 * the screen. The common-use button passes the full list on to MineUsedActivity.
 */
package velmerex.main.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.main.home.IView.IBaseView;
import velmerex.main.home.adapter.CustomeEntranceAdapter;
import velmerex.main.home.bean.BaseData;
import velmerex.main.home.bean.UploadHideMenu;
import velmerex.main.home.presenter.SetMenuCommonCompl;

public class CustomEntranceActivity extends AppCompatActivity implements IBaseView {
    private RecyclerView recyclerView; //RecyclerView父布局
    private RelativeLayout rl_close ;//关闭按钮
    private TextView tv_save; //保存按钮
    private RelativeLayout rl_cz;//重置按钮
    private RelativeLayout rl_cy; //常用按钮
    private List<NewHomeData> homeDataList; //数据源
    private List<NewHomeData> allVisibleData; //数据源，没有隐藏的菜单项
    private CustomeEntranceAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private SetMenuCommonCompl commonCompl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,0);
        setContentView(R.layout.activity_customer_entry);
        initView();
        initData();
    }

    //初始化控件
    private void initView() {
        // Both casts are unchecked; if the "bundle" extra is missing, getBundleExtra returns null
        // and this line throws.
        homeDataList = (List<NewHomeData>) getIntent().getBundleExtra("bundle").getSerializable("menus");
        allVisibleData = (List<NewHomeData>) getIntent().getBundleExtra("bundle").getSerializable("visibleMenus");
        rl_close = (RelativeLayout) findViewById(R.id.rl_entrance_close);
        tv_save = (TextView)findViewById(R.id.tv_save_entrance);
        rl_cz = (RelativeLayout)findViewById(R.id.rl_cz);
        rl_cy = (RelativeLayout)findViewById(R.id.rl_cy);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                List<UploadHideMenu> hideMenuList = new ArrayList<>(); //转成上传的实体类
                // An empty or missing list shows a toast and uploads nothing.
                if(homeDataList == null || homeDataList.size() == 0){
                    MyToast.showToast(CustomEntranceActivity.this,"数据为空，无法保存");
                }else{
                    // Every menu of every group is sent with its current ifHide flag, not only the
                    // hidden ones.
                    for(NewHomeData homeData:homeDataList){  //转化
                        List<MenuData> menuData = homeData.getMenus();
                        for(MenuData menu : menuData){
                            hideMenuList.add(new UploadHideMenu(menu.getIfHide(),menu.getMenuID()));
                        }
                    }
                    commonCompl.setMenuIfHide(hideMenuList);

                }


            }
        });
        rl_cy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到设置常用页面
                Intent intent = new Intent();
                // Passes the full list, including any hide flags changed on this screen but not
                // yet saved.
                intent.putExtra("menus", (Serializable) homeDataList);
                intent.setClass(CustomEntranceActivity.this,MineUsedActivity.class);
                startActivity(intent);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_custom_entry);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CustomeEntranceAdapter(this);
        // The adapter keeps the full list for reference, while initData gives it the visible
        // subset to display.
        mAdapter.setAllList(homeDataList);
        mAdapter.setmListener(new CustomeEntranceAdapter.HideListener() {
            @Override
            public void hideItem(MenuData item) { //将对应的item隐藏，ifhide改为1
                // Every menu whose ID matches in any group is marked hidden; the adapter is not
                // refreshed here.
                for(NewHomeData homeData:homeDataList){
                    List<MenuData> menuDatas = homeData.getMenus();
                    for(MenuData menu : menuDatas){
                        if(menu.getMenuID() == item.getMenuID()){
                            menu.setIfHide("1");
                        }
                    }
                }
            }
        });
        rl_cz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置恢复默认,也就是全部显示出来
                if(homeDataList == null || homeDataList.size() == 0){
                  return;
                }else {
                    for (NewHomeData homeData : homeDataList) {
                        List<MenuData> menuData = homeData.getMenus();
                        for (MenuData menu : menuData) {
                            menu.setIfHide("0");
                        }
                    }
                    // Refreshes with the full list rather than the visible subset, so entries
                    // hidden earlier show again.
                    mAdapter.notifyDataSetChanged(homeDataList);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    //初始化数据
    private void initData() {
        // The first display shows only the menus that were not hidden when the screen opened.
        mAdapter.notifyDataSetChanged(allVisibleData);
        // The save handler uses this presenter; it is created once per onCreate, after the
        // listeners are set.
        commonCompl = new SetMenuCommonCompl(this,this);
    }

    @Override
    public void showLoadingDialog() {
        // A new dialog is built on each call and can be cancelled by back or by touching outside
        // it.
        loadingDialog = new LoadingDialog.Builder(this).setMessage("保存中，请稍后").setCancelable(true).setCancelOutside(true).create();
        loadingDialog.show();
    }


    @Override
    public void hideDialog() {
        if(loadingDialog!=null)
            loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String object, int ret) {
        BaseData data = GsonUtil.parseJsonWithGson(object, BaseData.class);
        // On success the screen closes; on failure the edited flags stay in memory, so the user
        // can save again.
        if(data.isSuccess()) {
            finish();
        }else {
            MyToast.showToast(this,"自定义功能保存失败");
        }
    }

    @Override
    public void onFailre(String object) {
        // The failure text is shown to the user exactly as received.
        MyToast.showToast(this,object);
    }
}
