/*
 * Looks up the three views the release-notes fragment needs in its inflated layout, casts them,
 * and assigns them to its fields. unbind later sets the same fields back to null. The quoted field
 * names are the descriptions the finder uses if a lookup or cast fails.
 */
package britenex.buddha.pool.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ReleaseNotesFragment$$ViewBinder<T extends ReleaseNotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notes_listview, "field 'mNotesListview'");
    target.mNotesListview = finder.castView(view, R.id.notes_listview, "field 'mNotesListview'");
    view = finder.findRequiredView(source, R.id.notes_swiperefreshlayout, "field 'mNotesSwiperefreshlayout'");
    target.mNotesSwiperefreshlayout = finder.castView(view, R.id.notes_swiperefreshlayout, "field 'mNotesSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields lets the fragment's null check on the swipe layout see that its views
    // are gone once the view is destroyed.
    target.mNotesListview = null;
    target.mNotesSwiperefreshlayout = null;
    target.noDataLayout = null;
  }
}
