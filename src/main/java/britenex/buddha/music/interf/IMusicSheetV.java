/*
 * Callbacks a music sheet screen receives: loading shown, loading hidden, then one page of sheets
 * with a more-available flag.
 */
package britenex.buddha.music.interf;

import java.util.List;

import britenex.buddha.entity.SoundSheetModel;

/** A screen that shows music sheets loaded by a presenter. */
public interface IMusicSheetV {
    void showLoading();

    void hideLoading();

    /** A loaded page; has says whether more may follow. */
    void onSheetsLoaded(List<SoundSheetModel> sheets, boolean has);
}
