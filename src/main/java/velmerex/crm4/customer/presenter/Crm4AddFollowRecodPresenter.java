/*
 * Drives the follow-record entry screen, which is the Crm4AddFollowRecordActivity itself: it
 * supplies the follow-up method list, saves follow records and maps server replies to activity
 * calls. Method lists come from FollowStoreDataUtil's shared cache when it is non-empty, and
 * otherwise from the server under code 1866. A non-empty server result refills that cache. The
 * actionType given to getFollowWayList is kept so getDialogDataList can still filter the list when
 * a late reply arrives. Saves use a request code chosen by the caller: success reacts to 2013 by
 * opening the customer profile and to 2014 by calling saveSuccess.
 */
package velmerex.crm4.customer.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.customer.activity.Crm4AddFollowRecordActivity;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.task.bean.AddFollowBean;

/**
 * 录入跟进记录
 */
public class Crm4AddFollowRecodPresenter implements AsyncUtils.AsyncCallback, IBasePresenter {
    private final int REQUESTCODE_GETFOLLOWRETYPES = 1866;
    private Crm4AddFollowRecordActivity view;
    /**
     * Set by getFollowWayList and read later in getDialogDataList, possibly from a network
     * callback. A value of 0 selects the filtered list.
     */
    private int actionType = 0;

    public Crm4AddFollowRecodPresenter(Crm4AddFollowRecordActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isdialog) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Every actionType may be served from the cache here, and the filter is applied on the way to
     * the activity in both the cache and network paths.
     */
    public void getFollowWayList(Activity activity, int actionType) {
        this.actionType = actionType;
        List<OptionBean> weddatalist = FollowStoreDataUtil.getInstance().getRecordwayList();
        if (weddatalist != null && weddatalist.size() != 0) {
            getDialogDataList(weddatalist);
        } else {
            Request.getFollowTypeList(activity, REQUESTCODE_GETFOLLOWRETYPES, this);
        }
    }

    /**
     * For actionType 0 a new list is built without options of type "4" or "5"; for example, types
     * 1, 4 and 6 give 1 and 6. A null or empty input then yields an empty list. Any other
     * actionType passes the input through unchanged, including null.
     */
    private void getDialogDataList(List<OptionBean> resultDataList) {
        if (actionType == 0) {

            List<OptionBean> dataList = new ArrayList<>();
            if (resultDataList != null && resultDataList.size()>0){
                for (OptionBean option : resultDataList) {
//                过滤掉类型为4和5的跟进方式
                    if (!option.getType().equals("4") && !option.getType().equals("5")){
                        dataList.add(option);
                    }
                }
            }
            view.setfollowTypeList(dataList);
        }else {
            view.setfollowTypeList(resultDataList);
        }
    }

    @Override
    public void success(int requstCode, JSONObject ret) {
        final Gson finalGson = new Gson();
        switch (requstCode) {
            case REQUESTCODE_GETFOLLOWRETYPES:
                JsonUtils.analysisJsonHead(ret.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        List<OptionBean> customerfollowTypeList = (List) finalGson.fromJson(json, new TypeToken<List<OptionBean>>() {
                        }.getType());
                        // Only a non-empty reply is cached, so an empty answer leaves the cache
                        // empty and the next call asks the server again.
                        if (customerfollowTypeList != null && customerfollowTypeList.size() > 0) {
                            FollowStoreDataUtil.getInstance().setRecordwayList(customerfollowTypeList);
                        }
                        getDialogDataList(customerfollowTypeList);
                        view.mLoadingDialog.dismiss();

                    }

                    @Override
                    public void backInFailure(String msg) {
                        if (msg == null || msg.trim().equals("")) {
                            msg = "未获取到跟进方式";
                        }
                        MyToast.showToast(view, msg);
                        view.mLoadingDialog.dismiss();
                        // Null tells the activity that no list could be loaded.
                        view.setfollowTypeList(null);
                    }
                });
                break;
            case 2013:
                try {
                    // Logs the raw save reply before it is parsed.
                    LogUtils.e("保存用户跟进记录:" + ret.toString());
                    BaseResultBean baseResultBean = new Gson().fromJson(ret.toString(),
                            new TypeToken<BaseResultBean>() {
                            }.getType());
                    // A msgcode of 0 means success. Otherwise the text of the data field is shown
                    // as the error, and a null data field throws into the catch, where the loading
                    // dialog is left open.
                    if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                        view.mLoadingDialog.dismiss();
                        view.goToCustomerProfileActivity();
                    } else {
                        view.mLoadingDialog.dismiss();
                        if (baseResultBean != null) {
                            MyToast.showToast(view, baseResultBean.getData().toString());
                        }
                    }
                } catch (Exception e) {
                    MyToast.showToast(view, "添加跟进记录失败");
                }
                break;
            // Same parsing and error handling as 2013, but on success this calls saveSuccess
            // instead of opening the customer profile.
            case 2014:
                Gson gson = new Gson();
                try {
                    BaseResultBean baseResultBean = gson.fromJson(ret.toString(),
                            new TypeToken<BaseResultBean>() {
                            }.getType());
                    if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                        view.mLoadingDialog.dismiss();
                        view.saveSuccess();
                    } else {
                        view.mLoadingDialog.dismiss();
                        if (baseResultBean != null) {
                            MyToast.showToast(view, baseResultBean.getData().toString());
                        }
                    }
                } catch (Exception e) {
                    MyToast.showToast(view, "添加跟进记录失败");
                }
                break;
        }
    }

    @Override
    public void fail(int requstCode, int errorshow, Header[] h, Throwable error, JSONObject ret) {
        view.mLoadingDialog.dismiss();
        String apierror = AsyncUtils.showFailText(errorshow, error, ret);
        // When no message can be derived, a fallback is chosen by request code. Any code not
        // listed keeps the blank text.
        if (apierror == null || apierror.trim().equals("")) {
            if (requstCode == 2005 || requstCode == REQUESTCODE_GETFOLLOWRETYPES) {
                apierror = "未获取到跟进方式";

            } else if (requstCode == 2013) {
                apierror = "添加跟进记录失败";

            } else if (requstCode == 2014) {
                apierror = "添加跟进记录失败";

            }
        }
        MyToast.showFailToast(view, apierror);

        // A failed follow-method load also clears the activity's list, matching the backInFailure
        // path in success.
        if (requstCode == REQUESTCODE_GETFOLLOWRETYPES) {
            view.setfollowTypeList(null);
        }

    }


    /**
     * Keeps nulls as JSON null fields. Pass 2013 or 2014 to choose which success reaction runs,
     * since success ignores other codes.
     */
    public void saveFollowRecord(AddFollowBean bean, int requestCode) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Request.saveCommunicate(view, gson.toJson(bean), this, requestCode, true); //保存记录
    }

}
