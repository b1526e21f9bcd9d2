/*
 * Connects SoundRecordingActivity to its layout. It fills the title, back-image and list fields,
 * then routes debounced clicks on SoundRecordingButton and left_button to their handlers. unbind
 * clears the fields and detaches both listeners, and it is allowed only once.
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

public class SoundRecordingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which lets a repeated unbind be detected.
   */
  private SoundRecordingActivity target;

  private View viewSoundRecordingButton;

  private View viewLeftButton;

  @UiThread
  public SoundRecordingActivity_ViewBinding(SoundRecordingActivity target) {
    // Searches the decor view, so it requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundRecordingActivity_ViewBinding(final SoundRecordingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view type differs, so the layout must provide
    // all three.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // This button starts the PermissionGen request chain that ends in the recording dialog.
    view = Utils.findRequiredView(source, R.id.SoundRecordingButton, "method 'SoundRecordingButtonClick'");
    viewSoundRecordingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SoundRecordingButtonClick();
      }
    });
    // left_button is a different id from the LButton field. Its click finishes the activity.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundRecordingActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.listview = null;

    // Clearing the listeners drops the anonymous classes that reference the activity.
    viewSoundRecordingButton.setOnClickListener(null);
    viewSoundRecordingButton = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
