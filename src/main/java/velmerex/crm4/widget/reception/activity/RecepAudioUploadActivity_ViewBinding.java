/*
 * Connects RecepAudioUploadActivity's recyclerView field to the view with id recyclerView under a
 * root view, and clears it on unbind. The base binding class handles the activity's inherited
 * bindings in both steps.
 */
package velmerex.crm4.widget.reception.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class RecepAudioUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecepAudioUploadActivity target;

  @UiThread
  public RecepAudioUploadActivity_ViewBinding(RecepAudioUploadActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecepAudioUploadActivity_ViewBinding(RecepAudioUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the view is absent or has another type. The description
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecepAudioUploadActivity target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
