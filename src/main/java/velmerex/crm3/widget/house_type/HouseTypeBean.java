/*
 * Plain data holder for one property-type option: its code and name, a 1/0 checked flag, and the
 * building chosen under it, plus two per-item display resource arrays that are kept out of
 * serialization.
 */
package velmerex.crm3.widget.house_type;

/**
 * 房产类型(选项 code/name), 选中的楼盘 buildId/buildName 跟随它保存
 */
public class HouseTypeBean {
    /** "0": 未选房产类型 */
    private String code = "0";
    private String name = "";
    private String buildId = "";
    private String buildName = "";
    /** 1 选中, 0 未选中 */
    private int checked;
    /** [未选中, 选中] 的文字颜色/背景资源 */
    private transient int[] colorId;
    /**
     * Both arrays are transient, so Java serialization and Gson with default settings skip them;
     * after a round trip they are null and must be set again before drawing.
     */
    private transient int[] colorbgId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    /**
     * Returns the int flag, not a boolean, despite the is-prefix, so callers compare it with 1.
     */
    public int isChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int[] getColorId() {
        return colorId;
    }

    public void setColorId(int[] colorId) {
        this.colorId = colorId;
    }

    public int[] getColorbgId() {
        return colorbgId;
    }

    public void setColorbgId(int[] colorbgId) {
        this.colorbgId = colorbgId;
    }
}
