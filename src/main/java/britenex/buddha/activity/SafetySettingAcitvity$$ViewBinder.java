/*
 * Connects SafetySettingAcitvity's fields to its layout. bind finds each id in source, casts the
 * view to its field's type and stores it. The title name, the mobile, celebrity and authentication
 * rows, the back button and the password row also get a click listener that passes the view to
 * target.onClick. unbind clears the same twelve fields. bind must run after the layout is set,
 * because every lookup is required and fails on a missing id.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Binds every annotated field of SafetySettingAcitvity by id, and its clicks to onClick. Written by hand in the style of the given ones. */
public class SafetySettingAcitvity$$ViewBinder<T extends SafetySettingAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view for each clickable id between storing it in the field and attaching its
    // listener.
    View view;
    // A field-only binding: the view is found, cast to the field's type and stored, with no
    // listener.
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    // The title name is clickable too, so onClick receives taps on it alongside the setting rows.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    // Each listener passes the tapped view on, so onClick must branch on its id. The debouncing
    // base ignores a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The three setting rows each pair a layout field with a listener. Their state labels, bound
    // further down, are fields only.
    view = finder.findRequiredView(source, R.id.safety_user_mobile, "field 'mUserMobileLayout' and method 'onClick'");
    target.mUserMobileLayout = finder.castView(view, R.id.safety_user_mobile, "field 'mUserMobileLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_user_celebrity, "field 'mUserCelebrityLayout' and method 'onClick'");
    target.mUserCelebrityLayout = finder.castView(view, R.id.safety_user_celebrity, "field 'mUserCelebrityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_user_authentication, "field 'mAuthenticationLayout' and method 'onClick'");
    target.mAuthenticationLayout = finder.castView(view, R.id.safety_user_authentication, "field 'mAuthenticationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The state labels are display-only and never reach onClick; the activity writes their text.
    target.mStatusMobileTv = finder.castView(finder.findRequiredView(source, R.id.safety_mobile_state, "field 'mStatusMobileTv'"), R.id.safety_mobile_state, "field 'mStatusMobileTv'");
    target.mStatusCelebrityTv = finder.castView(finder.findRequiredView(source, R.id.safety_user_celebrity_state, "field 'mStatusCelebrityTv'"), R.id.safety_user_celebrity_state, "field 'mStatusCelebrityTv'");
    target.mStatusAuthenticationTv = finder.castView(finder.findRequiredView(source, R.id.safety_user_authentication_state, "field 'mStatusAuthenticationTv'"), R.id.safety_user_authentication_state, "field 'mStatusAuthenticationTv'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // No castView here, because the field is a plain View and the found view is stored as it is.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The change-password row gets a listener but no field, so the activity meets it only through
    // onClick.
    view = finder.findRequiredView(source, R.id.modify_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all twelve bound fields. modify_pwd has no field, so there is nothing of it to clear.
    target.mTitleText1 = null;
    target.mTitleImg1 = null;
    target.mTitleName = null;
    target.mUserMobileLayout = null;
    target.mUserCelebrityLayout = null;
    target.mAuthenticationLayout = null;
    target.mStatusMobileTv = null;
    target.mStatusCelebrityTv = null;
    target.mStatusAuthenticationTv = null;
    target.mTitleImg2 = null;
    target.mTitleBack = null;
    target.mTitleView = null;
  }
}
