/*
 * View contract driven by Crm4UserfollowPresenter. It receives follow types, a page of records
 * with page number and count, date-filter lists, and error messages.
 */
package velmerex.crm4.customer.presenter;

import java.util.List;

import velmerex.crm3.bean.OptionBean;
import velmerex.crm4.customer.bean.FollowDateBean;
import velmerex.crm4.customer.bean.UserFollowBean;

/**
 * 用户所有相关类 的跟进方法界面
 */

public interface IUserAllFollowView {
    void showLoadingDialog();
    void showFollowTypes(List<OptionBean> optionBeanList);
    void showRecordList(int pageNo,int pageCount,List<UserFollowBean.ListBean> followBeanList);
    void showErrorMsg(String code,String msg);
    void finishRequest();

    /**
     * fragmentType is 0 for follow records or 4 for visits, matching the request that produced the
     * list.
     */
    void showFollowDateList(int fragmentType, List<FollowDateBean> sourceBeanList);
}
