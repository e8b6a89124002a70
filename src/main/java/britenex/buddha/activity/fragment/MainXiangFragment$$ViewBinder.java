/*
 * Binds a MainXiangFragment to its inflated layout. bind looks up seventeen views by resource id,
 * casts each into the matching package-visible field of the target, and gives five of them a click
 * listener that forwards to the fragment's onViewClicked. unbind clears the same fields, so the
 * fragment holds no view references once its view is gone. bind must run after the layout is
 * inflated and before any field is read.
 */
package britenex.buddha.activity.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainXiangFragment$$ViewBinder<T extends britenex.buddha.activity.fragment.MainXiangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each lookup is followed at once by its
    // cast and, for clickable views, by its listener, so each listener attaches to the view just
    // found.
    View view;
    // findRequiredView throws if source has no view with this id, and the description naming the
    // field and method goes into the message. A layout missing any of these ids fails here instead
    // of later through a null field.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    // castView assigns the found view to the field's declared type. A view of another type makes
    // binding fail with this field named.
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The debouncing listener filters out repeat taps that come too quickly. The fragment tells
    // the five clickable views apart by switching on the view id, so all of them share one handler
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fire_xiang, "field 'fireXiang'");
    target.fireXiang = finder.castView(view, R.id.fire_xiang, "field 'fireXiang'");
    view = finder.findRequiredView(source, R.id.fire_tv, "field 'fireTv'");
    target.fireTv = finder.castView(view, R.id.fire_tv, "field 'fireTv'");
    view = finder.findRequiredView(source, R.id.top_xiang, "field 'topXiang'");
    target.topXiang = finder.castView(view, R.id.top_xiang, "field 'topXiang'");
    view = finder.findRequiredView(source, R.id.xiang_layout, "field 'xiangLayout'");
    target.xiangLayout = finder.castView(view, R.id.xiang_layout, "field 'xiangLayout'");
    view = finder.findRequiredView(source, R.id.gif_img, "field 'gifImg'");
    target.gifImg = finder.castView(view, R.id.gif_img, "field 'gifImg'");
    view = finder.findRequiredView(source, R.id.xiang_img, "field 'xiangImg'");
    target.xiangImg = finder.castView(view, R.id.xiang_img, "field 'xiangImg'");
    view = finder.findRequiredView(source, R.id.xiang_countdown, "field 'xiangCountdown'");
    target.xiangCountdown = finder.castView(view, R.id.xiang_countdown, "field 'xiangCountdown'");
    view = finder.findRequiredView(source, R.id.bottom_xiang_img, "field 'bottomXiangImg'");
    target.bottomXiangImg = finder.castView(view, R.id.bottom_xiang_img, "field 'bottomXiangImg'");
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'");
    target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    // From here on, each of the four remaining clickable views repeats the same find, cast and
    // forward pattern.
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
    target.playOrStop = finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. Listeners set in bind stay on their views and are
    // discarded along with the layout.
    target.layout = null;
    target.fireXiang = null;
    target.fireTv = null;
    target.topXiang = null;
    target.xiangLayout = null;
    target.gifImg = null;
    target.xiangImg = null;
    target.xiangCountdown = null;
    target.bottomXiangImg = null;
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
