/*
 * Binds ChooseMusicFragment's fields to views found under a given root view and wires two of those
 * views to click methods; unbind undoes both. The constructor must run against the inflated layout
 * before the fragment uses any bound field. Each lookup is required, so a missing id fails right
 * in the constructor instead of leaving a null field. unbind may run once per binding, and
 * afterwards every bound field and listener is cleared.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseMusicFragment_ViewBinding implements Unbinder {
  private ChooseMusicFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view; the fragment gets the same view
   * through MoreText.
   */
  private View historyTextView;

  private View collectionTextView;

  @UiThread
  public ChooseMusicFragment_ViewBinding(final ChooseMusicFragment target, View source) {
    this.target = target;

    View view;
    target.cnmb = Utils.findRequiredView(source, R.id.cnmb, "field 'cnmb'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.MoreView = Utils.findRequiredView(source, R.id.MoreView, "field 'MoreView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.HistoryText, "method 'HistoryTextClick'");
    historyTextView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
    // HistoryTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.HistoryTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.CollectionText, "method 'CollectionTextClick'");
    collectionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CollectionTextClick();
      }
    });
    // MoreText is an array of the same two text views that take clicks, HistoryText at index 0 and
    // CollectionText at index 1, following the argument order here.
    target.MoreText = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.HistoryText, "field 'MoreText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.CollectionText, "field 'MoreText'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMusicFragment target = this.target;
    // A second call finds target already null and fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cnmb = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.MoreView = null;
    target.listview = null;
    target.smartRefreshLayout = null;
    target.MoreText = null;

    historyTextView.setOnClickListener(null);
    historyTextView = null;
    collectionTextView.setOnClickListener(null);
    collectionTextView = null;
  }
}
