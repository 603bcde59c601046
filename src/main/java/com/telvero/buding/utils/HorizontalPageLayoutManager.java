package com.telvero.buding.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in horizontal pages of rows x columns cells, filled row by row, and scrolls
 * sideways. One page is the width of the RecyclerView's content area; the scroll range is the
 * page count times that width, which PagingScrollHelper uses to count and snap pages.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private final int onePageSize;

    private int offsetX = 0;
    private int pageCount = 0;
    private int itemWidth;
    private int itemHeight;
    /**
     * Page to show at the next layout, set by scrollToPosition; -1 when none is pending.
     */
    private int pendingPage = -1;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * Without an exact height, the height is rows times the height of the first item.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        View child = recycler.getViewForPosition(0);
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columns);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = (child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin) * rows
                + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(child);
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            pageCount = 0;
            return;
        }
        if (state.isPreLayout() || getPageWidth() <= 0) {
            return;
        }
        itemWidth = getPageWidth() / columns;
        itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        pageCount = (getItemCount() + onePageSize - 1) / onePageSize;

        if (pendingPage >= 0) {
            offsetX = pendingPage * getPageWidth();
            pendingPage = -1;
        }
        offsetX = Math.max(0, Math.min(offsetX, getMaxOffset()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int newOffset = Math.max(0, Math.min(offsetX + dx, getMaxOffset()));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    /**
     * Jumps to the page that holds the given adapter position.
     */
    @Override
    public void scrollToPosition(int position) {
        pendingPage = getPageOf(position);
        requestLayout();
    }

    int getPageOf(int position) {
        return Math.max(0, position) / onePageSize;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return pageCount * getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getMaxOffset() {
        return Math.max(0, (pageCount - 1) * getPageWidth());
    }

    /**
     * Lays out the cells of the page at the current offset and of the next page, which together
     * cover everything that can be on screen.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);

        int pageWidth = getPageWidth();
        int firstPage = offsetX / pageWidth;
        int start = firstPage * onePageSize;
        int end = Math.min(getItemCount(), (firstPage + 2) * onePageSize);
        for (int position = start; position < end; position++) {
            int page = position / onePageSize;
            int index = position % onePageSize;
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            if (left + itemWidth <= getPaddingLeft() || left >= getPaddingLeft() + pageWidth) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }

        // Anything left in the scrap heap is off screen now.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
