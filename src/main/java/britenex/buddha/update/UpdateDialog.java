/*
 * Builds a GCDialog on gcdialog_normal with the version name and notes, and the dialog closes when
 * touched outside. Its button closes the dialog and starts downloading the APK from
 * HttpConstant.downloadApkUrl.
 */
package britenex.buddha.update;

import android.app.Activity;

import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.gc.GCDialog;

/** Tells of a newer version (its name and notes); its button downloads it. */
public class UpdateDialog {
    private GCDialog dialog;

    public void show(final Activity activity, String name, String desc) {
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, activity.getString(R.string.update_new_version, name))
                .setText(R.id.gcdialog_text2, desc)
                .setText(R.id.gcdialog_btn, activity.getString(R.string.update_now))
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn, v -> {
                    // dialog is assigned before show, so it is already set by the time the button
                    // can be tapped.
                    dialog.dismissCancel();
                    new AutoUpdate(activity).download(HttpConstant.downloadApkUrl);
                });
        dialog.show();
    }
}
