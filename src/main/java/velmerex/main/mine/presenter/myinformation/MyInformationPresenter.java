/*
 * Shows and edits the user's profile. The constructor first shows any profile cached in Hawk under
 * "sp_mine_info" with flag false, then requests the person record from the server and shows it
 * with flag true. An avatar change uploads the file, then sends the returned path through
 * updateInfo, which stores it in qrcode so that a successful UPLAOD_QRCARD reply can show it.
 * Every reply runs through success or fail, and both close the loading dialog. A 60-second timer
 * closes the dialog as well if it is still showing.
 */
package velmerex.main.mine.presenter.myinformation;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.model.file.FileUploadBean;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.mine.activity.MyInformationActivity;

public class MyInformationPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * Activity that owns the loading dialog and receives setData and showQrcode calls.
     */
    MyInformationActivity mContext;
    /**
     * Path sent by the latest updateInfo call, read back when its reply succeeds.
     */
    private String qrcode;
    private ImageView imageView;

    public MyInformationPresenter(MyInformationActivity context) {
        mContext = context;
        // Returns null when nothing is cached, and a cached bean without a person part is skipped
        // as well.
        MeMineBean.DataBean bean = Hawk.get("sp_mine_info", null);
        if (bean != null && bean.getPersonBean() != null) {
            mContext.setData(bean.getPersonBean(),false);
        }
        // Fresh data from this request replaces the cached view through setData with flag true.
        Request.getPerson(mContext, this);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void updateAvatar(String filePath) {
        mContext.mLoadingDialog.show();

        // Closes the dialog after 60000 ms only if it is still showing, so a slow or silent upload
        // cannot leave it open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext.mLoadingDialog!=null&&mContext.mLoadingDialog.isShowing()) {
                    mContext.mLoadingDialog.dismiss();
                }
            }
        }, 60000);
        // Upload results come through this callback rather than the presenter's JSON callback; the
        // final argument is 0.
        Request.postFile(mContext, filePath, new AsyncUtilsV2.UploadFileCallback() {
            @Override
            public void success(int requestId, String tag, FileUploadBean fileUploadBean) {
                // On a nonzero error the dialog is closed and a failure toast is shown.
                if (fileUploadBean.getError() == 0) {
                    // The uploaded file's server path goes in as the qrcode argument, with an
                    // empty name and a signature of 0.0.
                    updateInfo("", fileUploadBean.getFilepath(), 0.0);
                } else {
                    mContext.mLoadingDialog.dismiss();
                    MyToast.showCaveatToast(mContext, "上传失败");
                }
            }

            @Override
            public void fail(int requestId, String errorMsg) {
                mContext.mLoadingDialog.dismiss();
            }
        }, 0);
    }

    /**
     * Shows the dialog again and records qrcode before sending, since the reply carries nothing
     * that would restore it.
     */
    public void updateInfo(String name, String qrcode, double signature) {
        mContext.mLoadingDialog.show();
        this.qrcode = qrcode;
        Request.setUploadQRCard(mContext, name, qrcode, signature, this);
    }

    public void downLoadFile(String filePath, ImageView imageView) {
        this.imageView = imageView;
        // The download uses request id 1, which success only logs.
        Request.downLoadFile(mContext, filePath, this, 1);
    }

    @Override
    public void success(int requestId, JSONObject object) {
        mContext.mLoadingDialog.dismiss();
        switch (requestId) {
            case 1:
                Log.e("个人资料", object.toString());
                break;
            case Request.GET_PERSON:
                // JsonUtils gives back a header bean; a null header skips both the view update and
                // the toast.
                HeadBean headBean = JsonUtils.getHeadBean(object.toString());
                if (headBean != null) {
                    if (headBean.getMsgCode() == 0) {
                        Gson gson = new Gson();
                        // The header's data part is parsed as a PersonBean, and only a non-null
                        // result reaches the view.
                        MeMineBean.PersonBean porsonBean = gson.fromJson(headBean.getData(), MeMineBean.PersonBean.class);
                        if (porsonBean != null) {
                            mContext.setData(porsonBean, true);
                        }
                    } else {
                        ToastUtil.show(mContext, headBean.getFaileMsg());
                    }
                }
                break;
            // A null head counts as failure; otherwise the server message is shown as a success
            // toast for msgCode 0 and as a caveat toast for other codes.
            case Request.UPLAOD_QRCARD:
                HeadBean headBean1 = JsonUtils.getHeadBean(object.toString());
                if (headBean1 == null) {
                    MyToast.showCaveatToast(mContext, "上传失败");
                } else {
                    if (headBean1.getMsgCode() == 0) {
                        MyToast.showSuccessToast(mContext, headBean1.getFaileMsg());
                        // Shows the path saved by the updateInfo call that sent this request.
                        mContext.showQrcode(qrcode);
                    } else {
                        MyToast.showCaveatToast(mContext, headBean1.getFaileMsg());
                    }

                }
                break;
        }
    }

    @Override
    public void fail(int requestId, int statusCode, Header[] headers, Throwable throwable,
                     JSONObject object) {
        // Only the dialog is closed; no message is shown for any failed request.
        mContext.mLoadingDialog.dismiss();
    }
}
