/*
 * Contract for passing one message string to the check-in recording screen.
 */
package velmerex.crm3.presenter.customer.checkin;

public interface ICheckinRecordingView {

    void setListData(String msg);

}
