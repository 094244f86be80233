/*
 * Holds a list of users together with one int in indentity; the fields are public as well as
 * exposed through getters and setters.
 */
package velmerex.crm4.sfim.model;

import java.util.List;

import velmerex.crm4.sfim.websocket.bean.UserBean;

public class GroupMemberBean {
	public int indentity;
	public List<UserBean> userBeanList;

	public void setIndentity(int indentity) {
		this.indentity = indentity;
	}

	public int getIndentity() {
		return indentity;
	}

	public void setUserBeanList(List<UserBean> userBeanList) {
		this.userBeanList = userBeanList;
	}

	public List<UserBean> getUserBeanList() {
		// May return null, since no default list is created.
		return userBeanList;
	}

	@Override
	public String toString() {
		return "GroupMemberBean{" +
				"indentity=" + indentity +
				", userBeanList=" + userBeanList +
				'}';
	}
}
