/*
 * Binds AgreementActivity's title, back icon, WebView, text container and text view from its
 * layout. It routes clicks on left_button to left_buttonClick through a listener that collapses
 * rapid repeated clicks. Only left_button is kept in this object, since it is the one view whose
 * listener unbind must remove.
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

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View leftButtonView;

  /**
   * Binds against the decor view, so setContentView must have run first.
   */
  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // sview is taken as a plain View, so any view type in the layout satisfies it.
    target.sview = Utils.findRequiredView(source, R.id.sview, "field 'sview'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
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
    AgreementActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that still touches them after unbind
    // would fail.
    target.TitleText = null;
    target.LButton = null;
    target.webview = null;
    target.sview = null;
    target.text1 = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
