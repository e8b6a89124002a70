/*
 * Each method receives the dialog so that the handler can dismiss it itself.
 */
package britenex.buddha.interf;

import android.app.Dialog;

/** The two buttons of a confirm dialog: onClick1 the first (cancel), onClick2 the second (confirm). */
public interface OnItemDialog {
    void onClick1(Dialog dialog);

    void onClick2(Dialog dialog);
}
