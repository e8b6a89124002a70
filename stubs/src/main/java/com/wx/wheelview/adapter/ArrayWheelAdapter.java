package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for wheelview's ArrayWheelAdapter (not served): makes a wheel's rows, one item's text each. */
public class ArrayWheelAdapter<T> {
    private final Context context;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    /** One row of the wheel showing this item. */
    public TextView row(T item) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setText(String.valueOf(item));
        return row;
    }
}
