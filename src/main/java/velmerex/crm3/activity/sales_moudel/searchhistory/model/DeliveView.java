/*
 * Screen-side callbacks for delivery requests: results tagged by request code, plus showing and
 * dismissing a progress dialog.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory.model;

public interface DeliveView {
    void onsuccess(String result, int tag);

    void onFail(String result, int tag);

    void showDialog(String msg);

    void dissmiss();
}
