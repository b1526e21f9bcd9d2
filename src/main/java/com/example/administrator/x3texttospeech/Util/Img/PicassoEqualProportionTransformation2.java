package com.example.administrator.x3texttospeech.Util.Img;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that scales the image to the target ImageView's width, keeping its
 * aspect ratio. While the view has no width yet the image is left as it is.
 */
public class PicassoEqualProportionTransformation2 implements Transformation {

    private ImageView target;

    public PicassoEqualProportionTransformation2(ImageView target) {
        this.target = target;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = target.getWidth();
        if (targetWidth <= 0 || source.getWidth() == 0) {
            return source;
        }
        int targetHeight = (int) ((long) source.getHeight() * targetWidth / source.getWidth());
        if (targetHeight <= 0 || (targetWidth == source.getWidth() && targetHeight == source.getHeight())) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "EqualProportion2_" + target.getWidth();
    }
}
