/*
 * Connects the views in NianZhuSettingActivity's layout to its fields and click handler through
 * ButterKnife. bind looks up each id in the source with the Finder, casts the view to the field's
 * declared type and stores it on the target. For the six clickable ids it also attaches a listener
 * that forwards to target.onViewClicked. unbind later clears every field that bind set, so bind
 * must run before the activity reads any field, and unbind only after it stops using them.
 */
package britenex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.jxmy.R;

/**
 * T is bounded by NianZhuSettingActivity so the binder can write the activity's package-private
 * fields on that class or any subclass.
 */
public class NianZhuSettingActivity$$ViewBinder<T extends NianZhuSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener captures target rather than
        // view, so reassigning it does not affect listeners already attached.
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted description,
        // naming the affected field and method, is used in that failure message.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a rapid double tap on back usually reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // titleView and statusBarFix are declared as plain View, so they are stored directly
        // without castView.
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.statusBarFix = view;
        view = finder.findRequiredView(source, R.id.nianzhu_recycler_view, "field 'nianzhuRecyclerView'");
        target.nianzhuRecyclerView = finder.castView(view, R.id.nianzhu_recycler_view, "field 'nianzhuRecyclerView'");
        // inputEt is an EditText but also gets a click listener, so tapping it goes through
        // onViewClicked, which shows the keyboard again.
        view = finder.findRequiredView(source, R.id.input_et, "field 'inputEt' and method 'onViewClicked'");
        target.inputEt = finder.castView(view, R.id.input_et, "field 'inputEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.sound_recycler_view, "field 'soundRecyclerView'");
        target.soundRecyclerView = finder.castView(view, R.id.sound_recycler_view, "field 'soundRecyclerView'");
        view = finder.findRequiredView(source, R.id.vibration_img, "field 'vibrationImg' and method 'onViewClicked'");
        target.vibrationImg = finder.castView(view, R.id.vibration_img, "field 'vibrationImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.manual, "field 'manual' and method 'onViewClicked'");
        target.manual = finder.castView(view, R.id.manual, "field 'manual'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.automatic, "field 'automatic' and method 'onViewClicked'");
        target.automatic = finder.castView(view, R.id.automatic, "field 'automatic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls all 18 fields assigned in bind so the activity no longer holds its views; the
     * listeners set in bind stay attached to the views themselves.
     */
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
        target.nianzhuRecyclerView = null;
        target.inputEt = null;
        target.layout = null;
        target.soundRecyclerView = null;
        target.vibrationImg = null;
        target.manual = null;
        target.automatic = null;
    }
}
