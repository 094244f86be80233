/*
 * Holds a user's identity, role, location, password-change and group fields as a serializable
 * value object. Values enter through the seven-argument constructor or the few setters. Most
 * getters return the field passed through a ComTools formatting helper rather than the raw value.
 * getCityName also rewrites its stored field, so its first call changes what later calls see.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm4.training.model.MeMineBean;

public class UserBean implements Serializable {
	private String userId;
	private String userName;
	private String salesId;
	private String salesCode;
	private String roleName;
	private String usrType;
	private String ifManager;
    private String cityName;
	/**
	 * The location ids start as "0" for city and district but as an empty string for province, and
	 * all three are read back through ComTools.formatNum.
	 */
	private String cityID = "0";
    private String districtName;
	private String districtID = "0";
    private String provinceName;
	private String provinceID = "";
	
	private String ifModifiedPwd;
	private String lastMdfPwdTime;
	
	private String grpId;
	private String grpType;
	/**
	 * groupCflag starts at 1, and this class defines no setter for it.
	 */
	private int groupCflag = 1;
	
	private List<MeMineBean.RoleBean> roleIdList;

	public UserBean() {
		super();
	}

	public UserBean(String userId, String userName, String salesId, String salesCode, String roleName, String usrType, String ifManager) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.salesId = salesId;
		this.salesCode = salesCode;
		this.roleName = roleName;
		this.usrType = usrType;
		this.ifManager = ifManager;
	}

	public String getUserId() {
		return ComTools.formatString(userId);
	}
	
	public String getUserName() {
		return ComTools.formatString(userName);
	}
	
	public String getSalesId() {
		return ComTools.formatString(salesId);
	}
	
	public String getRoleName() {
		return ComTools.formatString(roleName);
	}
	
	public String getUsrType() {
		return ComTools.formatString(usrType);
	}
	
	public String getIfManager() {
		return ComTools.formatString(ifManager);
	}
	
	public String getCityID() {
		return ComTools.formatNum(cityID);
	}

	/**
	 * Formats cityName and stores the result back into the field. If it contains 省, only the text
	 * after the first 省 is kept, so "AB省CD" becomes "CD". The stripped value is saved, and a later
	 * call strips again only if another 省 remains.
	 */
	public String getCityName() {
		cityName = ComTools.formatStr(cityName);
		if (cityName.contains("省")) {
			try {
				cityName = cityName.substring(cityName.indexOf("省") + 1, cityName.length());
			} catch (Exception e) {
			}

		}
		return cityName;
	}

	public String getDistrictID() {
		return ComTools.formatNum(districtID);
	}

	public String getDistrictName() {
		return ComTools.formatStr(districtName);
	}	
	
	public String getProvinceID() {
		return ComTools.formatNum(provinceID);
	}

	public String getProvinceName() {
		return ComTools.formatStr(provinceName);
	}

	public String getIfModifiedPwd() {
		return ComTools.formatStr(ifModifiedPwd);
	}

	public void setIfModifiedPwd(String ifModifiedPwd) {
		this.ifModifiedPwd = ifModifiedPwd;
	}

	/**
	 * Unlike the neighbouring getters, this returns the raw field, so it is null until
	 * setLastMdfPwdTime is called.
	 */
	public String getLastMdfPwdTime() {
		return lastMdfPwdTime;
	}

	public void setLastMdfPwdTime(String lastMdfPwdTime) {
		this.lastMdfPwdTime = lastMdfPwdTime;
	}

	public String getGrpId() {
		return ComTools.formatStr(grpId);
	}

	public void setGrpId(String grpId) {
		this.grpId = grpId;
	}

	public String getGrpType() {
		return ComTools.formatStr(grpType);
	}

	public void setGrpType(String grpType) {
		this.grpType = grpType;
	}

	public int getGroupCflag() {
		return groupCflag;
	}

	public List<MeMineBean.RoleBean> getRoleIdList() {
		return roleIdList;
	}
}
