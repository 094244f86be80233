/*
 * Fetches one material's detail and shows it through IMaterialDetailView. getDetailData picks a
 * server endpoint by material type, but every endpoint uses the same request code, so success
 * parses each reply into a MaterialBean.
 */
package velmerex.crm4.training.material_depot.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;

import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.view.IMaterialDetailView;

public class MaterialDetailPresenter extends BasePresenter implements AsyncUtils.AsyncCallback {

    private IMaterialDetailView view;

    private final int REQUESTCODE_GETDAIL = 1425;//详情接口

    public MaterialDetailPresenter(IMaterialDetailView view) {
        this.view = view;
    }

    //详情接口
    public void getDetailData(Context context, int materialType, String materialId) {
        // Type 1 uses the info board endpoint, 3 the part endpoint, and 2 or any other value the
        // material endpoint.
        if (materialType == 1) {//承接infoBoard
            Request.Training.getInfoBoardDetail(context, materialId,REQUESTCODE_GETDAIL,this);
        } else if (materialType == 2) {//承接MaterialDetail
            Request.Training.getInfoMaterialDetail(context, materialId, REQUESTCODE_GETDAIL, this);
        } else if (materialType == 3) {//承接infoPartDetail
            Request.Training.getInfoPartDetail(context, materialId, REQUESTCODE_GETDAIL, this);
        }else {//承接MaterialDetail(默认)
            Request.Training.getInfoMaterialDetail(context, materialId, REQUESTCODE_GETDAIL,this);
        }
    }

    @Override
    public void success(int requestCode, String json) throws JSONException {
        Gson gson = new Gson();
        //详情接口
        if (requestCode == REQUESTCODE_GETDAIL) {
            MaterialBean materialBean = gson.fromJson(json, new TypeToken<MaterialBean>(){}.getType());
            // A reply that parses to null, such as the JSON literal null, shows nothing.
            if (materialBean != null) {
                view.showMaterialDetailView(materialBean);
            }
        }
    }

    /**
     * Failures, like null replies, leave the view unchanged.
     */
    @Override
    public void fail(int requestCode, int subCode, String failcontent) {

    }
}
