/*
 * Reuses AssignToActivity's staff list, selection check and reply handling to reassign a task's
 * executor. It changes only the title and the request sent. The caller's intent must carry the
 * taskType and taskNo extras that the parent's initViews reads.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;

import velmerex.crm3.http.api.Request;

/**
 * 改派任务执行人：与指派相同的选人界面，提交改派接口。extras：taskType、taskNo。
 */
public class ChangeExcuPersonActivity extends AssignToActivity {

    public static void toActivity(Context context, Intent intent) {
        intent.setClass(context, ChangeExcuPersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getHeadTitle() {
        return "改派执行人";
    }

    @Override
    protected void send(String userId, String userName, String description) {
        // Passes the user id before the user name, in this request's own argument order.
        Request.ChangeEvaTaskExecute(this, taskType, taskNo, userId, userName, description, this);
    }
}
