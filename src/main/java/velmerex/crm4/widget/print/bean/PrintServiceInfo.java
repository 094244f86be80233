/*
 * Data holder for one print service: id and name are read-only, and checked is an int flag that
 * isChecked returns as is rather than as a boolean.
 */
package velmerex.crm4.widget.print.bean;

/**
 * 已绑定的云打印服务（打印机）
 */
public class PrintServiceInfo {
    private String serviceId;
    private String serviceName;
    private int checked; //1 选中

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int isChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
