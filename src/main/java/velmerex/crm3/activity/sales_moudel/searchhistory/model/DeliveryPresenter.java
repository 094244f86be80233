/*
 * Presenter contract for fetching a delivery's detail or a paged, sorted order list.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory.model;

public interface DeliveryPresenter {
    void getDetail(String dlvNo);

    void getOrderList(String custType, String order, int pageNo, int pageSize, String queryInfo, String sort);
}
