/*
 * Attaches SecurityManagementActivity to its layout. It fills the title, back icon, code text and
 * three input fields, and sends clicks on the code text, okText, left_button and tcText to the
 * activity's handlers through debounced listeners. VerificationCodeText is both a field and a
 * click target; it is found once and reused. The four clickable views are kept so that unbind can
 * strip their listeners. Unbind must follow binding and may run only once.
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

public class SecurityManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as gone.
   */
  private SecurityManagementActivity target;

  private View viewVerificationCodeText;

  private View viewOkText;

  private View viewLeftButton;

  private View viewTcText;

  @UiThread
  public SecurityManagementActivity_ViewBinding(SecurityManagementActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityManagementActivity_ViewBinding(final SecurityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // One lookup serves both the field and the listener; castView fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    viewVerificationCodeText = view;
    // A rapid double tap calls VerificationCodeTextClick only once. This matters because CodeJudge
    // is cleared only after the presenter's callback, not on the tap itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.VerificationCodeTextClick();
      }
    });
    target.MobilePhoneEdit = Utils.findRequiredViewAsType(source, R.id.MobilePhoneEdit, "field 'MobilePhoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    viewTcText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityManagementActivity target = this.target;
    // Rejects a second unbind, after which the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    // After this, the countdown thread sees a null VerificationCodeText and stops posting.
    target.VerificationCodeText = null;
    target.MobilePhoneEdit = null;
    target.VerificationCodeEdit = null;
    target.PwdEdit = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // keeping the activity reachable.
    viewVerificationCodeText.setOnClickListener(null);
    viewVerificationCodeText = null;
    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewTcText.setOnClickListener(null);
    viewTcText = null;
  }
}
