/*
 * Builds and deletes recording file paths in an "rptrecord" folder under SDCardUtil.SDCardRoot,
 * creating the folder first on every call. Each path is the root string followed by
 * "rptrecord/<name>.<ext>"; for example, the name "abc" gives root + "rptrecord/abc.pcm". That
 * string joins correctly only when the root ends with a separator.
 */
package velmerex.crm4.widget.reception;

import java.io.File;

import repository.widget.richeditor.utils.SDCardUtil;

/**
 * 类说明 文件操作
 */
public class FileUtils {

    /**
     * 创建 rptrecord 的目录
     */
    private static void createrptDirs() {
        File file = new File(SDCardUtil.SDCardRoot, "rptrecord");
        if (!file.exists()) {
            // The result of mkdirs is not checked, so a failed creation shows up only later, when
            // a file in the folder is opened.
            file.mkdirs();
        }
    }

    /**
     * 获取语音文件在sd卡上的位置
     * @param fileName
     * @return
     */
    public static String getRecordSdcardPCMFile(String fileName) {
        createrptDirs();
        return SDCardUtil.SDCardRoot + "rptrecord/" + fileName + ".pcm";
    }

    public static String getRecordSdcardAACFile(String fileName) {
        createrptDirs();
        return SDCardUtil.SDCardRoot + "rptrecord/" + fileName + ".aac";
    }

    /*删除音频文件*/
    public static void deleteRecordPCMFile(String fileName) {
        createrptDirs();
        String sdcardFile = SDCardUtil.SDCardRoot + "rptrecord/" + fileName + ".pcm";
        File file = new File(sdcardFile);
        // A missing file is skipped, and the result of the delete is not checked.
        if (file.exists())
            file.delete();
        return;
    }
    public static void deleteRecordACCFile(String fileName) {
        createrptDirs();
        String sdcardFile = SDCardUtil.SDCardRoot + "rptrecord/" + fileName + ".acc";
        File file = new File(sdcardFile);
        if (file.exists())
            file.delete();
        return;
    }
}
