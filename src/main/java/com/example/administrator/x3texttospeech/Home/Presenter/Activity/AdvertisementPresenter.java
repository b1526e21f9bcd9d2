/*
 * Fetches ad content and reports usage statistics, each as one request whose subscription joins
 * the shared CompositeSubscription.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class AdvertisementPresenter extends BasePresenter {

    public AdvertisementPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    //广告
    public void ad(final Callback mCallback) {
        // Sends an empty map. Code 0 passes the raw payload when it is non-null, and code 1003
        // passes null. Every other code or a failed request calls nothing, so a null result means
        // the server answered 1003.
        HashMap<String, String> map = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/ad", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        mCallback.getData(httpDataBean.getData());
                    }
                } else if (httpDataBean.getCode() == 1003) {
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }


    /**
     * Fire-and-forget: type is the only field sent, and both reply and error are dropped.
     */
    public void Statistics(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {

            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
