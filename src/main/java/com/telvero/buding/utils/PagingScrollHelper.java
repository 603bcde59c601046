package com.telvero.buding.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally paged RecyclerView (see HorizontalPageLayoutManager) move one whole page at
 * a time. A fling goes to the neighbouring page in its direction; a drag that ends between pages
 * settles on the nearest one. The page index is reported once the list comes to rest on a new
 * page.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener onPageChangeListener;
    /**
     * Page the current drag started on.
     */
    private int startPage = 0;
    /**
     * Page last reported to the listener.
     */
    private int reportedPage = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public PagingScrollHelper() {
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int pageWidth = getPageWidth();
                if (pageWidth <= 0) {
                    return false;
                }
                int target = startPage + (velocityX > 0 ? 1 : -1);
                scrollToPage(clampPage(target));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                int pageWidth = getPageWidth();
                if (pageWidth <= 0) {
                    return;
                }
                int offset = rv.computeHorizontalScrollOffset();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startPage = offset / pageWidth;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (offset % pageWidth != 0) {
                        // Stopped between two pages without a fling.
                        scrollToPage(clampPage(Math.round((float) offset / pageWidth)));
                    } else {
                        reportPage(offset / pageWidth);
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Re-reads the page state; call it after the RecyclerView's layout manager is set.
     */
    public void updateLayoutManger() {
        if (recyclerView == null) {
            return;
        }
        int pageWidth = getPageWidth();
        startPage = pageWidth > 0 ? recyclerView.computeHorizontalScrollOffset() / pageWidth : 0;
        reportedPage = startPage;
    }

    /**
     * Jumps without animation to the page holding the adapter position, and resets the page
     * tracking to it.
     */
    public void scrollToPosition(int position) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(position);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int page = 0;
        if (layoutManager instanceof HorizontalPageLayoutManager) {
            page = ((HorizontalPageLayoutManager) layoutManager).getPageOf(position);
        }
        startPage = page;
        reportedPage = page;
    }

    public int getPageCount() {
        if (recyclerView == null) {
            return 0;
        }
        int extent = recyclerView.computeHorizontalScrollExtent();
        if (extent <= 0) {
            return 0;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        return (range + extent - 1) / extent;
    }

    private int getPageWidth() {
        return recyclerView == null ? 0 : recyclerView.computeHorizontalScrollExtent();
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    private void scrollToPage(int page) {
        int dx = page * getPageWidth() - recyclerView.computeHorizontalScrollOffset();
        if (dx == 0) {
            reportPage(page);
        } else {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    private void reportPage(int page) {
        if (page != reportedPage) {
            reportedPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChange(page);
            }
        }
    }
}
