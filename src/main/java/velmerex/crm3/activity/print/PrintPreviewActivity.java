/*
 * Shows a business document's print file as a preview and lets the user print, share or download
 * it. `show` stores the launch parameters in static fields and starts the activity. `updateViews`
 * then asks the presenter for the file, and the presenter answers through `showFile`. `showFile`
 * either downloads a PDF after storage permission and renders it in `pdfView`, or loads any other
 * file's URL into `webShow`. `onPrintNow`, `onActivityResult` and `bingPrintService` together pick
 * or bind a print service before a print is confirmed. `storeFilePath` is shared by `showFile`,
 * `onShare` and `onDownLoad`, so a downloaded file is reused rather than fetched again.
 */
package velmerex.crm3.activity.print;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.dfqin.grantor.PermissionListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import repository.http.httptools.AsyncUtils;
import repository.tools.FileUtils;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.tools.Toast;
import velmerex.crm4.collection.activity.Crm4BindPrintServiceActivity;
import velmerex.crm4.web.WebH5View;
import velmerex.crm4.widget.print.PrintServiceChoiceDialog;
import velmerex.crm4.widget.print.PrintServiceTool;
import velmerex.crm4.widget.print.bean.BindPrintBean;
import velmerex.crm4.widget.print.bean.PrintServiceInfo;

/**
 * 打印预览页
 */
public class PrintPreviewActivity extends BaseActivity<PrintPreviewPresenter> implements IPrintPreviewView {

    /**
     * Progress area shown while the file loads; both the PDF and the web branches of showFile hide
     * it once content is ready.
     */
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * Set in initViews and used as the context by every callback in this class, so it must be
     * assigned before any of them can run.
     */
    Activity mActivity;
    @BindView(R.id.view_title_line)
    ImageView view_title_line;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.webShow)
    WebH5View webShow;
    /**
     * fileUrl, fileName and ifPdf are copied from showFile so that onShare and onDownLoad can work
     * later without asking the presenter again.
     */
    String fileUrl;
    String fileName;
    boolean ifPdf;

    @Override
    protected void initPresenter() {
        presenter = new PrintPreviewPresenter(this, this);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_print_preview;
    }

    @Override
    protected void initViews() {
        mActivity=this;
        // The right-hand title text starts at "1/1"; for PDFs the page listener set up in showFile
        // overwrites it through tvf_right.
        setHead(true, "打印预览", "1/1");
        view_title_line.setVisibility(View.GONE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The loading dialog opened here is closed by showFile once content is shown, or when a
        // PDF download fails or permission is denied.
        showLoadingDialog();
        presenter.getPrintUrl(businessId, printBusinessType, businessItemIds);
    }


    /**
     * Launch parameters are static, shared by every instance: show writes them before
     * startActivity, updateViews and the print paths read them, and onDestroy clears businessId,
     * printBusinessType and businessItemIds.
     */
    private static String businessId = "";
    private static String printBusinessType = "1";
    private static String collectAmt;
    private static JSONArray businessItemIds;

    /**
     * 启动Activity
     *
     * @param activity
     */
    public static void show(Activity activity, String businessId, String printBusinessType, String collectAmt, JSONArray businessItemIds) {
        // The values are passed through static fields rather than Intent extras, so show must run
        // before the activity is created for these values to apply.
        PrintPreviewActivity.businessId = businessId;
        PrintPreviewActivity.printBusinessType = printBusinessType;
        PrintPreviewActivity.collectAmt = collectAmt;
        PrintPreviewActivity.businessItemIds = businessItemIds;
        activity.startActivity(new Intent(activity, PrintPreviewActivity.class));
    }

    /**
     * Created lazily on the first multi-service print and reused afterwards; initData replaces its
     * list and callback on each tap.
     */
    PrintServiceChoiceDialog pscDialog;

    /**
     * 立即打印
     * @param view
     */
    public void onPrintNow(View view) {

        // The tool reports first whether this is a reprint; when it is not, the loading dialog is
        // closed. It then reports the bound services, where the int flag chooses what happens when
        // the list is empty.
        PrintServiceTool.checkIfRePrint(mActivity, businessId, printBusinessType, new PrintServiceTool.Crm4PrintServerBlock() {
            @Override
            public void checkIfRePrint(boolean isRe) {
                if (!isRe) {
                    closeLoadingDialog();
                }
            }

            @Override
            public void printServicesIsBinded(boolean isBinded, List<PrintServiceInfo> data, int i) {
                closeLoadingDialog();
                if (isBinded) {
                    if (data != null && data.size() != 0) {
                        // Exactly one service: the confirm alert prints straight to that service;
                        // startPrintBlock opens the loading dialog and printSucessBlock closes it.
                        if (data.size() == 1) {
                            //只挂载了一台设备
                            PrintServiceTool.printCrm4Alert(mActivity, "确定打印该订单吗？", businessId, printBusinessType, businessItemIds,
                                    data.get(0).getServiceId(), collectAmt, new PrintServiceTool.AlertBlock() {
                                        @Override
                                        public void printSucessBlock() {
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void startPrintBlock() {
                                            showLoadingDialog();
                                        }
                                    });
                        } else if (data.size() > 1) {
                            //挂载了多台打印机，弹出选择框
                            if (pscDialog == null) {
                                pscDialog = new PrintServiceChoiceDialog(mActivity);

                            }
                            // Several services: the choice dialog lets the user pick, and sure
                            // prints with the service id of the first entry in the selection.
                            pscDialog.initData(data, true, new PrintServiceChoiceDialog.CallBack() {
                                @Override
                                public void sure(ArrayList<PrintServiceInfo> selectedData) {
                                    pscDialog.dismiss();
                                    PrintServiceTool.printCrm4Alert(mActivity, "确定打印该订单吗？", businessId, printBusinessType, businessItemIds,
                                            selectedData.get(0).getServiceId(), collectAmt, new PrintServiceTool.AlertBlock() {
                                                @Override
                                                public void printSucessBlock() {
                                                    closeLoadingDialog();
                                                }

                                                @Override
                                                public void startPrintBlock() {
                                                    showLoadingDialog();
                                                }
                                            });
                                }

                                @Override
                                public void cancle() {
                                    pscDialog.dismiss();
                                }

                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void closeLoading() {

                                }
                            });
                            pscDialog.show();
                        }

                    } else {
                        //没有服务器
                        if (i == 2) {
                            //有记录
                            PrintServiceTool.noPrintServiceOnlineAlert(mActivity, new PrintServiceTool.NoPrintServiceOnlineAlertBack() {
                                @Override
                                public void bindOtherPrintService() {
                                    // Reached when no service is listed and the flag equals 2: the
                                    // camera scans a QR code, and the result comes back to
                                    // onActivityResult under REQUEST_CAMERA_BIND_PRINTSERVER.
                                    QrManager
                                            .getInstance()
                                            .openCamera(mActivity, REQUEST_CAMERA_BIND_PRINTSERVER);
                                }
                            });
                        } else {
                            //没记录
                            BindPrintBean bindPrintBean=new BindPrintBean("", businessId, collectAmt);
                            // With any other flag, the bind page opens with an empty server id
                            // plus this order's businessId and collectAmt.
                            Crm4BindPrintServiceActivity.startTActivity(mActivity,bindPrintBean);
                        }
                    }
                }
            }
        });

    }
    //扫描二维码，内容格式为 printserver:服务id
    static final int REQUEST_CAMERA_BIND_PRINTSERVER = 49999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码
        if (requestCode == REQUEST_CAMERA_BIND_PRINTSERVER) {
            if (resultCode == RESULT_OK) { // 响应返回码
                if (data == null) {
                    return;
                }
                // The scanned text is trimmed, and then the prefix test ignores case. For example,
                // " PrintServer:abc " becomes server id "abc", taken from after the first colon.
                String res = BuildConfig.getScanResult(data);
                if (res != null && !res.equals("")) {
                    res = res.trim();
                    if (res.toLowerCase().startsWith("printserver:")) {
                        int index = res.indexOf(":");
                        String serverId = res.substring(index + 1);
                        // The bean has an empty order id and amount "0", so bingPrintService only
                        // binds the service and shows a toast; it prints nothing.
                        BindPrintBean bindPrintBean = new BindPrintBean(serverId, "", "0");
                        bingPrintService(bindPrintBean);
                    } else {
                        Toast.show(mActivity, "二维码内容格式不正确！", 0);
                    }

                } else {
                    Toast.show(mActivity, "您扫描的二维码有误，请核对后重新扫描!", 0);
                }
            }
        } else if (requestCode == 5000) {
            // Both codes must be 5000; the BindPrintBean arrives in the extra "data_printservice"
            // and is bound. If the bean carries an order id, binding goes on to print that order.
            if (resultCode == 5000) {
                //绑定打印机成功，返回
                if (data == null) {
                    return;
                }
                BindPrintBean bindPrintBean = (BindPrintBean) data.getSerializableExtra("data_printservice");
                bingPrintService(bindPrintBean);
            }
        }
    }

    /**
     * A null bean is ignored. On a successful bind, a non-empty order id leads to a print alert
     * that uses the bean's order id and amount, but the static printBusinessType and
     * businessItemIds. With an empty order id, only a success toast is shown.
     */
    private void bingPrintService(BindPrintBean bindPrintBean) {
        if (bindPrintBean == null) {
            return;
        }
        //绑定打印服务
        PrintServiceTool.bindingPrints(mActivity, bindPrintBean.getFserverId(), new PrintServiceTool.BindPrints() {
            @Override
            public void onBindSuccessful(String serviceId) {
                if (!TextUtils.isEmpty(bindPrintBean.getForderId())) {
                    PrintServiceTool.printCrm4Alert(mActivity, "绑定成功", bindPrintBean.getForderId(), printBusinessType, businessItemIds,
                            serviceId, bindPrintBean.getFamt(), new PrintServiceTool.AlertBlock() {
                                @Override
                                public void printSucessBlock() {
                                    closeLoadingDialog();
                                }

                                @Override
                                public void startPrintBlock() {
                                    showLoadingDialog();
                                }
                            });
                } else {
                    MyToast.showToast(mActivity, "绑定成功");
                }


            }
        });
    }


    /**
     * 获取到文件地址之后展示
     *
     * @param url     地址
     * @param fileName 文件名称
     */
    @Override
    public void showFile(String url, String fileName, boolean isPdf) {
        // The values are stored before branching, so share and download see the same URL and name
        // even for non-PDF files.
        this.fileUrl = url;
        this.fileName = fileName;
        this.ifPdf = isPdf;
        // The PDF branch must write the file locally, so it requests read and write external
        // storage first; a denial closes the loading dialog with a toast.
        if (ifPdf) {
            //可以申请的权限数组
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //申请权限
            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // The file is downloaded under the same "单据打印" label that showSavePath reports
                    // as the storage folder.
                    AsyncUtils.downloadFileFromCrm(mActivity, "file", fileName, url, "单据打印", 1000, new AsyncUtils.AsyncCallback2() {
                        @Override
                        public void success(String tag, int type, String filePath) {
                            // Storing the path here lets onDownLoad skip a second download and
                            // makes onShare possible.
                            storeFilePath = filePath;
                            ll_progress.setVisibility(View.GONE);
                            File pdfFile = new File(filePath);
                            pdfView.setVisibility(View.VISIBLE);
                            // Pages swipe horizontally from page 0. The listener's page is
                            // zero-based, so page 0 of a 3-page file shows "1/3".
                            pdfView.fromFile(pdfFile)
                                    .enableSwipe(true)
                                    .swipeHorizontal(true)
                                    .enableDoubletap(true)
                                    .defaultPage(0)
                                    .onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            tvf_right.setText((page + 1) + "/" + pageCount);
                                        }
                                    }).enableAnnotationRendering(false)
                                    .enableAntialiasing(true)
                                    .spacing(0)
                                    .load();
                            closeLoadingDialog();
                        }

                        @Override
                        public void fail(String tag, int type, int statusCode, String msg) {
                            // On failure only the dialog closes; the progress area stays visible,
                            // pdfView stays hidden and storeFilePath stays empty.
                            closeLoadingDialog();
                        }

                        @Override
                        public void onProgress(String tag, int type, int progress) {

                        }
                    });
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    closeLoadingDialog();
                    MyToast.showToast(mActivity, "您拒绝了必要权限!");
                }
            }, permissions);
        } else {
            // Non-PDF content is shown by URL in the web view without downloading, so
            // storeFilePath stays empty and onShare refuses until onDownLoad fetches the file.
            ll_progress.setVisibility(View.GONE);
            webShow.setVisibility(View.VISIBLE);
            webShow.loadUrl(url);
            closeLoadingDialog();
        }

    }

    private Bitmap shareSmallBitmap = null;

    String storeFilePath;

    /**
     * 分享
     */
    public void onShare(View view) {
        // Sharing needs a local file, which exists only after a PDF has been downloaded in
        // showFile or a file by onDownLoad.
        if (TextUtils.isEmpty(storeFilePath)) {
            MyToast.showToast(mActivity, "附件路径为空, 无法分享!");
            return;
        }
        // Any exception from the setters is swallowed, so the share task still runs with whatever
        // fields were set before it.
        ShareBean shareBean = new ShareBean();
        try {
            shareBean.setShareType(99);
            shareBean.setName(this.fileName);
            shareBean.setLink(this.fileUrl);
            shareBean.setUrl(storeFilePath);
            shareBean.setContent("pdf");
        } catch (Exception e) {
        }

        // 下载并分享
        new FileUtils.downloadImageAndShareAsyncTask(mActivity).execute(shareBean);
    }

    /**
     * 下载
     *
     * @param view
     */
    public void onDownLoad(View view) {
        // A non-empty path means the file was already fetched, either by showFile for a PDF or by
        // an earlier download here, so only the location dialog is shown.
        if (!TextUtils.isEmpty(this.storeFilePath)) {
            //已下载
            showSavePath();
        } else {
            if (TextUtils.isEmpty(fileUrl)) {
                MyToast.showToast(mActivity, "附件路径为空，无法下载!");
                return;
            }
            // The loading dialog is opened before the permission request; success, failure and
            // denial each close it.
            showLoadingDialog();
            //可以申请的权限数组
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //申请权限
            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // The fields fileName and fileUrl are used here, so showFile must have run
                    // first; the empty-URL check above covers the case where it has not.
                    AsyncUtils.downloadFileFromCrm(mActivity, "file", fileName, fileUrl, "单据打印", 1000, new AsyncUtils.AsyncCallback2() {
                        @Override
                        public void success(String tag, int type, String filePath) {
                            storeFilePath = filePath;
                            closeLoadingDialog();
                            showSavePath();

                        }

                        @Override
                        public void fail(String tag, int type, int statusCode, String msg) {
                            closeLoadingDialog();
                        }

                        @Override
                        public void onProgress(String tag, int type, int progress) {

                        }
                    });

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    closeLoadingDialog();
                    MyToast.showToast(mActivity, "您拒绝了必要权限，无法使用下载功能!");
                }
            }, permissions);
        }
    }

    private void showSavePath() {
        // The message is built from fileName and the fixed folder label, not from storeFilePath,
        // so it names where the file is expected rather than the actual returned path.
        String text = "附件已下载，存储路径如下：\n文件管理-内部存储-单据打印-" + fileName;
        new QMUIDialog.MessageDialogBuilder(mActivity)
                .setTitle("提示")
                .setMessage(text)
                .addAction("我知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void updateProgress(final String fileName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static launch parameters outlive the instance, so they are reset here; collectAmt
        // keeps its last value.
        businessId = null;
        printBusinessType = null;
        businessItemIds = null;
        super.onDestroy();
    }
}
