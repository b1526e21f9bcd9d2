/*
 * Connects an AppActivity to its layout. It looks up a pager, three tab views, and their icons and
 * labels under one root view, and stores them in the activity's fields. Clicks on all three tabs
 * go to the single StyleClick handler, which gets the clicked view so it can tell the tabs apart.
 * The one-argument constructor uses the window's decor view as the root. unbind undoes all of this
 * once, and a second call throws.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  private View distinguishView;

  private View fileView;

  private View meView;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    // The content view must already be set before this runs, because every required lookup throws
    // when its id is not found under the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(final AppActivity target, View source) {
    this.target = target;

    View view;
    target.MeViewPage = Utils.findRequiredViewAsType(source, R.id.MeViewPage, "field 'MeViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.DistinguishView, "method 'StyleClick'");
    distinguishView = view;
    // All three tabs share one handler, so StyleClick must work out the tab from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.StyleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.FileView, "method 'StyleClick'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.StyleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.MeView, "method 'StyleClick'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.StyleClick(v);
      }
    });
    // Both arrays use the same order (Distinguish, File, Me), so index i in imgs and in texts
    // always refers to the same tab.
    target.imgs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.DistinguishImg, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.FileImg, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.MeImg, "field 'imgs'", ImageView.class));
    target.texts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.DistinguishText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.FileText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.MeText, "field 'texts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // Checking target first makes unbind one-shot, and the held tab views are still set at this
    // point, so the listener removal below never meets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MeViewPage = null;
    target.imgs = null;
    target.texts = null;

    // Detaching the listeners stops the tab views from keeping the activity reachable after
    // unbinding.
    distinguishView.setOnClickListener(null);
    distinguishView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
