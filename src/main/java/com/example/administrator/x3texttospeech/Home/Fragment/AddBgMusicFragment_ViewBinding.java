/*
 * Binder in Butter Knife's generated style that fills AddBgMusicFragment's two view fields from
 * the inflated layout and clears them again. The constructor looks up each view by id and fails
 * with a message naming the field if the view is absent or of the wrong type. unbind nulls the
 * fields once; a second call throws, because the target reference has already been cleared.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.x3texttospeech.R;
import com.luowei.audioclip.ClipsFrameLayout;

public class AddBgMusicFragment_ViewBinding implements Unbinder {
    private AddBgMusicFragment target;

    @UiThread
    public AddBgMusicFragment_ViewBinding(AddBgMusicFragment target, View source) {
        this.target = target;

        target.clipsFrameLayout = Utils.findRequiredViewAsType(source, R.id.clipsFrameLayout, "field 'clipsFrameLayout'", ClipsFrameLayout.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBgMusicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clipsFrameLayout = null;
        target.tvDuration = null;
    }
}
