/*
 * Connects PlayActivity's annotated fields and click methods to the views in its layout, and later
 * undoes that connection. The constructor looks up every required id, stores each view in the
 * activity's fields, and installs click listeners that call the activity's handler methods. It
 * keeps each clicked view in its own field so unbind can detach the listener. unbind sets the
 * activity's view fields to null, which is what the null checks in PlayActivity's posted runnables
 * test for.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws.
   */
  private PlayActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View playsImgView;
  private View playbackModeImgView;
  private View leftButtonView;
  private View lastSongImgView;
  private View nextSongImgView;
  private View playshareImgView;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, naming
    // the field in the message.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.mmp = Utils.findRequiredViewAsType(source, R.id.mmp, "field 'mmp'", ScrollView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    // playsImg is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.playsImg, "field 'playsImg' and method 'playsImgClick'");
    target.playsImg = Utils.castView(view, R.id.playsImg, "field 'playsImg'", ImageView.class);
    playsImgView = view;
    // DebouncingOnClickListener drops taps that repeat in quick succession, so one tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playsImgClick();
      }
    });
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.playTimeText = Utils.findRequiredViewAsType(source, R.id.playTimeText, "field 'playTimeText'", TextView.class);
    target.DurationText = Utils.findRequiredViewAsType(source, R.id.DurationText, "field 'DurationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.PlaybackModeImg, "field 'PlaybackModeImg' and method 'PlaybackModeImgClick'");
    target.PlaybackModeImg = Utils.castView(view, R.id.PlaybackModeImg, "field 'PlaybackModeImg'", ImageView.class);
    playbackModeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlaybackModeImgClick();
      }
    });
    // left_button, lastSongImg, nextSongImg and playshareImg have handlers but no field, so only
    // the view is stored.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lastSongImg, "method 'lastSongImgClick'");
    lastSongImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastSongImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextSongImg, "method 'nextSongImgClick'");
    nextSongImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextSongImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playshareImg, "method 'playshareImgClick'");
    playshareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playshareImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Fails fast on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, and PlayActivity's background posts skip
    // their work when they see that.
    target.TitleText = null;
    target.LButton = null;
    target.mmp = null;
    target.contentText = null;
    target.playsImg = null;
    target.timeline = null;
    target.playTimeText = null;
    target.DurationText = null;
    target.PlaybackModeImg = null;

    // Detaching the listeners stops taps from reaching an activity that is no longer bound.
    playsImgView.setOnClickListener(null);
    playsImgView = null;
    playbackModeImgView.setOnClickListener(null);
    playbackModeImgView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    lastSongImgView.setOnClickListener(null);
    lastSongImgView = null;
    nextSongImgView.setOnClickListener(null);
    nextSongImgView = null;
    playshareImgView.setOnClickListener(null);
    playshareImgView = null;
  }
}
