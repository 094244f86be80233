/*
 * Drives generation of a fast delivery note: getStkList fetches warehouses, getDlvItem loads items
 * for the given customer and warehouse IDs, and saveGenDlvData posts the built note. Each reply
 * comes back through success, which unwraps the envelope with JsonUtils and dispatches on request
 * code 5027, 5021 or 5023 to the matching activity method. Before saving, getSelectDetailItem
 * turns the checked detail rows into the item list of a PostDlvSaveBean. Failures close the
 * loading dialog and show a toast when there is text to show.
 */
package velmerex.crm3.presenter.fastdelivery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.ToastUtil;

import velmerex.crm3.activity.fastdelivery.FastGenDlvNoteActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.fastdelivery.FastDlvDetailItemBean;
import velmerex.crm3.bean.fastdelivery.FastDlvStkBean;
import velmerex.crm3.bean.fastdelivery.FastGenDlvBean;
import velmerex.crm3.bean.fastdelivery.PostDlvSaveBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

public class FastGenPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    FastGenDlvNoteActivity activity;
    Gson gson;

    public FastGenPresenter(FastGenDlvNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRefresh) {
        RequestV2.getActivityList(activity, "1", this);
    }

    public void getStkList() {
        RequestV2.getStkList(activity, this);
    }

    public void getDlvItem(String cusId, String stkId) {
        RequestV2.getDlvItem(activity, cusId, stkId, this);
    }

    public void saveGenDlvData(PostDlvSaveBean dlvSaveBean) {
        RequestV2.saveGenDlv(activity, dlvSaveBean, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Created for each response and stored in the field so the anonymous callbacks can use it.
        gson = new Gson();
        switch (requestCode) {
            case 5027:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Parsing into a JSONObject first rejects a payload that is not a JSON
                            // object before Gson maps it; either failure lands in the catch.
                            FastDlvStkBean fastDlvStkBean = gson.fromJson(jsonObject.toString(), new TypeToken<FastDlvStkBean>(){}.getType());
                            // A null or empty list is treated the same as a parse error: the
                            // dialog closes and the no-warehouse toast is shown.
                            if (fastDlvStkBean.getList() != null && fastDlvStkBean.getList().size() > 0) {
                                activity.showStkList(fastDlvStkBean.getList(), 1);
                            } else {
                                activity.closeLoadingDialog();
                                Toast.show(activity, "暂无仓库信息", 0);
                            }
                        }catch (Exception e) {
                            activity.closeLoadingDialog();
                            Toast.show(activity, "暂无仓库信息", 0);
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.closeLoadingDialog();
                        Toast.show(activity, data, 0);
                    }
                });
                break;
            case 5021:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            FastGenDlvBean genDlvBean = gson.fromJson(jsonObject.toString(), FastGenDlvBean.class);
                            activity.setDataToView(genDlvBean);
                        }catch (Exception e) {
                            ToastUtil.show(activity, "获取数据失败");
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        ToastUtil.show(activity, data);
                    }
                });
                break;
            case 5023:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // dlvId is optional and defaults to an empty string, while dlvNo is
                            // required; without it, getString throws and the save-failed toast is
                            // shown.
                            String id = object.has("dlvId")?object.getString("dlvId"):"";
                            String no = object.getString("dlvNo");
                            activity.afterSaveGenDlvData(id, no);
                        }catch (Exception e) {
                            ToastUtil.show(activity, "保存送货单失败");
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        ToastUtil.show(activity, data);
                        // Only the server-side failure closes the dialog here; the success path
                        // hands over to afterSaveGenDlvData.
                        activity.closeLoadingDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        activity.closeLoadingDialog();
        // showFailText turns the status, exception and body into a message; null or blank text
        // means nothing is toasted, although the dialog is already closed.
        String erroReason = AsyncUtilsV2.showFailText(statusCode, throwable, response);
        if (erroReason == null || erroReason.trim().equals("")) {
            return;
        }else {
            ToastUtil.show(activity, erroReason);
        }
    }

    /**
     * Builds save items from the detail rows in input order, keeping only rows whose ifChecked
     * equals 1; a null or empty input yields an empty list, never null.
     */
    public List<PostDlvSaveBean.Item> getSelectDetailItem(List<FastDlvDetailItemBean> list) {
        List<PostDlvSaveBean.Item> items = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (FastDlvDetailItemBean bean : list) {
                if (bean.getIfChecked() == 1) {
                    PostDlvSaveBean.Item item = new PostDlvSaveBean.Item();
                    // The edited quantity is converted to its string form by concatenating it with
                    // an empty string.
                    item.setDevQty(bean.getEdit_qty() + "");
                    item.setLotNo(bean.getLotno());
                    item.setOrdItemID(bean.getOrdItemID());
                    // Every item is sent with place ID "0"; no place is taken from the row.
                    item.setPlaceID("0");
                    items.add(item);
                }

            }
        }
        return items;
    }
}
