/*
 * Sends HTTP requests through the loopj AsyncHttpClient and hands each result to the caller's
 * AsyncCallback. Every request method builds a fresh client with a persistent cookie store, and
 * all except getNoHeader attach a Bearer token read from Hawk. Every completed request passes
 * through successResult or failResult before any callback runs. successResult reads the JSON
 * msgcode and, for session or permission codes, deletes the stored token, shows a toast and logs
 * out after a delay, sparing a few notification endpoints. showFailText turns the arguments of a
 * fail call into display text, and getBitMBitmap is a separate blocking image download.
 */
package velmerex.crm3.http.httptools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

import repository.base.ErrorBean;
import repository.widget.toast.MyToast;

import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.CommonApp;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.tools.LoginManger;
import velmerex.crm3.tools.NetUtils;
import velmerex.crm3.tools.Toast;
import velmerex.login.activity.ChangePawActivity;
import velmerex.login.activity.LoginActivity;

public class AsyncUtils {

    /**
     * Connects and reads on the calling thread, so it blocks until the image is downloaded. It
     * returns null when an IOException occurs or when BitmapFactory cannot decode the stream.
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            map = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            // I/O errors are only printed; the caller sees them only as a null result.
            e.printStackTrace();
        }
        return map;
    }


    /**
     * When no UUID is stored, no header is added at all, not even the form Content-Type. The
     * addFormContentType flag only adds that Content-Type on top of Authorization.
     */
    public static void setHeader(AsyncHttpClient httpClient, boolean addFormContentType) {
        // An empty string default stands for "not logged in", so no headers are added until a
        // token has been stored.
        String uuid = Hawk.get(UserInfo.UUID, "");
        if (!uuid.equals("")) {
            httpClient.addHeader("Authorization", "Bearer " + uuid);
            if (addFormContentType)
                httpClient.addHeader("Content-Type", "application/x-www-form-urlencoded");

        }
    }

    /**
     * For server-side session or permission codes, fail gets null headers and throwable, and
     * statusCode may be -1 or the requestCode instead of an HTTP status. A success reply that is
     * not JSON or has no msgcode gives fail -1, null headers and the parse exception.
     */
    public interface AsyncCallback {
        void success(int requestCode, JSONObject jsonObject);

        void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject);
    }

    /***
     * get
     *
     * @param context
     * @param url
     * @param requestCode
     * @param callback
     */
    public static void get(final Context context, String url, final int requestCode, final AsyncCallback callback) {
        get(context, url, null, requestCode, callback);
    }

    /**
     * The client URL-decodes url before sending it, so a value with &, = or + must come in params,
     * which are encoded after that.
     */
    public static void get(final Context context, String url, RequestParams params, final int requestCode, final AsyncCallback callback) {
        // A new client is built on each call, so headers added by setHeader never pile up from one
        // request to the next.
        final AsyncHttpClient client = new AsyncHttpClient();
        // PersistentCookieStore keeps cookies across app restarts, so server session cookies are
        // sent along with the Bearer token.
        client.setCookieStore(new PersistentCookieStore(context));
        AsyncUtils.setHeader(client, false);
        // loopj's setTimeout sets both the connect and the response timeout, here 40 s each.
        client.setTimeout(40000);
        LogUtils.d("请求URL：" + UserInfo.HOST_STRING + url);
        // params may be null when called from the four-argument overload, in which case only the
        // URL is sent.
        client.get(UserInfo.HOST_STRING + url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                // Only the relative url is logged here, without the host prefix.
                LogUtils.d("请求URL：" + url + "==>请求参数==>返回结果：" + result);
                successResult(context, result, url, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                failResult(context, requestCode, callback, statusCode, headers, bytes, throwable);
            }
        });
    }

    /***
     * get
     *
     * @param context
     * @param url
     * @param requestCode
     * @param callback
     * @param timeout 超时秒数
     */
    public static void get(final Context context, String url, final int requestCode, final AsyncCallback callback, int timeout) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        AsyncUtils.setHeader(client, false);
        // timeout is given in seconds and converted to milliseconds, e.g. 15 becomes 15000.
        client.setTimeout(timeout * 1000);
        LogUtils.d("请求URL：" + UserInfo.HOST_STRING + url);
        client.get(UserInfo.HOST_STRING + url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtils.d("请求URL：" + url + "==>请求参数==>返回结果：" + result);
                successResult(context, result, url, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Failures of this overload are also written to the native log with the full URL.
                NLogger.e("请求URL：" + UserInfo.HOST_STRING + url);
                failResult(context, requestCode, callback, statusCode, headers, bytes, throwable);
            }
        });
    }


    /***
     * getNoHeader 不添加 header
     *
     * @param context
     * @param url
     * @param requestCode
     * @param callback
     */
    public static void getNoHeader(final Context context, String url, final int requestCode, final AsyncCallback callback) {
        // setHeader is never called, so no Authorization header is sent even when a token is
        // stored.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(40000);
        LogUtils.d("请求URL：" + UserInfo.HOST_STRING + url);
        client.get(UserInfo.HOST_STRING + url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtils.d("请求URL：" + url + "==>请求参数==>返回结果：" + result);
                successResult(context, result, url, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                failResult(context, requestCode, callback, statusCode, headers, bytes, throwable);
            }
        });
    }

    /***
     * post
     *
     * @param context
     * @param url
     * @param params
     * @param requestCode
     * @param callback
     */
    public static void post(final Context context, String url, final RequestParams params, final int requestCode, final AsyncCallback callback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        // Only the connect timeout is set to 30 s; the response timeout stays at the client's
        // default.
        client.setConnectTimeout(30000);
        AsyncUtils.setHeader(client, false);
        LogUtils.d("请求URL：" + (UserInfo.HOST_STRING + url) + "==>请求参数：" + params);
        // params are sent as a form-encoded body built by RequestParams.
        client.post(UserInfo.HOST_STRING + url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtils.d("请求URL：" + url + "==>请求参数" + params + "==>返回结果：" + result);
                successResult(context, result, url, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                failResult(context, requestCode, callback, statusCode, headers, bytes, throwable);
            }
        });
    }

    /***
     * post
     *
     * @param context
     * @param url
     * @param jsonString
     * @param requestCode
     * @param asyncCallback
     */
    public static void post(final Context context, String url, final String jsonString, final int requestCode, final AsyncCallback asyncCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(30000);
        AsyncUtils.setHeader(client, false);
        // The entity stays null only if UTF-8 encoding fails, and every Java platform must support
        // UTF-8.
        ByteArrayEntity byteArrayEntity = null;
        try {
            byteArrayEntity = new ByteArrayEntity(jsonString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d("请求URL：" + (UserInfo.HOST_STRING + url) + "==>请求参数：" + jsonString);
        // Passing context ties the request to it in loopj, so requests made for that context can
        // be cancelled together; the body is sent as application/json.
        client.post(context, UserInfo.HOST_STRING + url, byteArrayEntity, "application/json", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtils.d("返回结果：" + result);
                successResult(context, result, url, requestCode, asyncCallback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                failResult(context, requestCode, asyncCallback, statusCode, headers, bytes, throwable);
            }
        });
    }

    /**
     * Same as the JSON post above, but the timeout is in seconds, and the reply is logged at error
     * level.
     */
    public static void post(final Context context, String url, final String jsonString, final int requestCode, final AsyncCallback asyncCallback, int timeout) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(timeout * 1000);
        AsyncUtils.setHeader(client, false);
        ByteArrayEntity byteArrayEntity = null;
        try {
            byteArrayEntity = new ByteArrayEntity(jsonString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d("请求URL：" + (UserInfo.HOST_STRING + url) + "==>请求参数：" + jsonString);
        client.post(context, UserInfo.HOST_STRING + url, byteArrayEntity, "application/json", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtils.e("返回结果：" + result);
                successResult(context, result, url, requestCode, asyncCallback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                failResult(context, requestCode, asyncCallback, statusCode, headers, bytes, throwable);
            }
        });
    }

    /***
     * @param context
     * @param urlString
     * @param requestCode
     * @param callback
     */
    public static void getByUrl(final Context context, String urlString, final int requestCode, final AsyncCallback callback) {
        // urlString is a complete URL with no host prefix added, yet the stored token is still
        // sent.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        AsyncUtils.setHeader(client, false);
        client.setTimeout(30000);
        LogUtils.d("请求URL：" + urlString);
        client.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtils.d("请求URL：" + urlString + "==>请求参数==>返回结果：" + result);
                // The full URL is passed on, so the notification-endpoint checks in successResult
                // match by substring against it.
                successResult(context, result, urlString, requestCode, callback);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                failResult(context, requestCode, callback, statusCode, headers, bytes, throwable);
            }
        });
    }


    /**
     * 请求成功时，返回结果
     *
     * @param context
     * @param result
     * @param url
     * @param requestCode
     * @param callback
     */
    private static void successResult(Context context, String result, final String url, int requestCode, AsyncCallback callback) {
        // A non-JSON body or a msgcode missing in both key cases goes to fail. Any later failure,
        // including one thrown by a callback itself, is caught and printed, and no other callback
        // runs.
        boolean parsed = false;
        try {
            JSONObject jsonObject = new JSONObject(result);


            // The 0 is never used, because the getInt calls below either assign a value or throw.
            int msgcode = 0;
            try {
                // getInt throws when the key is missing or its value is not numeric; a numeric
                // string such as "401" is accepted.
                msgcode = jsonObject.getInt("msgcode");
            } catch (Exception e) {
                //大小写转化
                jsonObject = JsonUtils.transToLowerObject(jsonObject);
                // If the object returned by transToLowerObject still has no msgcode, the exception
                // reaches the outer catch while parsed is false, so the caller gets fail.
                msgcode = jsonObject.getInt("msgcode");
            }
            // This is set before any callback runs, so an exception thrown inside success or fail
            // is never reported again as a second fail.
            parsed = true;


            // These codes mean the session is invalid. On LoginActivity the caller gets fail with
            // -1 and no logout, since the user is already on the login screen.
            if (msgcode == 700010 || msgcode == 710001 || msgcode == 710002 || msgcode == 720001 || msgcode == 101) {
                if (context instanceof LoginActivity) {
                    callback.fail(requestCode, -1, null, null, jsonObject);
                    return;
                }
                // The two notification endpoints are exempt from logout; for them the caller gets
                // fail instead.
                if (!url.contains("sfapi/Customers/GetMsgCount") && !url.contains("sfapi/Options/GetSysCode")) {//通知接口不登出
                    // The token is removed first, so any request made during the delay before
                    // logout goes out without Authorization.
                    Hawk.delete(UserInfo.UUID);

                    String msgStr = "";
                    // The message key order depends on the version. For example,
                    // {"msg":"","data":"expired"} shows "expired" either way, while when both keys
                    // are set, CRM4 shows msg and other versions show data.
                    if (AppCrmVersions.isCrm4()) {
                        msgStr = jsonObject.optString("msg");
                        if (TextUtils.isEmpty(msgStr)) msgStr = jsonObject.optString("data");
                    } else {
                        msgStr = jsonObject.optString("data");
                        if (TextUtils.isEmpty(msgStr)) msgStr = jsonObject.optString("msg");
                    }

                    Toast.show(context, msgStr, 0);
                    // In this branch the caller's callback is never invoked. The 1500 ms delay
                    // lets the toast show before all activities close and the logout runs, and the
                    // Handler posts to the current thread's Looper.
                    new Handler().postDelayed(new Runnable() {//放延时去退出app
                        public void run() {
                            CommonApp.finishAllActivity();
                            LoginManger.outLogin(context);
                        }
                    }, 1500);
                } else {
                    // The statusCode argument carries requestCode here, not an HTTP status.
                    callback.fail(requestCode, requestCode, null, null, jsonObject);
                }
            } else if (msgcode == 401) {
                NLogger.e(url, jsonObject.toString());
                // Same exemption as above, plus the probe notices endpoint.
                if (!url.contains("sfapi/Customers/GetMsgCount") && !url.contains("sfapi/Options/GetSysCode") && !url.contains("/sfapi/Probe/GetProbeNotices")) {//通知接口不登出
                    // The token is deleted even on LoginActivity and ChangePawActivity, which then
                    // get fail with a null jsonObject and no logout.
                    Hawk.delete(UserInfo.UUID);
                    if (context instanceof LoginActivity || context instanceof ChangePawActivity){
                        MyToast.showCaveatToast(context,"没有权限");
                        callback.fail(requestCode, -1, null, null, null);
                        return;
                    }else{
                        MyToast.showCaveatToast(context,"没有权限，请重新登录！");
                    }
                    new Handler().postDelayed(new Runnable() {//放延时去退出app
                        public void run() {
                            CommonApp.finishAllActivity();
                            LoginManger.outLogin(context);
                        }
                    }, 1500);
                } else {
                    callback.fail(requestCode, requestCode, null, null, jsonObject);
                }
            } else {
                // Every other msgcode, including server error codes not listed above, goes to
                // success, so callers must check msgcode themselves.
                callback.success(requestCode, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This runs only when the body was not JSON or msgcode could not be read.
            if (!parsed) callback.fail(requestCode, -1, null, e, null);
        }
    }

    /**
     * 访问失败时，返回结果
     *
     * @param context
     * @param requestCode
     * @param callback
     * @param statusCode
     * @param headers
     * @param bytes
     * @param throwable
     */
    private static void failResult(Context context, int requestCode, AsyncCallback callback, int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        //网络错误
        if (!NetUtils.getNetworkIsAvailable(context)) {
            // When offline, the body is not parsed and fail gets a null jsonObject.
            Toast.show(context, "网络异常！", 0);
            callback.fail(requestCode, statusCode, headers, throwable, null);
            return;
        }
        Log.e("请求失败请求码", "" + requestCode);
        if (bytes != null) {
            String result = new String(bytes);
            JSONObject jsonObject = null;
            try {
                // A non-JSON error body leaves jsonObject null, and the caller then falls back to
                // the throwable.
                jsonObject = new JSONObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.fail(requestCode, statusCode, headers, throwable, jsonObject);
        } else {
            // With no response body (for example a connection error), only the status, headers and
            // throwable are passed on.
            callback.fail(requestCode, statusCode, headers, throwable, null);
        }

    }

    /**
     * 显示访问失败错误信息
     *
     * @param statusCode
     * @param throwable
     * @param jsonObject
     * @return
     */
    public static String showFailText(int statusCode, Throwable throwable, JSONObject jsonObject) {
        // A server JSON body takes priority over the throwable when building the message.
        if (jsonObject != null) {
            ErrorBean errorBean = null;
            try {
                // Gson parse errors are swallowed, leaving errorBean null.
                errorBean = new Gson().fromJson(jsonObject.toString(), ErrorBean.class);
            } catch (Exception e) {
            }
            if (errorBean == null)
                return "服务器请求失败(" + statusCode + ")";
            // With status 500 and an empty message, this gives "请求出错(500)".
            if (errorBean.getMessage() == null || errorBean.getMessage().equals("")) {
                return "请求出错(" + statusCode + ")";
            } else {
                // The number shown comes from the body's status field, not from the HTTP
                // statusCode.
                return errorBean.getMessage() + "(" + errorBean.getStatus() + ")";
            }
        } else if (throwable != null) {
            if (throwable.getMessage() != null) {
                // Both spellings of a timeout message map to the same text.
                if (throwable.getMessage().contains("time out") || throwable.getMessage().contains("timed out")) {
                    return "响应服务器超时！";
                } else if (throwable.getMessage().equals("")) {
                    return "请求出错(" + statusCode + ")";
                } else {
                    return throwable.getMessage() + "(" + statusCode + ")";
                }
            } else if (throwable.toString().contains("SocketTimeoutException")) {
                return "连接超时！";
            }
        }
        // The result is empty when both arguments are null, as in the ChangePawActivity permission
        // path, so callers must handle "".
        return "";
    }
}
