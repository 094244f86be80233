/*
 * Describes one property of a suite for online ordering: its id, name, type and sequence, the
 * default value code and description, the chosen value, and show and edit flags. The chosen-value
 * getters fall back to the default code and description when nothing is set, and they write that
 * fallback into the field, so the first read fixes the value for later reads. The description
 * falls back only when isClearUserDefinedValut is 0, so set that flag before getFprovaluedesc is
 * first called.
 */
package velmerex.crm3.bean.suitecustom;

import repository.tools.ComTools;

public class Gsuiteprop {
	private String ffgsuiteid;//套件Id
	private String fcode;//默认属性值编码
	private String fdesc;//默认属性值描述
	private String fpropertyid;//属性Id
	private String fpropertyname;//属性名称
	private String fsno;//属性序列码（int型）
	private String fprotype;//属性类型（1：判断，2：选择，3：输入）
	private String fpropertycode;//属性类型编码
	private String fprovaluecode;//属性值编码
	private String fprovaluedesc;//属性值描述（属性值名称）
	private String fifbuildinpropvalue;//0 :自定义，1：內置
	private String fifordshow;//在线下单是否显示,0：否,1：是
	private String fifordcanedit;//在线下单是否可编辑0：否,1：是
	/**
	 * A plain int read without formatting; it stays 0 until setCheckedcode is called.
	 */
	private int checkedcode;//选择码
	private String inputfdefvaldesc="";//编辑框默认值文本
	/**
	 * Starts at 1 unless setIsLinkage changes it.
	 */
	private int isLinkage = 1;
	/**
	 * The default of 0 lets getFprovaluedesc fill in the default description; any other value
	 * returns an empty or null description unchanged.
	 */
	private int isClearUserDefinedValut; //是否清除用户设置的值
	
	
	
	public String getFcode() {
		return ComTools.formatStr(fcode);
	}
	public String getFdesc() {
		return ComTools.formatStr(fdesc);
	}
	public String getFfgsuiteid() {
		return ComTools.formatNum(ffgsuiteid);
	}
	public String getFpropertycode() {
		return ComTools.formatStr(fpropertycode);
	}
	public String getFpropertyid() {
		return ComTools.formatNum(fpropertyid);
	}
	public String getFpropertyname() {
		return ComTools.formatStr(fpropertyname);
	}
	public String getFprotype() {
		return ComTools.formatStr(fprotype);
	}
	public String getFsno() {
		return ComTools.formatNum(fsno);
	}
	public String getFprovaluecode() {
		// The fallback is stored in the field. For example, a null fprovaluecode with fcode "A1"
		// returns "A1" now and on later reads, even if fcode changes. A value given through the
		// setter is returned without formatting.
		if(fprovaluecode==null||fprovaluecode.equals("")) {
			fprovaluecode = getFcode();
		}
		return fprovaluecode;
	}
	public void setFprovaluecode(String fprovaluecode) {
		this.fprovaluecode = fprovaluecode;
	}
	public String getFprovaluedesc() {
		if(fprovaluedesc==null||fprovaluedesc.equals("")) {
			// With the flag at 0, an empty description becomes getFdesc(); with it at 1, a null
			// description stays null and is returned as null.
			if(isClearUserDefinedValut==0) {
				fprovaluedesc = getFdesc();
			}
		}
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
	public int getIsClearUserDefinedValut() {
		return isClearUserDefinedValut;
	}
	public void setIsClearUserDefinedValut(int isClearUserDefinedValut) {
		this.isClearUserDefinedValut = isClearUserDefinedValut;
	}
	public String getInputfdefvaldesc() {
		return ComTools.formatStr(inputfdefvaldesc);
	}
	public void setInputfdefvaldesc(String inputfdefvaldesc) {
		this.inputfdefvaldesc = inputfdefvaldesc;
	}
	public String getFifordshow() {
		// Missing show and edit flags default to "1", which is written into the field; these two
		// getters do not go through ComTools.
		if(fifordshow==null||fifordshow.equals("")) {
			fifordshow = "1";
		}
		return fifordshow;
	}
	public String getFifordcanedit() {
		if(fifordcanedit==null||fifordcanedit.equals(""))
			fifordcanedit = "1";
		return fifordcanedit;
	}
	public int getIsLinkage() {
		return isLinkage;
	}
	public void setIsLinkage(int isLinkage) {
		this.isLinkage = isLinkage;
	}
	public String getFifbuildinpropvalue() {
		return ComTools.formatNum(fifbuildinpropvalue);
	}
	public void setFifbuildinpropvalue(String fifbuildinpropvalue) {
		this.fifbuildinpropvalue = fifbuildinpropvalue;
	}
	
}
