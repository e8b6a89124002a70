/*
 * Each call comes after the view has set its loading flag, which stays set until completeRefresh.
 */
package britenex.buddha.recyclerviewmanger.listener;

/** Told when a RefreshRecyclerView is pulled down (refresh) or scrolled to its end (load more). */
public interface OnBothRefreshListener {
    void onRefresh();

    void onLoadMore();
}
