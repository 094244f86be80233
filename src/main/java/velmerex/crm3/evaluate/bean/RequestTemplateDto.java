/*
 * Serializable holder of four string identifiers (id, fserviceprjid, taskId, taskType) with plain
 * getters and setters and no checks. Unset fields stay null, and being Serializable lets it travel
 * in an Intent or Bundle.
 */
package velmerex.crm3.evaluate.bean;

import java.io.Serializable;

public class RequestTemplateDto implements Serializable {
    private String id;
    private String fserviceprjid;
    private String taskId;
    private String taskType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFserviceprjid() {
        return fserviceprjid;
    }

    public void setFserviceprjid(String fserviceprjid) {
        this.fserviceprjid = fserviceprjid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
