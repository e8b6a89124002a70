package britenex.buddha.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import britenex.buddha.interf.IXiangInterf;
import britenex.buddha.view.DragView;

/** Lets the finger drag a view; a real drag (beyond the touch slop) lights the incense when let go, and the view goes back. */
public class DragViewUtil {

    public void bindDragView(final DragView view, final IXiangInterf xiang) {
        final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(e.getRawX() - downX);
                        v.setTranslationY(e.getRawY() - downY);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        boolean dragged = Math.hypot(e.getRawX() - downX, e.getRawY() - downY) > slop;
                        v.setTranslationX(0);
                        v.setTranslationY(0);
                        if (dragged && e.getActionMasked() == MotionEvent.ACTION_UP) {
                            xiang.startXiang();
                        }
                        return true;
                }
                return false;
            }
        });
    }
}
