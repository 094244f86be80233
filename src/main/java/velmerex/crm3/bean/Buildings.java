package velmerex.crm3.bean;

/**
 * 楼盘 (新增客户时选择; 调用方不读字段)
 */
public class Buildings {
}
