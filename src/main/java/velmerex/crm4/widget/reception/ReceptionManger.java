/*
 * Singleton that runs one reception at a time around a shared currentRptBean.
 * initRecordBeforeStart resets the bean and names its audio after a timestamp. startRecord,
 * pauseRecord and stopRecord drive AudioRecoderTool, whose listener adds each segment's length to
 * the bean's total and posts the running time on EventBus. A segment that stops after stopRecord
 * has set recodEnd posts the finish event and runs encodeAudio, which turns the PCM file into AAC
 * and then calls the RptMangerInterface passed to stopRecord.
 */
package velmerex.crm4.widget.reception;

import com.orhanobut.hawk.Hawk;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import mendianmoudle.tools.AACEncoder;

import org.greenrobot.eventbus.EventBus;

import repository.tools.DateTools;

import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.training.model.MeMineBean;

/**
 * 接待管理类(处理接待过程)
 */
public class ReceptionManger {

    /**
     * Reused across receptions; initRecordBeforeStart resets date, user, goods, length and file
     * name, but not customer, id, type or status.
     */
    public ReceptRecordBean currentRptBean;//本地临时保存的数据，方便查询继续

    private static ReceptionManger instance;
    private AudioRecoderTool recoderTool;//录音工具
    private AACEncoder encoder;
    public int recordStatus;//录音状态
    public long recordlen;//本段录音时长


    public ReceptionManger() {
        currentRptBean = new ReceptRecordBean();

    }

    /**
     * The recorder and encoder are created only here, so an instance built with the public
     * constructor has neither.
     */
    public static synchronized ReceptionManger getInstance() {
        if (instance == null) {
            instance = new ReceptionManger();
            instance.recoderTool = new AudioRecoderTool();
            instance.encoder = new AACEncoder();

        }
        return instance;
    }

    public void initRecordBeforeStart() {
        // A reception that is recording or paused keeps its file name and accumulated length.
        if (isRecepting()) return;
        //对象重新初始化
        currentRptBean.setDate(DateTools.getTodayDateTime("yyyy-MM-dd HH:mm:ss"));
        currentRptBean.setUsrid(Hawk.get(UserInfo.USERCODE));
        currentRptBean.setUserName(Hawk.get(UserInfo.USERNAME));
        currentRptBean.getWishGoodList().clear();//清空商品
        currentRptBean.setVoiceFileLong(0);
        // The millisecond timestamp is the base name from which FileUtils builds both the PCM and
        // AAC paths.
        currentRptBean.setVoiceFile(String.valueOf(System.currentTimeMillis()));//时间戳命名
        recordlen = 0;
        EventBus.getDefault().post(new EventMessageBean(0, EventMessageBean.EVENT_UPDATE_RTP_RECORDTIME));
    }

    public void startRecord() {
        Boolean isEnableRecord = true;
        // Recording is skipped only when stored profile info exists and marks recording off with
        // "0"; with no stored info, recording is enabled.
        MeMineBean.DataBean mine = Hawk.get("sp_mine_info", null);
        if(mine!=null && mine.getIfEnableRecord().equals("0")){
            isEnableRecord = false;
        }

        if(isEnableRecord){
            recordStatus = AudioRecoderTool.recoding;

            recoderTool.startRecord(currentRptBean.getVoiceFile());

            recoderTool.setOnAudioStatusUpdateListener(new AudioRecoderTool.OnAudioStatusUpdateListener() {

                @Override
                public void onUpdate(double db, long time) {
                    recordlen = time;
                    // time covers only the current segment, so earlier segments are added; 30
                    // already banked plus 12 now posts 42.
                    EventBus.getDefault().post(new EventMessageBean(recordlen + currentRptBean.getVoiceFileLong(), EventMessageBean.EVENT_UPDATE_RTP_RECORDTIME));
                }

                @Override
                public void onStop(String filePath) {
                    currentRptBean.setVoiceFileLong(currentRptBean.getVoiceFileLong() + recordlen);
                    EventBus.getDefault().post(new EventMessageBean(currentRptBean.getVoiceFileLong(), EventMessageBean.EVENT_UPDATE_RTP_RECORDTIME));
                    recordlen = 0;//清空本段时长
                    // The stop is treated as the end of the reception only after stopRecord; under
                    // any other status the segment length is just banked.
                    if (recordStatus == AudioRecoderTool.recodEnd) {
                        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_AFTERRECEPTION_FINSH));
                        encodeAudio();
                    }
                }


            });
        }

    }

    public void pauseRecord() {
        recordStatus = AudioRecoderTool.recodPasue;
        recoderTool.pauseRecord();
    }

    private RptMangerInterface rptMangerInterface;

    public void stopRecord(RptMangerInterface inter) {
        // Kept so encodeAudio can notify the caller once encoding ends.
        rptMangerInterface = inter;
        recordStatus = AudioRecoderTool.recodEnd;
        recoderTool.stopRecord();
    }

    public Boolean isRecepting() {
        if (recordStatus == AudioRecoderTool.recoding || recordStatus == AudioRecoderTool.recodPasue) {
            return true;
        }
        return false;
    }

    //录音结束
    public void encodeAudio() {
        //录音结束，pcm转aac
        DataInputStream input = null;
        boolean encoderInited = false;
        try {
            input = new DataInputStream(
                    new FileInputStream(FileUtils.getRecordSdcardPCMFile(currentRptBean.getVoiceFile())));
            // The PCM file is encoded one second (64000 bytes) at a time: a long reception does not fit in one array.
            byte[] buffer = new byte[64000];
            int length;

            encoder.init(32000, 2, 16000, 16, FileUtils.getRecordSdcardAACFile(currentRptBean.getVoiceFile()));
            // Tracks whether init succeeded so uninit runs only on an initialised encoder.
            encoderInited = true;
            while ((length = input.read(buffer)) > 0) {
                // A short final read is copied to its exact length so that leftover bytes from the
                // previous chunk are not encoded; 150000 bytes go in as 64000, 64000 and 22000.
                encoder.encode(length == buffer.length ? buffer : Arrays.copyOf(buffer, length));
            }
            LogUtils.e("转aac编码完成");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (encoderInited) encoder.uninit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (input != null) input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called even when encoding failed, because exceptions above are only logged.
        if (rptMangerInterface != null) {
            rptMangerInterface.encodeAudioFinsh();
        }

    }

    public interface RptMangerInterface {
        void encodeAudioFinsh();
    }
}
