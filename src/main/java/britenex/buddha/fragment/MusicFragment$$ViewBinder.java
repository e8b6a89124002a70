/*
 * Binds MusicFragment's annotated view fields to the views with matching ids inside a given source
 * view, and routes clicks on the lord_more view to the fragment's onViewClicked. ButterKnife.bind
 * in MusicFragment.onCreateView drives bind, and ButterKnife.unbind in onDestroyView drives
 * unbind. bind fills every field, and unbind clears each field bind set.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

public class MusicFragment$$ViewBinder<T extends britenex.buddha.fragment.MusicFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the source view, and the
    // description string names the field and method in that error; castView likewise fails if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.lord_more, "field 'lordMore' and method 'onViewClicked'");
    target.lordMore = finder.castView(view, R.id.lord_more, "field 'lordMore'");
    // The same view object both fills the field and gets the listener. DebouncingOnClickListener
    // drops a second click that arrives while the first is still being handled, so a double tap
    // opens MusicSheetActivity once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Passes the clicked view through, so onViewClicked can switch on its id.
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.right_into_img, "field 'rightIntoImg'");
    target.rightIntoImg = finder.castView(view, R.id.right_into_img, "field 'rightIntoImg'");
    view = finder.findRequiredView(source, R.id.sleepiness_music_recycler_view, "field 'mSleepinessMusicRecyclerView'");
    target.mSleepinessMusicRecyclerView = finder.castView(view, R.id.sleepiness_music_recycler_view, "field 'mSleepinessMusicRecyclerView'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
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
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.statusBarFix = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls each bound field so the fragment keeps no references to a destroyed view hierarchy;
    // any field added to bind needs a matching line here.
    target.lordMore = null;
    target.rightIntoImg = null;
    target.mSleepinessMusicRecyclerView = null;
    target.appBarLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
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
  }
}
