/*
 * Connects ScanActivity's title bar to its fields. bind finds each id in source, casts the view
 * and stores it. The back button and both title images also get a listener that passes the tapped
 * view to target.onViewClicked. The title text, the name and the container are fields only, and
 * unbind clears all six.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Binds the annotated fields of ScanActivity by id and routes its clicks to onViewClicked. Written by hand. */
public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without title_back fails here with the quoted description, and
    // none of the later fields are bound.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // Routed to onViewClicked, not onClick, so ScanActivity must provide that method with a
        // View parameter.
        target.onViewClicked(clicked);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // Shares the same handler as the back button, so onViewClicked has to tell the two title
        // images apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    // title_view is kept as a plain View, so no cast is made.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields bind set, so the activity no longer holds these views.
    target.mTitleBack = null;
    target.mTitleText1 = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleName = null;
    target.mTitleView = null;
  }
}
