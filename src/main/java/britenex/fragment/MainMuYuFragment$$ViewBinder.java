/*
 * Generated binding for MainMuYuFragment. bind looks up each required view in the inflated layout
 * by id, casts it to the type of the matching field and assigns it. It also attaches a debouncing
 * click listener to six of those views, and every one forwards to the fragment's single
 * onViewClicked. unbind clears the same fields afterwards, so the fragment's view fields are only
 * usable between the two calls.
 */
package britenex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.jxmy.R;

/**
 * The type parameter lets one binder fill the fragment or any subclass of it. The fields are
 * assigned directly, which is why they cannot be private in the target.
 */
public class MainMuYuFragment$$ViewBinder<T extends britenex.fragment.MainMuYuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each cast right after it must use the same id
    // for a failure message to name the right field.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description ends up in that error. A layout missing any of these ids therefore fails at bind
    // time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.today_muyu_num, "field 'todayMuyuNum'");
    // castView checks the found view against the field type. An id attached to a different widget
    // class makes bind fail here, with the field name in the message.
    target.todayMuyuNum = finder.castView(view, R.id.today_muyu_num, "field 'todayMuyuNum'");
    view = finder.findRequiredView(source, R.id.single_muyu_num, "field 'singleMuyuNum'");
    target.singleMuyuNum = finder.castView(view, R.id.single_muyu_num, "field 'singleMuyuNum'");
    view = finder.findRequiredView(source, R.id.muyu_tv, "field 'muyuTv'");
    target.muyuTv = finder.castView(view, R.id.muyu_tv, "field 'muyuTv'");
    view = finder.findRequiredView(source, R.id.word_animal_layout, "field 'wordAnimalLayout'");
    target.wordAnimalLayout = finder.castView(view, R.id.word_animal_layout, "field 'wordAnimalLayout'");
    view = finder.findRequiredView(source, R.id.muyu_img, "field 'muyuImg'");
    target.muyuImg = finder.castView(view, R.id.muyu_img, "field 'muyuImg'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
      });
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    // statusBarFix and titleView are plain View fields, so the found view is stored without a
    // cast.
    target.statusBarFix = view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    // The description names both the field and the method because this one view serves both. Its
    // listener forwards to the same onViewClicked as the other clickable views, and that method
    // dispatches on the view id.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
      });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'");
    target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
    target.playOrStop = finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
      });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
      });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
      });
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views. Any fragment code that
   * runs after this, such as posted Runnables or async callbacks, sees null views and has to check
   * for them.
   */
  @Override public void unbind(T target) {
    target.todayMuyuNum = null;
    target.singleMuyuNum = null;
    target.muyuTv = null;
    target.wordAnimalLayout = null;
    target.muyuImg = null;
    target.layout = null;
    target.statusBarFix = null;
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
    target.musicCover = null;
    target.songName = null;
    target.singerName = null;
    target.linearLayout = null;
    target.playOrStop = null;
    target.nextMusic = null;
    target.deleteDialog = null;
    target.musicDialogLayout = null;
  }
}
