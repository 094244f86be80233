package velmerex.crm3.bean;

/**
 * 安装任务信息 (getInstallTaskInfo 的返回), 与送货任务信息同形 (另有安装图纸 drawings).
 */
public class InstallTaskInfoBean extends DeliveryTaskInfoBean {
}
