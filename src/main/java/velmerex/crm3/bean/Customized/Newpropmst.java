/*
 * Holds one property record as strings, plus a checked flag and a list of Propitem children,
 * filled through setters and read through getters. Most getters return the field as stored. A few
 * normalize on read: the name getter turns null into an empty string, and several pass values
 * through ComTools. Four getters write a fallback into the field when it is null or empty. Because
 * of that write-back, what those four return can depend on whether they were called before and on
 * the order in which the related setters ran.
 */
package velmerex.crm3.bean.Customized;

import java.util.List;

import repository.tools.ComTools;

public class Newpropmst {
	private String fpropertyid;
	private String fpropertycode;
	/**
	 * Primitive int, so it reads as 0 until setCheckedcode is called.
	 */
	private int checkedcode;
	private String fpropertyname;
	private String fquickquery;
	private String fprotype;
	/**
	 * Not initialized, so it stays null until setChild runs.
	 */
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
	/**
	 * When blank on read, this is filled from the default value by getFprovaluecode.
	 */
	private String fprovaluecode; // 属性值编号
	private String fprovaluedesc; // 属性值描述

	/**
	 * Returns the stored list itself, which may be null; the caller shares the same list object
	 * that was passed to setChild.
	 */
	public List<Propitem> getChild() {
		return child;
	}

	public void setChild(List<Propitem> child) {
		this.child = child;
	}

	public String getFpropertyid() {
		return fpropertyid;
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
		// Only null becomes an empty string here; an empty or blank name is returned unchanged.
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
		// The setter for this field is further down and stores the raw value; formatting happens
		// only on read.
		return ComTools.formatStr(fpropertynname);
	}

	public void setFifordcanedit(String fifordcanedit) {
		this.fifordcanedit = fifordcanedit;
	}

	public void setFifordshow(String fifordshow) {
		this.fifordshow = fifordshow;
	}

	public String getFifordcanedit() {
		// A null or empty value is replaced by "1" and stored in the field, so from then on the
		// field itself holds "1" until the setter is called again.
		if (fifordcanedit == null || fifordcanedit.equals(""))
			fifordcanedit = "1";
		return fifordcanedit;
	}

	public String getFifordshow() {
		// Same lazy default as getFifordcanedit: null or empty becomes "1" and is written back
		// into the field.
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
		// The field keeps whatever the setter received, and only the returned copy goes through
		// ComTools.formatStr.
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
		// This one goes through ComTools.formatNum rather than formatStr, unlike the other
		// formatted getters.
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
		// For example, if the field is empty and fdefval is "A", the field becomes the formatted
		// "A" and is returned. A later setFdefval("B") then has no effect here, because the field
		// is no longer blank. If the formatted default is itself null or empty, the field stays
		// blank and the next call retries the fallback.
		if (fprovaluecode == null || fprovaluecode.equals(""))
			fprovaluecode = getFdefval();
		return fprovaluecode;
	}

	public void setFprovaluecode(String fprovaluecode) {
		this.fprovaluecode = fprovaluecode;
	}

	public String getFprovaluedesc() {
		// This mirrors getFprovaluecode, but it falls back to the formatted default description
		// and stores it in the field.
		if (fprovaluedesc == null || fprovaluedesc.equals(""))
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

	/**
	 * Declared here rather than with the other fields; it is read through ComTools.formatStr.
	 */
	private String fformula;

	public String getFformula() {
		return ComTools.formatStr(fformula);
	}

	public void setFformula(String fformula) {
		this.fformula = fformula;
	}
}
