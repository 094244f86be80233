/*
 * Holds one goods row for a goods list, with its price, activity discount, style and cart fields
 * kept as raw strings. Most getters pass the stored value through ComTools.formatStr or formatNum
 * instead of returning it as stored. turnToShoppingCarEntity copies the raw fields into a new
 * ShoppingCarEntity for the cart. getFtBean builds a FgoodsTypeBean display tag from the cart
 * goods type and the goods type, then caches it. Because the cache is filled on first use, the
 * first getFtBean call's flag, or a tag given to setFtBean, decides what every later call returns.
 */
package velmerex.crm3.bean;

import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.tools.AppCrmVersions;

/**
 * Serializable, so Java serialization of a row also writes the non-transient ftBean field, and
 * that fails with NotSerializableException if the FgoodsTypeBean held there cannot be serialized.
 */
public class XhkdEntity implements Serializable{
    private String fgoodsid;
    private String fgoodscode;
    private String fgoodsname;
    private String fsizedesc;
    private String fstdsellup;
    private String fvirtualid;
    private String fcartId;
    private String factivityname;
    private String fdiscounttype;
    private String flimitqty;
    private String customUp;
    private String fspareqty;
    private String fspeamtqty;
    private String fdiscount;
    private String factobj;
    private int fdiscountid;
    private int factivitydiscountitemid;
    private String fsimplepicfile;
    private String fifvirtual;
    private String fifcategory;
    private String fcarqty;
    private String fifstdadv;
    private String fqty;
    private String fgoodstype;
    private String fename;
    private String fensizedesc;
    private String fifFavorite;
    private String fIfPeiTaoMng;

    private String fstylename;
    private String fstyleid;
    private String fstyleids;
    private String CstLotNo;
    private int isLoadHttpUtl;
    /**
     * Cached type tag: null until getFtBean builds it or setFtBean stores one, and reused after
     * that.
     */
    private FgoodsTypeBean ftBean;
    private String fCartGoodsType;//购物车商品类型

    private boolean isChecked;
    /**
     * A separate flag from isChecked; the two are set and read through different accessors and
     * never affect each other here.
     */
    private boolean isShopCarIn =false;


    /**
     * The two ints would already be 0 by Java defaults. The string defaults mean getCstLotNo
     * returns an empty string and getCustomUp returns "0" until a setter replaces them.
     */
    public XhkdEntity() {
        fdiscountid = 0;
        factivitydiscountitemid = 0;
        CstLotNo = "";
        customUp = "0";
    }

    /**
     * Copies the raw fields, not the formatted getter values, so values still unformatted reach
     * the cart entity as stored. Cart id, cart quantity, spare and special quantities, discount
     * type, favorite flag, lot number, custom price and the checked flags are not carried over.
     */
    public ShoppingCarEntity turnToShoppingCarEntity(){
        ShoppingCarEntity scEntity = new ShoppingCarEntity();
        scEntity.setfGoodsID(fgoodsid);
        scEntity.setfGoodsCode(fgoodscode);
        scEntity.setfGoodsName(fgoodsname);
        scEntity.setfSizeDesc(fsizedesc);
        scEntity.setfQty(fqty);
        scEntity.setfIfCategory(fifcategory);
        scEntity.setfIfVirtual(fifvirtual);
        scEntity.setFcstafup(fstdsellup);
        // The same standard sell price fills both price fields of the cart entity.
        scEntity.setFup(fstdsellup);
        scEntity.setFcartgoodstype(fCartGoodsType);
        scEntity.setfActivityDiscountItemID(factivitydiscountitemid);
        scEntity.setfDiscount(fdiscount);
        scEntity.setfSimplePicFile(fsimplepicfile);
        scEntity.setfIfPeiTaoMng(fIfPeiTaoMng);
        scEntity.setFdiscountid(fdiscountid);
        scEntity.setFactivityname(factivityname);
        scEntity.setFactivityname(factivityname);
        scEntity.setFlimitqty(flimitqty);
        scEntity.setFactobj(factobj);
        scEntity.setFename(fename);
        scEntity.setFensizedesc(fensizedesc);
        scEntity.setFifstdadv(fifstdadv);
        scEntity.setFvirtualid(fvirtualid);
        scEntity.setFgoodstype(fgoodstype);
        // Passing false means the tag uses color backgrounds if it is built here, and this call
        // also caches it on this row. A later getFtBean(true) therefore returns the color-based
        // tag instead of building a drawable one.
        scEntity.setFtBean(getFtBean(false));
        scEntity.setFstylename(fstylename);
        scEntity.setFstyleid(fstyleid);
        scEntity.setFstyleids(fstyleids);

        return scEntity;
    }

    public String getFstylename() {
        // Getters that wrap a field in ComTools return the formatted value; getters that return
        // the field directly, such as getFstyleids, can still return null.
        return ComTools.formatStr(fstylename);
    }

    public void setFstylename(String fstylename) {
        this.fstylename = fstylename;
    }

    public String getFstyleid() {
        return ComTools.formatNum(fstyleid);
    }

    public void setFstyleid(String fstyleid) {
        this.fstyleid = fstyleid;
    }

    public void setFqty(String fqty) {
        this.fqty = fqty;
    }

    public String getFstyleids() {
        return fstyleids;
    }

    public void setFstyleids(String fstyleids) {
        this.fstyleids = fstyleids;
    }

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

    public int getFdiscountid() {
      return fdiscountid;
    }

    public void setFdiscountid(int fdiscountid) {
       this.fdiscountid = fdiscountid;
    }

    public int getFactivitydiscountitemid() {
        return factivitydiscountitemid;
    }

    public void setFactivitydiscountitemid(int factivitydiscountitemid) {
        this.factivitydiscountitemid = factivitydiscountitemid;
    }

    public void setFcartId(String fcartId) {
        this.fcartId = fcartId;
    }

    public String getFcartId() {
        // Formatted with formatNum like the other id fields, while the setter stores the value
        // unchanged.
        return ComTools.formatNum(fcartId);
    }

    public String getFactobj() {
        return factobj;
    }

    public void setFactobj(String factobj) {
        this.factobj = factobj;
    }

    public String getFactivityname() {
        return ComTools.formatString(factivityname);
    }

    public void setFactivityname(String factivityname) {
        this.factivityname = factivityname;
    }

    public String getFdiscounttype() {
        return fdiscounttype;
    }

    public void setFdiscounttype(String fdiscounttype) {
        this.fdiscounttype = fdiscounttype;
    }

    public String getFlimitqty() {
        return flimitqty;
    }

    public void setFlimitqty(String flimitqty) {
        this.flimitqty = flimitqty;
    }

    public String getFspareqty() {
        return fspareqty;
    }

    public void setFspareqty(String fspareqty) {
        this.fspareqty = fspareqty;
    }

    public String getFspeamtqty() {
        return fspeamtqty;
    }

    public void setFspeamtqty(String fspeamtqty) {
        this.fspeamtqty = fspeamtqty;
    }

    public String getFdiscount() {
        return fdiscount;
    }

    public void setFdiscount(String fdiscount) {
        this.fdiscount = fdiscount;
    }

    public String getFgoodsid() {
        return ComTools.formatNum(fgoodsid);
    }

    public void setFgoodsid(String fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    public String getFgoodscode() {
        return ComTools.formatStr(fgoodscode);
    }

    public void setFgoodscode(String fgoodscode) {
        this.fgoodscode = fgoodscode;
    }

    public String getFgoodsname() {
        return ComTools.formatStr(fgoodsname);
    }

    public void setFgoodsname(String fgoodsname) {
        this.fgoodsname = fgoodsname;
    }

    public String getFsizedesc() {
        return ComTools.formatStr(fsizedesc);
    }

    public void setFsizedesc(String fsizedesc) {
        this.fsizedesc = fsizedesc;
    }

    public String getFstdsellup() {
        return ComTools.formatNum(fstdsellup);
    }

    public void setFstdsellup(String fstdsellup) {
        this.fstdsellup = fstdsellup;
    }

    public String getFsimplepicfile() {
        return ComTools.formatStr(fsimplepicfile);
    }

    public void setFsimplepicfile(String fsimplepicfile) {
        this.fsimplepicfile = fsimplepicfile;
    }

    public String getFifvirtual() {
        return ComTools.formatStr(fifvirtual);
    }

    public void setFifvirtual(String fifvirtual) {
        this.fifvirtual = fifvirtual;
    }

    public String getFifcategory() {
        return ComTools.formatStr(fifcategory);
    }

    public void setFifcategory(String fifcategory) {
        this.fifcategory = fifcategory;
    }

    public String getFcarqty() {
        return ComTools.formatNum(fcarqty);
    }

    public String getCustomFcarqty(){
        // Replaces a zero cart quantity with one, so a row not yet in the cart still offers a
        // usable default. For example, "0" gives "1", while "3" gives "3". The check compares the
        // formatted string, so the input must format to exactly "0" to be replaced.
        return ComTools.formatNum(this.fcarqty).equals("0") ? "1" : ComTools.formatNum(this.fcarqty);
    }

    public void setFcarqty(String fcarqty) {
        this.fcarqty = fcarqty;
    }

    public String getFifFavorite() {
        return fifFavorite;
    }

    public void setFifFavorite(String fifFavorite) {
        this.fifFavorite = fifFavorite;
    }

    public String getfCartGoodsType() {
        // getFtBean compares this formatted value with "2" to detect a package.
        return ComTools.formatNum(fCartGoodsType);
    }

    public void setfCartGoodsType(String fCartGoodsType) {
        this.fCartGoodsType = fCartGoodsType;
    }

    public String getfIfPeiTaoMng() {
        return fIfPeiTaoMng;
    }

    public void setfIfPeiTaoMng(String fIfPeiTaoMng) {
        this.fIfPeiTaoMng = fIfPeiTaoMng;
    }

    public boolean isShopCarIn() {return isShopCarIn;}

    /**
     * The parameter name does not match the field, but the value is stored as the in-cart flag.
     */
    public void setShopCarIn(boolean hasChecked) {this.isShopCarIn = hasChecked;}

    /**
     * Reads the same field as isChecked; both accessors exist and return identical results.
     */
    public boolean getChecked() {return isChecked;}

    public void setChecked(boolean hasChecked) {this.isChecked = hasChecked;}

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

    public String getFqty() {
        return ComTools.formatNum(fqty);
    }

    public String getFgoodstype() {
        return ComTools.formatNum(fgoodstype);
    }

    public void setFgoodstype(String fgoodstype) {
        this.fgoodstype = fgoodstype;
    }

    /**
     * 获取ftBean，未设置时按购物车商品类型和商品类型生成
     * @param isLoadDrawable true 时背景用 drawable，否则用 color
     */
    public FgoodsTypeBean getFtBean(boolean isLoadDrawable){
        // Builds the tag only once. Later calls return the cached object whatever flag they pass,
        // until setFtBean clears or replaces it.
        if(ftBean==null) {
            ftBean = new FgoodsTypeBean();
            // The cart goods type is checked before the goods type, so a row with cart type "2" is
            // always tagged as a package, whatever its goods type.
            if (getfCartGoodsType().equals("2")) {//套餐
                ftBean.setFtypecode("package");
                ftBean.setFtypename("套餐");
                if(isLoadDrawable) {
                    ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_taocan);
                }else{
                    ftBean.setFbackgroundres(R.color.bg_taocan);
                }
                // Hawk.get returns the default "" when the key is absent, so a missing setting
                // falls to the non-selectable branch. Both the stored mode "1" and the version
                // check must pass to get custom flag 1 with custom type 5.
                if(Hawk.get("COP_SaleCombinationSelMode","").equals("1")
                        && AppCrmVersions.isCanUse(1.0, 1.4)){
                    //可选
                    ftBean.setFifcustom(1);
                    // Custom type 5 is used only for selectable packages; every other branch sets
                    // 1 or 2.
                    ftBean.setFcustomtype(5);
                }else{
                    //不可选
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                }
            } else {
                // Read once through the formatted getter and then compared against the fixed codes
                // "1" to "6".
                String goodstype = getFgoodstype();
                if (goodstype.equals("1")) {//标准品
                    ftBean.setFtypecode("stardard");
                    ftBean.setFtypename("标准品");
                    if(isLoadDrawable) {
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_standard);
                    }else{
                        ftBean.setFbackgroundres(R.color.bg_standardgoods);
                    }
                    // Standard goods and packages in fixed mode share custom flag 0 with custom
                    // type 1.
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                } else if (goodstype.equals("2")) {//虚拟品
                    // Virtual goods and class goods share the type code "fvirtual" and the same
                    // custom settings (flag 1, type 2). Only the type name and the background
                    // resource tell them apart.
                    ftBean.setFtypecode("fvirtual");
                    ftBean.setFtypename("虚拟品");
                    if(isLoadDrawable) {
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_virtual);
                    }else{
                        ftBean.setFbackgroundres(R.color.bg_virtualgoods);
                    }
                    ftBean.setFifcustom(1);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("3")) {//类货品
                    ftBean.setFtypecode("fvirtual");
                    ftBean.setFtypename("类货品");
                    if(isLoadDrawable) {
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_class);
                    }else {
                        ftBean.setFbackgroundres(R.color.bg_classgoods);
                    }
                    ftBean.setFifcustom(1);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("4")) {//标准二级品
                    // Second-level standard goods are marked customizable with type 2, unlike
                    // first-level standard goods, which use flag 0 with type 1.
                    ftBean.setFtypecode("stardard_again");
                    ftBean.setFtypename("标准二级品");
                    if(isLoadDrawable) {
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_second_standard);
                    }else{
                        ftBean.setFbackgroundres(R.color.bg_second_standard);
                    }
                    ftBean.setFifcustom(1);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("5")) {//定制二级品
                    ftBean.setFtypecode("custom_again");
                    ftBean.setFtypename("定制二级品");
                    if(isLoadDrawable) {
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_second_custom);
                    }else{
                        ftBean.setFbackgroundres(R.color.bg_second_custom);
                    }
                    // Second-level custom goods keep custom type 2 but set the custom flag to 0,
                    // the opposite of second-level standard goods.
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(2);
                } else if (goodstype.equals("6")) {
                    ftBean.setFtypecode("goods_apply");
                    ftBean.setFtypename("申请");
                    if(isLoadDrawable) {
                        ftBean.setFbackgroundres(R.drawable.bg_crm4_goodstype_apply);
                    }else{
                        ftBean.setFbackgroundres(R.color.bg_apply);
                    }
                    // Apply rows get the same custom settings as standard goods (flag 0, type 1).
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                } else {
                    // Any other code, including an empty value, gives an "unknown" tag with an
                    // empty name, background resource 0 and the non-custom settings. Callers that
                    // show the background need to handle 0.
                    ftBean.setFtypecode("unknown");
                    ftBean.setFtypename("");
                    ftBean.setFbackgroundres(0);
                    ftBean.setFifcustom(0);
                    ftBean.setFcustomtype(1);
                }
            }
        }
        // Returns the cached instance itself, so changes a caller makes to it are seen by later
        // calls and by cart entities built from this row.
        return ftBean;
    }

    /**
     * Storing null clears the cache, so the next getFtBean call rebuilds the tag using the current
     * type fields and that call's flag.
     */
    public void setFtBean(FgoodsTypeBean ftBean) {
        this.ftBean = ftBean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getIsLoadHttpUtl() {
        return isLoadHttpUtl;
    }

    public void setIsLoadHttpUtl(int isLoadHttpUtl) {
        this.isLoadHttpUtl = isLoadHttpUtl;
    }

    public String getCstLotNo() {
        return CstLotNo;
    }

    public void setCstLotNo(String cstLotNo) {
        // The field is stored exactly as passed, so passing null here replaces the empty-string
        // default set by the constructor.
        CstLotNo = cstLotNo;
    }

    public String getCustomUp() {
        return customUp;
    }

    public void setCustomUp(String customUp) {
        // Replaces the "0" default from the constructor, and the getter returns the value
        // unformatted.
        this.customUp = customUp;
    }

}
