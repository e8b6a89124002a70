/*
 * Connects the recycler_view, smart_refresh and total_count views of an inflated layout to the
 * matching fields of a NianZhuDataFragment, and clears them again. bind looks up each view by id,
 * requiring it to exist, then casts it to the field's declared type; unbind nulls the same three
 * fields.
 */
package britenex.buddha.activity.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class NianZhuDataFragment$$ViewBinder<T extends britenex.buddha.activity.fragment.NianZhuDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.total_count, "field 'totalCount'");
    target.totalCount = finder.castView(view, R.id.total_count, "field 'totalCount'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.smartRefresh = null;
    target.totalCount = null;
  }
}
