package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * Holds one attachment; the description getter prefers attachSize, and the location getter falls
 * back to that description.
 */
public class AttachDto implements Serializable {

    private String attachId;
    private String attachUrl;
    private int attachType;
    private String attachDesc;
    public String location;
    public String attachName="";
    /**
     * Starts as "0", so getAttachDesc returns "0" before any setter runs; it becomes empty only if
     * written directly through this public field.
     */
    public String attachSize="0";

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    /**
     * Copies attachSize into attachDesc whenever attachSize is non-empty; only a null or empty
     * attachSize leaves attachDesc, with null turned into "".
     */
    public String getAttachDesc() {
        if (attachSize != null && !attachSize.equals("")) {
            attachDesc = attachSize;
        } else if (attachDesc == null) {
            attachDesc = "";
        }
        return attachDesc;
    }

    /**
     * The argument goes into both fields; e.g. setAttachDesc(null) stores "0" and null, and
     * getAttachDesc then returns "0".
     */
    public void setAttachDesc(String attachSize) {
        if (attachSize == null) {
            this.attachSize = "0";
        } else {
            this.attachSize = attachSize;
        }
        this.attachDesc = attachSize;
    }

    /**
     * A null or blank location is replaced by getAttachDesc and kept, so later calls return that
     * value even if the description changes.
     */
    public String getLocation() {
        if (location == null || location.trim().equals("")) {
            location = getAttachDesc();
        }
        return location;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
