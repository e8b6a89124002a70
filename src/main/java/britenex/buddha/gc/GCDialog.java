package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

/** A dialog built from a layout: its texts and buttons are set by view id. */
public class GCDialog extends Dialog {

    public GCDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public GCDialog loadLayout(int layoutId) {
        setContentView(layoutId);
        return this;
    }

    public GCDialog setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public GCDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    public void dismissCancel() {
        dismiss();
    }
}
