/*
 * Lets the user pick one program from grouped menus and returns it to the caller. The groups from
 * the "data_list" extra are copied into allList and fliterList. search rebuilds fliterList from
 * allList, keeping only matching items, and onClear restores it. Both lists share the same
 * MenuData objects, so a checked flag survives filtering. Saving returns the checked item together
 * with the row position received in "data_position". The class also implements IBaseView callbacks
 * for a loading dialog and a save response.
 */
package velmerex.main.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.widget.quick_access.adapter.SelectProgarmAdapter;
import velmerex.main.home.IView.IBaseView;
import velmerex.main.home.bean.BaseData;

public class SelectProgramActivity extends AppCompatActivity implements IBaseView,NjSearchView.OnSearchListener {


    private SelectProgarmAdapter mAdapter;
    private ImageButton ivfBack;
    private TextView tvfTitle;
    private TextView tv_save;
    private NjSearchView viewSearch;
    private RecyclerView rvfQuickSelect;
    private LoadingDialog loadingDialog;

    private List<NewHomeData> allList;
    private List<NewHomeData> fliterList;
    /**
     * -1 when the extra is absent; it is sent back unchanged.
     */
    private int fposition;//要保存的快捷方式的位置


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.statusBarColor(this,0);

        setContentView(R.layout.activity_crm4_select_program);
        initView();
    }

    @Override
    public void showLoadingDialog() {
        // Builds a new dialog on each call; back press and outside touches can cancel it.
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("保存中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true).create();
        loadingDialog.show();
    }



    private void initView() {
        fposition = getIntent().getIntExtra("data_position", -1);
        // The list extra must be present, because initData calls addAll on it.
        initData((List<NewHomeData>) getIntent().getSerializableExtra("data_list"));


        ivfBack = (ImageButton) findViewById(R.id.iv_back);
        tvfTitle = (TextView) findViewById(R.id.title);
        viewSearch = (NjSearchView) findViewById(R.id.viewSearch);
        rvfQuickSelect = (RecyclerView) findViewById(R.id.rv_quick_select);
        tv_save = (TextView) findViewById(R.id.tv_confirm_save);


        tvfTitle.setText("选择程序");

        viewSearch.setEdtextBackgroudResource(R.drawable.bg_fast_round_gray_15);
        viewSearch.setHint("搜索程序名称");
        viewSearch.setListener(this);

        //设置RecycleView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvfQuickSelect.setLayoutManager(manager);

        mAdapter = new SelectProgarmAdapter(this);
        // Toggles the tapped item and unchecks every other item in every group, shown or hidden,
        // so at most one item stays checked.
        mAdapter.setUpdateListener(new SelectProgarmAdapter.UpdateListener() {
            @Override
            public void updateList(MenuData singleData) {

                for (NewHomeData fBean:allList) {
                    for (MenuData menuSub:fBean.getMenus()) {
                        // For the matching item, the tapped object's flag flips, so tapping the
                        // checked item again leaves nothing checked.
                        if(singleData.getMenuID()==menuSub.getMenuID()){
                            if(singleData.getIfChecked()==1){
                                singleData.setIfChecked(0);
                            }else {
                                singleData.setIfChecked(1);
                            }
                        }else {
                            menuSub.setIfChecked(0);
                        }
                    }

                    // Refreshes with fliterList because that is the list on screen.
                    mAdapter.notifyDataSetChanged(fliterList);
                }
            }
        });

        rvfQuickSelect.setAdapter(mAdapter);

        ivfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fliterList == null || fliterList.size() == 0) {
                    MyToast.showToast(SelectProgramActivity.this, "数据为空，无法保存");
                    return;
                }

                MenuData sequenceMenu = null;
                for (NewHomeData fBean:fliterList) {
                    for (MenuData menuData:fBean.getMenus()) {
                        if(menuData.getIfChecked()==1){
                            sequenceMenu =menuData;
                            // This break only leaves the current group, so a checked item in a
                            // later group would replace this one; updateList keeps at most one
                            // item checked.
                            break;
                        }
                    }
                }

                if (sequenceMenu != null) {

                    Intent intent = new Intent();
                    intent.putExtra("data_position", fposition);
                    intent.putExtra("data_progarm", sequenceMenu);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MyToast.showToast(SelectProgramActivity.this, "请至少选中一个保存");
                }
            }
        });

        mAdapter.notifyDataSetChanged(fliterList);
    }

    /**
     * Two separate lists, but they hold the same group objects.
     */
    private void initData(List<NewHomeData> list) {
        allList = new ArrayList<>();
        allList.addAll(list);

        fliterList = new ArrayList<>();
        fliterList.addAll(list);

    }

    @Override
    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String data, int requestType) {
        BaseData baseData = GsonUtil.parseJsonWithGson(data,
                BaseData.class);
        if (baseData.isSuccess()) {
            finish();
            RxBus.getInstance().post(new String("onResume"));
        } else {
            MyToast.showToast(SelectProgramActivity.this, "自定义功能保存失败");
        }
    }

    @Override
    public void onFailre(String data) {
        MyToast.showToast(SelectProgramActivity.this, data);
    }

    @Override
    public void onChanged(String content) {
        // Filters on every text change, just as the search action does.
        this.search(content);

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onSearchListen(String content) {
        this.search(content);

    }

    /**
     * Matches by substring of each item's desc, case-sensitively. An empty content matches every
     * item. Groups with no match are dropped, and kept groups are new objects that copy the id and
     * title but hold the original items. Example: a group with three items, one of which contains
     * the text, shows up with that single item.
     */
    private void search(String content) {
        if(fliterList==null)
            fliterList= new ArrayList<>();
        else fliterList.clear();

        for (NewHomeData data:allList) {
            NewHomeData data1 = new NewHomeData();
            List<MenuData> menuDatas=new ArrayList<>();
            for (MenuData menuData:data.getMenus()) {
                if(menuData.getDesc().contains(content)){
                    menuDatas.add(menuData);
                }
            }
            if(menuDatas.size()>0){
                data1.setMenuId(data.getMenuId());
                data1.setMenuTitle(data.getMenuTitle());
                data1.setMenus(menuDatas);
                fliterList.add(data1);
            }
        }
        mAdapter.notifyDataSetChanged(fliterList);

    }

    @Override
    public void onClear() {
        // Puts back the original groups with all their items.
        if(fliterList!=null){
            fliterList.clear();
            fliterList.addAll(allList);
            mAdapter.notifyDataSetChanged(fliterList);
        }
    }
}
