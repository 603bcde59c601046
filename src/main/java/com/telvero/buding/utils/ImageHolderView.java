/*
 * Supplies the banner page views. createView builds one full-size ImageView per page. UpdateUI
 * loads that page's cover into it and, for big-image banners, opens a viewer over all covers
 * starting at the tapped position.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telvero.buding.model.BannerListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 纯图片banner的通用样式
 */
public class ImageHolderView implements Holder<BannerListModel> {
    private ImageView imageView;
    /**
     * Corner radius in dp; 0 shows a plain center-cropped image.
     */
    private int radius;
    /**
     * Holds the cover URLs of every banner, collected once in the three-argument constructor and
     * handed to the viewer. It stays empty with the one-argument constructor.
     */
    private List<String> list = new ArrayList<>();
    private boolean isBigImage;

    public ImageHolderView(int radius) {
        this.radius = radius;
    }

    public ImageHolderView(int radius, boolean isBigImage, List<BannerListModel> bannerList) {
        this.radius = radius;
        this.isBigImage = isBigImage;

        for (BannerListModel bannerModel : bannerList) {
            list.add(bannerModel.getCover());
        }
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);

        // 使用LinearLayout.LayoutParams设定布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, BannerListModel bannerModel) {
        // imageView is assigned in createView, so createView must run first. A negative radius
        // takes the else branch, where displayRoundImageCenterCrop falls back to displayImage.
        if (radius == 0)
        {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(imageView, bannerModel.getCover());
        }else {
            ImageUtils.displayRoundImageCenterCrop(imageView, bannerModel.getCover(), radius);
        }
        // 如果是大图可以点击放大浏览，不是大图就不需要
        if (isBigImage) {
            imageView.setOnClickListener(v -> BigImageUtil.asImageViewer(context, imageView, position, list));
        }
    }
}
