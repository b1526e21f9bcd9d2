/*
 * Fetches the app's about-us data, parses it into an AppDataBean, stores it in the Constants
 * singleton and then tells the caller it is ready. The request's subscription joins the
 * CompositeSubscription given at construction.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.AppDataBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Constants;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

public class MainActivityPresenter extends BasePresenter {

    public MainActivityPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    public void getAppData(final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_aboutus/get", new HashMap<>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The parsed bean goes into global state, not into the callback, so readers
                    // fetch it from Constants once the callback fires.
                    Constants.getConstants().setmAppDataBean(JSON.parseObject(resultBean.getData() + "", new TypeReference<AppDataBean>() {
                    }));
                    // null serves only as a signal that the data is stored; a nonzero code or
                    // missing data never calls back.
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
