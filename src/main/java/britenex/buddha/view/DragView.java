/*
 * Adds nothing to ImageView but its two constructors, one for code and one for inflation from
 * layout XML.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The flame the user drags onto the incense stick (DragViewUtil moves it). */
public class DragView extends ImageView {
    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
