/*
 * Only the layout constructor is declared. setImage puts the delete drawable on the right and
 * clears the other three sides; the box never checks its own text, so the caller decides when.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import britenex.buddha.R;

/** The search box, and the donor name box of the offering cards. */
public class EditTextWithDel extends EditText {

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the delete mark at the end of the box once it holds text. */
    public void setImage() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_delete, 0);
    }
}
