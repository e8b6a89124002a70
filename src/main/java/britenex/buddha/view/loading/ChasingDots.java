/*
 * A drawable whose own ValueAnimator turns an angle from 0 to 360 every two seconds, without end,
 * and redraws on each frame. draw rotates the canvas by that angle around the bounds' centre and
 * paints two dots on opposite sides. start and stop drive the animator and the running flag the
 * platform reads.
 */
package britenex.buddha.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/** A loading spinner: two dots that chase each other round a circle while it runs. */
public class ChasingDots extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    /**
     * Degrees, 0 to 360, written by the animator.
     */
    private float angle;
    private boolean running;

    public ChasingDots() {
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void start() {
        running = true;
        animator.start();
    }

    @Override
    public void stop() {
        running = false;
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // For 96 by 96 bounds r is 24: dots sit 24 px above and below the centre, with radii 19.2
        // and 12.
        float r = Math.min(b.width(), b.height()) / 4f;
        // save and restore keep the rotation from carrying into later drawing on the same canvas.
        canvas.save();
        canvas.rotate(angle, b.exactCenterX(), b.exactCenterY());
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY() - r, r * 0.8f, paint);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY() + r, r * 0.5f, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // The size used when a view sizes itself to this drawable.
        return 96;
    }

    @Override
    public int getIntrinsicHeight() {
        return 96;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // The dots never fill the bounds, so what lies behind shows through.
        return PixelFormat.TRANSLUCENT;
    }
}
