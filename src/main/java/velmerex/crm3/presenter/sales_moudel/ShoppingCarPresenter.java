/*
 * Loads, updates and removes shopping-cart items for ShoppingCarActivity, with this presenter as
 * the callback for all three requests. Replies return through one switch on the request code. Each
 * reply is unwrapped by JsonUtils.analysisJsonHead and forwarded to the activity. The select-all
 * choice given to getCart is kept in a field that the list branch applies when the reply arrives,
 * so the value from the latest getCart call wins.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.ShoppingCarActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.post.updateCar;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class ShoppingCarPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    ShoppingCarActivity activity;

    //是否全选
    private boolean isCheckAll = true;

    public ShoppingCarPresenter(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取购物车列表
     *
     * @param pageNo
     * @param pageSize
     */
    public void getCart(int pageNo, int pageSize, boolean isCheckAll) {
        // Saved before the request because the list reply is handled later in success, which reads
        // the field rather than a parameter; the field starts as true.
        this.isCheckAll = isCheckAll;
        RequestV2.getCart(activity, pageNo, pageSize, this);
    }

    /**
     * 修改购物车商品数量
     *
     * @param params
     */
    public void updateCar(updateCar params) {

        RequestV2.updateCar(activity, params, this);
    }

    /**
     * 移除购物车商品
     *
     * @param params
     */
    public void removeCar(String params) {
        RequestV2.removeCar(activity, params, this);
    }

    @Override
    public void success(int RequestCode, final JSONObject response) {
        final Gson gson = new Gson();
        switch (RequestCode) {
            case 2010: // 移除购物车商品
                // Every successful removal is reported with the fixed text for deleted, whatever
                // the payload. Failures pass the server message through the same method.
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // A zero msgcode means the goods were removed; the payload may be
                        // plain text or empty.
                        activity.removeCarResult("删除成功");


                    }

                    @Override
                    public void backInFailure(String msg) {
                        activity.removeCarResult(msg);

                    }
                });
                break;
            case 2008: // 购物车列表
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            List<ShoppingCarEntity> list = new ArrayList<>();
                            // getJSONArray throws if list is missing, and the catch turns that
                            // into the request-error message. An empty array yields an empty,
                            // non-null list.
                            JSONArray array = object.getJSONArray("list");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    ShoppingCarEntity entity = gson.fromJson(array.getJSONObject(i).toString(), ShoppingCarEntity
                                            .class);
                                    // Every entity gets the same checked state, so a refresh
                                    // leaves either all items selected or none.
                                    entity.setChecked(isCheckAll);
                                    list.add(entity);
                                }
                            }
                            activity.setDatas(null, list, "");
                        } catch (Exception e) {
                            activity.setDatas(null, null, "请求出错");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        activity.setDatas(null, null, msg);

                    }
                });
                break;
            case 2012: // 修改购物车商品数量
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // A payload that parses as a JSON object with fcartnum produces no
                            // callback. Any other object, or text that is not JSON, is passed on
                            // with CRLF pairs removed; for example, "ok\r\n" fails to parse, so
                            // updateCarResult receives "ok".
                            JSONObject object = new JSONObject(data);
                            if (!object.has("fcartnum"))
                                activity.updateCarResult(data.replace("\r\n", ""));
                        } catch (Exception e) {
                            activity.updateCarResult(data.replace("\r\n", ""));
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        activity.updateCarResult(msg);
                    }
                });
                break;
        }

    }


    @Override
    public void fail(int fail_code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Covers all three requests, so a failed update or removal also shows the generic load
        // error.
        activity.setError("无法加载数据");
    }


}
