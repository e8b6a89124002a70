/*
 * Attaches MainSettingActivity's view fields to the inflated layout and hooks up their click
 * handlers. bind looks up each id with findRequiredView, casts the view to the field's type with
 * castView and stores it on the target. Six views (back, title, input, vibration, manual,
 * automatic) also get a DebouncingOnClickListener that forwards to the target's onViewClicked,
 * which then picks the action by view id. unbind sets the same eighteen fields back to null. bind
 * must run after the layout is set, because findRequiredView throws when an id is absent.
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
 * Generic over T so any subclass of MainSettingActivity can reuse this binder. The fields are
 * assigned directly, so they cannot be private in the activity.
 */
public class MainSettingActivity$$ViewBinder<T extends MainSettingActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each clickable lookup, so the same instance is both stored in
		// the field and given the listener.
		View view;
		// The description string is used only in the error message when the id is missing from the
		// layout.
		view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
		// DebouncingOnClickListener drops a repeat click that arrives before the current one has
		// been dispatched, then passes the click on through doClick.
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
		// Views that only display things are found and cast in one expression, since they get no
		// listener.
		target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
		target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
		target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
		target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
		target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
		target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
		// titleView and statusBarFix are declared as plain View, so no cast is needed.
		target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
		target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
		target.muyuRecyclerView = finder.castView(finder.findRequiredView(source, R.id.muyu_recycler_view, "field 'muyuRecyclerView'"), R.id.muyu_recycler_view, "field 'muyuRecyclerView'");
		// The EditText gets a click listener as well; onViewClicked uses it to open the soft
		// keyboard.
		view = finder.findRequiredView(source, R.id.input_et, "field 'inputEt' and method 'onViewClicked'");
		target.inputEt = finder.castView(view, R.id.input_et, "field 'inputEt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
		target.soundRecyclerView = finder.castView(finder.findRequiredView(source, R.id.sound_recycler_view, "field 'soundRecyclerView'"), R.id.sound_recycler_view, "field 'soundRecyclerView'");
		view = finder.findRequiredView(source, R.id.vibration_img, "field 'vibrationImg' and method 'onViewClicked'");
		target.vibrationImg = finder.castView(view, R.id.vibration_img, "field 'vibrationImg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.manual, "field 'manual' and method 'onViewClicked'");
		target.manual = finder.castView(view, R.id.manual, "field 'manual'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.automatic, "field 'automatic' and method 'onViewClicked'");
		target.automatic = finder.castView(view, R.id.automatic, "field 'automatic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clearing every field drops the activity's references to its views. The click listeners
		// set in bind stay on the views.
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
		target.inputEt = null;
		target.layout = null;
		target.soundRecyclerView = null;
		target.vibrationImg = null;
		target.manual = null;
		target.automatic = null;
	}
}
