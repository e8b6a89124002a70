/*
 * Builds a plain AlertDialog whose two buttons forward to one optional listener; AlertDialog
 * closes itself after either button. Back or an outside tap closes it without any report.
 */
package britenex.buddha.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A dialog with a title, a message, a confirm and a cancel button; the buttons report to the listener and close it. */
public class ConfirmDialog extends AlertDialog {
    private ConfirmClicklistener listener;

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText, (d, which) -> report(false));
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> report(true));
    }

    public void setConfirmClickListener(ConfirmClicklistener listener) {
        this.listener = listener;
    }

    private void report(boolean cancelled) {
        // Without a listener the buttons only close the dialog.
        if (listener != null) {
            listener.onClick(cancelled);
        }
    }
}
