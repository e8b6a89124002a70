/*
 * Wires XiangFragment's view fields to the views of an inflated layout and clears them again
 * later. bind looks up each id through the Finder as a required view, casts it to the field's
 * type, and hooks a debounced click listener on the layout view that forwards to onViewClicked.
 * unbind nulls the same nine fields so the fragment stops holding the views.
 */
package britenex.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.jxmy.R;

public class XiangFragment$$ViewBinder<T extends XiangFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the Finder reports if R.id.layout is absent, naming both
        // the field and the click method that depend on it.
        view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked
        // is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fireXiang = finder.castView(finder.findRequiredView(source, R.id.fire_xiang, "field 'fireXiang'"), R.id.fire_xiang, "field 'fireXiang'");
        target.fireTv = finder.castView(finder.findRequiredView(source, R.id.fire_tv, "field 'fireTv'"), R.id.fire_tv, "field 'fireTv'");
        target.topXiang = finder.castView(finder.findRequiredView(source, R.id.top_xiang, "field 'topXiang'"), R.id.top_xiang, "field 'topXiang'");
        target.xiangLayout = finder.castView(finder.findRequiredView(source, R.id.xiang_layout, "field 'xiangLayout'"), R.id.xiang_layout, "field 'xiangLayout'");
        target.gifImg = finder.castView(finder.findRequiredView(source, R.id.gif_img, "field 'gifImg'"), R.id.gif_img, "field 'gifImg'");
        target.xiangImg = finder.castView(finder.findRequiredView(source, R.id.xiang_img, "field 'xiangImg'"), R.id.xiang_img, "field 'xiangImg'");
        target.xiangCountdown = finder.castView(finder.findRequiredView(source, R.id.xiang_countdown, "field 'xiangCountdown'"), R.id.xiang_countdown, "field 'xiangCountdown'");

        target.bottomXiangImg = finder.castView(finder.findRequiredView(source, R.id.bottom_xiang_img, "field 'bottomXiangImg'"), R.id.bottom_xiang_img, "field 'bottomXiangImg'");
    }

    @Override
    public void unbind(T target) {
        // Runs when the fragment's views go away; the fragment checks xiangImg for null to tell
        // whether views are currently bound.
        target.layout = null;
        target.fireXiang = null;
        target.fireTv = null;
        target.topXiang = null;
        target.xiangLayout = null;
        target.gifImg = null;
        target.xiangImg = null;
        target.xiangCountdown = null;
        target.bottomXiangImg = null;
    }
}
