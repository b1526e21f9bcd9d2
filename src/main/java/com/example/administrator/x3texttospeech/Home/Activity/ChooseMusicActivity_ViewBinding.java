/*
 * Attaches ChooseMusicActivity's title, back button, pager and tab views, and routes the three tab
 * taps and the back tap to its methods. The constructor finds every view by id under source and
 * fails if one is absent. It stores each clicked view in its own field and fills the texts and
 * views arrays, and unbind reverses all of it.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  private ChooseMusicActivity target;

  private View zxTextView;

  private View bdTextView;

  private View gdTextView;

  private View leftButtonView;

  @UiThread
  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.zxText, "method 'styleClick'");
    zxTextView = view;
    // All three tab listeners pass the clicked view p0 to styleClick, which tells the tabs apart
    // by comparing ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.styleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bdText, "method 'styleClick'");
    bdTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.styleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gdText, "method 'styleClick'");
    gdTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.styleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    // Debouncing keeps a fast double tap on the back button from calling left_buttonClick twice
    // before the first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    // Array order zxText, bdText, gdText gives indexes 0, 1, 2, and zxImg, bdImg, gdImg follow the
    // same order, matching the fragment order the activity builds. The tab text views here are the
    // same views that got click listeners above, so a clicked view's id always matches one array
    // entry.
    target.texts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.zxText, "field 'texts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.bdText, "field 'texts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.gdText, "field 'texts'", TextView.class));
    target.views = Utils.arrayOf(Utils.findRequiredView(source, R.id.zxImg, "field 'views'"), Utils.findRequiredView(source, R.id.bdImg, "field 'views'"), Utils.findRequiredView(source, R.id.gdImg, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMusicActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.viewpager = null;
    target.texts = null;
    target.views = null;

    // Each stored view loses its listener, so no listener keeps a reference back to the activity
    // after unbinding.
    zxTextView.setOnClickListener(null);
    zxTextView = null;
    bdTextView.setOnClickListener(null);
    bdTextView = null;
    gdTextView.setOnClickListener(null);
    gdTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
