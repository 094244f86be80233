/*
 * Plain data holder for one property row, with property code and name, a value code and
 * description, a sort number and a file-link flag, and no logic beyond getters and setters. Unlike
 * the other property beans here, the id and sort number are ints, so unset values read as 0.
 */
package velmerex.crm3.bean.Customized;

public class Propdata {
	/**
	 * Int rather than String, so it cannot be null and defaults to 0.
	 */
	private int fpropertyid; //属性ID
	private String fpropertycode;//数据编号
	private String fpropertyname;//数据名称
	private String fjoinfiletype;//是否传图片
	/**
	 * Sort number as an int; it defaults to 0 when never set.
	 */
	private int fsno;//排序号
	private String fcode;//数据编号
	private String  fdesc;//列表显示
	private String fprotype;

	public int getFpropertyid() {
		return fpropertyid;
	}
	public void setFpropertyid(int fpropertyid) {
		this.fpropertyid = fpropertyid;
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

	public String getFpropertyname() {
		return fpropertyname;
	}
	public void setFpropertyname(String fpropertyname) {
		this.fpropertyname = fpropertyname;
	}

	public String getFcode() {
		return fcode;
	}

	public void setFcode(String fcode) {
		this.fcode = fcode;
	}

	public String getFdesc() {
		return fdesc;
	}

	public void setFdesc(String fdesc) {
		this.fdesc = fdesc;
	}

	public int getFsno() {
		return fsno;
	}

	public void setFsno(int fsno) {
		this.fsno = fsno;
	}

	public String getFjoinfiletype() {
		return fjoinfiletype;
	}

	public void setFjoinfiletype(String fjoinfiletype) {
		this.fjoinfiletype = fjoinfiletype;
	}

}
