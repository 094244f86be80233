/*
 * One option pair: the code fcode with its description fdesc.
 */
package velmerex.crm3.bean.Delivery;

/**
 * 配送异常类型/责任方的选择项
 */
public class DelivertSelectTypeBean {
    private String fcode;
    private String fdesc;

    public String getFcode() {
        return fcode;
    }

    public String getFdesc() {
        return fdesc;
    }
}
