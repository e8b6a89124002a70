/*
 * Draws three dots side by side and fills the one matching the attached ViewFlow's position modulo
 * three; ViewFlow invalidates it whenever its selection changes.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The carousel's dots: one per picture (three), the shown one filled. */
public class CircleFlowIndicator extends View {
    private static final int COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow flow;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from ViewFlow.setFlowIndicator; without it the first dot always stays filled.
     */
    void setViewFlow(ViewFlow flow) {
        this.flow = flow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        int current = flow == null ? 0 : flow.getSelectedItemPosition() % COUNT;
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            // Dots are 3r apart centre to centre: height 40 gives r 10 and centres at -30, 0 and
            // +30 from the middle, with a gap of r between them.
            canvas.drawCircle(getWidth() / 2f + (i - 1) * r * 3, getHeight() / 2f, r, paint);
        }
    }
}
