/*
 * Holds one suite record for listing and cart display, with every value kept as a String: goods,
 * style, sort, brand and hardware-kit ids and names, prices, size text, picture file name and cart
 * fields. Setters store what they receive unchanged. Each getter passes its field through
 * ComTools.formatNum (ids, prices, quantities) or ComTools.formatStr (text), so formatting happens
 * on every read rather than on write. SuiteBean keeps a list of these records and treats the first
 * as its main suite.
 */
package velmerex.crm3.bean.suitecustom;

import java.io.Serializable;

import repository.tools.ComTools;

/**
 * Because the class is Serializable, every field must stay a serializable type; all of them are
 * Strings now.
 */
public class Gsuitemst implements Serializable{
	private String fgoodsname;// 商品名称
	private String fgoodsid;
	private String fgoodscode;
	private String fstyleid;// 风格Id
	private String fstylename;// 风格
	private String fsortid;// 类别Id
	private String fsortname;//类别
	private String funitname;//单位
	private String fup;//价格
	private String fnw;
	private String fnh;
	private String fnl;
	private String fbrandid;//品牌id
	private String fbrandname;//品牌
	private String fsellnum;//预计货期
	private String fiffavorite;
	private String fkitid;//五金配置Id
	private String fkitname;//五金配置
	//1：平台，2：整单
	private String fcartgoodstype;
	private String fifvirtual;
	private String fifcategory;
	private String fbfup;//原价
	private String fcarqty;// 数量
	private String fcartid;// 购物车记录ID
	private String fcustid;//客户Id
	private String fcusup;//客户价格
	private String fsimplepicfile;// 缩略图文件名
	private String fsizedesc;// 尺寸
 
	/**
	 * Leaves every field null; SuiteBean.getSuiteMst uses this constructor to build a blank
	 * placeholder when it has no suite records.
	 */
	public Gsuitemst(){
	}

	public String getFgoodsname() {
		// Text fields are read through formatStr; the code, style, sort, unit, brand, kit and flag
		// getters below follow the same pattern.
		return ComTools.formatStr(fgoodsname);
	}

	/**
	 * Stores the raw argument, so the field can hold null or unformatted text until a getter reads
	 * it.
	 */
	public void setFgoodsname(String fgoodsname) {
		this.fgoodsname = fgoodsname;
	}

	public String getFgoodsid() {
		// Id fields are read through formatNum rather than formatStr; give a new id field the same
		// formatter as its siblings so they read alike.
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

	public String getFsortid() {
		return ComTools.formatNum(fsortid);
	}

	public void setFsortid(String fsortid) {
		this.fsortid = fsortid;
	}

	public String getFsortname() {
		return ComTools.formatStr(fsortname);
	}

	public void setFsortname(String fsortname) {
		this.fsortname = fsortname;
	}

	public String getFunitname() {
		return ComTools.formatStr(funitname);
	}

	public void setFunitname(String funitname) {
		this.funitname = funitname;
	}

	public String getFup() {
		// Prices (fup here, fbfup and fcusup below) are stored and returned as strings, so any
		// arithmetic must parse the returned value first.
		return ComTools.formatNum(fup);
	}

	public void setFup(String fup) {
		this.fup = fup;
	}

	public String getFnw() {
		return ComTools.formatNum(fnw);
	}

	public void setFnw(String fnw) {
		this.fnw = fnw;
	}

	public String getFnh() {
		return ComTools.formatNum(fnh);
	}

	public void setFnh(String fnh) {
		this.fnh = fnh;
	}

	public String getFnl() {
		return ComTools.formatNum(fnl);
	}

	public void setFnl(String fnl) {
		this.fnl = fnl;
	}

	public String getFbrandid() {
		return ComTools.formatNum(fbrandid);
	}

	public void setFbrandid(String fbrandid) {
		this.fbrandid = fbrandid;
	}

	public String getFbrandname() {
		return ComTools.formatStr(fbrandname);
	}

	public void setFbrandname(String fbrandname) {
		this.fbrandname = fbrandname;
	}

	public String getFsellnum() {
		// Read through formatStr, so this field is handled like the text fields, not like the
		// numeric ones.
		return ComTools.formatStr(fsellnum);
	}

	public void setFsellnum(String fsellnum) {
		this.fsellnum = fsellnum;
	}

	public String getFiffavorite() {
		return ComTools.formatStr(fiffavorite);
	}

	public void setFiffavorite(String fiffavorite) {
		this.fiffavorite = fiffavorite;
	}

	public String getFkitid() {
		return ComTools.formatNum(fkitid);
	}

	public void setFkitid(String fkitid) {
		this.fkitid = fkitid;
	}

	public String getFkitname() {
		return ComTools.formatStr(fkitname);
	}

	public void setFkitname(String fkitname) {
		this.fkitname = fkitname;
	}
	public String getFcartgoodstype() {
		// Returned through formatStr with no check that the value is one of the two codes listed
		// on the field.
		return ComTools.formatStr(fcartgoodstype);
	}
	public void setFcartgoodstype(String fcartgoodstype) {
		this.fcartgoodstype = fcartgoodstype;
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
	public String getFbfup() {
		return ComTools.formatNum(fbfup);
	}
	public void setFbfup(String fbfup) {
		this.fbfup = fbfup;
	}
	public String getFcarqty() {
		return ComTools.formatNum(fcarqty);
	}
	public void setFcarqty(String fcarqty) {
		this.fcarqty = fcarqty;
	}
	/**
	 * The accessor pair is named FcartId while the field is fcartid, so JavaBeans introspection
	 * exposes the property as fcartId; bindings must use that spelling.
	 */
	public String getFcartId() {
		return ComTools.formatNum(fcartid);
	}
	public void setFcartId(String fcartId) {
		this.fcartid = fcartId;
	}
	public String getFsimplepicfile() {
		return ComTools.formatStr(fsimplepicfile);
	}
	public void setFsimplepicfile(String fsimplepicfile) {
		this.fsimplepicfile = fsimplepicfile;
	}
	public String getFsizedesc() {
		return ComTools.formatStr(fsizedesc);
	}
	public void setFsizedesc(String fsizedesc) {
		this.fsizedesc = fsizedesc;
	}
	public String getFcusup() {
		return ComTools.formatNum(fcusup);
	}
	public void setFcusup(String fcusup) {
		this.fcusup = fcusup;
	}
	public String getFcustid() {
		// The customer id goes through formatStr, unlike the other id getters, which use
		// formatNum.
		return ComTools.formatStr(fcustid);
	}
	public void setFcustid(String fcustid) {
		this.fcustid = fcustid;
	}
}
