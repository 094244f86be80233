/*
 * Lets the user edit the quick-access entries and save them with an on/off switch. initViews
 * builds the list and its adapter. initPresenter then reads the "visibleMenus" extra that
 * openActivity packed, hands it to the adapter and asks the presenter for data, which is shown
 * through updateListView. Tapping a row opens SelectProgramActivity, and the chosen program comes
 * back in onActivityResult and is written into that row's bean. Confirming runs sumbitSetting,
 * which validates the rows and passes them with ifUse to presenter.saveSetting; afterSaveSetting
 * closes the loading dialog and, on success, returns RESULT_OK to the caller.
 */
package velmerex.main.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import repository.tools.CustomLinearLayoutManager;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.widget.quick_access.adapter.IAdapterChange;
import velmerex.crm4.widget.quick_access.adapter.QuickAccessSettingAdpter;
import velmerex.crm4.widget.quick_access.adapter.QuickAccessSettingHolder;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatActionController;
import velmerex.main.home.presenter.QuickAccessSettingPresenter;

/**
 * 快捷入口设置
 */

public class QuickAccessSettingActivity extends BaseActivity<QuickAccessSettingPresenter> {

    @BindView(R.id.rv_fast_access_setting)
    RecyclerView rvFaSetting;
    @BindView(R.id.iv_enable)
    ImageView iv_enable;

    QuickAccessSettingAdpter quickAdapter;
    /**
     * Beans backing the list: replaced by updateListView and edited in place by onActivityResult.
     */
    private List<QuickAccessBean> qaBeans;

    private Activity mActivity;
    private CustomLinearLayoutManager linearLayoutManager;
    /**
     * 1 means the entries are enabled and 0 disabled; the iv_enable image mirrors it and
     * sumbitSetting sends it with the saved list.
     */
    private int ifUse = 1;
    /**
     * Request code used to start SelectProgramActivity and matched again in onActivityResult.
     */
    private static final int REQUEST_SELECT_PROGRAM = 888;
    public static final int TOKEN_THISACTIVITY = 777; //返回数值
    private List<NewHomeData> availMenus = null;

    @Override
    protected void initViews() {
        setHead(true, "自定义快捷入口");
        mActivity = this;
        qaBeans = new ArrayList<>();
        linearLayoutManager =new CustomLinearLayoutManager(this);
        rvFaSetting.setLayoutManager(linearLayoutManager);

        quickAdapter = new QuickAccessSettingAdpter(mActivity,qaBeans, new IAdapterChange() {
            @Override
            public void onClickBtn(int position) {
                // Sends the full menu list and the tapped row's position; SelectProgramActivity
                // returns the same position, so the result lands on this row.
                Intent intent = new Intent(mActivity, SelectProgramActivity.class);
                intent.putExtra("data_list", (Serializable) availMenus);
                intent.putExtra("data_position", position);
                mActivity.startActivityForResult(intent, REQUEST_SELECT_PROGRAM);

                QuickAFloatActionController.getInstance().hideFloat();
            }

            @Override
            public void onLoseFocus(int position) {

            }
        });
        rvFaSetting.setAdapter(quickAdapter);
        QuickAFloatActionController.getInstance().hideFloat();;
    }

    @OnClick({R.id.iv_enable,R.id.tv_confirm_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_enable:
                // Flips between 1 and 0 and swaps the open/close image to match.
                if (ifUse == 1){
                    ifUse = 0;
                    iv_enable.setImageResource(R.mipmap.anniu_close);

                }else {
                    ifUse = 1;
                    iv_enable.setImageResource(R.mipmap.anniu_open);

                }
                break;
            case R.id.tv_confirm_setting:

                if (!NoDoubleClickUtils.isDoubleClick()) {
                    sumbitSetting();
                }
                break;
        }

    }

    /**
     * The switch state comes from the first bean's enable flag, and an empty list counts as off.
     * Example: first bean with getEnable() 0 gives ifUse 0 and the closed image.
     */
    public void updateListView(List<QuickAccessBean> qaBeans){
        this.qaBeans = qaBeans;
        if(this.qaBeans.size() == 0 || this.qaBeans.get(0).getEnable() == 0){
            ifUse = 0;
            iv_enable.setImageResource(R.mipmap.anniu_close);
        }else {
            ifUse = 1;
            iv_enable.setImageResource(R.mipmap.anniu_open);
        }
        quickAdapter.notifyDataSetChanged(this.qaBeans);
    }

    /**
     * Builds the list to save from every row and stops at the first problem, showing it as a
     * warning toast.
     */
    private void sumbitSetting(){
        showLoadingDialog();
        List<QuickAccessBean> resultList = new ArrayList<>();
        String tipMsg = "";
        for (int i = 0; i < qaBeans.size(); i++) {
            try {
                // findViewHolderForAdapterPosition returns null for a row that has no laid-out
                // holder. Such a row is read from its bean in qaBeans instead.
                QuickAccessSettingHolder holder = (QuickAccessSettingHolder) rvFaSetting.findViewHolderForAdapterPosition(i);
                QuickAccessBean resultBean = holder != null ? holder.getResultBean(availMenus, qaBeans.get(i)) : qaBeans.get(i);
                // A row with an empty code is left out without a message, so unset rows don't
                // block saving.
                if (!resultBean.getCode().equals("")) {
                    if (resultBean.getName().equals("")) {
                        // The message numbers rows from 1, so the first row is entry 1.
                        tipMsg = "快捷入口" + (i + 1) + "未设置名称！";
                        break;
                    }

                    tipMsg = "";
                    // Checks against rows already accepted, code before name. Example: codes A, B,
                    // A give the "same program" message on the third row, even if its name also
                    // repeats.
                    for (QuickAccessBean quickAccessBean : resultList) {
                        if (quickAccessBean.getCode().equals(resultBean.getCode())) {
                            tipMsg = "不可设置相同的程序！";
                            break;
                        } else if (quickAccessBean.getName().equals(resultBean.getName())) {
                            tipMsg = "不可设置相同的快捷入口简称！";
                            break;
                        }
                    }
                    if (!tipMsg.equals("")) break;

                    resultList.add(resultBean);
                }
            }catch (Exception e){
                e.fillInStackTrace();
            }
        }

        // The loading dialog is closed on each early exit; on the normal path it stays open until
        // afterSaveSetting.
        if (!tipMsg.equals("")) {
            closeLoadingDialog();
            MyToast.showCaveatToast(mActivity, tipMsg);
            return;
        }

        if (resultList.size() == 0) {
            closeLoadingDialog();
            MyToast.showFailToast(mActivity, "请至少设置一个有效的快捷入口!");
            return;
        }

        presenter.saveSetting(resultList, ifUse);
    }

    /**
     * Collects the codes of every other row that has both a code and a name, skipping the row at
     * position.
     */
    private ArrayList<String> getCannotSelectAgain(int position){
        ArrayList<String> cannotSelect = new ArrayList<>();

        for (int i = 0; i < qaBeans.size(); i++) {
            if(position == i) continue;
            QuickAccessSettingHolder holder = (QuickAccessSettingHolder) rvFaSetting.findViewHolderForAdapterPosition(i);
            QuickAccessBean resultBean = holder.getResultBean(availMenus, qaBeans.get(i));
            if(resultBean.getCode().equals("") || resultBean.getName().equals("")) continue;

            cannotSelect.add(resultBean.getCode());
        }
        return cannotSelect;
    }

    @Override
    protected void initPresenter() {
        presenter = new QuickAccessSettingPresenter(this);
        // quickAdapter must already exist here, so initViews has to run before this method.
        availMenus = (List<NewHomeData>) getIntent().getExtras().getSerializable("visibleMenus");
        quickAdapter.setAvailMenus(availMenus);
        presenter.getData(false);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_crm4_fast_access_settings;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_PROGRAM) {
                MenuData menuData = (MenuData) data.getSerializableExtra("data_progarm");
                // Defaults to 0 if the extra is missing; SelectProgramActivity sends -1 when it
                // got no position, and the check below skips that case.
                int position = data.getIntExtra("data_position", 0);
                if (menuData != null) {
                    if (position >= 0) {
                        // The code is stored as a String through concatenation.
                        qaBeans.get(position).setCode("" + menuData.getCode());//把子节点的访问路径编码CODE设置到父节点
                        qaBeans.get(position).setDesc(menuData.getDesc());
                        qaBeans.get(position).setValue(menuData.getValue());
                        qaBeans.get(position).setUrl(menuData.getUrl());

                        quickAdapter.setDataList(qaBeans);
                        // The adapter gets the edited list, then the changed row is refreshed.
                        quickAdapter.specialUpdate(true, position);

                    }
                }
            }
        }else if(requestCode == QuickAFloatActionController.FLOATPERMISSIONCODE){
            QuickAFloatActionController.getInstance().checkFloatPermission(mActivity);
        }
    }

    /**
     * On failure only the dialog closes and the screen stays open so the user can try again.
     */
    public void afterSaveSetting(boolean isSuccess){
        closeLoadingDialog();
        if(isSuccess){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Hides the floating button, then starts this screen for a result with TOKEN_THISACTIVITY. The
     * menus go in a Bundle under "visibleMenus", the key initPresenter reads back.
     */
    public static void openActivity(Activity context,List<NewHomeData> visibleMenus){
        QuickAFloatActionController.getInstance().hideFloat();
        Intent intent = new Intent(context, QuickAccessSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("visibleMenus", (Serializable) visibleMenus);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, TOKEN_THISACTIVITY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
