/*
 * Adds nothing to ImageView; any round shape comes from the picture loaded into it.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

/** An image shown round (the picture loaded into it is cut round). */
public class RoundImage extends ImageView {
    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
