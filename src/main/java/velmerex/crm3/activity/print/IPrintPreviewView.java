/*
 * Contract for showing a file given its path, a base URL and a current flag.
 */
package velmerex.crm3.activity.print;

public interface IPrintPreviewView {

    void showFile(String filePath, String baseUrl, boolean isCurrent);
}
