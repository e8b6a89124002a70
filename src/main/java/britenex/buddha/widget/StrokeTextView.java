/*
 * Draws the text twice: first a 4 px black stroke pass, then the normal fill pass in the saved
 * colour on top, so about 2 px of outline shows around each glyph.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text drawn with a dark outline under its own colour. */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved before the black pass, so the fill pass gets the real colour back.
        int color = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        setTextColor(0xFF000000);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(color);
        super.onDraw(canvas);
    }
}
