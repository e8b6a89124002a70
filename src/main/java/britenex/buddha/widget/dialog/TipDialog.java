package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

/** A notice: title, message and one button that closes it. */
public class TipDialog extends Dialog {
    public TipDialog(Context context, String title, String message, String buttonText) {
        super(context);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tip_title)).setText(title);
        findViewById(R.id.tip_title).setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tip_message)).setText(message);
        TextView button = findViewById(R.id.tip_button);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
