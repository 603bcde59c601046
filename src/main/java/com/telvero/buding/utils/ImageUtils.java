/*
 * Loads images with Glide into ImageViews or Bitmap targets. Each method returns silently when the
 * view or context is null. The rounded variants take a radius in dp, convert it with
 * SizeUtils.dp2px, and fall back to displayImage when the radius is 0 or less.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telvero.buding.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

//图片处理工具类
public class ImageUtils {
    //头像专用,可剪切为圆形
    public static void displayHead(ImageView imageView, String url) {
        if (imageView == null) return;
        // The default head image shows while loading and also replaces a failed load.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .error(R.mipmap.ic_default_head)
                .placeholder(R.mipmap.ic_default_head)
                .into(imageView);
    }

  /**
   * @意义： 设置图片圆角弧度
   * @参数： int radius eg:14表示14dp
   */
  public static void displayRoundImage(ImageView imageView, String url, int radius) {
    if (imageView == null) return;
    if (imageView.getContext() == null) return;

    if (radius <= 0) {
      displayImage(imageView, url);
      return;
    }

    // RoundedCorners rounds the corners without cropping first. For example, 14 dp becomes about
    // 42 px on a screen with density 3.
    Glide.with(imageView.getContext())
            .load(url)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(radius))))
            .into(imageView);
  }

    /**
     * @意义： 图片上边圆角，下边为直角
     * @参数： int radius eg:14表示14dp
     */
    public static void displayTopRoundImage(ImageView imageView, String url, int radius) {
        if (imageView == null) return;
        if (imageView.getContext() == null) return;

        if (radius <= 0) {
            displayImage(imageView, url);
            return;
        }
        // TOP rounds only the two top corners, after the transform's own center crop.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(SizeUtils.dp2px(radius), GlideRoundedCornersTransform.CornerType.TOP)))
                .into(imageView);
    }

  /**
   * @意义： 居中裁剪并显示四角圆角
   * @参数： int radius eg:14表示14dp
   */
  public static void displayRoundImageCenterCrop(ImageView imageView, String url, int radius) {
    if (imageView == null) return;
    if (imageView.getContext() == null) return;
    if (radius <= 0) {
      displayImage(imageView, url);
      return;
    }

    // ALL rounds all four corners after the center crop.
    Glide.with(imageView.getContext())
            .load(url)
            .apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(SizeUtils.dp2px(radius), GlideRoundedCornersTransform.CornerType.ALL)))
            .into(imageView);
  }

  /**
   * @意义： 显示图片，缓存全部尺寸，不剪裁
   */
  public static void displayImage(ImageView imageView, Object model) {
    if (imageView == null) return;
    if (imageView.getContext() == null) return;

    // load(Object) accepts any model Glide supports, such as a URL string or a resource id.
    // DiskCacheStrategy.ALL keeps both the original data and the decoded result on disk.
    Glide.with(imageView.getContext())
            .load(model)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter() // 不剪裁
            .into(imageView);
  }

    /**
     * 房间背景图
     */
    public static void displayImageRoomBg(ImageView imageView, String model) {
        if (imageView == null) return;
        if (imageView.getContext() == null) return;

        // ic_bg fills the view while loading and replaces a failed load.
        Glide.with(imageView.getContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_bg)
                .error(R.mipmap.ic_bg)
                .fitCenter() // 不剪裁
                .into(imageView);
    }

    /**
     * 高斯模糊
     */
    public static void displayImageGaussianBlur(ImageView imageView, Object model) {
        if (imageView == null) return;
        if (imageView.getContext() == null) return;
        // BlurTransformation(25, 4) downsamples the image by a factor of 4, then blurs it with
        // radius 25.
        Glide.with(imageView.getContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 4)))
                .into(imageView);
    }

    /**
     * @意义： 获取房间背景图
     */
    public static void getRoomBackground(Context context, String url, Target<Bitmap> target) {
        if (context == null) return;
        // Decodes at screen width by screen height and hands the bitmap to target rather than to a
        // view. With a null context, target gets no callback at all.
        Glide.with(context).asBitmap().override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .load(url)
                .into(target);
    }

    /**
     * @意义： 获取分享图
     */
    public static void getShareBitmap(Context context, String url, Target<Bitmap> target) {
        if (context == null) return;
        // Requests a fixed 120 by 120 px size, whatever the screen density.
        Glide.with(context).asBitmap().override(120, 120)
                .load(url)
                .into(target);
    }

    /**
     * @意义： 获取指定边长的bitmap
     */
    public static void getBitmap(Context context, String url, int w, Target<Bitmap> target) {
        if (context == null) return;
        Glide.with(context).asBitmap().override(w, w)
                .load(url)
                .into(target);
    }

    /**
     * 获取裁剪圆形的bitmap
     */
    public static void getCircularBitmap(Context context, String url, Target<Bitmap> target) {
        if (context == null) return;

        // The circle crop is applied at a 200 by 200 px request, so the target receives a circular
        // image inside a transparent square.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .override(200, 200)
                .load(url)
                .into(target);
    }
}
