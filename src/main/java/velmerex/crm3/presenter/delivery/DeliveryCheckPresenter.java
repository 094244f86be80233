/*
 * Drives the receiving check in DeliveryCheckActivity: it loads the arrival order, the packages
 * for a line, the warehouses and the storage places of a warehouse, then posts what was received.
 * Request methods record which row the reply is for, show the loading dialog and call Request with
 * this presenter as the callback. success switches on the tag and passes parsed beans to the
 * activity or its adapter. pointIndex and placeIndex are shared between a request and its reply.
 * If a second request of the same kind is made before the first reply arrives, the later index is
 * used for both replies.
 */
package velmerex.crm3.presenter.delivery;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.delivery.DeliveryCheckActivity;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;
import velmerex.crm3.bean.Delivery.DeliveryEntrepotBean;
import velmerex.crm3.bean.Delivery.DeliveryPlaceBean;
import velmerex.crm3.bean.Delivery.DeliveryReceiveDeatilBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DeliveryCheckPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private DeliveryCheckActivity view;
    public DeliveryCheckPresenter(DeliveryCheckActivity view) {
        this.view = view;
    }

    //获取到货单初始化数据
    public void requestReceiveOrderDetail(String id) {
        // Unlike the other requests this one shows no loading dialog. To match, the tag 1552
        // branch does not close it.
        Request.GetRecDetails(view, this, id);
    }

    //获取分包详情
    private int pointIndex = 0;
    public void requestRecPackList(String fOrdNo, String fOrderItemNo, int pointIndex) {
        // The row index is kept so the package reply (tag 1541) is shown against the row that
        // asked for it.
        this.pointIndex = pointIndex;
        view.showLoadingDialog();
        Request.getRecPackList(view, this, fOrdNo, fOrderItemNo);
    }
    //收货仓库
    public void requestRecEntrepotList(){
        view.showLoadingDialog();
        Request.GetStkList(view, this);
    }
    //仓库库位
    private int placeIndex = 0;
    public void requestPlaceList(String stkId, int placeIndex){
        // The row index is kept so the place reply (tag 1543) updates that row in the adapter.
        this.placeIndex = placeIndex;
        view.showLoadingDialog();
        Request.GetPlaceList(view, this, stkId);
    }
    //保存到货单
    public void requestSaveRecOrder(DeliveryReceiveDeatilBean deatil, DeliveryEntrepotBean bean){
        JSONObject object = new JSONObject();
        try {
            // A warehouse must be chosen. A null bean or an id of 0 stops the save before anything
            // is sent.
            if(bean == null || bean.getFstkid() == 0){
                MyToast.showToast(view, "请选择收货仓库");
                return;
            }
            object.put("fstkid", bean.getFstkid());
            object.put("fdlvno", deatil.getInvoiceNo());
            // An empty or null remark is sent as an empty string.
            String remark = TextUtils.isEmpty(deatil.getFremark()) ? "": deatil.getFremark();
            object.put("fremark", remark);
            JSONArray jsonArray = new JSONArray();
            for(DeliveryReceiveDeatilBean.Recitem item: deatil.getRecitem()){
                JSONObject object1 = new JSONObject();
                object1.put("fordno", item.getSaleOrderNo());
                // A line with no chosen place sends fplaceid 0.
                int placeid = item.getPlaceBean() == null ? 0: item.getPlaceBean().getFplaceid();
                object1.put("fplaceid", placeid);
                JSONArray jsonArray1 = new JSONArray();
                for(DeliverPackageBean item1: item.getPackages()){
                    // Only the packages marked as selected go into the line's "data" array.
                    if(item1.getSelect()){
                        JSONObject object2 = new JSONObject();
                        object2.put("fbarcodeqty", item1.getFbarcodeqty());
                        object2.put("foriitemid", item1.getForiitemid());
                        object2.put("fspcode", item1.getFspcode());
                        object2.put("fsplitbatchno", item1.getFsplitbatchno());
                        jsonArray1.put(object2);
                    }
                }
                // Every order line needs at least one selected package. Example: with two lines
                // where the second has none selected, the toast is shown, the method returns and
                // no request is made.
                if(jsonArray1.length() == 0){
                    MyToast.showToast(view, "请选择到货分包");
                    return;
                }
                object1.put("data", jsonArray1);
                jsonArray.put(object1);
            }
            object.put("frecitem", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showLoadingDialog();
        Request.GetSaveRec(view, this, object.toString());
    }

    @Override
    public void success(int tag, JSONObject jsonObject) {

        try {
            // Each branch closes the dialog itself. The error path closes it as well, before
            // returning.
            int msgcode = jsonObject.getInt("msgcode");
            if (msgcode != 0) {
                MyToast.showToast(view, jsonObject.getString("data"));
                view.closeLoadingDialog();
                return;
            }
            Gson gson = new Gson();
            switch (tag) {
                case 1552: //初始化数据
                    // For the initial data, the "data" object is parsed as a whole, not through
                    // "list".
                    DeliveryReceiveDeatilBean deatilBean = gson.fromJson(jsonObject.getJSONObject("data").toString(), DeliveryReceiveDeatilBean.class);
                    view.showUIByGetReceiveOrderDetail(deatilBean);
                    break;
                case 1541: //分包数据
                    view.closeLoadingDialog();
                    List<DeliverPackageBean> mList = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<DeliverPackageBean>>(){}.getType());
                    view.showPackageAlert(mList, pointIndex);
                    break;
                case 1542:// 仓库
                    view.closeLoadingDialog();
                    List<DeliveryEntrepotBean> mListEntrepot = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<DeliveryEntrepotBean>>(){}.getType());
                    view.showRecEntrepotList(mListEntrepot);
                    break;
                case 1543://库位
                    view.closeLoadingDialog();
                    List<DeliveryPlaceBean> mPlaceList = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<DeliveryPlaceBean>>(){}.getType());
                    // Places go to the activity's adapter together with the row index recorded by
                    // requestPlaceList.
                    view.adapter.updateUIAfterSelectPlace(mPlaceList, placeIndex);
                    break;
                case 1553: //保存到货单
                    view.closeLoadingDialog();

                    // Each entry of the returned list is read as a string. An empty list still
                    // calls saveReFinsh, with an empty list.
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                    List<String> list = new ArrayList<>();
                    if(array != null && array.length() > 0){
                        for(int index = 0; index < array.length(); index++){
                            list.add(array.getString(index));
                        }
                    }
                    view.saveReFinsh(list);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            view.closeLoadingDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // A failed request shows the throwable's message and closes the dialog.
        MyToast.showToast(view, throwable.getMessage());
        view.closeLoadingDialog();
    }

    @Override
    public void getData(boolean isFrist) {

    }

    @Override
    public void getMoreData() {

    }
}
