/*
 * Declares view callbacks for save results, follow-type options tagged with an int id, and a
 * loading dialog.
 */
package velmerex.crm4.customer.presenter;

import java.util.List;

import velmerex.crm3.bean.OptionBean;

public interface IAddFieldVisit {
    void saveSuccess();
    void fnSuccess();
    void showFollowTypes(List<OptionBean> optionBeanList,int id);

    void showLoadingDialog();

    void cloaseLoadingDialog();
}
