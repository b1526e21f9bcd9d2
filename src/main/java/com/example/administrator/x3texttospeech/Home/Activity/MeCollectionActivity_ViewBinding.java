/*
 * Connects MeCollectionActivity's view fields and click methods to the views in its layout, and
 * undoes that connection in unbind. The constructor looks up each required view by id and stores
 * it in the matching activity field. For the two tabs and the back button it also attaches a click
 * listener that calls the activity's handler. The three views with listeners are kept in their own
 * fields so unbind can detach them after clearing the activity's fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeCollectionActivity_ViewBinding implements Unbinder {
  private MeCollectionActivity target;

  private View bbyyTextView;

  private View znzbTextView;

  private View leftButtonView;

  @UiThread
  public MeCollectionActivity_ViewBinding(MeCollectionActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectionActivity_ViewBinding(final MeCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bbyyText, "field 'bbyyText' and method 'bbyyTextClick'");
    target.bbyyText = Utils.castView(view, R.id.bbyyText, "field 'bbyyText'", TextView.class);
    bbyyTextView = view;
    // A debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a tab reload is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bbyyTextClick();
      }
    });
    target.bbyyxhxText = Utils.findRequiredViewAsType(source, R.id.bbyyxhxText, "field 'bbyyxhxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.znzbText, "field 'znzbText' and method 'znzbTextClick'");
    target.znzbText = Utils.castView(view, R.id.znzbText, "field 'znzbText'", TextView.class);
    znzbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.znzbTextClick();
      }
    });
    target.znzbxhxText = Utils.findRequiredViewAsType(source, R.id.znzbxhxText, "field 'znzbxhxText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // left_button has only a click handler and no field, so only the view is kept, for unbind.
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
    MeCollectionActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.bbyyText = null;
    target.bbyyxhxText = null;
    target.znzbText = null;
    target.znzbxhxText = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    // Listeners are removed so the views no longer call into the activity.
    bbyyTextView.setOnClickListener(null);
    bbyyTextView = null;
    znzbTextView.setOnClickListener(null);
    znzbTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
