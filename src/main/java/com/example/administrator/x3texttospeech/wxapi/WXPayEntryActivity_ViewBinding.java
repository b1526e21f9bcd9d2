/*
 * Connects WXPayEntryActivity's annotated fields and click methods to views in its layout, and
 * undoes this in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required view and fails if one is missing or has the
 * wrong type. It keeps the two clickable views so unbind can remove their listeners later.
 */
package com.example.administrator.x3texttospeech.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View leftButtonView;

  private View okTextView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.nrText = Utils.findRequiredViewAsType(source, R.id.nrText, "field 'nrText'", TextView.class);
    target.ContentText = Utils.findRequiredViewAsType(source, R.id.ContentText, "field 'ContentText'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // left_button has both click methods, so one tap runs left_buttonClick and then LButtonClick.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick' and method 'LButtonClick'");
    leftButtonView = view;
    // DebouncingOnClickListener filters out quick repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.nrText = null;
    target.ContentText = null;
    target.img = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // to target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
