/*
 * Wraps Dialog in a fluent builder. loadLayout sets the content view, then each setter finds a
 * view by id and returns this, so calls chain. loadLayout must come first, because before
 * setContentView findViewById finds nothing and the setters then fail on a null view. The activity
 * given at construction is kept and passed back to the back-key listener.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import britenex.buddha.R;
import britenex.buddha.gc.interf.GCDialogInterf;

/** The app's dialog: a layout whose views are set and wired by id, in chained calls. */
public class GCDialog extends Dialog {
    /** Told when the back key is pressed instead of closing the dialog. */
    public interface OnclickListener {
        void onKeyBack(Activity activity);
    }

    private final Activity activity;
    /**
     * Null until setKeyCodeBack is called; while it is null, the back key keeps Dialog's default
     * behaviour.
     */
    private OnclickListener keyBack;

    public GCDialog(Activity activity) {
        // Uses the app's Dialog style unless another theme is given.
        this(activity, R.style.Dialog);
    }

    public GCDialog(Activity activity, int themeRes) {
        super(activity, themeRes);
        this.activity = activity;
    }

    public GCDialog loadLayout(int layoutRes) {
        setContentView(layoutRes);
        return this;
    }

    /**
     * The cast is unchecked, so the caller's expected type is not verified here. A wrong type
     * fails where the result is used, and a missing id gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    /**
     * The typed setters cast the found view, so an id of a view of another class throws
     * ClassCastException here.
     */
    public GCDialog setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public GCDialog setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public GCDialog setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GCDialog setBackgroundResource(int id, int drawableRes) {
        getView(id).setBackgroundResource(drawableRes);
        return this;
    }

    public GCDialog setImageResource(int id, int drawableRes) {
        ((ImageView) getView(id)).setImageResource(drawableRes);
        return this;
    }

    public GCDialog setVisible(int id, boolean visible) {
        // Hiding uses GONE, so a hidden view also gives up its layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Resolves a colour resource through ContextCompat into a colour int, then delegates to
     * setTextColor.
     */
    public GCDialog setTextColorRes(int id, int colorRes) {
        return setTextColor(id, ContextCompat.getColor(getContext(), colorRes));
    }

    public GCDialog setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /**
     * Replaces any show or dismiss listener set earlier. A null listener throws only later, when
     * the dialog shows or dismisses.
     */
    public GCDialog setStatusListener(final GCDialogInterf listener) {
        setOnShowListener(d -> listener.onShow());
        setOnDismissListener(d -> listener.onDismiss());
        return this;
    }

    public GCDialog setKeyCodeBack(OnclickListener listener) {
        keyBack = listener;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a listener set, the back key is consumed, and the dialog stays open unless the
        // listener closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyBack != null) {
            keyBack.onKeyBack(activity);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Closes the dialog if it shows. */
    public void dismissCancel() {
        if (isShowing()) {
            dismiss();
        }
    }
}
