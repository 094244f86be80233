/*
 * Callbacks a delivery request makes: show and dismiss a progress dialog, and report a success or
 * failure text tagged with its request code.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory.model;

public interface OnPostDeliveryListener {
    void onSuccess(String result, int tag);

    void onFailre(String result, int tag);

    void showDialog(String msg);

    void dissmiss();
}
