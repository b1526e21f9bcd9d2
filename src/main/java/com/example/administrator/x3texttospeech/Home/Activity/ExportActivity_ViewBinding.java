/*
 * Connects an ExportActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds the back icon, title and email field by id and stores them in the activity's
 * fields. It then attaches two debounced click listeners: okText calls okTextClick and left_button
 * calls left_buttonClick. Each clicked view is kept in its own field, so unbind can detach both
 * listeners after nulling the fields. A second unbind throws.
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

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  private View okTextView;

  private View leftButtonView;

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.yxEdit = Utils.findRequiredViewAsType(source, R.id.yxEdit, "field 'yxEdit'", EditText.class);
    // If okText is missing from the layout, binding fails here with this description rather than
    // leaving the button without a listener.
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    okTextView = view;
    // Debouncing ignores quick repeat taps, which keeps a double tap from sending the export map
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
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
    ExportActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.yxEdit = null;

    // Both stored views lose their listeners, so neither anonymous listener keeps the old activity
    // reachable.
    okTextView.setOnClickListener(null);
    okTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
