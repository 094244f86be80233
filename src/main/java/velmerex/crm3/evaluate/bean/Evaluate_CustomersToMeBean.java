/*
 * One row of the customers-to-me evaluation list, filled by Gson in
 * Evaluate_CustomersToMePresenter. It is Serializable, so a row can be put in an Intent or Bundle.
 */
package velmerex.crm3.evaluate.bean;

import java.io.Serializable;

public class Evaluate_CustomersToMeBean implements Serializable {
    private String id;
    private String customerName;
    private String buildName;
    private String evalDate;
    private String overall;
    private String content;
    /**
     * tasktype, taskno, orderno and customerName are copied into a StoreTaskBean by
     * convertStoreTaskBean to open the task detail page.
     */
    private String tasktype;
    private String taskno;
    private String orderno;
    private String vistTaskId;
    private String replyId;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public String getOverall() {
        return overall;
    }

    public String getContent() {
        return content;
    }

    public String getTasktype() {
        return tasktype;
    }

    public String getTaskno() {
        return taskno;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getVistTaskId() {
        return vistTaskId;
    }
}
