/*
 * Binds OtherActivity's four fields and six click handlers with ButterKnife. The constructor finds
 * each id in the source view, fills TelephoneEdit, PwEdit, AImg and gsText, and attaches debounced
 * listeners that forward taps to the matching handler methods. The six clickable views are kept
 * here only so unbind can detach them. unbind is a one-time call that nulls the activity's fields
 * and these references.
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

public class OtherActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeated call is detected.
   */
  private OtherActivity target;

  private View returnViewView;
  private View forgetPwEditView;
  private View signInTextView;
  private View aView;
  private View bView;
  private View cView;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // Looks ids up from the decor view, so this form needs the activity's content view in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once with the quoted field name, so the activity
    // never gets a null binding.
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
    target.PwEdit = Utils.findRequiredViewAsType(source, R.id.PwEdit, "field 'PwEdit'", TextView.class);
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    // The clickable views have no activity field, so the text names only the handler.
    view = Utils.findRequiredView(source, R.id.ReturnView, "method 'ReturnViewClick'");
    returnViewView = view;
    // A debounced listener drops quick repeat taps, so a double tap calls ReturnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReturnViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ForgetPwEdit, "method 'ForgetPwEditClick'");
    forgetPwEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPwEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SignInText, "method 'SignInTextClick'");
    signInTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignInTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
    aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
    bView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
    cView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherActivity target = this.target;
    // Throws on a second call instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TelephoneEdit = null;
    target.PwEdit = null;
    target.AImg = null;
    target.gsText = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    returnViewView.setOnClickListener(null);
    returnViewView = null;
    forgetPwEditView.setOnClickListener(null);
    forgetPwEditView = null;
    signInTextView.setOnClickListener(null);
    signInTextView = null;
    aView.setOnClickListener(null);
    aView = null;
    bView.setOnClickListener(null);
    bView = null;
    cView.setOnClickListener(null);
    cView = null;
  }
}
