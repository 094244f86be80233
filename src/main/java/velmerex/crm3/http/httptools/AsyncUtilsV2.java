/*
 * Sends JSON POST, GET and multipart upload requests with a fresh AsyncHttpClient per call, each
 * sharing a persistent cookie store, a bearer token read from Hawk and a server address from Hawk
 * plus HttpAgreement. Every POST and GET reply is routed to successResult or failResult, which
 * decide whether the caller's AsyncCallback sees success, sees failure or is skipped in favour of
 * a toast and delayed logout. Uploads use their own UploadFileCallback and turn failures into text
 * through showFailText, which callers of the other methods can also use on the arguments given to
 * fail.
 */
package velmerex.crm3.http.httptools;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.ErrorBean;
import repository.base.HeadBean;
import repository.model.file.FileUploadBean;
import repository.tools.HttpAgreement;

import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.tools.LoginManger;
import velmerex.crm3.tools.NetUtils;
import velmerex.crm3.tools.Toast;

/**
 * Holds no state: every method is static and builds its own client, so headers and timeouts set
 * for one request never leak into another.
 */
public class AsyncUtilsV2 {

    public AsyncUtilsV2() {
    }

    /**
     * requestID echoes the requestCode passed in, so one callback can serve several requests; json
     * in fail may be null when offline or when the error body is not JSON.
     */
    public interface AsyncCallback {
        void success(int requestID, JSONObject json);

        void fail(int requestID, int statusCode, Header[] headers, Throwable throwable, JSONObject json);
    }


    /**
     * success carries the filePath given to uploadFile, so a caller uploading several files can
     * tell which one finished.
     */
    public interface UploadFileCallback {
        void success(int requestID, String filePath, FileUploadBean baen);

        void fail(int requestID, String errorMsg);
    }

    //设置请求头
    public static void setHeader(AsyncHttpClient client, boolean isSetContentType) {
        // The Authorization header, and the form Content-Type when asked for, are added only when
        // the stored token is non-empty; with an empty token the request goes out with no auth
        // header at all. Every caller in this class passes false, so JSON and multipart requests
        // keep their own content type.
        String uuid = (String) Hawk.get(UserInfo.UUID);
        if (!uuid.equals("")) {
            client.addHeader("Authorization", "Bearer " + uuid);
            if (isSetContentType)
                client.addHeader("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    /**
     * Only relative paths under "/data/" get the fixed X_Requested_Key value; other paths get no
     * such header.
     */
    private static void setXReqeustKey(AsyncHttpClient client, String url) {
        if (url.startsWith("/data/")) {
            client.addHeader("X_Requested_Key", "1,xxxx");
        }
    }

    /**
     * Unlike setXReqeustKey, this always adds the header: an empty or null functionId yields the
     * same fixed value, and "abc" yields "1,abc".
     */
    private static void setHeadWithFunctionId(AsyncHttpClient client, String functionId) {
        if (TextUtils.isEmpty(functionId))
            client.addHeader("X_Requested_Key", "1,xxxx");
        else
            client.addHeader("X_Requested_Key", "1," + functionId);
    }

    /**
     * Posts jsonParams as a UTF-8 application/json body to the protocol prefix plus stored server
     * address plus url, with a 30 s timeout and the path-based X_Requested_Key rule.
     */
    public static void post(final Context context, final String url, final String jsonParams, final int requestCode, final AsyncCallback callback) {

        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));

        client.setTimeout(30000);// 设置链接超时
        setHeader(client, false);
        setXReqeustKey(client, url);
        ByteArrayEntity entity = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below does not run
            // in practice and the entity is set.
            entity = new ByteArrayEntity(jsonParams.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String fullUrl = HttpAgreement.getInstance().getRequestAgreement() + Hawk.get(UserInfo.SERVERADR) + url;
        LogUtils.d("请求URL：" + fullUrl + "==>请求参数：" + jsonParams);
        client.post(context, fullUrl, entity, "application/json", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                LogUtils.d("请求URL：" + url + "==>请求参数" + jsonParams + "==>返回结果：" + responseString);
                // fullUrl is passed on, where successResult uses it only as the NLogger tag when a
                // logout-triggering code is logged.
                successResult(context, fullUrl, responseString, requestCode, callback);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                failResult(context, requestCode, callback, statusCode, headers, errorResponse, e);
            }
        });
    }

    /**
     * Same flow as the other post, but the X_Requested_Key header comes from functionId for any
     * url instead of depending on the "/data/" prefix.
     */
    public static void post(final Context context, final String url, final String jsonParams, String functionId, final int requestCode, final AsyncCallback callback) {

        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));

        client.setTimeout(30000);
        setHeader(client, false);
        setHeadWithFunctionId(client, functionId);
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(jsonParams.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String fullUrl = HttpAgreement.getInstance().getRequestAgreement() + Hawk.get(UserInfo.SERVERADR) + url;
        LogUtils.d("请求URL：" + fullUrl + "==>请求参数：" + jsonParams);
        client.post(context, fullUrl, entity, "application/json", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                LogUtils.d("请求URL：" + url + "==>请求参数" + jsonParams + "==>返回结果：" + responseString);
                successResult(context, fullUrl, responseString, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                failResult(context, requestCode, callback, statusCode, headers, errorResponse, e);
            }
        });
    }

    /**
     * With appendServerAddress false, url is requested verbatim and no X_Requested_Key is added;
     * with true, the same prefix and key rule as post apply. The timeout here is 20 s, shorter
     * than the 30 s of post.
     */
    public static void get(final Context context, final String url, final int requestCode, boolean appendServerAddress, final AsyncCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(20000);//设置链接超时
        setHeader(client, false);
        String full_url = url;
        if (appendServerAddress) {
            setXReqeustKey(client, url);
            full_url = HttpAgreement.getInstance().getRequestAgreement() + Hawk.get(UserInfo.SERVERADR) + url;
        }
        LogUtils.e("请求URL：" + full_url);
        client.get(full_url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String responseString = new String(response);
                LogUtils.e("请求URL：" + url + "==>请求参数==>返回结果：" + responseString);
                // The bare url, not full_url, is the NLogger tag inside successResult.
                successResult(context, url, responseString, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                failResult(context, requestCode, callback, statusCode, headers, errorResponse, e);
            }
        });
    }

    /**
     * Parses the body and reads msgcode; four groups of codes show a message and schedule
     * LoginManger.outLogin, and any other code, including 0, goes to callback.success. Any
     * exception, from parsing, a missing key or the callback itself, lands in the outer catch.
     */
    private static void successResult(Context context, String url, String responseString, int
            requestCode, AsyncCallback callback) {
        // Set just before callback.success, so an exception thrown inside the caller's success
        // handler is not followed by a second, synthetic success call for the same request.
        boolean delivered = false;
        try {
            JSONObject json = new JSONObject(responseString);
            int msgcode;
            try {
                // If the lookup throws, the object is passed through JsonUtils.transToLowerObject
                // and read once more; if that also throws, the outer catch reports the synthetic
                // -1 reply.
                msgcode = json.getInt("msgcode");
            } catch (Exception e) {
                json = JsonUtils.transToLowerObject(json);
                msgcode = json.getInt("msgcode");
            }
            if (msgcode == 700010 || msgcode == 710001
                    || msgcode == 710002) {
                // The CRM4 branch prefers "msg" and falls back to "data"; the other branch
                // reverses that order. getString throws when the key is missing, which ends in the
                // outer catch rather than a toast.
                if (AppCrmVersions.isCrm4()) {
                    String msg = json.getString("msg");
                    if (msg == null || msg.trim().equals("")) {
                        msg = json.getString("data");
                    }
                    Toast.show(context, msg, 0);
                } else {
                    String msg = json.getString("data");
                    if (msg == null || msg.trim().equals("")) {
                        msg = json.getString("msg");
                    }
                    Toast.show(context, msg, 0);
                }
                NLogger.e(url, responseString);
                // Logout is posted 1500 ms later on a Handler, so the toast is shown first; the
                // callback is never called on this path, so callers get neither success nor fail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginManger.outLogin(context);
                    }
                }, 1500);
            } else if (msgcode == 720001) {
                if (AppCrmVersions.isCrm4()) {
                    String msg = json.getString("msg");
                    if (msg == null || msg.trim().equals("")) {
                        msg = json.getString("data");
                    }
                    Toast.show(context, msg, 0);
                } else {
                    String msg = json.getString("data");
                    if (msg == null || msg.trim().equals("")) {
                        msg = json.getString("msg");
                    }
                    Toast.show(context, msg, 0);
                }
                NLogger.e(url, responseString);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginManger.outLogin(context);
                    }
                }, 1500);
            } else if (msgcode == 101) {
                if (AppCrmVersions.isCrm4()) {
                    String msg = json.getString("msg");
                    if (msg == null || msg.trim().equals("")) {
                        msg = json.getString("data");
                    }
                    Toast.show(context, msg, 0);
                } else {
                    String msg = json.getString("data");
                    if (msg == null || msg.trim().equals("")) {
                        msg = json.getString("msg");
                    }
                    Toast.show(context, msg, 0);
                }
                NLogger.e(url, responseString);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginManger.outLogin(context);
                    }
                }, 1500);
            } else if (msgcode == 401) {
                // Unlike the other logout codes, this one shows a fixed text instead of reading
                // msg or data from the reply.
                Toast.show(context, "没有权限, 请重新登录！", 0);
                NLogger.e(url, responseString);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginManger.outLogin(context);
                    }
                }, 1500);
            } else {
                delivered = true;
                callback.success(requestCode, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (delivered) return;
            try {
                // A non-zero msgcode, so callers read an unreadable reply as failed, not as success.
                callback.success(requestCode, new JSONObject().put("msgcode", -1).put("msg", "返回异常,请重新尝试"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Offline is checked first, so callers get json null with a "网络异常！" toast even when the server
     * did send a body. Otherwise the body is parsed as JSON when present.
     */
    private static void failResult(Context context, int requestCode, AsyncCallback callback, int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        NLogger.e("请求失败状态码", statusCode + "；请求码：" + requestCode);
        if (!NetUtils.getNetworkIsAvailable(context)) {
            Toast.show(context, "网络异常！", 0);
            callback.fail(requestCode, statusCode, headers, e, null);
            return;
        }
        JSONObject json = null;
        if (errorResponse != null) {
            String responseString = new String(errorResponse);
            NLogger.e("失败", responseString + "");
            try {
                json = new JSONObject(responseString);
            } catch (JSONException e1) {
                e1.printStackTrace();
                try {
                    // Second attempt wraps the body in braces, so a body such as "a":1 becomes
                    // {"a":1}; if that also fails, json stays null and fail still runs.
                    json = new JSONObject("{" + responseString + "}");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        callback.fail(requestCode, statusCode, headers, e, json);
    }

    //显示错误文字
    public static String showFailText(int statusCode, Throwable e, JSONObject errorJson) {
        String msg = "";
        if (errorJson != null) {
            ErrorBean errorBean = null;
            try {
                errorBean = new Gson().fromJson(errorJson.toString(), ErrorBean.class);
            } catch (Exception e1) {

            }
            if (errorBean == null) {
                msg = "服务器请求失败(" + statusCode + ")";
            } else if (errorBean.getMessage() == null || errorBean.getMessage().equals("")) {
                msg = "请求出错(" + statusCode + ")";
            } else {
                msg = errorBean.getMessage() + "(" + errorBean.getStatus() + ")";
            }
        } else if (e != null && e.getMessage() != null) {
            if (e.getMessage().contains("time out") || e.getMessage().contains("timed out"))
                msg = "请求超时(" + statusCode + ")";
            else if (e.getMessage().endsWith("refuse"))
                msg = e.getMessage();
        }

        // Catches every case that produced no text, including an exception with no message, so the
        // result is never blank; e.g. statusCode 404 with nothing else gives "请求出错(404)".
        if (msg == null || msg.trim().equals("") || msg.trim().equals("{}"))
            msg = "请求出错(" + statusCode + ")";
        return msg;
    }

    /**
     * url is used as given, with no server prefix and no X_Requested_Key, and the timeout is 60 s.
     * crmVersion 0 expects the FileUploadBean JSON directly as the body; any other value expects a
     * HeadBean envelope whose data holds it.
     */
    public static void uploadFile(final Context context, final String url, final RequestParams params,
                                  final int requestCode, final String filePath, final UploadFileCallback callback, final int crmVersion) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(60000);
        setHeader(client, false);
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String responseString = new String(response);
                LogUtils.d("请求URL：" + url + "==>请求参数" + params + "==>返回结果：" + responseString);
                Gson gson = new Gson();
                if (crmVersion == 0) {
                    FileUploadBean bean = null;
                    try {
                        // A Gson parse error is swallowed and leaves bean null, which is reported
                        // as "上传失败" below instead of throwing out of the response handler.
                        bean = gson.fromJson(responseString, FileUploadBean.class);
                    } catch (Exception e) {

                    }
                    if (bean != null) {
                        callback.success(requestCode, filePath, bean);
                    } else {
                        callback.fail(requestCode, "上传失败");
                    }
                } else {
                    HeadBean headBean = repository.tools.JsonUtils.getHeadBean(responseString);
                    // Only msgCode 0 counts as success; for any other code the envelope's data
                    // string is handed to fail as the error message.
                    if (headBean.getMsgCode() == 0) {
                        FileUploadBean bean = null;
                        try {
                            bean = gson.fromJson(headBean.getData(), FileUploadBean.class);
                        } catch (Exception e) {

                        }
                        if (bean != null) {
                            callback.success(requestCode, filePath, bean);
                        } else {
                            callback.fail(requestCode, "上传失败");
                        }
                    } else {
                        callback.fail(requestCode, headBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // When offline, the toast is shown and callback.fail gets "网络异常！".
                if (!NetUtils.getNetworkIsAvailable(context)) {
                    Toast.show(context, "网络异常！", 0);
                    callback.fail(requestCode, "网络异常！");
                    return;
                }
                // A body that is not JSON leaves errorJson null, so showFailText falls back to the
                // exception text or the generic "请求出错" message.
                JSONObject errorJson = null;
                if (errorResponse != null) {
                    String responseString = new String(errorResponse);
                    try {
                        errorJson = new JSONObject(responseString);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                String msg = showFailText(statusCode, e, errorJson);
                callback.fail(requestCode, msg);
            }
        });
    }

}
