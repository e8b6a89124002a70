package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for com.wx.wheelview's WheelView (not served): shows wheelSize items around the selected
 * one, which sits in the middle; a tap on a row selects it. The selected item is reported to the
 * listener as soon as it is set (also when the listener is set), so what the wheel shows as selected
 * is what it reports, with no scroll or layout needed. A joined wheel takes the data that joinDatas
 * gives for this wheel's selected item.
 */
public class WheelView<T> extends LinearLayout {
    public enum Skin { Holo }

    /** The look of the rows: colours and text sizes (sp). */
    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int holoBorderColor = Color.GRAY;
        public int textSize = 15;
        public int selectedTextSize = 20;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    private ArrayWheelAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private int wheelSize = 3;
    private int current;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private WheelView<?> joined;
    private HashMap<String, List<?>> joinedData;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        adapter = new ArrayWheelAdapter<>(context);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        redraw();
    }

    /**
     * The skin is ignored in this stub, unlike WheelView, where it picks the look of the wheel and
     * its selection border.
     */
    public void setSkin(Skin skin) {
    }

    public void setWheelSize(int size) {
        wheelSize = size;
        redraw();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        redraw();
    }

    public void setWheelData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        select(Math.max(0, Math.min(current, this.data.size() - 1)));
    }

    public void setSelection(int position) {
        select(position);
    }

    public int getSelection() {
        return current;
    }

    public int getCurrentPosition() {
        return current;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
        report();
    }

    public void join(WheelView<?> other) {
        joined = other;
    }

    public void joinDatas(HashMap<String, ? extends List<?>> data) {
        joinedData = new HashMap<>(data);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void select(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        current = position;
        redraw();
        if (joined != null && joinedData != null && joinedData.get(String.valueOf(data.get(current))) != null) {
            ((WheelView) joined).setWheelData(joinedData.get(String.valueOf(data.get(current))));
        }
        report();
    }

    private void report() {
        if (listener != null && current < data.size()) {
            listener.onItemSelected(current, data.get(current));
        }
    }

    private void redraw() {
        removeAllViews();
        setBackgroundColor(style.backgroundColor);
        for (int i = current - wheelSize / 2; i <= current + wheelSize / 2; i++) {
            TextView row = i >= 0 && i < data.size() ? adapter.row(data.get(i)) : new TextView(getContext());
            boolean selected = i == current;
            row.setTextColor(selected ? style.selectedTextColor : style.textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
            row.setSelected(selected);
            final int position = i;
            row.setOnClickListener(v -> select(position));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}
