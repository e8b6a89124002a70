/*
 * Not calling super leaves the default link colour unset too; subclasses supply only onClick.
 */
package britenex.buddha.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A tappable span drawn without the link underline (its colour comes from a colour span). */
public abstract class NoLineColorSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
