/*
 * Crops an image to its centred square, returning the source untouched when it is already square
 * and recycling it when a new bitmap is made.
 */
package com.example.administrator.x3texttospeech.Util.Img;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Despite the name, a Picasso transformation (裁剪) that crops the image to its centred square.
 */
public class TailorImageView implements Transformation {

    public TailorImageView() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        // Example: a 400x300 source gives size 300, x 50 and y 0, keeping columns 50 to 349 at
        // full height.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // A single fixed key is enough because the crop takes no parameters.
        return "TailorImageView";
    }
}
