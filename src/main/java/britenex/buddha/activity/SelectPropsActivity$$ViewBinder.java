/*
 * Connects SelectPropsActivity's annotated fields to the views in source with matching ids, and
 * sends clicks on the setting and title_img2 views to the activity's onViewClicked. bind fills six
 * fields, and unbind sets the same six back to null. ButterKnife.bind(activity) reaches bind
 * through this class.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectPropsActivity$$ViewBinder<T extends britenex.buddha.activity.SelectPropsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBarFix is declared as a plain View, so it is assigned without castView. The
    // description string is what ButterKnife reports if a required view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.statusBarFix = view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    // A DebouncingOnClickListener ignores a second tap that comes before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
  }

  @Override
  public void unbind(T target) {
    // Releasing the six references lets the views be collected once the activity no longer needs
    // them.
    target.statusBarFix = null;
    target.layout = null;
    target.setting = null;
    target.titleName1 = null;
    target.titleImg2 = null;
    target.appTitleLayout = null;
  }
}
