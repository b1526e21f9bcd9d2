// Stand-in for the Banner library (youth.banner 1.4.x): the app's hook that puts one banner item into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
