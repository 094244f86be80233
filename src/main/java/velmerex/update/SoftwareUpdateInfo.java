/*
 * Plain holder of update-check results, with public mutable fields defaulting to false, empty
 * strings and zero sizes.
 */
package velmerex.update;

public class SoftwareUpdateInfo {
    /**
     * 是否有新版本
     */
    public boolean hasNewVersion = false;
    /**
     * 更新方式
     */
    public int updateMethod;

    /**
     * 最新的版本号
     */
    public String newVersion = "";
    /**
     * 更新的内容
     */
    public String updateContent = "";
    /**
     * 补丁包的大小
     */
    public long patchSize;
    /**
     * 更新的大小
     */
    public long updateSize = 0;
}
