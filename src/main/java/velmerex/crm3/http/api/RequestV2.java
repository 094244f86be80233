/*
 * Builds the request bodies and query strings for the app's server calls and sends them through
 * AsyncUtilsV2, which returns results only through the callback. Bodies come from three sources:
 * JSONObjects filled key by key, whole beans serialized with Gson, or raw strings the caller has
 * already prepared. GET calls instead add a query string to an endpoint path taken from UserInfo.
 * Many builders read the logged-in user's code from Hawk under UserInfo.USERCODE, so it must be
 * stored before they run. A few builders choose between an older endpoint and a CRM4 one, either
 * from a flag argument or from AppCrmVersions.
 */
package velmerex.crm3.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.DataTools;

import velmerex.crm3.bean.fastdelivery.PostDlvFinishBean;
import velmerex.crm3.bean.fastdelivery.PostDlvSaveBean;
import velmerex.crm3.bean.fastdelivery.PostDlvSignBean;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GenorderBean;
import velmerex.crm3.bean.post.GetCustomerList;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.bean.post.UpdateTableFld;
import velmerex.crm3.bean.post.updateCar;
import velmerex.crm3.bean.suitecustom.AddCarBean;
import velmerex.crm3.bean.suitecustom.CalSuitePropBean;
import velmerex.crm3.bean.suitecustom.Gsuitemst;
import velmerex.crm3.bean.suitecustom.Gsuiteprop;
import velmerex.crm3.bean.suitecustom.MulaSuiteGoodsPropdata;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.tools.AppCrmVersions;

/**
 * Static builders for the V2 HTTP requests. Each one builds a body or query string and hands it to
 * AsyncUtilsV2 with a request code, which the callback gets back to tell responses apart.
 */
public class RequestV2 {
    /**
     * Each constant in this list has a value no other constant shares, and a callback that
     * switches on the code depends on that, so a new request needs a number not already listed.
     * Several builders below take a code from the caller instead, and such a code only stays
     * distinguishable if it also avoids these values.
     */
    public static final int ADD_CAR = 2009;
    public static final int ADD_CART_RANGE = 20091;
    public static final int ADD_FAVORITEGOODS = 2023;
    public static final int APPROVE_SALESORD = 1587;
    public static final int BATCHGENCSTGOODSUP = 5004;
    public static final int CAL_SUITEPROP = 5003;
    public static final int CANCEL_ORD = 3007;
    public static final int CHECKIFREPRINT = 1561;
    public static final int CHECK_CSTPROP = 2016;
    public static final int CLMTYPE = 1503;
    public static final int CREATE_GIIDSNAMEBYSCH = 2017;
    public static final int Crm4GetOrdTypeList = 1966;
    public static final int DEL_FAVORITEGOODS = 2024;
    public static final int FGAPPLY = 1112;
    public static final int GEN_CSTGOODSUP = 2015;
    public static final int GEN_ORDER = 2011;
    public static final int GETACTIVITYLIST = 3008;
    public static final int GETBINDPRINTSERVICES = 1562;
    public static final int GETCUSTOMERINFOBYMOBILENO = 3010;
    public static final int GETFGAPPLYDETAIL = 1114;
    public static final int GETFGAPPLYLIST = 1113;
    public static final int GETGOODSLISTBYSCAN = 5006;
    public static final int GETGOODS_BYSCANRESULT = 1588;
    public static final int GETQIANDAO = 3009;
    public static final int GETSUITEGOODSUP = 5005;
    public static final int GETSUITES_BYSCANRESULT = 1589;
    public static final int GET_BRANDLIST = 2004;
    public static final int GET_BTN_ACCESS = 1563;
    public static final int GET_BUILDINGLIST = 2022;
    public static final int GET_CART = 2008;
    public static final int GET_CARTNUM = 2020;
    public static final int GET_CAR_DETAIL = 2026;
    public static final int GET_CLAIMDETAIL = 3004;
    public static final int GET_CURRENT_USER = 2000;
    public static final int GET_CUSTOMERLIST = 1500;
    public static final int GET_FGSUIT = 2013;
    public static final int GET_GOODSDETAIL = 2019;
    public static final int GET_GOODSLIST = 2003;
    public static final int GET_GOODSPROP = 2014;
    public static final int GET_GSUITEPROP = 5001;
    public static final int GET_KEY = 1998;
    public static final int GET_KITLIST = 2005;
    public static final int GET_MOREGOODSPROPITEM = 5002;
    public static final int GET_MYORDERLIST = 3000;
    public static final int GET_OPTION = 1502;
    public static final int GET_OPTION_TYPE = 1501;
    public static final int GET_OPTONS = 20021;
    public static final int GET_ORDBARCODE = 3006;
    public static final int GET_ORDCLAIMLIST = 3001;
    public static final int GET_ORDDETAIL = 3002;
    public static final int GET_ORDERTIMELINES = 3005;
    public static final int GET_ORDGATHERING = 3003;
    public static final int GET_PARAMS = 2025;
    public static final int GET_PCD = 2002;
    public static final int GET_PRINTSERVICEID = 5011;
    public static final int GET_SALETYPEITEMLIST = 2007;
    public static final int GET_SALETYPEMSTLIST = 2006;
    public static final int GET_TAXLIST = 2021;
    public static final int GET_TERMINALDATAS = 1560;
    public static final int GET_TOKEN = 2001;
    public static final int GetOrdTypeList = 1965;
    public static final int LOGIN = 1999;
    public static final int POST_ADDRECEPTION = 5008;
    public static final int POST_ADD_TO_WishLIST = 5007;
    public static final int POST_BINDINGPRINTS = 5010;
    public static final int POST_DELETEDLV = 5028;
    public static final int POST_GETDLVBYORD = 5020;
    public static final int POST_GETDLVDETAIL = 5022;
    public static final int POST_GETDLVFINISH = 5025;
    public static final int POST_GETDLVITEM = 5021;
    public static final int POST_GETDLVLIST = 5024;
    public static final int POST_GETDLVSIGIN = 5026;
    public static final int POST_GETSTKLIST = 5027;
    public static final int POST_SAVEDLVNOTE = 5023;
    public static final int POST_SAVEPRINTORD = 5009;
    public static final int POST_SAVEPRINTORD_CRM4 = 5012;
    public static final int REMOVE_CAR = 2010;
    public static final int SAVE_FGAPPLY = 1111;
    public static final int UNFGAPPLY = 1115;
    public static final int UPDATE_CAR = 2012;
    public static final int UPDATE_TABLEFLD = 2018;

    public static void batchGenCstGoodsUp(Context context, String custId, Gsuitemst gsuitemst, List<Gsuiteprop> gsuitepropList, AsyncUtilsV2.AsyncCallback asyncCallback) {
    }

    public static void getPcd(Context context, AsyncUtilsV2.AsyncCallback callback) {
        // A plain GET with no parameters; the reply arrives under GET_PCD (2002).
        AsyncUtilsV2.get(context, UserInfo.GETPCD, GET_PCD, true, callback);
    }

    /**
     * Copies the filter and paging fields from the bean and adds the stored user code as userId.
     * If anything inside the try throws, the exception is printed and swallowed, and the POST
     * still goes out with the keys written before the failure. If the user code is null, org.json
     * leaves the userId key out instead of writing a null.
     */
    public static void getCustomerList(Context context, GetCustomerList bodyData, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryInfo", bodyData.getQueryInfo());
            jsonObject.put("userId", (String) Hawk.get(UserInfo.USERCODE));
            jsonObject.put("custType", bodyData.getCustType());
            jsonObject.put("getDataType", bodyData.getGetDataType());
            jsonObject.put("pageNo", bodyData.getPageNo());
            jsonObject.put("pageSize", bodyData.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETCUSTOMERLIST, jsonObject.toString(), GET_CUSTOMERLIST, callback);
    }

    /**
     * The caller supplies the request code (getGoodsListType), so several screens can share this
     * endpoint and still tell their replies apart. Any getter that returns null causes its key to
     * be left out of the body by org.json.
     */
    public static void getGoodsList(Context context, GetGoodsList bodyData, String scanBarCode, int getGoodsListType, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The scanned barcode is sent only when the version check with bounds 1.0 and 1.3
            // passes. Otherwise fbarcode is left out even if a barcode was scanned.
            if (AppCrmVersions.isCanUse(1.0d, 1.3d)) {
                jsonObject.put("fbarcode", scanBarCode);
            }
            jsonObject.put("searchTxt", bodyData.getSearchTxt());
            jsonObject.put("fsearchup", bodyData.getFsearchup());
            jsonObject.put("fbrandids", bodyData.getFbrandids());
            jsonObject.put("fsortids", bodyData.getFsortids());
            jsonObject.put("fkitids", bodyData.getFkitids());
            jsonObject.put("fstypeid", bodyData.getFstypeid());
            jsonObject.put("fstypeitemid", bodyData.getFstypeitemid());
            jsonObject.put("fifcustom", bodyData.getFifcustom());
            jsonObject.put("sortName", bodyData.getSortName());
            jsonObject.put("sortOrder", bodyData.getSortOrder());
            jsonObject.put("isPage", bodyData.getIsPage());
            jsonObject.put("pageSize", bodyData.getPageSize());
            jsonObject.put("pageNo", bodyData.getPageNo());
            jsonObject.put("fCartGoodsType", bodyData.getfCartGoodsType());
            jsonObject.put("fdiscountid", bodyData.getFdiscountid());
            jsonObject.put("fgoodstype", bodyData.getFgoodstype());
            jsonObject.put("fstyleids", bodyData.getFstyleids());
            jsonObject.put("fgoodsids", bodyData.getFgoodsids());
            jsonObject.put("fnotgoodsids", bodyData.getFnotgoodsids());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETGOODSLIST, jsonObject.toString(), getGoodsListType, callback);
    }

    public static void getGoodsDetail(Context context, String goodsID, String goodsCode, String discountId, AsyncUtilsV2.AsyncCallback callback) {
        // Values are joined in as they are: goodsID 12, goodsCode A1 and discountId 3 give
        // ?fgoodsid=12&fgoodscode=A1&fdiscountid=3. String concatenation turns a null argument
        // into the literal text null.
        String bodyParams = "?fgoodsid=" + goodsID + "&fgoodscode=" + goodsCode + "&fdiscountid=" + discountId;
        AsyncUtilsV2.get(context, UserInfo.GETGOODSDETAIL + bodyParams, GET_GOODSDETAIL, true, callback);
    }

    /**
     * Sends the cart line id as the one key fcartid in a JSON body, not as a query parameter. The
     * reply comes back under GET_CAR_DETAIL (2026).
     */
    public static void getCarDetail(Context context, String id, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("fcartid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETCARDETAIL, object.toString(), GET_CAR_DETAIL, callback);
    }

    public static void getFgsuit(Context context, String goodsID, AsyncUtilsV2.AsyncCallback callback) {
        // Uses the same query key, fgoodsid, as getMoreGoodsProps and getGoodsProp, but each of
        // the three targets its own endpoint and request code.
        String bodyParams = "?fgoodsid=" + goodsID;
        AsyncUtilsV2.get(context, UserInfo.GETFGSUIT + bodyParams, GET_FGSUIT, true, callback);
    }

    public static void getFgsuitProps(Context context, String fgsuiteid, AsyncUtilsV2.AsyncCallback callback) {
        // The reply to this suite-property lookup arrives under GET_GSUITEPROP (5001).
        String bodyParams = "?fgsuiteid=" + fgsuiteid;
        AsyncUtilsV2.get(context, UserInfo.GETFGSUITEPROS + bodyParams, GET_GSUITEPROP, true, callback);
    }

    public static void getMoreGoodsProps(Context context, String fgoodsid, AsyncUtilsV2.AsyncCallback callback) {
        String bodyParams = "?fgoodsid=" + fgoodsid;
        AsyncUtilsV2.get(context, UserInfo.GETMOREGOODSPROPITEM + bodyParams, GET_MOREGOODSPROPITEM, true, callback);
    }

    public static void getCalSuiteProps(Context context, CalSuitePropBean data, AsyncUtilsV2.AsyncCallback callback) {
        // Gson writes every field of the bean as the body, so renaming a field of CalSuitePropBean
        // changes the JSON key the server gets, unless the bean maps its names itself.
        AsyncUtilsV2.post(context, UserInfo.CALSUITEPROP, new Gson().toJson(data), CAL_SUITEPROP, callback);
    }

    public static void getSuiteGoodsUp(Context context, MulaSuiteGoodsPropdata data, AsyncUtilsV2.AsyncCallback callback) {
        // Serializes the whole bean with Gson, the same way getCalSuiteProps does. The reply
        // arrives under GETSUITEGOODSUP (5005).
        AsyncUtilsV2.post(context, UserInfo.GETSUITEGOODSUP, new Gson().toJson(data), GETSUITEGOODSUP, callback);
    }

    /**
     * Asks for brands sorted by fbrandid in ascending order with an empty search. isPage, pageSize
     * and pageNo go out as JSON strings, while the discount id goes as a JSON number, so the body
     * mixes the two types.
     */
    public static void getBrandList(Context context, int disacountid, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchTxt", "");
            jsonObject.put("sortName", "fbrandid");
            jsonObject.put("sortOrder", "asc");
            jsonObject.put("fdiscountid", disacountid);
            jsonObject.put("isPage", "0");
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETBRANDLIST, jsonObject.toString(), GET_BRANDLIST, callback);
    }

    public static void getKitList(Context context, int discountId, String fifnormal, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchTxt", "");
            // fifnormal is optional: a null argument leaves the key out completely rather than
            // sending an empty value.
            if (fifnormal != null) {
                jsonObject.put("fifnormal", fifnormal);
            }
            jsonObject.put("sortName", "fkitid");
            jsonObject.put("sortOrder", "asc");
            jsonObject.put("isPage", "0");
            jsonObject.put("fdiscountid", discountId);
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageNo", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETKITLIST, jsonObject.toString(), GET_KITLIST, callback);
    }

    /**
     * This endpoint expects all-lowercase keys (usercode, sortname, pageindex), unlike the
     * camelCase keys of the goods and brand lists. Keep the casing when editing.
     */
    public static void getSaleTypeMstList(Context context, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usercode", (String) Hawk.get(UserInfo.USERCODE));
            jsonObject.put("searchtxt", "");
            jsonObject.put("sortname", "fstypeid");
            jsonObject.put("sortorder", "asc");
            jsonObject.put("ispage", "0");
            jsonObject.put("pagesize", "10");
            jsonObject.put("pageindex", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETSALETYPEMSTLIST, jsonObject.toString(), GET_SALETYPEMSTLIST, callback);
    }

    /**
     * Uses the same lowercase key set as getSaleTypeMstList. It adds the chosen sale type as
     * fstypeid and sorts items by fsitemid.
     */
    public static void getSaleTypeItemList(Context context, String saleType, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usercode", (String) Hawk.get(UserInfo.USERCODE));
            jsonObject.put("searchtxt", "");
            jsonObject.put("fstypeid", saleType);
            jsonObject.put("sortname", "fsitemid");
            jsonObject.put("sortorder", "asc");
            jsonObject.put("ispage", "0");
            jsonObject.put("pagesize", "10");
            jsonObject.put("pageindex", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETSALETYPEITEMLIST, jsonObject.toString(), GET_SALETYPEITEMLIST, callback);
    }

    /**
     * isPage is fixed at the string "0", while pageNo and pageSize come from the caller and are
     * sent as JSON numbers.
     */
    public static void getCart(Context context, int pageNo, int pageSize, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isPage", "0");
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETCART, jsonObject.toString(), GET_CART, callback);
    }

    /**
     * Changes the caller's AddCar bean before sending it, so the caller sees the adjusted discount
     * afterwards.
     */
    public static void addCar(Context context, AddCar body, AsyncUtilsV2.AsyncCallback callback) {
        String bodyStr = "";
        try {
            // A zero discount is replaced by 100, but only when CustomizationUtils.isHuoDong
            // rejects the line's goods type, discount and activity item. Example: fdiscount 0 on a
            // line that isHuoDong rejects goes out as 100, while a line that isHuoDong accepts
            // keeps its 0.
            if (!CustomizationUtils.isHuoDong(body.getFcartgoodstype(), body.getFdiscount(), body.getFactivitydiscountitemid()) && body.getFdiscount() == 0) {
                body.setFdiscount(100);
            }
            // Serialization happens after the adjustment, so the body carries the replaced
            // discount.
            bodyStr = new Gson().toJson(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the check or serialization threw, bodyStr is still the empty string, and that empty
        // body is posted anyway.
        AsyncUtilsV2.post(context, UserInfo.CARADD, bodyStr, ADD_CAR, callback);
    }

    public static void addMultipleToCar(Context context, AddCarBean addCarBeans, boolean isLowPrice, AsyncUtilsV2.AsyncCallback callback) {
        String bodyStr = "";
        try {
            // Gson serializes the whole AddCarBean as one body, so several lines reach the server
            // in a single request, reported under ADD_CART_RANGE (20091).
            bodyStr = new Gson().toJson(addCarBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.ADDCARTRANGE, bodyStr, ADD_CART_RANGE, callback);
    }

    public static void removeCar(Context context, String id, AsyncUtilsV2.AsyncCallback callback) {
        // The id is added directly under the key fcartids with no encoding applied.
        String bodyParams = "?fcartids=" + id;
        AsyncUtilsV2.get(context, UserInfo.CARREMOVE + bodyParams, REMOVE_CAR, true, callback);
    }

    public static void genorder(Context context, GenorderBean body, AsyncUtilsV2.AsyncCallback callback) {
        // Sends the order bean exactly as Gson serializes it; the reply arrives under GEN_ORDER
        // (2011).
        AsyncUtilsV2.post(context, UserInfo.GENORDER, new Gson().toJson(body), GEN_ORDER, callback);
    }

    /**
     * Copies the bean field by field instead of using Gson, so a field added to updateCar reaches
     * the server only if a matching put is added here.
     */
    public static void updateCar(Context context, updateCar body, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fcartid", body.getFcartid());
            jsonObject.put("fgoodsid", body.getFgoodsid());
            jsonObject.put("fsizedesc", body.getFsizedesc());
            jsonObject.put("fqty", body.getFqty());
            jsonObject.put("fcustomtype", body.getFcustomtype());
            jsonObject.put("fsel", body.getFsel());
            jsonObject.put("fpicnum", body.getFpicnum());
            jsonObject.put("fendcst", body.getFendcst());
            jsonObject.put("fremark", body.getFremark());
            jsonObject.put("fsaletype", body.getFsaletype());
            jsonObject.put("factivitydiscountitemid", body.getFactivitydiscountitemid());
            jsonObject.put("fdiscount", body.getFdiscount());
            jsonObject.put("fcartgoodstype", body.getFcartgoodstype());
            jsonObject.put("fusrid", body.getFusrid());
            // A customer id of "0" is sent as an empty string. A null id makes equals throw inside
            // the try; because fcustid is the last key, every other field is still posted without
            // it.
            if (body.getFcustid().equals("0")) {
                jsonObject.put("fcustid", "");
            } else {
                jsonObject.put("fcustid", body.getFcustid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.CARUPDATE, jsonObject.toString(), UPDATE_CAR, callback);
    }

    public static void getCartNum(Context context, AsyncUtilsV2.AsyncCallback callback) {
        // Reads the user code from Hawk and places it in the query string; a null code becomes the
        // text userid=null.
        String bodyParams = "?userid=" + ((String) Hawk.get(UserInfo.USERCODE));
        AsyncUtilsV2.get(context, UserInfo.GETCARTNUM + bodyParams, GET_CARTNUM, true, callback);
    }

    public static void getGoodsProp(Context context, String fgoodsid, AsyncUtilsV2.AsyncCallback callback) {
        String bodyParams = "?fgoodsid=" + fgoodsid;
        // A GET keyed by fgoodsid; the reply arrives under GET_GOODSPROP (2014).
        AsyncUtilsV2.get(context, UserInfo.GETGOODSPROP + bodyParams, GET_GOODSPROP, true, callback);
    }

    public static void genCstGoodsUp(Context context, int requestCode, String bodyParams, AsyncUtilsV2.AsyncCallback callback) {
        // Posts the caller's pre-built string unchanged. The callback receives GEN_CSTGOODSUP
        // (2015).
        AsyncUtilsV2.post(context, UserInfo.GENCSTGOODSUP, bodyParams, GEN_CSTGOODSUP, callback);
    }

    public static void checkCstProp(Context context, int requestCode, String bodyParams, AsyncUtilsV2.AsyncCallback callback) {
        // Posts the caller's pre-built string unchanged. The callback receives CHECK_CSTPROP
        // (2016).
        AsyncUtilsV2.post(context, UserInfo.CHECKCSTPROP, bodyParams, CHECK_CSTPROP, callback);
    }

    public static void createGoodsNameBySch(Context context, int requestCode, String bodyParams, AsyncUtilsV2.AsyncCallback callback) {
        // Posts the caller's pre-built string unchanged. The callback receives
        // CREATE_GIIDSNAMEBYSCH (2017).
        AsyncUtilsV2.post(context, UserInfo.CREATEGIIDSNAMEBYSCH, bodyParams, CREATE_GIIDSNAMEBYSCH, callback);
    }

    /**
     * A general single-field update: it names a table, a field and the new value, plus the
     * primary-key field and value that pick the row, and adds the stored user code.
     */
    public static void updateTableFld(Context context, UpdateTableFld body, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usercode", (String) Hawk.get(UserInfo.USERCODE));
            jsonObject.put("tablename", body.getTablename());
            jsonObject.put("fldname", body.getFldname());
            jsonObject.put("fldval", body.getFldval());
            jsonObject.put("pkfldname", body.getPkfldname());
            jsonObject.put("pkfldval", body.getPkfldval());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.UPDATETABLEFLD, jsonObject.toString(), UPDATE_TABLEFLD, callback);
    }

    public static void getOrderList(Context context, int requestCode, AsyncUtilsV2.AsyncCallback callback) {
        // Posts an empty object, {}, and reports under whatever code the caller passes.
        AsyncUtilsV2.post(context, UserInfo.GETORDERSTATUS, new JSONObject().toString(), requestCode, callback);
    }

    public static void getMyOrderList(Context context, String queryInfo, String custType, String ordDeliverState, int pageNo, int pageSize, String sort, String order, String ShopID, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryInfo", queryInfo);
            // Unlike most builders here, this one uses Hawk's default form, so a missing user code
            // is sent as an empty string instead of being dropped.
            jsonObject.put("userId", Hawk.get(UserInfo.USERCODE, ""));
            jsonObject.put("custType", custType);
            // The delivery-state filter is sent only when it is neither null nor empty.
            if (ordDeliverState != null && !ordDeliverState.equals("")) {
                jsonObject.put("ordDeliverState", ordDeliverState);
            }
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            // Sort fallbacks: with no sort field the list is ordered by OrdRdate descending. With
            // a sort field but no order, the order becomes desc. For example, sort fno with order
            // "" is sent as fno desc.
            if (sort == null || sort.equals("")) {
                sort = "OrdRdate";
                order = "desc";
            } else if (order == null || order.equals("")) {
                order = "desc";
            }
            jsonObject.put("sort", sort);
            jsonObject.put("order", order);
            // A null ShopID is sent as the string "0". An empty ShopID is sent as it is.
            if (ShopID == null) {
                ShopID = "0";
            }
            jsonObject.put("ShopID", ShopID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETMYORDERLIST, jsonObject.toString(), GET_MYORDERLIST, callback);
    }

    /**
     * Pairs the order id with the stored user code and paging taken from the caller.
     */
    public static void getOrdClaimList(Context context, String ord, int pageNo, int pageSize, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ordid", ord);
            jsonObject.put("userid", (String) Hawk.get(UserInfo.USERCODE));
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETORDCLAIMLIST, jsonObject.toString(), GET_ORDCLAIMLIST, callback);
    }

    public static void getOrdDetail(Context context, String OrdID, AsyncUtilsV2.AsyncCallback callback) {
        // Both the order id and the user code go in the query string. For example, order 88 and
        // user u1 give ?OrdID=88&UserId=u1. Note the capitalised keys.
        String bodyParams = "?OrdID=" + OrdID + "&UserId=" + ((String) Hawk.get(UserInfo.USERCODE));
        AsyncUtilsV2.get(context, UserInfo.GETORDDETAIL + bodyParams, GET_ORDDETAIL, true, callback);
    }

    public static void getOrdGathering(Context context, String id, AsyncUtilsV2.AsyncCallback callback) {
        // A GET that sends the order id as ordid; the reply arrives under GET_ORDGATHERING (3003).
        String bodyParams = "?ordid=" + id;
        AsyncUtilsV2.get(context, UserInfo.GETORDGATHERING + bodyParams, GET_ORDGATHERING, true, callback);
    }

    public static void getClaimDetail(Context context, String claimId, AsyncUtilsV2.AsyncCallback callback) {
        // A GET that sends the claim id as claimid; the reply arrives under GET_CLAIMDETAIL
        // (3004).
        String bodyParams = "?claimid=" + claimId;
        AsyncUtilsV2.get(context, UserInfo.GETCLAIMDETAIL + bodyParams, GET_CLAIMDETAIL, true, callback);
    }

    /**
     * Unlike the order lookups above, the id travels in a JSON body under the key id, not in the
     * query string.
     */
    public static void getOrderTimeLines(Context context, String id, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETORDERTIMELINES, jsonObject.toString(), GET_ORDERTIMELINES, callback);
    }

    /**
     * Requests at most 100 tax entries in one call, with the search and sort fields left empty.
     */
    public static void getTaxList(Context context, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchtxt", "");
            jsonObject.put("sortname", "");
            jsonObject.put("sortorder", "");
            jsonObject.put("ispage", "0");
            jsonObject.put("pageNo", 1);
            jsonObject.put("pageSize", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETTAXLIST, jsonObject.toString(), GET_TAXLIST, callback);
    }

    /**
     * Sends the city id and the building-name filter as given; a null value makes org.json leave
     * that key out.
     */
    public static void getBuildingList(Context context, String cityID, String buildName, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityID", cityID);
            jsonObject.put("buildName", buildName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.GETBUILDINGLIST, jsonObject.toString(), GET_BUILDINGLIST, callback);
    }

    public static void cancelOrd(Context context, String fordid, AsyncUtilsV2.AsyncCallback callback) {
        // The cancellation is done with a GET that carries the order id as fordid.
        String bodyParams = "?fordid=" + fordid;
        AsyncUtilsV2.get(context, UserInfo.CANCELORD + bodyParams, CANCEL_ORD, true, callback);
    }

    /**
     * Approval is a POST whose body is {"id": id}; the reply arrives under APPROVE_SALESORD
     * (1587).
     */
    public static void salesOrdApprove(Context context, String id, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.SALESORDAPPROVE, jsonObject.toString(), APPROVE_SALESORD, callback);
    }

    public static void addFavoriteGoods(Context context, int id, String type, AsyncUtilsV2.AsyncCallback callback) {
        // id 42 with type 1 gives ?fgoodsid=42&fcartgoodstype=1. delFavoriteGoods builds the same
        // query for a different endpoint and request code.
        String bodyParams = "?fgoodsid=" + id + "&fcartgoodstype=" + type;
        AsyncUtilsV2.get(context, UserInfo.ADDFAVORITEGOODS + bodyParams, ADD_FAVORITEGOODS, true, callback);
    }

    public static void delFavoriteGoods(Context context, int id, String type, AsyncUtilsV2.AsyncCallback callback) {
        // Builds the same query as addFavoriteGoods; only the endpoint and the code
        // DEL_FAVORITEGOODS (2024) differ.
        String bodyParams = "?fgoodsid=" + id + "&fcartgoodstype=" + type;
        AsyncUtilsV2.get(context, UserInfo.DELFAVORITEGOODS + bodyParams, DEL_FAVORITEGOODS, true, callback);
    }

    /**
     * The POST is inside the try block, so if building the body throws, no request is sent and the
     * callback is never called.
     */
    public static void getActivityList(Context context, String getsigntype, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchTxt", "");
            jsonObject.put("isPage", "0");
            jsonObject.put("getsigntype", getsigntype);
            jsonObject.put("pageNo", 1);
            jsonObject.put("pageSize", 100);
            AsyncUtilsV2.post(context, UserInfo.GETACTIVITYLIST, jsonObject.toString(), GETACTIVITYLIST, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getQiandao(Context context, String url, AsyncUtilsV2.AsyncCallback callback) {
        // The caller gives the complete URL. This is the only GET in this class that passes false
        // as the fourth argument; all others pass true.
        AsyncUtilsV2.get(context, url, GETQIANDAO, false, callback);
    }

    public static void getCustomerinfobymobileno(Context context, String url, AsyncUtilsV2.AsyncCallback callback) {
        // The caller gives the complete URL, including any mobile-number parameter, and the code
        // GETCUSTOMERINFOBYMOBILENO (3010) identifies the reply.
        AsyncUtilsV2.get(context, url, GETCUSTOMERINFOBYMOBILENO, true, callback);
    }

    public static void getPayTypeList(Context context, String strContent, String businessType, int what, AsyncUtilsV2.AsyncCallback callback, boolean isCrm4) {
        // With isCrm4, the caller's body is posted through the overload that also takes
        // businessType. Otherwise a plain GET is made, and strContent and businessType are not
        // sent.
        if (isCrm4) {
            AsyncUtilsV2.post(context, UserInfo.Crm4.POST_GETPAYMODES, strContent, businessType, what, callback);
        } else {
            AsyncUtilsV2.get(context, UserInfo.GET_PAYTYPES, what, true, callback);
        }
    }

    public static void postToPay(Context context, String jsonObject, int what, AsyncUtilsV2.AsyncCallback callback) {
        // Posts the caller's already-serialized payment body unchanged, under the caller's code.
        AsyncUtilsV2.post(context, UserInfo.POST_TO_PAY, jsonObject, what, callback);
    }

    public static void queryPayResult(Context context, String payid, int what, AsyncUtilsV2.AsyncCallback callback) {
        // payid is added straight after the path, with no separator or key added here.
        AsyncUtilsV2.get(context, UserInfo.QUERYPAYRESULT + payid, what, true, callback);
    }

    public static void GetOrdTypeList(Context context, boolean isCrm4, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // The CRM4 branch asks for base data by code and sends {"codes":["order_type"]} under
        // Crm4GetOrdTypeList (1966).
        if (isCrm4) {
            try {
                JSONArray params = new JSONArray();
                params.put("order_type");
                jsonObject.put("codes", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncUtilsV2.post(context, UserInfo.Crm4.GET_BASEDATAS_BYCODES, jsonObject.toString(), Crm4GetOrdTypeList, callback);
            // The return stops the older endpoint below from also being called when isCrm4 is
            // true.
            return;
        }
        // The older endpoint gets an empty object, {}, and reports under GetOrdTypeList (1965).
        AsyncUtilsV2.post(context, UserInfo.GetOrdTypeList, jsonObject.toString(), GetOrdTypeList, callback);
    }

    public static void getSystemParams(Context context, String code, int requestCode, AsyncUtilsV2.AsyncCallback callback) {
        // A GET for a system parameter by code; the caller chooses the request code so it can tell
        // apart several parameter lookups.
        String bodyParams = "?code=" + code;
        AsyncUtilsV2.get(context, UserInfo.GETSYSCODE + bodyParams, requestCode, true, callback);
    }

    public static void calculategoodformula(Context context, String body, int requestCode, AsyncUtilsV2.AsyncCallback callback) {
        // Posts a formula body the caller has already built, under the caller's code.
        AsyncUtilsV2.post(context, UserInfo.GetCalGoodsProp, body, requestCode, callback);
    }

    /**
     * The catch is empty, so a failure to add usrid is silent and an empty object is posted.
     */
    public static void getUsrRebate(Context context, String usrId, int requestCode, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usrid", usrId);
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.GetUsrRebate, jsonObject.toString(), requestCode, callback);
    }

    public static void getEditReception(Context context, JSONObject json, AsyncUtilsV2.AsyncCallback callback) {
        // The endpoint comes from a method call, not a constant. A null json throws outside any
        // try, so the exception reaches the caller.
        AsyncUtilsV2.post(context, UserInfo.POST_ADDRECEPTION(), json.toString(), POST_ADDRECEPTION, callback);
    }

    public static void getWishList(Context context, JSONObject json, AsyncUtilsV2.AsyncCallback callback) {
        // The endpoint depends on isCrm4, but both variants report under 5007
        // (POST_ADD_TO_WishLIST), apart from the 5008 that getEditReception uses.
        AsyncUtilsV2.post(context, AppCrmVersions.isCrm4() ? UserInfo.POST_ADD4WishList : UserInfo.POST_ADD3WishList, json.toString(), POST_ADD_TO_WishLIST, callback);
    }

    /**
     * Posts the id and business type together. Like the other print calls below, the POST is
     * inside the try, so if the body fails to build, nothing is sent.
     */
    public static void checkIfRePrint(Context context, String id, String businessType, AsyncUtilsV2.AsyncCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("businessType", businessType);
            AsyncUtilsV2.post(context, UserInfo.Crm4.POST_CHECKIFREPRINT, jsonObject.toString(), CHECKIFREPRINT, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getBindedPrintServices(Context context, AsyncUtilsV2.AsyncCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // getType is always the number 1 in this request; callers cannot change it.
            jsonObject.put("getType", 1);
            AsyncUtilsV2.post(context, UserInfo.Crm4.POST_GETBINDPRINTSERVICE, jsonObject.toString(), GETBINDPRINTSERVICES, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void requestPrintOrd(Context context, String fformcode, String fprimaryvalues, String fqpserviceno, AsyncUtilsV2.AsyncCallback callback) {
        try {
            // The body is a JSON array that holds a single object, not a bare object, so the form
            // code, primary values and service number are sent as a one-item list.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fformcode", fformcode);
            jsonObject.put("fprimaryvalues", fprimaryvalues);
            jsonObject.put("fqpserviceno", fqpserviceno);
            jsonArray.put(jsonObject);
            AsyncUtilsV2.post(context, UserInfo.POST_SAVEPRINTORD, jsonArray.toString(), POST_SAVEPRINTORD, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getPrintServiceId(Context context, AsyncUtilsV2.AsyncCallback callback) {
        // Posts an empty object, {}; the reply arrives under GET_PRINTSERVICEID (5011).
        JSONObject jsonObject = new JSONObject();
        AsyncUtilsV2.post(context, UserInfo.GET_PRINTSERVICEID, jsonObject.toString(), GET_PRINTSERVICEID, callback);
    }

    public static void bandingPrints(Context context, String key, AsyncUtilsV2.AsyncCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The caller's key is sent under the name serviceId.
            jsonObject.put("serviceId", key);
            AsyncUtilsV2.post(context, UserInfo.POST_BINDINGPRINTS, jsonObject.toString(), POST_BINDINGPRINTS, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * itemIds is nested as a JSON array inside the body. collectedAmt is sent as a string, exactly
     * as the caller formatted it.
     */
    public static void requestPrintOrd_CRM4(Context context, String businessId, String businessType, JSONArray itemIds, String key, String collectedAmt, AsyncUtilsV2.AsyncCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessId", businessId);
            jsonObject.put("businessType", businessType);
            jsonObject.put("businessItemIds", itemIds);
            jsonObject.put("serviceId", key);
            jsonObject.put("collectedAmt", collectedAmt);
            AsyncUtilsV2.post(context, UserInfo.Crm4.POST_COMMONPRINT_CRM4, jsonObject.toString(), POST_SAVEPRINTORD_CRM4, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order id and order number as ordID and ordNo. Failures are swallowed by the empty
     * catch.
     */
    public static void getDlvByOrd(Context context, String ordID, String ordNo, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ordID", ordID);
            jsonObject.put("ordNo", ordNo);
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.POST_GETDLVBYORD, jsonObject.toString(), POST_GETDLVBYORD, callback);
    }

    /**
     * Requests the stock list with fixed string paging ("0", "1", "10"). Hawk's default form sends
     * an empty user id when none is stored.
     */
    public static void getStkList(Context context, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ispage", "0");
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize", "10");
            jsonObject.put("userid", Hawk.get(UserInfo.USERCODE, ""));
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.POST_GETSTKLIST, jsonObject.toString(), POST_GETSTKLIST, callback);
    }

    /**
     * Builds the same ordID and ordNo body as getDlvByOrd but posts it to the delivery-item
     * endpoint under POST_GETDLVITEM (5021).
     */
    public static void getDlvItem(Context context, String ordId, String ordNo, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ordID", ordId);
            jsonObject.put("ordNo", ordNo);
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.POST_GETDLVITEM, jsonObject.toString(), POST_GETDLVITEM, callback);
    }

    public static void getDlvDetail(Context context, String dlvId, String dlvNo, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The delivery is looked up by the key dlvNo in the body.
            jsonObject.put("dlvNo", dlvNo);
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.POST_GETDLVDETAIL, jsonObject.toString(), POST_GETDLVDETAIL, callback);
    }

    public static void deleteDlv(Context context, String dlvId, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Note the key spelling dlvID, with a capital ID, unlike ordID elsewhere only in the
            // final letters; keep it as it is.
            jsonObject.put("dlvID", dlvId);
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.POST_DELETEDLV, jsonObject.toString(), POST_DELETEDLV, callback);
    }

    public static void saveGenDlv(Context context, PostDlvSaveBean bean, AsyncUtilsV2.AsyncCallback callback) {
        // Serializes the whole PostDlvSaveBean with Gson as the body.
        AsyncUtilsV2.post(context, UserInfo.POST_SAVEDLVNOTE, new Gson().toJson(bean), POST_SAVEDLVNOTE, callback);
    }

    /**
     * Paging is turned on here (ispage "1"), unlike the "0" sent by the other list requests, and
     * each page holds 10 entries.
     */
    public static void getDlvList(Context context, String districtCode, String dlvStDate, String dlvEndDate, String revStatus, String selectValue, int pageIndex, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("districtCode", districtCode);
            jsonObject.put("dlvStDate", dlvStDate);
            jsonObject.put("dlvEndDate", dlvEndDate);
            jsonObject.put("revStatus", revStatus);
            jsonObject.put("selectValue", selectValue);
            jsonObject.put("ispage", "1");
            // The page index is sent as a string; for example, pageIndex 3 becomes "3".
            jsonObject.put("pageNo", pageIndex + "");
            jsonObject.put("pageSize", "10");
        } catch (Exception e) {
        }
        AsyncUtilsV2.post(context, UserInfo.POST_GETDLVLIST, jsonObject.toString(), POST_GETDLVLIST, callback);
    }

    public static void getDlvFinish(Context context, PostDlvFinishBean bean, AsyncUtilsV2.AsyncCallback callback) {
        // Serializes the whole finish bean with Gson; the reply arrives under POST_GETDLVFINISH
        // (5025).
        AsyncUtilsV2.post(context, UserInfo.POST_GETDLVFINISH, new Gson().toJson(bean), POST_GETDLVFINISH, callback);
    }

    public static void getDlvSign(Context context, PostDlvSignBean bean, AsyncUtilsV2.AsyncCallback callback) {
        // Serializes the whole sign bean with Gson; the reply arrives under POST_GETDLVSIGIN
        // (5026).
        AsyncUtilsV2.post(context, UserInfo.POST_GETDLVSIGIN, new Gson().toJson(bean), POST_GETDLVSIGIN, callback);
    }

    public static void getTerminalProjects(Context context, AsyncUtilsV2.AsyncCallback callback) {
        // A parameterless GET on a CRM4 endpoint; the reply arrives under GET_TERMINALDATAS
        // (1560).
        AsyncUtilsV2.get(context, UserInfo.Crm4.GET_TERMINALDATAS, GET_TERMINALDATAS, true, callback);
    }

    /**
     * A general form of the CRM4 branch of GetOrdTypeList: it uses the same endpoint, but the
     * caller supplies the code list, the business type and the request code.
     */
    public static void getCrm4BaseData(Context context, JSONArray codes, String businessType, int what, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("codes", codes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(context, UserInfo.Crm4.GET_BASEDATAS_BYCODES, object.toString(), businessType, what, callback);
    }

    public static void getBtnAccessByCode(Context context, String businessCode, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", businessCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is written here as a literal rather than taken from UserInfo, so a change to
        // the endpoint must be made in this line.
        AsyncUtilsV2.post(context, "/manage/init/app/buttonList", object.toString(), GET_BTN_ACCESS, callback);
    }

    public static void getCollectDetail(Context context, String businessId, int what, AsyncUtilsV2.AsyncCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the business id as id and reports under the caller's code.
        AsyncUtilsV2.post(context, UserInfo.Crm4.POST_COLLECTDETAIL, object.toString(), what, callback);
    }

    public static void postCrm4File(Context context, String url, AsyncUtilsV2.UploadFileCallback uploadFileCallback, int uploadCode) {
        // The upload host comes from service address 2, and the upload path is added to it below.
        String serviceUrl = DataTools.getServiceAddress(2);
        // With no address set, the callback's fail method is called at once with a message that
        // names the uploadCenter system parameter, and no request is made.
        if (TextUtils.isEmpty(serviceUrl)) {
            uploadFileCallback.fail(uploadCode, "未配置上传服务器地址(系统参数uploadCenter)，无法上传！");
            return;
        }
        RequestParams params = new RequestParams();
        try {
            params.put("type", "1");
            // If the file does not exist, the exception is printed and the upload still runs,
            // carrying only the type field.
            params.put("file", new File(url));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Passes 1 as the last argument, where postCrm3File passes 0. The original local path is
        // also passed so the callback can match the result to its file.
        AsyncUtilsV2.uploadFile(context, serviceUrl + "/upc/upload", params, uploadCode, url, uploadFileCallback, 1);
    }

    /**
     * Here the caller gives the complete upload URL. The file is sent as imgFile alongside dir set
     * to image, and a missing file again leaves only the text field in the request.
     */
    public static void postCrm3File(Context context, String api, String imagePath, AsyncUtilsV2.UploadFileCallback uploadFileCallback, int uploadCode) {
        RequestParams params = new RequestParams();
        try {
            params.put("dir", "image");
            params.put("imgFile", new File(imagePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.uploadFile(context, api, params, uploadCode, imagePath, uploadFileCallback, 0);
    }
}
