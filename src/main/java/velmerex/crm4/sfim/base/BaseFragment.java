/*
 * Base fragment that keeps a reference to its host activity and owns one loading dialog at a time
 * in mLoadingDialog. showProgressDialog builds and shows the dialog with mActivity as its context,
 * so mActivity must already be set by the view callbacks. hideProgressDialog dismisses whichever
 * dialog is current.
 */
package velmerex.crm4.sfim.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import repository.tools.LoadingDailog;

public class BaseFragment extends Fragment {

    public LoadingDailog mLoadingDialog;

    public Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mActivity is captured here and again in onViewCreated, so it is set before subclass code
        // in either callback runs.
        mActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog() {
        // Each call dismisses the earlier dialog before it builds a new one into mLoadingDialog.
        hideProgressDialog();
        mLoadingDialog = new LoadingDailog.Builder(mActivity)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
        // The timer keeps its own reference, so after 30 seconds it closes this dialog even if
        // mLoadingDialog has since been replaced.
        final LoadingDailog dialog = mLoadingDialog;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 30 * 1000);
    }

    /**
     * 显示对话框
     */
    public void showProgressDialog(String msg) {
        // Unlike the no-argument version, this dialog gets no 30-second timeout and stays until
        // hidden or cancelled.
        hideProgressDialog();
        mLoadingDialog = new LoadingDailog.Builder(mActivity)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void hideProgressDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }
}
