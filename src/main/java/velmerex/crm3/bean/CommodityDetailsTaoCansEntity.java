/*
 * Holds one item row of a package: the ids that link it to its package and goods, quantity,
 * prices, discount, amount, display text and type flags. The class is plain getters and setters
 * with no logic between them. Some getters pass their value through ComTools.formatNum or
 * ComTools.ToString, while others return the stored field as it is, so those can return null if
 * never set.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

public class CommodityDetailsTaoCansEntity implements Serializable {


	public String getFFgSuiteItemId() {
		return fFgSuiteItemId;
	}

	public void setFFgSuiteItemId(String fFgSuiteItemId) {
		this.fFgSuiteItemId = fFgSuiteItemId;
	}

	public String getFFgSuiteId() {
		return fFgSuiteId;
	}

	public void setFFgSuiteId(String fFgSuiteId) {
		this.fFgSuiteId = fFgSuiteId;
	}

	public String getFGoodsId() {
		return fGoodsId;
	}

	public void setFGoodsId(String fGoodsId) {
		this.fGoodsId = fGoodsId;
	}

	/**
	 * Quantity, prices and amount are read through formatNum, but fBFUp is returned raw by
	 * getFBFUp.
	 */
	public String getFQty() {
		return ComTools.formatNum(fQty);
	}

	public void setFQty(String fQty) {
		this.fQty = fQty;
	}

	public String getFBFUp() {
		return fBFUp;
	}

	public void setFBFUp(String fBFUp) {
		this.fBFUp = fBFUp;
	}

	/**
	 * The package discount is read through ToString instead of formatNum, unlike the other numeric
	 * fields.
	 */
	public String getFDRate() {
		return ComTools.ToString(fDRate);
	}

	public void setFDRate(String fDRate) {
		this.fDRate = fDRate;
	}

	public String getFUp() {
		return ComTools.formatNum(fUp);
	}

	public void setFUp(String fUp) {
		this.fUp = fUp;
	}

	public String getFAmt() {
		return ComTools.formatNum(fAmt);
	}

	public void setFAmt(String fAmt) {
		this.fAmt = fAmt;
	}

	public String getFGoodsCode() {
		return ComTools.ToString(fGoodsCode);
	}

	public void setFGoodsCode(String fGoodsCode) {
		this.fGoodsCode = fGoodsCode;
	}

	public String getFGoodsName() {
		return ComTools.ToString(fGoodsName);
	}

	public void setFGoodsName(String fGoodsName) {
		this.fGoodsName = fGoodsName;
	}

	public String getFSizeDesc() {
		return ComTools.ToString(fSizeDesc);
	}

	public void setFSizeDesc(String fSizeDesc) {
		this.fSizeDesc = fSizeDesc;
	}

	public String getFsimplepicfile() {
		return ComTools.ToString(fsimplepicfile);
	}

	public void setFsimplepicfile(String fsimplepicfile) {
		this.fsimplepicfile = fsimplepicfile;
	}

	public String getFUnitName() {
		return ComTools.ToString(fUnitName);
	}

	public void setFUnitName(String fUnitName) {
		this.fUnitName = fUnitName;
	}

	/**
	 * Here fifvirtual is formatted on read, while fifcategory and fifrecalculateprop below are
	 * returned raw.
	 */
	public String getFifvirtual() {
		return ComTools.formatNum(fifvirtual);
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

	public String getFifrecalculateprop() {
		return fifrecalculateprop;
	}

	public void setFifrecalculateprop(String fifrecalculateprop) {
		this.fifrecalculateprop = fifrecalculateprop;
	}

	/**
	 * The fields are declared after most of their accessors. The order has no effect in Java.
	 */
	private String fFgSuiteItemId;
	private String fFgSuiteId;
	private String fGoodsId;
	private String fQty;
	private String fBFUp;
	private String fDRate;//套餐折扣
	private String fUp;
	private String fAmt;
	private String fGoodsCode;
	private String fGoodsName;
	private String fSizeDesc;//规格尺寸
	private String fsimplepicfile;
	private String fUnitName;
	private String fifvirtual;//是否是标准品或者属性商品
	private String fifcategory;
	private String fifrecalculateprop;
	private String fvirtualid;
	private String fifstdadv;
	/**
	 * Returned raw here, while CommodityDetailsEntity formats its own fvirtualid with formatNum.
	 */
	public String getFvirtualid() {
		return fvirtualid;
	}

	public void setFvirtualid(String fvirtualid) {
		this.fvirtualid = fvirtualid;
	}

	public String getFifstdadv() {
		return fifstdadv;
	}

	public void setFifstdadv(String fifstdadv) {
		this.fifstdadv = fifstdadv;
	}
}
