/*
 * Edits a task-assignment rule: three "untaken" times and one time after assignment, each with a
 * unit code where 0 is minutes, 1 is hours and 2 is days. initViews asks Request.GetTaskRuleCinfig
 * for the stored rule, and success parses the reply into bean and shows it through updateViews.
 * Tapping one of t1 to t4 opens a unit picker that writes the code into bean. The title button
 * copies the typed times into bean and sends everything through Request.SetTaskRuleCinfig. Both
 * replies come back to success or fail, told apart by the request code, and bean is the state
 * shared by loading, picking and submitting.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

/**
 * AsyncCallback lets this activity receive the replies to both the load request and the submit
 * request.
 */
public class TaskDistributionActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    /**
     * t1 to t4 show the unit labels for the four time fields and also open the unit picker when
     * tapped.
     */
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.timeafterassign)
    EditText timeafterassign;
    @BindView(R.id.timeuntake1)
    EditText timeuntake1;
    @BindView(R.id.timeuntake2)
    EditText timeuntake2;
    @BindView(R.id.timeuntake3)
    EditText timeuntake3;
    @BindView(R.id.bt_title_right)
    TextView tvf_right;
    /**
     * Dialog theme passed to create() when the unit picker is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    protected void initViews() {
        setHead(true,"任务分配规则设置");
        tvf_right.setText("提交");
        tvf_right.setVisibility(View.VISIBLE);
        t1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        t2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        t3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        t4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Placeholder so the unit picker has a bean to write to before the load returns; its
        // fields are null or 0 until then, and submit sends nothing while its rule id is null.
        bean = new DataBean();
        // The reply arrives in success under Request.GETTASKRULECINFIG, or in fail.
        Request.GetTaskRuleCinfig(this,this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        // Copies bean onto the screen. The time texts are shown exactly as stored.
        timeuntake1.setText(bean.getTimeuntake1());
        timeuntake2.setText(bean.getTimeuntake2());
        timeuntake3.setText(bean.getTimeuntake3());
        timeafterassign.setText(bean.getTimeafterassign());
        // Turns a unit code into a label. For example, timeuntakeunit1 = 1 shows "小时". A code
        // outside 0 to 2 leaves the label unchanged.
        switch (bean.getTimeuntakeunit1()){
            case 0:
                t1.setText("分钟");
                break;
            case 1:
                t1.setText("小时");
                break;
            case 2:
                t1.setText("天");
                break;
        }
        switch (bean.getTimeuntakeunit2()){
            case 0:
                t2.setText("分钟");
                break;
            case 1:
                t2.setText("小时");
                break;
            case 2:
                t2.setText("天");
                break;
        }
        switch (bean.getTimeuntakeunit3()){
            case 0:
                t3.setText("分钟");
                break;
            case 1:
                t3.setText("小时");
                break;
            case 2:
                t3.setText("天");
                break;
        }
        switch (bean.getTimeafterassignunit()){
            case 0:
                t4.setText("分钟");
                break;
            case 1:
                t4.setText("小时");
                break;
            case 2:
                t4.setText("天");
                break;
        }

    }

    /**
     * Holds the rule being edited. Each successful load replaces the whole object, so units picked
     * before the load finishes are overwritten by the stored ones.
     */
    DataBean bean;
    @Override
    public void success(int statusCode, JSONObject response) {
        Gson gson = new Gson();

        // statusCode here is the Request constant of the call that answered, not an HTTP status,
        // and it chooses which reply is being handled.
        switch (statusCode){
            case Request.TASKRULECINFIG:         //提交
                // The submit reply is parsed; a refusal shows the server's message, success changes
                // nothing on the screen.
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String jsonData) {

                    }

                    @Override
                    public void backInFailure(String msg) {
                        MyToast.showFailToast(TaskDistributionActivity.this, msg);
                    }
                });
                break;
            case Request.GETTASKRULECINFIG:         //获取
                // analysisJsonHead passes the data part to doingInSuccess, or the server's message
                // to backInFailure.
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String jsonData) {
                        try {
                            // Gson fills DataBean by matching JSON keys to its field names. Keys
                            // that are absent leave fields at null or 0.
                            bean = gson.fromJson(jsonData, new TypeToken<DataBean>() {
                            }.getType());
                            if (bean != null) {
                                // The views are refreshed only when parsing produced an object.
                                updateViews(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        MyToast.showFailToast(TaskDistributionActivity.this, msg);
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int errorType, int statusCode, Header[] headers, Throwable e, JSONObject response) {
        // Logs and shows the failure; the screen keeps whatever it last showed.
        NLogger.w("请求失败: " + e.getMessage());
        MyToast.showFailToast(this, AsyncUtils.showFailText(statusCode, e, response));
    }







    /**
     * One handler serves the four unit labels and the submit button, and it tells them apart by
     * view id.
     */
    @OnClick({R.id.t1,R.id.t2,R.id.t3,R.id.t4,R.id.bt_title_right})
    public void OnViewClick(final View view) {
        if (view.getId() == R.id.t1||view.getId() == R.id.t2||view.getId() == R.id.t3||view.getId() == R.id.t4) {

            // The position in this array is the stored unit code, and it matches the mapping used
            // in updateViews.
            final String[] items = new String[]{"分钟","小时","天"};
            // The picker opens with "小时" (index 1) checked, whatever unit is currently set.
            new QMUIDialog.CheckableDialogBuilder(this)
                    .setCheckedIndex(1)
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int index) {

                            // The picked unit code goes into bean, which the submit sends.
                            if (view.getId()==R.id.t1){
                                t1.setText(items[index]);
                                bean.setTimeuntakeunit1(index);
                            }else if (view.getId()==R.id.t2){
                                t2.setText(items[index]);
                                bean.setTimeuntakeunit2(index);
                            }else if (view.getId()==R.id.t3){
                                t3.setText(items[index]);
                                bean.setTimeuntakeunit3(index);
                            }else if (view.getId()==R.id.t4){
                                t4.setText(items[index]);
                                bean.setTimeafterassignunit(index);
                            }

                            // The dialog closes 100 ms after a pick rather than immediately.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 100);
                        }
                    })
                    .create(mCurrentDialogStyle).show();
        } else if (view.getId() == R.id.bt_title_right) {               //提交
            // Sends the typed times with the units held in bean; nothing is sent until a load has
            // brought the stored rule (the placeholder has no rule id).
            if(bean != null && bean.getRuleId() != null) {
                // The typed text is stored without checks, so an empty field is sent as an empty
                // string.
                bean.setTimeuntake1(timeuntake1.getText().toString());
                bean.setTimeuntake2(timeuntake2.getText().toString());
                bean.setTimeuntake3(timeuntake3.getText().toString());
                bean.setTimeafterassign(timeafterassign.getText().toString());
                // Argument order: rule id, after-assign time and its unit, the three untaken
                // times, then their three units. The reply returns under Request.TASKRULECINFIG.
                Request.SetTaskRuleCinfig(this,bean.getRuleId(),
                        bean.getTimeafterassign(),bean.getTimeafterassignunit(),
                        bean.getTimeuntake1(),bean.getTimeuntake2(),bean.getTimeuntake3(),
                        bean.getTimeuntakeunit1(),bean.getTimeuntakeunit2(),bean.getTimeuntakeunit3(),
                        this);
            }
        }
    }




    /**
     * Shape of the rule as loaded and sent. Time values are kept as strings, and units as codes
     * from 0 to 2.
     */
    class DataBean{

        /**
         * Identifies the stored rule. Submitting is blocked while it is null.
         */
        String ruleId;
        String timeafterassign;
        int timeafterassignunit;
        String timeuntake1;
        String timeuntake2;
        String timeuntake3;
        int timeuntakeunit1;
        int timeuntakeunit2;
        int timeuntakeunit3;

        public String getTimeafterassign() {
            return timeafterassign;
        }

        public void setTimeafterassign(String timeafterassign) {
            this.timeafterassign = timeafterassign;
        }

        public String getTimeuntake2() {
            return timeuntake2;
        }

        public void setTimeuntake2(String timeuntake2) {
            this.timeuntake2 = timeuntake2;
        }

        public int getTimeuntakeunit1() {
            return timeuntakeunit1;
        }

        public void setTimeuntakeunit1(int timeuntakeunit1) {
            this.timeuntakeunit1 = timeuntakeunit1;
        }

        public int getTimeuntakeunit3() {
            return timeuntakeunit3;
        }

        public void setTimeuntakeunit3(int timeuntakeunit3) {
            this.timeuntakeunit3 = timeuntakeunit3;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public int getTimeuntakeunit2() {
            return timeuntakeunit2;
        }

        public void setTimeuntakeunit2(int timeuntakeunit2) {
            this.timeuntakeunit2 = timeuntakeunit2;
        }

        public int getTimeafterassignunit() {
            return timeafterassignunit;
        }

        public void setTimeafterassignunit(int timeafterassignunit) {
            this.timeafterassignunit = timeafterassignunit;
        }

        public String getTimeuntake1() {
            return timeuntake1;
        }

        public void setTimeuntake1(String timeuntake1) {
            this.timeuntake1 = timeuntake1;
        }

        public String getTimeuntake3() {
            return timeuntake3;
        }

        public void setTimeuntake3(String timeuntake3) {
            this.timeuntake3 = timeuntake3;
        }
    }

    @Override
    protected int attachLayoutRes() {
        // Layout that supplies every view id bound in this activity.
        return R.layout.activity_task_distribution;
    }

    @Override
    protected void initPresenter() {

    }
}
