/*
 * Connects AddBgMusicActivity to its inflated layout. The two-argument constructor looks up each
 * required view by id, stores typed references in the activity's fields, and installs click
 * listeners that forward to the activity's handler methods. Clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. The constructor must run
 * once the layout exists, and unbind may run only once; after it, the activity's view fields are
 * null.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class AddBgMusicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and unbind treats null here
   * as proof that it has already run.
   */
  private AddBgMusicActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; each is non-null
   * from construction until unbind.
   */
  private View playButtonImgView;

  private View rightButtonView;

  private View leftButtonView;

  private View chooseMusicView;

  private View removeView;

  private View addView;

  private View xhremoveView;

  private View xhaddView;

  private View ycremoveView;

  private View ycaddView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view;
   * otherwise the required lookups find nothing and fail.
   */
  @UiThread
  public AddBgMusicActivity_ViewBinding(AddBgMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBgMusicActivity_ViewBinding(final AddBgMusicActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener as well as a stored reference.
    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has a different type. A layout change that drops or retypes one of these views
    // therefore breaks binding here rather than later.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.yliang = Utils.findRequiredViewAsType(source, R.id.yliang, "field 'yliang'", SeekBar.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
    // playButtonImg is both a field and a click target, so the view is found once, cast for the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
    target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
    playButtonImgView = view;
    // Debouncing listeners collapse rapid repeated clicks into a single call of the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playButtonImgClick();
      }
    });
    target.csText = Utils.findRequiredViewAsType(source, R.id.csText, "field 'csText'", TextView.class);
    target.xhText = Utils.findRequiredViewAsType(source, R.id.xhText, "field 'xhText'", TextView.class);
    target.ycText = Utils.findRequiredViewAsType(source, R.id.ycText, "field 'ycText'", TextView.class);
    target.ycText2 = Utils.findRequiredViewAsType(source, R.id.ycText2, "field 'ycText2'", TextView.class);
    target.bgmicText = Utils.findRequiredViewAsType(source, R.id.bgmicText, "field 'bgmicText'", TextView.class);
    target.removeImg = Utils.findRequiredViewAsType(source, R.id.removeImg, "field 'removeImg'", ImageView.class);
    target.xhremoveImg = Utils.findRequiredViewAsType(source, R.id.xhremoveImg, "field 'xhremoveImg'", ImageView.class);
    target.ycremoveImg = Utils.findRequiredViewAsType(source, R.id.ycremoveImg, "field 'ycremoveImg'", ImageView.class);
    // From here on the views are click targets only: nothing is stored on the activity, only in
    // this object's fields for later cleanup.
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_buttonClick();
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
    view = Utils.findRequiredView(source, R.id.ChooseMusicView, "method 'ChooseMusicViewClick'");
    chooseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseMusicViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeView, "method 'removeViewClick'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addView, "method 'addViewClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xhremoveView, "method 'xhremoveViewClick'");
    xhremoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xhremoveViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xhaddView, "method 'xhaddViewClick'");
    xhaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xhaddViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ycremoveView, "method 'ycremoveViewClick'");
    ycremoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ycremoveViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ycaddView, "method 'ycaddViewClick'");
    ycaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ycaddViewClick();
      }
    });
  }

  /**
   * May be called at most once; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBgMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    // Drops the activity's references to the bound views so it no longer reaches into the old view
    // hierarchy.
    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.yliang = null;
    target.timeline = null;
    target.mcTineText = null;
    target.playButtonImg = null;
    target.csText = null;
    target.xhText = null;
    target.ycText = null;
    target.ycText2 = null;
    target.bgmicText = null;
    target.removeImg = null;
    target.xhremoveImg = null;
    target.ycremoveImg = null;

    // Each listener is removed before its reference is dropped. The listeners capture the
    // activity, so leaving them on the views would let later clicks still call into it.
    playButtonImgView.setOnClickListener(null);
    playButtonImgView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    chooseMusicView.setOnClickListener(null);
    chooseMusicView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    addView.setOnClickListener(null);
    addView = null;
    xhremoveView.setOnClickListener(null);
    xhremoveView = null;
    xhaddView.setOnClickListener(null);
    xhaddView = null;
    ycremoveView.setOnClickListener(null);
    ycremoveView = null;
    ycaddView.setOnClickListener(null);
    ycaddView = null;
  }
}
