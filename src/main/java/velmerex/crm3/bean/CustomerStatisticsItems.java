/*
 * One name and value pair; value is text even when it holds a count.
 */
package velmerex.crm3.bean;

/**
 * 客户数统计中某一阶段的明细项 (名称和数量)
 */
public class CustomerStatisticsItems {

    private String name;
    private String value;

    public String getName() { return name; }
    public String getValue() { return value; }
}
