/*
 * Binds GetQrActivity's view fields and click methods to a layout and undoes that in unbind. The
 * constructor finds each required id under source, stores the views in the target and attaches
 * debouncing listeners: okText forwards to okTextClick and left_button to left_buttonClick. It
 * keeps those two clickable views so unbind can detach their listeners after nulling the target
 * fields.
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

public class GetQrActivity_ViewBinding implements Unbinder {
    private GetQrActivity target;

    private View okTextView;
    private View leftButtonView;

    /**
     * Searches from the window's decor view, so the content view must already be set when this
     * runs.
     */
    @UiThread
    public GetQrActivity_ViewBinding(GetQrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetQrActivity_ViewBinding(final GetQrActivity target, View source) {
        this.target = target;

        View view;
        target.qeImg = Utils.findRequiredViewAsType(source, R.id.qeImg, "field 'qeImg'", ImageView.class);
        target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
        // okText is both a field and a click target, so one lookup serves both, and the cast
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.okText, "field 'okText' and method 'okTextClick'");
        target.okText = Utils.castView(view, R.id.okText, "field 'okText'", TextView.class);
        okTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okTextClick();
            }
        });
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // left_button has only a click method, so the view is kept here just so unbind can detach
        // the listener.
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
        GetQrActivity target = this.target;
        // Clearing twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qeImg = null;
        target.ljText = null;
        target.okText = null;
        target.TitleText = null;
        target.LButton = null;

        okTextView.setOnClickListener(null);
        okTextView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
