/*
 * Loads the data the add-customer screen needs and pushes each result back into AddCustomActivity.
 * Request methods hand `this` to RequestV2 as the callback, and replies return through success or
 * fail keyed by a request code. Each handler unwraps the reply with JsonUtils.analysisJsonHead and
 * then fills the view or hides its loading indicator. House types come from the Hawk cache key
 * "data_housetype" first, then from the cached option set; they are kept in htypes for the
 * name/code lookups. The `phone` field carries the number of a mobile lookup so an empty reply can
 * be retried as a customer-list search.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.AddCustomActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.AllOptionBean;
import velmerex.crm3.bean.Buildings;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.post.GetCustomerList;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.home.bean.Crm4BaseOptionBean;

public class AddCustomPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    private Gson gson;
    /**
     * Last house-type JSON text. getHouseType writes it on a worker thread and reads it in the
     * callback posted to the UI thread, so it is shared between the two.
     */
    String jsonData = null;
    AddCustomActivity activity;
    /**
     * Filled when house types are read from the "data_housetype" cache or the cached option set.
     * The name/code lookups below search this list.
     */
    List<Crm4BaseOptionBean> htypes = null;

    public AddCustomPresenter(AddCustomActivity activity) {
        this.activity = activity;
    }

    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getPcd() {
        RequestV2.getPcd(activity, this);
    }

    /**
     * Tries three steps in turn. First, cached "data_housetype" text is parsed into htypes and
     * passed unchanged to initDcfView(true, ...). Failing that, a worker thread digs the
     * "HouseType" options out of the cached AllOptionBean. If nothing is found there either,
     * initDcfView(false, ...) receives an error text instead of JSON. No network request is made
     * here.
     */
    public void getHouseType() {
        htypes = new ArrayList<>();
        if (htypes == null || htypes.size() == 0) {
            jsonData = Hawk.get("data_housetype", null);
            if (jsonData != null && !jsonData.equals("")) {
                gson = new Gson();
                htypes = gson.fromJson(jsonData, new TypeToken<List<Crm4BaseOptionBean>>() {
                }.getType());
                activity.initDcfView(true, jsonData);
            } else {
                // Fall back to the cached option set and pick out the house types
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // Round-tripping the cached object through JSON turns whatever object Hawk
                        // returns into a typed AllOptionBean.
                        Object cache = Hawk.get("AppCacheAllOptionBean", null);
                        if (cache != null) {
                            String string = gson.toJson(cache);
                            if (string != null && !string.trim().equals("")) {
                                AllOptionBean allOptionBean = gson.fromJson(string, new TypeToken<AllOptionBean>() {
                                }.getType());
                                if (allOptionBean != null && allOptionBean.getData() != null && allOptionBean.getData().getList() != null) {
                                    for (AllOptionBean.DataBean.ListBean lb : allOptionBean.getData().getList()) {
                                        // The loop does not stop at a match, so if several entries
                                        // have option type "HouseType", the options of the last
                                        // one are kept.
                                        if (lb.getOptionType().equals("HouseType")) {
                                            jsonData = gson.toJson(lb.getOptions());
                                        }
                                    }
                                }
                            }
                        }
                        // initDcfView and the htypes update are posted to the UI thread because
                        // views may only be touched there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonData != null && !jsonData.equals("")) {
                                    // Caching the extracted list means the next getHouseType call
                                    // takes the direct cache path and skips the worker thread.
                                    Hawk.put("data_housetype", jsonData);
                                    htypes = new Gson().fromJson(jsonData, new TypeToken<List<Crm4BaseOptionBean>>() {
                                    }.getType());
                                    activity.initDcfView(true, jsonData);
                                } else {
                                    activity.initDcfView(false, "未获取到房屋类型基础数据");
                                }
                            }
                        });
                    }
                }).start();

            }
        } else {
            gson = new Gson();
            jsonData = gson.toJson(htypes);
            activity.initDcfView(true, jsonData);
        }
    }

    /**
     * Finds the code of the first entry whose name matches exactly. It returns "0" when nothing
     * matches, when htypes is null or empty, or when name is empty. For example, with htypes
     * [{name "A", code "5"}], "A" gives "5" and "B" gives "0".
     */
    public String getHouseTypeCodeByName(String name) {
        if (htypes != null && htypes.size() != 0 && !TextUtils.isEmpty(name)) {
            for (Crm4BaseOptionBean item : htypes) {
                if (item.getName().equals(name)) {
                    return item.getCode();
                }
            }
            return "0";
        } else {
            return "0";
        }
    }

    /**
     * Finds the name of the first entry whose code matches exactly. It returns "" when the list
     * has entries but none match, and "0" when htypes is null or empty or code is empty.
     */
    public String getHouseTypeNameByCode(String code) {
        if (htypes != null && htypes.size() != 0 && !TextUtils.isEmpty(code)) {
            for (Crm4BaseOptionBean item : htypes) {
                if (item.getCode().equals(code)) {
                    return item.getName();
                }
            }
            return "";
        } else {
            return "0";
        }
    }


    public void getBuildingList(String search, String keyword) {
        RequestV2.getBuildingList(activity, search, keyword, this);
    }

    /**
     * Stores the number in `phone` before sending so the 3010 handler can repeat the search as a
     * list query. Type 1 appends the number to the GET_CUSTOMER_BY_MOBILE address. Type 2 asks for
     * page 1 of the customer list with the number as query text. Any other type sends nothing.
     */
    public void getCustomerInfoByMobileNo(Context mContext, String phoneNo, int type) {
        this.phone = phoneNo;
        switch (type) {
            case 1:
                RequestV2.getCustomerinfobymobileno(mContext, UserInfo.GET_CUSTOMER_BY_MOBILE + phoneNo, this);
                break;
            case 2:
                GetCustomerList getCustomerList = new GetCustomerList();
                getCustomerList.setPageNo(1);
                // A page size of 1 asks for at most one matching customer, and that single record
                // is all the view needs.
                getCustomerList.setPageSize(1);
                getCustomerList.setQueryInfo(phoneNo);
                RequestV2.getCustomerList(activity, getCustomerList, this);
                break;
        }

    }

    /**
     * Set by getCustomerInfoByMobileNo and read by the 3010 handler when it retries with type 2.
     */
    private String phone;

    @Override
    public void success(int what, JSONObject json) {
        gson = new Gson();
        switch (what) {
            // Builds a SelectCustomEntity from fixed keys. getString throws when a required key is
            // missing, and the outer catch then only hides the loading indicator, so the view gets
            // nothing. An empty or null payload triggers the list search with the stored phone.
            case 3010:
                JsonUtils.analysisJsonHead(activity, json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        try {
                            if (item != null && !item.equals("")) {
                                SelectCustomEntity entity = new SelectCustomEntity();
                                JSONObject obj = new JSONObject(item);
                                entity.setCustomerId(obj.getString("fCstID"));
                                entity.setCustomerName(obj.getString("fCName"));
                                entity.setPhone(obj.getString("fMobile"));
                                entity.setBuildID(obj.getString("fBuildID"));
                                entity.setBuildName(obj.getString("fBuildName"));
                                entity.setProvinceID(obj.getString("fProvinceID"));
                                entity.setCityID(obj.getString("fCityID"));
                                entity.setDistrictID(obj.getString("fDistrictID"));
                                // fSex must hold an integer. A non-numeric value throws, and the
                                // outer catch drops the whole record.
                                if (obj.getString("fSex") != null && !obj.getString("fSex").equals("")) {
                                    entity.setSexType(Integer.parseInt(obj.getString("fSex")));
                                }
                                entity.setHouseAddress(obj.getString("fAddress"));

                                // Optional fields; ignore them when absent
                                try {
                                    if (obj.has("fHouseType")) entity.setHouseType(obj.getString("fHouseType"));
                                    if (obj.has("fFloorNo")) entity.setFloorNo(obj.getString("fFloorNo"));
                                    if (obj.has("fBNumName")) entity.setbNumName(obj.getString("fBNumName"));
                                    if (obj.has("fRoomNo")) entity.setRoomNo(obj.getString("fRoomNo"));
                                } catch (Exception e) {

                                }

                                // The loading indicator is hidden only after the view has received
                                // the entity.
                                activity.setCustomerInfoByPhone(entity);
                                activity.hideQMTipLoading();
                            } else {
                                // Not found by mobile number, search the customer list instead
                                getCustomerInfoByMobileNo(activity, phone, 2);
                            }
                        } catch (Exception e) {
                            activity.hideQMTipLoading();
                        }
                    }

                    @Override
                    public void backInFailure(String error) {
                        activity.hideQMTipLoading();
                    }
                });
                break;
            // Parses the province/city/district payload into a PCDEntity. The entity is stored in
            // Hawk under UserInfo.SP_SAVE_PCD before it is handed to the view. A parse error or a
            // head failure only dismisses the loading dialog, if it is showing.
            case 2002:
                JsonUtils.analysisJsonHead(activity, json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        try {
                            PCDEntity entity = gson.fromJson(item, new TypeToken<PCDEntity>() {
                            }.getType());
                            Hawk.put(UserInfo.SP_SAVE_PCD, entity);
                            activity.setPcd(entity);
                        } catch (Exception e) {
                            if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
                                activity.mLoadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void backInFailure(String error) {
                        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
                            activity.mLoadingDialog.dismiss();
                        }
                    }
                });
                break;
            // Uses the analysisJsonHead overload without an activity. A non-empty "list" of
            // options is written to "data_housetype", the same key getHouseType reads first, and
            // its JSON is sent to initDcfView. htypes is not changed here.
            case 20021:
                JsonUtils.analysisJsonHead(json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        List<Crm4BaseOptionBean> list = null;
                        try {
                            JSONObject jsonObject1 = new JSONObject(item);
                            if (jsonObject1.has("list")) {
                                list = gson.fromJson(jsonObject1.getString("list"), new TypeToken<List<Crm4BaseOptionBean>>() {
                                }.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (list != null && list.size() != 0) {
                            String json = new Gson().toJson(list);
                            Hawk.put("data_housetype", json);
                            activity.initDcfView(true, json);
                        } else {
                            activity.initDcfView(false, "未获取到房屋类型基础数据");
                        }

                    }

                    @Override
                    public void backInFailure(String error) {
                        activity.hideQMTipLoading();
                        activity.initDcfView(false, "未获取到房屋类型基础数据");
                    }
                });
                break;
            // Reads the "list" array of Buildings into setBuilds. A missing key or bad JSON only
            // hides the loading indicator.
            case 2022:

                JsonUtils.analysisJsonHead(activity, json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        try {
                            JSONObject jsonObject = new JSONObject(item);
                            List<Buildings> buildings = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<Buildings>>() {
                            }.getType());
                            activity.setBuilds(buildings);
                        } catch (Exception e) {
                            activity.hideQMTipLoading();
                        }
                    }

                    @Override
                    public void backInFailure(String error) {
                        activity.hideQMTipLoading();
                    }
                });
                break;
            // Only the first SelectCustomEntity of "list" is used. A null payload, an empty list
            // or a parse error only hides the loading indicator.
            case 1500:
                JsonUtils.analysisJsonHead(activity, json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        try {
                            if (item != null) {
                                JSONObject jsonObject = new JSONObject(item);
                                List<SelectCustomEntity> data = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<SelectCustomEntity>>() {
                                }.getType());
                                if (data != null && data.size() > 0) {
                                    activity.setCustomerInfoByPhone(data.get(0));
                                    activity.hideQMTipLoading();
                                } else {
                                    activity.hideQMTipLoading();
                                }
                            } else {
                                activity.hideQMTipLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.hideQMTipLoading();
                        }
                    }

                    @Override
                    public void backInFailure(String error) {
                        activity.hideQMTipLoading();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The loading indicator is hidden for every failed request. Only 20021 also reports the
     * house-type failure through initDcfView(false, ...).
     */
    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable error, JSONObject json) {
        activity.hideQMTipLoading();
        switch (what) {
            case 20021:
                activity.initDcfView(false, "未获取到房屋类型基础数据");
                break;
        }

    }
}
