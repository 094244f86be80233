package velmerex.register.presenter;

import velmerex.register.bean.InnerUserJson;
import velmerex.register.bean.ThirUserJson;

/**
 * Presenter for reviewing one applicant: fetch details, load the form pick lists, then approve as
 * an inner or third-party member.
 */
public interface IGetUserInfoPresenter {
    /**
     * 获取用户信息
     * @param id 用户id
     */
    void getUserInfo(String id);

    /**
     * 同意加入 内部人员
     * @param json
     */
    void agreeInner(InnerUserJson json);

    /**
     * 外部成员
     * @param thirUserJson
     */
    void agreeThirdParty(ThirUserJson thirUserJson);

    /**
     * 获取职务列表
     */
    void getPositionList();

    /**
     * 获取部门信息
     * @param grpId
     */
    void getTreeList(String grpId);

    /**
     * 获取驾驶证列表
     */
    void getDravingLicens();

    /**
     * 获取角色列表
     * @param type
     * @param keyword
     */
    void getRoleList(int type, String keyword);

    /**
     * 获取教育程度列表
     */
    void getEducationList();
}
