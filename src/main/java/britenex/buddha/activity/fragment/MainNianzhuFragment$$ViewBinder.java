/*
 * Wires the inflated layout to MainNianzhuFragment. bind looks up each required view by its
 * resource id and casts it into the matching fragment field. For the six clickable views, it also
 * attaches a debouncing listener that forwards to onViewClicked. unbind clears the same fifteen
 * fields. The fragment's ButterKnife.bind and ButterKnife.unbind calls lead here, so bind must run
 * before any field is read, and after unbind every field reads as null.
 */
package britenex.buddha.activity.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets the same binder serve subclasses of the fragment. It writes the fragment's
 * package-private fields directly, which only works because this class shares their package.
 */
public class MainNianzhuFragment$$ViewBinder<T extends britenex.buddha.activity.fragment.MainNianzhuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // quoted text names the field in that error, so a missing view in the layout fails at bind
    // time rather than later on use.
    view = finder.findRequiredView(source, R.id.today_nianzhu_num, "field 'todayNianzhuNum'");
    target.todayNianzhuNum = finder.castView(view, R.id.today_nianzhu_num, "field 'todayNianzhuNum'");
    view = finder.findRequiredView(source, R.id.single_nianzhu_num, "field 'singleNianzhuNum'");
    target.singleNianzhuNum = finder.castView(view, R.id.single_nianzhu_num, "field 'singleNianzhuNum'");
    view = finder.findRequiredView(source, R.id.nianzhu_tv, "field 'nianzhuTv'");
    target.nianzhuTv = finder.castView(view, R.id.nianzhu_tv, "field 'nianzhuTv'");
    view = finder.findRequiredView(source, R.id.nianzhu_img, "field 'nianzhuImg'");
    target.nianzhuImg = finder.castView(view, R.id.nianzhu_img, "field 'nianzhuImg'");
    // This view carries both a field and a click handler, so the description names both. The same
    // found view is cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          // The debouncing listener suppresses rapid repeat clicks. Each clickable view routes to
          // the single onViewClicked, which branches on the view id to decide what the click
          // means.
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.word_animal_layout, "field 'wordAnimalLayout'");
    target.wordAnimalLayout = finder.castView(view, R.id.word_animal_layout, "field 'wordAnimalLayout'");
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'");
    target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    // play_or_stop and music_dialog_layout both end up in the fragment's toggleMusic, so a click
    // on either pauses or resumes the same track.
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
    target.playOrStop = finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.control_music, "field 'controlMusic' and method 'onViewClicked'");
    target.controlMusic = finder.castView(view, R.id.control_music, "field 'controlMusic'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Drops every view reference, so the fragment no longer holds the destroyed view tree.
   */
  @Override
  public void unbind(T target) {
    // After this point any fragment code that reads a bound field gets null, which is why several
    // fragment methods check their view fields before use.
    target.todayNianzhuNum = null;
    target.singleNianzhuNum = null;
    target.nianzhuTv = null;
    target.nianzhuImg = null;
    target.layout = null;
    target.wordAnimalLayout = null;
    target.musicCover = null;
    target.songName = null;
    target.singerName = null;
    target.linearLayout = null;
    target.playOrStop = null;
    target.nextMusic = null;
    target.deleteDialog = null;
    target.musicDialogLayout = null;
    target.controlMusic = null;
  }
}
