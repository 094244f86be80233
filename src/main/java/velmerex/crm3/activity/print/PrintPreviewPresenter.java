/*
 * Fetches the location of a business document's print file and passes it to the view. getPrintUrl
 * posts the business id, type and item ids, with this presenter as the callback. success accepts
 * only msgcode "0". It then normalises fileUrl, derives a missing file name and a PDF flag from
 * the URL, and calls showFile with the service address prefixed. Other codes show the response's
 * data text, and fail shows the formatted error; neither calls the view.
 */
package velmerex.crm3.activity.print;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.DataTools;
import repository.widget.toast.MyToast;

import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;

public class PrintPreviewPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    private Context context;
    private IPrintPreviewView view;

    public PrintPreviewPresenter(Context context, IPrintPreviewView view) {
        this.context = context;
        this.view = view;
    }

    public void getPrintUrl(String businessId, String printBusinessType, JSONArray businessItemIds) {
        JSONObject jsParams = new JSONObject();
        try {
            jsParams.put("businessId", businessId);
            jsParams.put("printBusinessType", printBusinessType);
            // The item ids are nested as a JSON array under "businessItemIds".
            jsParams.put("businessItemIds", businessItemIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the success and failure callbacks come back to this presenter.
        AsyncUtilsV2.post(context, UserInfo.Crm4.POST_GETPRINTURL, jsParams.toString(), 4798, this);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject data) {
        String fileUrl = null;
        String fileName = "";
        try {
            if (data != null && data.getString("msgcode").equals("0")) {
                JSONObject dataObject = data.getJSONObject("data");
                fileUrl = dataObject.getString("fileUrl");
                fileName = dataObject.getString("fileName");
            } else {
                // On a non-zero code, the "data" field is shown as the error text.
                MyToast.showFailToast(context, data.getString("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(fileUrl)) {
            // A leading slash is ensured before the address is prefixed, e.g. "files/a.pdf"
            // becomes "/files/a.pdf".
            if (!fileUrl.startsWith("/")) {
                fileUrl = "/" + fileUrl;
            }
            if(TextUtils.isEmpty(fileName)){
                //如果没有名字，获取最后一个/之后的
                int index = fileUrl.lastIndexOf("/");
                // A missing name falls back to the last path segment, e.g. "/files/a.pdf" gives
                // "a.pdf".
                fileName=fileUrl.substring(index+1);
            }

            // The type starts at the first dot anywhere in the URL and runs to the end, e.g.
            // "/doc/r.v2.PDF" gives ".v2.PDF", which lowercases to match ".pdf". A URL with no dot
            // gives "" and is treated as not a PDF.
            int dotIndex = fileUrl.indexOf(".");
            String fileType = dotIndex >= 0 ? fileUrl.substring(dotIndex) : "";
            //根据返回的文件类型确定是否是pdf类
            boolean isPdf = fileType.toLowerCase().endsWith(".pdf");
            view.showFile(DataTools.getServiceAddress(3) + fileUrl, fileName, isPdf);
        }

    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A toast is shown only when the formatted message is non-empty.
        String failMsg = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
        if (!TextUtils.isEmpty(failMsg)) {
            MyToast.showFailToast(context, failMsg);
        }
    }
}
