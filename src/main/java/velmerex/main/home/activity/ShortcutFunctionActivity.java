/*
 * Shows the quick functions in a grid and lets the user open their settings. The presenter is
 * built with the grid. It loads data from updateViews and again after any RESULT_OK result, and
 * setListData installs a new adapter for each bean delivered. The close button finishes the
 * screen, and the right title text opens ShortcutSettingsActivity.
 */
package velmerex.main.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.ShortcutFunctionAdapter;
import velmerex.crm3.bean.ShortcutFunctionBean;
import velmerex.main.home.IView.IShortcutFunctionView;
import velmerex.main.home.presenter.ShortcutFunctionPresenter;

public class ShortcutFunctionActivity extends BaseActivity<ShortcutFunctionPresenter> implements IShortcutFunctionView {
    //GridView
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ibt_close)
    ImageButton ibtClose;
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;

    //适配器
    private ShortcutFunctionAdapter adapter;

    @Override
    protected void initViews() {
        setHead(true,"快捷功能");
    }
    @Override
    public void statusBarColor(int color) {
        // Ignores the color argument and always uses R.color.purple.
        StatusBarUtils.statusBarColor(ShortcutFunctionActivity.this, this.getResources().getColor(R.color.purple));
    }
    @Override
    protected void initPresenter() {
        // gridview must already be bound when the presenter is created.
        presenter =new ShortcutFunctionPresenter(this,gridview);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shortcut_function;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(isRefresh);
    }

    @OnClick({R.id.ibt_close, R.id.bt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_close:
                finish();
                break;
            case R.id.bt_title_right:
                startNewAct(ShortcutSettingsActivity.class, null, 0);
                break;
        }
    }

    @Override
    public void setListData(ShortcutFunctionBean.DataBean bean) {
        // Any exception is dropped, so the grid keeps its previous adapter.
        try {
            adapter=new ShortcutFunctionAdapter(this, bean);
            gridview.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK reloads the grid without a refresh.
        if (resultCode == RESULT_OK) {
            presenter.getData(false);
        }
    }
}
