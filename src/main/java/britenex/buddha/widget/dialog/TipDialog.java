/*
 * Inflates the tip layout in the app's dialog style and fills the title, message and button text
 * from the constructor; nothing is reported back when the button closes it.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

/** A tip: an optional title, the message and one button that closes it. */
public class TipDialog extends Dialog {

    public TipDialog(Context context, String title, String message, String button) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_tip);
        TextView titleView = findViewById(R.id.tip_title);
        titleView.setText(title);
        // A null or empty title hides the title row instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tip_message)).setText(message);
        TextView buttonView = findViewById(R.id.tip_button);
        buttonView.setText(button);
        buttonView.setOnClickListener(v -> dismiss());
    }
}
