/*
 * Implemented by callers of setStatusListener on GCDialog and GCDialogNew, which forward the
 * dialog's show and dismiss events here.
 */
package britenex.buddha.gc.interf;

/** Told when a dialog shows and when it goes. */
public interface GCDialogInterf {
    void onShow();

    void onDismiss();
}
