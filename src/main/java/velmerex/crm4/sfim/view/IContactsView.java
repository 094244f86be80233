/*
 * View contract for the organization-structure contacts screen.
 */
package velmerex.crm4.sfim.view;

import java.util.List;

import velmerex.crm4.sfim.model.FrameworkBean;

/**
 * 组织架构通讯录
 */
public interface IContactsView {

    void showListToView(List<FrameworkBean> list);
}
