package velmerex.crm3.presenter.work;

import velmerex.crm3.presenter.base.IBaseView;

/**
 * 和fragment对应的接口
 */

public interface IWorkVeiw extends IBaseView {
}
