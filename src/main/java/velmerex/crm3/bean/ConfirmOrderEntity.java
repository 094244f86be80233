package velmerex.crm3.bean;

/**
 * 收款单明细中的订单 (调用方不读字段)
 */
public class ConfirmOrderEntity {
}
