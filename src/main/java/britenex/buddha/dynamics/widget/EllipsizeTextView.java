/*
 * TextView that shows at most three lines and ends the third visible line with "...". onMeasure
 * uses reflection to set mMaximumVisibleLineCount, a private field of the StaticLayout shared by
 * DynamicLayout, to getMaxLines() while super.onMeasure runs. It then sets the field back to
 * Integer.MAX_VALUE. onDraw later trims the text against the measured layout, so it depends on
 * onMeasure having run first.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.DynamicLayout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class EllipsizeTextView extends TextView {

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            CharSequence charSequence = getText();
            // getLineVisibleEnd(2) reads the third line, because line indices start at 0. For
            // example, with 200 characters whose third line ends at offset 90, the text becomes
            // the first 90 characters plus "...", 93 in all.
            if (getLayout().getLineCount() >= 3) {
                int endPosition = getLayout().getLineVisibleEnd(2);
                if (charSequence.length() > endPosition) {
                    SpannableStringBuilder reDefineText = new SpannableStringBuilder();
                    reDefineText.append(charSequence.subSequence(0, endPosition)).append("...");
                    // setText requests a new layout and redraw, so it is skipped when the rebuilt
                    // text equals the current text.
                    if (!TextUtils.equals(charSequence, reDefineText)) {
                        setText(reDefineText);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Field staticLayoutField = null;
        Field mMaximumVisibleLineCount = null;
        StaticLayout staticLayout = null;
        try {
            // sStaticLayout is static, so the object passed to get is not used as a receiver.
            // Passing DynamicLayout.class still reads the shared instance.
            staticLayoutField = DynamicLayout.class.getDeclaredField("sStaticLayout");
            staticLayoutField.setAccessible(true);
            staticLayout = (StaticLayout) staticLayoutField.get(DynamicLayout.class);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // If the field is missing or cannot be read, the line cap is not applied and measuring
        // runs with the layout's own limit.
        if (staticLayout != null) {
            try {
                mMaximumVisibleLineCount = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                mMaximumVisibleLineCount.setAccessible(true);
                // Capping visible lines at getMaxLines() during measurement keeps the measured
                // height within the view's max lines.
                mMaximumVisibleLineCount.setInt(staticLayout, getMaxLines());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //后续赋值Integer.MAX_VALUE使TextView测量并绘制到真实行数，配合onDraw中的处理
        if (staticLayout != null && mMaximumVisibleLineCount != null) {
            try {
                mMaximumVisibleLineCount.setInt(staticLayout, Integer.MAX_VALUE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
