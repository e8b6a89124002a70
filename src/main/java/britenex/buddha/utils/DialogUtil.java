/*
 * Creates and shows an AlertDialog in its constructor, putting the first button in the negative
 * slot and the second in the positive slot. It passes the dialog itself to OnItemDialog so each
 * handler can act on it.
 */
package britenex.buddha.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import britenex.buddha.interf.OnItemDialog;

/** A confirm dialog that shows itself: the message, the first button and the second button. */
public class DialogUtil {
    private final AlertDialog dialog;

    public DialogUtil(Context context, String message, String button1, String button2, final OnItemDialog listener) {
        dialog = new AlertDialog.Builder(context).setMessage(message).create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, button1, (d, which) -> listener.onClick1(dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, button2, (d, which) -> listener.onClick2(dialog));
        dialog.show();
    }
}
