/*
 * Connects AudioSynthesisActivity to its layout. Each required view is found under a root view and
 * its typed reference is stored in the activity's fields. Click listeners forward to the matching
 * handler methods. zIcon and playButtonImg are both fields and click targets, so one lookup is
 * cast into the field and also kept here for removing the listener; the other click targets are
 * held only by this class. unbind may run only once: it nulls the activity's view fields, which
 * the activity's polling thread checks before use, and detaches every listener.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class AudioSynthesisActivity_ViewBinding implements Unbinder {
  private AudioSynthesisActivity target;

  private View zIconClickView;

  private View playButtonImgClickView;

  private View leftButtonClickView;

  private View gdViewClickView;

  private View volumeViewClickView;

  private View pauseViewClickView;

  private View spechrateViewClickView;

  private View rightButtonClickView;

  @UiThread
  public AudioSynthesisActivity_ViewBinding(AudioSynthesisActivity target) {
    // Using the decor view lets the lookups cover the whole window, so the content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSynthesisActivity_ViewBinding(final AudioSynthesisActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or holds another view type, and the quoted text
    // names the field or method in the error message.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // One lookup serves both the field and the click binding, so the field and the listener always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.zIcon, "field 'zIcon' and method 'zIconClick'");
    target.zIcon = Utils.castView(view, R.id.zIcon, "field 'zIcon'", ImageView.class);
    zIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playButtonImg, "field 'playButtonImg' and method 'playButtonImgClick'");
    target.playButtonImg = Utils.castView(view, R.id.playButtonImg, "field 'playButtonImg'", ImageView.class);
    playButtonImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playButtonImgClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SeekBar.class);
    target.mcTineText = Utils.findRequiredViewAsType(source, R.id.mcTineText, "field 'mcTineText'", TextView.class);
    // left_button has no field; the activity only receives its clicks.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gdView, "method 'gdViewClick'");
    gdViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gdViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeView, "method 'volumeViewClick'");
    volumeViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.volumeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pauseView, "method 'pauseViewClick'");
    pauseViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pauseViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spechrateView, "method 'spechrateViewClick'");
    spechrateViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spechrateViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSynthesisActivity target = this.target;
    // Checking target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the activity's polling thread relies on when it checks
    // mcTineText and timeline before updating them.
    target.LButton = null;
    target.text = null;
    target.TitleText = null;
    target.zIcon = null;
    target.playButtonImg = null;
    target.recyclerView = null;
    target.contentEdit = null;
    target.timeline = null;
    target.mcTineText = null;

    // Detaching each listener stops the held views from keeping the activity reachable after
    // unbinding.
    zIconClickView.setOnClickListener(null);
    zIconClickView = null;
    playButtonImgClickView.setOnClickListener(null);
    playButtonImgClickView = null;
    leftButtonClickView.setOnClickListener(null);
    leftButtonClickView = null;
    gdViewClickView.setOnClickListener(null);
    gdViewClickView = null;
    volumeViewClickView.setOnClickListener(null);
    volumeViewClickView = null;
    pauseViewClickView.setOnClickListener(null);
    pauseViewClickView = null;
    spechrateViewClickView.setOnClickListener(null);
    spechrateViewClickView = null;
    rightButtonClickView.setOnClickListener(null);
    rightButtonClickView = null;
  }
}
