/*
 * Draws a faint full circle with a gold arc over it whose sweep follows a linear 0-to-1 animation;
 * setDuration starts that animation, and the view redraws on every frame. Listeners are removed
 * before any cancel, so only a count that runs to its end reaches onFinish.
 */
package britenex.buddha.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A ring that fills up over a given time, then tells its listener once. */
public class CountDownProgressBar extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Share of the ring drawn, 0 to 1, written by the animator.
     */
    private float progress;
    private ValueAnimator animator;

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    /** Starts (or restarts) the count: after durationMs the ring is full and listener.onFinish runs. */
    public void setDuration(int durationMs, final OnFinishListener listener) {
        if (animator != null) {
            // ValueAnimator.cancel also fires onAnimationEnd, so removing listeners first keeps a
            // replaced count from reporting finish.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // For the same reason, a view that has left the window never reports finish or keeps
            // redrawing.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width keeps the stroke inside the view: with width 6, a 100 px view
        // draws from 3 to 97.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#CCAD52"));
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 0.25 covers 90 degrees,
        // from the top to the right side.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
