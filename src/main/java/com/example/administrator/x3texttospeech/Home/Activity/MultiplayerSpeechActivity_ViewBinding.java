/*
 * Binds MultiplayerSpeechActivity's views and click handlers with ButterKnife: the constructor
 * looks up each id in a source view, stores it in the activity's fields, and attaches debounced
 * click listeners that call the activity's handler methods. unbind must run exactly once; it nulls
 * the bound fields and detaches every listener.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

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

public class MultiplayerSpeechActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null marks the bindings as cleared.
   */
  private MultiplayerSpeechActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. zIcon and stopView are also
   * stored on the activity; the other four are not.
   */
  private View zIconView;
  private View stopViewView;
  private View leftButtonView;
  private View rightButtonView;
  private View addCharacterViewView;
  private View toneOfVoiceSpeedViewView;

  @UiThread
  public MultiplayerSpeechActivity_ViewBinding(MultiplayerSpeechActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiplayerSpeechActivity_ViewBinding(final MultiplayerSpeechActivity target, View source
  ) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // text goes into that error.
    view = Utils.findRequiredView(source, R.id.zIcon, "field 'zIcon' and method 'zIconClick'");
    // castView checks the found view's type, so the field and the listener share one lookup.
    target.zIcon = Utils.castView(view, R.id.zIcon, "field 'zIcon'", ImageView.class);
    zIconView = view;
    // A debounced listener drops a quick repeat tap, so a double tap calls zIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopView, "field 'stopView' and method 'stopViewClick'");
    target.stopView = view;
    stopViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopViewClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // left_button has no activity field, so leftButtonView is its only reference for cleanup.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.AddCharacterView, "method 'AddCharacterViewClick'");
    addCharacterViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddCharacterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ToneOfVoiceSpeedView, "method 'ToneOfVoiceSpeedViewClick'");
    toneOfVoiceSpeedViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToneOfVoiceSpeedViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplayerSpeechActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.zIcon = null;
    target.stopView = null;
    target.listview = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    zIconView.setOnClickListener(null);
    zIconView = null;
    stopViewView.setOnClickListener(null);
    stopViewView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    addCharacterViewView.setOnClickListener(null);
    addCharacterViewView = null;
    toneOfVoiceSpeedViewView.setOnClickListener(null);
    toneOfVoiceSpeedViewView = null;
  }
}
