/*
 * Prepares and saves a delivery note in GenerateDeliveryNoteActivity. It loads warehouses, two
 * staff lists and the order items for a chosen order, staff member and warehouse, then saves the
 * note. Every request carries one of the CODE_ tags, and success switches on that tag. The four
 * list replies pass through analysisSuccessJson, which calls back either getJadata with the rows
 * or getStrdata with a message. Both callbacks close the loading dialog before updating the
 * activity. The save reply is checked through the head bean alone: on success it shows a toast and
 * finishes the activity.
 */
package velmerex.crm3.presenter.delivery;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.delivery.GenerateDeliveryNoteActivity;
import velmerex.crm3.bean.Delivery.DeliverSelOrdItemBean;
import velmerex.crm3.bean.Delivery.DeliverStkBean;
import velmerex.crm3.bean.Delivery.DlvPackSaveBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.Toast;

public class GenerateDeliveryNotePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * These tags are sent with the requests and matched in success and setFailResult, so each must
     * stay distinct.
     */
    private static final int CODE_GETSTKLIST = 4923;
    private static final int CODE_GETSELORDITEMS = 4924;
    private static final int CODE_DLVPACKSAVE = 4922;
    private static final int CODE_GETDLVMAN = 4925;
    private static final int CODE_GETSTAFFS = 4926;
    private GenerateDeliveryNoteActivity view;

    public GenerateDeliveryNotePresenter(GenerateDeliveryNoteActivity view) {
        this.view = view;
    }

    //获取仓库列表
    public void getWarehousList() {
        // The warehouse and staff requests show no loading dialog, although their callbacks call
        // closeLoadingDialog.
        Request.getDlvPack_StkList(view, CODE_GETSTKLIST, this);
    }

    //获取送货人员
    public void getDlvMen(){
        // Both staff requests use the same endpoint with a different staffType. Only the tag
        // decides whether the result goes to showDlversList or showStaffsList.
        AsyncUtils.get(view, UserInfo.GET_STAFFS+"?staffType=9", CODE_GETDLVMAN, this);
    }

    //获取员工列表
    public void getStaffs(){
        // The reply is handled under CODE_GETSTAFFS and shown through showStaffsList.
        AsyncUtils.get(view, UserInfo.GET_STAFFS+"?staffType=10", CODE_GETSTAFFS, this);
    }

    //获取送货单详情
    public void getDlvDetail(String ordno, String staffId, String stkId) {
        view.showLoadingDialog();
        // The reply to this request is handled under CODE_GETSELORDITEMS.
        Request.getDlvPack_SelOrdItems(view, CODE_GETSELORDITEMS, ordno, staffId, stkId, this);
    }

    //保存送货单订单号
    public void saveDlvOrdNo(DlvPackSaveBean bean) {
        view.showLoadingDialog();
        Request.saveDlvOrderNo(view, CODE_DLVPACKSAVE, bean, this);
    }

    @Override
    public void success(int i, JSONObject jsonObject) {
        // This Gson instance is shared by every anonymous callback created below.
        Gson gson = new Gson();
        switch (i) {
            case CODE_GETSELORDITEMS:
                analysisSuccessJson(jsonObject.toString(), new ReturnData() {
                    @Override
                    public void getJadata(JSONArray jsonArray) {
                        List<DeliverSelOrdItemBean> mlist = new ArrayList<>();
                        // The count is the number of rows parsed into the list. Rows that fail
                        // to parse do not count. Example: packCuft values "1.2", "0.35" and "abc"
                        // show a count of "2" and a total of 1.55 before formatting, and the third
                        // row is left out of the list.
                        int num = jsonArray.length();
                        // disAmt is the running total of packCuft across the rows that were added
                        // to the list.
                        Double disAmt = 0.0;

                        for (int j = 0; j < num; j++) {
                            try {
                                DeliverSelOrdItemBean selOrdItemBean = gson.fromJson(jsonArray.getJSONObject(j).toString(), DeliverSelOrdItemBean.class);
                                disAmt = disAmt + Double.parseDouble(selOrdItemBean.getPackCuft());
                                    mlist.add(selOrdItemBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        view.closeLoadingDialog();
                        // The count comes from mlist.size(), not from the array length. The total
                        // is passed through ComTools.format2Double before it is turned into a
                        // string.
                        view.showDlvDetail(mlist, String.valueOf(mlist.size()), String.valueOf(ComTools.format2Double(disAmt)));
                    }
                    @Override
                    public void getStrdata(String str) {
                        view.closeLoadingDialog();
                        MyToast.showFailToast(view, str);
                    }
                });
                break;
            case CODE_GETSTKLIST:
                analysisSuccessJson(jsonObject.toString(), new ReturnData() {
                    @Override
                    public void getJadata(JSONArray jsonArray) {
                        List<DeliverStkBean> mlist = new ArrayList<>();
                        // A row that fails to parse is logged and skipped. The remaining rows are
                        // still shown.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                DeliverStkBean stkBean = gson.fromJson(jsonArray.getJSONObject(j).toString(), DeliverStkBean.class);
                                mlist.add(stkBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        view.closeLoadingDialog();
                        view.showStkList(mlist);
                    }

                    @Override
                    public void getStrdata(String str) {
                        view.closeLoadingDialog();
                        MyToast.showFailToast(view, str);
                    }
                });
                break;
            case CODE_GETSTAFFS:
                analysisSuccessJson(jsonObject.toString(), new ReturnData() {
                    @Override
                    public void getJadata(JSONArray jsonArray) {
                        // Both staff lists are parsed into the same bean type. They differ only in
                        // which view method receives them.
                        List<StaffBean.DataBean.ListBean> mlist = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                StaffBean.DataBean.ListBean staffBean = gson.fromJson(jsonArray.getJSONObject(j).toString(), StaffBean.DataBean.ListBean.class);
                                mlist.add(staffBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        view.closeLoadingDialog();
                        view.showStaffsList(mlist);
                    }

                    @Override
                    public void getStrdata(String str) {
                        view.closeLoadingDialog();
                        MyToast.showFailToast(view, str);
                    }
                });
                break;
            case CODE_GETDLVMAN:
                analysisSuccessJson(jsonObject.toString(), new ReturnData() {
                    @Override
                    public void getJadata(JSONArray jsonArray) {
                        List<StaffBean.DataBean.ListBean> mlist = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                StaffBean.DataBean.ListBean stkBean = gson.fromJson(jsonArray.getJSONObject(j).toString(), StaffBean.DataBean.ListBean.class);
                                mlist.add(stkBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        view.closeLoadingDialog();
                        view.showDlversList(mlist);
                    }

                    @Override
                    public void getStrdata(String str) {
                        view.closeLoadingDialog();
                        MyToast.showFailToast(view, str);
                    }
                });
                break;
            case CODE_DLVPACKSAVE:
                // The save reply has no list to read, so it skips analysisSuccessJson and checks
                // msgcode directly. The dialog is closed after either outcome.
                EvalHeadBean bean = JsonAnalysisUtils.getHeadBean(jsonObject.toString());
                if (bean.getMsgcode() == 0) {
                    MyToast.showSuccessToast(view, "产生送货单成功！");
                    view.finish();
                } else {
                    MyToast.showFailToast(view, bean.getFaileMsg());
                }
                view.closeLoadingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        view.closeLoadingDialog();
        // showFailText builds the message to display. An empty result means no toast is shown.
        String failString = AsyncUtils.showFailText(i1, throwable, jsonObject);
        if (!failString.equals("")) {
            Toast.show(view, failString, 0);
        }
    }

    @Override
    public void getData(boolean isFrist) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Calls exactly one callback when parsing succeeds. A zero msgcode with a non-empty list calls
     * getJadata. A zero msgcode with an empty list calls getStrdata with an empty-data message. A
     * non-zero msgcode calls getStrdata with the failure message. A JSONException, for example
     * when "data" has no "list", is logged and calls getStrdata with an empty-data message.
     */
    private void analysisSuccessJson(String response, ReturnData in) {
        // The head bean's data is a JSON string. It is parsed again here, and its "list" member is
        // read as a string and then parsed into an array.
        EvalHeadBean bean = JsonAnalysisUtils.getHeadBean(response);
        if (bean.getMsgcode() == 0) {
            try {
                String data = new JSONObject(bean.getData()).getString("list");
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() > 0) {
                    in.getJadata(jsonArray);
                }else{
                    in.getStrdata("请求数据为空！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                in.getStrdata("请求数据为空！");
            }
        } else {
            in.getStrdata(bean.getFaileMsg());
        }
    }
    private void setFailResult(int i, String str) {
        switch (i) {
            case CODE_GETSELORDITEMS:
                MyToast.showFailToast(view, str);
                break;
            default:
                break;
        }
    }
    private int pointIndex = 0;

    /**
     * These two methods are how analysisSuccessJson hands back its result. Each implementation
     * above closes the loading dialog in both of them.
     */
    public interface ReturnData {
        void getJadata(JSONArray jaData);

        void getStrdata(String str);
    }
}
