/*
 * Connects WorkFragment's annotated fields and its click handler to the views of its layout. The
 * constructor searches the root view for each required id, casts the view to the field's type and
 * stores it on the fragment. For clickable tiles it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps that view so the listener can be removed later. unbind
 * reverses this: it clears the fragment fields, detaches the listeners and then lets the parent
 * binding clean up. A second call to unbind throws.
 */
package velmerex.crm3.activity.work.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class WorkFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * released.
   */
  private WorkFragment target;

  /**
   * Each ClickView field keeps a view that received a listener, because unbind must reach those
   * views to remove the listeners after the fragment fields have been nulled.
   */
  private View relativePromotionsClickView;
  private View relativeAgentMissionClickView;
  private View relativeWorkApprovalClickView;
  private View relativeAttendanceClickView;
  private View relativeStatisticalReportClickView;
  private View relativeWorkLogClickView;
  private View relativeCommentClickView;
  private View relativeAnnouncementClickView;
  private View relativeSalesCheatsClickView;
  private View relativeDesignerClickView;
  private View relativeDesignersFollowUpClickView;
  private View relativeRealEstateClickView;
  private View relativeRealEstateFollowUpClickView;
  private View relativeSampleRoomClickView;
  private View relativeOtherPartnersClickView;
  private View rlfQdcClickView;
  private View myfenpaideClickView;

  /**
   * Views may only be touched on the UI thread; ButterKnife.bind in onCreateView is where this
   * constructor is reached.
   */
  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    // Java requires the parent binding constructor to run first, so its bindings exist before
    // these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent from the layout, so a renamed or removed id fails at bind time rather than leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.relativePromotions, "field 'relativePromotions' and method 'onViewClicked'");
    // castView turns a wrong view type into an IllegalStateException that carries the field
    // description, so the layout element with this id must be a RelativeLayout.
    target.relativePromotions = Utils.castView(view, R.id.relativePromotions, "field 'relativePromotions'", RelativeLayout.class);
    relativePromotionsClickView = view;
    // The listener captures the final target, so the fragment stays referenced until unbind clears
    // the listener. ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
    // instances and re-enables it on a posted frame, so of two quick taps, even on different
    // tiles, only the first is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked chooses what to open from p0.getId().
        target.onViewClicked(p0);
      }
    });
    // Through onViewClicked, this tile opens UserMyTaskActivity with mode 0.
    view = Utils.findRequiredView(source, R.id.relativeAgentMission, "field 'relativeAgentMission' and method 'onViewClicked'");
    target.relativeAgentMission = Utils.castView(view, R.id.relativeAgentMission, "field 'relativeAgentMission'", RelativeLayout.class);
    relativeAgentMissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeWorkApproval, "field 'relativeWorkApproval' and method 'onViewClicked'");
    target.relativeWorkApproval = Utils.castView(view, R.id.relativeWorkApproval, "field 'relativeWorkApproval'", RelativeLayout.class);
    relativeWorkApprovalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Attendance clicks reach onViewClicked but match no case there, so nothing opens; the same
    // holds for the promotions, statistical report, comment, announcement, sales cheats, designer,
    // real estate, sample room and other partners tiles.
    view = Utils.findRequiredView(source, R.id.relativeAttendance, "field 'relativeAttendance' and method 'onViewClicked'");
    target.relativeAttendance = Utils.castView(view, R.id.relativeAttendance, "field 'relativeAttendance'", RelativeLayout.class);
    relativeAttendanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeStatisticalReport, "field 'relativeStatisticalReport' and method 'onViewClicked'");
    target.relativeStatisticalReport = Utils.castView(view, R.id.relativeStatisticalReport, "field 'relativeStatisticalReport'", RelativeLayout.class);
    relativeStatisticalReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // initViews may later replace this tile's layout params with a fixed width; the binding only
    // stores the tile and attaches the listener.
    view = Utils.findRequiredView(source, R.id.relativeWorkLog, "field 'relativeWorkLog' and method 'onViewClicked'");
    target.relativeWorkLog = Utils.castView(view, R.id.relativeWorkLog, "field 'relativeWorkLog'", RelativeLayout.class);
    relativeWorkLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeComment, "field 'relativeComment' and method 'onViewClicked'");
    target.relativeComment = Utils.castView(view, R.id.relativeComment, "field 'relativeComment'", RelativeLayout.class);
    relativeCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeAnnouncement, "field 'relativeAnnouncement' and method 'onViewClicked'");
    target.relativeAnnouncement = Utils.castView(view, R.id.relativeAnnouncement, "field 'relativeAnnouncement'", RelativeLayout.class);
    relativeAnnouncementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeSalesCheats, "field 'relativeSalesCheats' and method 'onViewClicked'");
    target.relativeSalesCheats = Utils.castView(view, R.id.relativeSalesCheats, "field 'relativeSalesCheats'", RelativeLayout.class);
    relativeSalesCheatsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeDesigner, "field 'relativeDesigner' and method 'onViewClicked'");
    target.relativeDesigner = Utils.castView(view, R.id.relativeDesigner, "field 'relativeDesigner'", RelativeLayout.class);
    relativeDesignerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeDesignersFollowUp, "field 'relativeDesignersFollowUp' and method 'onViewClicked'");
    target.relativeDesignersFollowUp = Utils.castView(view, R.id.relativeDesignersFollowUp, "field 'relativeDesignersFollowUp'", RelativeLayout.class);
    relativeDesignersFollowUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeRealEstate, "field 'relativeRealEstate' and method 'onViewClicked'");
    target.relativeRealEstate = Utils.castView(view, R.id.relativeRealEstate, "field 'relativeRealEstate'", RelativeLayout.class);
    relativeRealEstateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeRealEstateFollowUp, "field 'relativeRealEstateFollowUp' and method 'onViewClicked'");
    target.relativeRealEstateFollowUp = Utils.castView(view, R.id.relativeRealEstateFollowUp, "field 'relativeRealEstateFollowUp'", RelativeLayout.class);
    relativeRealEstateFollowUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeSampleRoom, "field 'relativeSampleRoom' and method 'onViewClicked'");
    target.relativeSampleRoom = Utils.castView(view, R.id.relativeSampleRoom, "field 'relativeSampleRoom'", RelativeLayout.class);
    relativeSampleRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeOtherPartners, "field 'relativeOtherPartners' and method 'onViewClicked'");
    target.relativeOtherPartners = Utils.castView(view, R.id.relativeOtherPartners, "field 'relativeOtherPartners'", RelativeLayout.class);
    relativeOtherPartnersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three badge TextViews and two module containers take no listener, so
    // findRequiredViewAsType finds and casts in one step and no click view is kept for them.
    target.txtPreDualTask = Utils.findRequiredViewAsType(source, R.id.txtPreDualTask, "field 'txtPreDualTask'", TextView.class);
    target.txtAssignTask = Utils.findRequiredViewAsType(source, R.id.txtAssignTask, "field 'txtAssignTask'", TextView.class);
    target.txtDualTask = Utils.findRequiredViewAsType(source, R.id.txtDualTask, "field 'txtDualTask'", TextView.class);
    target.ly_promotionModule = Utils.findRequiredViewAsType(source, R.id.ly_promotionModule, "field 'ly_promotionModule'", LinearLayout.class);
    target.ly_abnormalmodule = Utils.findRequiredViewAsType(source, R.id.ly_abnormalmodule, "field 'ly_abnormalmodule'", LinearLayout.class);
    // The id qiangdanchi is stored in rlfQdc; the description strings carry the field name, so an
    // error points at the fragment field rather than the id.
    view = Utils.findRequiredView(source, R.id.qiangdanchi, "field 'rlfQdc' and method 'onViewClicked'");
    target.rlfQdc = Utils.castView(view, R.id.qiangdanchi, "field 'rlfQdc'", RelativeLayout.class);
    rlfQdcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myfenpaide has no field in the fragment, so only the lookup and the listener are done, and
    // the description names the method alone.
    view = Utils.findRequiredView(source, R.id.myfenpaide, "method 'onViewClicked'");
    myfenpaideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding is copied to a local before the field is cleared, so the rest of the method can
    // still reach the fragment.
    WorkFragment target = this.target;
    // A second call finds target already null and throws, so onDestroyView must unbind exactly
    // once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it holding the destroyed view tree; any later use of
    // these fields throws NullPointerException, which the try blocks in initViews and success
    // catch.
    target.relativePromotions = null;
    target.relativeAgentMission = null;
    target.relativeWorkApproval = null;
    target.relativeAttendance = null;
    target.relativeStatisticalReport = null;
    target.relativeWorkLog = null;
    target.relativeComment = null;
    target.relativeAnnouncement = null;
    target.relativeSalesCheats = null;
    target.relativeDesigner = null;
    target.relativeDesignersFollowUp = null;
    target.relativeRealEstate = null;
    target.relativeRealEstateFollowUp = null;
    target.relativeSampleRoom = null;
    target.relativeOtherPartners = null;
    target.txtPreDualTask = null;
    target.txtAssignTask = null;
    target.txtDualTask = null;
    target.ly_promotionModule = null;
    target.ly_abnormalmodule = null;
    target.rlfQdc = null;

    // Removing each listener drops the view's reference to the closure holding the fragment, and
    // nulling the ClickView field leaves this binding holding no views.
    relativePromotionsClickView.setOnClickListener(null);
    relativePromotionsClickView = null;
    relativeAgentMissionClickView.setOnClickListener(null);
    relativeAgentMissionClickView = null;
    relativeWorkApprovalClickView.setOnClickListener(null);
    relativeWorkApprovalClickView = null;
    relativeAttendanceClickView.setOnClickListener(null);
    relativeAttendanceClickView = null;
    relativeStatisticalReportClickView.setOnClickListener(null);
    relativeStatisticalReportClickView = null;
    relativeWorkLogClickView.setOnClickListener(null);
    relativeWorkLogClickView = null;
    relativeCommentClickView.setOnClickListener(null);
    relativeCommentClickView = null;
    relativeAnnouncementClickView.setOnClickListener(null);
    relativeAnnouncementClickView = null;
    relativeSalesCheatsClickView.setOnClickListener(null);
    relativeSalesCheatsClickView = null;
    relativeDesignerClickView.setOnClickListener(null);
    relativeDesignerClickView = null;
    relativeDesignersFollowUpClickView.setOnClickListener(null);
    relativeDesignersFollowUpClickView = null;
    relativeRealEstateClickView.setOnClickListener(null);
    relativeRealEstateClickView = null;
    relativeRealEstateFollowUpClickView.setOnClickListener(null);
    relativeRealEstateFollowUpClickView = null;
    relativeSampleRoomClickView.setOnClickListener(null);
    relativeSampleRoomClickView = null;
    relativeOtherPartnersClickView.setOnClickListener(null);
    relativeOtherPartnersClickView = null;
    rlfQdcClickView.setOnClickListener(null);
    rlfQdcClickView = null;
    myfenpaideClickView.setOnClickListener(null);
    myfenpaideClickView = null;

    // The parent binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
