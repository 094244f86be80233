/*
 * Wires the three views of PdfPreview by resource id into its package-private fields and clears
 * them again on unbind. It builds on the base activity binding, which handles the inherited
 * fields.
 */
package velmerex.crm4.widget.print;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class PdfPreview_ViewBinding extends BaseActivity_ViewBinding {

    private PdfPreview target;

    @UiThread
    public PdfPreview_ViewBinding(PdfPreview target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfPreview_ViewBinding(PdfPreview target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type. The quoted field name is used in that error message.
        target.view_title_line = Utils.findRequiredViewAsType(source, R.id.view_title_line, "field 'view_title_line'", ImageView.class);
        target.tv_pdf_pageno = Utils.findRequiredViewAsType(source, R.id.tv_pdf_pageno, "field 'tv_pdf_pageno'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        PdfPreview target = this.target;
        // A second unbind throws. The target is nulled before the fields are cleared, so the check
        // fires on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_title_line = null;
        target.tv_pdf_pageno = null;
        target.pdfView = null;

        super.unbind();
    }
}
