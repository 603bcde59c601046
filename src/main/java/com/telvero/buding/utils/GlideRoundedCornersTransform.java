/*
 * Produces a center-cropped bitmap with chosen corners rounded, as a Glide transformation.
 * transform first lets the inherited center crop scale the input to the requested size. roundCrop
 * then redraws that bitmap through a shader onto a pooled bitmap of the same size. drawRoundRect
 * picks per-corner radii from the CornerType, and drawPath fills a rounded rectangle with them.
 * Radius and corner type are fixed at construction, and equals, hashCode and updateDiskCacheKey
 * all derive from these two fields, so Glide can reuse cached results for equal settings.
 */
package com.telvero.buding.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * This Transformation center crops and then rounds the chosen corners
 */
public class GlideRoundedCornersTransform extends CenterCrop {
    private static final int VERSION = 1;
    /**
     * Identifies this transformation class in disk cache keys. ID_BYTES is encoded with CHARSET,
     * the constant inherited through Glide's Key interface.
     */
    private static final String ID = "com.telvero.buding" + "GlideRoundedCornersTransform" + "." + VERSION;
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private float mRadius;//圆角大小
    /**
     * Selects which corners get mRadius. A null value makes the switch in drawRoundRect throw
     * NullPointerException once a bitmap is drawn.
     */
    private CornerType mCornerType;


    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        super();
        this.mRadius = radius;
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The inherited center crop scales and crops toTransform to outWidth by outHeight, so the
        // rounding below works on the final output size.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // The result is the same size as source, so the shader below paints each source pixel at
        // its own coordinates. ARGB_8888 keeps an alpha channel, so the area outside the rounded
        // path can stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // The drawn path never leaves the source bounds, so the CLAMP edge repetition is not
        // reached and only real source pixels are painted. Anti-aliasing smooths the curved edges.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        drawRoundRect(canvas, paint, new Path(), width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Path.addRoundRect reads eight values as x/y radius pairs in the order top-left,
        // top-right, bottom-right, bottom-left. Each case sets the pairs for its corners and
        // zeroes the rest. For example, BOTTOM_LEFT with mRadius 20 gives {0,0,0,0,0,0,20,20}.
        float[] radius;
        //根据需要的圆角情况进行排列组合
        switch (mCornerType) {
            case ALL:
                radius = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                radius = new float[]{mRadius, mRadius, 0, 0, 0, 0, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                radius = new float[]{0, 0, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                radius = new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                radius = new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP:
                radius = new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                radius = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case LEFT:
                radius = new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case RIGHT:
                radius = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                radius = new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radius = new float[]{0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radius = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radius = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }

    }

    private void drawPath(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle spans the whole bitmap, so only the corner areas cut away by the radii are
        // left unpainted. Filling the path with the shader paint copies the source inside it.
        path.addRoundRect(new RectF(0, 0, width, height), radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            // Float.compare agrees with the floatToIntBits used in hashCode. Both treat NaN as
            // equal to itself and tell 0.0 from -0.0, so equal transforms hash alike.
            return Float.compare(mRadius, other.mRadius) == 0 && mCornerType == other.mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed seed is mixed with the radius bits and the corner type ordinal using the usual
        // 31 multiplier. A null corner type counts as 0.
        int result = 1459753187;
        result = 31 * result + Float.floatToIntBits(mRadius);
        result = 31 * result + (mCornerType == null ? 0 : mCornerType.ordinal());
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the settings after the class ID; for example, radius 42.0 with TOP adds
        // "42.0_TOP", so different radii or corners get distinct disk keys.
        messageDigest.update((mRadius + "_" + (mCornerType == null ? "" : mCornerType.name())).getBytes(CHARSET));
    }

    /**
     * Side names round both corners on that side. Joined names list every rounded corner, so
     * TOP_LEFT_BOTTOM_RIGHT rounds one diagonal pair.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }
}
