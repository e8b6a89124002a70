/*
 * Wires the cancellation screen's views into a CancelLationActivity instance and clears them
 * again. bind looks up each id in source, casts it to the target field's type and stores it. Four
 * of the views also get a click listener that forwards to target.onViewClicked. unbind sets the
 * same fifteen fields back to null, so bind must run before any of them is used and nothing should
 * read them after unbind.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T may be CancelLationActivity or a subclass, since every field is written through the target
 * reference.
 */
public class CancelLationActivity$$ViewBinder<T extends CancelLationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    // The same view object is then used for both the field and its click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores further clicks until a posted runnable re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView and statusBarFix are declared as plain View, so they need no castView step.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.submit_cancel, "field 'submitCancel' and method 'onViewClicked'");
    target.submitCancel = finder.castView(view, R.id.submit_cancel, "field 'submitCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.again_think, "field 'againThink' and method 'onViewClicked'");
    target.againThink = finder.castView(view, R.id.again_think, "field 'againThink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.cancelEt = finder.castView(finder.findRequiredView(source, R.id.cancel_et, "field 'cancelEt'"), R.id.cancel_et, "field 'cancelEt'");
    target.wordCount = finder.castView(finder.findRequiredView(source, R.id.word_count, "field 'wordCount'"), R.id.word_count, "field 'wordCount'");
    target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
  }

  /**
   * Only drops the references held by target; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.submitCancel = null;
    target.againThink = null;
    target.cancelEt = null;
    target.wordCount = null;
    target.statusBarFix = null;
  }
}
