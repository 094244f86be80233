/*
 * Keeps reception recording records in two places: the full list stored with Hawk under
 * "TOTAL_HISTRYRECORD", and an in-memory list for the current user built when the singleton is
 * first created. addRecord writes to both. updateRecordStatus and deleteRecordData work on a list
 * read back from Hawk, not on historyDatas. requestUploadAllFile asks each in-memory record to
 * upload its audio, and isExitNoUploadSucess counts the current user's records that still have an
 * .aac file and a failed status.
 */
package velmerex.crm4.widget.reception;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import repository.tools.ComTools;

import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.AppCrmVersions;

/**
 * 接待历史记录本地存储
 */

public class ReceptHistoryDataManger {


    private static ReceptHistoryDataManger instance;

    private List<ReceptRecordBean> historyDatas;// 语音等数据

    /**
     * Because the constructor is public, other instances can be created, but they start empty and
     * skip the loading that getInstance does.
     */
    public ReceptHistoryDataManger() {
        historyDatas = new ArrayList<>();
    }

    /**
     * Synchronized, so concurrent first calls build and load a single instance.
     */
    public static synchronized ReceptHistoryDataManger getInstance() {
        if (instance == null) {
            instance = new ReceptHistoryDataManger();
            List<ReceptRecordBean> historys = Hawk.get("TOTAL_HISTRYRECORD");
            if (historys == null) {
                historys = new ArrayList<>();
            }
            // Keeps only records of the logged-in user whose status is not SubmitFinsh, and turns
            // Success into SubmitFailing so the record is counted. For example, a user's records
            // with Success, SubmitFinsh and Failing leave two entries, the first now
            // SubmitFailing. This change lives only in memory and is not saved back to Hawk.
            for (ReceptRecordBean historyData : historys) {
                if (historyData.getUsrid().equals(Hawk.get(UserInfo.USERCODE, ""))
                        && historyData.getStatus() != ReceptRecordBean.UpLoadFileResulteSubmitFinsh) {
                    if (historyData.getStatus() == ReceptRecordBean.UpLoadFileResulteSuccess) {
                        historyData.setStatus(ReceptRecordBean.UpLoadFileResulteSubmitFailing);
                    }
                    instance.historyDatas.add(historyData);
                }
            }
        }
        return instance;
    }

    public void addRecord(ReceptRecordBean bean) {
        // The bean is copied through a JSON round trip, so later changes to the caller's object do
        // not reach the stored record.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        ReceptRecordBean newBean = gson.fromJson(json, new TypeToken<ReceptRecordBean>(){}.getType());
        List<ReceptRecordBean> historys = Hawk.get("TOTAL_HISTRYRECORD");
        if (historys == null) {
            historys = new ArrayList<>();
        }
        historys.add(newBean);
        Hawk.put("TOTAL_HISTRYRECORD", historys);
        historyDatas.add(newBean);
        // Posts the upload-count event so subscribers can recount after the addition.
        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATEUPLOADCOUNT));
    }

    public void updateRecordStatus(ReceptRecordBean bean) {
        List<ReceptRecordBean> historys = Hawk.get("TOTAL_HISTRYRECORD");
        for (ReceptRecordBean historyData : historys) {
            // A record matches on user id, then on id under crm4 or on customer id otherwise, with
            // both values passed through ComTools.formatStr; only the first match is updated.
            if (historyData.getUsrid().equals(bean.getUsrid())) {
                if (AppCrmVersions.isCrm4()) {
                    if (ComTools.formatStr(historyData.getId()).equals( ComTools.formatStr(bean.getId()))) {

                        historyData.setStatus(bean.getStatus());
                        break;
                    }
                }else {
                    if (ComTools.formatStr(historyData.getCustomerId()).equals( ComTools.formatStr(bean.getCustomerId()))) {
                        historyData.setStatus(bean.getStatus());
                        break;
                    }
                }
            }
        }
        Hawk.put("TOTAL_HISTRYRECORD", historys);
    }


    public void deleteRecordData(ReceptRecordBean bean) {
        // The count event is posted before the deletion is saved to Hawk.
        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATEUPLOADCOUNT));
        List<ReceptRecordBean> historys = Hawk.get("TOTAL_HISTRYRECORD");
        for (ReceptRecordBean historyData : historys) {
            if (historyData.getUsrid().equals(bean.getUsrid())) {
                if (AppCrmVersions.isCrm4()) {
                    if (ComTools.formatStr(historyData.getId()).equals( ComTools.formatStr(bean.getId()))) {
                        // The break right after the removal means the for-each iterator never
                        // advances past a changed list, so no ConcurrentModificationException is
                        // thrown.
                        historys.remove(historyData);
                        break;
                    }
                }else {
                    if (ComTools.formatStr(historyData.getCustomerId()).equals( ComTools.formatStr(bean.getCustomerId()))) {
                        historys.remove(historyData);
                        break;
                    }
                }
            }
        }
        Hawk.put("TOTAL_HISTRYRECORD", historys);
    }

    /**
     * 检测数据，如果有未上传成功的，则执行上传
     */
    public void requestUploadAllFile(final Context context) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ReceptRecordBean bean : historyDatas) {
                            bean.requestUploadAudio(context);
                        }
                    }
                }, 500);
            }
        });
    }

    /*是否存在没上传成功的 */
    public int isExitNoUploadSucess() {
        // Returns 0 when no user code is stored. Otherwise it counts in-memory records of that
        // user whose .aac file exists and whose status is Failing or SubmitFailing.
        String userId = Hawk.get(UserInfo.USERCODE,"");
        int count = 0;
        if (userId.equals("")) {
            return 0;
        }
        for (ReceptRecordBean temHistoryData : historyDatas) {
            // The file is looked up by the record's voice file name with the .aac extension.
            File rptfile = new File(FileUtils.getRecordSdcardAACFile(temHistoryData.getVoiceFile()));
            if (rptfile.exists() && (temHistoryData.getStatus() == ReceptRecordBean.UpLoadFileResulteSubmitFailing
                    || temHistoryData.getStatus() == ReceptRecordBean.UpLoadFileResulteFailing)) {
                if (userId.equals(temHistoryData.getUsrid())) {
                    count++;
                }
            }
        }
        return count;
    }


    public List<ReceptRecordBean> getHistoryDatas() {
        // Returns the live list, so changes made by callers affect later uploads and counts.
        return historyDatas;
    }
}
