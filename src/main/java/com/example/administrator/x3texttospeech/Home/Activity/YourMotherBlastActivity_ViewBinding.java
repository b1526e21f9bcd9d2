/*
 * Connects YourMotherBlastActivity's five view fields to views found by id and wires three click
 * handlers: LButton to LButtonClick, bjImg to bjImgCilck and okText to okTextClick. The
 * constructor throws if any required id is missing or has the wrong type. unbind nulls every
 * field, removes every listener, and may be called only once.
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

public class YourMotherBlastActivity_ViewBinding implements Unbinder {
  private YourMotherBlastActivity target;

  private View lButtonView;

  private View bjImgView;

  private View okTextView;

  @UiThread
  public YourMotherBlastActivity_ViewBinding(YourMotherBlastActivity target) {
    // Searches from the window decor view, so the activity must have set its content first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YourMotherBlastActivity_ViewBinding(final YourMotherBlastActivity target, View source) {
    this.target = target;

    View view;
    // LButton is both a field and a click target, so it is looked up once as a plain View and then
    // cast, keeping the same instance for the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // The debouncing listener collapses rapid repeat taps so LButtonClick finishes the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    // These three are fields only; no clicks are routed from them.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.exampleNameText = Utils.findRequiredViewAsType(source, R.id.exampleNameText, "field 'exampleNameText'", EditText.class);
    target.jjText = Utils.findRequiredViewAsType(source, R.id.jjText, "field 'jjText'", EditText.class);
    // bjImg follows the same single-lookup pattern as LButton, because bjImgCilck and the image
    // preview share the view.
    view = Utils.findRequiredView(source, R.id.bjImg, "field 'bjImg' and method 'bjImgCilck'");
    target.bjImg = Utils.castView(view, R.id.bjImg, "field 'bjImg'", ImageView.class);
    bjImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bjImgCilck();
      }
    });
    // okText has a click handler but no field, so only the listener reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YourMotherBlastActivity target = this.target;
    // A null target means unbind already ran, so it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer points at views after unbinding.
    target.LButton = null;
    target.TitleText = null;
    target.exampleNameText = null;
    target.jjText = null;
    target.bjImg = null;

    // Each stored view has its listener removed, because the anonymous listeners hold the
    // activity.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    bjImgView.setOnClickListener(null);
    bjImgView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
