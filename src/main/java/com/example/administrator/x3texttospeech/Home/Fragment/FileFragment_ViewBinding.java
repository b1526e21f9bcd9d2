/*
 * Binds FileFragment's view fields from the fragment's root view and routes clicks on MoreView and
 * right_button to MoreViewClick and left_buttonClick; unbind reverses both. MoreView serves as
 * both a field and a click target, so the same view is stored on the fragment and in moreViewView.
 * Every lookup is required, so a layout missing any of these ids fails in the constructor.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileFragment_ViewBinding implements Unbinder {
  private FileFragment target;

  /**
   * Holds the right_button view only so unbind can clear its listener; the fragment has no field
   * for it.
   */
  private View rightButtonView;

  private View moreViewView;

  @UiThread
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    target.RButton = Utils.findRequiredViewAsType(source, R.id.RButton, "field 'RButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.ExampleNumText = Utils.findRequiredViewAsType(source, R.id.ExampleNumText, "field 'ExampleNumText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.MoreView, "field 'MoreView' and method 'MoreViewClick'");
    target.MoreView = view;
    moreViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MoreViewClick();
      }
    });
    target.MoreText = Utils.findRequiredViewAsType(source, R.id.MoreText, "field 'MoreText'", TextView.class);
    // left_buttonClick is bound to right_button; the id, not the method name, decides which view
    // triggers it.
    view = Utils.findRequiredView(source, R.id.right_button, "method 'left_buttonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileFragment target = this.target;
    // Fails fast on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RButton = null;
    target.TitleText = null;
    target.ExampleNumText = null;
    target.smartRefreshLayout = null;
    target.listview = null;
    target.MoreView = null;
    target.MoreText = null;

    moreViewView.setOnClickListener(null);
    moreViewView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
