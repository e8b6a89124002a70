/*
 * Looks up each of SheetManagerActivity's views by id in the given source and stores them in the
 * activity's fields. It then attaches debounced click listeners that all call the same
 * onViewClicked, which tells the clicks apart by the view passed in. bind must run before any
 * field is used, and unbind clears every field so the activity no longer refers to the views.
 */
package britenex.buddha.music.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Wires SheetManagerActivity's fields to their views and routes the clicks to onViewClicked. */
public class SheetManagerActivity$$ViewBinder<T extends SheetManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view that also needs a listener, so the found view can be cast into its
    // field and then given its listener.
    View view;
    // findRequiredView throws when the id is not in the source, and the description string names
    // the field and method in that error's message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView checks that the view fits the field's declared type, again using the description in
    // the error when it does not.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step, and no listener is attached.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    // title_view is stored as a plain View, so it needs no cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    // The delete, add-to-sheet and download actions each have an icon, a clickable label and a
    // surrounding layout. Only the labels and layouts get listeners; the icons do not.
    target.mDeleteIV = finder.castView(finder.findRequiredView(source, R.id.multiple_delete_iv, "field 'mDeleteIV'"), R.id.multiple_delete_iv, "field 'mDeleteIV'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_delete_layout, "field 'mDeleteLayout' and method 'onViewClicked'");
    target.mDeleteLayout = finder.castView(view, R.id.multiple_delete_layout, "field 'mDeleteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddsheetIV = finder.castView(finder.findRequiredView(source, R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'"), R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'");
    // join_music_list is the clickable label of the add-to-sheet group, between its icon and its
    // layout.
    view = finder.findRequiredView(source, R.id.join_music_list, "field 'mJoinMusicList' and method 'onViewClicked'");
    target.mJoinMusicList = finder.castView(view, R.id.join_music_list, "field 'mJoinMusicList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout' and method 'onViewClicked'");
    target.mAddSheetLayout = finder.castView(view, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDowntIV = finder.castView(finder.findRequiredView(source, R.id.multiple_down_iv, "field 'mDowntIV'"), R.id.multiple_down_iv, "field 'mDowntIV'");
    view = finder.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
    target.mDownload = finder.castView(view, R.id.download, "field 'mDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_down_layout, "field 'mDownLayout' and method 'onViewClicked'");
    target.mDownLayout = finder.castView(view, R.id.multiple_down_layout, "field 'mDownLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is set back to null, so the activity stops referring to the views
    // after unbind. A field added to bind needs a matching line here.
    target.mTitleBack = null;
    target.mTitleImg1 = null;
    target.mTitleName = null;
    target.mTitleText1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
    target.mRecyclerview = null;
    target.mDeleteIV = null;
    target.mDelete = null;
    target.mDeleteLayout = null;
    target.mAddsheetIV = null;
    target.mJoinMusicList = null;
    target.mAddSheetLayout = null;
    target.mDowntIV = null;
    target.mDownload = null;
    target.mDownLayout = null;
  }
}
