/*
 * Sends product-detail, cart, favourite, system-parameter and scan-search requests through
 * RequestV2 and turns their JSON replies into calls on a single attached view. Each constructor
 * stores exactly one of the three view interfaces and leaves the other two null, and every later
 * branch checks them in an if/else-if chain so only one view is notified. Request methods pass
 * this presenter as the callback, so each reply comes back to success with a request code or to
 * fail. success chooses a branch by that code, parses the reply with JsonUtils and Gson, and
 * passes either the parsed data or a message string to the view.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;
import velmerex.crm3.bean.CommonDetailBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

/**
 * Only one of the three view fields is non-null for the life of an instance; which one is fixed by
 * the constructor used.
 */
public class CommodityDetailsPresenter implements IBasePresenter,AsyncUtilsV2.AsyncCallback {
    IGoodsDetailsView goodsView;
    IPackageDetailsView packageView;
    ISameGoodsView sameView;
    /**
     * Used for every RequestV2 call and for toasts, so it must stay valid while replies can still
     * arrive.
     */
    Context ctx;
    public CommodityDetailsPresenter(Context ctx, IGoodsDetailsView view){
        this.ctx = ctx;
        this.goodsView = view;
        this.packageView = null;
        this.sameView = null;
    }
    public CommodityDetailsPresenter(Context ctx, IPackageDetailsView view) {
        this.ctx = ctx;
        this.packageView = view;
        this.goodsView = null;
        this.sameView = null;
    }
    public CommodityDetailsPresenter(Context ctx, ISameGoodsView view) {
        this.ctx = ctx;
        this.sameView = view;
        this.packageView = null;
        this.goodsView = null;
    }
    /**
     * Left empty; detail loading goes through the four-argument getData overload instead.
     */
    @Override
    public void getData(boolean isGoods) {}


    public void getCarDetail(String id){
        RequestV2.getCarDetail(ctx, id, this);
    }

    /**
     * The flag picks the request: true loads a package (suit) by goodsId alone, false loads a
     * single product and also sends shopId and goodsNo.
     */
    public void getData(boolean is_G_Goods, String goodsId, String shopId, String goodsNo){
        if(is_G_Goods){
            RequestV2.getFgsuit(ctx, goodsId, this);
        }else{
            RequestV2.getGoodsDetail(ctx, goodsId, shopId, goodsNo, this);
        }
    }

    @Override
    public void getMoreData() {}

    public void getCartNum(){
        RequestV2.getCartNum(ctx, this);
    }

    public void addCar(AddCar addCar){
        RequestV2.addCar(ctx, addCar, this);
    }

    public void addFavorite(int ispackage, String goodsNo){
        RequestV2.addFavoriteGoods(ctx, ispackage, goodsNo, this);
    }

    public void delFavorite(int ispackage, String goodsNo){
        RequestV2.delFavoriteGoods(ctx, ispackage, goodsNo, this);
    }

    /**
     * Passes 2025 as the request code, which is the code that success handles by reading a "value"
     * entry and calling showSuiteNoView.
     */
    public void getSystemParams(String code){
        RequestV2.getSystemParams(ctx,code,2025,this);
    }

    /**
     * Uses the ctx argument, not the field, for the request. It searches on the scanned text with
     * an empty goods type, paging on and page 1, under request code 5006.
     */
    public void requestSearchProduct(Context ctx, String sku){
        GetGoodsList getGoodsList=new GetGoodsList();
        getGoodsList.setSearchTxt(sku);
        getGoodsList.setFgoodstype("");
        getGoodsList.setIsPage("1");
        getGoodsList.setPageNo(1);
        RequestV2.getGoodsList(ctx,getGoodsList,"",5006,this);
    }

    @Override
    public void success(final int RequestCode, JSONObject object) {
        Gson gson = new Gson();
        switch (RequestCode){
            case 2013: // 套餐详情
                // analysisJsonHead sends the payload to doingInSuccess or the message to
                // backInFailure; both paths go to makeData in package mode.
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String info) {
                        makeData(true, true, info);
                    }

                    @Override
                    public void backInFailure(String msg) {
                        makeData(false, true, msg);
                    }
                });
                break;

            case 2019: // 商品详情
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData(){
                    @Override
                    public void doingInSuccess(String info) {
                        try {
                            // Keys are lower-cased before Gson maps them onto
                            // CommodityDetailsEntity. If info is not a JSON object, the stack
                            // trace is printed and the view gets the parse-error text.
                            makeData(true, false, JsonUtils.transToLowerObject(new JSONObject(info)).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            makeData(false, false, "返回数据结构有变，解析出错！");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        makeData(false, false, msg);
                    }
                });
                break;
            // On success the message comes from the top-level "msg" of the whole reply, not from
            // the payload. Any exception in either path is caught and ignored, so the view may get
            // no result at all.
            case 2009: // 加入购物车
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String info) {
                        try {
                            JSONObject json = new JSONObject(object.toString());
                            if(packageView!=null){
                                packageView.addCarsResult(json.getString("msg"));
                            }else if(goodsView!=null){
                                goodsView.addCarsResult(json.getString("msg"));
                            }else if(sameView!=null){
                                sameView.addCarsResult(json.getString("msg"));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        try{
                            if(packageView!=null){
                                packageView.addCarsResult(msg);
                            }else if(goodsView!=null){
                                goodsView.addCarsResult(msg);
                            }else if(sameView!=null){
                                sameView.addCarsResult(msg);
                            }
                        }catch (Exception e){
                        }
                    }
                });
                break;

            case 2020: // 购物车件数
                // Only msgcode 0 with non-null data reaches the view, and then always with true;
                // any other reply is only logged, so the view never gets a failure call.
                HeadBean headBean = JsonUtils.getHeadBean(object.toString());
                if(headBean!=null) {
                    if(headBean.getMsgcode()==0 && headBean.getData()!=null)
                    {
                        if(packageView!=null){
                            packageView.backCartNum(true, headBean.getData());
                        }else if(goodsView!=null){
                            goodsView.backCartNum(true, headBean.getData());
                        }else if(sameView!=null){
                            sameView.backCartNum(true, headBean.getData());
                        }
                    }
                    else {
                        NLogger.e("请求购物车数量失败",object.toString());
                    }
                }else {
                    NLogger.e("请求购物车数量失败",object.toString());
                }
                break;

            // Both 2023 and 2024 hand the view the payload on success and the message on failure,
            // through the same backFavoriteResult call, so the view cannot tell success from
            // failure by the method alone.
            case 2023:
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try{
                            if(packageView!=null){
                                packageView.backFavoriteResult(data);
                            }else if(goodsView!=null){
                                goodsView.backFavoriteResult(data);
                            }else if(sameView!=null){
                                sameView.backFavoriteResult(data);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        if(packageView!=null){
                            packageView.backFavoriteResult(msg);
                        }else if(goodsView!=null){
                            goodsView.backFavoriteResult(msg);
                        }else if(sameView!=null){
                            sameView.backFavoriteResult(msg);
                        }
                    }
                });
                break;

            case 2024:
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try{
                            if(packageView!=null){
                                packageView.backFavoriteResult(data);
                            }else if(goodsView!=null){
                                goodsView.backFavoriteResult(data);
                            }else if(sameView!=null){
                                sameView.backFavoriteResult(data);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        if(packageView!=null){
                            packageView.backFavoriteResult(msg);
                        }else if(goodsView!=null){
                            goodsView.backFavoriteResult(msg);
                        }else if(sameView!=null){
                            sameView.backFavoriteResult(msg);
                        }
                    }
                });
                break;

            // Two defaults differ on purpose. A good head with non-empty data gives "1" when the
            // value can't be read, while a missing head, a non-zero msgcode or empty data gives
            // "0".
            case 2025: //获取系统参数
                HeadBean bean= JsonUtils.getHeadBean(object.toString());
                if (bean != null) {
                    if (bean.getMsgcode() == 0 && bean.getData() != null && !bean.getData().equals("")) {
                        // Stays "1" if the parse throws. For example, data "[]" makes
                        // getJSONObject(0) throw, the empty catch keeps "1", and the view shows
                        // "1".
                        String value = "1";
                        try {
                            JSONArray jsonArray = new JSONArray(bean.getData());
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            value = jsonObject.getString("value");
                        } catch (Exception e) {
                        }
                        // Also treats the literal text "null" as missing, so [{"value":null}] ends
                        // up as "1" like an empty value.
                        if (value == null || value.equals("") || value.equals("null")) {
                            value = "1";
                        }
                        if (packageView != null) {
                            packageView.showSuiteNoView(value);
                        } else if (goodsView != null) {
                            goodsView.showSuiteNoView(value);
                        } else if (sameView != null) {
                            sameView.showSuiteNoView(value);
                        }
                    } else {//出错默认显示
                        if (packageView != null) {
                            packageView.showSuiteNoView("0");
                        } else if (goodsView != null) {
                            goodsView.showSuiteNoView("0");
                        } else if (sameView != null) {
                            sameView.showSuiteNoView("0");
                        }
                    }
                } else {//出错默认显示
                    if (packageView != null) {
                        packageView.showSuiteNoView("0");
                    } else if (goodsView != null) {
                        goodsView.showSuiteNoView("0");
                    } else if (sameView != null) {
                        sameView.showSuiteNoView("0");
                    }
                }
                break;

            // Unlike the other branches, the goods view is checked before the package view here,
            // and the same-goods view gets only the property list.
            case 2026: //获取商品属性列表
                CommonDetailBean propBean = gson.fromJson(object.toString(),  CommonDetailBean.class);
                List<CommonDetailBean.DataBean.GoodscustpropBean> listBean=null;
                CommonDetailBean.DataBean dataBean = null;
                if(propBean!=null && propBean.getData()!=null) {
                    // 属性列表
                    dataBean = propBean.getData();
                    listBean = dataBean.getGoodscustprop();
                    if (listBean != null && listBean.size()>0) {
                        // Sorts in place by the elements' natural ordering, so GoodscustpropBean
                        // must implement Comparable.
                        Collections.sort(listBean);
                    }
                }
                // dataBean and listBean can both still be null if the reply had no data; they are
                // passed to the view unchanged.
                if(goodsView!=null){
                    goodsView.setGoodsDatasInCart(true, dataBean, "");
                    goodsView.showPropList(listBean);
                }else if(packageView!=null){
                    packageView.setPackageDetailsInCart(true, dataBean, "");
                    packageView.showPropList(listBean);
                }else if(sameView!=null){
                    sameView.showPropList(listBean);
                }
                break;

            case 5006://扫码查询商品是否存在
                try {
                    // Expects "data" to hold a JSON object with a "list" array. Any missing key or
                    // bad format falls into the catch and shows the search-error toast.
                    JSONObject jsonObject2 = new JSONObject(object.getString("data"));
                    List<XhkdEntity> mlist = gson.fromJson(jsonObject2.getString("list"), new TypeToken<List<XhkdEntity>>() {
                    }.getType());
                    // Only the first match is used. The same-goods view is never told the result,
                    // and an empty list gives only a "not found" toast.
                    if (mlist != null && mlist.size() > 0) {
                        if (goodsView != null) {
                            goodsView.setGetGoodsByScan(true, mlist.get(0), "");
                        }else if(packageView!=null){
                            packageView.setGetSuiteByScan(true, mlist.get(0), "");
                        }
                    } else {
                        MyToast.showToast(ctx, "该产品不存在");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showToast(ctx, "搜索出错");
                }
                // Runs after both the found and the error paths, so the loading dialog closes
                // whatever the outcome.
                if (goodsView != null) {
                    goodsView.closeLoadingDialog();
                }else if(packageView!=null){
                    packageView.closeLoadingDialog();
                }
                break;

            // Only the goods and package views are notified. As in 2009, success reads the
            // top-level "msg", and exceptions are swallowed.
            case 5007://添加待定清单
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(object.toString());
                            if (goodsView != null) {
                                goodsView.addWishListResult(json.getString("msg"));
                            } else if (packageView != null) {
                                packageView.addWishListResult(json.getString("msg"));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        try {
                            if (goodsView != null) {
                                goodsView.addWishListResult(msg);
                            } else if (packageView != null) {
                                packageView.addWishListResult(msg);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int code, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Only add-to-cart, wish-list and scan-search failures show a toast, and only when
        // showFailText returns a non-empty string. Other codes fail silently apart from closing
        // the dialog.
        if(code==2009 || code==5007 ||code==5006) {
            String failure = AsyncUtilsV2.showFailText(i1, throwable, jsonObject);
            if(failure!=null && !failure.equals("")) {
                MyToast.showToast(ctx, failure);
            }
        }
        // Closes the dialog for every failed request code. The same-goods view has no dialog call
        // here.
        if(goodsView!=null){
            goodsView.closeLoadingDialog();
        }else if(packageView!=null){
            packageView.closeLoadingDialog();
        }
    }

    // 处理商品详情或套餐详情返回的json数据
    private void makeData(boolean isSuccess, boolean is_G_Goods, String info){
        // In package mode only the package or same-goods view is notified, and in goods mode only
        // the goods or same-goods view. A goods view handed package data, or a package view handed
        // goods data, hears nothing.
        Gson gson = new Gson();
        try {
            if(is_G_Goods){
                if(isSuccess){
                    // getJSONArray throws when "gsuitemst" is missing, which sends control to the
                    // catch with the parse-error text rather than producing an empty list.
                    JSONObject json = new JSONObject(info);
                    JSONArray gsuitemst_arr = json.getJSONArray("gsuitemst");
                    List<CommodityDetailsEntity> list = new ArrayList<>();
                    if(gsuitemst_arr!=null && gsuitemst_arr.length()>0){
                        for (int i=0; i<gsuitemst_arr.length(); i++){
                            // Each header object's keys are lower-cased before mapping, so
                            // mixed-case keys from the server still match the entity's fields.
                            String item = JsonUtils.transToLowerObject(gsuitemst_arr.getJSONObject(i)).toString();
                            CommodityDetailsEntity fgsuit = gson.fromJson(item,  new TypeToken<CommodityDetailsEntity>(){}.getType());
                            list.add(fgsuit);
                        }
                    }

                    // The "gsuiteitem" items are mapped as they are, without lower-casing, so
                    // their keys must already match CommodityDetailsTaoCansEntity.
                    List<CommodityDetailsTaoCansEntity> taocContent =gson.fromJson(json.getString("gsuiteitem"),  new TypeToken<List<CommodityDetailsTaoCansEntity>>(){}.getType());
                    if(packageView!=null){
                        packageView.setPackageDetails(true,list,taocContent, null);
                    }else if(sameView!=null){
                        sameView.setPackageDetails(true,list,taocContent, null);
                    }

                }else{
                    // On failure, info carries the server's message, which is passed straight to
                    // the view.
                    if(packageView!=null){
                        packageView.setPackageDetails(false,null,null, info);
                    }else if(sameView!=null){
                        sameView.setPackageDetails(false,null,null, info);
                    }
                }
            }else{
                if(isSuccess){
                    // info has already been lower-cased by the 2019 branch before it reaches here.
                    CommodityDetailsEntity fyunt = gson.fromJson(info,  new TypeToken<CommodityDetailsEntity>(){}.getType());
                    if(goodsView!=null){
                        goodsView.setGoodsDatas(true, fyunt, null);
                    }else if(sameView!=null){
                        sameView.setGoodsDatas(true, fyunt, null);
                    }
                }else{
                    if(goodsView!=null){
                        goodsView.setGoodsDatas(false, null, info);
                    }else if(sameView!=null){
                        sameView.setGoodsDatas(false, null, info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every parse exception in either mode ends up here; the view gets a fixed parse-error
            // text and the raw info is logged.
            if(is_G_Goods){
                if(packageView!=null){
                    packageView.setPackageDetails(false,null,null,"返回数据结构有变，解析出错！");
                }else if(sameView!=null){
                    sameView.setPackageDetails(false,null,null,"返回数据结构有变，解析出错！");
                }
            }else{
                if(goodsView!=null){
                    goodsView.setGoodsDatas(false, null, "返回数据结构有变，解析出错！");
                }else if(sameView!=null){
                    sameView.setGoodsDatas(false, null, "返回数据结构有变，解析出错！");
                }
            }
            NLogger.e("返回数据结构有变，解析出错",info);
        }
    }
}
