/*
 * Holds one selectable value of a property: its code, its description, the ids tying it to the
 * property, and two picture fields. It can be built empty and filled by setters, or filled in one
 * step by the nine-argument constructor. Code and description are read through ComTools.formatStr,
 * while every other getter returns the raw field.
 */
package velmerex.crm3.bean.Customized;

import repository.tools.ComTools;

public class Propitem {
	private String fpropertyid;
	private String fsno;
	private String fprotype;
	private String fpropertycode;
	/**
	 * Starts as an empty string, so a default-constructed item never has a null code or
	 * description.
	 */
	private String fcode = "";
	private String fdesc = "";
	private String fcodeid;

	private String fsimplepicimg;// 小图片路径
	private String fsimplepicfile;// 大图片参数

	public Propitem() {
	}

	/**
	 * Stores every argument as given, so passing null here replaces the empty-string defaults of
	 * fcode and fdesc.
	 */
	public Propitem(String fpropertyid, String fsno, String fprotype,
			String fpropertycode, String fcode, String fdesc, String fcodeid,
			String fsimplepicimg, String fsimplepicfile) {
		super();
		this.fpropertyid = fpropertyid;
		this.fsno = fsno;
		this.fprotype = fprotype;
		this.fpropertycode = fpropertycode;
		this.fcode = fcode;
		this.fdesc = fdesc;
		this.fcodeid = fcodeid;
		this.fsimplepicimg = fsimplepicimg;
		this.fsimplepicfile = fsimplepicfile;
	}

	public String getFpropertyid() {
		return fpropertyid;
	}

	public void setFpropertyid(String fpropertyid) {
		this.fpropertyid = fpropertyid;
	}

	public String getFsno() {
		return fsno;
	}

	public void setFsno(String fsno) {
		this.fsno = fsno;
	}

	public String getFprotype() {
		return fprotype;
	}

	public void setFprotype(String fprotype) {
		this.fprotype = fprotype;
	}

	public String getFpropertycode() {
		return fpropertycode;
	}

	public void setFpropertycode(String fpropertycode) {
		this.fpropertycode = fpropertycode;
	}

	public String getFcode() {
		// Formatting happens on read only; the field keeps the raw value that was set.
		return ComTools.formatStr(fcode);
	}

	public void setFcode(String fcode) {
		this.fcode = fcode;
	}

	public String getFdesc() {
		return ComTools.formatStr(fdesc);
	}

	public void setFdesc(String fdesc) {
		this.fdesc = fdesc;
	}

	public String getFcodeid() {
		return fcodeid;
	}

	public void setFcodeid(String fcodeid) {
		this.fcodeid = fcodeid;
	}

	public String getFsimplepicimg() {
		return fsimplepicimg;
	}

	public void setFsimplepicimg(String fsimplepicimg) {
		this.fsimplepicimg = fsimplepicimg;
	}

	public String getFsimplepicfile() {
		return fsimplepicfile;
	}

	public void setFsimplepicfile(String fsimplepicfile) {
		this.fsimplepicfile = fsimplepicfile;
	}

}
