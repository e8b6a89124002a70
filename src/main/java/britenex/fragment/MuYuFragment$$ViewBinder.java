/*
 * Connects a MuYuFragment to its inflated view: bind looks up each required view by id, casts it
 * into the matching target field and gives two of them click listeners, and unbind clears those
 * fields again.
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

public class MuYuFragment$$ViewBinder<T extends britenex.fragment.MuYuFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the source, and the quoted text names
        // the field in that error; castView then converts the view to the field's declared type.
        target.todayMuyuNum = finder.castView(finder.findRequiredView(source, R.id.today_muyu_num, "field 'todayMuyuNum'"), R.id.today_muyu_num, "field 'todayMuyuNum'");
        target.singleMuyuNum = finder.castView(finder.findRequiredView(source, R.id.single_muyu_num, "field 'singleMuyuNum'"), R.id.single_muyu_num, "field 'singleMuyuNum'");
        target.muyuImg = finder.castView(finder.findRequiredView(source, R.id.muyu_img, "field 'muyuImg'"), R.id.muyu_img, "field 'muyuImg'");
        // One lookup serves both the field and the click listener, so the layout is found only
        // once.
        View view2 = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
        target.layout = finder.castView(view2, R.id.layout, "field 'layout'");
        // The debouncing listener drops a click that arrives right after an accepted one, then
        // forwards through doClick to the fragment's single onViewClicked, which switches on the
        // view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.muyuTv = finder.castView(finder.findRequiredView(source, R.id.muyu_tv, "field 'muyuTv'"), R.id.muyu_tv, "field 'muyuTv'");
        target.wordAnimalLayout = finder.castView(finder.findRequiredView(source, R.id.word_animal_layout, "field 'wordAnimalLayout'"), R.id.word_animal_layout, "field 'wordAnimalLayout'");
        View view3 = finder.findRequiredView(source, R.id.control_music, "field 'controlMusic' and method 'onViewClicked'");
        target.controlMusic = finder.castView(view3, R.id.control_music, "field 'controlMusic'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's null checks detect that its view has been torn
        // down.
        target.todayMuyuNum = null;
        target.singleMuyuNum = null;
        target.muyuImg = null;
        target.layout = null;
        target.muyuTv = null;
        target.wordAnimalLayout = null;
        target.controlMusic = null;
    }
}
