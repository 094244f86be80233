/*
 * Sends goods-list, add-to-cart, cart-count, activity-list and qiandao requests through RequestV2,
 * with this presenter as the callback for all of them. Every reply is routed through one success
 * switch keyed on the request code. Most branches unwrap the reply with
 * JsonUtils.analysisJsonHead, which calls doingInSuccess with the data payload or backInFailure
 * with a message. The outcome then goes to the matching IXhkdView method. Only the goods-list call
 * passes its code explicitly; the other branches depend on the codes RequestV2 attaches to its own
 * calls. Any transport failure, whatever the request, ends in view.setError.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.SpeedMeasureUtil;
import velmerex.crm3.tools.Toast;

public class SameGoodsPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    /**
     * Passed with the goods-list request so its reply lands in the first switch branch; it must
     * stay distinct from the other codes handled in success.
     */
    private static final int REQUESTCODE_GETGOODS = 11113;

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    Context activity;
    IXhkdView view;
    /**
     * Replaced on every success call and read by the goods-list callback; the other branches
     * create their own local Gson.
     */
    Gson gson;

    public SameGoodsPresenter(Context activity, IXhkdView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Issues the goods-list query; its reply is handled in the REQUESTCODE_GETGOODS branch of
     * success.
     */
    public void getData(GetGoodsList params) {
        RequestV2.getGoodsList(activity, params, "", REQUESTCODE_GETGOODS, this);
    }

    /**
     * 加入购物车
     *
     * @param params
     */
    public void addCar(AddCar params) {
        RequestV2.addCar(activity, params, this);
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartNum() {
        RequestV2.getCartNum(activity, this);
    }

    public void isNeedQiandao() {
        RequestV2.getActivityList(activity, "1", this);
    }

    public void getQiandao(String params) {
        RequestV2.getQiandao(activity, params, this);
    }

    public void getSsytemParams() {

    }

    @Override
    public void success(int RequestCode, JSONObject response) {
        // Assigned before the switch so the anonymous goods-list callback, which reads this field,
        // never sees null.
        gson = new Gson();
        switch (RequestCode) {
            case REQUESTCODE_GETGOODS:
                // Marks arrival of the goods-list reply in the shared SpeedMeasureUtil singleton
                // before any parsing.
                SpeedMeasureUtil.getInstance().setValue(2);
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // The payload must hold both pageTurn and list. If either key is
                            // missing, getString throws, and the catch reports the query as failed
                            // with null paging and items.
                            PageTurnBean pageTurnBean = gson.fromJson(object.getString("pageTurn"), PageTurnBean.class);
                            List<XhkdEntity> list = gson.fromJson(object.getString("list"), new TypeToken<List<XhkdEntity>>() {
                            }
                                    .getType());
                            // An empty message tells the view the load succeeded; failure paths
                            // pass null data together with a message.
                            view.setDatas(pageTurnBean, list, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.setDatas(null, null, "查询数据失败");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        view.setDatas(null, null, msg);

                    }
                });

                break;
            case 2009: // 加入购物车
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            Gson gson = new Gson();
                            // The whole data payload is mapped to a single XhkdEntity and handed
                            // to the view with a success flag of true.
                            XhkdEntity result = gson.fromJson(data, XhkdEntity.class);

                            view.addCarsResult(true, result, "");
                        } catch (Exception e) {
                        }


                    }

                    @Override
                    public void backInFailure(String msg) {
                        try {
                            // The message is read from the top-level response rather than from the
                            // msg argument. If the response lacks msg, getString throws and no
                            // result reaches the view.
                            JSONObject object = new JSONObject(response.toString());
                            view.addCarsResult(false, null, object.getString("msg"));
                        } catch (Exception e) {

                        }


                    }
                });
                break;
            case 2020: // 购物车商品数量
                // Parsed straight into a HeadBean instead of through analysisJsonHead. The count
                // reaches the view only when msgcode is 0 and data is non-null; every other case
                // is just logged.
                HeadBean headBean = JsonUtils.getHeadBean(response.toString());

                if (headBean != null) {
                    if (headBean.getMsgcode() == 0 && headBean.getData() != null) {

                        view.backCartNum(true, headBean.getData());
                    } else {
                        NLogger.e("请求购物车数量失败", response.toString());
                    }
                } else {
                    NLogger.e("请求购物车数量失败", response.toString());
                }

                break;
            case 3008: // 活动列表
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(data);
                            PageTurnBean pageTurnBean = gson.fromJson(object.getString("pageTurn"), PageTurnBean.class);
                            // Only the length of list is used: one or more entries gives true,
                            // zero gives false. A missing pageTurn or list key throws first, and
                            // the catch reports false as well.
                            JSONArray array = new JSONArray(object.getString("list"));
                            if (array.length() > 0) {
                                view.isNeedQiandao(true);
                            } else {
                                view.isNeedQiandao(false);
                            }
                        } catch (Exception e) {

                            view.isNeedQiandao(false);
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        NLogger.e("获取签到false: " + msg);
                        view.isNeedQiandao(false);
                    }
                });
                break;
            case 3009: // 签到
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {

                        // The raw data string is passed through unparsed for the view to
                        // interpret.
                        view.qiandaoResult(data);
                    }

                    @Override
                    public void backInFailure(String msg) {
                        // A failure here only shows a long toast; the view itself is not told.
                        Toast.show(activity, "扫描失败: " + msg, 1);
                    }
                });
                break;
        }
    }


    @Override
    public void fail(int fail_code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        String errorMessage = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
        // An empty text from showFailText skips the toast, but the view still gets the generic
        // error below.
        if (!"".equals(errorMessage))
            Toast.show(activity, errorMessage, 0);
        view.setError("无法加载数据");
    }

}
