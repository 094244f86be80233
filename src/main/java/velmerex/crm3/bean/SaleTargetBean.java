/*
 * Sales-target response: isSuccess() reports the call's flag, and getData() pairs a personal
 * target with a store target. Both carry the same seven doubles, an actual value, three target
 * levels and three rates, because StoreTargetBean extends PersonalTargetBean and adds nothing.
 */
package velmerex.crm3.bean;

/**
 * 销售目标
 */
public class SaleTargetBean {
    /**
     * A primitive boolean, so a response without this key reads as false.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PersonalTargetBean personalTarget;
        private StoreTargetBean storeTarget;

        public PersonalTargetBean getPersonalTarget() {
            return personalTarget;
        }

        public StoreTargetBean getStoreTarget() {
            return storeTarget;
        }

        public static class PersonalTargetBean {
            /**
             * All seven fields are doubles, so an absent one reads as 0.0 and a zero target looks
             * the same as a missing one.
             */
            private double actualValue;
            private double baseTarget;
            private double goodTarget;
            private double excellentTarget;
            private double baseRate;
            private double goodRate;
            private double excellentRate;

            public double getActualValue() {
                return actualValue;
            }

            public double getBaseTarget() {
                return baseTarget;
            }

            public double getGoodTarget() {
                return goodTarget;
            }

            public double getExcellentTarget() {
                return excellentTarget;
            }

            public double getBaseRate() {
                return baseRate;
            }

            public double getGoodRate() {
                return goodRate;
            }

            public double getExcellentRate() {
                return excellentRate;
            }
        }

        /** 门店目标：与个人目标同样的字段 */
        public static class StoreTargetBean extends PersonalTargetBean {
        }
    }
}
