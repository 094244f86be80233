/*
 * Holds one shopping-cart line as a serializable bean: goods, kit, brand and customer identifiers,
 * size and quantity, prices, discount and activity data. Most accessors store and return values
 * directly, but several derive defaults on read. getFgoodstype infers a goods type code from the
 * cart goods type and the consignment and virtual flags. getFbup, getFtBean and getIsCanDiscount
 * compute a value on first use and cache it in a field. Because of that caching, the fields they
 * read must be set before those getters are first called. A later change to those fields is not
 * seen until the cached field is reset.
 */
package velmerex.crm3.bean;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.tools.AppCrmVersions;

/**
 * No field is transient, so the cached results of getFbup, getFtBean and getIsCanDiscount are kept
 * in these fields and carried along when an instance is serialized.
 */
public class ShoppingCarEntity implements Serializable {
    private String factivityname;
    private String factobj;
    private String fifnormal;
    private double fafamt;//优惠后单价
    private double fbup;//优惠前基价
    private String fifdisableactivity;
    private String fifuse;//是否可选
    private String fschemeinfo;
    private String frebate;
    private String flimitqty;

    /**
     * Zero means unset for both ids, and getIsCanDiscount reports the line as discountable when
     * either of them is still zero.
     */
    private int fActivityDiscountItemID = 0;
    private int fdiscountid = 0;

    private String fstyleid;
    private String fstylename;
    private String fifsyn;
    private String fstyleids;

    /**
     * These temporary values are stored only. getTmpfbfamt passes its value through
     * ComTools.formatNum on read, while the other three are returned exactly as stored.
     */
    private String tmpfbfamt;
    private String ftmpcstafup;//暂存保存fcstafup优惠前单价仅保存，不显示
    private String ftmpUp;//暂存保存fup市场价仅保存，不显示
    private String tmpfDiscount;//暂存保存fDiscount折扣率，仅保存，不显示

    public String getFstyleids() {
        return fstyleids;
    }

    public void setFstyleids(String fstyleids) {
        this.fstyleids = fstyleids;
    }

    public String getFstyleid() {
        return fstyleid;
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

    public String getFifsyn() {
        return fifsyn;
    }

    public void setFifsyn(String fifsyn) {
        this.fifsyn = fifsyn;
    }

    /**
     * Read through both getPriceIsdefaultZero and isPriceIsdefaultZero, which return the same
     * value. It stays 0 until setPriceIsdefaultZero is called.
     */
    private int priceIsdefaultZero;
    public int getPriceIsdefaultZero() {
        return priceIsdefaultZero;
    }

    public String getFtmpcstafup() {
        return ftmpcstafup;
    }

    public void setFtmpcstafup(String ftmpcstafup) {
        this.ftmpcstafup = ftmpcstafup;
    }

    public String getFtmpUp() {
        return ftmpUp;
    }

    public void setFtmpUp(String ftmpUp) {
        this.ftmpUp = ftmpUp;
    }

    public String getTmpfDiscount() {
        return tmpfDiscount;
    }

    public void setTmpfDiscount(String tmpfDiscount) {
        this.tmpfDiscount = tmpfDiscount;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    /**
     * Declared after its accessors and defaults to false, so a line counts as a gift only after
     * setGift(true).
     */
    private boolean isGift = false;

    public String getTmpfbfamt() {
        return ComTools.formatNum(tmpfbfamt);
    }

    public void setTmpfbfamt(String tmpfbfamt) {
        this.tmpfbfamt = tmpfbfamt;
    }

    private String fename;
    private String fensizedesc;

    public String getFename() {
        return fename;
    }

    public void setFename(String fename) {
        this.fename = fename;
    }

    public String getFensizedesc() {
        return fensizedesc;
    }

    public void setFensizedesc(String fensizedesc) {
        this.fensizedesc = fensizedesc;
    }

    /**
     * Setting null or an empty string clears the cached flag, so the next getIsCanDiscount call
     * recomputes it from the ids and the raw discount.
     */
    public void setIsCanDiscount(String isCanDiscount) {
        IsCanDiscount = isCanDiscount;
    }

    /**
     * Computes a default base price only while fbup is 0, and stores the result back into fbup.
     * Later changes to fup or fcstafup are then ignored until setFbup(0) is called. For example,
     * with fcartgoodstype "4" and fgoodstype empty, getFgoodstype yields "0" and the cart type is
     * not "2". The price is therefore taken from getFcstafup rather than getFup. If the parsed
     * default is itself 0, nothing sticks, and every call repeats the derivation.
     */
    public double getFbup() {
        // 未设置时，套餐或标准品取市场价，其余取优惠前单价
        if(fbup == 0) {
            // A package line (cart type "2") is tested first. getFgoodstype is evaluated only when
            // that test fails, and a derived or stored goods type of "1" also selects the market
            // price.
            if (getFcartgoodstype().equals("2") || getFgoodstype().equals("1")) {
                // Double.parseDouble throws NumberFormatException if the formatted string is not
                // numeric, and nothing here catches it.
                fbup = Double.parseDouble(getFup());
            } else {
                fbup = Double.parseDouble(getFcstafup());
            }
        }
        return fbup;
    }

    /**
     * Passing 0 does not store a zero price; it makes the next getFbup call derive the default
     * again.
     */
    public void setFbup(double fbup) {
        this.fbup = fbup;
    }

    public double getFafamt() {
        return fafamt;
    }

    public void setFafamt(double fafamt) {
        this.fafamt = fafamt;
    }

    public String getFifdisableactivity() {
        return fifdisableactivity;
    }

    public void setFifdisableactivity(String fifdisableactivity) {
        this.fifdisableactivity = fifdisableactivity;
    }

    public String getFifuse() {
        return ComTools.formatStr(fifuse);
    }

    public void setFifuse(String fifuse) {
        this.fifuse = fifuse;
    }

    /**
     * 配套号
     */
    private String peitaohao;

    public String getPeitaohao() {
        return peitaohao;
    }

    public void setPeitaohao(String peitaohao) {
        this.peitaohao = peitaohao;
    }

    public String getFifnormal() {
        return fifnormal;
    }

    public void setFifnormal(String fifnormal) {
        this.fifnormal = fifnormal;
    }

    public String getFactobj() {
        return factobj;
    }

    public void setFactobj(String factobj) {
        this.factobj = factobj;
    }

    public int getfActivityDiscountItemID() {
        return fActivityDiscountItemID;
    }

    public void setfActivityDiscountItemID(int fActivityDiscountItemID) {
        this.fActivityDiscountItemID = fActivityDiscountItemID;
    }

    public int getFdiscountid() {
        return fdiscountid;
    }

    public void setFdiscountid(int fdiscountid) {
        this.fdiscountid = fdiscountid;
    }

    public String getFactivityname() {
        return ComTools.formatStr(factivityname);
    }

    public void setFactivityname(String factivityname) {
        this.factivityname = factivityname;
    }

    public String getFlimitqty() {
        return flimitqty;
    }

    public void setFlimitqty(String flimitqty) {
        this.flimitqty = flimitqty;
    }

    /**
     * 购物车ID
     */
    private String fCartID = "";
    /**
     * 货品ID
     */
    private String fGoodsID;
    /**
     * 货品编码
     */
    private String fGoodsCode;
    /**
     * 货品名称
     */
    private String fGoodsName;
    /**
     * 尺寸
     */
    private String fSizeDesc;

    /**
     * 单位
     */
    private String fStdUnit;

    /**
     * 数量
     */
    private String fQty;

    /**
     * 商品类型
     */
    private String fCustomType;

    /**
     * 是否选中
     */
    private String fSel;

    /**
     * 效果图数
     */
    private String fPicNum;

    /**
     * 有效期
     */
    private String fEndCst;

    /**
     * 备注
     */
    private String fRemark;

    /**
     * 用户ID
     */
    private String fUsrID;

    /**
     * 品牌ID
     */
    private String fBrandID;

    /**
     * 品牌名称
     */
    private String fBrandName;

    /**
     * 套餐ID
     */
    private String fKitID;

    /**
     * 套餐名称
     */
    private String fKitName;

    /**
     * 是否寄卖品
     */
    private String fIfCategory;

    /**
     * 是否虚拟品
     */
    private String fIfVirtual;

    /**
     * 客户id
     */
    private String fcustid = "";

    /**
     * 长
     */
    private String fnl;

    /**
     * 宽
     */
    private String fnw;

    /**
     * 高
     */
    private String fnh;

    /**
     * 优惠前单价
     */
    private String fcstafup;

    /**
     * 商品类型
     */
    private String fcartgoodstype;

    /**
     * 销售类型
     */
    private String fSaleType;

    /**
     * 折扣
     */
    private String fDiscount;

    /**
     * 设置和获取是否选中
     */
    private boolean isChecked;

    /**
     * 是否配套货品
     */
    private String fIfPeiTaoMng;

    /**
     * 市场参考价
     */
    private String fup;

    /**
     * 简图文件
     */
    private String fSimplePicFile;

    /**
     * 是否显示标准价
     */
    private String fifstdadv;

    /**
     * 虚拟品 1是虚拟组合品 2是下级组合  默认为空
     */
    private String fvirtualid;

    /**
     * 商品锁定
     */
    private String cstlotno;

    /**
     * 货品加锁成功的申请单ID
     */
    private String applyId;

    /**
     * A stored non-empty fgoodstype always wins. Otherwise the code is derived on every call,
     * without caching, from the raw fcartgoodstype. Cart type "1" gives "2" when either
     * fIfCategory or fIfVirtual is "1", and "1" otherwise. Cart type "4" gives "0", and any other
     * cart type gives "1". For example, fcartgoodstype "1" with fIfCategory "0" and fIfVirtual "1"
     * yields "2", which getFtBean then presents as a virtual item.
     */
    public String getFgoodstype() {
        if (TextUtils.isEmpty(fgoodstype)) {
            if (fcartgoodstype.equals("1")) {
                if (fIfCategory.equals("1") || fIfVirtual.equals("1")) {
                    return "2";//虚拟品
                } else {
                    return "1";//标准品
                }
            } else if (fcartgoodstype.equals("4")) {
                return "0";
            } else {
                return "1";
            }
        }
        // The stored value is returned through ComTools.formatNum rather than raw.
        return ComTools.formatNum(fgoodstype);
    }

    public void setFgoodstype(String fgoodstype) {
        this.fgoodstype = fgoodstype;
    }

    /**
     * Public, so callers can assign it directly as well as through setFgoodstype. Leaving it empty
     * switches getFgoodstype to derivation.
     */
    public String fgoodstype;

    private FgoodsTypeBean ftBean;

    public String getfCartID() {
        return fCartID;
    }

    public void setfCartID(String fCartID) {
        this.fCartID = fCartID;
    }

    public String getfGoodsID() {
        // Passed through ComTools.formatStr on read, unlike most plain getters here.
        return ComTools.formatStr(fGoodsID);

    }

    public void setfGoodsID(String fGoodsID) {
        this.fGoodsID = fGoodsID;
    }

    public String getfGoodsCode() {
        return fGoodsCode;
    }

    public void setfGoodsCode(String fGoodsCode) {
        this.fGoodsCode = fGoodsCode;
    }

    public String getfGoodsName() {
        return fGoodsName;
    }

    public void setfGoodsName(String fGoodsName) {
        this.fGoodsName = fGoodsName;
    }

    public String getfSizeDesc() {
        return fSizeDesc;
    }

    public void setfSizeDesc(String fSizeDesc) {
        this.fSizeDesc = fSizeDesc;
    }

    public String getfStdUnit() {
        return fStdUnit;
    }

    public void setfStdUnit(String fStdUnit) {
        this.fStdUnit = fStdUnit;
    }

    /**
     * Null or empty reads as "1", so a line with no stored quantity is reported as a single unit.
     */
    public String getfQty() {
        if (fQty == null || fQty.equals("")) {
            return "1";
        }
        return fQty;
    }

    public void setfQty(String fQty) {
        this.fQty = fQty;
    }

    public String getfCustomType() {
        // Null or empty falls back to "1", the same default used for quantity.
        if (fCustomType == null || fCustomType.equals(""))
            return "1";
        return fCustomType;
    }

    public void setfCustomType(String fCustomType) {
        this.fCustomType = fCustomType;
    }

    public String getfSel() {
        return fSel;
    }

    public void setfSel(String fSel) {
        this.fSel = fSel;
    }

    public String getfPicNum() {
        return fPicNum;
    }

    public void setfPicNum(String fPicNum) {
        this.fPicNum = fPicNum;
    }

    public String getfEndCst() {
        return fEndCst;
    }

    public void setfEndCst(String fEndCst) {
        this.fEndCst = fEndCst;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getfUsrID() {
        return fUsrID;
    }

    public void setfUsrID(String fUsrID) {
        this.fUsrID = fUsrID;
    }

    public String getfBrandID() {
        return fBrandID;
    }

    public void setfBrandID(String fBrandID) {
        this.fBrandID = fBrandID;
    }

    public String getfBrandName() {
        return fBrandName;
    }

    public void setfBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public String getfKitID() {
        return fKitID;
    }

    public void setfKitID(String fKitID) {
        this.fKitID = fKitID;
    }

    public String getfKitName() {
        return fKitName;
    }

    public void setfKitName(String fKitName) {
        this.fKitName = fKitName;
    }

    public String getfIfCategory() {
        return fIfCategory;
    }

    public void setfIfCategory(String fIfCategory) {
        this.fIfCategory = fIfCategory;
    }

    public String getfIfVirtual() {
        return fIfVirtual;
    }

    public void setfIfVirtual(String fIfVirtual) {
        this.fIfVirtual = fIfVirtual;
    }

    public String getFcustid() {
        return fcustid;
    }

    public void setFcustid(String fcustid) {
        this.fcustid = fcustid;
    }

    public String getFnl() {
        return fnl;
    }

    public void setFnl(String fnl) {
        this.fnl = fnl;
    }

    public String getFnw() {
        return fnw;
    }

    public void setFnw(String fnw) {
        this.fnw = fnw;
    }

    public String getFnh() {
        return fnh;
    }

    public void setFnh(String fnh) {
        this.fnh = fnh;
    }

    public String getFcstafup() {
        // The pre-discount unit price is formatted with ComTools.formatNum on read. getFbup relies
        // on this string when parsing its fallback.
        return ComTools.formatNum(fcstafup);
    }

    public void setFcstafup(String fcstafup) {
        this.fcstafup = fcstafup;
    }

    /**
     * Only null is replaced by "1". An empty string is returned unchanged, so it matches none of
     * the "1", "2" or "4" checks made elsewhere in this class.
     */
    public String getFcartgoodstype() {
        if (fcartgoodstype == null) {
            return "1";
        } else {
            return fcartgoodstype;
        }
    }

    public void setFcartgoodstype(String fcartgoodstype) {
        this.fcartgoodstype = fcartgoodstype;
    }

    public String getfSaleType() {
        return ComTools.formatNum(fSaleType);
    }

    public void setfSaleType(String fSaleType) {
        this.fSaleType = fSaleType;
    }

    /**
     * Null, empty and "0" are all reported as "100". getIsCanDiscount reads the raw field instead,
     * so it still sees the stored value.
     */
    public String getfDiscount() {
        if (fDiscount == null || fDiscount.equals("") || fDiscount.equals("0")) {
            return "100";
        } else
            return fDiscount;
    }

    public void setfDiscount(String fDiscount) {
        this.fDiscount = fDiscount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getfIfPeiTaoMng() {
        return fIfPeiTaoMng;
    }

    public void setfIfPeiTaoMng(String fIfPeiTaoMng) {
        this.fIfPeiTaoMng = fIfPeiTaoMng;
    }

    public String getFup() {
        // The market price is formatted with ComTools.formatNum, and getFbup parses this string
        // for package and type-1 lines.
        return ComTools.formatNum(fup);
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public String getfSimplePicFile() {
        return fSimplePicFile;
    }

    public void setfSimplePicFile(String fSimplePicFile) {
        this.fSimplePicFile = fSimplePicFile;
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

    public String getCstlotno() {
        return ComTools.ToString(cstlotno);
    }

    public void setCstlotno(String cstlotno) {
        this.cstlotno = cstlotno;
    }

    public String getApplyId() {
        return ComTools.ToString(applyId);
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Builds the display descriptor on first call and caches it in ftBean. It sets a type code, a
     * name, a background resource and a custom flag with a custom type. isFromCrm selects a
     * drawable background when true and a colour resource otherwise. The flag only matters on the
     * first build, because later calls return the cached bean unchanged. Packages get flags from a
     * version check and a stored preference. Other lines map getFgoodstype codes "1" to "6", and
     * any other code falls to an unknown entry.
     */
    public FgoodsTypeBean getFtBean(boolean isFromCrm) {
        if (ftBean == null) {
            ftBean = new FgoodsTypeBean();
            // The package test comes first, so a package line never reaches the goods-type mapping
            // below even if getFgoodstype would give another code.
            if (getFcartgoodstype().equals("2")) { // 套餐
                ftBean.setFtypecode("package");
                ftBean.setFtypename("套餐");
                if (isFromCrm)
                    ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_taocan);
                else
                    ftBean.setFbackgroundres(R.color.bg_taocan);
                // 版本支持且组合选择模式为1时按定制处理
                if (AppCrmVersions.isCanUse(1.0, 1.4)) {
                    // Hawk.get falls back to "" when the key is absent. A missing preference
                    // therefore takes the non-custom branch, with fifcustom 0 and fcustomtype 1.
                    if ((Hawk.get("COP_SaleCombinationSelMode", "")).equals("1")) {
                        ftBean.setFifcustom(1);
                        ftBean.setFcustomtype(5);
                    } else {
                        ftBean.setFifcustom(0);
                        ftBean.setFcustomtype(1);
                    }
                } else {
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                }
            } else {
                // Evaluated once here. Because the bean is cached, a later change to fgoodstype or
                // fcartgoodstype does not alter it unless setFtBean(null) is called first.
                String goodstype = getFgoodstype();
                if (goodstype.equals("1")) { //标准品
                    ftBean.setFtypecode("stardard");
                    ftBean.setFtypename("标准品");
                    if (isFromCrm)
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_standard);
                    else
                        ftBean.setFbackgroundres(R.color.bg_standardgoods);
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                } else if (goodstype.equals("2")) { // 虚拟品
                    ftBean.setFtypecode("fvirtual");
                    ftBean.setFtypename("虚拟品");
                    if (isFromCrm)
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_virtual);
                    else
                        ftBean.setFbackgroundres(R.color.bg_virtualgoods);
                    ftBean.setFifcustom(1);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("3")) { // 类货品
                    // Shares the type code "fvirtual" with the virtual branch and uses the same
                    // custom flags. The name and the background resource are what tell the two
                    // apart.
                    ftBean.setFtypecode("fvirtual");
                    ftBean.setFtypename("类货品");
                    if (isFromCrm)
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_class);
                    else
                        ftBean.setFbackgroundres(R.color.bg_classgoods);
                    ftBean.setFifcustom(1);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("4")) { // 标准二级品
                    // Second-level standard goods are marked custom (fifcustom 1) with custom type
                    // 2. Second-level custom goods below use fifcustom 0 with the same custom
                    // type.
                    ftBean.setFtypecode("stardard_again");
                    ftBean.setFtypename("标准二级品");
                    if (isFromCrm)
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_second_standard);
                    else
                        ftBean.setFbackgroundres(R.color.bg_second_standard);
                    ftBean.setFifcustom(1);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("5")) { // 定制二级品
                    ftBean.setFtypecode("custom_again");
                    ftBean.setFtypename("定制二级品");
                    if (isFromCrm)
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_second_custom);
                    else
                        ftBean.setFbackgroundres(R.color.bg_second_custom);
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("6")) { // 货品申请
                    ftBean.setFtypecode("goods_apply");
                    ftBean.setFtypename("申请");
                    if (isFromCrm)
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_apply);
                    else
                        ftBean.setFbackgroundres(R.color.bg_apply);
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                } else {
                    ftBean.setFtypecode("unknown");
                    ftBean.setFtypename("未知");
                    // The unknown case ignores isFromCrm and always uses the standard drawable
                    // background.
                    ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_standard);
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                }
            }
        }
        return ftBean;
    }

    /**
     * Replaces the cached bean. Passing null makes the next getFtBean call rebuild it from the
     * current fields.
     */
    public void setFtBean(FgoodsTypeBean ftBean) {
        this.ftBean = ftBean;
    }

    private String IsCanDiscount;
    /**
     * Computes the flag once and caches it in IsCanDiscount. "1" is returned when either discount
     * id is still 0, or when the raw fDiscount parses to 0 or 100. "0" is returned otherwise. For
     * example, fdiscountid 5, fActivityDiscountItemID 7 and fDiscount "85" give "0", while the
     * same ids with "100" give "1". After the first call, changes to the ids or the discount have
     * no effect until setIsCanDiscount clears the flag.
     */
    public String getIsCanDiscount() {
        if (TextUtils.isEmpty(IsCanDiscount)) {
            // The || chain short-circuits, so fDiscount is parsed only when both ids are nonzero.
            if (fdiscountid == 0
                    || fActivityDiscountItemID == 0
                    || (Double.parseDouble(fDiscount) == 0 || Double.parseDouble(fDiscount) == 100))
                IsCanDiscount = "1";
            else IsCanDiscount = "0";
        }
        return IsCanDiscount;
    }

    /**
     * Returns the same int as getPriceIsdefaultZero despite the boolean-style name.
     */
    public int isPriceIsdefaultZero() {
        return priceIsdefaultZero;
    }

    public void setPriceIsdefaultZero(int priceIsdefaultZero) {
        this.priceIsdefaultZero = priceIsdefaultZero;
    }

    public String getFschemeinfo() {
        // Scheme information is returned through ComTools.formatStr, and the rebate below through
        // ComTools.formatNum.
        return ComTools.formatStr(fschemeinfo);
    }

    public void setFschemeinfo(String fschemeinfo) {
        this.fschemeinfo = fschemeinfo;
    }

    public String getFrebate() {
        return ComTools.formatNum(frebate);
    }

    public void setFrebate(String frebate) {
        this.frebate = frebate;
    }

}
