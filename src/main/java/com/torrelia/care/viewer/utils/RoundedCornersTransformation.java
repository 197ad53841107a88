/*
 * Glide transformation that center-crops the source bitmap to the target's aspect ratio and draws
 * it with rounded corners into a pooled bitmap. The radius is given at output size. setCorners
 * selects corners that are painted square again after rounding, and updateDiskCacheKey folds the
 * radius and those flags into Glide's cache key.
 */
package com.torrelia.care.viewer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {


    public BitmapPool bitmapPool;
    public float radius;

    public boolean cornerTopLeft = false;
    public boolean cornerTopRight = false;
    public boolean cornerBottomLeft = false;
    public boolean cornerBottomRight = false;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width;
        int height;

        // Picks the largest region of the source with the outWidth:outHeight ratio. Example:
        // source 1000x800 with target 200x100 gives 1000x500; source 400x100 with target 200x100
        // first gives 400x200, which is too tall, so it falls back to 200x100.
        if(outWidth > outHeight){
            width = source.getWidth();
            height = (int)(source.getWidth() * ((float)outHeight / (float)outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int)(source.getHeight() * ((float)outWidth / (float)outHeight));
            }
        }else if(outWidth < outHeight){
            width = (int)(source.getHeight() * ((float)outWidth / (float)outHeight));
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int)(source.getWidth() * ((float)outHeight / (float)outWidth));
            }
        }else{
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        // Converts the radius from output pixels to crop pixels; a 500-pixel-high crop for a
        // 100-pixel target turns radius 10 into 50.
        float radius = this.radius * ((float)height / (float)outHeight);

        Bitmap bitmap  = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //计算像素偏移
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        // Centers the crop: the shader is shifted by the offsets so the crop's top-left lands at
        // the canvas origin, e.g. y = (800 - 500) / 2 = 150.
        if(x!=0 || y!=0){
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A true flag fills a radius-sized square over that corner, undoing its rounding, so true
        // means a square corner.
        if(cornerTopLeft){
            canvas.drawRect(0,0,radius,radius,paint);
        }
        if(cornerTopRight){
            canvas.drawRect(canvas.getWidth() - radius,0,canvas.getWidth(),radius,paint);
        }
        if(cornerBottomLeft){
            canvas.drawRect(0,canvas.getHeight() - radius,radius,canvas.getHeight(),paint);
        }
        if(cornerBottomRight){
            canvas.drawRect(canvas.getWidth() - radius,canvas.getHeight() - radius,canvas.getWidth(),canvas.getHeight(),paint);
        }
        // Wraps the result so Glide returns the bitmap to the same pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius and all four flags go into the key, so different settings get separate disk
        // cache entries.
        messageDigest.update((getClass().getName() + radius + cornerTopLeft + cornerTopRight
                + cornerBottomLeft + cornerBottomRight).getBytes(Key.CHARSET));
    }
}
