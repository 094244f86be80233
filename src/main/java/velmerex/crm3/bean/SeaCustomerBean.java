/*
 * One page of public-pool customers: getData() gives a PageTurnBean with the paging details and a
 * list of ListBean rows. Each row carries the customer's id, name, sex, phone, type, building,
 * location and register date, plus a select flag that can be toggled. Every class is Serializable,
 * so the page or a single row can be passed along as one Java object.
 */
package velmerex.crm3.bean;

import velmerex.crm3.base.PageTurnBean;

import java.io.Serializable;
import java.util.List;

/**
 * 公海客户
 */
public class SeaCustomerBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private PageTurnBean pageTurn;
        private List<ListBean> list;

        public PageTurnBean getPageTurn() {
            return pageTurn;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String customerId;
            private String customerName;
            private String sexType;
            private String phone;
            private String customerType;
            private String buildName;
            private String location;
            /**
             * registerDate is kept as text and is not parsed here.
             */
            private String registerDate;
            /**
             * The one field with a setter; it defaults to false, so each row starts unselected.
             */
            private boolean select;

            public String getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getSexType() {
                return sexType;
            }

            public String getPhone() {
                return phone;
            }

            public String getCustomerType() {
                return customerType;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getLocation() {
                return location;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
