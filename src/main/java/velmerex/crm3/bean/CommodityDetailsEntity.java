/*
 * Holds one commodity's details as strings for display and ordering: identity, price, size, stock,
 * images, kit and promotion or discount data. Most fields are stored as set, and some getters pass
 * them through ComTools on read instead. Two getters, cart goods type and discount, replace
 * missing values with defaults and also write those defaults back into the field. getFtBean builds
 * a FgoodsTypeBean from the cart goods type, the goods type and a value stored with Hawk, then
 * caches it until setFtBean replaces it.
 */
package velmerex.crm3.bean;

import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;

@SuppressWarnings("serial")
public class CommodityDetailsEntity implements Serializable {
	private String fgoodsid;
	private String fgoodscode;
	private String fgoodsname;
	private String fsizedesc;
	/**
	 * Stored exactly as set, because getFup applies ComTools.formatNum only when it is read.
	 */
	private String fup;
	private String fsellnum;
	private String fsimplepicfile;
	private String fbrandid;
	private String fbrandname;
	private String fsortid;
	private String fsortname;
	private String fcarqty;
	private String fifvirtual;
	private String fifcategory;
	private String fifFavorite;
	private String fnl;
	private String fnw;
	private String fnh;
	private String fstkavaqty;
	private String fimg1;
	private String fimg2;
	private String fimg3;
	private String fimg4;
	private String fimg5;
	private String fkitid;
	private String fkitname;
	/**
	 * In getFtBean the value "2" means a package (套餐) and takes priority over fgoodstype.
	 */
	private String fcartgoodstype;

	private String funitname;
	private String fbfup;

	//配置信息
	private String fGoodsDetailInfo;
	private boolean isShouCan;//是否收藏
	private boolean isTaoCan;//是否是套餐
	private String fifstdadv;//是否标准尺寸商品
	private String fvirtualid;//属性商品ID

	//享受销售政策
	private int factivitydiscountitemid = 0;
	private int fdiscountid;
	/**
	 * Starts at "100", the same value getFdiscount puts in for null, empty or "0".
	 */
	private String fdiscount = "100";
	/**
	 * Starts as "" so getCstLotNo returns a non-null value unless setCstLotNo is given null.
	 */
	private String CstLotNo = "";
	private String customUp = "0";//金额调整后的价格是用户自己调整后的价格

	public String getfGoodsDetailInfo() {
		return ComTools.ToString(fGoodsDetailInfo);
	}

	public void setfGoodsDetailInfo(String fGoodsDetailInfo) {
		this.fGoodsDetailInfo = fGoodsDetailInfo;
	}

	public String getFgoodsid() {
		return fgoodsid;
	}
	public void setFgoodsid(String fgoodsid) {
		this.fgoodsid = fgoodsid;
	}
	public String getFgoodscode() {
		return fgoodscode;
	}
	public void setFgoodscode(String fgoodscode) {
		this.fgoodscode = fgoodscode;
	}
	public String getFgoodsname() {
		return fgoodsname;
	}
	public void setFgoodsname(String fgoodsname) {
		this.fgoodsname = fgoodsname;
	}
	public String getFsizedesc() {
		return fsizedesc;
	}
	public void setFsizedesc(String fsizedesc) {
		this.fsizedesc = fsizedesc;
	}
	public String getFup() {
		return ComTools.formatNum(fup);
	}
	public void setFup(String fup) {
		this.fup = fup;
	}
	public String getFsellnum() {
		return fsellnum;
	}
	public void setFsellnum(String fsellnum) {
		this.fsellnum = fsellnum;
	}
	public String getFsimplepicfile() {
		return fsimplepicfile;
	}
	public void setFsimplepicfile(String fsimplepicfile) {
		this.fsimplepicfile = fsimplepicfile;
	}
	public String getFbrandid() {
		return fbrandid;
	}
	public void setFbrandid(String fbrandid) {
		this.fbrandid = fbrandid;
	}
	public String getFbrandname() {
		return fbrandname;
	}
	public void setFbrandname(String fbrandname) {
		this.fbrandname = fbrandname;
	}
	public String getFsortid() {
		return fsortid;
	}
	public void setFsortid(String fsortid) {
		this.fsortid = fsortid;
	}
	public String getFsortname() {
		return fsortname;
	}
	public void setFsortname(String fsortname) {
		this.fsortname = fsortname;
	}
	public String getFcarqty() {
		return fcarqty;
	}
	public void setFcarqty(String fcarqty) {
		this.fcarqty = fcarqty;
	}
	public String getFifvirtual() {
		return fifvirtual;
	}
	public void setFifvirtual(String fifvirtual) {
		this.fifvirtual = fifvirtual;
	}
	public String getFifcategory() {
		return fifcategory;
	}
	public void setFifcategory(String fifcategory) {
		this.fifcategory = fifcategory;
	}
	public String getFifFavorite() {
		return fifFavorite;
	}
	public void setFifFavorite(String fifFavorite) {
		this.fifFavorite = fifFavorite;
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
	public String getFstkavaqty() {
		return fstkavaqty;
	}
	public void setFstkavaqty(String fstkavaqty) {
		this.fstkavaqty = fstkavaqty;
	}
	public String getFimg1() {
		return fimg1;
	}
	public void setFimg1(String fimg1) {
		this.fimg1 = fimg1;
	}
	public String getFimg2() {
		return fimg2;
	}
	public void setFimg2(String fimg2) {
		this.fimg2 = fimg2;
	}
	public String getFimg3() {
		return fimg3;
	}
	public void setFimg3(String fimg3) {
		this.fimg3 = fimg3;
	}
	public String getFimg4() {
		return fimg4;
	}
	public void setFimg4(String fimg4) {
		this.fimg4 = fimg4;
	}
	public String getFimg5() {
		return fimg5;
	}
	public void setFimg5(String fimg5) {
		this.fimg5 = fimg5;
	}
	public String getFkitid() {
		return fkitid;
	}
	public void setFkitid(String fkitid) {
		this.fkitid = fkitid;
	}
	public String getFkitname() {
		return fkitname;
	}
	public void setFkitname(String fkitname) {
		this.fkitname = fkitname;
	}

	/**
	 * Has a side effect: a null or empty value is replaced by "1" and stored. For example, after
	 * setFcartgoodstype("") the getter returns "1", and the field keeps "1" from then on.
	 */
	public String getFcartgoodstype() {
		// Because of this write-back, any caller reading the cart type fills in the field,
		// getFtBean included.
		if (fcartgoodstype == null || fcartgoodstype.equals("")) fcartgoodstype = "1";
		return fcartgoodstype;
	}

	public void setFcartgoodstype(String fcartgoodstype) {
		this.fcartgoodstype = fcartgoodstype;
	}

	public String getFunitname() {
		return funitname;
	}

	public void setFunitname(String funitname) {
		this.funitname = funitname;
	}

	public String getFbfup() {
		return fbfup;
	}

	public void setFbfup(String fbfup) {
		this.fbfup = fbfup;
	}

	public boolean isShouCan() {
		return isShouCan;
	}

	public void setShouCan(boolean shouCan) {
		isShouCan = shouCan;
	}

	/**
	 * getFtBean never reads this flag and decides whether the item is a package from
	 * getFcartgoodstype alone, so the two can disagree if only one is set.
	 */
	public boolean isTaoCan() {
		return isTaoCan;
	}

	public void setTaoCan(boolean taoCan) {
		isTaoCan = taoCan;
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

	public int getFactivitydiscountitemid() {
		return factivitydiscountitemid;
	}

	public void setFactivitydiscountitemid(int factivitydiscountitemid) {
		this.factivitydiscountitemid = factivitydiscountitemid;
	}

	public int getFdiscountid() {
		return fdiscountid;
	}

	public void setFdiscountid(int fdiscountid) {
		this.fdiscountid = fdiscountid;
	}

	/**
	 * Null, "" and "0" all become "100", which is stored back and returned. Example:
	 * setFdiscount("0") makes getFdiscount return "100" and leaves the field as "100". Any other
	 * string, such as "85", is returned unchanged.
	 */
	public String getFdiscount() {
		if (fdiscount == null || fdiscount.equals("") || fdiscount.equals("0")) fdiscount = "100";
		return fdiscount;
	}

	public void setFdiscount(String fdiscount) {
		this.fdiscount = fdiscount;
	}


	//促销相关信息
	private String fstyleid;//促销主题ID
	private String fstylename;//促销主题名称
	private String factivityname;//促销活动名称
	private String fdiscounttype;//折扣类型
	private String flimitqty;//每人限制数量
	private String fspareqty;//商品开单后剩余数量
	private String fspeamtqty;//活动商品基础金额约束
	private String factobj;//对象描述
	private String fename;//商品英文名
	private String fensizedesc;//英文规格
	private String fqty;//尺寸范围内可用属性库存
	private String fstyleids;

	// ====fgoodstype 1：标准品，2：虚拟品，3：类货品，4：标准二级品，5：定制二级品 6.申请商品；====
	private String fgoodstype;

	public String getCstLotNo() {
		return CstLotNo;
	}

	public void setCstLotNo(String cstLotNo) {
		CstLotNo = cstLotNo;
	}

	public String getCustomUp() {
		return customUp;
	}

	public void setCustomUp(String customUp) {
		this.customUp = customUp;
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

	public String getFactivityname() {
		return ComTools.formatStr(factivityname);
	}

	public void setFactivityname(String factivityname) {
		this.factivityname = factivityname;
	}

	public String getFdiscounttype() {
		return ComTools.formatStr(fdiscounttype);
	}

	public void setFdiscounttype(String fdiscounttype) {
		this.fdiscounttype = fdiscounttype;
	}

	public String getFlimitqty() {
		return ComTools.formatNum(flimitqty);
	}

	public void setFlimitqty(String flimitqty) {
		this.flimitqty = flimitqty;
	}

	public String getFspareqty() {
		return ComTools.formatNum(fspareqty);
	}

	public void setFspareqty(String fspareqty) {
		this.fspareqty = fspareqty;
	}

	public String getFspeamtqty() {
		return ComTools.formatNum(fspeamtqty);
	}

	public void setFspeamtqty(String fspeamtqty) {
		this.fspeamtqty = fspeamtqty;
	}

	public String getFactobj() {
		return ComTools.formatStr(factobj);
	}

	public void setFactobj(String factobj) {
		this.factobj = factobj;
	}

	public String getFename() {
		return ComTools.formatStr(fename);
	}

	public void setFename(String fename) {
		this.fename = fename;
	}

	public String getFensizedesc() {
		return ComTools.formatStr(fensizedesc);
	}

	public void setFensizedesc(String fensizedesc) {
		this.fensizedesc = fensizedesc;
	}

	public String getFqty() {
		return ComTools.formatNum(fqty);
	}

	public void setFqty(String fqty) {
		this.fqty = fqty;
	}

	public String getFstyleids() {
		return ComTools.formatStr(fstyleids);
	}

	public void setFstyleids(String fstyleids) {
		this.fstyleids = fstyleids;
	}

	public String getFgoodstype() {
		return ComTools.formatNum(fgoodstype);
	}

	public void setFgoodstype(String fgoodstype) {
		this.fgoodstype = fgoodstype;
	}

	/**
	 * Cache for getFtBean. It stays null until the first call or until setFtBean is called.
	 */
	private FgoodsTypeBean ftBean;

	/**
	 * Built only when ftBean is null, so later changes to fcartgoodstype or fgoodstype do not
	 * change a bean that already exists. Call setFtBean(null) to make the next call rebuild it.
	 */
	public FgoodsTypeBean getFtBean() {
		if (null == ftBean) {
			ftBean = new FgoodsTypeBean();
			//是否是套餐
			if (getFcartgoodstype().equals("2")) {
				ftBean.setFtypecode("package");
				ftBean.setFtypename("套餐");
				ftBean.setFbackgroundres(R.color.bg_taocan);

				// Hawk.get returns the "" default when nothing is stored, which takes the else
				// branch. Only a stored "1" gives fifcustom 1 and fcustomtype 5. Anything else
				// gives 0 and 1.
				if (Hawk.get("COP_SaleCombinationSelMode", "").equals("1")) {
					ftBean.setFifcustom(1);
					ftBean.setFcustomtype(5);
				} else {
					ftBean.setFifcustom(0);
					ftBean.setFcustomtype(1);
				}
			} else {
				// Read through getFgoodstype, so the formatted value, not the raw field, is
				// compared against "1" to "6".
				String fgoodstype = getFgoodstype();
				if (fgoodstype.equals("1")) {
					ftBean.setFtypecode("stardard");
					ftBean.setFtypename("标准品");
					ftBean.setFbackgroundres(R.color.bg_standardgoods);
					ftBean.setFifcustom(0);
					ftBean.setFcustomtype(1);
				} else if (fgoodstype.equals("2")) {
					ftBean.setFtypecode("fvirtual");
					ftBean.setFtypename("虚拟品");
					ftBean.setFbackgroundres(R.color.bg_virtualgoods);
					ftBean.setFifcustom(1);
					ftBean.setFcustomtype(2);
				} else if (fgoodstype.equals("3")) {
					ftBean.setFtypecode("fvirtual");
					ftBean.setFtypename("类货品");
					ftBean.setFbackgroundres(R.color.bg_classgoods);
					ftBean.setFifcustom(1);
					ftBean.setFcustomtype(2);
				} else if (fgoodstype.equals("4")) {
					ftBean.setFtypecode("stardard_again");
					ftBean.setFtypename("标准二级品");
					ftBean.setFbackgroundres(R.color.bg_second_standard);
					ftBean.setFifcustom(1);
					ftBean.setFcustomtype(2);
				} else if (fgoodstype.equals("5")) {
					ftBean.setFtypecode("custom_again");
					ftBean.setFtypename("定制二级品");
					ftBean.setFbackgroundres(R.color.bg_second_custom);
					ftBean.setFifcustom(0);
					ftBean.setFcustomtype(2);
				} else if (fgoodstype.equals("6")) {
					ftBean.setFtypecode("goods_apply");
					ftBean.setFtypename("申请");
					ftBean.setFbackgroundres(R.color.bg_apply);
					ftBean.setFifcustom(0);
					ftBean.setFcustomtype(1);
				} else {
					ftBean.setFtypecode("unknown");
					ftBean.setFtypename("");
					ftBean.setFbackgroundres(0);
					ftBean.setFifcustom(0);
					ftBean.setFcustomtype(1);
				}
			}


		}
		return ftBean;
	}

	/**
	 * Replaces the cached bean directly without checking it against the current goods fields.
	 */
	public void setFtBean(FgoodsTypeBean ftBean) {
		this.ftBean = ftBean;
	}
}
