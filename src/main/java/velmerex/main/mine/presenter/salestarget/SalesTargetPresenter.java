/*
 * Loads a sales target for SalesTargetFragment. The constructor shows the fragment's loading
 * dialog and sends the request, and success parses the GET_SALE_TARGET reply with Gson before
 * handing it to the fragment. Both callbacks dismiss the dialog.
 */
package velmerex.main.mine.presenter.salestarget;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.mine.fragment.SalesTargetFragment;

public class SalesTargetPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private SalesTargetFragment fragment;

    public SalesTargetPresenter(SalesTargetFragment fragment, int index){
        this.fragment = fragment;
        this.fragment.mLoadingDialog.show();
        // The request is sent index + 1, so index 0 sends 1 and index 2 sends 3.
        // fragment.getContext() must be non-null here, so the fragment must already be attached.
        Request.getSaleTarget(fragment.getContext(), index+1, this);
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int code, JSONObject object) {
        fragment.mLoadingDialog.dismiss();
        switch (code) {
            case Request.GET_SALE_TARGET:
                Gson gson = new Gson();
                SaleTargetBean saleTargetBean = gson.fromJson(object.toString(),SaleTargetBean.class);
                fragment.setData(saleTargetBean);
                break;
        }
    }

    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        fragment.mLoadingDialog.dismiss();
    }
}
