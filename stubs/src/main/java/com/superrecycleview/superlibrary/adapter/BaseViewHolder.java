package com.superrecycleview.superlibrary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for superrecycleview's BaseViewHolder (not served): finds a row's views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }
}
