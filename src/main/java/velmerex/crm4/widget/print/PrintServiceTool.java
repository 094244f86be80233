/*
 * Wraps the print-service server requests in static calls that show toasts and QMUI dialogs and
 * report results through small callback interfaces. A typical CRM4 print starts with
 * checkIfRePrint. When reprinting is allowed, or the user confirms, it goes on to
 * getBindPrintServices, whose result reaches printServicesIsBinded. printCrm4Alert then asks for
 * confirmation and sends the job through requestProntCrm4, bracketing it with AlertBlock's start
 * and end calls. printAlert is a second print path that uses a print code stored in Hawk.
 * getPrintServiceId and bindingPrints report through BindPrints. Every failure branch shows server
 * text when it is non-blank and a fixed fallback message otherwise.
 */
package velmerex.crm4.widget.print;

import android.content.Context;
import android.os.Handler;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.widget.toast.MyToast;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.widget.print.bean.PrintServiceInfo;

/**
 * 打印服务接口类
 */
public class PrintServiceTool {

    /**
     * bindPrints is called without a null check, so it must be non-null. It is invoked only when
     * the server reports msgcode 0, and it receives the response's data string. Every other
     * outcome ends in a toast, and the caller gets no callback.
     */
    public static void getPrintServiceId(final Context context, final BindPrints bindPrints){
        RequestV2.getPrintServiceId(context, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                HeadBean headBean = JsonUtils.getHeadBean(result.toString());
                if (headBean != null) {
                    if (headBean.getMsgcode() == 0) {
                        bindPrints.onBindSuccessful(headBean.getData());
                    } else {
                        MyToast.showToast(context, headBean.getFaileMsg());
                        NLogger.e(result.toString());
                    }
                } else {
                    MyToast.showToast(context, "请求绑定服务失败");
                    NLogger.e(result.toString());
                }
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject result) {
                String failText = AsyncUtilsV2.showFailText(statusCode, error, result);
                if (failText == null || failText.trim().equals("")) {
                    failText = "请求绑定服务失败";
                }
                MyToast.showToast(context, failText);
            }
        });
    }

    /**
     * Any success response triggers onBindSuccessful with the id that was passed in, not one read
     * from the response. The response body, including msgcode, is not inspected here.
     */
    public static void bindingPrints(final Context context, final String printServiceId, final BindPrints bindPrints) {
        RequestV2.bandingPrints(context, printServiceId, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                bindPrints.onBindSuccessful(printServiceId);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject result) {
                String failText = AsyncUtilsV2.showFailText(statusCode, error, result);
                if (failText == null || failText.trim().equals("")) {
                    failText = "绑定失败";
                }
                MyToast.showToast(context, failText);
            }
        });
    }

    /**
     * Crm4打印
     *
     * @param context
     * @param title
     * @param orderId
     * @param orderType
     * @param fbusinessItemIds
     * @param fserverId
     * @param collectAmt
     * @param alertBlock
     */
    public static void printCrm4Alert(final Context context, String title, final String orderId, final String orderType, final JSONArray fbusinessItemIds, final String fserverId, final String collectAmt, final AlertBlock alertBlock) {
        // Cancel only dismisses the dialog. startPrintBlock and the request therefore happen only
        // after the user presses the print action.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("提示")
                .setMessage(title)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("立即打印", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        requestProntCrm4(context, orderId, orderType, fbusinessItemIds, fserverId, collectAmt, alertBlock);
                    }
                })
                .show();
    }

    /**
     * 发送打印
     *
     * @param context
     * @param orderId
     * @param orderType
     * @param fbusinessItemIds
     * @param fserverId
     * @param alertBlock
     */
    private static void requestProntCrm4(final Context context, String orderId, String orderType, JSONArray fbusinessItemIds, String fserverId, String collectAmt, final AlertBlock alertBlock) {
        // From here on, the shown success and fail branches each call printSucessBlock once, so
        // the caller can pair it with this start call. It marks the end of the attempt, not
        // success.
        if (alertBlock != null) {
            alertBlock.startPrintBlock();
        }
        RequestV2.requestPrintOrd_CRM4(context, orderId, orderType, fbusinessItemIds, fserverId, collectAmt, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                try {
                    // A missing msgcode throws JSONException, which skips the dialog. Execution
                    // then falls through the catch to the final printSucessBlock.
                    int msgcode = result.getInt("msgcode");
                    if (msgcode != 0) {
                        // If "msg" is absent, getString throws, and the toast and early return are
                        // skipped. The catch then leads to the single printSucessBlock call at the
                        // end.
                        String msg = result.getString("msg");
                        if (msg == null || (msg.trim().equals(""))) {
                            msg = "打印失败！";
                        }
                        MyToast.showToast(context, msg);
                        if (alertBlock != null) {
                            alertBlock.printSucessBlock();
                        }
                        return;
                    }
                    String msg = null;
                    // A missing "data" value or a failure in formatStr leaves msg null, so the
                    // queued-job default text is shown instead.
                    try {
                        msg = ComTools.formatStr(result.getString("data"));
                    } catch (Exception e) {
                    }
                    if (msg == null || (msg.trim().equals(""))) {
                        msg = "打印任务已在队列中,请到打印机查看取单！";
                    }
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("温馨提示")
                            .setMessage(msg)
                            .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after the result dialog or after a JSONException. The error-code branch
                // returned earlier after making its own call.
                if (alertBlock != null) {
                    alertBlock.printSucessBlock();
                }
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject result) {
                // All of the failure handling, the toast included, sits inside this check. With a
                // null alertBlock, a failed request shows nothing.
                if (alertBlock != null) {
                    String msg = AsyncUtilsV2.showFailText(statusCode, error, result);
                    if (msg == null || (msg.trim().equals(""))) {
                        msg = "打印失败！";
                    }
                    final String finalMsgText = msg;
                    // Posting to the context's main looper runs the callback and the toast on the
                    // UI thread, whatever thread delivered the failure.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            alertBlock.printSucessBlock();
                            MyToast.showToast(context, finalMsgText);
                        }
                    });
                }
            }
        });
    }

    /**
     * alertBack is used without a null check, and it is called only for the "bind another printer"
     * action. The other action just closes the dialog.
     */
    public static void noPrintServiceOnlineAlert(Context context, final NoPrintServiceOnlineAlertBack alertBack) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("提示")
                .setMessage("已绑定的打印机均在离线状态，请在电脑端启用打印服务或绑定其它已启用服务的打印机！")
                .addAction("我知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("绑定其它打印机", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        alertBack.bindOtherPrintService();
                    }
                })
                .show();
    }

    /**
     * 发送打印
     * @param context
     * @param title
     * @param orderId
     * @param alertBlock
     */
    public static void printAlert(final Context context, String title, final String orderId, final AlertBlock alertBlock) {
        // Hawk returns "" when no print code is stored. In that case the user is told to bind a
        // printer, and no dialog is shown.
        String printCode = Hawk.get(UserInfo.HAWKPRINTCODE, "");
        if (printCode.equals("")) {
            MyToast.showToast(context, "请先绑定打印机");
            return;
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("提示")
                .setMessage(title)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("立即打印", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The code is read again at click time, so a code stored while the dialog
                        // was open is the one sent.
                        requestPront(context, orderId, Hawk.get(UserInfo.HAWKPRINTCODE, ""), alertBlock);
                    }
                })
                .show();
    }

    /**
     * 发送打印
     * @param context
     * @param orderId
     * @param printCode
     * @param alertBlock
     */
    private static void requestPront(final Context context, String orderId, String printCode, final AlertBlock alertBlock) {
        if (alertBlock != null) {
            alertBlock.startPrintBlock();
        }
        // Unlike the CRM4 path, this request sends a fixed form name together with the order id
        // and the stored print code.
        RequestV2.requestPrintOrd(context, "CRM187_FrmOrdMst", orderId, printCode, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                try {
                    int msgcode = result.getInt("msgcode");
                    if (msgcode != 0) {
                        String msg = result.getString("msg");
                        if (msg == null || (msg.trim().equals(""))) {
                            msg = "打印失败！";
                        }
                        MyToast.showToast(context, msg);
                        if (alertBlock != null) {
                            alertBlock.printSucessBlock();
                        }
                        return;
                    }
                    String msg = null;
                    try {
                        msg = ComTools.formatStr(result.getString("data"));
                    } catch (Exception e) {
                    }
                    if (msg == null || (msg.trim().equals(""))) {
                        msg = "打印任务已在队列中,请到打印机查看取单！";
                    }
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("温馨提示")
                            .setMessage(msg)
                            .addAction("关闭", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (alertBlock != null) {
                    alertBlock.printSucessBlock();
                }
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject result) {
                // Here the toast is shown directly on the callback's thread and does not depend on
                // alertBlock. Only the end callback is guarded by the null check.
                String msg = AsyncUtilsV2.showFailText(statusCode, error, result);
                if (msg == null || (msg.trim().equals(""))) {
                    msg = "打印失败！";
                }
                MyToast.showToast(context, msg);
                if (alertBlock != null) {
                    alertBlock.printSucessBlock();
                }
            }
        });
    }

    /**
     * 获取已绑定打印服务
     * @param context
     * @param psBlock
     */
    public static void getBindPrintServices(Context context, Crm4PrintServerBlock psBlock) {
        // psBlock may be null; each result is delivered only when it is present. Each shown
        // outcome reports exactly once, with false, null and 0 on every failure.
        RequestV2.getBindedPrintServices(context, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                HeadBean headBean = JsonUtils.getHeadBean(result.toString());
                if (headBean != null) {
                    if (headBean.getMsgcode() == 0) {
                        // These defaults survive a parse failure, and the callback below still
                        // reports true. For example, data containing runningState 1 but no
                        // "services" key yields (true, null, 1).
                        int runningState = 0;
                        List<PrintServiceInfo> serviceInfoList = null;
                        try {
                            JSONObject jsonObject = new JSONObject(headBean.getData());
                            runningState = jsonObject.getInt("runningState");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<PrintServiceInfo>>() {
                            }.getType();
                            // getString returns the JSON text of the "services" array, and Gson
                            // maps that text into the list.
                            serviceInfoList = gson.fromJson(jsonObject.getString("services"), type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (psBlock != null) {
                            psBlock.printServicesIsBinded(true, serviceInfoList, runningState);
                        }
                    } else {
                        MyToast.showToast(context, headBean.getFaileMsg());
                        if (psBlock != null) {
                            psBlock.printServicesIsBinded(false, null, 0);
                        }
                        NLogger.e(result.toString());
                    }
                } else {
                    MyToast.showToast(context, "获取已绑定服务失败");
                    if (psBlock != null) {
                        psBlock.printServicesIsBinded(false, null, 0);
                    }
                    NLogger.e(result.toString());
                }
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject result) {
                String failText = AsyncUtilsV2.showFailText(statusCode, error, result);
                if (failText == null || failText.trim().equals("")) {
                    failText = "获取已绑定服务失败";
                }
                MyToast.showToast(context, failText);
                if (psBlock != null) {
                    psBlock.printServicesIsBinded(false, null, 0);
                }
                NLogger.e(failText);
            }
        });
    }


    /**
     * 重复打印检查
     * @param context
     * @param orderId
     * @param orderType 打印类型
     * @param psBlock
     */
    public static void checkIfRePrint(final Context context, String orderId, String orderType, final Crm4PrintServerBlock psBlock) {
        // When reprinting is allowed, this method calls no checkIfRePrint(true). The flow instead
        // continues into getBindPrintServices, and the caller hears about it through
        // printServicesIsBinded. checkIfRePrint is called only with false.
        RequestV2.checkIfRePrint(context, orderId, orderType, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                HeadBean headBean = JsonUtils.getHeadBean(result.toString());
                if (headBean != null) {
                    if (headBean.getMsgcode() == 0) {
                        // Starting from "" means a missing field or a parse error falls into the
                        // failure branch below, instead of being treated as a valid state.
                        String chkState = "";
                        String chkMsg = "";
                        try {
                            JSONObject jsonObject = new JSONObject(headBean.getData());
                            chkState = jsonObject.getString("chkState");
                            chkMsg = jsonObject.getString("chkMsg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (chkState.equals("")) {
                            MyToast.showToast(context, "检查是否重复打印失败");
                            if (psBlock != null) {
                                psBlock.checkIfRePrint(false);
                            }
                            NLogger.e(result.toString());
                        } else {
                            // "1" goes straight to fetching bound services. "0" shows chkMsg and
                            // lets the user choose to print again. Any other non-empty value
                            // neither shows a dialog nor calls psBlock.
                            if (chkState.equals("1")) {
                                //0：不可重复打印，1：可重复打印
                                getBindPrintServices(context, psBlock);
                            } else if (chkState.equals("0")) {
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("提示")
                                        .setMessage(chkMsg)
                                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                if (psBlock != null) {
                                                    psBlock.checkIfRePrint(false);
                                                }
                                            }
                                        })
                                        .addAction("再次打印", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                // Confirming a reprint follows the same route as an
                                                // allowed print, so the caller handles both cases
                                                // the same way.
                                                getBindPrintServices(context, psBlock);
                                            }
                                        })
                                        .show();
                            }
                        }
                    } else {
                        MyToast.showToast(context, headBean.getFaileMsg());
                        if (psBlock != null) {
                            psBlock.checkIfRePrint(false);
                        }
                        NLogger.e(result.toString());
                    }
                } else {
                    MyToast.showToast(context, "检查是否重复打印失败");
                    if (psBlock != null) {
                        psBlock.checkIfRePrint(false);
                    }
                    NLogger.e(result.toString());
                }
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject result) {
                // When the request fails, the failure is reported as checkIfRePrint(false), just
                // as for a bad response, so callers need not tell the two apart.
                String failText = AsyncUtilsV2.showFailText(statusCode, error, result);
                if (failText == null || failText.trim().equals("")) {
                    failText = "检查是否重复打印失败";
                }
                MyToast.showToast(context, failText);
                if (psBlock != null) {
                    psBlock.checkIfRePrint(false);
                }
            }
        });
    }

    public interface NoPrintServiceOnlineAlertBack {
        void bindOtherPrintService();
    }

    /**
     * Carries both steps of the pre-print flow. checkIfRePrint reports a stop, and
     * printServicesIsBinded delivers the bound services with their runningState, or false, null
     * and 0 on failure.
     */
    public interface Crm4PrintServerBlock {
        void checkIfRePrint(boolean ifCan);

        void printServicesIsBinded(boolean isSucess, List<PrintServiceInfo> serviceInfoList, int runningState);
    }

    public interface BindPrints {
        void onBindSuccessful(String psId);
    }

    /**
     * startPrintBlock fires just before a print request is sent. printSucessBlock fires when that
     * request finishes, on failure as well as success.
     */
    public interface AlertBlock {
        void startPrintBlock();

        void printSucessBlock();
    }
}
