/*
 * Base activity for network screens. onCreate hides the action bar, registers with
 * ActivityManager, listens for connectivity broadcasts and publishes itself in the static
 * netEvent, and onDestroy undoes each step. Subclasses supply initView and initData and call
 * setContentView with a layout holding empty_layout. They show and hide the wait dialog around
 * work, setting its hint text first. onResume pins the font scale to 1.0 on every resume.
 */
package repository.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import repository.tools.ActivityManager;
import repository.tools.LoadingDailog;
import repository.tools.NetBroadcastReceiver;

import velmerex.com.cn.R;

/**
 * Activity基类
 */
public abstract class HttpBaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetChangeListener {
    public  static NetBroadcastReceiver.NetChangeListener netEvent;
    public LoadingDailog mLoadingDialog;
    /**
     * One receiver per activity, registered in onCreate and unregistered in onDestroy;
     * unregistering a receiver that was never registered throws.
     */
    private NetBroadcastReceiver receiver=new NetBroadcastReceiver();
    public Activity activity;
    /**
     * Read only by showWaitDialog when it builds the dialog, so set it before that call.
     */
    public String waitDailogHintText = "";
     public String getWaitDailogHintText() {
         return waitDailogHintText;
     }

     public void setWaitDailogHintText(String DailogHintText) {
         this.waitDailogHintText=DailogHintText;
     }
    @Nullable
    protected QMUIEmptyView mEmptyLayout;
    abstract protected void initView();
    abstract protected void initData();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        activity=this;
        ActivityManager.getInstance().addActivity(this);
        IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
        // Static, so it points at the most recently created or resumed activity; only that
        // activity's onDestroy clears it.
        netEvent = this;
    }

    /** The screen's own layout holds empty_layout: looked up once the subclass sets it. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // findViewById gives null when the layout has no view with that id, hence the Nullable
        // mark.
        mEmptyLayout = (QMUIEmptyView) findViewById(R.id.empty_layout);
    }

    @Override
    public void onNetChange(boolean isNet){}

    @Override
    protected void onResume(){
        super.onResume();
        netEvent = this;
        Resources resource = getResources();
        Configuration config = resource.getConfiguration();
        // Text sizes therefore ignore the system font setting; updateConfiguration applies the
        // change to this activity's resources.
        config.fontScale = 1.0f;
        resource.updateConfiguration(config, resource.getDisplayMetrics());
    }
    @Override
    protected void onDestroy() {
       // Clears the static only if it still points here, so a newer activity's registration
       // survives.
       if (netEvent == this) netEvent=null;
        // Dismisses any dialog still showing so it does not outlive the activity's window.
        hideWaitDialog();
        ActivityManager.getInstance().removeActivity(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            // The back key removes and finishes here, onDestroy calls removeActivity again later,
            // and super.onKeyDown still runs afterward.
            ActivityManager.getInstance().removeActivity(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Calls made below Lollipop are flagged by lint because of this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void showWaitDialog(){
        // Each call dismisses any earlier dialog, then builds a new one and replaces the field.
        hideWaitDialog();
        mLoadingDialog=new LoadingDailog.Builder(this)
                .setMessage(waitDailogHintText)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
    }
    protected void hideWaitDialog()
    {
        // The reference is kept after dismissal, so a later call just dismisses the same dialog
        // again.
        if(mLoadingDialog!=null)
        {
            mLoadingDialog.dismiss();
        }
    }
}
