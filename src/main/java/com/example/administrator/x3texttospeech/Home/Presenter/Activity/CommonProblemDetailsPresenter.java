/*
 * Fetches one common-problem entry by id and hands the raw payload to the caller.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class CommonProblemDetailsPresenter extends BasePresenter {

    public CommonProblemDetailsPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    /**
     * Sends a map holding only id. Only code 0 with non-null data calls back. Other codes and
     * failed requests are silent, so the callback may never run.
     */
    public void get(String id,final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_question/get", map,null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        mCallback.getData(httpDataBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
