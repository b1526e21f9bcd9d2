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

/**
 * Binds MeFragment's views and click handlers to the inflated layout. Every id here must exist in
 * the layout, or findRequiredView throws when binding.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View view2131230749;

  private View view2131231355;

  private View view2131230940;

  private View view2131231367;

  private View view2131230871;

  private View view2131231035;

  private View view2131231382;

  private View view2131231218;

  private View view2131231076;

  private View view2131231023;

  private View view2131231182;

  private View view2131231381;

  private View view2131231384;

  private View view2131231289;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // The target is kept for unbind, and it also serves as the mark that binding is still active.
    this.target = target;

    View view;
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = Utils.findRequiredViewAsType(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    view2131230749 = view;
    // DebouncingOnClickListener drops quick repeat taps, so a double tap does not open a screen or
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DoubtImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cgView, "method 'cgViewClick'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cgViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfView, "method 'xfViewClick'");
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xfViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqView, "method 'aqViewClick'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aqViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gyView, "method 'gyViewClick'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjView, "method 'yjViewClick'");
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yjViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scView, "method 'scViewClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcView, "method 'jcViewClick'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxView, "method 'fxViewClick'");
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qcView, "method 'qcViewClick'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhsmView, "method 'yhsmViewClick'");
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yhsmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yssmView, "method 'yssmViewClick'");
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yssmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails the check above.
    this.target = null;

    // Clearing these fields lets the fragment outlive its view without holding it. The view fields
    // read null after this.
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.banner = null;
    target.TitleText = null;

    // Detaching the listeners breaks the reference from each view back to the target fragment.
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
