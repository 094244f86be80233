/*
 * Serializable record describing one member: personal fields such as name, sex and avatar,
 * department and duty, a group id and name, plus an int type and the checkCode selection flag.
 * Every String getter returns its field through ComTools.ToString rather than the raw value, while
 * the int fields are returned as stored and read as 0 until set.
 */
package velmerex.crm4.sfim.model;

import java.io.Serializable;

import repository.tools.ComTools;

public class MemberBean implements Serializable{
	
	private String id;
	private String realName;
	private String sex;
	private String avatar;
	private String deptName;
	private String dutyName;
	private String userName;
	private String groupName;
	private String groupId;
	/**
	 * type has no constraints here; any int set is returned unchanged.
	 */
	private int type;
	private int checkCode;			// 记录多选状态

	public String getAvatar() {
		return ComTools.ToString(avatar);
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDeptName() {
		return ComTools.ToString(deptName);
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDutyName() {
		return ComTools.ToString(dutyName);
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getId() {
		return ComTools.ToString(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRealName() {
		return ComTools.ToString(realName);
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSex() {
		return ComTools.ToString(sex);
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserName() {
		return ComTools.ToString(userName);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGroupId() {
		return ComTools.ToString(groupId);
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return ComTools.ToString(groupName);
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCheckCode() {
		return checkCode;
	}

	/**
	 * checkCode is not tied to any other field; code that toggles selection updates it directly.
	 */
	public void setCheckCode(int checkCode) {
		this.checkCode = checkCode;
	}
}
