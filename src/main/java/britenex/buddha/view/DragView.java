package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image the finger can drag (the incense flame); DragViewUtil moves it. */
public class DragView extends ImageView {
    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
