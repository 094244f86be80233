/*
 * Contract for two delivery requests, a detail by number and a paged order list, each reporting
 * back through an OnPostDeliveryListener.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory.model;

public interface DeliveryModel {
    void getDetail(String dlvNo, OnPostDeliveryListener listener);

    void getOrderList(String custType, String order, int pageNo, int pageSize, String queryInfo, String sort, OnPostDeliveryListener listener);
}
