/*
 * Holds the values of one cart line change. Every field has a default, so an instance built
 * without setters still carries a full set: fcartid and fgoodsid "0", fqty 0, fpicnum 0, fsel "0",
 * fcustomtype, fsaletype and fcartgoodstype "1", fdiscount 100, factivitydiscountitemid 0, and
 * empty fsizedesc, fendcst, fremark and fcustid. fusrid is the only default not written as a
 * literal; it is read from Hawk storage when the object is built.
 */
package velmerex.crm3.bean.post;

import com.orhanobut.hawk.Hawk;

import velmerex.crm3.http.api.UserInfo;

public class updateCar {

    /**
     * The id is held as the string "0", not null, so a line built without setFcartid still sends a
     * value.
     */
    private String fcartid = "0";// 购物车id

    private String fgoodsid = "0";//商品id
    private String fsizedesc = ""; //商品sizedesc
    private int fqty = 0;          //数量
    private String fcustomtype = "1"; //普通  自定义
    private String fsel = "0"; // 普通商品 是赠品 (套餐商品)
    private int fpicnum = 0;    // 套餐商品
    private String fendcst = "";// 自定义商品 及 套餐商品
    private String fremark = "";//备注
    private String fsaletype = "1";
    private int factivitydiscountitemid = 0;// 时限促销
    /**
     * Defaults to 100, not 0. A setter call replaces it, and no range is checked.
     */
    private int fdiscount = 100;//  时限促销
    private String fcartgoodstype = "1";//  时限促销
    /**
     * Read from Hawk under UserInfo.USERCODE each time an instance is constructed. An object keeps
     * the value stored at that moment even if the stored value changes later. Hawk.get returns
     * null when nothing is stored under the key, and the cast throws ClassCastException if the
     * stored value is not a String.
     */
    private String fusrid = (String) Hawk.get(UserInfo.USERCODE);
    private String fcustid = "";

    public String getFcartid() {
        return fcartid;
    }

    public void setFcartid(String fcartid) {
        this.fcartid = fcartid;
    }

    public String getFgoodsid() {
        return fgoodsid;
    }

    public void setFgoodsid(String fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    public String getFsizedesc() {
        return fsizedesc;
    }

    public void setFsizedesc(String fsizedesc) {
        this.fsizedesc = fsizedesc;
    }

    public int getFqty() {
        return fqty;
    }

    public void setFqty(int fqty) {
        this.fqty = fqty;
    }

    public String getFcustomtype() {
        return fcustomtype;
    }

    public void setFcustomtype(String fcustomtype) {
        this.fcustomtype = fcustomtype;
    }

    public String getFsel() {
        return fsel;
    }

    public void setFsel(String fsel) {
        this.fsel = fsel;
    }

    public int getFpicnum() {
        return fpicnum;
    }

    public void setFpicnum(int fpicnum) {
        this.fpicnum = fpicnum;
    }

    public String getFendcst() {
        return fendcst;
    }

    public void setFendcst(String fendcst) {
        this.fendcst = fendcst;
    }

    public String getFremark() {
        return fremark;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public String getFsaletype() {
        return fsaletype;
    }

    public void setFsaletype(String fsaletype) {
        this.fsaletype = fsaletype;
    }

    public int getFactivitydiscountitemid() {
        return factivitydiscountitemid;
    }

    public void setFactivitydiscountitemid(int factivitydiscountitemid) {
        this.factivitydiscountitemid = factivitydiscountitemid;
    }

    public int getFdiscount() {
        return fdiscount;
    }

    public void setFdiscount(int fdiscount) {
        this.fdiscount = fdiscount;
    }

    public String getFcartgoodstype() {
        return fcartgoodstype;
    }

    public void setFcartgoodstype(String fcartgoodstype) {
        this.fcartgoodstype = fcartgoodstype;
    }

    public String getFusrid() {
        return fusrid;
    }

    public void setFusrid(String fusrid) {
        this.fusrid = fusrid;
    }

    public String getFcustid() {
        return fcustid;
    }

    public void setFcustid(String fcustid) {
        this.fcustid = fcustid;
    }
}
