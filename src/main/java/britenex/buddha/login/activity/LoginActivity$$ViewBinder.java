/*
 * Connects LoginActivity's view fields and clicks to its layout for ButterKnife. bind looks up
 * each required view by id in source and casts it into the matching field of target, and for
 * clickable views attaches a debouncing listener that forwards to target.onViewClicked. unbind
 * clears the same fields so that the activity drops its view references, but it leaves the click
 * listeners on the views. bind must run after the layout is set, because every lookup is required.
 */
package britenex.buddha.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Binds every annotated field of LoginActivity by id, and its clicks to onViewClicked. Written by hand in the style of the given ones. */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides where views come from, so source may be an Activity, a View or a Dialog and
   * the same code serves each.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view just found so that its click listener can be attached after the field is
    // cast.
    View view;
    // findRequiredView throws when the id is missing and puts this description, naming the field
    // and the method, in the message. A layout without title_back therefore fails bind at once
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView casts to the field's declared type and throws, naming the field, if the layout's
    // view is of another class.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // All DebouncingOnClickListener instances share one enabled flag that is reset on the next
    // main-thread post. Of two taps in the same frame on any of these views, only the first
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // Every clickable view forwards the tapped View itself, so onViewClicked has to tell the
        // views apart by their ids.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one expression, and their description
    // names only the field.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'mTitleName1'"), R.id.title_name_1, "field 'mTitleName1'");
    // title_text1 is clickable, unlike title_img1 and title_name_1 just before it.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    // Of the title views, title_back, title_text1 and title_name receive clicks; title_img1,
    // title_name_1 and title_img2 do not.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Stored as a plain View, so no cast step is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mLoginLogo = finder.castView(finder.findRequiredView(source, R.id.login_logo, "field 'mLoginLogo'"), R.id.login_logo, "field 'mLoginLogo'");
    target.mLoginPhone = finder.castView(finder.findRequiredView(source, R.id.login_phone, "field 'mLoginPhone'"), R.id.login_phone, "field 'mLoginPhone'");
    // login_view1, like login_view2 below, is kept as a plain View with no cast.
    target.mLoginView1 = finder.findRequiredView(source, R.id.login_view1, "field 'mLoginView1'");
    target.mLoginPwd = finder.castView(finder.findRequiredView(source, R.id.login_pwd, "field 'mLoginPwd'"), R.id.login_pwd, "field 'mLoginPwd'");
    // The password-show view is a click target as well as a field; what a tap does is decided in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.login_pwdshow, "field 'mLoginPwdshow' and method 'onViewClicked'");
    target.mLoginPwdshow = finder.castView(view, R.id.login_pwdshow, "field 'mLoginPwdshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoginView2 = finder.findRequiredView(source, R.id.login_view2, "field 'mLoginView2'");
    // login_commit, login_commit_sy and login_commit_yk are three separate click targets, all sent
    // to the same handler.
    view = finder.findRequiredView(source, R.id.login_commit, "field 'mLoginCommit' and method 'onViewClicked'");
    target.mLoginCommit = finder.castView(view, R.id.login_commit, "field 'mLoginCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The retrieve view is a field and a click target, reaching onViewClicked with id
    // login_retrieve.
    view = finder.findRequiredView(source, R.id.login_retrieve, "field 'mLoginRetrieve' and method 'onViewClicked'");
    target.mLoginRetrieve = finder.castView(view, R.id.login_retrieve, "field 'mLoginRetrieve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // login_weixin and login_weixin_layout are bound to the same handler, so a tap on either
    // arrives with a different id. onViewClicked must treat both ids alike if they are to act the
    // same.
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'mLoginWeixin' and method 'onViewClicked'");
    target.mLoginWeixin = finder.castView(view, R.id.login_weixin, "field 'mLoginWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weixin_layout, "field 'mLoginWeixinLayout' and method 'onViewClicked'");
    target.mLoginWeixinLayout = finder.castView(view, R.id.login_weixin_layout, "field 'mLoginWeixinLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // login_ll is only a field and has no click handler.
    target.mLoginLl = finder.castView(finder.findRequiredView(source, R.id.login_ll, "field 'mLoginLl'"), R.id.login_ll, "field 'mLoginLl'");
    // The clear view arrives at onViewClicked with id login_clear.
    view = finder.findRequiredView(source, R.id.login_clear, "field 'mLoginClear' and method 'onViewClicked'");
    target.mLoginClear = finder.castView(view, R.id.login_clear, "field 'mLoginClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // login_qq, login_facebook and login_twitter repeat the icon-and-layout pairing of
    // login_weixin, with one handler for each pair's two ids.
    view = finder.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onViewClicked'");
    target.mLoginQq = finder.castView(view, R.id.login_qq, "field 'mLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq_layout, "field 'mLoginQqLayout' and method 'onViewClicked'");
    target.mLoginQqLayout = finder.castView(view, R.id.login_qq_layout, "field 'mLoginQqLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_facebook, "field 'mLoginFacebook' and method 'onViewClicked'");
    target.mLoginFacebook = finder.castView(view, R.id.login_facebook, "field 'mLoginFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_facebook_layout, "field 'mLoginFacebookLayout' and method 'onViewClicked'");
    target.mLoginFacebookLayout = finder.castView(view, R.id.login_facebook_layout, "field 'mLoginFacebookLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_twitter, "field 'mLoginTwitter' and method 'onViewClicked'");
    target.mLoginTwitter = finder.castView(view, R.id.login_twitter, "field 'mLoginTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_twitter_layout, "field 'mLoginTwitterLayout' and method 'onViewClicked'");
    target.mLoginTwitterLayout = finder.castView(view, R.id.login_twitter_layout, "field 'mLoginTwitterLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Bound to the field mLoginCommitSyBtn, whose name differs from its id login_commit_sy; the id
    // is what onViewClicked sees.
    view = finder.findRequiredView(source, R.id.login_commit_sy, "field 'mLoginCommitSyBtn' and method 'onViewClicked'");
    target.mLoginCommitSyBtn = finder.castView(view, R.id.login_commit_sy, "field 'mLoginCommitSyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Both a field and a click target, so onViewClicked can read the field's state when this id
    // arrives.
    view = finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox' and method 'onViewClicked'");
    target.rechargeSecretCheckbox = finder.castView(view, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.login_commit_yk, "field 'loginCommitYk' and method 'onViewClicked'");
    target.loginCommitYk = finder.castView(view, R.id.login_commit_yk, "field 'loginCommitYk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The tip next to it is clickable on its own, with the separate id recharge_secret_tip.
    view = finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'rechargeSecretTip' and method 'onViewClicked'");
    target.rechargeSecretTip = finder.castView(view, R.id.recharge_secret_tip, "field 'rechargeSecretTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // privacy, agreement and register are bound for clicks only, with no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order. The listeners stay on the views and
   * still hold target, so a tap after unbind still reaches onViewClicked with null fields.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleImg1 = null;
    target.mTitleName1 = null;
    target.mTitleText1 = null;
    target.mTitleImg2 = null;
    target.mTitleName = null;
    target.mTitleView = null;
    target.mLoginLogo = null;
    target.mLoginPhone = null;
    target.mLoginView1 = null;
    target.mLoginPwd = null;
    target.mLoginPwdshow = null;
    target.mLoginView2 = null;
    target.mLoginCommit = null;
    target.mLoginRetrieve = null;
    target.mLoginWeixin = null;
    target.mLoginWeixinLayout = null;
    target.mLoginLl = null;
    target.mLoginClear = null;
    target.mLoginQq = null;
    target.mLoginQqLayout = null;
    target.mLoginFacebook = null;
    target.mLoginFacebookLayout = null;
    target.mLoginTwitter = null;
    target.mLoginTwitterLayout = null;
    target.mLoginCommitSyBtn = null;
    // The checkbox and its tip are cleared like the other fields.
    target.rechargeSecretCheckbox = null;
    target.loginCommitYk = null;
    target.rechargeSecretTip = null;
  }
}
