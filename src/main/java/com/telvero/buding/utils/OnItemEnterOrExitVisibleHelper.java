package com.telvero.buding.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the adapter positions that come into view or leave the screen while a RecyclerView
 * with a LinearLayoutManager scrolls. The layout manager is read on every scroll, so it may be
 * set after the listener.
 */
public class OnItemEnterOrExitVisibleHelper {
    private OnScrollStatusListener listener;
    private int lastFirst = RecyclerView.NO_POSITION;
    private int lastLast = RecyclerView.NO_POSITION;

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int position);

        void onSelectExitPosition(int position);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                dispatch(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
            }
        });
    }

    /**
     * Compares the visible range with the previous one. Positions only in the old range have
     * left; positions only in the new range have entered.
     */
    private void dispatch(int first, int last) {
        if (first == lastFirst && last == lastLast) {
            return;
        }
        if (listener != null) {
            if (lastFirst != RecyclerView.NO_POSITION) {
                for (int i = lastFirst; i <= lastLast; i++) {
                    if (i < first || i > last) {
                        listener.onSelectExitPosition(i);
                    }
                }
            }
            if (first != RecyclerView.NO_POSITION) {
                for (int i = first; i <= last; i++) {
                    if (lastFirst == RecyclerView.NO_POSITION || i < lastFirst || i > lastLast) {
                        listener.onSelectEnterPosition(i);
                    }
                }
            }
        }
        lastFirst = first;
        lastLast = last;
    }
}
