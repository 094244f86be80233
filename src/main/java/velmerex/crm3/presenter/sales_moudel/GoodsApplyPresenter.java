/*
 * Posts goods mall-application requests, each under a fixed request code with this presenter as
 * the callback, and reports the parsed results to IGoodsApplyView. The codes are 1111 save, 1112
 * approve, 1113 list, 1114 detail, 1115 reject and 2020 cart count; the add-to-cart reply is
 * handled under 2009. Each request method swallows errors from building its JSON, so in that case
 * no request is sent and the view hears nothing. fail reports back only for the save request.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class GoodsApplyPresenter implements AsyncUtilsV2.AsyncCallback {

    private IGoodsApplyView view;

    public GoodsApplyPresenter(IGoodsApplyView view) {
        this.view = view;
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartNums(Context context) {
        // The user code stored in Hawk is appended as the userid query parameter. Code 2020 routes
        // the reply to the cart-count branch.
        String requestParams = UserInfo.GETCARTNUM + "?userid=" + Hawk.get(UserInfo.USERCODE);
        AsyncUtilsV2.get(context, requestParams, 2020, true, this);
    }

    /**
     * 将商品加入商城申请
     *
     * @param context
     * @param bean
     */
    public void saveFgApply(Context context, GoodsApplyBean bean) {
        try {
            JSONObject params = new JSONObject();
            params.put("applystatus", bean.getApplystatus());
            // A null or empty cstid, id, ordid or orditemid is sent as "0"; for example, an empty
            // id posts "0".
            params.put("cstid", bean.getCstid() != null && !bean.getCstid().equals("") ? bean.getCstid() : "0");
            params.put("goodsname", bean.getGoodsname());
            params.put("id", bean.getId() != null && !bean.getId().equals("") ? bean.getId() : "0");
            params.put("ifsyn", bean.getIfsyn());
            params.put("ordid", bean.getOrdid() != null && !bean.getOrdid().equals("") ? bean.getOrdid() : "0");
            params.put("orditemid", bean.getOrditemid() != null && !bean.getOrditemid().equals("") ? bean.getOrditemid() : "0");
            params.put("schemeInfo", bean.getSchemeinfo());
            params.put("sizedesc", bean.getSizedesc());
            params.put("srctype", bean.getSrctype());
            AsyncUtilsV2.post(context, UserInfo.SAVEFGAPPLY, params.toString(), 1111, this);
        } catch (Exception e) {
        }
    }

    /**
     * 获取商城申请列表
     *
     * @param context
     * @param pageno
     * @param pagesize
     * @param applystatus
     * @param srctype
     * @param order
     * @param querytext
     */
    public void GetFgApplyList(Context context, int pageno, int pagesize, String applystatus, String srctype, String order, String querytext) {
        try {
            JSONObject params = new JSONObject();
            params.put("applystatus", applystatus);
            params.put("pageNo", pageno);
            // The sort field is fixed to cdate, while the caller chooses the direction through
            // order.
            params.put("sort", "cdate");
            params.put("pageSize", pagesize);
            params.put("srctype", srctype);
            params.put("order", order);
            params.put("querytext", querytext);
            AsyncUtilsV2.post(context, UserInfo.GETFGAPPLYLIST, params.toString(), 1113, this);
        } catch (Exception e) {
        }
    }

    /**
     * 通过
     *
     * @param context
     * @param id
     */
    public void FgApply(Context context, String id) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", id);
            AsyncUtilsV2.post(context, UserInfo.FgApply, params.toString(), 1112, this);
        } catch (Exception e) {
        }
    }

    /**
     * 拒绝
     *
     * @param context
     * @param id
     */
    public void UnFgApply(Context context, String id) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", id);
            AsyncUtilsV2.post(context, UserInfo.UNFGAPPLY, params.toString(), 1115, this);
        } catch (Exception e) {
        }
    }

    /**
     * 查看详细
     *
     * @param context
     * @param id
     */
    public void getFgDetial(Context context, String id) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", id);
            AsyncUtilsV2.post(context, UserInfo.GETFGAPPLYDETAIL, params.toString(), 1114, this);
        } catch (Exception e) {
        }
    }

    /**
     * 加入选购货单
     *
     * @param addCar
     */
    public void addCar(Context context, AddCar addCar) {
        RequestV2.addCar(context, addCar, this);
    }

    @Override
    public void success(int REQUEST, JSONObject response) {
        boolean status = false;
        String msg = "";
        JSONObject json;
        switch (REQUEST) {
            // Only JSONException is caught. On a missing key the view gets a failure callback.
            case 1113:
                Gson gson = new Gson();
                try {
                    json = response.getJSONObject("data");
                    PageTurnBean pageturn = gson.fromJson(json.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                    }.getType());
                    List<GoodsApplyBean> list = gson.fromJson(json.getString("list"), new TypeToken<List<GoodsApplyBean>>() {
                    }.getType());
                    view.setGetApplList(true, list, "", pageturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On failure the view gets an empty list instead of null, and a null page-turn
                    // bean.
                    view.setGetApplList(false, new ArrayList<GoodsApplyBean>(), "获取列表失败", null);
                }
                break;
            case 1111:
                try {
                    HeadBean headBean = JsonUtils.getHeadBean(response.toString());
                    if (headBean != null) {
                        if (headBean.getMsgcode() == 0) {
                            JSONObject jsonObject = new JSONObject(headBean.getData());
                            // Falls back to "0" when the saved record's data has no id.
                            String id = "0";
                            try {
                                id = jsonObject.getString("id");
                            } catch (Exception e) {
                            }
                            // The second argument carries the new id on success and the failure
                            // message on failure.
                            view.SaveFgApply(true, id, null);
                        } else {
                            view.SaveFgApply(false, headBean.getFaileMsg(), null);
                        }
                    } else {
                        view.SaveFgApply(false, "保存失败", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.SaveFgApply(false, "保存失败", null);
                }
                break;
            case 1114:
                Gson gson2 = new Gson();
                try {
                    GoodsApplyBean bean = gson2.fromJson(response.getString("data"), new TypeToken<GoodsApplyBean>() {
                    }.getType());
                    view.setGetApplyDetail(true, bean, "", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1112:
                try {
                    // Approve and reject read success and msg from the top level of the response,
                    // not through HeadBean.
                    status = response.getBoolean("success");
                    msg = response.getString("msg");
                    view.FgApply(status, msg, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1115:
                try {
                    status = response.getBoolean("success");
                    msg = response.getString("msg");
                    view.UnFgApply(status, msg, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2009:
                try {
                    HeadBean bean = JsonUtils.getHeadBean(response.toString());
                    if (bean != null) {
                        // Either msgcode 0 or the success flag counts as added. A null envelope
                        // gives no callback.
                        if (bean.getMsgcode() == 0 || bean.isSuccess()) {
                            view.addcar(true, response.getString("data"), null);
                        } else {
                            view.addcar(false, response.getString("data"), bean.getFaileMsg());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2020: //获取购物车商品数量
                try {
                    String carnum = "";
                    JSONObject jsonObject = response.getJSONObject("data");
                    // getInt reads a numeric fCarNum, so 3 becomes "3"; a missing key or missing
                    // data is caught and logged.
                    carnum = "" + jsonObject.getInt("fCarNum");
                    view.setGetCartNums(carnum);
                } catch (Exception e) {
                    NLogger.e("请求购物车数量失败", response.toString());
                }
                break;
        }
    }

    @Override
    public void fail(int REQUEST, int stateCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The failure text is worked out for every request, but only the save request uses it,
        // with "保存失败！" as the fallback when it is null or empty.
        String failMessage = AsyncUtilsV2.showFailText(stateCode, throwable, errorResponse);
        switch (REQUEST) {
            case 1111:
                if (failMessage == null || failMessage.equals("")) {
                    failMessage = "保存失败！";
                }
                view.SaveFgApply(false, failMessage, null);
                break;
        }
    }
}
