/*
 * Adds nothing to TextView; only the layout-inflation constructor is declared.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A red dot with a count on it. */
public class RedDotTextView extends TextView {

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
