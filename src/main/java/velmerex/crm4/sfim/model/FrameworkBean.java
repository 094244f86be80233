/*
 * Serializable tree node: each node has its id, name and parentId, child nodes in children and its
 * users in userList, so serializing one node also writes its whole subtree. String getters pass
 * the stored fields through ComTools.ToString before returning them.
 */
package velmerex.crm4.sfim.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm4.sfim.websocket.bean.UserBean;

public class FrameworkBean implements Serializable{

	private String id;
	private String name;
	private String parentId;
	private List<FrameworkBean> children;
	private List<UserBean> userList;
	private boolean isShow;          //是否展示组织架构
	private int needCode;

	public String getId() {
		return ComTools.ToString(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return ComTools.ToString(name);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getParentId() {
		return ComTools.ToString(parentId);
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public List<FrameworkBean> getChildren() {
		// When no list is set, a new empty list is returned but not stored, so items added to it
		// are lost; call setChildren to attach children.
		return children == null ? new ArrayList<FrameworkBean>() : children;
	}
	public void setChildren(List<FrameworkBean> children) {
		this.children = children;
	}
	public List<UserBean> getUserList() {
		return userList == null ? new ArrayList<UserBean>() : userList;
	}
	public void setUserList(List<UserBean> userList) {
		this.userList = userList;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean show) {
		isShow = show;
	}

	public int getNeedCode() {
		return needCode;
	}

	public void setNeedCode(int needCode) {
		this.needCode = needCode;
	}
}
