/*
 * Carries one goods line of an order as raw strings: its order keys, goods identity, quantity and
 * prices, a linked goods-apply record and a few classification codes. Values come in through the
 * setters, through applybeanToSubEntity copying a GoodsApplyBean, or through the Parcel
 * constructor. They go out through the getters or through writeToParcel, which lets Android pass
 * the item between components. Several getters run the stored string through ComTools on every
 * read rather than when it is written. getFtBean turns goodsType into a type descriptor and caches
 * it in ftBean, and the three isFrom methods sort items by the apply source type.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;

public class ReceivablesSubEntity implements Parcelable{
    /**
     * Setters store values as given, and any normalising happens only in getters: qty, up, amt,
     * goodsType and similar codes go through ComTools.formatNum, sizeDesc, fifstdadv and the style
     * names go through ComTools.formatStr, and ordNo, fgapplysrctype and orderStatus go through
     * ComTools.ToString; every other getter returns the field as stored.
     */
    private String ordID;
    private String ordNo;
    private String ordSNo;
    private String simplePicFile;
    private String goodsID;
    private String goodsCode;
    private String goodsName;
    private String qty;
    private String up;
    private String upBfDis;
    private String amt;
    private String sizeDesc;
    private String suiteNo;
    private String ifVirtual;
    private String ifCategory;
    private String ifPeiTaoMng;
    private String cartGoodsType;
    private String saleKitID;
    private String saleKitName;
    private String eName;
    private String enSizeDesc;
    private String goodsType;
    private String fifstdadv;//0、不参与；1、参与议价
    private String fvirtualid;//虚拟品的空间的分类节点id
    private String saleType;

    /**
     * Android reads this public static field by the name CREATOR when it rebuilds the item from a
     * Parcel, so it must keep that name, visibility and modifier.
     */
    public static final Creator<ReceivablesSubEntity> CREATOR = new Creator<ReceivablesSubEntity>() {
        @Override
        public ReceivablesSubEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which depends on the fields arriving in the
            // same order writeToParcel wrote them.
            return new ReceivablesSubEntity(in);
        }

        @Override
        public ReceivablesSubEntity[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new ReceivablesSubEntity[size];
        }
    };

    public String getGoodsType() {
        // The string returned here is the one getFtBean compares against the codes "1" to "6", so
        // whatever ComTools.formatNum yields decides the type descriptor.
        return ComTools.formatNum(goodsType);
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Fields of a linked goods-apply record. applybeanToSubEntity fills all of them except
     * orditemid, and fgapplysrctype drives isFromHandAdd, isFromSales and isFromDemand.
     */
    private String fgapplyid;
    private String applystatus;
    private String applystatusdesc;
    private String fgapplyrtnreason;
    private String fgapplyschemeinfo;
    private String fgapplysrctype;
    private String fgapplysyndate;
    private String fgapplysynempname;
    private String orditemid;

    public String getFgapplyid() {
        return fgapplyid;
    }

    public void setFgapplyid(String fgapplyid) {
        this.fgapplyid = fgapplyid;
    }

    public String getFgapplysrctype() {
        return ComTools.ToString(fgapplysrctype);
    }

    public void setFgapplysrctype(String fgapplysrctype) {
        this.fgapplysrctype = fgapplysrctype;
    }

    public void setOrditemid(String orditemid) {
        this.orditemid = orditemid;
    }

    public String getApplystatus() {
        return applystatus;
    }

    public void setApplystatus(String applystatus) {
        this.applystatus = applystatus;
    }

    public String getApplystatusdesc() {
        return applystatusdesc;
    }

    public void setApplystatusdesc(String applystatusdesc) {
        this.applystatusdesc = applystatusdesc;
    }

    public String getFgapplyrtnreason() {
        return fgapplyrtnreason;
    }

    public void setFgapplyrtnreason(String fgapplyrtnreason) {
        this.fgapplyrtnreason = fgapplyrtnreason;
    }

    public String getFgapplyschemeinfo() {
        return fgapplyschemeinfo;
    }

    public void setFgapplyschemeinfo(String fgapplyschemeinfo) {
        this.fgapplyschemeinfo = fgapplyschemeinfo;
    }

    public String getFgapplysyndate() {
        return fgapplysyndate;
    }

    public void setFgapplysyndate(String fgapplysyndate) {
        this.fgapplysyndate = fgapplysyndate;
    }

    public String getFgapplysynempname() {
        return fgapplysynempname;
    }

    public void setFgapplysynempname(String fgapplysynempname) {
        this.fgapplysynempname = fgapplysynempname;
    }

    public String getOrditemid() {
        return orditemid;
    }

    public String getSaleType() {
        return ComTools.formatNum(saleType);
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getEnSizeDesc() {
        return enSizeDesc;
    }

    public void setEnSizeDesc(String enSizeDesc) {
        this.enSizeDesc = enSizeDesc;
    }

    public String getSaleKitID() {
        return saleKitID;
    }

    public void setSaleKitID(String saleKitID) {
        this.saleKitID = saleKitID;
    }

    public String getSaleKitName() {
        return saleKitName;
    }

    public void setSaleKitName(String saleKitName) {
        this.saleKitName = saleKitName;
    }

    public String getOrdNo() {
        return ComTools.ToString(ordNo);
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    /**
     * Lazily built cache behind getFtBean. writeToParcel skips it, so an unparcelled copy starts
     * with null here and rebuilds the descriptor from goodsType on first access.
     */
    private FgoodsTypeBean ftBean;

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }


    public String getOrdSNo() {
        return ordSNo;
    }

    public void setOrdSNo(String ordSNo) {
        this.ordSNo = ordSNo;
    }

    public String getSimplePicFile() {
        return simplePicFile;
    }

    public void setSimplePicFile(String simplePicFile) {
        this.simplePicFile = simplePicFile;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * qty, up, upBfDis and amt are each read through formatNum, and no method here derives amt
     * from qty and up, so keeping the three consistent is left to whoever sets them.
     */
    public String getQty() {
        return ComTools.formatNum(qty);
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUp() {
        return ComTools.formatNum(up);
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getAmt() {
        return ComTools.formatNum(amt);
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getSizeDesc() {
        return ComTools.formatStr(sizeDesc);
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public String getSuiteNo() {
        return suiteNo;
    }

    public void setSuiteNo(String suiteNo) {
        this.suiteNo = suiteNo;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getUpBfDis() {
        return ComTools.formatNum(upBfDis);
    }

    public void setUpBfDis(String upBfDis) {
        this.upBfDis = upBfDis;
    }

    public String getIfVirtual() {
        return ComTools.formatNum(ifVirtual);
    }

    public void setIfVirtual(String ifVirtual) {
        this.ifVirtual = ifVirtual;
    }

    public String getIfCategory() {
        return ComTools.formatNum(ifCategory);
    }

    public void setIfCategory(String ifCategory) {
        this.ifCategory = ifCategory;
    }

    public String getIfPeiTaoMng() {
        return ifPeiTaoMng;
    }

    public void setIfPeiTaoMng(String ifPeiTaoMng) {
        this.ifPeiTaoMng = ifPeiTaoMng;
    }

    public String getCartGoodsType() {
        return ComTools.formatNum(cartGoodsType);
    }

    public void setCartGoodsType(String cartGoodsType) {
        this.cartGoodsType = cartGoodsType;
    }

    public String getFifstdadv() {
        return ComTools.formatStr(fifstdadv);
    }

    public void setFifstdadv(String fifstdadv) {
        this.fifstdadv = fifstdadv;
    }

    public String getFvirtualid() {
        return ComTools.formatNum(fvirtualid);
    }

    public void setFvirtualid(String fvirtualid) {
        this.fvirtualid = fvirtualid;
    }


    private String fstyleids;
    private String fstyleid;
    private String fstylename;

    public String getFstyleids() {
        return ComTools.formatStr(fstyleids);
    }

    public void setFstyleids(String fstyleids) {
        this.fstyleids = fstyleids;
    }

    public String getFstyleid() {
        return ComTools.formatNum(fstyleid);
    }

    public void setFstyleid(String fstyleid) {
        this.fstyleid = fstyleid;
    }

    public String getFstylename() {
        return ComTools.formatStr(fstylename);
    }

    public void setFstylename(String fstylename) {
        this.fstylename = fstylename;
    }

    private String ifPur;

    public String getIfPur() {
        return ComTools.formatNum(ifPur);
    }

    public void setIfPur(String ifPur) {
        this.ifPur = ifPur;
    }

    /**
     * Builds the descriptor on the first call and returns that same instance afterwards. A later
     * setGoodsType does not rebuild it unless setFtBean(null) clears the cache first.
     */
    public FgoodsTypeBean getFtBean() {
        if(ftBean == null){
            ftBean = new FgoodsTypeBean();
            String ft = getGoodsType();
            // Each code from "1" to "6" sets a type code, a display name, a background colour
            // resource and two integer flags. For example, goodsType "3" gives type code
            // "fvirtual" with Fifcustom 1 and Fcustomtype 2, the same values as "2"; only the name
            // and colour differ.
            if(ft.equals("1")){
                ftBean.setFtypecode("package");
                ftBean.setFtypename("标准品");
                ftBean.setFbackgroundres(R.color.bg_standardgoods);
                ftBean.setFifcustom(0);
                ftBean.setFcustomtype(1);
            }else if(ft.equals("2")){
                ftBean.setFtypecode("fvirtual");
                ftBean.setFtypename("虚拟品");
                ftBean.setFbackgroundres(R.color.bg_virtualgoods);
                ftBean.setFifcustom(1);
                ftBean.setFcustomtype(2);
            }else if(ft.equals("3")){
                ftBean.setFtypecode("fvirtual");
                ftBean.setFtypename("类货品");
                ftBean.setFbackgroundres(R.color.bg_classgoods);
                ftBean.setFifcustom(1);
                ftBean.setFcustomtype(2);
            }else if(ft.equals("4")){
                ftBean.setFtypecode("stardard_again");
                ftBean.setFtypename("标准二级品");//（再加工）
                ftBean.setFbackgroundres(R.color.bg_second_standard);
                ftBean.setFifcustom(1);
                ftBean.setFcustomtype(2);
            }
            else if(ft.equals("5")){
                // "5" differs from "4" in its type code, name and colour, and also in Fifcustom
                // being 0 instead of 1, while both keep Fcustomtype 2.
                ftBean.setFtypecode("custom_again");
                ftBean.setFtypename("定制二级品");//（再加工）
                ftBean.setFbackgroundres(R.color.bg_second_custom);
                ftBean.setFifcustom(0);
                ftBean.setFcustomtype(2);
            }
            else if(ft.equals("6")){
                ftBean.setFtypecode("goods_apply");
                ftBean.setFtypename("申请");
                ftBean.setFbackgroundres(R.color.bg_apply);
                ftBean.setFifcustom(0);
                ftBean.setFcustomtype(1);
            }
            else{
                // Any value outside "1" to "6" gets type code "unknown", an empty name and
                // background resource id 0, which Android never assigns to a real resource.
                ftBean.setFtypecode("unknown");
                ftBean.setFtypename("");
                ftBean.setFbackgroundres(0);
                ftBean.setFifcustom(0);
                ftBean.setFcustomtype(1);
            }
        }
        return ftBean;
    }

    /**
     * Replaces or clears the cached descriptor; passing null makes the next getFtBean rebuild it
     * from goodsType.
     */
    public void setFtBean(FgoodsTypeBean ftBean) {
        this.ftBean = ftBean;
    }

    private String orderStatus;

    public String getOrderStatus() {
        return ComTools.ToString(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    //0 null 未选择
    //1 from_orderck选择的item
    //2 from_module 选择的item
    //3 复制的item
    private int receivestate;

    public int getReceivestate() {
        return receivestate;
    }

    public void setReceivestate(int receivestate) {
        this.receivestate = receivestate;
    }

    /**
     * A Parcel carries no field names, so this constructor must read in exactly the order
     * writeToParcel writes. A new field has to go in at the same position in both methods, or
     * every later field will shift. receivestate is the only int and is read last.
     */
    protected ReceivablesSubEntity(Parcel in) {
        ordID = in.readString();
        ordNo = in.readString();
        ordSNo = in.readString();
        simplePicFile = in.readString();
        goodsID = in.readString();
        goodsCode = in.readString();
        goodsName = in.readString();
        qty = in.readString();
        up = in.readString();
        upBfDis = in.readString();
        amt = in.readString();
        sizeDesc = in.readString();
        suiteNo = in.readString();
        ifVirtual = in.readString();
        ifCategory = in.readString();
        ifPeiTaoMng = in.readString();
        cartGoodsType = in.readString();
        saleKitID = in.readString();
        saleKitName = in.readString();
        eName = in.readString();
        enSizeDesc = in.readString();
        goodsType = in.readString();
        fifstdadv = in.readString();
        fvirtualid = in.readString();
        saleType = in.readString();
        fgapplyid = in.readString();
        applystatus = in.readString();
        applystatusdesc = in.readString();
        fgapplyrtnreason = in.readString();
        fgapplyschemeinfo = in.readString();
        fgapplysrctype = in.readString();
        fgapplysyndate = in.readString();
        fgapplysynempname = in.readString();
        orditemid = in.readString();
        ifPur = in.readString();
        fstyleids = in.readString();
        fstyleid = in.readString();
        fstylename = in.readString();
        orderStatus = in.readString();
        receivestate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ordID);
        dest.writeString(ordNo);
        dest.writeString(ordSNo);
        dest.writeString(simplePicFile);
        dest.writeString(goodsID);
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeString(qty);
        dest.writeString(up);
        dest.writeString(upBfDis);
        dest.writeString(amt);
        dest.writeString(sizeDesc);
        dest.writeString(suiteNo);
        dest.writeString(ifVirtual);
        dest.writeString(ifCategory);
        dest.writeString(ifPeiTaoMng);
        dest.writeString(cartGoodsType);
        dest.writeString(saleKitID);
        dest.writeString(saleKitName);
        dest.writeString(eName);
        dest.writeString(enSizeDesc);
        dest.writeString(goodsType);
        dest.writeString(fifstdadv);
        dest.writeString(fvirtualid);
        dest.writeString(saleType);
        dest.writeString(fgapplyid);
        dest.writeString(applystatus);
        dest.writeString(applystatusdesc);
        dest.writeString(fgapplyrtnreason);
        dest.writeString(fgapplyschemeinfo);
        dest.writeString(fgapplysrctype);
        dest.writeString(fgapplysyndate);
        dest.writeString(fgapplysynempname);
        dest.writeString(orditemid);
        dest.writeString(ifPur);
        dest.writeString(fstyleids);
        dest.writeString(fstyleid);
        dest.writeString(fstylename);
        dest.writeString(orderStatus);
        dest.writeInt(receivestate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isFromHandAdd accepts "0" or "5", isFromSales accepts "1" or "6", and isFromDemand accepts
     * "2" or "7". The three sets do not overlap, so a code such as "3" makes all three checks
     * false.
     */
    public boolean isFromHandAdd(){
        String fromtype = getFgapplysrctype();
        return fromtype.equals("0") || fromtype.equals("5");
    }
    public boolean isFromSales(){
        String fromtype = getFgapplysrctype();
        return fromtype.equals("1") || fromtype.equals("6");
    }
    public boolean isFromDemand(){
        String fromtype = getFgapplysrctype();
        return fromtype.equals("2") || fromtype.equals("7");
    }

    /**
     * Overwrites goodsCode, goodsName, sizeDesc, qty and the apply fields with values from the
     * apply bean. The order keys, goodsID, goodsType and prices keep their old values, so a cached
     * ftBean still matches goodsType.
     */
    public void applybeanToSubEntity(GoodsApplyBean bean){
        setGoodsCode(bean.getGoodsid());
        setGoodsName(bean.getGoodsname());
        setSizeDesc(bean.getSizedesc());
        // Concatenating with an empty string turns the status into text, so a status of 2 is
        // stored as "2".
        setApplystatus(bean.getApplystatus() + "");
        setApplystatusdesc(bean.getApplystatusdesc());
        setFgapplyid(bean.getId());
        setFgapplyrtnreason(bean.getFgapplyrtnreason());
        setFgapplyschemeinfo(bean.getSchemeinfo());
        setFgapplysrctype(bean.getSrctype());
        setFgapplysyndate(bean.getSyndate());
        setFgapplysynempname(bean.getSynempname());
        setQty(bean.getFqty());
    }
}
