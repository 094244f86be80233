package velmerex.crm3.bean;

import java.util.List;

import velmerex.crm3.bean.mark.MarkResultEntity;

/**
 * 放样任务的完成信息 (getTaskCompleteInfo 的 data, 放样).
 */
public class FangyangCompleteInfoBean {

    private TaskProgressBean taskProgress;
    private List<MarkResultEntity> markInfos;

    public TaskProgressBean getTaskProgress() {
        return taskProgress;
    }

    public List<MarkResultEntity> getMarkInfos() {
        return markInfos;
    }

    public static class TaskProgressBean extends CommonTaskInfoBean.TaskProgressBean {
    }
}
