/*
 * Wraps loopj AsyncHttpClient for the app's JSON GET/POST calls, multipart uploads and file
 * downloads, and turns each response into one of three callback interfaces. Every request builds
 * its own client with a 20 to 60 second timeout, a persistent cookie store bound to the context,
 * and a Bearer header taken from Hawk. For JSON calls, replies go through successResult, which
 * reads the HeadBean envelope: some msgCode values show a toast and log the user out, while the
 * rest reach the callback. Failures go through failResult or showFailText, which pull a readable
 * message from the error body or the Throwable. Downloads write bytes under SDCardUtil.SDCardRoot
 * through savaFiles, which rejects names that resolve outside the target directory.
 */
package repository.http.httptools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.ErrorBean;
import repository.base.HeadBean;
import repository.model.file.FileUploadBean;
import repository.tools.DataTools;
import repository.tools.JsonUtils;
import repository.tools.NetworkUtil;
import repository.tools.Tokens;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;

import velmerex.crm3.tools.LoginManger;

/**
 * 异步加载工具
 */
public class AsyncUtils {

    /**
     * Reads the token stored in Hawk under Tokens.UUID, with "" as the default, and adds
     * "Authorization: Bearer <token>" only when a token exists, so calls made before login go out
     * without the header.
     */
    public static void setHeader(final Context context, AsyncHttpClient client) {
        String token = Hawk.get(Tokens.UUID, "");
        if (!token.equals("")) {
            client.addHeader("Authorization", "Bearer " + token);
        }
    }

    /**
     * get请求
     * @param context
     * @param url
     * @param requestCode
     * @param callback
     */
    public static void get(final Context context, final String url, final int requestCode, final AsyncCallback callback) {
        // A new client is made per call, so headers and timeouts never leak between requests;
        // cookies still carry over because PersistentCookieStore keeps them in the context's
        // shared preferences.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(20000);
        setHeader(context, client);
        // The path is appended to service address 0; for example, "user/info" becomes
        // getServiceAddress(0) + "user/info".
        client.get(DataTools.getServiceAddress(0) + url,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] arg2) {
                        // Decodes with the platform default charset, which is UTF-8 on Android.
                        String result = new String(arg2);
                        // Only the relative url is passed on, and successResult uses it just as a
                        // log tag.
                        successResult(context, result, url, requestCode, callback);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] arg2, Throwable e) {
                        // Network state, error body and Throwable are all handed over so
                        // failResult can choose the message.
                        failResult(context, url, requestCode, callback, statusCode, headers, arg2, e);
                    }

                });
    }

    /**
     * post请求
     * @param context
     * @param url
     * @param job
     * @param requestCode
     * @param callback
     */
    public static void post(final Context context, final String url, final String job, final int requestCode, final AsyncCallback callback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(20000);
        setHeader(context, client);
        // Starts as null and stays null only if the encoding below fails.
        ByteArrayEntity e = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so this catch does not run in
            // practice and the body is the raw JSON text of job.
            e = new ByteArrayEntity(job.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            final String fullUrl = DataTools.getServiceAddress(0) + url;
            // Sends the bytes as an application/json body; unlike get, the full URL is kept for
            // logging in both result paths.
            client.post(context, fullUrl,
                    e,
                    "application/json",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] arg2) {
                            String result = new String(arg2);
                            successResult(context, result, fullUrl, requestCode, callback);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] arg2, Throwable e) {
                            failResult(context, fullUrl, requestCode, callback, statusCode, headers, arg2, e);
                        }

                    });
        } catch (Exception e1) {
            // Errors thrown while building or queuing the request are only logged under the
            // relative url, and the callback receives nothing.
            e1.fillInStackTrace();
            NLogger.e(url, e1.getMessage());
        }
    }

    /**
     * 上传附件
     * @param context
     * @param key
     * @param url
     * @param requestParams
     * @param requestCode
     * @param callback
     */
    public static void uploadFileToCrm(final Context context, final String key, final String url, final RequestParams requestParams, final int requestCode, final AsyncCallback2 callback) {
        // Posts multipart params to an absolute url with a 60 second timeout. The envelope is
        // checked with msgCode == 0 as success, and the caller's key is echoed back in every
        // callback.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(60000);
        setHeader(context, client);
        // The url is used as given, with no service address prefix.
        client.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] bytes) {
                String info = new String(bytes);

                try {
                    // Parses the reply into the HeadBean envelope; a null result means the body
                    // could not be read as one.
                    HeadBean headBean = JsonUtils.getHeadBean(info);
                    if (headBean != null) {
                        // For these three codes the server's data text is shown and no callback
                        // runs, so callers waiting on success or fail get neither.
                        if (headBean.getMsgCode() == 710001
                                || headBean.getMsgCode() == 700010
                                || headBean.getMsgCode() == 720001) {
                            MyToast.showFailToast(context, headBean.getData());
                            // Logout is posted 1500 ms later so the toast is visible before the
                            // login screen takes over.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // 执行代码
                                    LoginManger.outLogin(context);
                                }
                            }, 1500);
                        } else if (headBean.getMsgCode() == 401) {
                            // A 401 inside a 2xx reply is handled like the codes above, but with a
                            // fixed message instead of the server text.
                            MyToast.showFailToast(context, "没有权限, 请重新登录！");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // 执行代码
                                    LoginManger.outLogin(context);
                                }
                            }, 1500);
                        } else {
                            // Only msgCode 0 counts as success here; successResult uses
                            // headBean.isSuccess() instead.
                            if (headBean.getMsgCode() == 0) {
                                callback.success(key, requestCode, headBean.getData());
                            } else {
                                // Code -1 marks a failure reported inside a successful HTTP reply,
                                // which lets callers tell it apart from a real HTTP status.
                                callback.fail(key, requestCode, -1, headBean.getFaileMsg());
                                NLogger.e(url, info);
                            }
                        }
                    } else {
                        // No readable envelope, for example an HTML error page, is reported as a
                        // generic upload failure.
                        callback.fail(key, requestCode, -1, "上传失败");
                        NLogger.e(url, info);
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown from inside callback.success, so
                    // such an exception leads to a fail call after success has already run.
                    e.printStackTrace();
                    NLogger.e(url, e.getMessage());
                    callback.fail(key, requestCode, -1, "上传失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] bytes, Throwable e) {
                // The connectivity check decides the message only; the HTTP status code is passed
                // through either way.
                if(!NetworkUtil.isNetworkConnected(context)){
                    callback.fail(key, requestCode, statusCode, "网络异常");
                    NLogger.e(url, "网络异常");
                }else{
                    callback.fail(key, requestCode, statusCode, "图片上传失败");
                }
            }

        });
    }

    /**
     * 上传文件
     * @param context
     * @param url
     * @param requestParams
     * @param requestCode
     * @param filePath
     * @param callback
     * @param crmVersion 为0时直接解析返回结果
     */
    public static void uploadFile(final Context context, final String url, final RequestParams requestParams, final int requestCode, final String filePath, final UploadFileCallback callback, final int crmVersion) {
        // Uploads with a 30 second timeout and returns a parsed FileUploadBean along with the
        // caller's filePath. crmVersion picks between a bare FileUploadBean body (0) and one
        // wrapped in the HeadBean data field (any other value).
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(30000);
        setHeader(context, client);
        client.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] bytes) {
                // The body is decoded once and shared by both parsing branches.
                String info = new String(bytes);

                Gson gson = new Gson();
                if (crmVersion == 0) {
                    FileUploadBean fileUploadBean = null;
                    try {
                        // Parse errors are dropped on purpose, and Gson returns null for an empty
                        // body, so both cases lead to the fail branch below.
                        fileUploadBean = gson.fromJson(info, FileUploadBean.class);
                    } catch (Exception e) {
                    }
                    if (fileUploadBean != null) {
                        callback.success(requestCode, filePath, fileUploadBean);
                    } else {
                        callback.fail(requestCode, "上传失败");
                    }
                } else {
                    // Any other crmVersion expects the bean as a JSON string inside the envelope's
                    // data field.
                    HeadBean headBean = JsonUtils.getHeadBean(info);
                    if (headBean == null) {
                        callback.fail(requestCode, "上传失败");
                    } else if (headBean.getMsgCode() == 0) {
                        FileUploadBean fileUploadBean = null;
                        try {
                            fileUploadBean = gson.fromJson(headBean.getData(), FileUploadBean.class);
                        } catch (Exception e) {
                        }
                        if (fileUploadBean != null) {
                            callback.success(requestCode, filePath, fileUploadBean);
                        } else {
                            callback.fail(requestCode, "上传失败");
                        }
                    } else {
                        // For a non-zero msgCode the server's data text is the error message, not
                        // getFaileMsg().
                        callback.fail(requestCode, headBean.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] bytes, Throwable e) {
                // Without a connection a toast is shown and fail gets "网络异常！". The message text
                // from showFailText is used only when the device is online.
                if(!NetworkUtil.isNetworkConnected(context)){
                    MyToast.showToast(context, "网络异常！");
                    callback.fail(requestCode, "网络异常！");
                    return;
                }
                // Only reached when the device is online; the status code goes to logcat.
                Log.e("请求失败状态码", statusCode + "");
                JSONObject jsonObject = null;
                // A body that is not a JSON object leaves jsonObject null, and showFailText then
                // falls back to the Throwable message.
                if (bytes != null) {
                    String result = new String(bytes);
                    try {
                        jsonObject = new JSONObject(result);
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
                // For example, with status 500 and a body {"message":"disk full","status":500},
                // the caller receives "disk full(500)".
                callback.fail(requestCode, showFailText(statusCode, e, jsonObject));
            }
        });
    }

    /**
     * 下载附件到UcpFiles目录
     * @param context
     * @param url
     * @param job
     * @param filename
     * @param requestCode
     * @param callback
     */
    public static void downloadFilesFromCrm(final Context context, final String url, final String job, final String filename, final int requestCode, final AsyncCallback callback) {
        // Posts a JSON body to service address 2 and writes the reply bytes into the UcpFiles
        // directory under filename. Success passes only the directory name, not the saved path.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(20000);
        setHeader(context, client);
        ByteArrayEntity e = null;
        try {
            e = new ByteArrayEntity(job.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Unlike get and post, this uses address index 2.
            final String fullUrl = DataTools.getServiceAddress(2) + url;
            client.post(context, fullUrl,
                    e,
                    "application/json",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] arg2) {
                            // savaFiles returns "" for a rejected name or a failed write, so any
                            // non-empty result means the file is on disk.
                            if (!AsyncUtils.savaFiles(arg2, "UcpFiles", filename).equals("")) {
                                try {
                                    // AsyncCallback.success may throw JSONException; that is
                                    // turned into a download failure carrying the HTTP status
                                    // code.
                                    callback.success(requestCode, "/UcpFiles/");
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                    callback.fail(requestCode, statusCode, "附件下载失败");
                                }
                            } else {
                                callback.fail(requestCode, statusCode, "附件下载失败");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] arg2, Throwable e) {
                            failResult(context, fullUrl, requestCode, callback, statusCode, headers, arg2, e);
                        }

                    });
        } catch (Exception e1) {
            e1.fillInStackTrace();
            NLogger.e(url, e1.getMessage());
        }
    }

    /**
     * 上传文件(带进度)
     * @param context
     * @param key
     * @param url
     * @param requestParams
     * @param requestCode
     * @param callback
     */
    public static void uploadFileWithProgress(final Context context, final String key, final String url, final RequestParams requestParams, final int requestCode, final AsyncCallback2 callback) {
        // Behaves like uploadFileToCrm with a 30 second timeout, and also forwards upload progress
        // as a whole-number percentage.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(30000);
        setHeader(context, client);
        client.post(url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] bytes) {
                String info = new String(bytes);

                try {
                    HeadBean headBean = JsonUtils.getHeadBean(info);
                    if (headBean != null) {
                        if (headBean.getMsgCode() == 710001
                                || headBean.getMsgCode() == 700010
                                || headBean.getMsgCode() == 720001) {
                            MyToast.showFailToast(context, headBean.getData());
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // 执行代码
                                    LoginManger.outLogin(context);
                                }
                            }, 1500);
                        } else if (headBean.getMsgCode() == 401) {
                            MyToast.showFailToast(context, "没有权限, 请重新登录！");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // 执行代码
                                    LoginManger.outLogin(context);
                                }
                            }, 1500);
                        } else {
                            if (headBean.getMsgCode() == 0) {
                                callback.success(key, requestCode, headBean.getData());
                            } else {
                                callback.fail(key, requestCode, -1, headBean.getFaileMsg());
                            }
                        }
                    } else {
                        callback.fail(key, requestCode, -1, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NLogger.e(url, e.getMessage());
                    callback.fail(key, requestCode, -1, "上传失败");
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // The factor 1.0 forces floating-point division; for example, 512 of 2048 bytes
                // gives 0.25 * 100 = 25. Integer division would report 0 until the upload
                // finished.
                callback.onProgress(key, requestCode, (int) (bytesWritten * 1.0 / totalSize * 100.0));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] bytes, Throwable e) {
                if(!NetworkUtil.isNetworkConnected(context)){
                    callback.fail(key, requestCode, statusCode, "网络异常！");
                }else{
                    callback.fail(key, requestCode, statusCode, "文件上传失败");
                }
            }

        });
    }

    /**
     * 下载附件
     * @param context
     * @param key
     * @param filename
     * @param fullAddress
     * @param storeDir
     * @param requestCode
     * @param callback
     */
    public static void downloadFileFromCrm(final Context context, final String key, final String filename, final String fullAddress, final String storeDir, final int requestCode, final AsyncCallback2 callback) {
        // Downloads an absolute address with a 60 second timeout into storeDir under filename, and
        // reports the saved path and progress with the caller's key.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        client.setTimeout(60000);
        setHeader(context, client);
        // Null params means the address is requested exactly as given.
        client.get(fullAddress, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                // The returned path is SDCardRoot + storeDir + "/" + filename, or "" when saving
                // fails.
                String storePath = AsyncUtils.savaFiles(binaryData, storeDir, filename);
                if (!storePath.equals("")) {
                    callback.success(key, requestCode, storePath);
                } else {
                    callback.fail(key, requestCode, statusCode, "下载失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                if(!NetworkUtil.isNetworkConnected(context)){
                    callback.fail(key, requestCode, statusCode, "网络异常！");
                    NLogger.e(fullAddress, "网络异常！");
                }else{
                    callback.fail(key, requestCode, statusCode, "文件下载失败");
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Same percentage formula as the upload; for example, 3 MB of 4 MB reports 75.
                callback.onProgress(key, requestCode, (int) (bytesWritten * 1.0 / totalSize * 100.0));
            }
        });
    }

    /**
     * 保存文件
     * @param data
     * @param dir
     * @param name
     * @return
     */
    public static String savaFiles(byte[] data, String dir, String name){
        // Builds SDCardRoot + dir, creates that directory if it is missing, and writes data to dir
        // + "/" + name. It returns the full path on success and "" on any failure, which is what
        // every caller tests for.
        String storePath = SDCardUtil.SDCardRoot + dir;
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // For example, dir "UcpFiles" and name "a.pdf" give SDCardRoot + "UcpFiles/a.pdf".
        storePath += "/"+ name;
        // A name such as "../x" resolves to a path outside appDir, so nothing is written and "" is
        // returned.
        if (!isInsideDir(appDir, new File(storePath))) {
            return "";
        }
        if (!writeImageToDisk(data, storePath)) {
            return "";
        }
        return storePath;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so that a sibling directory sharing the prefix does not
            // match; for example, base "/s/Ucp" does not accept "/s/UcpFiles/a".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存文件
     * @param img
     * @return
     */
    public static boolean writeImageToDisk(byte[] img, String path) {
        // Writes the whole byte array to path, replacing any existing file, and returns false on
        // any exception, such as a missing parent directory.
        FileOutputStream fops = null;
        try {
            File file = new File(path);
            fops = new FileOutputStream(file);
            fops.write(img);
            fops.flush();
            // Closing again in finally after this close has no effect on a FileOutputStream.
            fops.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This covers the exception path, where the stream was opened but the write failed.
            if (fops != null) {
                try {
                    fops.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 加载图片
     * @param URL
     * @return
     */
    public static Bitmap getBitMBitmap(String URL){
        // Blocks while it opens and reads the URL, so it has to run off the Android main thread,
        // where network access throws. It returns null on any error or when the data is not a
        // decodable image.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(URL);
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            is = conn.getInputStream();
            // decodeStream itself returns null for data it cannot decode, without throwing.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 成功处理
     * @param context
     * @param result
     * @param url
     * @param requestCode
     * @param callback
     */
    private static void successResult(final Context context, String result, String url, int requestCode, AsyncCallback callback) {
        // Dispatches a 2xx reply from get or post by its HeadBean msgCode: session codes show a
        // toast and log out, isSuccess() sends data to success, and everything else goes to fail
        // with code -1.
        try {
            HeadBean headBean = JsonUtils.getHeadBean(result);
            if (headBean != null) {
                int msgCode = headBean.getMsgCode();
                // These five codes share one handling path; the server's data text is shown and no
                // callback runs.
                if (msgCode == 700010
                        || msgCode == 710001
                        || msgCode == 710002
                        || msgCode == 720001
                        || msgCode == 101) {
                    NLogger.e(url, headBean.getFaileMsg());
                    MyToast.showFailToast(context, headBean.getData());
                    // The 1500 ms delay keeps the toast on screen before logout runs on this
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // 执行代码
                            LoginManger.outLogin(context);
                        }
                    }, 1500);
                } else if(msgCode == 401){
                    NLogger.e(url, headBean.getFaileMsg());
                    MyToast.showFailToast(context, "没有权限, 请重新登录！");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // 执行代码
                            LoginManger.outLogin(context);
                        }
                    }, 1500);
                } else {
                    // Success here is decided by isSuccess(), not by msgCode 0 as in the upload
                    // handlers.
                    if (headBean.isSuccess()) {
                        callback.success(requestCode, headBean.getData());
                    } else {
                        callback.fail(requestCode, -1, headBean.getFaileMsg());
                        NLogger.e(url, result);
                    }
                }
            } else {
                // Covers a body that is not a valid envelope, such as an empty reply.
                callback.fail(requestCode, -1, "请求出错，结果为空");
                NLogger.e(url, result);
            }
        } catch (Exception e) {
            // A JSONException thrown by callback.success lands here and is only logged, so the
            // caller gets no fail call.
            e.printStackTrace();
            NLogger.e(url, e.getMessage());
        }
    }

    /**
     * 失败处理
     * @param context
     * @param url
     * @param requestCode
     * @param callback
     * @param statusCode
     * @param headers
     * @param arg2
     * @param e
     */
    private static void failResult(final Context context, final String url, final int requestCode, final AsyncCallback callback, int statusCode, Header[] headers, byte[] arg2, Throwable e) {
        // When offline, the body is ignored and a fixed network error message is sent with the
        // original status code.
        if(!NetworkUtil.isNetworkConnected(context)){
            callback.fail(requestCode, statusCode, "网络异常！");
            NLogger.e(url, "网络异常！");
        }else{
            NLogger.e("请求失败状态吗", statusCode + "");
            String showText = "请求出错";

            // A body takes priority over the Throwable; the Throwable is used only when no body
            // arrived.
            if (arg2 != null) {
                String result = new String(arg2);
                NLogger.e("失败", result + "");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (jsonObject != null) {
                    try {
                        // Expects a validation-style body; for example,
                        // {"errors":[{"defaultMessage":"name required"}]} yields "name required".
                        JSONArray jsonArray = jsonObject.getJSONArray("errors");
                        JSONObject job = jsonArray.getJSONObject(0);
                        showText = job.getString("defaultMessage");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // A JSON body without a usable errors array is shown whole as its JSON
                        // text; a body that is not JSON leaves "请求出错".
                        showText = jsonObject.toString();
                    }
                }
            } else {
                // With no body and no Throwable, the default text "请求出错" is sent.
                if (e != null) {
                    showText = e.toString();
                }
            }
            // The real HTTP status code goes to the callback, unlike the -1 used for envelope
            // failures.
            callback.fail(requestCode, statusCode, showText);
            NLogger.e(url, showText);
        }
    }

    /**
     * 获取错误提取
     * @param statusCode
     * @param e
     * @param jsonObject
     * @return
     */
    public static String showFailText(int statusCode, Throwable e, JSONObject jsonObject) {
        // Builds a user-facing message that ends in a status code. A JSON body is read as an
        // ErrorBean; otherwise timeout and "refuse" messages are taken from the Throwable, and
        // anything left blank becomes "请求出错(code)".
        String showText = "";
        if (jsonObject != null) {

            ErrorBean bean = null;
            try {
                // Gson only throws when the JSON does not fit ErrorBean's fields; such errors
                // leave bean null.
                bean = new Gson().fromJson(jsonObject.toString(), ErrorBean.class);
            }catch (Exception e2){
            }

            if(bean == null){
                // Uses the HTTP status, for example "服务器请求失败(502)".
                showText = "服务器请求失败(" + statusCode + ")";
            }else{
                if (bean.getMessage() != null && !bean.getMessage().equals("")) {
                    // Uses the status field from the body, not the HTTP code, for example "Not
                    // found(404)".
                    showText = bean.getMessage() + "(" + bean.getStatus() + ")";
                } else {
                    showText = "请求出错(" + statusCode + ")";
                }
            }
        } else {
            // A JSON body suppresses this branch entirely, even when it carried no usable message.
            if (e != null && e.getMessage() != null) {
                // Both spellings are checked; for example, status 0 with "Read timed out" gives
                // "请求超时(0)".
                if (e.getMessage().contains("time out") || e.getMessage().contains("timed out")) {
                    showText = "请求超时(" + statusCode + ")";
                } else if (e.getMessage().endsWith("refuse")) {
                    showText = e.getMessage();
                }
            }
        }
        // Also catches a null ErrorBean message turned into text and an empty object, so for
        // example status 500 with nothing usable gives "请求出错(500)".
        if (showText == null || showText.trim().equals("") || showText.trim().equals("{}")) {
            showText = "请求出错(" + statusCode + ")";
        }
        return showText;
    }

    /**
     * Callback for get, post and downloadFilesFromCrm; statusCode in fail is the HTTP status, or
     * -1 when the server's envelope reported the failure.
     */
    public interface AsyncCallback {
        /**
         * May throw JSONException; successResult only logs it, while downloadFilesFromCrm turns it
         * into a fail call.
         */
        void success(int requestCode, String result) throws JSONException;

        void fail(int requestCode, int statusCode, String result);
    }

    /**
     * Callback for uploads and downloadFileFromCrm; key is returned unchanged so one callback can
     * track several transfers.
     */
    public interface AsyncCallback2 {
        void success(String key, int requestCode, String result);

        void fail(String key, int requestCode, int statusCode, String result);

        /**
         * progress is a whole percentage computed from bytes written over the total size.
         */
        void onProgress(String key, int requestCode, int progress);
    }

    /**
     * Callback for uploadFile; fail carries only a message, with no status code.
     */
    public interface UploadFileCallback {
        void fail(int requestCode, String result);

        /**
         * result receives the filePath the caller passed to uploadFile, and fub holds the parsed
         * server reply.
         */
        void success(int requestCode, String result, FileUploadBean fub);
    }

}
