/*
 * Shows how six kinds of task are assigned and lets the user change them; each setting is a
 * two-choice value held as 0 or 1. initViews gives each RadioGroup a listener that copies the
 * checked button into its int field, then asks for the saved configuration. success fills the
 * fields from the reply, checks the matching buttons and keeps ruleId. The title bar's right
 * button sends all six values with ruleId through SetTaskAssignCinfig, and both requests report
 * back to success or fail by tag.
 */
package velmerex.crm3.activity.shopkeeper;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

//任务分配设置
public class TaskAllocationActivity extends BaseActivity implements AsyncUtils.AsyncCallback{

    /**
     * rb1 sets meastaskasigntype, rb2 designtaskasigntype, rb3 remeastaskasigntype, rb4
     * setmeastaskasigntype, rb5 delivertaskasigntype and rb6 isttaskasigntype; in each group the
     * first button means 0 and the second 1.
     */
    @BindView(R.id.rb1)
    RadioGroup rb1;
    @BindView(R.id.rb2)
    RadioGroup rb2;
    @BindView(R.id.rb3)
    RadioGroup rb3;
    @BindView(R.id.rb4)
    RadioGroup rb4;
    @BindView(R.id.rb5)
    RadioGroup rb5;
    @BindView(R.id.rb6)
    RadioGroup rb6;
    /**
     * Shown and labelled in initViews, this button triggers the submit.
     */
    @BindView(R.id.bt_title_right)
    TextView tvf_right;

    //派送任务
    int delivertaskasigntype = 0;
    /**
     * Like the other five, it starts at 0 and is submitted unchanged if neither the reply nor the
     * user sets it.
     */
    int isttaskasigntype = 0;
    //测量任务
    int meastaskasigntype = 0;
    //设计任务
    int designtaskasigntype = 0;
    //复测任务
    int remeastaskasigntype = 0;
    //设置测量任务
    int setmeastaskasigntype = 0;
    /**
     * Null until the configuration reply supplies it, and submitted as whatever it holds at the
     * time.
     */
    String ruleId;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_task_allocation;
    }

    @Override
    protected void initViews() {
        setHead(true, "任务分配方式设置");
        tvf_right.setVisibility(View.VISIBLE);
        tvf_right.setText("提交");
        // The listeners are attached before the request, so the check calls made on the reply also
        // run them and write the same value back.
        rb1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id that matches neither button, such as -1 after clearCheck, leaves the field
                // unchanged.
                switch (i){
                    case R.id.rb11:
                        meastaskasigntype = 0;
                        break;
                    case R.id.rb12:
                        meastaskasigntype = 1;
                        break;
                }
            }
        });

        rb2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb21:
                        designtaskasigntype = 0;
                        break;
                    case R.id.rb22:
                        designtaskasigntype = 1;
                        break;
                }
            }
        });

        rb3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb31:
                        remeastaskasigntype = 0;
                        break;
                    case R.id.rb32:
                        remeastaskasigntype = 1;
                        break;
                }
            }
        });

        rb4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb41:
                        setmeastaskasigntype = 0;
                        break;
                    case R.id.rb42:
                        setmeastaskasigntype = 1;
                        break;
                }
            }
        });

        rb5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb51:
                        delivertaskasigntype = 0;
                        break;
                    case R.id.rb52:
                        delivertaskasigntype = 1;
                        break;
                }
            }
        });

        rb6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb61:
                        isttaskasigntype = 0;
                        break;
                    case R.id.rb62:
                        isttaskasigntype = 1;
                        break;
                }
            }
        });

        // The reply is handled in success under GETTASKASSIGNCINFIG.
        Request.GetTaskAssignCinfig(TaskAllocationActivity.this, TaskAllocationActivity.this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void success(int tag, JSONObject data) {
        switch (tag){
            //获取任务分配配置
            case Request.GETTASKASSIGNCINFIG:
                // The reply's string form goes to JsonUtils.analysisJsonHead; doingInSuccess
                // receives a string that is parsed here as an object holding the six settings and
                // ruleId.
                JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                    try {
                        // One try covers every key, so a missing key stops the rest: if
                        // remeastaskasigntype is absent, the first four settings are applied,
                        // while remeastaskasigntype, setmeastaskasigntype and ruleId keep their
                        // earlier values.
                        JSONObject object = new JSONObject(data);
                        // Each value is stored first and then its button is checked; a value other
                        // than 0 or 1 is stored but leaves the group's selection as it was.
                        delivertaskasigntype = object.getInt("delivertaskasigntype");
                        if(delivertaskasigntype == 0){
                            rb5.check(R.id.rb51);
                        }else if(delivertaskasigntype == 1){
                            rb5.check(R.id.rb52);
                        }

                        isttaskasigntype = object.getInt("isttaskasigntype");
                        if(isttaskasigntype == 0){
                            rb6.check(R.id.rb61);
                        }else if(isttaskasigntype == 1){
                            rb6.check(R.id.rb62);
                        }

                        meastaskasigntype = object.getInt("meastaskasigntype");
                        if(meastaskasigntype == 0){
                            rb1.check(R.id.rb11);
                        }else if(meastaskasigntype == 1){
                            rb1.check(R.id.rb12);
                        }

                        designtaskasigntype = object.getInt("designtaskasigntype");
                        if(designtaskasigntype == 0){
                            rb2.check(R.id.rb21);
                        }else if(designtaskasigntype == 1){
                            rb2.check(R.id.rb22);
                        }

                        remeastaskasigntype = object.getInt("remeastaskasigntype");
                        if(remeastaskasigntype == 0){
                            rb3.check(R.id.rb31);
                        }else if(remeastaskasigntype == 1){
                            rb3.check(R.id.rb32);
                        }

                        setmeastaskasigntype = object.getInt("setmeastaskasigntype");
                        if(setmeastaskasigntype == 0){
                            rb4.check(R.id.rb41);
                        }else if(setmeastaskasigntype == 1){
                            rb4.check(R.id.rb42);
                        }

                        // Read last, so ruleId is kept only when every setting before it was read
                        // without error.
                        ruleId = object.getString("ruleId");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }

                    @Override
                    public void backInFailure(String data) {

                    }
                });
                break;

            //提交
            case Request.TASKASSIGNCINFIG:
                JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void backInFailure(String data) {

                    }

                    @Override
                    public void doingInSuccess(String data) {

                    }
                });
                break;
        }
    }

    /**
     * Either request's failure is only logged; the user sees nothing.
     */
    @Override
    public void fail(int statusCode, int errorCode, Header[] headers, Throwable data, JSONObject object) {
        NLogger.w("请求失败: " + data.getMessage());
    }

    // The binding (and the title bar's "提交") calls this from bt_title_right.
    @OnClick({R.id.bt_title_right})
    public void OnViewClick(View view) {
        // The values sent are those from the last reply as changed by any later choices in the
        // radio groups.
        switch (view.getId()) {
            case R.id.bt_title_right:
                //提交
                Request.SetTaskAssignCinfig(TaskAllocationActivity.this, delivertaskasigntype, designtaskasigntype,
                        isttaskasigntype, meastaskasigntype, remeastaskasigntype, ruleId, setmeastaskasigntype,
                        TaskAllocationActivity.this);
                break;
        }
    }
}
