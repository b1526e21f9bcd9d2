/*
 * Connects a CommonProblemDetailsActivity to the views in its layout through ButterKnife's
 * Unbinder contract. The constructor finds four required views by id and stores them in the
 * activity's fields. It then attaches a debounced click listener to left_button that calls
 * left_buttonClick. The clicked view is kept in a field so that unbind can detach the listener
 * later. unbind clears the target reference before anything else, so it can run only once.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class CommonProblemDetailsActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailsActivity target;

  private View leftButtonView;

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target) {
    // Uses the window's decor view as the search root, so this constructor only finds the views
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemDetailsActivity_ViewBinding(final CommonProblemDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.WenTiText = Utils.findRequiredViewAsType(source, R.id.WenTiText, "field 'WenTiText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    // Kept so that unbind can remove the listener from this exact view.
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemDetailsActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.WenTiText = null;
    target.webView = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
