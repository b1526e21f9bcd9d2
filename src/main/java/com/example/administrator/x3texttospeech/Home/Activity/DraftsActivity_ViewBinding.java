/*
 * Connects a DraftsActivity to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up the back icon, title, search field, ListView and SmartRefreshLayout by id and stores
 * them in the activity's fields. It then sets a debounced listener on left_button that calls
 * left_buttonClick. unbind reverses this in the same order: it drops the target, nulls the fields
 * and detaches the stored listener. It throws on a second call.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View leftButtonView;

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Searches from the window's decor view, which holds the layout once the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Each required lookup fails immediately with its description string if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    // The debounced listener collapses rapid repeated taps, so finish is not asked for several
    // times in a row.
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
    DraftsActivity target = this.target;
    // target is cleared first, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.searchEdit = null;
    target.listview = null;
    target.smartRefreshLayout = null;

    // Removing the listener releases the anonymous class's hold on the old activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
