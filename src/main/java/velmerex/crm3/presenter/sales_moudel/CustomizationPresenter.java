/*
 * Sends each customization-screen action to RequestV2 with this presenter as the callback. When a
 * reply arrives, success switches on the request code, unwraps the HeadBean envelope and reports
 * the outcome back to CustomizationActivity. The property-set branch (2014) rebuilds the static
 * lists in CustomizationUtils, so those lists only hold data once that reply has been handled, and
 * the lookup helpers there depend on it. fail hands a null result to the formula request so the
 * screen can stop waiting, and shows a toast for every other failure.
 */
package velmerex.crm3.presenter.sales_moudel;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.widget.toast.ToastUtil;

import velmerex.crm3.activity.sales_moudel.CustomizationActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.Customized.Fschemeid;
import velmerex.crm3.bean.Customized.Linkitem;
import velmerex.crm3.bean.Customized.Linkmst;
import velmerex.crm3.bean.Customized.MulaSubmitdata;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.suitecustom.MulaGoodsPropdata;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

/**
 * 列表定制ActivityPresenter
 */

public class CustomizationPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    /**
     * Every result, hint and loading toast goes to this activity, and it is also the context for
     * each request.
     */
    CustomizationActivity activity;

    public CustomizationPresenter(CustomizationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getData(boolean isFirstPage) {

    }

    @Override
    public void getMoreData() {

    }

    public void getGoodsProp(String goodsid) {
        RequestV2.getGoodsProp(activity, goodsid, this);
    }

    /**
     * 验证定制产品
     *
     * @param param
     */
    public void VerificationCustiomsizeProp(String param) {
        RequestV2.checkCstProp(activity, 0, param, this);
    }

    /**
     * 生成订制品
     *
     * @param param
     */
    public void CustomsizeFinish(int REQUEST, String param) {
        // The caller's REQUEST code is the value success switches on, so it must match one of the
        // cases there for the result to reach the activity.
        RequestV2.genCstGoodsUp(activity, REQUEST, param, this);
    }

    /**
     * 创建产品名称和尺寸描述
     *
     * @param param
     */
    public void creategoodsnamebysch(int REQUEST, String param) {
        // The caller's REQUEST code decides which success branch handles the reply; the 2017
        // branch is the one that reads fname, fsize, fesize and fename.
        RequestV2.createGoodsNameBySch(activity, REQUEST, param, this);
    }


    /**
     * 从购物车删除产品
     *
     * @param param
     */
    public void deletCartGoods(String param) {
        RequestV2.removeCar(activity, param, this);
    }

    /**
     * 加入选购货单
     *
     * @param param
     */
    public void addCar(AddCar param) {
        RequestV2.addCar(activity, param, this);
    }

    /**
     * 计算产品定制工艺
     *
     * @param param
     */
    public void calculategoodformula(MulaSubmitdata param) {
        // Starts as "{}" so that if Gson serialization throws, the request still goes out with an
        // empty JSON object instead of nothing.
        String str = new JSONObject().toString();
        try {
            str = new Gson().toJson(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request code 299 sends the reply to the first case in success, and sends a failure to
        // afterGetCalGoodsProp(null) in fail.
        RequestV2.calculategoodformula(activity, str, REQUESTCODE_CALGOODSPROP, this);
    }

    /**
     * 获取购物车商品数量
     *
     */
    public void getCartNum() {
        RequestV2.getCartNum(activity, this);
    }

    private static final int REQUESTCODE_CALGOODSPROP = 299;

    @Override
    public void success(int REQUEST, JSONObject response) {
        HeadBean bean;
        // Request codes with no case here are ignored without any callback.
        switch (REQUEST) {
            case REQUESTCODE_CALGOODSPROP: //获取计算产品定制工艺
                // Stays null when the envelope is missing, msgcode is not 0, data is null or Gson
                // throws, so the activity receives null in each of those cases.
                List<MulaSubmitdata.MulaPropdata> list = null;
                bean = JsonUtils.getHeadBean(response.toString());
                if (bean != null && bean.getMsgcode() == 0 && bean.getData() != null) {
                    try {
                        // A TypeToken is needed because the list's element type is erased at
                        // runtime, and without it Gson could not build MulaPropdata objects.
                        list = new Gson().fromJson(bean.getData(), new TypeToken<List<MulaSubmitdata.MulaPropdata>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.afterGetCalGoodsProp(list);
                break;
            case 2009: //加入购物车
                // The loading tip is hidden before the result tip is shown, so the two never
                // overlap.
                activity.hideQMTipLoading();
                bean = JsonUtils.getHeadBean(response.toString());
                if (bean != null) {
                    if (bean.getMsgcode() == 0) { //成功
                        activity.showQMTipLoading("已成功加入购物车", 2);
                        activity.addCarsResult(true, "");
                    } else {
                        activity.showQMTipLoading("加入购物车失败", 3);
                        activity.addCarsResult(false, bean.getFaileMsg());
                        NLogger.e("加入购物车失败：" + bean.getFaileMsg());
                    }

                } else {
                    // With no parsable envelope there is no server message, so the activity gets
                    // an empty reason and the raw response is logged.
                    activity.showQMTipLoading("加入购物车失败", 3);
                    activity.addCarsResult(false, "");
                    NLogger.e(response.toString());
                }
                break;
            case 2014:  //获取定制的属性集合
                // analysisJsonHead checks the envelope and calls one of the two callbacks below:
                // doingInSuccess with the data string, or backInFailure with a message.
                JsonUtils.analysisJsonHead(activity, response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String response) {
                        try {
                            Map<Integer, Boolean> mPositionMap = null;
                            // The key lookups below use all-lowercase names, so the object is
                            // passed through transToLowerObject first. Any missing array or key
                            // throws and ends in setCustomizatProp(null).
                            JSONObject jsonobj = JsonUtils.transToLowerObject(new JSONObject(response));
                            JSONArray propmst = jsonobj.getJSONArray("propmst");
                            JSONArray propitem = jsonobj.getJSONArray("propitem");
                            JSONArray linkmst = jsonobj.getJSONArray("linkmst");
                            JSONArray linkitem = jsonobj.getJSONArray("linkitem");
                            String _fschemeid = jsonobj.getString("fschemeid");
                            JSONObject job = null;
                            Gson gson = new Gson();
                            // All five static lists are replaced on every reply, which drops the
                            // previous product's data. If parsing throws partway, the lists stay
                            // partly filled while the activity is told null.
                            CustomizationUtils.propmstlt = new ArrayList<>();
                            CustomizationUtils.propitemlt = new ArrayList<>();
                            CustomizationUtils.linkmstlt = new ArrayList<>();
                            CustomizationUtils.linkitemlt = new ArrayList<>();
                            CustomizationUtils.fschemeidlt = new ArrayList<>();
                            mPositionMap = new HashMap<>();
                            // Sets the starting value code for each property. A non-empty fdefval
                            // such as "12" is used as is. If fdefval is empty and fprotype is "3",
                            // fdefvaldesc is used; otherwise the code is "0". A null fdefval
                            // throws here, which lands in the catch below.
                            for (int i = 0; i < propmst.length(); i++) {
                                job = new JSONObject(propmst.get(i).toString());
                                Propmst _propmst = gson.fromJson(job.toString(), Propmst.class);
                                if (!_propmst.getFdefval().equals("")) {
                                    _propmst.setFprovaluecode(_propmst.getFdefval());
                                } else {
                                    if (_propmst.getFprotype().equals("3")) {
                                        _propmst.setFprovaluecode(_propmst.getFdefvaldesc());
                                    } else {
                                        _propmst.setFprovaluecode("0");
                                    }
                                }
                                _propmst.setFprovaluedesc(_propmst.getFdefvaldesc());
                                CustomizationUtils.propmstlt.add(_propmst);
                                // One false entry per propmst index, 0 to n-1, so the map's keys
                                // line up with positions in propmstlt.
                                mPositionMap.put(i, false);
                            }
                            for (int i = 0; i < propitem.length(); i++) {
                                job = new JSONObject(propitem.get(i).toString());
                                Propitem _propitem = gson.fromJson(job.toString(), Propitem.class);
                                CustomizationUtils.propitemlt.add(_propitem);
                            }
                            for (int i = 0; i < linkmst.length(); i++) {
                                job = new JSONObject(linkmst.get(i).toString());
                                Linkmst _linkmst = gson.fromJson(job.toString(), Linkmst.class);
                                CustomizationUtils.linkmstlt.add(_linkmst);
                            }
                            for (int i = 0; i < linkitem.length(); i++) {
                                job = new JSONObject(linkitem.get(i).toString());
                                Linkitem _linktitem = gson.fromJson(job.toString(), Linkitem.class);
                                CustomizationUtils.linkitemlt.add(_linktitem);
                            }
                            // The scheme id comes as a single string, so the list always gets
                            // exactly one Fschemeid.
                            Fschemeid _fscheme = new Fschemeid();
                            _fscheme.setFschemeid(_fschemeid);
                            CustomizationUtils.fschemeidlt.add(_fscheme);
                            // Called only after all five lists are filled, so the activity can
                            // read CustomizationUtils as soon as it gets the map.
                            activity.setCustomizatProp(mPositionMap);
                        } catch (Exception e) {
                            activity.setCustomizatProp(null);
                        }
                    }

                    @Override
                    public void backInFailure(String faileMsg) {
                        activity.showNoDataHint(faileMsg);
                    }
                });
                break;
            case 2015: //计算定制品价格
                // Unlike the other branches, msgcode is not checked here; the outcome depends only
                // on whether data parses as an object.
                bean = JsonUtils.getHeadBean(response.toString());
                if (bean != null) {
                    try {
                        // The empty-string prefix turns a null result into the text "null" instead
                        // of a null reference.
                        String fsalup = "" + JsonUtils.formatJsonStr(new JSONObject(bean.getData()), "fsalup");
                        activity.genCstGoodsUpResult(true, fsalup);
                    } catch (Exception e) {
                        activity.genCstGoodsUpResult(false, "计算价格失败：" + bean.getFaileMsg());
                    }
                } else {
                    activity.genCstGoodsUpResult(false, "计算价格失败");
                    NLogger.e(response.toString());
                }
                break;
            case 2016://重新验证定制产品
                bean = JsonUtils.getHeadBean(response.toString());
                // A reply with msgcode 0 that carries a parsable array of failed pairs counts as a
                // failed check. If the data cannot be parsed, for example when it is not an array
                // or has no first element, the check is treated as passed. A parsable but empty
                // pair list gives false with empty notes.
                if (bean != null) {
                    if (bean.getMsgcode() == 0) { //成功
                        String notes = "";
                        try {
                            JSONArray jsonArray = new JSONArray(bean.getData());
                            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
                            String data = "" + JsonUtils.formatJsonStr(jsonObject, "data");
                            JSONArray pairjarray = new JSONArray(data);
                            for (int i = 0; i < pairjarray.length(); i++) {
                                JSONObject josnpair = new JSONObject(pairjarray.get(i).toString());
                                String oripro = "" + josnpair.getString("fOriPropertyName");
                                String pairpro = "" + josnpair.getString("fPairPropertyName");
                                String failedmsg = "" + josnpair.getString("Reason");
                                // One block per failed pair. An empty original name is shown as
                                // "<空>", and the pair part is left out when it is empty. The
                                // reason loses its CRLFs and all spaces, so "a b\r\n" becomes
                                // "ab", giving for example "验证失败1:\n属性:A\n原因:ab\n\n".
                                notes += "验证失败" + (i + 1) + ":\n属性:" + (oripro.equals("") ? "<空>" : oripro) + (pairpro.equals("") ? "" : " 与属性:" + pairpro) + "\n原因:" + failedmsg.replace("\r\n", "").replace(" ", "").trim() + "\n\n";
                            }
                            activity.VerificationCustiomsizePropResult(false, notes);
                        } catch (Exception e) {
                            activity.VerificationCustiomsizePropResult(true, "");
                        }
                    } else {
                        activity.VerificationCustiomsizePropResult(false, bean.getFaileMsg());
                        NLogger.e("验证失败：" + bean.getFaileMsg());
                    }
                } else {
                    activity.VerificationCustiomsizePropResult(false, "返回空数据");
                    NLogger.e(response.toString());
                }
                break;
            case 2017://生产规格描述
                bean = JsonUtils.getHeadBean(response.toString());
                if (bean != null) {
                    if (bean.getMsgcode() == 0) { //成功
                        try {
                            // A failure to parse gives the same result as a server failure: false
                            // with four empty strings.
                            JSONObject jsonObject = new JSONObject(bean.getData());
                            String fname = JsonUtils.formatJsonStr(jsonObject, "fname");
                            String fsize = JsonUtils.formatJsonStr(jsonObject, "fsize");
                            String fesize = JsonUtils.formatJsonStr(jsonObject, "fesize");
                            String fename = JsonUtils.formatJsonStr(jsonObject, "fename");
                            activity.creategoodsnamebyschResult(true, fname, fsize, fesize, fename);
                        } catch (Exception e) {
                            activity.creategoodsnamebyschResult(false, "", "", "", "");
                        }
                    } else {
                        activity.creategoodsnamebyschResult(false, "", "", "", "");
                        NLogger.e("生产规格描述：" + bean.getFaileMsg());
                    }
                } else {
                    activity.creategoodsnamebyschResult(false, "", "", "", "");
                    NLogger.e(response.toString());
                }
                break;
            case 2020: //获取购物车商品数量
                bean = JsonUtils.getHeadBean(response.toString());
                if (bean != null) {
                    // When the count cannot be read, the failure is only logged and the activity
                    // is not called, so the badge keeps its last value.
                    if (bean.getMsgcode() == 0 && bean.getData() != null) { //成功
                        activity.backCartNum(true, bean.getData());
                    } else {
                        NLogger.e("请求购物车数量失败", response.toString());
                    }

                } else {
                    NLogger.e("请求购物车数量失败", response.toString());
                }
                break;
        }

    }

    @Override
    public void fail(int REQUEST, int stateCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Only the formula request gets a callback to its own handler; other requests get just the
        // toast below.
        if (REQUEST == REQUESTCODE_CALGOODSPROP) {
            activity.afterGetCalGoodsProp(null);
        }
        // Any exception while hiding the loader or building the text is swallowed, so fail never
        // throws back into the HTTP layer.
        try {
            activity.hideQMTipLoading();
            String failText = AsyncUtilsV2.showFailText(stateCode, throwable, errorResponse);
            if (failText != null && !failText.equals("")) {
                ToastUtil.show(activity, failText);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the map's values in its iteration order, which for a HashMap is not key order. A null
     * map throws inside the try and is logged, and an empty list is returned.
     */
    public static List<MulaGoodsPropdata.Propdata> getMulaGoodsPropdata(Map<Integer, MulaGoodsPropdata.Propdata> data) {
        List<MulaGoodsPropdata.Propdata> propdatas = new ArrayList<>();
        try {
            Set<Map.Entry<Integer, MulaGoodsPropdata.Propdata>> set = data.entrySet();
            for (Map.Entry<Integer, MulaGoodsPropdata.Propdata> mapping : set) {
                propdatas.add(mapping.getValue());
            }
        } catch (Exception e) {
            NLogger.e("定制属性集合转json", e.getMessage() + "");
        }
        return propdatas;
    }
}
