/*
 * Holds one order package offered for delivery, with fields matching the sample JSON keys one to
 * one, all of them strings. Each getter turns a null field into "" so callers can compare or
 * display values without null checks, while packCuft falls back to "0" instead. The setters store
 * the raw value, so the field itself can stay null.
 */
package velmerex.crm3.bean.Delivery;

public class DeliverSelOrdItemBean {
    /*{"placeID":"1560","ordNo":"HV20180508002-3-1002","splitBatchNo":"05082018_1",
        "spSortName":"收边沙发\\木脚","spCode":"02.04.05.0016_HV-3U_13L+货架","packCuft":"",
        "barCode":"IF20180508000000009110","ordSubPackageID":"1009110","ordID":"40002",
        "ifCanDlv":"1","ifCanDlvDesc":""}*/
    private String placeID;
    private String ordNo;
    private String splitBatchNo;
    private String spSortName;
    private String spCode;
    private String packCuft;
    private String barCode;
    private String ordSubPackageID;
    private String ordID;
    /**
     * Like every field here, the flag is text. The sample carries "1" with an empty description,
     * and a missing flag reads as "" rather than any default.
     */
    private String ifCanDlv;
    private String ifCanDlvDesc;

    public String getBarCode() {
        return barCode == null ? "" : barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getIfCanDlv() {
        return ifCanDlv == null ? "" : ifCanDlv;
    }

    public void setIfCanDlv(String ifCanDlv) {
        this.ifCanDlv = ifCanDlv;
    }

    public String getIfCanDlvDesc() {
        return ifCanDlvDesc == null ? "" : ifCanDlvDesc;
    }

    public void setIfCanDlvDesc(String ifCanDlvDesc) {
        this.ifCanDlvDesc = ifCanDlvDesc;
    }

    public String getOrdID() {
        return ordID == null ? "" : ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdNo() {
        return ordNo == null ? "" : ordNo;
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    public String getOrdSubPackageID() {
        return ordSubPackageID == null ? "" : ordSubPackageID;
    }

    public void setOrdSubPackageID(String ordSubPackageID) {
        this.ordSubPackageID = ordSubPackageID;
    }

    public String getPackCuft() {
        // Maps null, "" and the literal text "null" to "0", so the sample's empty packCuft reads
        // as "0". Other text, such as "1.5", passes through unchanged, and no check is made that
        // the value is numeric.
        return packCuft == null || packCuft.equals("") || packCuft.equals("null") ? "0" : packCuft;
    }

    public void setPackCuft(String packCuft) {
        this.packCuft = packCuft;
    }

    public String getPlaceID() {
        return placeID == null ? "" : placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public String getSpCode() {
        return spCode == null ? "" : spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public String getSpSortName() {
        return spSortName == null ? "" : spSortName;
    }

    public void setSpSortName(String spSortName) {
        this.spSortName = spSortName;
    }

    public String getSplitBatchNo() {
        return splitBatchNo == null ? "" : splitBatchNo;
    }

    public void setSplitBatchNo(String splitBatchNo) {
        this.splitBatchNo = splitBatchNo;
    }
}
