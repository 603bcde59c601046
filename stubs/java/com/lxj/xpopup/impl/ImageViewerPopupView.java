/* Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup): the library is not served here;
 * only what XPopup.Builder.asImageViewer needs. A full-window pager of images loaded through the
 * XPopupImageLoader; a tap closes it, a long press reports to the long-press listener. No zoom. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * This viewer has no drag-down to close, no opening or closing animation from a source view, and
 * no page counter or save button, all of which XPopup's viewer has.
 */
public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(@NonNull Context context, List<Object> urls, int position, int bgColor,
                                XPopupImageLoader imageLoader, OnSrcViewUpdateListener srcViewUpdateListener,
                                OnImageViewerLongPressListener longPressListener) {
        super(context);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(bgColor);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                if (longPressListener != null) {
                    imageView.setOnLongClickListener(v -> {
                        longPressListener.onLongPressed(ImageViewerPopupView.this, index);
                        return true;
                    });
                }
                container.addView(imageView);
                imageLoader.loadImage(index, urls.get(index), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        if (srcViewUpdateListener != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            });
        }
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
