package velmerex.crm3.bean;

/**
 * 设计任务的任务信息, 与量尺、放样的同形.
 */
public class DesignTaskInfoBean extends CommonTaskInfoBean {
}
