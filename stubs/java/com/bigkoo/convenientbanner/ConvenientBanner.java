/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): the library is not served here;
   only the members this app calls. A RelativeLayout holding a ViewPager (pages from the holder
   creator) and, as its sibling, the indicator LinearLayout with id loPageTurningPoint (declared
   in stubs/res, read through the app's R). Looping, as the library's CBLoopViewPager does, the
   pager holds ROUNDS rounds of the pages and starts in the middle one, so a page turned by itself
   or by a finger runs on from the last page to the first and back from the first to the last;
   getViewPager()'s positions count through the rounds (the page is position % pages). A tap on
   the banner is a tap on its current page, where the item click sits. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private static final int ROUNDS = 300;
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private PageAdapter adapter;
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Unlike the library, whose banner stops turning when a finger goes down on it and resumes
     * when the finger lifts, nothing here watches touches, so this task keeps turning pages during
     * a drag.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (!turning || count == 0) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next < adapter.getCount()) {
                viewPager.setCurrentItem(next);
            } else if (canLoop) {
                viewPager.setCurrentItem(firstItem(), false);
            }
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setId(R.id.loPageTurningPoint);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(0, 0, 0, dp(10));
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateDots(real(position));
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.creator = holderCreator;
        this.data = data == null ? new ArrayList<>() : data;
        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(firstItem(), false);
        if (indicatorRes != null) setPageIndicator(indicatorRes);
        return this;
    }

    /** The first page's position in the middle round (0 without looping). */
    private int firstItem() {
        return canLoop ? data.size() * (ROUNDS / 2) : 0;
    }

    /** The page of a pager position. */
    private int real(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    /** res[0]: dot of an unselected page, res[1]: dot of the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        indicatorRes = res;
        indicatorLayout.removeAllViews();
        dots.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(5), 0, dp(5), 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        updateDots(real(viewPager.getCurrentItem()));
        return this;
    }

    private void updateDots(int current) {
        if (indicatorRes == null) return;
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorRes[i == current ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        boolean changed = this.canLoop != canLoop;
        this.canLoop = canLoop;
        if (changed && adapter != null) setPages(creator, data);
        return this;
    }

    /** Advances one page every autoTurningTime ms. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        handler.removeCallbacks(turnTask);
        turningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (adapter != null) adapter.notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean performClick() {
        View page = pages.get(viewPager.getCurrentItem());
        return page != null ? page.performClick() : super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop ? data.size() * ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real(position), data.get(real(position)));
            if (onItemClickListener != null) {
                view.setOnClickListener(v -> onItemClickListener.onItemClick(real(position)));
            }
            container.addView(view);
            pages.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (pages.get(position) == object) pages.remove(position);
        }
    }
}
