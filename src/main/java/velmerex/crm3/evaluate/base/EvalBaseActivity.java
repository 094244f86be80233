/*
 * Gives the evaluation screens a shared title bar, loading dialog and toast helper, and fixes the
 * setup order for subclasses. The presenter field is typed by T and is only assigned if a subclass
 * does so in initPresenter. Bindings made in onCreate are released in onDestroy.
 */
package velmerex.crm3.evaluate.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import repository.tools.LoadingDailog;
import velmerex.crm3.evaluate.tools.ComToast;

/**
 * 评价模块的 Activity 基类：标题栏（tvf_Title、ivf_back 返回）、加载对话框；
 * onCreate 中依次 setContentView、绑定控件、initPresenter、initViews、updateViews(false)。
 */
public abstract class EvalBaseActivity<T> extends AppCompatActivity {
    /**
     * Stays null in subclasses whose initPresenter is empty.
     */
    public T presenter;
    public LoadingDailog mLoadingDialog;
    public TextView tvf_Title;
    public ImageView ivf_back;
    private Unbinder unbinder;

    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        // The dialog can be dismissed by back or by an outside touch, so a request may still be
        // running after it closes.
        mLoadingDialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();
        // The back button is wired only when the layout bound one.
        if (ivf_back != null) {
            ivf_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initPresenter();
        initViews();
        updateViews(false);
    }

    public void showLoadingDialog() {
        // Calling this while the dialog is already showing does nothing, and the close method
        // likewise does nothing when it is hidden.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    public void showNoDataHint(String msg) {
        // Null or empty messages are dropped, so callers can pass an error string through without
        // checking it.
        if (msg != null && !msg.equals("")) ComToast.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the bindings are released and before the superclass
        // teardown.
        closeLoadingDialog();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
