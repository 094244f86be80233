/*
 * Request body for updating a task result, with setters only and no getters, so its values can be
 * read back only through reflection such as a JSON serializer. Holds the task number, completion
 * date string, result type code, remark and a list of attachment entries.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 更新任务结果的请求体.
 */
public class UpdateTaskResultBean {

    private String taskNo;
    private String taskCompleteDate;
    private String taskResultType;
    private String remark;
    /**
     * Stays null unless setAttachInfos is called; the setter keeps the given list reference, so
     * later changes to that list show up in this body.
     */
    private List<AttachInfoBean> attachInfos;

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskCompleteDate(String taskCompleteDate) {
        this.taskCompleteDate = taskCompleteDate;
    }

    public void setTaskResultType(String taskResultType) {
        this.taskResultType = taskResultType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAttachInfos(List<AttachInfoBean> attachInfos) {
        this.attachInfos = attachInfos;
    }

    /**
     * One attachment of the result: id, URL, int type code, description and location string, each
     * set separately and none required by this class.
     */
    public static class AttachInfoBean {
        private String attachId;
        private String attachUrl;
        private int attachType;
        private String attachDesc;
        private String location;

        public void setAttachId(String attachId) {
            this.attachId = attachId;
        }

        public void setAttachUrl(String attachUrl) {
            this.attachUrl = attachUrl;
        }

        public void setAttachType(int attachType) {
            this.attachType = attachType;
        }

        public void setAttachDesc(String attachDesc) {
            this.attachDesc = attachDesc;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
