/*
 * View contract with a single callback for a completed contract post.
 */
package velmerex.crm3.presenter.customer.uploadcontract;

import velmerex.crm3.presenter.base.IBaseView;

public interface IUploadContractView extends IBaseView {
    void setPostResult();
}
