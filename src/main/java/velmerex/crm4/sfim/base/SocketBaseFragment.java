/*
 * Abstract fragment base that builds its content view in code: a vertical LinearLayout holding an
 * optional action bar and then the layout from getLayoutId. onCreateView runs initData before
 * initView and hands initView the whole container, so subclasses can load data before binding
 * widgets. A single wait dialog is tracked in mLoadingDialog; showWaitDialog shows it and
 * schedules an automatic hide after 30 seconds.
 */
package velmerex.crm4.sfim.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import repository.tools.LoadingDailog;

import velmerex.com.cn.R;

public abstract class SocketBaseFragment extends Fragment implements View.OnClickListener, SocketFragmentInterface {

    public LoadingDailog mLoadingDialog;
    protected ViewGroup mActionBar;
    protected LayoutInflater mInflater;

    private String mActionBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout mBaseView = new LinearLayout(getActivity());
        mBaseView.setOrientation(LinearLayout.VERTICAL);

        // hasBackButton returns false in this class, so this branch is skipped and mActionBar
        // stays null.
        if (hasBackButton()) {
            mActionBar = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.action_bar_layout, null);
            TextView title_tv = (TextView) mActionBar.findViewById(R.id.action_bar_title);
            // The title comes from setmActionBarTitle, so that must be called before onCreateView
            // for it to appear.
            title_tv.setText(getActionBarTitle());
            mActionBar.findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mBaseView.addView(mActionBar);
        }

        // getLayoutId is passed straight to inflate, so a subclass must return a valid layout
        // resource id here; the default here is 0.
        mBaseView.addView(LayoutInflater.from(getActivity()).inflate(getLayoutId(), null));
        initData();
        initView(mBaseView);
        return mBaseView;
    }

    public void setmActionBarTitle(String title){
        mActionBarTitle = title;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void showWaitDialog() {
        // instanceof is false for null, so nothing happens while the fragment is detached from its
        // activity.
        if (getActivity() instanceof Activity) {
            mLoadingDialog = new LoadingDailog.Builder(getContext())
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            mLoadingDialog.show();
            final Handler handler = new Handler();
            final LoadingDailog shownDialog = mLoadingDialog;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timer hides the dialog only if no newer one has been stored since, so a
                    // stale timeout cannot close a later dialog.
                    if (mLoadingDialog == shownDialog) {
                        hideWaitDialog();
                    }
                }
            }, 30 * 1000);
        }
    }

    protected void hideWaitDialog() {
        if (getActivity() instanceof Activity) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 获取actionbar title
     *
     * @return title
     */
    protected String getActionBarTitle() {
        return mActionBarTitle;
    }

    /**
     * 是否有返回键
     *
     * @return ture/false
     */
    private boolean hasBackButton() {
        // Private and constant, so subclasses cannot switch the action bar on.
        return false;
    }

    /**
     * 设置Layout布局
     *
     * @return layoutId
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 自行处理子Fragment点击事件
     *
     * @return true/false
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View view) {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }
}
