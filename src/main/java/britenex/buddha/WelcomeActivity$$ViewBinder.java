/*
 * Binds the welcome screen's views to the fields of a WelcomeActivity target. bind finds each
 * required view id in the source, casts it to the field's type and stores it, and hooks the
 * welcome button up to the activity's onClick. unbind nulls the same seven fields, so the activity
 * keeps no view references once it is torn down. bind has to run before any of these fields is
 * read.
 */
package britenex.buddha;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import britenex.buddha.view.CountDownProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_welcome, "field 'mLlWelcome'");
    target.mLlWelcome = finder.castView(view, R.id.ll_welcome, "field 'mLlWelcome'");
    view = finder.findRequiredView(source, R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
    target.mWelcomeViewpager = finder.castView(view, R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
    // This one lookup serves both the field and the click method, so its description names both.
    view = finder.findRequiredView(source, R.id.welcome_btn, "field 'mWelcomeBtn' and method 'onClick'");
    target.mWelcomeBtn = finder.castView(view, R.id.welcome_btn, "field 'mWelcomeBtn'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so onClick runs
    // once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_dian_linear, "field 'mWelcomeDianLinear'");
    target.mWelcomeDianLinear = finder.castView(view, R.id.welcome_dian_linear, "field 'mWelcomeDianLinear'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.cpb_countdown, "field 'cpbCountdown'");
    target.cpbCountdown = finder.castView(view, R.id.cpb_countdown, "field 'cpbCountdown'");
  }

  /**
   * Clears exactly the fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mLlWelcome = null;
    target.mWelcomeViewpager = null;
    target.mWelcomeBtn = null;
    target.mWelcomeDianLinear = null;
    target.imageView = null;
    target.countdown = null;
    target.cpbCountdown = null;
  }
}
