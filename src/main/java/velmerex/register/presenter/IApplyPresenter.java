package velmerex.register.presenter;

/**
 * 审批列表接口
 */
public interface IApplyPresenter {
    /**
     * 获取申请列表
     * @param pageIndex
     */
    void getApplyList(int pageIndex);

    /**
     * 拒绝申请
     * @param id
     * @param reason
     */
    void refuse(String id, String reason);
}
