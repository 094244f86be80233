/*
 * Loads the choices for an abnormal-delivery declaration on a package, loads an existing
 * declaration, and saves a new one for DeliveryAbnormalDeclareActivity. Each request method except
 * the save shows the loading dialog and then calls a Request method, passing this presenter as the
 * callback. The save first checks the form and only shows the dialog once every check has passed.
 * The response comes back in success, which closes the dialog and switches on the numeric tag to
 * parse "data" and call the matching update method on the activity. A non-zero msgcode shows the
 * "data" string as a toast instead.
 */
package velmerex.crm3.presenter.delivery;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.delivery.DeliveryAbnormalDeclareActivity;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;
import velmerex.crm3.bean.Delivery.DelivertSelectTypeBean;
import velmerex.crm3.bean.Delivery.DeliveryDeclareDeatilBean;
import velmerex.crm3.evaluate.bean.UploadPhoto;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DeliveryAbnormalDeclarePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private DeliveryAbnormalDeclareActivity view;
    public DeliveryAbnormalDeclarePresenter(DeliveryAbnormalDeclareActivity view) {
        this.view = view;
    }

    //获取异常详情
    public void requestAbnormaldeatil(String fpackAbnormalno) {
        // In this class the dialog is closed only by success or fail, so it stays open until one
        // of them runs for this request.
        view.showLoadingDialog();
        Request.GetAbnormalDetail(view, this, fpackAbnormalno);
    }
    //获取异常类型
    public void requestAbnormalType() {
        view.showLoadingDialog();
        Request.GetAbnormalType(view, this);
    }
    //获取责任方
    public void requestResponsibleParty() {
        view.showLoadingDialog();
        Request.GetResponsibleParty(view, this);
    }
    //获取异常部件
    public void requestAbnormalList(String fordno, String fpackno) {
        view.showLoadingDialog();
        Request.GetAbnormalList(view, this, fordno, fpackno);
    }
    //保存异常申报
    public void requestSaveAbnormal(DeliverPackageBean packageBean, DeliveryDeclareDeatilBean declareDeatil,
                                    List<UploadPhoto> mPhotoList) {
        Gson gson = new Gson();
        // The checks run in a fixed order: description, type, responsible party, then at least one
        // abnormal item. The first one that fails shows its toast and returns before any request
        // is made.
        JSONObject object = new JSONObject();
        try {
           if(TextUtils.isEmpty(declareDeatil.getFabnormaldesc())){
               MyToast.showToast(view, "异常描述不能为空！");
               return;
           }if(TextUtils.isEmpty(declareDeatil.getFabnormaltype())){
               MyToast.showToast(view, "请选择异常申报类型！");
               return;
           }
           if(TextUtils.isEmpty(declareDeatil.getFresponsibleparty())){
               MyToast.showToast(view, "请选择责任方！");
               return;
           }
           if(declareDeatil.getAbnormalitem() == null || declareDeatil.getAbnormalitem().size() == 0){
               MyToast.showToast(view, "请选择异常部件！");
               return;
           }
            // The declaration number is sent only when the package already has one. Otherwise the
            // key is left out of the body.
            if (!TextUtils.isEmpty(packageBean.getFpackabnormalno())) {
                object.put("fpackabnormalno", packageBean.getFpackabnormalno());
            }
            object.put("fabnormaldesc", declareDeatil.getFabnormaldesc());
            object.put("fabnormaltype", declareDeatil.getFabnormaltype());
            object.put("fordno", packageBean.getFordno());
            // The package's fspcode is sent under the key "fpackno".
            object.put("fpackno", packageBean.getFspcode());
            object.put("fresponsibleparty", declareDeatil.getFresponsibleparty());

            JSONArray jsonArray = new JSONArray();
            for(DeliveryDeclareDeatilBean.Abnormalitem item: declareDeatil.getAbnormalitem()){
                JSONObject object1 = new JSONObject();
                object1.put("fordsubpackageitemid", item.getFordsubpackageitemid());
                object1.put("fqty", item.getFqty());
                // Each item's size description is sent as its remark.
                object1.put("fremark", item.getFsizedesc());
                object1.put("fsubgoodsid", item.getFsubgoodsid());
                jsonArray.put(object1);
            }
            object.put("abnormalitem", jsonArray);

            // At least one proof photo is required. An empty list shows a toast and sends nothing.
            if (mPhotoList.size() > 0) {
                boolean isFinish = true;
                JSONArray jsonArray1 = new JSONArray();
                for (int i = 0; i < mPhotoList.size(); i++) {
                    String compressPath = mPhotoList.get(i).getLocalMedia().getCompressPath();
                    // A photo counts as uploaded only when its compress path starts with "http".
                    // Example: with three photos where the second still has a local path, the loop
                    // stops at the second, the "not uploaded" toast is shown and no request is
                    // made.
                    if (compressPath == null || !compressPath.startsWith("http")) {
                        isFinish = false;
                        break;
                    }
                    JSONObject json = new JSONObject();
                    // The image path written for each photo comes from getUrl, not from the
                    // compress path that was checked.
                    json.put("fImgPath", mPhotoList.get(i).getUrl());
                    jsonArray1.put(json);
                }
                if (!isFinish) {
                    MyToast.showToast(view, "尚有图片未上传成功，请稍候或重新上传");
                    return;
                }
                object.put("abnormalimg", jsonArray1);
            }else{
                MyToast.showToast(view, "举证图片不能为空！");
                return;
            }
        } catch(JSONException jsonException){
            jsonException.printStackTrace();
        }
        // The dialog is shown here only after all checks have passed, so a rejected form never
        // leaves it open.
        view.showLoadingDialog();
        Request.GetSaveAbnormal(view, this, object.toString());
    }
    @Override
    public void success(int tag, JSONObject jsonObject) {
        view.closeLoadingDialog();
        try {
            // msgcode 0 means success. For any other value, "data" is read as a plain message
            // string.
            int msgcode = jsonObject.getInt("msgcode");
            if (msgcode != 0) {
                MyToast.showToast(view, jsonObject.getString("data"));
                return;
            }
            Gson gson = new Gson();
            switch (tag) {
                case 1544:
                    // For the list tags, "data" is an object whose "list" member is read as a
                    // string and parsed by Gson into typed beans.
                    List<DelivertSelectTypeBean> mListResponsible = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<DelivertSelectTypeBean>>(){}.getType());
                    // The first argument tells the activity which of its two selection lists to
                    // fill: 0 here, 1 for tag 1545.
                    view.updateUIAfterSelect(0, mListResponsible);
                    break;
                case 1545:
                    List<DelivertSelectTypeBean> mListType = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<DelivertSelectTypeBean>>(){}.getType());
                    view.updateUIAfterSelect(1, mListType);
                    break;
                case 1546: //异常部件
                    List<DeliveryDeclareDeatilBean.Abnormalitem> mListAbnormalItem = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<DeliveryDeclareDeatilBean.Abnormalitem>>(){}.getType());
                    view.showAlertAfterRequestAbnormal(mListAbnormalItem);
                    break;
                case 1547: //保存异常
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                    // Only the first entry of the returned list is read, and its fpackabnormalno
                    // is passed to the activity.
                    JSONObject object1 = (JSONObject)array.get(0);
                    String fpackabnormalno = object1.getString("fpackabnormalno");
                    view.showDeclareApplayFinsh(fpackabnormalno);
                    break;
                case 1548: //异常详情
                    // For the detail, the whole "data" value is parsed as one bean rather than
                    // through "list".
                    DeliveryDeclareDeatilBean mAbnormalDeatil = gson.fromJson(jsonObject.getString("data"), DeliveryDeclareDeatilBean.class);
                    // Every item of a loaded declaration is marked selected, so its parts show as
                    // chosen when the activity renders it.
                    for(DeliveryDeclareDeatilBean.Abnormalitem item: mAbnormalDeatil.getAbnormalitem()){
                        item.setSelect(true);
                    }
                    view.updateUIAfterRequestDeatil(mAbnormalDeatil);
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

    /**
     * The IBasePresenter paging hooks are empty in this class.
     */
    @Override
    public void getData(boolean isFrist) {

    }

    @Override
    public void getMoreData() {

    }
}
