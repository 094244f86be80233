/*
 * Serves the prize-rule screen for one prizeId. The constructor shows the loading dialog and
 * requests the rule, and getKey asks the server to execute the lottery for the same id. Both
 * replies come back through success, which dismisses the dialog and switches on the request code.
 * The rule is parsed and handed to the activity, while the lottery result is only shown as a toast
 * of its msg.
 */
package velmerex.main.mine.presenter.prizerule;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.PrizeRuleBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;
import velmerex.main.mine.activity.PrizeRuleActivity;

public class PrizeRulePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private PrizeRuleActivity activity;
    /**
     * The id is kept from construction so that getKey targets the same prize whose rule is shown.
     */
    private String prizeId;
    private Gson gson;

    public PrizeRulePresenter(PrizeRuleActivity activity, String prizeId){
        this.activity = activity;
        this.prizeId = prizeId;
        activity.mLoadingDialog.show();
        Request.getPrizeRule(activity, prizeId, this);
    }

    public void getKey(){
        // No dialog is shown here, but success still dismisses it when the lottery reply arrives.
        Request.ExecuteLottery(activity, prizeId, this);
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int code, JSONObject object) {

        activity.mLoadingDialog.dismiss();
        switch(code){
            case Request.GET_PRIZE_RULE:
                gson = new Gson();
                PrizeRuleBean prizeRuleBean = gson.fromJson(object.toString(), PrizeRuleBean.class);
                activity.setData(prizeRuleBean);
                break;

            case Request.EXECUTE_LOTTERY:
                gson = new Gson();
                LogUtils.e(object.toString());
                BaseResultBean baseResultBean = gson.fromJson(object.toString(), BaseResultBean.class);
                MyToast.showToast(activity,baseResultBean.getMsg());
                break;
        }
    }

    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.mLoadingDialog.dismiss();
    }
}
