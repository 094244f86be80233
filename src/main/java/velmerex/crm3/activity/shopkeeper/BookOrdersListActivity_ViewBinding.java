/*
 * Finds the views of BookOrdersListActivity under a root view and fills its @BindView fields. It
 * also sends taps on the type label and the search icon to onViewClicked. unbind clears the fields
 * and listeners and may run only once.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class BookOrdersListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; a second unbind finds it null and throws IllegalStateException.
   */
  private BookOrdersListActivity target;

  /**
   * Held so unbind can detach the click listeners from both views.
   */
  private View tvBookTypeView;
  private View ivSearchView;

  @UiThread
  public BookOrdersListActivity_ViewBinding(BookOrdersListActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookOrdersListActivity_ViewBinding(final BookOrdersListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent from the layout or the view has
    // another type.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBookType, "field 'tvBookType' and method 'onViewClicked'");
    target.tvBookType = Utils.castView(view, R.id.tvBookType, "field 'tvBookType'", TextView.class);
    tvBookTypeView = view;
    // The debouncing listener drops taps that arrive right after an earlier click, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // The search icon is looked up only to attach the click handler; no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookOrdersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views; the base class unbind runs last.
    target.ibtBack = null;
    target.titleLine = null;
    target.title = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.editSearch = null;
    target.tvBookType = null;
    target.recyclerView = null;
    target.tvNull = null;

    tvBookTypeView.setOnClickListener(null);
    tvBookTypeView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    super.unbind();
  }
}
