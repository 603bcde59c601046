/*
 * Inflates empty-state views for a RecyclerView, using either the shared layout_not_empty layout
 * or a layout resource the caller chooses.
 */
package com.telvero.buding.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvero.buding.R;

public class EmptyViewUtil {

    /**
     * 默认图片+文字
     */
    public static View getEmptyView(RecyclerView recyclerView, String text) {
        // Passing the RecyclerView as parent with attachToRoot false gives the view matching
        // layout params without adding it, so the caller attaches it.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_not_empty, recyclerView, false);
        TextView tvText = emptyView.findViewById(R.id.tv_text);
        // Null or empty text keeps the text set in the layout.
        if (!TextUtils.isEmpty(text)){
            tvText.setText(text);
        }
        return emptyView;
    }

    /**
     * 默认图片+文字
     */
    public static View getEmptyView(RecyclerView recyclerView) {
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_not_empty, recyclerView, false);
        return emptyView;
    }

    public static View getEmptyView(RecyclerView recyclerView, int id){
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(id, recyclerView, false);
        return emptyView;
    }


}
