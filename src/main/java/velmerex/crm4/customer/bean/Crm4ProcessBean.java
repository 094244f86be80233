/*
 * Holds one entry of an approval process log for an order: who submitted it and when, the amounts,
 * an overall status and type, and a list of review nodes, each with its own name, status and sort
 * position. It is a plain holder with no parceling. String getters pass values through ComTools
 * formatting, while the int fields and the node list are returned as stored.
 */
package velmerex.crm4.customer.bean;

import java.util.List;

import repository.tools.ComTools;

public class Crm4ProcessBean {

    /**
     * id : 编号
     * orderNo : 订单号
     * title : 标题
     * operationTimeStr : 提交时间string
     * operationTime : 提交时间
     * operator : 提交人
     * operatorId: 提交人的id
     * operatorAvatar: 提交人的头像
     * orderAmount : 成交价
     * turnOrderAmount : 业绩
     * operatorPhone: 提交人的电话
     * orderId: 相互关联的转销售单的id
     * status: 状态，1-待审核，2-已通过，3-未通过，4-撤销，5-已关闭,
     * logType 1:销售单 2:外卖单,
     * logStatus 1:已撤销,
     * nodeList [
     * {
     *      name: "审核",
     *      status: "0", 0：未审核；1：已审核；2：重新审核；3：已撤销；4：已关闭
     *      sort: "", 审核顺序
     * }
     */

    private String id;
    private String orderNo;
    private String title;
    private String operationTimeStr;
    private String operationTime;
    private String operator;
    private String operatorId;
    private String operatorAvatar;
    /**
     * Both amounts are strings. orderAmount is read through ComTools.formatNum but turnOrderAmount
     * through ComTools.formatStr, so only the first gets number formatting.
     */
    private String orderAmount;
    private String turnOrderAmount;
    private String operatorPhone;
    private String orderId;
    /**
     * status and logType default to 0, which is not among the codes listed in the field notes
     * above, so an unset value reads as none of them.
     */
    private int status;
    private int logType;
    /**
     * Starts at 1, the value the field notes list as revoked, so a bean whose logStatus is never
     * set reports 1 rather than 0.
     */
    private int logStatus = 1;

    private List<NodeBean> nodeList;

    public String getId() {
        return ComTools.formatStr(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return ComTools.formatStr(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return ComTools.formatStr(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperationTimeStr() {
        return ComTools.formatStr(operationTimeStr);
    }

    public void setOperationTimeStr(String operationTimeStr) {
        this.operationTimeStr = operationTimeStr;
    }

    public String getOperationTime() {
        return ComTools.formatStr(operationTime);
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getOperator() {
        return ComTools.formatStr(operator);
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorId() {
        return ComTools.formatStr(operatorId);
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorAvatar() {
        return ComTools.formatStr(operatorAvatar);
    }

    public void setOperatorAvatar(String operatorAvatar) {
        this.operatorAvatar = operatorAvatar;
    }

    public String getOrderAmount() {
        return ComTools.formatNum(orderAmount);
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTurnOrderAmount() {
        return ComTools.formatStr(turnOrderAmount);
    }

    public void setTurnOrderAmount(String turnOrderAmount) {
        this.turnOrderAmount = turnOrderAmount;
    }

    public String getOperatorPhone() {
        return ComTools.formatStr(operatorPhone);
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getOrderId() {
        return ComTools.formatStr(orderId);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public int getLogStatus() {
        return logStatus;
    }

    public void setLogStatus(int logStatus) {
        this.logStatus = logStatus;
    }

    /**
     * Returns the stored list itself, which is null until setNodeList runs. Unlike the string
     * getters there is no empty default, so callers must check for null before iterating.
     */
    public List<NodeBean> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeBean> nodeList) {
        this.nodeList = nodeList;
    }

    /**
     * One review step in the process. status uses the 0 to 4 codes in its notes, and sort gives
     * the step's position in the review order; both are kept as int.
     */
    public static class NodeBean{

        /**
         * name: "审核",
         * status: "0", 0：未审核；1：已审核；2：重新审核；3：已撤销；4：已关闭
         * sort: "", 审核顺序
         */
        private String name;
        private int status;
        private int sort;

        public String getName() {
            return ComTools.formatStr(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
