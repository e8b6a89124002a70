/*
 * Wires a NianZhuFragment to its inflated layout. bind finds seven views by id, casts each into
 * the matching field of the target, and gives the layout and control_music views a debouncing
 * click listener that forwards to onViewClicked. unbind clears the same seven fields, so the
 * fragment no longer holds the views.
 */
package britenex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.jxmy.R;

public class NianZhuFragment$$ViewBinder<T extends britenex.fragment.NianZhuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. It holds each found view just long enough to
    // cast it and, for the two clickable ones, attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.today_nianzhu_num, "field 'todayNianzhuNum'");
    target.todayNianzhuNum = finder.castView(view, R.id.today_nianzhu_num, "field 'todayNianzhuNum'");
    view = finder.findRequiredView(source, R.id.single_nianzhu_num, "field 'singleNianzhuNum'");
    target.singleNianzhuNum = finder.castView(view, R.id.single_nianzhu_num, "field 'singleNianzhuNum'");
    view = finder.findRequiredView(source, R.id.nianzhu_tv, "field 'nianzhuTv'");
    target.nianzhuTv = finder.castView(view, R.id.nianzhu_tv, "field 'nianzhuTv'");
    view = finder.findRequiredView(source, R.id.nianzhu_img, "field 'nianzhuImg'");
    target.nianzhuImg = finder.castView(view, R.id.nianzhu_img, "field 'nianzhuImg'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // Both listeners call the same onViewClicked, which tells the two views apart by id. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.word_animal_layout, "field 'wordAnimalLayout'");
    target.wordAnimalLayout = finder.castView(view, R.id.word_animal_layout, "field 'wordAnimalLayout'");
    view = finder.findRequiredView(source, R.id.control_music, "field 'controlMusic' and method 'onViewClicked'");
    target.controlMusic = finder.castView(view, R.id.control_music, "field 'controlMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order. findRequiredView throws if an id is
    // missing, so after a successful bind all seven fields were set.
    target.todayNianzhuNum = null;
    target.singleNianzhuNum = null;
    target.nianzhuTv = null;
    target.nianzhuImg = null;
    target.layout = null;
    target.wordAnimalLayout = null;
    target.controlMusic = null;
  }
}
