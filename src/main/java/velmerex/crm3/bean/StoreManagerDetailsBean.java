/*
 * Plain data holder for a store manager's daily report reply: a result code and message wrap one
 * DataBean, which groups nested beans for the daily comment, receipts, plan summary, attendance,
 * transactions and customer figures, plus a log id and a status. No type here has logic. Each
 * getter returns its field as stored, and each setter overwrites it. Any nested bean that was
 * never set reads as null, and the int fields read as 0. Money figures are kept as text, so
 * arithmetic on them needs parsing first.
 */
package velmerex.crm3.bean;

public class StoreManagerDetailsBean {

    /**
     * Result code of the reply; as an int it reads 0 until setMsgcode is called, so an unset code
     * cannot be told apart from a real 0.
     */
    private int msgcode;
    private String msg;
    /**
     * Payload of the reply; null until setData is called, so code reading getData().getX() must
     * check for null first.
     */
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Container for the report's sections; its six nested bean fields start as null and are
     * independent of each other, so any section may be missing while the others are present.
     */
    public static class DataBean {

        private DailyCommentBean dailyComment;
        private RecevSituationBean recevSituation;
        private PlanSummaryBean planSummary;
        private AttenSituationBean attenSituation;
        /**
         * Plain int with default 0; unlike the string ids in DailyCommentBean, it cannot hold a
         * non-numeric value.
         */
        private int logId;
        private TransSituationBean transSituation;
        /**
         * Status as a bare int with default 0; nothing in this class defines or checks which
         * values are allowed.
         */
        private int status;
        private CustomerSituationBean customerSituation;

        public DailyCommentBean getDailyComment() {
            return dailyComment;
        }

        public void setDailyComment(DailyCommentBean dailyComment) {
            this.dailyComment = dailyComment;
        }

        public RecevSituationBean getRecevSituation() {
            return recevSituation;
        }

        public void setRecevSituation(RecevSituationBean recevSituation) {
            this.recevSituation = recevSituation;
        }

        public PlanSummaryBean getPlanSummary() {
            return planSummary;
        }

        public void setPlanSummary(PlanSummaryBean planSummary) {
            this.planSummary = planSummary;
        }

        public AttenSituationBean getAttenSituation() {
            return attenSituation;
        }

        public void setAttenSituation(AttenSituationBean attenSituation) {
            this.attenSituation = attenSituation;
        }

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public TransSituationBean getTransSituation() {
            return transSituation;
        }

        public void setTransSituation(TransSituationBean transSituation) {
            this.transSituation = transSituation;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public CustomerSituationBean getCustomerSituation() {
            return customerSituation;
        }

        public void setCustomerSituation(CustomerSituationBean customerSituation) {
            this.customerSituation = customerSituation;
        }

        /**
         * One posted comment and its author; postTime is an unparsed string, so sorting or
         * formatting by time requires parsing it first.
         */
        public static class DailyCommentBean {

            private String content;
            /**
             * Both id and userId are strings, so comparisons must use equals rather than ==.
             */
            private String id;
            private String postTime;
            private String userId;
            private String userName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPostTime() {
                return postTime;
            }

            public void setPostTime(String postTime) {
                this.postTime = postTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Eight receipt figures, all stored as strings. The existing samples mix two decimals
         * (12345.00) with four (254445.0000), and refundAmount shows a leading minus
         * (-24578.0000). Any parsing must therefore accept both scales and a sign. BigDecimal
         * keeps these values exact, whereas double may not.
         */
        public static class RecevSituationBean {
            /**
             * accmContract : 本月截止当前累计签订订单即合同额，含翻单、补单及往单。
             * accumReturn : 12345.00
             * contractMoney : 254445.0000
             * contractToday : 今日签单(不含打单)
             * refundAmount : -24578.0000
             * tailMoney : 今日签单尾款。
             * totalContractMoney : 本月截止当前累计签订总金额，含翻单、补单及往单。
             * totalTailMoney : 12345.0000
             */

            private String accmContract;
            private String accumReturn;
            private String contractMoney;
            private String contractToday;
            private String refundAmount;
            private String tailMoney;
            private String totalContractMoney;
            private String totalTailMoney;

            /**
             * The accessors are declared in a different order from the fields; this has no effect
             * on behaviour.
             */
            public String getContractToday() {
                return contractToday;
            }

            public void setContractToday(String contractToday) {
                this.contractToday = contractToday;
            }

            public String getTailMoney() {
                return tailMoney;
            }

            public void setTailMoney(String tailMoney) {
                this.tailMoney = tailMoney;
            }

            public String getContractMoney() {
                return contractMoney;
            }

            public void setContractMoney(String contractMoney) {
                this.contractMoney = contractMoney;
            }

            public String getAccmContract() {
                return accmContract;
            }

            public void setAccmContract(String accmContract) {
                this.accmContract = accmContract;
            }

            public String getTotalTailMoney() {
                return totalTailMoney;
            }

            public void setTotalTailMoney(String totalTailMoney) {
                this.totalTailMoney = totalTailMoney;
            }


            public String getTotalContractMoney() {
                return totalContractMoney;
            }

            public void setTotalContractMoney(String totalContractMoney) {
                this.totalContractMoney = totalContractMoney;
            }

            /**
             * Returns the text as stored, including any minus sign already present in the value.
             */
            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getAccumReturn() {
                return accumReturn;
            }

            public void setAccumReturn(String accumReturn) {
                this.accumReturn = accumReturn;
            }
        }

        /**
         * Two free-text plan entries with plain accessors; null until set.
         */
        public static class PlanSummaryBean {
            /**
             * todayDone : 今日计划
             * tomorrowPlan : 明日计划
             */

            private String todayDone;
            private String tomorrowPlan;

            public String getTodayDone() {
                return todayDone;
            }

            public void setTodayDone(String todayDone) {
                this.todayDone = todayDone;
            }

            public String getTomorrowPlan() {
                return tomorrowPlan;
            }

            public void setTomorrowPlan(String tomorrowPlan) {
                this.tomorrowPlan = tomorrowPlan;
            }
        }

        /**
         * Attendance figures split into today and tomorrow, each with a staff and a nonStaff
         * string. Either half may be null independently.
         */
        public static class AttenSituationBean {

            private TomorrowBean tomorrow;
            private TodayBean today;

            public TomorrowBean getTomorrow() {
                return tomorrow;
            }

            public void setTomorrow(TomorrowBean tomorrow) {
                this.tomorrow = tomorrow;
            }

            public TodayBean getToday() {
                return today;
            }

            public void setToday(TodayBean today) {
                this.today = today;
            }

            /**
             * TomorrowBean has the same fields as TodayBean but is a separate type, so an instance
             * of one cannot be passed to the other's setter.
             */
            public static class TomorrowBean {

                private String nonStaff;
                private String staff;

                public String getNonStaff() {
                    return nonStaff;
                }

                public void setNonStaff(String nonStaff) {
                    this.nonStaff = nonStaff;
                }

                public String getStaff() {
                    return staff;
                }

                public void setStaff(String staff) {
                    this.staff = staff;
                }
            }

            /**
             * Mirror of TomorrowBean for the current day; a change to one class's fields does not
             * carry over to the other.
             */
            public static class TodayBean {

                private String nonStaff;
                private String staff;

                public String getNonStaff() {
                    return nonStaff;
                }

                public void setNonStaff(String nonStaff) {
                    this.nonStaff = nonStaff;
                }

                public String getStaff() {
                    return staff;
                }

                public void setStaff(String staff) {
                    this.staff = staff;
                }
            }
        }

        /**
         * Transaction figures for the day and accumulated to date. Five of the fields are strings,
         * but accumOrderForecastValue is declared Object, and its sample in the existing comment
         * is a bare 0 rather than a decimal string.
         */
        public static class TransSituationBean {
            /**
             * accumDepositAmout : 12345.00
             * accumOrderForecastValue : 0
             * accumReservOrder : 12345.00
             * depositAmout : 本日新增定金总额
             * forecastValue : 本日新增预测产值
             * orderToday : 本日新增订单（含打单及翻补单）
             */

            private String accumDepositAmout;
            /**
             * Declared Object, so it may hold a String, a number or null, depending on what was
             * set.
             */
            private Object accumOrderForecastValue;
            private String accumReservOrder;
            private String depositAmout;
            private String forecastValue;
            private String orderToday;

            public String getAccumDepositAmout() {
                return accumDepositAmout;
            }

            public void setAccumDepositAmout(String accumDepositAmout) {
                this.accumDepositAmout = accumDepositAmout;
            }

            public String getAccumReservOrder() {
                return accumReservOrder;
            }

            public void setAccumReservOrder(String accumReservOrder) {
                this.accumReservOrder = accumReservOrder;
            }

            public String getDepositAmout() {
                return depositAmout;
            }

            public void setDepositAmout(String depositAmout) {
                this.depositAmout = depositAmout;
            }

            public String getForecastValue() {
                return forecastValue;
            }

            public void setForecastValue(String forecastValue) {
                this.forecastValue = forecastValue;
            }

            public String getOrderToday() {
                return orderToday;
            }

            public void setOrderToday(String orderToday) {
                this.orderToday = orderToday;
            }

            /**
             * Returns Object. A cast such as (String) getAccumOrderForecastValue() throws
             * ClassCastException when a number is stored, whereas String.valueOf(...) works for
             * either type and yields "null" for null.
             */
            public Object getAccumOrderForecastValue() {
                return accumOrderForecastValue;
            }

            public void setAccumOrderForecastValue(Object accumOrderForecastValue) {
                this.accumOrderForecastValue = accumOrderForecastValue;
            }
        }

        /**
         * Four customer-contact figures stored as strings with plain accessors; nothing here
         * converts them to numbers or checks them.
         */
        public static class CustomerSituationBean {

            private String callPhone;
            private String collectPhone;
            private String inStore;
            private String leavePhone;

            public String getCallPhone() {
                return callPhone;
            }

            public void setCallPhone(String callPhone) {
                this.callPhone = callPhone;
            }

            public String getCollectPhone() {
                return collectPhone;
            }

            public void setCollectPhone(String collectPhone) {
                this.collectPhone = collectPhone;
            }

            public String getInStore() {
                return inStore;
            }

            public void setInStore(String inStore) {
                this.inStore = inStore;
            }

            public String getLeavePhone() {
                return leavePhone;
            }

            public void setLeavePhone(String leavePhone) {
                this.leavePhone = leavePhone;
            }
        }
    }
}
