/*
 * Presenter contract for uploading contract files given their local paths.
 */
package velmerex.crm3.presenter.customer.uploadcontract;

import java.util.List;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface IUploadContractPresenter extends IBasePresenter{
    void uploadContract(List<String> paths);
}
