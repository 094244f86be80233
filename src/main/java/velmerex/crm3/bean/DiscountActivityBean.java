/*
 * Carries one discount activity record between Android components by implementing Parcelable. The
 * full constructor or the setters fill it, writeToParcel flattens it, and CREATOR rebuilds it
 * through the protected Parcel constructor. The Parcel has no field names, so that constructor
 * must read values in exactly the order writeToParcel writes them: an int, five strings, an int,
 * five strings, then one byte. Reordering either side alone shifts every later value into the
 * wrong field. isSelected is a selection flag that travels with the data.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountActivityBean implements Parcelable {
    /**
     * Defaults to 0 when never set, and it is written to the Parcel first as a plain int.
     */
    private int  fdiscountid;
    private String factivityname;
    private String fdiscounttype; // - 1固定折扣；2活动折扣；3设计师折扣；4节假日折扣
    private String fdiscounttypedesc;//描述
    private String factobj;//- 活动对象：1员工；2服务员工组；
    private String factobjdesc;
    private int fgrpid;  //工号：活动对象为员工时；异常登录人所在活动对象小组ID
    private String fgrptype;//1走单组(固定折扣设计组) 2跟单组(设计师活动折扣) 3活动折扣(服务人员活动折扣)
    private String fgrpname;
    /**
     * Kept as raw text, and the same holds for fapplydate; nothing in this class parses or checks
     * the yyyymmdd format.
     */
    private String fdisabledate;//yyyymmdd
    private String fapplydate;//yyyymmdd
    private String fifneedsign;//是否需要签字：1是 2否
    /**
     * Defaults to false and crosses the Parcel as a single byte, not as a boolean.
     */
    private boolean isSelected;

    public String getFdiscounttype() {
        return fdiscounttype;
    }

    public void setFdiscounttype(String fdiscounttype) {
        this.fdiscounttype = fdiscounttype;
    }

    public String getFdiscounttypedesc() {
        return fdiscounttypedesc;
    }

    public void setFdiscounttypedesc(String fdiscounttypedesc) {
        this.fdiscounttypedesc = fdiscounttypedesc;
    }

    public String getFactobj() {
        return factobj;
    }

    public void setFactobj(String factobj) {
        this.factobj = factobj;
    }

    public String getFactobjdesc() {
        return factobjdesc;
    }

    public void setFactobjdesc(String factobjdesc) {
        this.factobjdesc = factobjdesc;
    }

    public void setFdiscountid(int fdiscountid) {
        this.fdiscountid = fdiscountid;
    }

    public int getFgrpid() {
        return fgrpid;
    }

    public void setFgrpid(int fgrpid) {
        this.fgrpid = fgrpid;
    }

    public String getFgrptype() {
        return fgrptype;
    }

    public void setFgrptype(String fgrptype) {
        this.fgrptype = fgrptype;
    }

    public String getFgrpname() {
        return fgrpname;
    }

    public void setFgrpname(String fgrpname) {
        this.fgrpname = fgrpname;
    }

    public String getFdisabledate() {
        return fdisabledate;
    }

    public void setFdisabledate(String fdisabledate) {
        this.fdisabledate = fdisabledate;
    }

    public String getFapplydate() {
        return fapplydate;
    }

    public void setFapplydate(String fapplydate) {
        this.fapplydate = fapplydate;
    }

    public String getFifneedsign() {
        return fifneedsign;
    }

    public void setFifneedsign(String fifneedsign) {
        this.fifneedsign = fifneedsign;
    }

    public String getFactivityname() {
        return factivityname;
    }

    public void setFactivityname(String factivityname) {
        this.factivityname = factivityname;
    }

    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<DiscountActivityBean> CREATOR = new Creator<DiscountActivityBean>() {
        @Override
        public DiscountActivityBean createFromParcel(Parcel source) {

            return new DiscountActivityBean(source);
        }

        @Override
        public DiscountActivityBean[] newArray(int size) {

            return new DiscountActivityBean[size];
        }
    };
    /**
     * Assigns each argument straight to its field, with no null, range or date-format checks.
     */
    public DiscountActivityBean(int fdiscountid, String factivityname, String fdiscounttype,
                                String fdiscounttypedesc, String factobj, String factobjdesc,
                                int fgrpid, String fgrptype, String fgrpname, String fdisabledate,
                                String fapplydate, String fifneedsign, boolean isSelected) {
        super();
        this.fdiscountid = fdiscountid;
        this.factivityname = factivityname;
        this.fdiscounttype = fdiscounttype;
        this.fdiscounttypedesc = fdiscounttypedesc;
        this.factobj = factobj;
        this.factobjdesc = factobjdesc;
        this.fgrpid = fgrpid;
        this.fgrptype = fgrptype;
        this.fgrpname = fgrpname;
        this.fdisabledate = fdisabledate;
        this.fapplydate = fapplydate;
        this.fifneedsign = fifneedsign;
        this.isSelected = isSelected;
    }

    /**
     * Reads in the same order writeToParcel writes, so a field added here must be added at the
     * same position there.
     */
    protected DiscountActivityBean(Parcel in) {
        fdiscountid=in.readInt();
        factivityname=in.readString();
        fdiscounttype=in.readString();
        fdiscounttypedesc=in.readString();
        factobj=in.readString();
        factobjdesc=in.readString();
        fgrpid=in.readInt();
        fgrptype=in.readString();
        fgrpname=in.readString();
        fdisabledate=in.readString();
        fapplydate=in.readString();
        fifneedsign=in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        isSelected=in.readByte() != 0;
    }
    @Override
    public int describeContents() {
        // Returns 0 because only ints, strings and a byte are written, with no file descriptors
        // among them.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored, so every field is written the same way whatever the call
        // context.
        dest.writeInt(fdiscountid);
        dest.writeString(factivityname);
        dest.writeString(fdiscounttype);
        dest.writeString(fdiscounttypedesc);
        dest.writeString(factobj);
        dest.writeString(factobjdesc);
        dest.writeInt(fgrpid);
        dest.writeString(fgrptype);
        dest.writeString(fgrpname);
        dest.writeString(fdisabledate);
        dest.writeString(fapplydate);
        dest.writeString(fifneedsign);
        // Goes through the isSelected() getter, which returns the field unchanged, so the byte is
        // 1 for true and 0 for false.
        dest.writeByte((byte) (isSelected() ? 1 : 0));

    }

}
