/*
 * Connects SetPwdActivity to its layout. The constructor finds the title and password views,
 * stores them in the activity's fields, and routes debounced clicks on OkText to OkTextClick.
 * unbind reverses all of this and may run only once.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View viewOkText;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches the window's decor view, so this constructor must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain both ids.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OkTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // A cleared target marks bindings already released, and a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.XPWEdit = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    viewOkText.setOnClickListener(null);
    viewOkText = null;
  }
}
