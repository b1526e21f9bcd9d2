/*
 * Connects SignInActivity to its layout. It fills the gsText and AImg fields, then attaches a
 * debounced click listener to each of seven views, each forwarding to the matching handler. Every
 * clicked view is kept in a field so unbind can detach its listener. A missing id makes
 * construction fail immediately instead of failing later on click.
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

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second call.
   */
  private SignInActivity target;

  /**
   * These view references exist only so unbind can clear the listeners.
   */
  private View viewRegisterView;

  private View viewWxSignInView;

  private View viewQQSignInView;

  private View viewQtText;

  private View viewA;

  private View viewB;

  private View viewC;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the decor view as the search root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or not the declared type.
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    viewRegisterView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // registrations or logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.WxSignInView, "method 'WxSignInViewClick'");
    viewWxSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WxSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QQSignInView, "method 'QQSignInViewClick'");
    viewQQSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QQSignInViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.QtText, "method 'QtTextClick'");
    viewQtText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QtTextClick();
      }
    });
    // A toggles the agreement checkbox. B and C open the two agreement documents.
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from using views after unbind.
    target.gsText = null;
    target.AImg = null;

    // Removing each listener releases the anonymous classes that hold the activity.
    viewRegisterView.setOnClickListener(null);
    viewRegisterView = null;
    viewWxSignInView.setOnClickListener(null);
    viewWxSignInView = null;
    viewQQSignInView.setOnClickListener(null);
    viewQQSignInView = null;
    viewQtText.setOnClickListener(null);
    viewQtText = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
  }
}
