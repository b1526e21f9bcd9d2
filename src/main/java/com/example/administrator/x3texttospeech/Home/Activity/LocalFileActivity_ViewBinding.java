/*
 * Butter Knife binding for LocalFileActivity. The constructor looks up the four views by id and
 * stores them in the activity's fields. It also wires taps on left_button and fzljText to
 * htImgClick and fzljTextClick. unbind clears those fields and listeners, and may run once only.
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

public class LocalFileActivity_ViewBinding implements Unbinder {
    private LocalFileActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners later.
     */
    private View leftButtonView;
    private View fzljTextView;

    @UiThread
    public LocalFileActivity_ViewBinding(LocalFileActivity target) {
        // The one-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalFileActivity_ViewBinding(final LocalFileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted text names the field in that error.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        target.ljText = Utils.findRequiredViewAsType(source, R.id.ljText, "field 'ljText'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.left_button, "method 'htImgClick'");
        leftButtonView = view;
        // Butter Knife's DebouncingOnClickListener ignores further taps until the current one has
        // been handled, so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.htImgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fzljText, "method 'fzljTextClick'");
        fzljTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fzljTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalFileActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.ljText = null;
        target.listview = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        fzljTextView.setOnClickListener(null);
        fzljTextView = null;
    }
}
