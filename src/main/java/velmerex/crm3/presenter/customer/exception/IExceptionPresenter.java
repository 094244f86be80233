package velmerex.crm3.presenter.customer.exception;

import velmerex.crm3.presenter.base.IBasePresenter;

/**
 * @class:描述:异常的逻辑层
 */

public interface IExceptionPresenter extends IBasePresenter {
    /**
     * 获取异常信息
     * @param customerId 客户id
     */
    void getException(String customerId);
}
