/*
 * Wires a RegisterActivity to its layout. The constructor looks up each required view by id,
 * stores the three edit fields, VerificationCodeText, AImg and gsText into the activity's fields,
 * and attaches debounced click listeners that call the matching activity methods. The six
 * clickable views are also kept here so that unbind can detach their listeners later. Binding
 * needs the layout already in place, and unbind may run only once: it clears the activity's fields
 * and the listeners in one pass.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also exposed as
   * target.VerificationCodeText.
   */
  private View viewVerificationCodeText;

  private View viewRegisterView;

  private View viewA;

  private View viewB;

  private View viewC;

  private View viewRegisterText;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    // Looked up once as a plain View, then cast to TextView for the field, while the same View
    // gets the click listener; the description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    // Debounced, so a rapid double tap calls VerificationCodeTextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.VerificationCodeTextClick();
      }
    });
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    // RegisterView, A, B, C and RegisterText are only click targets: the activity holds no field
    // for them, just the handler methods.
    view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
    viewRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterViewClick();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.RegisterText, "method 'RegisterTextClick'");
    viewRegisterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RegisterTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of calling into views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;
    target.VerificationCodeText = null;
    target.AImg = null;
    target.gsText = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewRegisterView.setOnClickListener(null);
    viewRegisterView = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
    viewRegisterText.setOnClickListener(null);
    viewRegisterText = null;
  }
}
