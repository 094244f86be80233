/*
 * Drives an order list screen through IReceivablesView: filter options, paging the sales-order
 * list, details, cancelling, submitting for approval, binding a print service, and making delivery
 * notes from an order. Each public method makes one RequestV2 call with this presenter as the
 * callback. success and fail then route each reply by request code (1001, 3000, 3002, 3007, 1587,
 * 5009, 5020) to the matching view method. The activity is the request context, and the view gets
 * every result, including the calls that close the loading dialog. Status filters come from a
 * fixed local list, or from the server when AppInscape reports isCrm4.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.app.Activity;
import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.app.AppInscape;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

public class ReceivablesPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    /**
     * Receives every result; its methods are called from inside the network callbacks below.
     */
    private IReceivablesView view;
    /**
     * Context for toasts and most requests; while it is null, fail drops every failure without
     * telling the view.
     */
    private Activity activity;
    /**
     * Tags the server status-list request, so success can build filter conditions from the reply.
     */
    private final int CODE_REQUESTORDERSTATUS = 1001;

    public ReceivablesPresenter(Activity activity, IReceivablesView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * searchType 1 answers at once with the fixed delivery-state list. searchType 0 either
     * requests statuses from the server or returns the six built-in order types. Any other value
     * produces no view callback at all.
     */
    public void getOrderStatus(int searchType) {
        if (searchType == 1) {
            view.showOrderStatusData(getDelieryStateList(), 1);
        } else if (searchType == 0) {
            if (AppInscape.getInstance().isCrm4()) {
                // The reply is parsed in success under CODE_REQUESTORDERSTATUS and reported with
                // searchType 0, the same value as the local branch.
                RequestV2.getOrderList(activity, CODE_REQUESTORDERSTATUS, this);
            } else {
                view.showOrderStatusData(getDefaultTypeList(), 0);
            }
        }
    }

    public void getData(String shopID, String status , String approveStatus, int searchType, int type, String customerID, String opendTimeBegin, String opendTimeEnd) {
        // Every filter is passed straight through; success and fail handle the list reply under
        // request code 3000.
        RequestV2.getMyOrderList(activity, shopID, status ,approveStatus, searchType, type, customerID, opendTimeBegin, opendTimeEnd, this);
    }

    /**
     * 获得订单详情
     */
    public void getOrdDetail(String ordid) {
        // success handles details under 3002 as a list of ReceivablesEntity, and fail for 3002
        // passes the error text to setOrderDetailDatas.
        RequestV2.getOrdDetail(activity, ordid, this);
    }

    /**
     * 取消
     */
    public void cancelOrd(String salesOrderId) {
        // Cancel results are handled under 3007, where backCancelOrd gets the server data, or an
        // empty string on any failure.
        RequestV2.cancelOrd(activity, salesOrderId, this);
    }

    public void salesOrdApprove(String salesOrderId) {
        // Appending an empty string leaves the id text unchanged.
        RequestV2.salesOrdApprove(activity, salesOrderId + "", this);
    }

    /**
     * 打印绑定
     */
    public void requestBindPrintServie(Context context, String device, String ordid, String PrintServie) {
        // Opens the loading dialog before asking for the order to be printed under the fixed form
        // name; the 5009 branches of success and fail report the outcome.
        view.showLoadingDialog();
        RequestV2.requestPrintOrd(context, "CRM187_FrmOrdMst", ordid, PrintServie, this);
    }

    /**
     * 根据订单id，产生送货单
     */
    public void getDlvByOrd(Context context, String ordid, String customerId) {
        view.showLoadingDialog();
        // Opens the loading dialog; the 5020 branches in success and fail both close it before
        // reporting.
        RequestV2.getDlvByOrd(context, ordid, customerId, this);
    }

    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        final Gson gson = new Gson();
        switch (requestCode) {
            case CODE_REQUESTORDERSTATUS:
                // Starts empty, so a missing head or bad data still ends in a showOrderStatusData
                // call, with an empty list.
                List<ConditionEntity> statusList = new ArrayList<>();
                HeadBean headBean = JsonUtils.getHeadBean(response.toString());
                if (headBean != null) {
                    JSONArray jsonArray = null;
                    try {
                        // If data is not a JSON array, jsonArray stays null and the status list
                        // stays empty.
                        jsonArray = new JSONArray(headBean.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed on its own, so an entry missing "index",
                            // "value" or "name" is skipped without losing the rest.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ConditionEntity entity = new ConditionEntity();
                                entity.setConditionid(object.getInt("index"));
                                entity.setConditionCode(object.getString("value"));
                                entity.setConditionName(object.getString("name"));
                                statusList.add(entity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (statusList.size() > 0) {
                    // Sorted by ConditionEntity's own ordering before it is shown.
                    Collections.sort(statusList);
                }
                view.showOrderStatusData(statusList, 0);
                break;
            case 3000://我的销售单列表
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // A null data string means no page. formatNoData picks the toast text
                            // from the response's "msg": a page-out-of-range message becomes "no
                            // more data", anything else "no data".
                            if (data == null) {
                                Toast.show(activity, SalesMoudelUtils.formatNoData(response.getString("msg")), 0);
                                view.finishRefresh();
                                view.closeLoadingDialog();
                            } else {
                                JSONObject jsonObject = new JSONObject(data);
                                PageTurnBean pageTurnBean = gson.fromJson(
                                        jsonObject.getString("pageTurn"),
                                        new com.google.gson.reflect.TypeToken<PageTurnBean>() {
                                        }.getType()
                                );
                                List<ReceivablesEntity> dataList = gson.fromJson(
                                        jsonObject.getString("list"),
                                        new com.google.gson.reflect.TypeToken<List<ReceivablesEntity>>() {
                                        }.getType()
                                );
                                // The parsed list is passed without a null check, and the empty
                                // message string marks the call as a success.
                                view.setDatas(pageTurnBean, dataList, "");
                                view.closeLoadingDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors only end the refresh and close the dialog; no message
                            // reaches the user.
                            view.finishRefresh();
                            view.closeLoadingDialog();
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        view.setDatas(null, null, msg);
                        view.closeLoadingDialog();
                    }
                });
                break;
            case 3007:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // The server's data goes on unchanged; an empty string is the failure
                            // signal, whether from an exception or from a server failure.
                            view.backCancelOrd(data);
                        } catch (Exception e) {
                            NLogger.w("失败:" + e.getMessage());
                            view.backCancelOrd("");
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        NLogger.w("失败:" + msg);
                        view.backCancelOrd("");
                    }
                });
                break;
            case 3002:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            List<ReceivablesEntity> dataList = gson.fromJson(
                                    data,
                                    new com.google.gson.reflect.TypeToken<List<ReceivablesEntity>>() {
                                    }.getType()
                            );
                            // A null list and an empty list both count as no details and get the
                            // same fixed message.
                            if (dataList == null || dataList.size() == 0) {
                                view.setOrderDetailDatas(false, null, "暂无订单详情信息");
                            } else {
                                view.setOrderDetailDatas(true, dataList, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.setOrderDetailDatas(false, null, e.getMessage());
                        }
                        // Runs after both the success and the exception path, so the dialog closes
                        // even when parsing fails.
                        view.closeLoadingDialog();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        view.closeLoadingDialog();
                        view.setOrderDetailDatas(false, null, msg);
                    }
                });
                break;
            case 1587://提交审批
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // Reports true with the server's data on success, or false with its
                        // failure message.
                        view.afterApproveSalesOrder(true, data);
                    }

                    @Override
                    public void backInFailure(String msg) {
                        view.afterApproveSalesOrder(false, msg);
                    }
                });

                break;
            case 5009:
                // Any success reply for 5009 counts as a successful bind; the body is not
                // inspected.
                view.bindPrintServieFinsh("", true); //打印机绑定成功
                break;
            case 5020:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // The list is parsed only to check that it is non-empty; on success
                            // the view gets the raw data string, not the parsed list.
                            List<ReceivablesEntity> dataList = gson.fromJson(
                                    data,
                                    new com.google.gson.reflect.TypeToken<List<ReceivablesEntity>>() {
                                    }.getType()
                            );
                            if (dataList == null || dataList.size() == 0) {
                                view.afterGetDlvByOrd(false, "送货单列表为空");
                            } else {
                                view.afterGetDlvByOrd(true, data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.afterGetDlvByOrd(false, e.getMessage());
                        }
                        view.closeLoadingDialog();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        view.closeLoadingDialog();
                        view.afterGetDlvByOrd(false, msg);
                    }
                });
                break;
            default:
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // With no activity, the failure is dropped and the view gets no callback.
        if (activity != null) {
            switch (requestCode) {
                case CODE_REQUESTORDERSTATUS:
                    // Null, not an empty list, tells the view that the status fetch failed.
                    view.showOrderStatusData(null, 0);
                    break;
                case 3000:
                    final String failText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
                    view.setDatasFail(failText);
                    break;
                case 5009:
                    final String bindPrintText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
                    view.bindPrintServieFinsh(bindPrintText, false);
                    break;
                case 3002:
                    final String detailText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
                    view.setOrderDetailDatas(false, null, detailText);
                    break;
                default:
                    final String defaultText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
                    // 5020 is handled inside default, so the delivery-note caller still gets its
                    // dialog closed and a false result. Other unlisted codes, including 3007 and
                    // 1587, go to setError.
                    if (requestCode == 5020) {
                        view.closeLoadingDialog();
                        view.afterGetDlvByOrd(false, defaultText);
                    } else {
                        view.setError(defaultText);
                    }
                    break;
            }
        }
    }

    private List<ConditionEntity> getDefaultTypeList() {
        // Six fixed order-type filters, with ids 0 to 5 and codes "1" to "6", used when statuses
        // are not fetched from the server.
        List<ConditionEntity> typeList = new ArrayList<>();
        ConditionEntity entity = new ConditionEntity();
        entity.setConditionid(0);
        entity.setConditionCode("1");
        entity.setConditionName("全部订单");
        typeList.add(entity);

        ConditionEntity entity2 = new ConditionEntity();
        entity2.setConditionid(1);
        entity2.setConditionCode("2");
        entity2.setConditionName("待收款");
        typeList.add(entity2);

        ConditionEntity entity3 = new ConditionEntity();
        entity3.setConditionid(2);
        entity3.setConditionCode("3");
        entity3.setConditionName("待送货");
        typeList.add(entity3);

        ConditionEntity entity4 = new ConditionEntity();
        entity4.setConditionid(3);
        entity4.setConditionCode("4");
        entity4.setConditionName("已完成");
        typeList.add(entity4);

        ConditionEntity entity5 = new ConditionEntity();
        entity5.setConditionid(4);
        entity5.setConditionCode("5");
        entity5.setConditionName("已取消");
        typeList.add(entity5);

        ConditionEntity entity6 = new ConditionEntity();
        entity6.setConditionid(5);
        entity6.setConditionCode("6");
        entity6.setConditionName("待售后");
        typeList.add(entity6);
        return typeList;
    }

    private List<ConditionEntity> getDelieryStateList() {
        // Three delivery-state filters whose codes "0", "2", "3" are not consecutive, so a code
        // cannot be worked out from its id.
        List<ConditionEntity> delieryStateList = new ArrayList<>();
        delieryStateList.add(new ConditionEntity(0, "0", "待送货"));
        delieryStateList.add(new ConditionEntity(1, "2", "部分送货"));
        delieryStateList.add(new ConditionEntity(2, "3", "待送货完工"));
        return delieryStateList;
    }
}
