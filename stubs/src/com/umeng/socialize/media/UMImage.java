// Stand-in for the Umeng share SDK (socialize): a share thumbnail from a drawable resource (the plain-text share sheet carries no picture, so nothing is kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
