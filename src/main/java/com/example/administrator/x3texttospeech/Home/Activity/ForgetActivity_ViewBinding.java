/*
 * Connects ForgetActivity's bound fields and click methods to the views of a layout, and
 * disconnects them again. The constructor looks up each id under source, casts it and stores it in
 * the target's fields. It then wraps the three clickable views in DebouncingOnClickListener
 * instances that forward to VerificationCodeTextClick, OkTextClick and left_buttonClick. Those
 * clickable views are also kept here, so unbind can remove their listeners after clearing the
 * target's fields. unbind works only once.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    private View verificationCodeTextView;
    private View okTextView;
    private View leftButtonView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view.
     */
    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // VerificationCodeText is both a field and a click target, so it is looked up once and
        // then cast. The description string names both, for the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
        target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
        verificationCodeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.VerificationCodeTextClick();
            }
        });
        target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
        target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", TextView.class);
        target.pwView = Utils.findRequiredView(source, R.id.pwView, "field 'pwView'");
        target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", TextView.class);
        // OkText and left_button have only click methods, so no target field is set for them; the
        // view is kept just to detach its listener later.
        view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
        okTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OkTextClick();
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
        ForgetActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulled fields are what ForgetActivity's countdown thread checks before it touches
        // VerificationCodeText again.
        target.TitleText = null;
        target.LButton = null;
        target.VerificationCodeText = null;
        target.TelephoneEdit = null;
        target.VerificationCodeEdit = null;
        target.pwView = null;
        target.XPWEdit = null;

        verificationCodeTextView.setOnClickListener(null);
        verificationCodeTextView = null;
        okTextView.setOnClickListener(null);
        okTextView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
