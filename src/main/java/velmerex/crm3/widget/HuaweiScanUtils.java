/*
 * Declares HuaweiScanUtils, a class with no members or behavior.
 */
package velmerex.crm3.widget;

public class HuaweiScanUtils {
}
