/*
 * Empty FileProvider subclass; all behavior is inherited from FileProvider.
 */
package velmerex.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
