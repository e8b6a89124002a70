/*
 * Binds the views of MyApplianceActivity's layout to its annotated fields, wires their click
 * handling, and clears those fields on unbind. bind finds each id in source through the finder,
 * casts the view to the field's declared type and assigns it to target. Three views (title_back,
 * title_name and submit) also get a listener that forwards to target.onViewClicked. unbind sets
 * every field assigned in bind back to null.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets this binder serve MyApplianceActivity or a subclass, since only fields declared
 * on MyApplianceActivity are touched.
 */
public class MyApplianceActivity$$ViewBinder<T extends MyApplianceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view bound here must exist. The view local is reused for both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler need no local, so lookup and cast happen in one expression. A
    // view whose type does not match the field fails at castView.
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView and statusBarFix are declared as plain View, so they are assigned without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.muyuRecyclerView = finder.castView(finder.findRequiredView(source, R.id.muyu_recycler_view, "field 'muyuRecyclerView'"), R.id.muyu_recycler_view, "field 'muyuRecyclerView'");
    target.nianzhuRecyclerView = finder.castView(finder.findRequiredView(source, R.id.nianzhu_recycler_view, "field 'nianzhuRecyclerView'"), R.id.nianzhu_recycler_view, "field 'nianzhuRecyclerView'");
    target.xiangRecyclerView = finder.castView(finder.findRequiredView(source, R.id.xiang_recycler_view, "field 'xiangRecyclerView'"), R.id.xiang_recycler_view, "field 'xiangRecyclerView'");
    // submit's click also goes to onViewClicked, which opens the unlock-all dialog for this id.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference lets the views be collected while the activity object is still held.
    // The listeners set in bind stay on the views.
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
    target.statusBarFix = null;
    target.muyuRecyclerView = null;
    target.nianzhuRecyclerView = null;
    target.xiangRecyclerView = null;
    target.submit = null;
  }
}
