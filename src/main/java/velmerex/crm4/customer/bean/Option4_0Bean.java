package velmerex.crm4.customer.bean;

/**
 * 4.0 枚举选项(/manage/customer/getSelectMap 的一项): type 编码, value 显示名
 */
public class Option4_0Bean {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
