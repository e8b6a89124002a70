/*
 * Binds the ZenCenterActivity fragment's layout views to its fields and routes clicks on some of
 * them to its single click method, for the ButterKnife library. The fragment calls
 * ButterKnife.bind in onCreateView, which reaches bind here, and calls ButterKnife.unbind in
 * onDestroy, which reaches unbind. The two methods handle the same set of fields, so a field added
 * to the fragment with @Bind needs a lookup in bind and a matching null assignment in unbind.
 * Every view is looked up as required, so the inflated layout must contain all of these ids or
 * binding stops with an exception.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so one binder also serves subclasses of ZenCenterActivity; it writes straight to the
 * fragment's package-private fields, which is why those fields cannot be private.
 */
public class ZenCenterActivity$$ViewBinder<T extends ZenCenterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated view tree, with source being the root view passed to
     * ButterKnife.bind. It reuses the single local view for each lookup, assigns the field, and
     * for clickable ids attaches a listener before moving on.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // description names the field so the error message points at the missing binding.
        view = finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'");
        // castView converts the found View to the field's declared type, here a RecyclerView, and
        // fails with the same description if the layout uses a different widget class for this id.
        target.recycle = finder.castView(view, R.id.zen_recycler, "field 'recycle'");
        view = finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'");
        target.zenSelectTime = finder.castView(view, R.id.zen_select_time, "field 'zenSelectTime'");
        view = finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'");
        target.zenCount = finder.castView(view, R.id.zen_count, "field 'zenCount'");
        view = finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'");
        target.zenTotalTimes = finder.castView(view, R.id.zen_total_times, "field 'zenTotalTimes'");
        view = finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'");
        target.zenDateText = finder.castView(view, R.id.zen_date_text, "field 'zenDateText'");
        view = finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'");
        target.gallery = finder.castView(view, R.id.zen_gallery_date, "field 'gallery'");
        // The description lists both the field and the click method because this one lookup serves
        // both the @Bind field and the @OnClick entry for the same id.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'click'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap triggers click once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener in this binder forwards to the same target.click, which
                // tells the sources apart by view id; an id added to the fragment's @OnClick list
                // needs a listener like this one.
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'click'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // title_img1 is bound only as a field with no listener, because it is not in the
        // fragment's @OnClick list.
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'click'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'click'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // mTitleView is declared as a plain View, so no castView step is needed and the found view
        // is stored as is.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
        target.mFrameLayout = finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
        // Start button of a sitting session; its listener leads to the login check and session
        // start in the fragment's click method.
        view = finder.findRequiredView(source, R.id.zen_start_zen, "field 'mZenStartZen' and method 'click'");
        target.mZenStartZen = finder.castView(view, R.id.zen_start_zen, "field 'mZenStartZen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
        target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
        view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        // The two "view all" pairs, load_more with load_more_img and load_more_data with
        // load_more_data_img, each get listeners so that tapping either the text or the icon opens
        // the same screen.
        view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'click'");
        target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.load_more_img, "field 'loadMoreImg' and method 'click'");
        target.loadMoreImg = finder.castView(view, R.id.load_more_img, "field 'loadMoreImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.meditation_number_recycler_view, "field 'meditationNumberRecyclerView'");
        target.meditationNumberRecyclerView = finder.castView(view, R.id.meditation_number_recycler_view, "field 'meditationNumberRecyclerView'");
        view = finder.findRequiredView(source, R.id.meditation_number_layout, "field 'meditationNumberLayout'");
        target.meditationNumberLayout = finder.castView(view, R.id.meditation_number_layout, "field 'meditationNumberLayout'");
        view = finder.findRequiredView(source, R.id.load_more_data, "field 'loadMoreData' and method 'click'");
        target.loadMoreData = finder.castView(view, R.id.load_more_data, "field 'loadMoreData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.load_more_data_img, "field 'loadMoreDataImg' and method 'click'");
        target.loadMoreDataImg = finder.castView(view, R.id.load_more_data_img, "field 'loadMoreDataImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.meditation_member, "field 'meditationMember'");
        target.meditationMember = finder.castView(view, R.id.meditation_member, "field 'meditationMember'");
        view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
        target.viewFlow = finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
        // The field name inDic differs from the id viewFlowIndic; the description string carries
        // the field name, which is what appears in a failure message.
        view = finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'");
        target.inDic = finder.castView(view, R.id.viewFlowIndic, "field 'inDic'");
        view = finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
        target.textToday = finder.castView(view, R.id.text_today, "field 'textToday'");
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        // The four period tabs today, week, month and total are each wired to click, which
        // highlights the tapped tab and refills the statistics texts.
        view = finder.findRequiredView(source, R.id.cur_today, "field 'mCurToday' and method 'click'");
        target.mCurToday = finder.castView(view, R.id.cur_today, "field 'mCurToday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cur_week, "field 'mCurWeek' and method 'click'");
        target.mCurWeek = finder.castView(view, R.id.cur_week, "field 'mCurWeek'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cur_month, "field 'mCurMonth' and method 'click'");
        target.mCurMonth = finder.castView(view, R.id.cur_month, "field 'mCurMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cur_total, "field 'mCurTotal' and method 'click'");
        target.mCurTotal = finder.castView(view, R.id.cur_total, "field 'mCurTotal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.total_days, "field 'totalDays'");
        target.totalDays = finder.castView(view, R.id.total_days, "field 'totalDays'");
        view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
        target.totalTime = finder.castView(view, R.id.total_time, "field 'totalTime'");
        view = finder.findRequiredView(source, R.id.average_time, "field 'averageTime'");
        target.averageTime = finder.castView(view, R.id.average_time, "field 'averageTime'");
        view = finder.findRequiredView(source, R.id.average_time_1, "field 'averageTime1'");
        target.averageTime1 = finder.castView(view, R.id.average_time_1, "field 'averageTime1'");
        view = finder.findRequiredView(source, R.id.longest_single, "field 'longestSingle'");
        target.longestSingle = finder.castView(view, R.id.longest_single, "field 'longestSingle'");
        view = finder.findRequiredView(source, R.id.meditation_tutorial_recycler_view, "field 'mMeditationTutorialRecyclerView'");
        target.mMeditationTutorialRecyclerView = finder.castView(view, R.id.meditation_tutorial_recycler_view, "field 'mMeditationTutorialRecyclerView'");
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
        // The status bar spacer is a plain View, stored without a cast; the fragment later resizes
        // it to the status bar height.
        target.mStartBarView = view;
    }

    /**
     * Reached through ButterKnife.unbind(this) in the fragment's onDestroy. It clears all the
     * fields that bind set, so later code that touches these fields after unbinding gets null
     * rather than a detached view.
     */
    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the views
        // themselves, which still hold the target through those anonymous listeners.
        target.recycle = null;
        target.zenSelectTime = null;
        target.zenCount = null;
        target.zenTotalTimes = null;
        target.zenDateText = null;
        target.gallery = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mFrameLayout = null;
        target.mZenStartZen = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.mCarouselFigureView = null;
        target.titleName1 = null;
        target.countdown = null;
        target.appTitleLayout = null;
        target.loadMore = null;
        target.loadMoreImg = null;
        target.meditationNumberRecyclerView = null;
        target.meditationNumberLayout = null;
        target.loadMoreData = null;
        target.loadMoreDataImg = null;
        target.meditationMember = null;
        target.viewFlow = null;
        target.inDic = null;
        target.textToday = null;
        target.templeTopCloud = null;
        target.mCurToday = null;
        target.mCurWeek = null;
        target.mCurMonth = null;
        target.mCurTotal = null;
        target.totalDays = null;
        target.totalTime = null;
        target.averageTime = null;
        target.averageTime1 = null;
        target.longestSingle = null;
        target.mMeditationTutorialRecyclerView = null;
        target.mStartBarView = null;
    }
}
