/*
 * Connects BuyingMembersActivity's annotated fields to views and its click methods to listeners,
 * then undoes both in unbind. The constructor looks up each id under source, fails if a required
 * view is absent, and keeps each clicked view so unbind can detach its listener.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class BuyingMembersActivity_ViewBinding implements Unbinder {
  private BuyingMembersActivity target;

  private View leftButtonView;

  private View yszcView;

  @UiThread
  public BuyingMembersActivity_ViewBinding(BuyingMembersActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingMembersActivity_ViewBinding(final BuyingMembersActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.YjiuVipImg = Utils.findRequiredViewAsType(source, R.id.YjiuVipImg, "field 'YjiuVipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'htImgClick'");
    leftButtonView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the first has been
    // handled, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.htImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcView, "method 'yszcViewClick'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingMembersActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.YjiuVipImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
  }
}
