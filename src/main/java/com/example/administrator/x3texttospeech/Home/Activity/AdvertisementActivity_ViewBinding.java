/*
 * Binds AdvertisementActivity's img and TimeText fields from its layout. It routes clicks on img
 * to imgClick and on SkipView to SkipViewClick, through listeners that collapse rapid repeated
 * clicks. Clickable views are kept here so unbind can remove their listeners and null the
 * activity's fields; unbind may be called only once.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View imgView;

  private View skipViewView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // img is looked up once and serves both as the activity's field and as a click target.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'imgClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    target.TimeText = Utils.findRequiredViewAsType(source, R.id.TimeText, "field 'TimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SkipView, "method 'SkipViewClick'");
    skipViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SkipViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.TimeText = null;

    imgView.setOnClickListener(null);
    imgView = null;
    skipViewView.setOnClickListener(null);
    skipViewView = null;
  }
}
