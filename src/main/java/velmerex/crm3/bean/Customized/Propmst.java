/*
 * Holds one property record with its Propitem children, using the same fields and read-time
 * defaults as Newpropmst plus two int switches and an extra input description. getChild never
 * returns null, and the two display flags default to "1" on read. The selected value code and
 * description fall back to the default value and description only while isClearUserDefinedValut is
 * 0. Setting that switch to any other value before the first read keeps a blank selection blank.
 * Once a fallback has been written into the field, changing the switch does not undo it.
 */
package velmerex.crm3.bean.Customized;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class Propmst {
	private String fpropertyid;
	private String fpropertycode;
	private int checkedcode;
	private String fpropertyname;
	private String fquickquery;
	private String fprotype;
	private List<Propitem> child;

	private String fsno;
	private String fcodegettype;
	private String fjoinfiletype;// 是否与文件关联
	private String fifrmqltclr;
	private String fpropertynname;
	private String fifordcanedit;
	private String fifordshow;
	private String fsectioncode;
	private String fifupdateqltclr;
	private String fordmethod;
	private String fremark;

	private String fifuse;
	private String fcflag;
	private String fitemcount;
	private String fdefval;
	private String fdefvaldesc;
	private String fifnumrange;
	private String fifbuildinpropvalue;
	private String fhasprtitem;
	private String fprovaluecode; // 属性值编号
	private String fprovaluedesc; // 属性值描述

	/**
	 * Starts as an empty string and is read through ComTools.formatStr.
	 */
	private String inputfdefvaldesc = "";

	public List<Propitem> getChild() {
		// A null field yields a fresh empty list that is not stored. Items added to it are
		// therefore lost, and each call gives a new list until setChild is called.
		return child == null ? new ArrayList<Propitem>() : child;
	}

	public void setChild(List<Propitem> child) {
		this.child = child;
	}

	public String getFpropertyid() {
		return fpropertyid;
	}

	public String getInputfdefvaldesc() {
		return ComTools.formatStr(inputfdefvaldesc);
	}

	public void setInputfdefvaldesc(String inputfdefvaldesc) {
		this.inputfdefvaldesc = inputfdefvaldesc;
	}

	public void setFpropertyid(String fpropertyid) {
		this.fpropertyid = fpropertyid;
	}

	public String getFpropertycode() {
		return fpropertycode;
	}

	public void setFpropertycode(String fpropertycode) {
		this.fpropertycode = fpropertycode;
	}

	public String getFpropertyname() {
		// Only null is mapped to an empty string; an empty name passes through unchanged.
		return fpropertyname == null ? "" : fpropertyname;
	}

	public void setFpropertyname(String fpropertyname) {
		this.fpropertyname = fpropertyname;
	}

	public String getFquickquery() {
		return fquickquery;
	}

	public void setFquickquery(String fquickquery) {
		this.fquickquery = fquickquery;
	}

	public String getFprotype() {
		return fprotype;
	}

	public void setFprotype(String fprotype) {
		this.fprotype = fprotype;
	}

	public String getFsno() {
		return fsno;
	}

	public void setFsno(String fsno) {
		this.fsno = fsno;
	}

	public String getFcodegettype() {
		return fcodegettype;
	}

	public void setFcodegettype(String fcodegettype) {
		this.fcodegettype = fcodegettype;
	}

	public String getFjoinfiletype() {
		return fjoinfiletype;
	}

	public void setFjoinfiletype(String fjoinfiletype) {
		this.fjoinfiletype = fjoinfiletype;
	}

	public String getFifrmqltclr() {
		return fifrmqltclr;
	}

	public void setFifrmqltclr(String fifrmqltclr) {
		this.fifrmqltclr = fifrmqltclr;
	}

	public String getFpropertynname() {
		return ComTools.formatStr(fpropertynname);
	}

	public void setFifordcanedit(String fifordcanedit) {
		this.fifordcanedit = fifordcanedit;
	}

	public void setFifordshow(String fifordshow) {
		this.fifordshow = fifordshow;
	}

	public String getFifordcanedit() {
		// Lazy default: null or empty is overwritten with "1" in the field itself, not just in the
		// returned value.
		if (fifordcanedit == null || fifordcanedit.equals(""))
			fifordcanedit = "1";
		return fifordcanedit;
	}

	public String getFifordshow() {
		// Same write-back default of "1" as getFifordcanedit.
		if (fifordshow == null || fifordshow.equals(""))
			fifordshow = "1";
		return fifordshow;
	}

	public void setFpropertynname(String fpropertynname) {
		this.fpropertynname = fpropertynname;
	}

	public String getFsectioncode() {
		return fsectioncode;
	}

	public void setFsectioncode(String fsectioncode) {
		this.fsectioncode = fsectioncode;
	}

	public String getFifupdateqltclr() {
		return fifupdateqltclr;
	}

	public void setFifupdateqltclr(String fifupdateqltclr) {
		this.fifupdateqltclr = fifupdateqltclr;
	}

	public String getFordmethod() {
		return fordmethod;
	}

	public void setFordmethod(String fordmethod) {
		this.fordmethod = fordmethod;
	}

	public String getFremark() {
		return fremark;
	}

	public void setFremark(String fremark) {
		this.fremark = fremark;
	}

	public String getFifuse() {
		return fifuse;
	}

	public void setFifuse(String fifuse) {
		this.fifuse = fifuse;
	}

	public String getFcflag() {
		return fcflag;
	}

	public void setFcflag(String fcflag) {
		this.fcflag = fcflag;
	}

	public String getFitemcount() {
		return fitemcount;
	}

	public void setFitemcount(String fitemcount) {
		this.fitemcount = fitemcount;
	}

	public String getFdefval() {
		// The stored value stays raw, and formatting applies only to what is returned.
		return ComTools.formatStr(fdefval);
	}

	public void setFdefval(String fdefval) {
		this.fdefval = fdefval;
	}

	public String getFdefvaldesc() {
		return ComTools.formatStr(fdefvaldesc);
	}

	public void setFdefvaldesc(String fdefvaldesc) {
		this.fdefvaldesc = fdefvaldesc;
	}

	public String getFifnumrange() {
		return fifnumrange;
	}

	public void setFifnumrange(String fifnumrange) {
		this.fifnumrange = fifnumrange;
	}

	public String getFifbuildinpropvalue() {
		// Uses ComTools.formatNum, unlike the string fields that use formatStr.
		return ComTools.formatNum(fifbuildinpropvalue);
	}

	public void setFifbuildinpropvalue(String fifbuildinpropvalue) {
		this.fifbuildinpropvalue = fifbuildinpropvalue;
	}

	public String getFhasprtitem() {
		return fhasprtitem;
	}

	public void setFhasprtitem(String fhasprtitem) {
		this.fhasprtitem = fhasprtitem;
	}

	public String getFprovaluecode() {
		// For example, with the field null, the switch at 0 and fdefval "A", the field becomes the
		// formatted "A". With the switch at 1, the same call returns null and leaves the field
		// untouched.
		if ((fprovaluecode == null || fprovaluecode.equals("")) && isClearUserDefinedValut == 0)
			fprovaluecode = getFdefval();
		return fprovaluecode;
	}

	public void setFprovaluecode(String fprovaluecode) {
		this.fprovaluecode = fprovaluecode;
	}

	public String getFprovaluedesc() {
		// The description follows the same rule as getFprovaluecode. The formatted default
		// description is written into the field only while the clear switch is 0.
		if ((fprovaluedesc == null || fprovaluedesc.equals("")) && isClearUserDefinedValut == 0)
			fprovaluedesc = getFdefvaldesc();
		return fprovaluedesc;
	}

	public void setFprovaluedesc(String fprovaluedesc) {
		this.fprovaluedesc = fprovaluedesc;
	}

	public int getCheckedcode() {
		return checkedcode;
	}

	public void setCheckedcode(int checkedcode) {
		this.checkedcode = checkedcode;
	}

	private String fformula;

	public String getFformula() {
		return ComTools.formatStr(fformula);
	}

	public void setFformula(String fformula) {
		this.fformula = fformula;
	}

	/**
	 * Starts at 1. It is only stored and returned in this class and does not affect any other
	 * getter here.
	 */
	private int isLinkage = 1; // 是否连动

	public int getIsLinkage() {
		return isLinkage;
	}

	public void setIsLinkage(int isLinkage) {
		this.isLinkage = isLinkage;
	}

	/**
	 * Gates the default fallback in getFprovaluecode and getFprovaluedesc. At 0 a blank value is
	 * filled from the defaults, and any other value leaves it blank.
	 */
	private int isClearUserDefinedValut = 0;

	public int getIsClearUserDefinedValut() {
		return isClearUserDefinedValut;
	}

	public void setIsClearUserDefinedValut(int isClearUserDefinedValut) {
		this.isClearUserDefinedValut = isClearUserDefinedValut;
	}
}
