/*
 * Backs the fast delivery note list screen through the IFastDlvNoteListView interface, so the
 * presenter keeps a Context only for sending requests. Query and delete methods pass requests to
 * RequestV2 with this object as the callback. Success then unpacks the response envelope with
 * JsonUtils and dispatches by request code: 5024 fills a page of notes, 5022 refreshes one note,
 * and 5028 reports a delete. Loading dialogs opened by getDlvDetail and deleteDlv are closed on
 * the failure branches and in fail, while area filter data comes from Hawk storage rather than the
 * network.
 */
package velmerex.crm3.presenter.fastdelivery;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.bean.fastdelivery.FastDlvNoteListBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class FastDlvNoteListPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    Context mContext;
    IFastDlvNoteListView view;
    Gson gson;

    public FastDlvNoteListPresenter(Context context, IFastDlvNoteListView view) {
        this.mContext = context;
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        RequestV2.getActivityList(mContext, "1", this);
    }

    public void getCity() {
        // The cached user supplies the default province and city IDs; if no user is stored,
        // afterGetCity is not called.
        UserBean userBean = Hawk.get(UserInfo.SHAREHEADUSER, null);
        if (userBean != null) {
            view.afterGetCity(userBean.getProvinceID(), userBean.getCityID());
        }
    }

    public List<ConditionEntity> getDistrictList(String cityID, ConditionEntity district) {
        List<ConditionEntity> list = new ArrayList<>();
        // The first entry is always the all-areas choice with no condition code, so the returned
        // list is never empty, even without cached region data.
        ConditionEntity default1 = new ConditionEntity();
        default1.setConditionName("全部区域");
        list.add(default1);
        PCDEntity pcdEntity = Hawk.get("PCDEntity", null);
        if (pcdEntity != null) {
            for (PCDEntity.districts districts : pcdEntity.getDistrict()) {
                try {
                    // For cityID "12" and three stored districts of which two carry fCityID "12",
                    // the result has three entries: the all-areas choice followed by those two, in
                    // stored order.
                    if (districts.getfCityID().equals(cityID + "")) {
                        ConditionEntity cityCode = new ConditionEntity();
                        cityCode.setConditionName(districts.getfDistName());
                        cityCode.setConditionCode(districts.getfDistrictCode());
                        list.add(cityCode);

                    }
                }catch (Exception e) {
                    // entries that cannot be read are skipped
                }


            }
        }
        return list;
    }

    public void getDlvNoteList(String dlvNo, String cusId, String cusName, String startDate, String endDate, int currPage) {
        RequestV2.getDlvList(mContext, dlvNo, cusId, cusName, startDate, endDate, currPage, this);
    }

    public void getDlvDetail(String fastDlvId, String dlvId) {
        // The dialog is closed by the 5022 parse-failure or server-failure branch, or by fail; on
        // success, updateItemData receives the note.
        view.showLoadingDialog();
        RequestV2.getDlvDetail(mContext, fastDlvId, dlvId, this);
    }

    public void deleteDlv(String dlvId) {
        view.showLoadingDialog();
        RequestV2.deleteDlv(mContext, dlvId, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        gson = new Gson();
        switch (requestCode) {
            case 5022:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            FastDlvNoteListBean fastDlvNoteListBean = gson.fromJson(data, FastDlvNoteListBean.class);
                            view.updateItemData(fastDlvNoteListBean);
                        }catch (Exception e) {
                            // A mapping failure only closes the dialog, without updating the item.
                            view.closeLoadingDialog();
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        view.closeLoadingDialog();
                    }
                });
                break;

            case 5024:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject j = new JSONObject(data);
                            // The data payload must carry both "pageTurn" and "list" keys; a
                            // missing key or a malformed list throws and is reported as the
                            // no-data error.
                            PageTurnBean pageTurnBean = gson.fromJson(j.getString("pageTurn"), PageTurnBean.class);
                            List<FastDlvNoteListBean> list = gson.fromJson(j.getString("list"), new TypeToken<List<FastDlvNoteListBean>>() {}.getType());
                            view.setDataToView(pageTurnBean, list);
                        }catch (Exception e) {
                            view.setError("暂无数据");
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        view.setError(data);
                    }
                });
                break;
            case 5028:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // The raw data string from the envelope is passed on as the view's
                        // message.
                        view.afterDeleteDlv(data);
                    }

                    @Override
                    public void backInFailure(String data) {
                        view.closeLoadingDialog();
                    }
                });

                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Every failed request closes the dialog first; only the list request (5024) also shows
        // the no-data error.
        view.closeLoadingDialog();
        if (requestCode == 5024) {
            view.setError("暂无数据");
        }else {
            view.closeLoadingDialog();

        }
    }
}
