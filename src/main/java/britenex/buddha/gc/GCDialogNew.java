/*
 * Follows GCDialog's fluent pattern but is built from any Context instead of an Activity, with
 * fewer setters and no back-key hook. loadLayout must still run before the by-id setters.
 * getStatusBarHeight gives Common's status bar height for the dialog's context.
 */
package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.utils.Common;

/** The app's dialog for any Context: a layout whose views are set and wired by id. */
public class GCDialogNew extends Dialog {

    public GCDialogNew(Context context) {
        this(context, R.style.Dialog);
    }

    public GCDialogNew(Context context, int themeRes) {
        super(context, themeRes);
    }

    public GCDialogNew loadLayout(int layoutRes) {
        setContentView(layoutRes);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public GCDialogNew setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public GCDialogNew setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public GCDialogNew setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Overwrites any show or dismiss listener set earlier on this dialog.
     */
    public GCDialogNew setStatusListener(final GCDialogInterf listener) {
        setOnShowListener(d -> listener.onShow());
        setOnDismissListener(d -> listener.onDismiss());
        return this;
    }

    public int getStatusBarHeight() {
        return Common.getStatusBarHeight(getContext());
    }

    /** Closes the dialog if it shows. */
    public void dismissCancel() {
        if (isShowing()) {
            dismiss();
        }
    }
}
