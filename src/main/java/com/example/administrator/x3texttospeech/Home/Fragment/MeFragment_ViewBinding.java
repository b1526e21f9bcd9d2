/*
 * Binds MeFragment's ButterKnife fields and click handlers to the views found under a root view,
 * and later releases them. The constructor looks up each annotated id, assigns the seven view
 * fields on the fragment, and wires fourteen clickable views to their handler methods. It keeps
 * each clickable view in its own field, which unbind needs to detach the listeners. After unbind
 * the fragment holds no views and the binding refuses a second unbind.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null value to detect a repeated
   * call.
   */
  private MeFragment target;

  /**
   * The clickable views are held only so that unbind can reach them and remove their listeners.
   */
  private View doubtImgView;

  private View vipClickView;

  private View cgClickView;

  private View xfClickView;

  private View aqClickView;

  private View gyClickView;

  private View yjClickView;

  private View scClickView;

  private View jcClickView;

  private View fxClickView;

  private View qcClickView;

  private View yhsmClickView;

  private View yssmClickView;

  private View tcTextView;

  /**
   * Must run on the UI thread. Each lookup is a required one, so a layout missing any of these ids
   * fails here, and the quoted text names the field or method in that error.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One temporary reused for each clickable view in turn, copied into its own field before the
    // listener is set.
    View view;
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = Utils.findRequiredViewAsType(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    doubtImgView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on a shortcut
    // opens its screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DoubtImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cgView, "method 'cgViewClick'");
    cgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cgViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfView, "method 'xfViewClick'");
    xfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xfViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqView, "method 'aqViewClick'");
    aqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aqViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gyView, "method 'gyViewClick'");
    gyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjView, "method 'yjViewClick'");
    yjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yjViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scView, "method 'scViewClick'");
    scClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcView, "method 'jcViewClick'");
    jcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxView, "method 'fxViewClick'");
    fxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qcView, "method 'qcViewClick'");
    qcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhsmView, "method 'yhsmViewClick'");
    yhsmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yhsmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yssmView, "method 'yssmViewClick'");
    yssmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yssmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    tcTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so state is marked as unbound even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment object
    // lives on.
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.banner = null;
    target.TitleText = null;

    // Each listener refers to target, so removing it stops the views from keeping the fragment
    // reachable. The view fields are then nulled too.
    doubtImgView.setOnClickListener(null);
    doubtImgView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    cgClickView.setOnClickListener(null);
    cgClickView = null;
    xfClickView.setOnClickListener(null);
    xfClickView = null;
    aqClickView.setOnClickListener(null);
    aqClickView = null;
    gyClickView.setOnClickListener(null);
    gyClickView = null;
    yjClickView.setOnClickListener(null);
    yjClickView = null;
    scClickView.setOnClickListener(null);
    scClickView = null;
    jcClickView.setOnClickListener(null);
    jcClickView = null;
    fxClickView.setOnClickListener(null);
    fxClickView = null;
    qcClickView.setOnClickListener(null);
    qcClickView = null;
    yhsmClickView.setOnClickListener(null);
    yhsmClickView = null;
    yssmClickView.setOnClickListener(null);
    yssmClickView = null;
    tcTextView.setOnClickListener(null);
    tcTextView = null;
  }
}
