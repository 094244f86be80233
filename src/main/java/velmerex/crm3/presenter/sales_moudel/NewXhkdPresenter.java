/*
 * Fetches a paged goods list, adds items to the cart, reads the cart count, and checks for and
 * performs qiandao, each through a RequestV2 call that passes this object as callback. Every reply
 * comes back to success or fail keyed by request code. Most success branches unwrap the JSON
 * envelope with JsonUtils and route the payload to the matching NewXhkdActivity method. The first
 * page and later pages use separate request codes, so a first page reaches setDatas and a
 * preloaded page reaches setDataMap.
 */
package velmerex.crm3.presenter.sales_moudel;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.NewXhkdActivity;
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

public class NewXhkdPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    /**
     * The two list request codes must differ from the literal codes 2009, 2020, 3008 and 3009
     * matched in success, because duplicate switch labels do not compile.
     */
    private static final int REQUESTCODE_GOODLIST = 11115;
    private static final int REQUESTCODE_GOODLIST_PRELOAD = 11116;
    /**
     * Receives every result callback; set once in the constructor.
     */
    NewXhkdActivity activity;
    /**
     * Replaced with a new instance at the start of each success call; the list parsers read this
     * field from inside their anonymous callbacks.
     */
    Gson gson;

    public NewXhkdPresenter(NewXhkdActivity activity) {
        this.activity = activity;
    }

    /**
     * Overwrites the page number on the caller's request object with 1 before sending, so the
     * reply arrives under REQUESTCODE_GOODLIST and reaches setDatas.
     */
    public void getFirstPageDatas(GetGoodsList get, String url) {
        get.setPageNo(1);
        RequestV2.getGoodsList(activity, get, url, REQUESTCODE_GOODLIST, this);
    }

    /**
     * Sends only when the request is already past page 1; for page 1 nothing is sent and no
     * callback fires. Page 1 is left to getFirstPageDatas, and replies here come back under
     * REQUESTCODE_GOODLIST_PRELOAD.
     */
    public void preloadDatas(GetGoodsList get, String url) {
        if (get.getPageNo() > 1) {
            RequestV2.getGoodsList(activity, get, url, REQUESTCODE_GOODLIST_PRELOAD, this);
        }
    }

    public void addCar(AddCar addCar) {
        RequestV2.addCar(activity, addCar, this);
    }

    public void getCartNum() {
        RequestV2.getCartNum(activity, this);
    }

    public void isNeedQiandao() {
        RequestV2.getActivityList(activity, "1", this);
    }

    /**
     * The uri string is passed straight to RequestV2 without checks.
     */
    public void getQiandao(String uri_qiandao) {
        RequestV2.getQiandao(activity, uri_qiandao, this);
    }

    @Override
    public void getData(boolean flag) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // A fresh Gson per reply; the parsers below use this field, not a local variable.
        gson = new Gson();
        switch (requestCode) {
            // Parses the payload into an XhkdEntity for addCarsResult(true, ...). Exceptions in
            // either branch are swallowed, so a parse error leaves the activity without a
            // callback.
            case 2009:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            XhkdEntity weixinTimeUtil = new Gson().fromJson(data, XhkdEntity.class);
                            activity.addCarsResult(true, weixinTimeUtil, "");
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        try {
                            // Takes msg from the whole raw response rather than using the msg
                            // argument; a response without msg throws and is swallowed.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            activity.addCarsResult(false, null, jsonObject.getString("msg"));
                        } catch (Exception e) {

                        }
                    }
                });
                break;
            case 2020:
                // Checked by hand instead of through analysisJsonHead. Only msgcode 0 with
                // non-null data reaches backCartNum; any other case, including a null head, is
                // only logged.
                HeadBean headBean = JsonUtils.getHeadBean(response.toString());
                if (headBean != null) {
                    if (headBean.getMsgcode() == 0 && headBean.getData() != null) {
                        activity.backCartNum(true, headBean.getData());
                    } else {
                        NLogger.e("请求购物车数量失败", response.toString());
                    }
                } else {
                    NLogger.e("请求购物车数量失败", response.toString());
                }
                break;
            // The list array in the payload decides the flag: non-empty gives true, while empty,
            // missing or unparsable gives false. A failed envelope also gives false.
            case 3008:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (new JSONArray(jsonObject.getString("list")).length() > 0) {
                                activity.isNeedQiandao(true);
                            } else {
                                activity.isNeedQiandao(false);
                            }
                        } catch (Exception e) {
                            activity.isNeedQiandao(false);
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        NLogger.e("获取签到false: " + msg);
                        activity.isNeedQiandao(false);
                    }
                });
                break;
            // The payload string goes to qiandaoResult unchanged; a failure only shows a toast
            // with the message and does not call the activity.
            case 3009:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        activity.qiandaoResult(data);
                    }

                    @Override
                    public void backInFailure(String msg) {
                        Toast.show(activity, "扫描失败: " + msg, 1);
                    }
                });

                break;
            // First-page reply: pageTurn and list are decoded separately from the payload. Data
            // goes out only when the list is non-empty and pageTurn parsed; otherwise
            // setDatas(false, ...) passes the parsed pageTurn, which may be null. Parse errors and
            // envelope failures pass a new empty PageTurnBean, and a null failure message becomes
            // an empty string.
            case REQUESTCODE_GOODLIST:
                // Passes 2 to the shared SpeedMeasureUtil instance before parsing, as the preload
                // branch also does.
                SpeedMeasureUtil.getInstance().setValue(2);
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            PageTurnBean pageTurn = gson.fromJson(json.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                            }.getType());
                            List<XhkdEntity> list = gson.fromJson(json.getString("list"), new TypeToken<List<XhkdEntity>>() {
                            }.getType());
                            if (list != null && list.size() > 0 && pageTurn != null) {
                                activity.setDatas(true,pageTurn, list, "");
                            } else {
                                activity.setDatas(false, pageTurn, null, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.setDatas(false, new PageTurnBean(),null, "解析出错");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        activity.setDatas(false, new PageTurnBean(), null, msg==null?"":msg);
                    }
                });
                break;
            // Mirrors the first-page branch but reports through setDataMap with a null
            // PageTurnBean on every failure. An empty list still goes out with the "数据为空" message,
            // and an envelope failure message is passed through even if null.
            case REQUESTCODE_GOODLIST_PRELOAD:
                SpeedMeasureUtil.getInstance().setValue(2);
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            PageTurnBean pageTurn = gson.fromJson(json.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                            }.getType());
                            List<XhkdEntity> list = gson.fromJson(json.getString("list"), new TypeToken<List<XhkdEntity>>() {
                            }.getType());
                            if (list != null && list.size() > 0 && pageTurn != null) {
                                activity.setDataMap(true, pageTurn, list, null);
                            } else {
                                activity.setDataMap(false, null, list, "数据为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.setDataMap(false, null, null, "解析出错");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        activity.setDataMap(false, null, null, msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * A failed preload goes to setDataMap so the paging state sees it. For any other code except
     * 2020, setError is called; a failed 2020 request, whose success reply feeds backCartNum,
     * produces no callback.
     */
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (requestCode == REQUESTCODE_GOODLIST_PRELOAD) {
            activity.setDataMap(false, null, null, "请求数据出错");
        } else {
            if(requestCode!=2020)
            activity.setError("请求数据出错");//接口2020不提示.
        }
    }
}
