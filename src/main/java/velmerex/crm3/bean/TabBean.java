/*
 * A serializable entry that pairs a code and name with an optional url, label, phone number and
 * selection flag. getCode maps null to an empty string, while name, url, label and phone are
 * returned through ComTools.formatStr rather than as raw fields.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

import repository.tools.ComTools;

public class TabBean implements Serializable {

	private String code; //编码
	private String name; //名称
	private String url; //链接
	private String label; //显示信息
	/**
	 * Defaults to 0 unless the five-argument constructor or setIfcheck sets it; nothing restricts
	 * it to 0 or 1.
	 */
	private int ifcheck = 0; //0取消，1选中
	/**
	 * No constructor takes phone, so it is set only through setPhone.
	 */
	private String phone;

	public TabBean() {
		super();
	}

	/**
	 * Leaves url, label and phone null; their getters then pass null to ComTools.formatStr.
	 */
	public TabBean(String code, String name) {
		super();
		this.code = code;
		this.name = name;
	}

	public TabBean(String code, String name, String url, String label) {
		super();
		this.code = code;
		this.name = name;
		this.url = url;
		this.label = label;
	}

	public TabBean(String code, String name, String url, String label, int ifcheck) {
		super();
		this.code = code;
		this.name = name;
		this.url = url;
		this.label = label;
		this.ifcheck = ifcheck;
	}

	public String getCode() {
		// Maps null to an empty string, so a TabBean built with the no-argument constructor
		// returns "" here.
		return code == null ? "" : code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return ComTools.formatStr(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return ComTools.formatStr(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLabel() {
		return ComTools.formatStr(label);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getIfcheck() {
		return ifcheck;
	}

	public void setIfcheck(int ifcheck) {
		this.ifcheck = ifcheck;
	}

	public String getPhone() {
		return ComTools.formatStr(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}


}
