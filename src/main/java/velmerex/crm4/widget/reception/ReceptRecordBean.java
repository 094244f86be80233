/*
 * Holds one shop-floor reception record (who served which customer, when, the audio and the
 * wished-for goods) and runs its two-step upload. requestUploadAudio posts the local AAC file.
 * Only on a zero message code does it store the returned server path in voiceFile, save the record
 * through ReceptHistoryDataManger and call addReception, which submits the record fields. Status
 * changes made along the way are announced by posting an EventMessageBean carrying this record to
 * the default EventBus, so listeners read status and progress from the bean itself.
 * AppCrmVersions.isCrm4() picks the endpoints, form fields and JSON keys used in both steps.
 */
package velmerex.crm4.widget.reception;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.DataTools;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.tools.LoginManger;
import velmerex.crm3.tools.Toast;

public class ReceptRecordBean implements Serializable {

    private String usrid;//用户ID
    private String userName;//用户姓名
    private String customerId;//顾客ID
    private String clientName;//顾客姓名
    private String id;//导购接待id集合
    private String date;//接待时间
    /**
     * Before upload this is the local base name that FileUtils turns into the audio path; after a
     * successful upload it is replaced by the server URL or file path.
     */
    private String voiceFile;//音频文件相对路径
    private String type;//0：语音，1：文本
    /**
     * Total length of all recorded segments, summed by ReceptionManger when each segment stops.
     */
    private long voiceFileLong;//音频文件总时长

    /**
     * Goods with the same goods id and cart type are merged by addWishGood rather than added
     * twice.
     */
    private List<XhkdEntity> wishGoodList = new ArrayList<>();//接待意向商品
    /**
     * A new record starts at NoUpload, the only status from which requestUploadAudio will start.
     */
    private int status = UpLoadFileResulteNoUpload;//上传状态
    private int progress = 0;//上传进度

    //上传状态值
    public static int UpLoadFileResulteNoUpload = 0;
    public static int UpLoadFileResulteSuccess = 1;
    public static int UpLoadFileResulteFailing = 2;
    public static int UpLoadFileResulteUploading = 3;
    /**
     * Set once upload progress reaches 100, while the server reply is still pending.
     */
    public static int UpLoadFileResulteHanding = 4;
    /**
     * Set by addReception while the record itself is being submitted after the audio upload.
     */
    public static int UpLoadFileResulteSubmiting = 5;
    public static int UpLoadFileResulteSubmitFinsh = 6;
    public static int UpLoadFileResulteSubmitFailing = 7;

    public ReceptRecordBean() {

    }

    /**
     * Looks for an entry matching both goods id and cart goods type; a match has its fqty string
     * raised by one, e.g. "2" becomes "3". With no match, newGood's own quantity is reset to "1"
     * and that same object is added. An existing fqty must parse as an int.
     */
    public void addWishGood(XhkdEntity newGood) {
        Boolean isHasGood = false;
        for (XhkdEntity entity : wishGoodList) {
            if (entity.getFgoodsid().equals(newGood.getFgoodsid()) && entity.getfCartGoodsType().equals(newGood.getfCartGoodsType())) {
                entity.setFqty(String.valueOf(Integer.valueOf(Integer.parseInt(entity.getFqty())+1)));
                isHasGood = true;
                break;
            }
        }
        if (!isHasGood) {
            newGood.setFqty("1");
            wishGoodList.add(newGood);
        }
    }

//---------------------------上传到服务器--------------------------------

    //第一步：上传音频文件
    public void requestUploadAudio(final Context context) {

        // Only a record that has never been uploaded can start; a repeat call while uploading,
        // after success or after a failure returns at once unless setStatus has reset the status.
        if (status != UpLoadFileResulteNoUpload) return;
        // The record is marked Uploading and announced before the request is built, so the list
        // shows it at once.
        status = UpLoadFileResulteUploading;
        EventBus.getDefault().post(new EventMessageBean(ReceptRecordBean.this, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
        String accessUrl;
        if (AppCrmVersions.isCrm4()) {
            accessUrl = DataTools.getServiceAddress(2) + "/upc/upload";
        } else {
            accessUrl = DataTools.getServiceAddress(1) + "/javascript/kindeditor/asp.net/appupload_json.ashx";
        }

        RequestParams params = new RequestParams();
        File file;
        try {
            if(AppCrmVersions.isCrm4()){
                params.put("type", "1");
            }else{
                params.put("dir", "image");
            }
            // voiceFile still holds the local base name here, so this resolves to the AAC file
            // written by ReceptionManger.encodeAudio.
            file = new File(FileUtils.getRecordSdcardAACFile(voiceFile));
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(context));
        // Connect and response timeout of 30000 ms.
        client.setTimeout(30000);
        // The Bearer header is added only when a UUID is stored; with the empty default the
        // request goes out without it.
        String getuuid = Hawk.get(UserInfo.UUID, "");
        if (!getuuid.equals("")) {
            client.addHeader("Authorization", "Bearer " + getuuid);
        }

        // Captured so the anonymous handler posts and persists this bean rather than the handler.
        final ReceptRecordBean record = this;
        client.post(accessUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtils.e("上传完成:" + response);

                try {
                    HeadBean headBean = JsonUtils.getHeadBean(response);
                    if (headBean != null) {
                        // These message codes, like 401 below, end the session with a toast and
                        // then a logout after 1.5 s. The record is marked Failing on this path.
                        if (headBean.getMsgcode() == 710001 || headBean.getMsgcode() == 700010 || headBean.getMsgcode() == 720001) {
                            Toast.show(context, headBean.getData() + "(" + headBean.getMsg() + ")", 2);
                            status = UpLoadFileResulteFailing;
                            EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LoginManger.outLogin(context);
                                }
                            }, 1500);

                        } else if (headBean.getMsgcode() == 0) {
                            // Success must be set before saving and before addReception, which
                            // returns without doing anything unless status is Success.
                            status = UpLoadFileResulteSuccess;
                            JSONObject jsonPro = new JSONObject(response);
                            // The server path is read from data.url on crm4 and from top-level
                            // filepath otherwise. A missing key throws before voiceFile changes,
                            // and the catch below marks the record Failing.
                            voiceFile = AppCrmVersions.isCrm4() ? jsonPro.getJSONObject("data").getString("url") : jsonPro.getString("filepath");
                            //更新数据到文件
                            ReceptHistoryDataManger.getInstance().updateRecordStatus(record);

                            addReception(context);
                        } else if (headBean.getMsgcode() == 401) {
                            Toast.show(context, "没有权限, 请重新登录！", 2);
                            status = UpLoadFileResulteFailing;
                            EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LoginManger.outLogin(context);
                                }
                            }, 1500);


                        } else {
                            // Any other message code fails the upload without a toast.
                            status = UpLoadFileResulteFailing;
                            EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                        }
                    } else {
                        // A body that JsonUtils cannot turn into a HeadBean also counts as a
                        // failed upload.
                        status = UpLoadFileResulteFailing;
                        EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status = UpLoadFileResulteFailing;
                    EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);

                //上传百分比进度
                int pro = (int) ((bytesWritten * 1.0) / (totalSize) * 100);
                LogUtils.e("上传进度:" + String.valueOf(pro));
                progress = pro;
                status = UpLoadFileResulteUploading;
                // At 100 percent every byte is sent, but the server has not answered yet.
                if (pro == 100) status = UpLoadFileResulteHanding;
                EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                // Without an active network the failure is recorded silently. Otherwise a
                // description is built only for the log, and the status ends as Failing either
                // way.
                if (!isConnectInternet(context)) {
                    status = UpLoadFileResulteFailing;
                    EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                } else {
                    String desc = "请求出错";
                    if (responseBody != null) {
                        String res = new String(responseBody);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            try {
                                // The first entry of the errors array supplies defaultMessage; if
                                // that shape is absent, the whole JSON text is logged instead.
                                desc = json.getJSONArray("errors").getJSONObject(0).getString("defaultMessage");
                            } catch (Exception e) {
                                e.printStackTrace();
                                desc = json.toString();
                            }
                        }
                    } else if (error != null) {
                        // With no body, the throwable's text is used; if both are null, the
                        // default text remains.
                        desc = error.toString();
                    }
                    LogUtils.e("上传失败:" + desc);
                    status = UpLoadFileResulteFailing;
                    EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                }
            }
        });
    }

    /**
     * Returns false when there is no active network, otherwise whether that network reports itself
     * as available.
     */
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        if (netInfo != null) {
            return netInfo.isAvailable();
        }
        return false;
    }

    //第二步：上传接待记录
    public void addReception(final Context context) {
        try {
            // Runs only right after a successful audio upload; from any other status the call does
            // nothing.
            if (status != UpLoadFileResulteSuccess) {
                return;
            }
            status = UpLoadFileResulteSubmiting;
            EventBus.getDefault().post(new EventMessageBean(ReceptRecordBean.this, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
            JSONObject param = new JSONObject();
            if (AppCrmVersions.isCrm4()) {
                // crm4 leaves out customerId and id when they are null or empty and sends the
                // audio length and server path.
                if(!TextUtils.isEmpty(customerId)) param.put("customerId", customerId);
                if(!TextUtils.isEmpty(id)) param.put("id", id);
                param.put("voiceFileLong", voiceFileLong);
                param.put("voiceFile", voiceFile);
            } else {
                // The older API uses different key names and also sends date, type and user id.
                param.put("cstid", customerId);
                param.put("date", date);
                param.put("recordfile", voiceFile);
                // Only "1" is sent as is; any other type value goes out as "0".
                param.put("type", type.equals("1") ? type : "0");
                param.put("recordlen", voiceFileLong);
                param.put("usrid", usrid);
            }
            final ReceptRecordBean record = this;
            RequestV2.getEditReception(context, param, new AsyncUtilsV2.AsyncCallback() {
                @Override
                public void success(int errorcode, JSONObject jb) {
                    try {
                        LogUtils.e("提交完成:" + jb.getString("data"));
                        // On success, progress is forced to 100 and the local copy is deleted, so
                        // a finished record no longer appears in history.
                        if (jb.getInt("msgcode") == 0) {
                            progress = 100;
                            status = UpLoadFileResulteSubmitFinsh;
                            EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                            //删除已提交的本地记录
                            ReceptHistoryDataManger.getInstance().deleteRecordData(record);

                        } else {
                            // The server's msg is shown and the record stops at SubmitFailing.
                            // Neither upload method restarts from that status without setStatus.
                            Toast.show(context, jb.getString("msg"), 1);
                            status = UpLoadFileResulteSubmitFailing;
                            EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                        }
                    } catch (JSONException e) {
                        // Thrown when the reply lacks the data, msgcode or msg key.
                        e.printStackTrace();
                        status = UpLoadFileResulteSubmitFailing;
                        EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                    }
                }

                @Override
                public void fail(int statusCode, int errorcode, Header[] header, Throwable throwable, JSONObject jb) {
                    LogUtils.e("提交失败");
                    status = UpLoadFileResulteSubmitFailing;
                    EventBus.getDefault().post(new EventMessageBean(record, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when building the JSON payload fails, before any request is sent.
            status = UpLoadFileResulteSubmitFailing;
            EventBus.getDefault().post(new EventMessageBean(ReceptRecordBean.this, EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS));
        }
    }

//----------------------set、get----------------------

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    public long getVoiceFileLong() {
        return voiceFileLong;
    }

    public void setVoiceFileLong(long voiceFileLong) {
        this.voiceFileLong = voiceFileLong;
    }

    public List<XhkdEntity> getWishGoodList() {
        // When the list is null, a new empty list is returned but not stored, so changes made to
        // it do not reach the bean.
        return wishGoodList == null ? new ArrayList<XhkdEntity>() : wishGoodList;
    }

    public void setWishGoodList(List<XhkdEntity> wishGoodList) {
        this.wishGoodList = wishGoodList;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Does not post an event; it is the only way shown here to move a failed record back to a
     * status that one of the upload methods accepts.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
