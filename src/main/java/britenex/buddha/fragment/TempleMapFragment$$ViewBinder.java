/*
 * Wires TempleMapFragment to its search title bar and tip bar. bind looks up each required id in
 * the source and stores the views in the fragment's fields. Taps on the cancel, clear, tip-close
 * and two return views go to onViewClicked, which receives the tapped view and must tell them
 * apart by it. unbind nulls the ten fields that bind set, while the listeners remain on the views.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import britenex.buddha.view.EditTextWithDel;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Binds the annotated fields of TempleMapFragment by id and routes its clicks to onViewClicked. Written by hand. */
public class TempleMapFragment$$ViewBinder<T extends TempleMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mSearchTitleBack = finder.castView(finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack'"), R.id.search_title_back, "field 'mSearchTitleBack'");
    // Views that get both a field and a listener are looked up once into view, so the field and
    // the listener refer to the same instance.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    // Each listener is debounced, so a burst of taps reaches onViewClicked only once before the
    // listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.mAppSearchTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'");
    // mTitleView and searchTitleViews take the plain View without castView. That compiles only
    // while those fields are typed View, so narrowing their type needs a castView here.
    target.mTitleView = finder.findRequiredView(source, R.id.search_title_view, "field 'mTitleView'");
    target.searchTitleViews = finder.findRequiredView(source, R.id.search_title_views, "field 'searchTitleViews'");
    // The cast to the field's type is checked when the result is assigned, so a layout view of
    // another class fails during bind.
    target.mSearchEdit = finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'"), R.id.search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
    target.mSearchClear = finder.castView(view, R.id.search_clear, "field 'mSearchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The tip text and tip layout are display-only fields; only the close button inside the tip
    // forwards taps.
    target.mErrorTv = finder.castView(finder.findRequiredView(source, R.id.tip_tv, "field 'mErrorTv'"), R.id.tip_tv, "field 'mErrorTv'");
    target.mErrorLayout = finder.castView(finder.findRequiredView(source, R.id.tip_layout, "field 'mErrorLayout'"), R.id.tip_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.tip_close_btn, "field 'mErrorCloseBtn' and method 'onViewClicked'");
    target.mErrorCloseBtn = finder.castView(view, R.id.tip_close_btn, "field 'mErrorCloseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // title_return and image_return get a listener but no field, so unbind leaves them alone. The
    // fragment can tell them apart only by the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_return, "method 'onViewClicked'");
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
   * Nulls exactly the fields bind assigned. The listeners stay on the views and hold the target,
   * so a tap after unbind still calls onViewClicked while those views live.
   */
  @Override
  public void unbind(T target) {
    target.mSearchTitleBack = null;
    target.mCancelBtn = null;
    target.mAppSearchTitleLayout = null;
    target.mTitleView = null;
    target.searchTitleViews = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.mErrorTv = null;
    target.mErrorLayout = null;
    target.mErrorCloseBtn = null;
  }
}
