/*
 * Describes one share target with a numeric code, an icon resource id and a display name, all
 * fixed at construction.
 */
package repository.widget.share;

public class PlatformBean {
    private int platformCode;
    private int platformIcon;
    private String platformName;

    public PlatformBean(int platformCode, int platformIcon, String platformName) {
        this.platformCode = platformCode;
        this.platformIcon = platformIcon;
        this.platformName = platformName;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public int getPlatformIcon() {
        return platformIcon;
    }

    /**
     * A null name comes back as an empty string, so callers get no null from this getter.
     */
    public String getPlatformName() {
        return platformName == null ? "" : platformName;
    }
}
