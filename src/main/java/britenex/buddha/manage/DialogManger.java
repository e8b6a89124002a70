/*
 * An eager singleton that shows a TipDialog with an empty title, the given message and one button
 * labelled from R.string.know.
 */
package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.R;
import britenex.buddha.widget.dialog.TipDialog;

/** Shows a plain tip with one button that closes it. */
public class DialogManger {
    private static final DialogManger instance = new DialogManger();

    public static DialogManger getInstance() {
        return instance;
    }

    public void showTipDialog(Activity activity, String message) {
        // A null or finishing activity gets no dialog, so no window is opened on a closing screen.
        if (activity != null && !activity.isFinishing()) {
            new TipDialog(activity, "", message, activity.getString(R.string.know)).show();
        }
    }
}
