/*
 * Holds the context, the caller's shared CompositeSubscription and one HttpGo.
 */
package com.example.administrator.x3texttospeech.Base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter {
    protected Context context;
    protected CompositeSubscription mCompositeSubscription;
    protected HttpGo mHttpGo;

    public BasePresenter(Context context, CompositeSubscription compositeSubscription) {
        this.context = context;
        this.mCompositeSubscription = compositeSubscription;
        this.mHttpGo = new HttpGo(context);
    }

    public interface Callback {
        void getData(Object data);
    }
}
