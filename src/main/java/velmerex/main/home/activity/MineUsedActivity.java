/*
 * Edits which menu entries are marked as commonly used through their ifComUsed flag. The full list
 * of groups arrives in the "menus" extra, and entries flagged "1" are collected into dataList.
 * That list feeds a four-column grid at the top, while a vertical list below shows all groups.
 * Adding from the lower adapter appends to dataList without duplicates, and deleting from the grid
 * removes the entry and sets its flag to "0". Save sends every menu's flag to SetMenuCommonCompl,
 * which answers through IBaseView, and success closes the screen.
 */
package velmerex.main.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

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
import velmerex.main.home.adapter.MineUsedAdapter;
import velmerex.main.home.adapter.MineUsedHeaderAdapter;
import velmerex.main.home.adapter.RvItemDecoration;
import velmerex.main.home.bean.BaseData;
import velmerex.main.home.bean.UploadCommonMenu;
import velmerex.main.home.presenter.SetMenuCommonCompl;

public class MineUsedActivity extends AppCompatActivity implements IBaseView {
    private RecyclerView headerRecycler;//头部功能列表
    private MineUsedHeaderAdapter mAdapter; //头部adapter
    private RecyclerView rv_used; //recycler父布局
    private List<NewHomeData> homeDataList; //数据源
    private MineUsedAdapter mUsedAdapter;
    private List<MenuData> dataList; // 保存常用的功能
    private TextView tv_cancle;//取消按钮
    private TextView tv_save;//保存按钮
    private LoadingDialog loadingDialog;
    private SetMenuCommonCompl menuCommonCompl;
    private List<UploadCommonMenu> menus;
    private RelativeLayout rl_no_item; //选项为空时的布局

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_my_common_used);
        initView();
        initData();
    }

    //初始化控件
    private void initView() {
        // Read straight from the intent, not from a nested bundle, and may be null if the extra is
        // missing.
        homeDataList = (List<NewHomeData>) getIntent().getSerializableExtra("menus");
        dataList = new ArrayList<>();
        dataList.clear(); //统计已经添加的功能
        if (homeDataList != null && homeDataList.size() != 0) {
            for (NewHomeData homeData : homeDataList) {
                List<MenuData> menuDatas = homeData.getMenus();
                for (MenuData menu : menuDatas) {
                    // equals is called on the flag itself, so a menu with a null ifComUsed makes
                    // this throw.
                    if (menu.getIfComUsed().equals("1")) {
                        dataList.add(menu);
                    }
                }
            }
        }
        tv_cancle = (TextView) findViewById(R.id.tv_myused_cancle);
        tv_save = (TextView) findViewById(R.id.tv_myused_save);
        rl_no_item = (RelativeLayout) findViewById(R.id.rl_no_item);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消按钮，关闭页面
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存按钮
                if (dataList.size() == 0) {
                    MyToast.showToast(MineUsedActivity.this, "请先选择常用功能");
                } else {
                    menus = new ArrayList<>();
                    for (NewHomeData homeData : homeDataList) {
                        List<MenuData> menuDatas = homeData.getMenus();
                        for (MenuData menu : menuDatas) {
                            // Each menu's ifComUsed flag is read from homeDataList; membership in
                            // dataList is not sent directly, and the add callbacks below change
                            // only dataList.
                            menus.add(new UploadCommonMenu(menu.getIfComUsed(), menu.getMenuID()));
                        }
                    }
                    menuCommonCompl.setMenuComonUsed(menus);
                }

            }
        });
        headerRecycler = (RecyclerView) findViewById(R.id.rv_common_used_header);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        headerRecycler.setLayoutManager(manager);
        mAdapter = new MineUsedHeaderAdapter(this);
        headerRecycler.setAdapter(mAdapter);
       /*判断要显示的数据是否为空*/
        if (dataList.size() == 0) {
            headerRecycler.setVisibility(View.GONE);
            rl_no_item.setVisibility(View.VISIBLE);
        } else {
            headerRecycler.setVisibility(View.VISIBLE);
            rl_no_item.setVisibility(View.GONE);
        }
        /*移除某项item监听事件*/
        mAdapter.setdeleteListener(new MineUsedHeaderAdapter.DeleteListener() {
            @Override
            public void deleteItem(MenuData item) {//移除该项item
                // remove and contains rely on MenuData equality, so the item passed in must equal
                // an entry in these lists.
                dataList.remove(item);
                for (NewHomeData homeData : homeDataList) {
                    List<MenuData> menuDatas = homeData.getMenus();
                    // The flag is cleared once if any group contains the item; groups that do not
                    // contain it are skipped.
                    if (menuDatas.contains(item)) {
                        item.setIfComUsed("0");
                    }
                }
                if (dataList.size() == 0) {
                    headerRecycler.setVisibility(View.GONE);
                    rl_no_item.setVisibility(View.VISIBLE);
                } else {
                    headerRecycler.setVisibility(View.VISIBLE);
                    rl_no_item.setVisibility(View.GONE);
                }
                //更新上下两个列表的数据,iscommonused 改为0
                mAdapter.notifyDataSetChanged(dataList);
                // Both adapters are refreshed so the lower list also shows the cleared flag.
                mUsedAdapter.notifyDataSetChanged(homeDataList);
            }
        });
        if (dataList.size() == 0) {
            headerRecycler.setVisibility(View.GONE);
            rl_no_item.setVisibility(View.VISIBLE);
        } else {
            headerRecycler.setVisibility(View.VISIBLE);
            rl_no_item.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged(dataList);
        rv_used = (RecyclerView) findViewById(R.id.rv_common_used);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        rv_used.setLayoutManager(manager1);
        rv_used.addItemDecoration(new RvItemDecoration(this, 32));
        mUsedAdapter = new MineUsedAdapter(this);
        /*colum填充item*/
        mUsedAdapter.setAddColumListener(new MineUsedAdapter.AddColumnListener() {
            //一列item被添加到常用功能列表中
            @Override
            public void addAll(List<MenuData> menuTop) {
                for (MenuData menu : menuTop) {
                    // Skips entries already present; for example, adding a column [A, B] when A is
                    // already listed appends only B.
                    if (!dataList.contains(menu)) { //不可重复添加
                        dataList.add(menu);
                    }
                }
                // The grid is shown even if menuTop was empty and dataList is still empty.
                headerRecycler.setVisibility(View.VISIBLE);
                rl_no_item.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(dataList);
            }

            // 一项item被添加到常用功能列表中
            @Override
            public void add(MenuData item) {
                // A duplicate leaves dataList unchanged and shows a toast, but the grid is still
                // refreshed.
                if(!dataList.contains(item)){
                    dataList.add(item);
                }else{
                    MyToast.showToast(MineUsedActivity.this,"已添加，不可重复添加");
                }
                headerRecycler.setVisibility(View.VISIBLE);
                rl_no_item.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(dataList);
            }
        });
        rv_used.setAdapter(mUsedAdapter);
    }

    private void initData() {
        // The lower list is filled only when menus arrived; otherwise it stays empty.
        if (homeDataList != null && homeDataList.size() != 0) {
            mUsedAdapter.notifyDataSetChanged(homeDataList);
        }
        // Created after initView, before any save click can reach setMenuComonUsed.
        menuCommonCompl = new SetMenuCommonCompl(this, this);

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
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String object, int ret) {
        BaseData data = GsonUtil.parseJsonWithGson(object, BaseData.class);
        if (data.isSuccess()) {
            // The screen closes first, and the success toast is then shown using this activity as
            // its context.
            finish();
            MyToast.showToast(this, "保存常用功能成功");
        } else {
            MyToast.showToast(this, "保存常用功能失败");
        }
    }

    @Override
    public void onFailre(String object) {
        // The failure text is shown to the user exactly as received.
        MyToast.showToast(this, object);
    }
}
