/*
 * Checks for a newer app version by sending the current build's inner version number, and returns
 * the result as a list.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.CheckBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class ToUpdatePresenter extends BasePresenter {
    public ToUpdatePresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    // 更新
    public void Check(CheckBean checkBean, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        // Only innerVersion from the caller's bean is sent.
        map.put("innerVersion", checkBean.getInnerVersion() + "");
        // The list starts with the caller's own bean at index 0, and a parsed reply, if any, is
        // appended at index 1. For example, success with data gives size 2, while a nonzero code
        // or missing data gives size 1.
        final List<CheckBean> CheckBeanList = new ArrayList<>();
        CheckBeanList.add(checkBean);
        mCompositeSubscription.add(mHttpGo.postSubscription("app_version/check", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                    CheckBeanList.add(JSON.parseObject(resultBean.getData() + "", new TypeReference<CheckBean>() {
                    }));
                }
                // The callback runs for every reply, even one with a nonzero code, so the caller
                // detects "no update info" by a list size of 1; the error path calls nothing.
                callback.getData(CheckBeanList);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
