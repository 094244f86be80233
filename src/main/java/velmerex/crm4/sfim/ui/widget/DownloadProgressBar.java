/*
 * Horizontal progress bar for file downloads, with a fixed range of 0 to 100.
 */
package velmerex.crm4.sfim.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 文件下载进度(0-100)
 */
public class DownloadProgressBar extends ProgressBar {

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Callers pass a percentage. For example, 512 of 2048 bytes gives 25.
        setMax(100);
    }
}
