/*
 * Probes microphone access by starting a real AudioRecord with the shared static settings and
 * checking whether it reached the recording state. On success it stops and releases the recorder
 * and returns true. On failure it releases the recorder, shows a dialog that offers the
 * app-management settings, and returns false at once without waiting for the user's choice. The
 * context must be able to show an AlertDialog, which in practice means an Activity.
 */
package velmerex.crm4.sfim.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.provider.Settings;

public class CheckPermissionUtils {
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes = 0;

    /*
     * 原理：如果有其他应用正在使用录音功能，并且没有禁止我们应用获取录音权限，则状态为 STATE_UNINITIALIZED
     * 在MARSHMALLOW或以上版本，可以通过动态权限授权处理，
     * 在版本小于MARSHMALLOW的，无法在系统层级授权处理，跳入软件设置界面。也无法校验是否已授权
     */
    public static boolean isHasPermission(Context context) {
        // bufferSizeInBytes is shared static state, recomputed on every call from the three audio
        // settings above.
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制音频
        try {
            // startRecording throws IllegalStateException when the recorder didn't initialize. The
            // exception is swallowed so that the state check below makes the decision.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        /*
         * 根据开始录音判断是否有录音权限
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("经检测语音权限未开启，设置方法：三方手机管理(应用宝、360)->安全->权限管理程序->应用程序->勾选语音权限。或去设置中心找到应用设置权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            // Opens the system list of installed applications rather than this
                            // app's own settings page.
                            Intent intent2 = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            context.startActivity(intent2);
                        }
                    })
                    .show();
            return false;
        }
        //停止录制音频
        audioRecord.stop();
        audioRecord.release();

        return true;
    }
}
