/*
 * Copies the source into a new ARGB_8888 bitmap of the same size, drawing it as a round rectangle
 * whose shader samples the source, so the corners outside the curve stay transparent. The source
 * is recycled once drawn, so callers must not use it afterwards.
 */
package com.example.administrator.x3texttospeech.Util.Img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that rounds the image's corners (圆角) with the given radius in pixels.
 */
public class PicassoFilletTransformation implements Transformation {

    private int radius;

    public PicassoFilletTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The radius is part of the key, so Picasso caches each radius as a separate result.
        return "PicassoFillet_" + radius;
    }
}
