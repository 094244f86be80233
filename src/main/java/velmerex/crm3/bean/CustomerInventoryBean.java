/*
 * Holds a per-person customer tally: a DataBean list whose ListBean rows give one staff member's
 * id, name and picture, two flags, and counts of customers per stage plus a tracking count.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户盘点
 */
public class CustomerInventoryBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String userId;
            private String personName;
            private String personPicUrl;
            /**
             * ifCheck is a flag kept as text while see is a real boolean, so the two are tested
             * differently: ifCheck by comparing strings, see directly.
             */
            private String ifCheck;
            private boolean see;
            /**
             * The six counts are primitive ints, so a missing count reads 0. No total is stored,
             * so any total must be summed from them.
             */
            private int claimCstCount;
            private int potentialCstCount;
            private int intentCstCount;
            private int dealCstCount;
            private int stayDeliverCstCount;
            private int trackCount;

            public String getUserId() {
                return userId;
            }

            public String getPersonName() {
                return personName;
            }

            public String getPersonPicUrl() {
                return personPicUrl;
            }

            public String getIfCheck() {
                return ifCheck;
            }

            public boolean isSee() {
                return see;
            }

            public int getClaimCstCount() {
                return claimCstCount;
            }

            public int getPotentialCstCount() {
                return potentialCstCount;
            }

            public int getIntentCstCount() {
                return intentCstCount;
            }

            public int getDealCstCount() {
                return dealCstCount;
            }

            public int getStayDeliverCstCount() {
                return stayDeliverCstCount;
            }

            public int getTrackCount() {
                return trackCount;
            }
        }
    }
}
