/*
 * Connects PersonalInformationActivity's annotated fields and click handler to its inflated views.
 * The constructor looks up each id under the root view, casts it to the field type and assigns it
 * to the activity. For each of the eight ids in @OnClick, it also keeps the view in a field and
 * attaches a listener that forwards to onViewClicked. unbind reverses this: it clears every field
 * it assigned, detaches and drops the eight listeners, then lets the base binding clear its own.
 * The base constructor runs first, so its bindings exist before these.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.RoundImageView;

public class PersonalInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Views that carry a click listener are kept here, so unbind can detach each listener without
   * looking the view up again.
   */
  private View btTitleRightView;
  private View relativeAvatarView;
  private View relativeNickNameView;
  private View relativePhoneNumberView;
  private View relativeQrCodeView;
  private View relativeGenderView;
  private View relativeBirthdayView;
  private View relativePersonalCenterView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException quoting the field string when the id
    // is missing or the view has another type. A layout lacking any of these ids therefore fails
    // at bind time.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clickable views are found untyped first, so the same view can be both cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    btTitleRightView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable task it posts to the view runs. That flag is shared by all such listeners, so a
    // quick second tap on any row is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the clicked view, so onViewClicked tells rows apart only by
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundImageView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_avatar, "field 'relativeAvatar' and method 'onViewClicked'");
    target.relativeAvatar = Utils.castView(view, R.id.relative_avatar, "field 'relativeAvatar'", RelativeLayout.class);
    relativeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.nickRight = Utils.findRequiredViewAsType(source, R.id.nick_right, "field 'nickRight'", ImageView.class);
    target.relativeEmployeeName = Utils.findRequiredViewAsType(source, R.id.relative_employee_Name, "field 'relativeEmployeeName'", RelativeLayout.class);
    target.tvfEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_Name, "field 'tvfEmployeeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_nick_name, "field 'relativeNickName' and method 'onViewClicked'");
    target.relativeNickName = Utils.castView(view, R.id.relative_nick_name, "field 'relativeNickName'", RelativeLayout.class);
    relativeNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_phone_number, "field 'relativePhoneNumber' and method 'onViewClicked'");
    target.relativePhoneNumber = Utils.castView(view, R.id.relative_phone_number, "field 'relativePhoneNumber'", RelativeLayout.class);
    relativePhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.qrCodeRight = Utils.findRequiredViewAsType(source, R.id.qr_code_right, "field 'qrCodeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_qr_code, "field 'relativeQrCode' and method 'onViewClicked'");
    target.relativeQrCode = Utils.castView(view, R.id.relative_qr_code, "field 'relativeQrCode'", RelativeLayout.class);
    relativeQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.genderRight = Utils.findRequiredViewAsType(source, R.id.gender_right, "field 'genderRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_gender, "field 'relativeGender' and method 'onViewClicked'");
    target.relativeGender = Utils.castView(view, R.id.relative_gender, "field 'relativeGender'", RelativeLayout.class);
    relativeGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.birthdayRight = Utils.findRequiredViewAsType(source, R.id.birthday_right, "field 'birthdayRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_birthday, "field 'relativeBirthday' and method 'onViewClicked'");
    target.relativeBirthday = Utils.castView(view, R.id.relative_birthday, "field 'relativeBirthday'", RelativeLayout.class);
    relativeBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The personal-center row is found and wired even when the activity hides it; hiding it with
    // setVisibility does not remove this listener.
    view = Utils.findRequiredView(source, R.id.relative_personal_center, "field 'relativePersonalCenter' and method 'onViewClicked'");
    target.relativePersonalCenter = Utils.castView(view, R.id.relative_personal_center, "field 'relativePersonalCenter'", RelativeLayout.class);
    relativePersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled first, so that state
    // holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view tree, so the views can no
    // longer be reached through them after unbind.
    target.ibtBack = null;
    target.titleLine = null;
    target.title = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.avatar = null;
    target.headRight = null;
    target.relativeAvatar = null;
    target.tvPosition = null;
    target.tvNickName = null;
    target.nickRight = null;
    target.relativeEmployeeName = null;
    target.tvfEmployeeName = null;
    target.relativeNickName = null;
    target.tvPhoneNumber = null;
    target.relativePhoneNumber = null;
    target.imgQrCode = null;
    target.qrCodeRight = null;
    target.relativeQrCode = null;
    target.tvGender = null;
    target.genderRight = null;
    target.relativeGender = null;
    target.tvBirthday = null;
    target.birthdayRight = null;
    target.relativeBirthday = null;
    target.relativePersonalCenter = null;

    // Listeners are detached before the view references are dropped, so the views cannot call back
    // into the activity after unbind.
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;
    relativeAvatarView.setOnClickListener(null);
    relativeAvatarView = null;
    relativeNickNameView.setOnClickListener(null);
    relativeNickNameView = null;
    relativePhoneNumberView.setOnClickListener(null);
    relativePhoneNumberView = null;
    relativeQrCodeView.setOnClickListener(null);
    relativeQrCodeView = null;
    relativeGenderView.setOnClickListener(null);
    relativeGenderView = null;
    relativeBirthdayView.setOnClickListener(null);
    relativeBirthdayView = null;
    relativePersonalCenterView.setOnClickListener(null);
    relativePersonalCenterView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
