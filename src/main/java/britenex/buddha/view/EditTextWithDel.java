package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The search box. */
public class EditTextWithDel extends EditText {

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
