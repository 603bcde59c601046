/*
 * Shows the adapter's first few items as stacked child views and lets the user drag or throw the
 * top one. Either an adapter change or the DataSetObserver sets dataChanged, and the next onLayout
 * rebuilds the children from the adapter. onInterceptTouchEvent and onTouchEvent share the down
 * point and the dragging flag: the first decides when to take a gesture from the card's children,
 * the second moves the card. On release the card either springs back or goes to exitCard. When
 * that animation ends, the host's counter is raised, the listener is told, and a rebuild is
 * requested. The exiting flag covers the exit animation and blocks drags and button throws until
 * it ends.
 */
package com.telvero.buding.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.telvero.buding.ui.dating.CardiacMatchingActivity;
import com.telvero.buding.ui.dating.CpFragment;

/**
 * Tinder-style card stack. Adapter position 0 is the top card; a few cards below it are stacked
 * underneath. Dragging the top card past a quarter of the width, or swipeLeft/swipeRight, throws
 * it out: left means pass, right means like. The listener then gets the exit callback with the
 * card's item and removeFirstObjectInAdapter, and onAdapterAboutToEmpty once few cards remain.
 * <p>
 * Each thrown card uses one of the host's daily matches (the public static num / max_num of
 * CardiacMatchingActivity, or of CpFragment elsewhere). When they are used up, a drag is refused:
 * the card returns and onLimit is called. The hosts check the quota themselves before the button
 * swipes.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * At most 4 card views exist at once, whatever the adapter count.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * onAdapterAboutToEmpty fires after a throw that leaves 6 or fewer items.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * Tilt in degrees, reached when the drag spans the full width; an exit uses the same angle.
     */
    private static final float MAX_ROTATION = 15f;
    private static final long EXIT_DURATION = 300;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickedListener itemClickedListener;
    /**
     * When false, canDrag refuses drags, but swipeLeft and swipeRight still throw, since
     * throwTopCard does not read this flag.
     */
    private boolean isNeedSwipe = true;
    /**
     * Set by the observer, setAdapter and the exit handler; read and cleared by onLayout.
     */
    private boolean dataChanged;
    /**
     * True from the start of an exit animation until it ends; while it is set, touches, drags and
     * button throws are ignored.
     */
    private boolean exiting;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    /**
     * Both callbacks only mark the stack stale and request layout, so the rebuild happens once in
     * the next onLayout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLimit();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * Horizontal drag progress from -1 (left) to 1 (right), and the vertical one likewise.
         */
        void onScroll(float scrollProgressPercent, float scrollYProgressPercent);
    }

    public interface OnItemClickedListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickedListener listener) {
        this.itemClickedListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered so its later changes no longer relayout this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getTopCard();
    }

    /**
     * The top card is always the selection; there is nothing to select.
     */
    @Override
    public void setSelection(int position) {
    }

    public void swipeLeft() {
        throwTopCard(false);
    }

    public void swipeRight() {
        throwTopCard(true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Card views are built from the adapter only after a data change, so a layout pass caused by
     * a card's own content (an image arriving) keeps the views, and a dragged card, in place.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            // For example, an adapter with 10 items yields views for positions 0 to 3.
            int count = Math.min(adapter.getCount(), MAX_VISIBLE);
            for (int i = 0; i < count; i++) {
                // convertView is null, so every rebuild gets fresh views from the adapter.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                }
                // Later positions go below the earlier ones, so position 0 is drawn last.
                addViewInLayout(child, 0, lp, true);
            }
        }
        // Every child is measured and laid out on every pass, rebuilt or not.
        for (int i = 0; i < getChildCount(); i++) {
            layoutCard(getChildAt(i));
        }
    }

    private void layoutCard(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Params that carry no margins are wrapped with zero margins.
        MarginLayoutParams lp = params instanceof MarginLayoutParams
                ? (MarginLayoutParams) params : new MarginLayoutParams(params);
        // Children are measured against this view's size less padding and margins; MATCH_PARENT
        // fills that space exactly.
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
        child.measure(widthSpec, heightSpec);

        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        // Centred horizontally in the space left by padding and margins.
        int space = getWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
        int childLeft = getPaddingLeft() + lp.leftMargin + (space - w) / 2;
        // Cards are aligned to the top, not centred vertically, and all of them share one frame,
        // so they overlap exactly.
        int childTop = getPaddingTop() + lp.topMargin;
        child.layout(childLeft, childTop, childLeft + w, childTop + h);
    }

    private View getTopCard() {
        // The last child is drawn on top. Because onLayout inserts each new child at index 0, the
        // last child is adapter position 0.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean canDrag() {
        return isNeedSwipe && !exiting && getTopCard() != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stored here so that onTouchEvent measures the drag from the same point, in this
                // view's coordinates.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag() && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Returning true takes the rest of the gesture away from the card's children
                    // once the finger passes the slop; a tap stays with the children.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = getTopCard();
        // Returning false here, including on a down event, means the rest of that gesture is not
        // delivered to this view.
        if (card == null || exiting) {
            return false;
        }
        // Both offsets are taken from the stored down point; a down event then resets that point.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Claiming the down event ensures that the following moves reach this view when no
                // child has consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canDrag() && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Once the card drag starts, parent views such as a pager can no longer take
                    // the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveCard(card, dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    releaseCard(card, dx);
                } else if (itemClickedListener != null && isInside(card, ev)) {
                    // The top card always holds adapter item 0.
                    itemClickedListener.onItemClicked(ev, card, adapter.getItem(0));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    resetCard(card);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isInside(View card, MotionEvent ev) {
        return ev.getX() >= card.getLeft() && ev.getX() <= card.getRight()
                && ev.getY() >= card.getTop() && ev.getY() <= card.getBottom();
    }

    private void moveCard(View card, float dx, float dy) {
        card.setTranslationX(dx);
        card.setTranslationY(dy);
        // Progress is dx divided by the width, clamped to -1..1; with a width of 1000, dx 250
        // gives 0.25 and a 3.75 degree tilt.
        float progress = getWidth() == 0 ? 0 : Math.max(-1f, Math.min(1f, dx / getWidth()));
        card.setRotation(progress * MAX_ROTATION);
        if (flingListener != null) {
            float progressY = getHeight() == 0 ? 0 : Math.max(-1f, Math.min(1f, dy / getHeight()));
            flingListener.onScroll(progress, progressY);
        }
    }

    /**
     * Throws the card out when it was dragged past a quarter of the width, unless the daily
     * quota is used up; otherwise it springs back.
     */
    private void releaseCard(View card, float dx) {
        // With a width of 1000, the card must travel at least 250px in either direction to be
        // thrown.
        if (Math.abs(dx) < getWidth() / 4f) {
            resetCard(card);
            return;
        }
        // The limit is checked only here, so it applies only to dragged cards.
        if (isLimit()) {
            resetCard(card);
            if (flingListener != null) {
                flingListener.onLimit();
            }
            return;
        }
        exitCard(card, dx > 0);
    }

    private void resetCard(View card) {
        // A view's property animator keeps its listener between animations, so clearing it stops
        // an earlier exit handler from firing at the end of this reset.
        card.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null).start();
        if (flingListener != null) {
            flingListener.onScroll(0, 0);
        }
    }

    private void throwTopCard(boolean isRight) {
        View card = getTopCard();
        if (card == null || exiting) {
            return;
        }
        exitCard(card, isRight);
    }

    private void exitCard(View card, boolean isRight) {
        exiting = true;
        // Item 0 is read before the animation starts because the listener removes it from the
        // adapter once the animation ends.
        final Object dataObject = adapter.getItem(0);
        // Moving the card by the view's width plus its own width carries it fully off-screen from
        // its laid-out position.
        float distance = getWidth() + card.getWidth();
        card.animate()
                .translationX(isRight ? distance : -distance)
                .rotation(isRight ? MAX_ROTATION : -MAX_ROTATION)
                .setDuration(EXIT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is removed so a later animation on the same view does not
                        // run this end handler again.
                        card.animate().setListener(null);
                        exiting = false;
                        // Both dragged and button-thrown cards are counted, once each, when the
                        // animation ends.
                        countSwipe();
                        if (flingListener != null) {
                            if (isRight) {
                                flingListener.onRightCardExit(dataObject);
                            } else {
                                flingListener.onLeftCardExit(dataObject);
                            }
                            // The listener is expected to drop item 0 here, so the count read next
                            // reflects what is left.
                            flingListener.removeFirstObjectInAdapter();
                            // For example, 7 items before the throw and 6 after gives
                            // onAdapterAboutToEmpty(6).
                            int remaining = adapter.getCount();
                            if (remaining <= MIN_ADAPTER_STACK) {
                                flingListener.onAdapterAboutToEmpty(remaining);
                            }
                        }
                        // Rebuild the stack even if the listener left the item in place.
                        dataChanged = true;
                        requestLayout();
                    }
                })
                .start();
    }

    private boolean isMatchingActivity() {
        Context context = getContext();
        // The view's context may be a wrapper, such as a themed one, around the activity, so the
        // chain is followed down to the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof CardiacMatchingActivity) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    private boolean isLimit() {
        if (isMatchingActivity()) {
            // These counters are static, so every card stack inside that activity shares them.
            return CardiacMatchingActivity.num >= CardiacMatchingActivity.max_num;
        }
        return CpFragment.num >= CpFragment.max_num;
    }

    private void countSwipe() {
        if (isMatchingActivity()) {
            CardiacMatchingActivity.num++;
        } else {
            // Any host other than CardiacMatchingActivity counts against CpFragment's counter.
            CpFragment.num++;
        }
    }
}
