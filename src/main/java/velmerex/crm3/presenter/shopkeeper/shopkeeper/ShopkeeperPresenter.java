/*
 * Loads the store manager's home screen. getData fires three independent requests for today's
 * report, store customer statistics and the evaluation task overview, and success routes each
 * reply by request code to the matching view method. The two reports are parsed whole with Gson
 * when msgcode is 0, while the overview is unwrapped by JsonUtils and its four counts are copied
 * into an EvaTaskOverView. The loading dialog shown in getData is dismissed by the first report
 * reply or failure to arrive.
 */
package velmerex.crm3.presenter.shopkeeper.shopkeeper;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.activity.shopkeeper.ShopkeeperFragment;
import velmerex.crm3.bean.StoreCustomerBean;
import velmerex.crm3.bean.TodayReportBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;

public class ShopkeeperPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private ShopkeeperFragment view;

    @Override
    public void getData(boolean isPullRefresh) {
        // One dialog covers all three requests. The overview branch in success does not dismiss
        // it, so closing relies on a report reply or fail.
        view.mLoadingDialog.show();
        Request.getTodayReport(view.getContext(),this);
        Request.getStoreCustomerStatic(view.getContext(),this);
        Request.GetEvaTaskOverView(view.getContext(),this);
    }

    @Override
    public void getMoreData() {

    }

    public ShopkeeperPresenter(ShopkeeperFragment view) {
        this.view = view;
    }

    @Override
    public void success(int Requestcode, JSONObject responseObj) {
        Gson gson = new Gson();
        switch (Requestcode) {
            case Request.GET_TODAY_REPORT:
                //今日报表返回
                try {
                    // A missing msgcode throws JSONException, which is printed. The dismiss below
                    // sits outside the try, so the dialog still closes.
                    if(responseObj.getInt("msgcode") == 0)
                    {
                        TodayReportBean todayReportBean = gson.fromJson(responseObj.toString(), TodayReportBean.class);
                        view.showTodayReport(todayReportBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.mLoadingDialog.dismiss();
                break;

            case Request.GET_STORE_CUSTOMER_REPORT:
                try {
                    if(responseObj.getInt("msgcode") == 0)
                    {
                        StoreCustomerBean customerBean = gson.fromJson(responseObj.toString(), StoreCustomerBean.class);
                        view.showCustomerReport(customerBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.mLoadingDialog.dismiss();
                break;

            case Request.GETEVATASKOVERVIEW:
                // doingInSuccess parses its argument as a JSON object holding the four integer
                // counts. backInFailure does nothing, so a failed head check leaves the view
                // unchanged.
                JsonUtils.analysisJsonHead(responseObj.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        try {
                            JSONObject repObj = new JSONObject(json);
                            int preDualTask = repObj.getInt("preDualTask");
                            int assignTask = repObj.getInt("assignTask");
                            int dualTask = repObj.getInt("dualTask");
                            int preAssignTask = repObj.getInt("preAssignTask");

                            EvaTaskOverView evaTaskOverView = new EvaTaskOverView();
                            evaTaskOverView.setPreDualTask(preDualTask);
                            evaTaskOverView.setAssignTask(assignTask);
                            evaTaskOverView.setDualTask(dualTask);
                            evaTaskOverView.setPreAssignTask(preAssignTask);
                            view.setEvaTaskOverView(evaTaskOverView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void backInFailure(String reMsg) {

                    }
                });

                break;
        }
    }

    @Override
    public void fail(int Requestcode, int statusCode, Header[] header, Throwable throwable, JSONObject errorResponse) {
        // Runs for every request code, so a failure of any of the three requests closes the shared
        // dialog.
        view.mLoadingDialog.dismiss();
    }

    /**
     * Holder of the four overview counts, copied by key name from the reply. As an inner class,
     * each instance is tied to this presenter.
     */
    public class EvaTaskOverView{
        private int preDualTask;
        private int assignTask;
        private int dualTask;
        private int preAssignTask;

        public int getPreDualTask() {
            return preDualTask;
        }

        public void setPreDualTask(int preDualTask) {
            this.preDualTask = preDualTask;
        }

        public int getAssignTask() {
            return assignTask;
        }

        public void setAssignTask(int assignTask) {
            this.assignTask = assignTask;
        }

        public int getDualTask() {
            return dualTask;
        }

        public void setDualTask(int dualTask) {
            this.dualTask = dualTask;
        }

        public int getPreAssignTask() {
            return preAssignTask;
        }

        public void setPreAssignTask(int preAssignTask) {
            this.preAssignTask = preAssignTask;
        }
    }
}
