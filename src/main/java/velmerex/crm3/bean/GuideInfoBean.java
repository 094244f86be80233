/*
 * Holds one guide's id, name, phone, head picture value and two counts, plus an isCheck flag that
 * keeps a selection state with the data; there is no logic beyond getters and setters.
 */
package velmerex.crm3.bean;

public class GuideInfoBean {
    private String usrID;
    private String personName;
    private String phone;
    /**
     * This count and translate are ints that default to 0 when the source gives no value.
     */
    private int trackCount;
    private int translate;
    private String headPic;
    /**
     * Defaults to false. Its accessors are named isCheck and setCheck rather than following the
     * field name.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getUsrID() {
        return usrID;
    }

    public void setUsrID(String usrID) {
        this.usrID = usrID;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public int getTranslate() {
        return translate;
    }

    public void setTranslate(int translate) {
        this.translate = translate;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
