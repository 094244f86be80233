/*
 * Binds ProcessingResultsFragment's seven text fields to views looked up by id in the inflated
 * layout, and unbind clears them again. The base class binds first and is released last, so this
 * class's fields exist only between construction and unbind.
 */
package velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;

public class ProcessingResultsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private ProcessingResultsFragment target;

  @UiThread
  public ProcessingResultsFragment_ViewBinding(ProcessingResultsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view is not a
    // TextView, so a layout lacking one of these views stops binding here.
    target.txt_saleType = Utils.findRequiredViewAsType(source, R.id.txt_saleType, "field 'txt_saleType'", TextView.class);
    target.txt_satisfaction = Utils.findRequiredViewAsType(source, R.id.txt_satisfaction, "field 'txt_satisfaction'", TextView.class);
    target.txt_investigator = Utils.findRequiredViewAsType(source, R.id.txt_investigator, "field 'txt_investigator'", TextView.class);
    target.txt_personLiable = Utils.findRequiredViewAsType(source, R.id.txt_personLiable, "field 'txt_personLiable'", TextView.class);
    target.txt_surveyDescription = Utils.findRequiredViewAsType(source, R.id.txt_surveyDescription, "field 'txt_surveyDescription'", TextView.class);
    target.txt_causeAnalysis = Utils.findRequiredViewAsType(source, R.id.txt_causeAnalysis, "field 'txt_causeAnalysis'", TextView.class);
    target.txt_punishment = Utils.findRequiredViewAsType(source, R.id.txt_punishment, "field 'txt_punishment'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessingResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment's setDatas, which tests txt_saleType for null, store
    // incoming data in arrived until the views are bound again.
    target.txt_saleType = null;
    target.txt_satisfaction = null;
    target.txt_investigator = null;
    target.txt_personLiable = null;
    target.txt_surveyDescription = null;
    target.txt_causeAnalysis = null;
    target.txt_punishment = null;

    super.unbind();
  }
}
