/*
 * Runs a product search against the goods-list service and hands matching products to a callback
 * supplied by the caller. The view's loading indicator is shown before the request and hidden in
 * both the success and the failure callback, so a finished request always clears it. Results are
 * parsed from the response's data.list into product entities. An empty result or a parse error is
 * reported as a toast and never reaches the callback.
 */
package velmerex.crm3.presenter.commonality;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.base.BasePresenter;
import repository.widget.toast.MyToast;

import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;

public class CommonalityPresenter extends BasePresenter {
    private CommonalityView view;

    public CommonalityPresenter(CommonalityView view) {
        this.view = view;
    }

    /**
     * The request always asks for page 1 with paging on and an empty goods type, so only the first
     * page of matches comes back; requestCode is passed through and echoed to comBlock.
     */
    public void requestSearchProduct(final Context context, String content, int requestCode, final Resulte comBlock) {
        GetGoodsList getGoodsList = new GetGoodsList();
        getGoodsList.setSearchTxt(content);
        getGoodsList.setFgoodstype("");
        getGoodsList.setIsPage("1");
        getGoodsList.setPageNo(1);
        view.showLoading();
        RequestV2.getGoodsList(context, getGoodsList, "", requestCode, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                view.hideLoading();
                try {
                    Gson gson = new Gson();
                    // data is read as text and parsed again as an object before list is taken; a
                    // missing key throws and lands in the catch below.
                    String listJson = new JSONObject(jsonObject.getString("data")).getString("list");
                    List<XhkdEntity> list = gson.fromJson(listJson, new TypeToken<List<XhkdEntity>>() {}.getType());
                    if (list != null && list.size() > 0) {
                        // With a null callback, the products that were found are dropped silently.
                        if (comBlock != null) {
                            comBlock.success(i, list);
                        }
                    } else {
                        MyToast.showToast(context, "该产品不存在");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showToast(context, jsonObject.toString());
                }
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                view.hideLoading();
                if (jsonObject != null) {
                    MyToast.showToast(context, jsonObject.toString());
                }
            }
        });
    }

    /**
     * Callback that receives the echoed request code and a non-empty product list.
     */
    public interface  Resulte{
        void success(int requestCode, List<XhkdEntity> list);
    }
}
