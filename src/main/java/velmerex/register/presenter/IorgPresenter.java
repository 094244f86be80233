package velmerex.register.presenter;

/**
 * 获取公司接口
 */
public interface IorgPresenter {
    /**
     * 获取公司列表
     * @param  keyword
     */
    void getOrgnazationList(String keyword);

    /**
     * 获取申请用户类型
     */
    void getUserType();

    /**
     * 获取签名
     * @param grpId
     * @param grpType
     * @param userType
     */
    void getSignNature(String grpId,int grpType,int userType);
}
