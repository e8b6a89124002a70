/*
 * Read by RefreshRecyclerView.setUp, which enables pulling and load-more only for BOTH.
 */
package britenex.buddha.recyclerviewmanger.manager;

/** What a RefreshRecyclerView does: nothing more than a list, or both pull-refresh and load-more. */
public enum RecyclerMode {
    NONE, BOTH
}
