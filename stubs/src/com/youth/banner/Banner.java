// Stand-in for the Banner library (youth.banner 1.4.x): a FrameLayout with one ImageView that pages through the images every few seconds, handing each to ImageLoader.displayImage.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 3000;

    private final ImageView imageView;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % images.size();
            show();
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    /**
     * The style picks the page indicator; this banner draws none, so every style looks the same.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /**
     * Shows the first image and, with more than one, moves on to the next every DELAY_TIME ms.
     */
    public Banner start() {
        removeCallbacks(next);
        current = 0;
        if (images.size() == 0) {
            imageView.setImageDrawable(null);
            return this;
        }
        show();
        if (images.size() > 1) {
            postDelayed(next, DELAY_TIME);
        }
        return this;
    }

    private void show() {
        imageLoader.displayImage(getContext(), images.get(current), imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
