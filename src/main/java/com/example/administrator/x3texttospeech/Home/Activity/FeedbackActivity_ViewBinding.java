/*
 * Attaches FeedbackActivity's four view fields and wires four click targets to its handler
 * methods. It keeps the clickable views so unbind can later detach their listeners and clear every
 * reference. The constructor must run after the layout is set, because each lookup requires its
 * view to exist.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the chooser view's listener; the other three view fields do the
   * same job for their buttons.
   */
  private View choiceView;

  private View submissionTextView;

  private View feedbackRecordTextView;

  private View leftButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ChoiceView, "method 'ChoiceViewClick'");
    choiceView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoiceViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SubmissionText, "method 'SubmissionTextClick'");
    submissionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmissionTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FeedbackRecordText, "method 'FeedbackRecordTextClick'");
    feedbackRecordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FeedbackRecordTextClick();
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
    FeedbackActivity target = this.target;
    // A second unbind is rejected, because the fields it would clear are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.contentEdit = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    choiceView.setOnClickListener(null);
    choiceView = null;
    submissionTextView.setOnClickListener(null);
    submissionTextView = null;
    feedbackRecordTextView.setOnClickListener(null);
    feedbackRecordTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
