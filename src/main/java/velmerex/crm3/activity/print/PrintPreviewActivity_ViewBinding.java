/*
 * Connects the print preview screen's four views to the activity's fields after the base class
 * binds its own views, and clears them again on unbind. The single-argument constructor uses the
 * window's decor view as the search root. Each lookup requires the view to exist with the given
 * type. A second unbind throws because the target has already been set to null.
 */
package velmerex.crm3.activity.print;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm4.web.WebH5View;

public class PrintPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrintPreviewActivity target;

  @UiThread
  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    // Delegates with the decor view, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.view_title_line = Utils.findRequiredViewAsType(source, R.id.view_title_line, "field 'view_title_line'", ImageView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.webShow = Utils.findRequiredViewAsType(source, R.id.webShow, "field 'webShow'", WebH5View.class);
  }

  @Override
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // Clearing target first makes this method usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_title_line = null;
    target.ll_progress = null;
    target.pdfView = null;
    target.webShow = null;

    super.unbind();
  }
}
