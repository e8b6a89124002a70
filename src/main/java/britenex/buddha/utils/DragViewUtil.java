/*
 * Installs a touch listener on a DragView that moves the view by translation while the finger
 * moves and snaps it back on release. A gesture counts as a drag only once the finger has gone
 * farther than the system touch slop. Only an ACTION_UP after such a drag calls
 * IXiangInterf.startXiang, and a cancel only resets the view.
 */
package britenex.buddha.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import britenex.buddha.interf.IXiangInterf;
import britenex.buddha.view.DragView;

/** Lets the flame follow the finger; released after a drag, it springs back and lights the incense. */
public class DragViewUtil {

    public void bindDragView(DragView view, final IXiangInterf callback) {
        final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view's own coordinates shift
                        // as it is translated.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        dragged = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                        // Once set, dragged stays true for the rest of the gesture: with a slop of
                        // 8 px, a move of 6 by 6 (about 8.5 px) sets it even if the finger comes
                        // back.
                        dragged |= Math.hypot(dx, dy) > slop;
                        v.setTranslationX(dx);
                        v.setTranslationY(dy);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setTranslationX(0);
                        v.setTranslationY(0);
                        if (dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            callback.startXiang();
                        }
                        return true;
                }
                return false;
            }
        });
    }
}
