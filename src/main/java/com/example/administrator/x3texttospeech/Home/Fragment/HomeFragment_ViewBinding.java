/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each annotated view by
 * id, stores it in the fragment's fields, and attaches click listeners that forward to the
 * fragment's handler methods. The clickable views are also kept in this object's own fields so
 * unbind can later remove their listeners. unbind is the reverse step and may run only once; after
 * it the fragment's view fields are null.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Views kept only so unbind can remove their click listeners; the left, right and three feature
   * views have no field in the fragment at all.
   */
  private View bbyyTextView;

  private View znzbTextView;

  private View leftButtonView;

  private View rightButtonView;

  private View hechengClickView;

  private View luzhiClickView;

  private View duorenClickView;

  /**
   * findRequiredView and findRequiredViewAsType throw if source lacks the id or the view has the
   * wrong type, and name the field or method from the description string. A layout change
   * therefore fails at bind time rather than later as a null.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.RButton = Utils.findRequiredViewAsType(source, R.id.RButton, "field 'RButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // bbyyText is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bbyyText, "field 'bbyyText' and method 'bbyyTextClick'");
    target.bbyyText = Utils.castView(view, R.id.bbyyText, "field 'bbyyText'", TextView.class);
    bbyyTextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not run the tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bbyyTextClick();
      }
    });
    target.bbyyxhxText = Utils.findRequiredViewAsType(source, R.id.bbyyxhxText, "field 'bbyyxhxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.znzbText, "field 'znzbText' and method 'znzbTextClick'");
    target.znzbText = Utils.castView(view, R.id.znzbText, "field 'znzbText'", TextView.class);
    znzbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.znzbTextClick();
      }
    });
    target.znzbxhxText = Utils.findRequiredViewAsType(source, R.id.znzbxhxText, "field 'znzbxhxText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.IScrollView = Utils.findRequiredViewAsType(source, R.id.IScrollView, "field 'IScrollView'", ScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.hechengIntroduceText = Utils.findRequiredViewAsType(source, R.id.hechengIntroduceText, "field 'hechengIntroduceText'", TextView.class);
    target.luzhiIntroduceText = Utils.findRequiredViewAsType(source, R.id.luzhiIntroduceText, "field 'luzhiIntroduceText'", TextView.class);
    target.duorenIntroduceText = Utils.findRequiredViewAsType(source, R.id.duorenIntroduceText, "field 'duorenIntroduceText'", TextView.class);
    // left_button is bound for its click only; the icon the fragment styles is LButton, a separate
    // view.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'right_buttonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hechengView, "method 'hechengViewClick'");
    hechengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hechengViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.luzhiView, "method 'luzhiViewClick'");
    luzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.luzhiViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.duorenView, "method 'duorenViewClick'");
    duorenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.duorenViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of running again against a fragment whose fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.LButton = null;
    target.RButton = null;
    target.TitleText = null;
    target.banner = null;
    target.bbyyText = null;
    target.bbyyxhxText = null;
    target.znzbText = null;
    target.znzbxhxText = null;
    target.recyclerView = null;
    target.listview = null;
    target.IScrollView = null;
    target.smartRefreshLayout = null;
    target.hechengIntroduceText = null;
    target.luzhiIntroduceText = null;
    target.duorenIntroduceText = null;

    // Clearing each listener removes the listener's reference to target, so the released views no
    // longer reach the fragment through their clicks.
    bbyyTextView.setOnClickListener(null);
    bbyyTextView = null;
    znzbTextView.setOnClickListener(null);
    znzbTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    hechengClickView.setOnClickListener(null);
    hechengClickView = null;
    luzhiClickView.setOnClickListener(null);
    luzhiClickView = null;
    duorenClickView.setOnClickListener(null);
    duorenClickView = null;
  }
}
