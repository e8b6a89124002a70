/*
 * Callbacks from the sheet manager presenter to its screen: selection reports, the end of a server
 * delete or un-collect, and refreshList after the presenter rewrites every row's selection flag.
 */
package britenex.buddha.music.interf;

/** The sheet manager screen, as its presenter reports to it. */
public interface ISheetManagerV {
    /** The delete or un-collect ended; msg is the server's error on failure. */
    void onOperationResult(boolean success, String msg);

    /** The selection changed and not every sheet is selected. */
    void onSelectionChanged();

    /** Every sheet is selected: the next select-all tap cancels the selection. */
    void onSelectionCancelled();

    void refreshList();
}
