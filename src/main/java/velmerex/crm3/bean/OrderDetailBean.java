package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 订单详情 (调用方只读 msgcode)
 */
public class OrderDetailBean implements Serializable {
    private int msgcode;

    public int getMsgcode() {
        return msgcode;
    }
}
