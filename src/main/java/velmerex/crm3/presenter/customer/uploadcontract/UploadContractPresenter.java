/*
 * Uploads a set of local files for an order, then registers each uploaded file as a contract
 * attachment. uploadContract(paths) posts every path through Request.postFile and counts replies
 * in requestCount against neededRequestCount. Once every reply is in, it turns each collected
 * FileUploadBean into an UploadContractBean and hands it to the activity. uploadContract(context,
 * bean) sends one such record, and success and fail report that request's result with toasts and
 * view.setPostResult.
 */
package velmerex.crm3.presenter.customer.uploadcontract;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.model.file.FileUploadBean;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.ContractUploadActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.UploadContractBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.LogUtils;

public class UploadContractPresenter implements IUploadContractPresenter, AsyncUtils.AsyncCallback {
    private ContractUploadActivity view;
    /**
     * Replies received so far in the current batch, shared by all postFile callbacks; reset to 0
     * at batch start and again once the batch completes.
     */
    int requestCount;
    /**
     * Number of paths in the current batch; when requestCount reaches it, the batch is finished.
     */
    int neededRequestCount;
    /**
     * Results of successful file uploads in the current batch, in reply order; emptied at the
     * start of each batch.
     */
    private List<FileUploadBean> files;
    private String orderNo;

    public UploadContractPresenter(ContractUploadActivity view,String orderNo) {
        this.view = view;
        files = new ArrayList<>();
        this.orderNo=orderNo;
    }


    /**
     * Wraps the record in an array because Request.uploadContract takes the serialized array; the
     * object is added only after all four puts succeed, so a JSONException sends an empty array.
     */
    public void uploadContract(Context context, UploadContractBean bean) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("attachName", bean.getAttachName());
            object.put("attachUrl", bean.getAttachUrl());
            object.put("fileSize", bean.getFileSize());
            object.put("orderNo", bean.getOrderNo());
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.uploadContract(context, this, array.toString());
    }


    @Override
    public void success(int requestCode, JSONObject json) {
        // Only the contract-registration reply is handled; msgcode 0 means accepted, and any other
        // code or a null bean shows the failure toast.
        if (requestCode == Request.UPLOAD_CONTRACT) {
            BaseResultBean bean = new Gson().fromJson(json.toString(), BaseResultBean.class);
            if (bean != null && bean.getMsgcode() == 0) {
                MyToast.showToast(view, "合同上传成功");
            view.setPostResult();
            } else {
                MyToast.showFailToast(view, "合同上传失败");
            }

        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
        if (requestCode == Request.UPLOAD_CONTRACT) {
            MyToast.showFailToast(view, "合同上传失败");
        }
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void uploadContract(List<String> paths) {
        // Batch state is reset so counts and files from an earlier batch do not mix in; with an
        // empty list neededRequestCount is 0, no request is sent and neither callback runs.
        if (files != null && files.size() > 0) {
            files.clear();
        }
        requestCount=0;
        neededRequestCount=paths.size();
        for (String path : paths) {
            Request.postFile(view, path, new AsyncUtilsV2.UploadFileCallback() {
                        @Override
                        public void success(int requestCode, String message, FileUploadBean bean) {
                            // 2039 is the request code passed to postFile below and echoed back
                            // here.
                            if (requestCode == 2039) {
                                requestCount++;
                                files.add(bean);
                                LogUtils.e("url:" + bean.getFilepath());
                                // The last reply to arrive decides the batch: when it is a
                                // success, every file collected so far is registered, so 3 paths
                                // with one earlier failure still register the 2 uploaded files.
                                if (requestCount == neededRequestCount) {
                                    //图片上传成功
                                    view.mLoadingDialog.dismiss();
                                    requestCount = 0;
                                    if (files.size() != 0) {
                                        for (FileUploadBean file : files) {
                                            UploadContractBean bean2 = new UploadContractBean();
                                            bean2.setOrderNo(orderNo);
                                            bean2.setAttachName(file.getTitle());
                                            bean2.setAttachUrl(file.getFilepath());
                                            bean2.setFileSize(file.getFilesize());
                                            // The activity is called once per uploaded file, one
                                            // registration each.
                                            view.uploadContract(bean2);
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void fail(int requestCode, String message) {
                            if (requestCode == 2039) {
                                requestCount++;
                            }
                            // Checked outside the 2039 test; when a failure is the last reply, the
                            // failure toast is shown and none of the files uploaded in this batch
                            // are registered.
                            if (requestCount == neededRequestCount) {
                                //图片上传失败
                                view.mLoadingDialog.dismiss();
                                MyToast.showFailToast(view, "图片上传失败");
                                requestCount = 0;
                            }
                        }
                    }
                    , 2039);
        }

    }
}
