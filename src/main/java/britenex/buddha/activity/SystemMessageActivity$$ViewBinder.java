/*
 * Connects the system-message screen's layout views to the activity's fields and sends clicks back
 * to the activity. bind looks up each view by resource id through the supplied finder, casts it to
 * the field's type and stores it on the target. The back arrow, the title text and the right-hand
 * text view also get a debouncing click listener that forwards to onViewClicked. unbind clears the
 * same fourteen fields, so the activity stops holding the view tree once it is released.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Typed to the activity or a subclass of it, so the assignments below write straight into its
 * package-visible fields.
 */
public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout. The description names
        // both the field and the click method, so that failure says what the layout was expected
        // to supply.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener ignores a tap that arrives while an earlier one is still
        // pending, so a quick double tap on the back arrow calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Image and plain fields get no listener. castView checks the found view against the
        // field's declared type before storing it.
        target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View, so no cast step is needed.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mRecycleview = finder.castView(finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'"), R.id.recycleview, "field 'mRecycleview'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.noDataImg = finder.castView(finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
        target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mRecycleview = null;
        target.smartRefresh = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.appTitleLayout = null;
        target.noDataImg = null;
        target.noDataLayout = null;
    }
}
