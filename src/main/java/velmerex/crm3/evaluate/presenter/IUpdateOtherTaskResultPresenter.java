/*
 * Presenter contract for a task's questionnaire: load the template by task id and submit the
 * filled-in result bean.
 */
package velmerex.crm3.evaluate.presenter;

import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.bean.UpdateOtherTaskResultBean;

public interface IUpdateOtherTaskResultPresenter extends IEvalBasePresenter{

    public abstract void updateTaskResult(UpdateOtherTaskResultBean params);

    public abstract void getQuestionnaireTemplate(String taskId);
}
