/*
 * Loads a page of product search results and adds chosen products to the cart in one batch,
 * reporting both results to ProductSearchResultActivity. getData sends a goods-list request tagged
 * REQUESTCODE_GETGOODLIST, and addListToCar sends a multi-add request. success tells the two apart
 * by request code: 11111 for the list and 20091 for the cart add. A list reply becomes paging info
 * plus XhkdEntity rows, and a successful cart add closes the activity. fail toasts any error text,
 * and for every request except the cart add it also sets the view's error state.
 */
package velmerex.crm3.presenter.sales_moudel;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.ProductSearchResultActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.bean.suitecustom.AddCarBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

public class ProductSearchResultPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    private ProductSearchResultActivity view;
    /**
     * Tags goods-list replies in success and fail; it must stay different from 20091, the code
     * handled as the cart reply.
     */
    private static final int REQUESTCODE_GETGOODLIST = 11111;


    public ProductSearchResultPresenter(ProductSearchResultActivity view) {
        this.view = view;
    }

    public void getData(GetGoodsList getGoodsListBean) {
        RequestV2.getGoodsList(view, getGoodsListBean, "", REQUESTCODE_GETGOODLIST, this);
    }

    /**
     * 批量加入购物车
     */
    public void addListToCar(List<AddCar> list) {
        // Wraps the whole list in one AddCarBean, so every item goes out in a single request.
        AddCarBean addCarBean = new AddCarBean();
        addCarBean.setAddcart(list);
        RequestV2.addMultipleToCar(view, addCarBean, false, this);
    }

    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        switch (requestCode) {
            case REQUESTCODE_GETGOODLIST:
                JsonUtils.analysisJsonHead(view, response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(data);
                            PageTurnBean pageTurnBean = gson.fromJson(
                                    jsonObject.getString("pageTurn"),
                                    new com.google.gson.reflect.TypeToken<PageTurnBean>() {
                                    }.getType()
                            );
                            List<XhkdEntity> dataList = gson.fromJson(
                                    jsonObject.getString("list"),
                                    new com.google.gson.reflect.TypeToken<List<XhkdEntity>>() {
                                    }.getType()
                            );

                            // A null list means no rows, so the view gets null paging and the
                            // no-data message instead of an empty page.
                            if (dataList != null) {
                                view.setDatas(pageTurnBean, dataList, "");
                            } else {
                                view.setDatas(null, null, "查无数据");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse error, such as a missing "pageTurn" or "list" key, clears
                            // the view with the query-failed message.
                            view.setDatas(null, null, "查询数据失败");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        // The failure message is passed straight to the view's message argument
                        // with no paging or rows.
                        view.setDatas(null, null, msg);
                    }
                });
                break;
            case 20091:
                HeadBean headBean = JsonUtils.getHeadBean(response.toString());
                if (headBean != null) {
                    // The add counts as done only when msgcode is 0 and data is non-empty; the
                    // screen then closes. Any other head toasts and logs the server's failure
                    // message.
                    if (headBean.getMsgcode() == 0 && headBean.getData() != null && !headBean.getData().equals("")) {
                        try {
                            // Exceptions from finish are caught here, so closing the screen cannot
                            // throw out of the network callback.
                            view.finish();
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.show(view, headBean.getFaileMsg(), 0);
                        NLogger.e(headBean.getFaileMsg());
                    }
                } else {
                    // A reply without a readable head toasts a generic error and logs the raw
                    // response text.
                    Toast.show(view, "请求出错", 0);
                    NLogger.e("批量加入购物车", response.toString());
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        final String failText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
        // Only non-empty fail text is toasted.
        if (!failText.equals("")) {
            Toast.show(view, failText, 0);
        }
        // A failed cart add leaves the list on screen; every other failed request puts the view in
        // the load-error state.
        if (requestCode != 20091) {
            view.setError("无法加载数据");
        }
    }

}
