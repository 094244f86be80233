/*
 * Contract with a single call that checks the print service.
 */
package velmerex.crm3.activity.print;

public interface IPrintInterface {

    void checkPrintService();
}
