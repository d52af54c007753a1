/*
 * Wraps Universal Image Loader and RenderScript for the app's images. init sets up the shared
 * ImageLoader once, and each Load method then builds fresh display options that cache in memory
 * and on disk. The options choose a plain, fade-in or rounded displayer. The rounded displayer can
 * also draw a border and fade in. Separate helpers blur bitmaps, build Facebook profile image URLs
 * and convert between Drawable and Bitmap.
 */
package com.jalridex.olislibrary_v3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageTool {

    private static final int FADE_IN_DURATION = 500;

    /**
     * Must run, for example from the Application, before any Load call. The shared ImageLoader
     * refuses to display images until it has a configuration.
     */
    public static void init(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(getOptions(new SimpleBitmapDisplayer()))
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }

    /**
     * A new options object is built on every call; only the displayer differs between the Load
     * methods.
     */
    private static DisplayImageOptions getOptions(BitmapDisplayer displayer) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(displayer)
                .build();
    }

    public static void LoadImage(ImageView imageView, String url) {
        LoadImage(imageView, url, false);
    }

    /**
     * @param isFadeIn 載入後淡入
     */
    public static void LoadImage(ImageView imageView, String url, boolean isFadeIn) {
        getInstance().displayImage(url, imageView,
                getOptions(isFadeIn ? new FadeInBitmapDisplayer(FADE_IN_DURATION) : new SimpleBitmapDisplayer()));
    }

    /**
     * @param radius   圓角, Integer.MAX_VALUE 為圓形
     * @param isFadeIn 載入後淡入
     */
    public static void LoadCircleImage(ImageView imageView, String url, int radius, boolean isFadeIn) {
        // Passes 0 for both border values, and getRoundedDisplayer skips the border whenever its
        // width is not above 0.
        getInstance().displayImage(url, imageView, getOptions(getRoundedDisplayer(radius, isFadeIn, 0, 0)));
    }

    public static void LoadBorderCircleImage(ImageView imageView, String url, int radius, int borderColor, int borderWidth) {
        getInstance().displayImage(url, imageView, getOptions(getRoundedDisplayer(radius, false, borderColor, borderWidth)));
    }

    /**
     * Subclasses RoundedBitmapDisplayer so it can draw a border on top of the rounded image. The
     * subclass also fades in by itself, because replacing display means no FadeInBitmapDisplayer
     * runs.
     */
    private static BitmapDisplayer getRoundedDisplayer(int radius, final boolean isFadeIn, final int borderColor, final float borderWidth) {
        return new RoundedBitmapDisplayer(radius) {
            @Override
            public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                // cornerRadius and margin are the parent displayer's own fields, so the rounding
                // matches the radius given to the constructor.
                imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin) {
                    @Override
                    public void draw(Canvas canvas) {
                        super.draw(canvas);
                        if (borderWidth > 0) {
                            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                            border.setStyle(Paint.Style.STROKE);
                            border.setColor(borderColor);
                            border.setStrokeWidth(borderWidth);
                            RectF rect = new RectF(mRect);
                            // A stroke is centred on its path, so insetting by half the width
                            // keeps the whole border inside mRect; a 4 px border is drawn on a
                            // rect inset by 2 px.
                            rect.inset(borderWidth / 2, borderWidth / 2);
                            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
                        }
                    }
                });
                // The fade is started by hand because this display method takes the place of
                // FadeInBitmapDisplayer.
                if (isFadeIn)
                    FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), FADE_IN_DURATION);
            }
        };
    }

    public static String getFBImageUrl(String fbId, int width, int height) {
        // Builds the Graph API picture URL for the given id, asking for an image of the given
        // width and height.
        return "https://graph.facebook.com/" + fbId + "/picture?width=" + width + "&height=" + height;
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Defaults to a blur radius of 15 on a copy shrunk 8 times.
        return blurBitmap(context, bitmap, 15, 8);
    }

    /**
     * @param radius 模糊半徑 (0 ~ 25]
     * @param scale  先縮小的倍數
     * @return null 當 bitmap 為 null
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, int scale) {
        if (bitmap == null)
            return null;
        // Shrinking first makes the blur cheaper and wider when the bitmap is enlarged for
        // display; 1080x1920 at scale 8 becomes 135x240. Math.max keeps at least 1 pixel on each
        // side. The returned bitmap keeps this small size.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
        Bitmap blurred = Bitmap.createBitmap(small.getWidth(), small.getHeight(), Bitmap.Config.ARGB_8888);
        // A RenderScript context is created for each call and destroyed once the result has been
        // copied out.
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, small);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        // The pixels must be copied into blurred before rs.destroy, because that call frees the
        // allocations.
        output.copyTo(blurred);
        rs.destroy();
        return blurred;
    }

    public static Drawable Bitmap2Drawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap Drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable returns the bitmap it wraps, with no redraw.
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        // A drawable with no size of its own (the DJ's rounded image) is drawn at the size it is shown.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
        // If both the intrinsic size and the bounds are 0, the width or height is 0, and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds, which are left at 0, 0, width, height after the
        // call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
