/*
 * Keeps a copy of the given sheets and a count of selected ones that the screen updates row by
 * row. Select-all flips every sheet's flag and sets the count, and each change reports whether all
 * are selected. deleteSelected sends a comma list of the selected ids as a delete or an
 * un-collect, chosen by deleteMode, and on success drops those sheets.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.interf.ISheetManagerV;

/** Holds the managed sheets and their selection, and deletes or un-collects the selected ones on the server. */
public class SheetManagerPresenter {
    private final ISheetManagerV view;
    private final List<SoundSheetModel> list = new ArrayList<>();
    private final boolean deleteMode;
    /**
     * Kept in step only by updateSelection, toggleSelectAll and a successful delete; it is never
     * recounted from the sheets' flags.
     */
    private int selectedCount;
    private AsyncTask<Void, Void, AppCall> task;

    public SheetManagerPresenter(Context context, ISheetManagerV view, List<SoundSheetModel> sheets, boolean deleteMode) {
        this.view = view;
        this.deleteMode = deleteMode;
        if (sheets != null) {
            list.addAll(sheets);
        }
    }

    public List<SoundSheetModel> getList() {
        return list;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /** A row was selected (true) or deselected (false). */
    public void updateSelection(boolean selected) {
        selectedCount += selected ? 1 : -1;
        report();
    }

    /** Selects every sheet, or, when all are selected, none. */
    public void toggleSelectAll() {
        // With 3 sheets and 3 selected, all are cleared and the count drops to 0; with 2 selected,
        // all 3 are set. An empty list is never all selected.
        boolean all = !list.isEmpty() && selectedCount == list.size();
        for (SoundSheetModel sheet : list) {
            sheet.setSelect(!all);
        }
        selectedCount = all ? 0 : list.size();
        view.refreshList();
        report();
    }

    private void report() {
        if (!list.isEmpty() && selectedCount == list.size()) {
            view.onSelectionCancelled();
        } else {
            view.onSelectionChanged();
        }
    }

    /** Sends the selected sheets' ids to the server; the prefix (may be empty) goes before them. */
    public void deleteSelected(String prefix) {
        // The selected sheets are captured now, so a success removes these very sheets even if the
        // selection changes while the call runs.
        final List<SoundSheetModel> selected = new ArrayList<>();
        StringBuilder ids = new StringBuilder(prefix);
        for (SoundSheetModel sheet : list) {
            if (sheet.isSelect()) {
                selected.add(sheet);
                // A comma goes in only when something precedes it: an empty prefix with ids 3 and
                // 7 gives 3,7, and prefix p gives p,3,7.
                ids.append(ids.length() > 0 ? "," : "").append(sheet.getId());
            }
        }
        final String idList = ids.toString();
        task = new AsyncTask<Void, Void, AppCall>() {
            @Override
            protected AppCall doInBackground(Void... voids) {
                return deleteMode ? AppCallPost.DeleteSoundSheet(idList) : AppCallPost.CancelCollectSoundSheet(idList);
            }

            @Override
            protected void onPostExecute(AppCall call) {
                // Only an empty Error counts as success; on failure the list and the selection
                // stay as they were.
                boolean ok = "".equals(call.Error);
                if (ok) {
                    list.removeAll(selected);
                    selectedCount = 0;
                }
                view.onOperationResult(ok, call.Error);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** Drops an answer still on its way (the screen is gone). */
    public void cancel() {
        if (task != null) {
            // A cancelled AsyncTask does not run onPostExecute, so the view receives no result.
            task.cancel(true);
        }
    }
}
