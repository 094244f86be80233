/*
 * Order placement request filled in through setters. It covers cart ids with per-cart discounts,
 * prices and suite numbers, the delivery address, customer, invoice and tax, VIP, package type and
 * group-buy details. The lists start empty, and most text fields start as "" or "0", so an unset
 * value stays an empty list or a default rather than null. fcordno, fremark, type, packageTypePrj,
 * packageTypeStr and the group and guide fields have no initializer and stay null until set. Only
 * fcordno, type and fshopid have getters.
 */
package velmerex.crm3.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.Cartsamt;

/**
 * 分销下单请求参数
 */

public class GenorderBean implements Serializable {

    private String fcordno;//（"订单编号"）
    /**
     * Two carts with ids 12 and 15 give "12,15".
     */
    private String cartids = "";//（"商品ID表（\",\"逗号分隔）"）
    /**
     * Starts as an empty list. setCarts replaces the list object rather than adding to it, and
     * passing null leaves the field null.
     */
    private List<Discount> carts = new ArrayList<>();//（"商品参与折扣活动的折扣（参与活动的）")
    private List<Cartsamt> cartsamt = new ArrayList<>();//商品所选属性对应价钱(fcartid不在前面所列列表，则为零购商品)
    private List<Suitenos> suitenos = new ArrayList<>();// 套装ID表(array)

    private String faddress = "";//（"送货地址（详细）"）
    /**
     * The amounts are text defaulting to "0.00", while freight ffare and tax ftaxamt are doubles
     * starting at 0.
     */
    private String fafamt = "0.00";//（"商品金额"）
    private String fbfamt = "0.00";//（"价格调整"）
    /**
     * Defaults to "1" as text, which differs from AddCar's per-item int discount of 100.
     */
    private String fdiscount = "1";//（"整单折扣"）
    private String froomno = "";//（"房号"）
    private String ffloorno = "";//（"楼层"）
    private int fhousetype = 0;//（"0楼房1平房"）
    private String fbnumname = "";
    private String fbuildid = "";
    private String fbuildname = "";
    /**
     * The region ids fdistrictid, fcityid and fprovinceid default to "0", while the building
     * fields default to "".
     */
    private String fdistrictid = "0";
    private String fcityid = "0";
    private String fcname = "";
    private String fprovinceid = "0";
    private String fcstid = "0";//（"客户id"）
    private String fmobile = "";//（"手机"）
    private String fsex = "";//（"性别"）
    private String fsfimordtype = "";//（是否为单边下单：1，是；0，不是）
    private double ffare = 0;//（"运费"）
    private String fdeliverdate = "";//（"送样板日期"）
    /**
     * The flags fifinv, fifaddtax and fifvip hold "0" or "1", and each starts at "0".
     */
    private String fifinv = "0";//（"是否开发票"）
    private String ftaxid = "0";//（"税id"）
    private String fshopid = "0";//（店铺ID）
    private String fnavusrid = "";//（导购）
    private String fifaddtax = "0";//（"是否增加纳税人"）
    private double ftaxamt = 0;//（"纳税金额"）
    private String fifvip = "0";//（"是否vip：1.是；0.否"）
    private String fvcardno = ""; //（"vipcard no"）
    private String fremark;//（"order 备注")
    private String type;

    //B端下单新增
    /**
     * 套餐类型（非必传，0、普通套餐,1、新房，2、二手房）
     */
    private String packageType = "0";
    /**
     * 新房套餐子类别（packageType为“1”时必传）
     */
    private String packageTypePrj;
    /**
     * 新房套餐楼盘(packageType为“1”时,必传)
     */
    private String packageTypeStr;

    /**
     * Starts with a capital letter and defaults to 1. setPlaceordWay assigns it without this,
     * which works because the parameter name differs in case.
     */
    private int PlaceordWay=1;

    private String grpId; //团id(String)
    private String grpType; // 团类型(0为基础团购)
    private String navMan; //导购信息
    private String navManName; //导购名称

    public String getFcordno() {
        return fcordno;
    }

    public void setFcordno(String fcordno) {
        this.fcordno = fcordno;
    }

    public void setCartids(String cartids) {
        this.cartids = cartids;
    }

    public void setCarts(List<Discount> carts) {
        this.carts = carts;
    }

    /**
     * Like setCarts and setSuitenos, this stores the caller's list itself, so later changes to
     * that list are seen here too.
     */
    public void setCartsamt(List<Cartsamt> cartsamt) {
        this.cartsamt = cartsamt;
    }

    public void setSuitenos(List<Suitenos> suitenos) {
        this.suitenos = suitenos;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public void setFafamt(String fafamt) {
        this.fafamt = fafamt;
    }

    public void setFbfamt(String fbfamt) {
        this.fbfamt = fbfamt;
    }

    public void setFdiscount(String fdiscount) {
        this.fdiscount = fdiscount;
    }

    public void setFroomno(String froomno) {
        this.froomno = froomno;
    }

    public void setFfloorno(String ffloorno) {
        this.ffloorno = ffloorno;
    }

    public void setFhousetype(int fhousetype) {
        this.fhousetype = fhousetype;
    }

    public void setFbnumname(String fbnumname) {
        this.fbnumname = fbnumname;
    }

    public void setFbuildid(String fbuildid) {
        this.fbuildid = fbuildid;
    }

    public void setFbuildname(String fbuildname) {
        this.fbuildname = fbuildname;
    }

    public void setFdistrictid(String fdistrictid) {
        this.fdistrictid = fdistrictid;
    }

    public void setFcityid(String fcityid) {
        this.fcityid = fcityid;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
    }

    public void setFprovinceid(String fprovinceid) {
        this.fprovinceid = fprovinceid;
    }
    public void setFsfimordtype(String fsfimordtype){
        this.fsfimordtype = fsfimordtype;
    }

    public void setFcstid(String fcstid) {
        this.fcstid = fcstid;
    }

    public void setFmobile(String fmobile) {
        this.fmobile = fmobile;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public void setFfare(double ffare) {
        this.ffare = ffare;
    }

    public void setFdeliverdate(String fdeliverdate) {
        this.fdeliverdate = fdeliverdate;
    }

    public void setFifinv(String fifinv) {
        this.fifinv = fifinv;
    }

    public void setFtaxid(String ftaxid) {
        this.ftaxid = ftaxid;
    }

    public void setFifaddtax(String fifaddtax) {
        this.fifaddtax = fifaddtax;
    }

    public void setFtaxamt(double ftaxamt) {
        this.ftaxamt = ftaxamt;
    }

    public void setFifvip(String fifvip) {
        this.fifvip = fifvip;
    }

    public void setFvcardno(String fvcardno) {
        this.fvcardno = fvcardno;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFshopid() {
        return fshopid;
    }

    public void setFshopid(String fshopid) {
        this.fshopid = fshopid;
    }

    public void setFnavusrid(String fnavusrid) {
        this.fnavusrid = fnavusrid;
    }

    /**
     * Stores any value given. When it is "1", the caller must also set packageTypePrj and
     * packageTypeStr, because the setters accept any combination.
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageTypePrj(String packageTypePrj) {
        this.packageTypePrj = packageTypePrj;
    }

    public void setPackageTypeStr(String packageTypeStr) {
        this.packageTypeStr = packageTypeStr;
    }

    public void setPlaceordWay(int placeordWay) {
        PlaceordWay = placeordWay;
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public void setGrpType(String grpType) {
        this.grpType = grpType;
    }

    public void setNavMan(String navMan) {
        this.navMan = navMan;
    }

    public void setNavManName(String navManName) {
        this.navManName = navManName;
    }
}
