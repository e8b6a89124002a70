/*
 * Connects XiangSettingActivity's view fields to the views in its layout and sends clicks on the
 * back arrow and the title to its onViewClicked method. bind looks up each view by resource ID in
 * the given source through the ButterKnife finder, casts it to the field's type and stores it on
 * the target. unbind sets those same fields back to null. bind has to run after the layout is in
 * place, because every lookup is required.
 */
package britenex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.jxmy.R;

/**
 * The type parameter lets one binder fill any subclass of the activity, since it only touches
 * fields declared on XiangSettingActivity.
 */
public class XiangSettingActivity$$ViewBinder<T extends XiangSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for the two views that need both a field and a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
        // previous click has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title text gets the same forwarding listener, so a tap on it takes the same path as
        // a tap on the back arrow.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        // titleView and statusBarFix are declared as plain View, so they are stored without a
        // cast.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        target.inputEt = finder.castView(finder.findRequiredView(source, R.id.input_et, "field 'inputEt'"), R.id.input_et, "field 'inputEt'");
        target.xiangRecyclerView = finder.castView(finder.findRequiredView(source, R.id.xiang_recycler_view, "field 'xiangRecyclerView'"), R.id.xiang_recycler_view, "field 'xiangRecyclerView'");
        target.playerProgress = finder.castView(finder.findRequiredView(source, R.id.player_progress, "field 'playerProgress'"), R.id.player_progress, "field 'playerProgress'");
        target.xiangTime = finder.castView(finder.findRequiredView(source, R.id.xiang_time, "field 'xiangTime'"), R.id.xiang_time, "field 'xiangTime'");
    }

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
        target.statusBarFix = null;
        target.layout = null;
        target.inputEt = null;
        target.xiangRecyclerView = null;
        target.playerProgress = null;
        target.xiangTime = null;
    }
}
