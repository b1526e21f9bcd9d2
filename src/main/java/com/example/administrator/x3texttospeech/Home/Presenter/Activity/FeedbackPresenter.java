/*
 * Uploads feedback images and submits the feedback form, each as one request on the shared
 * CompositeSubscription. Neither calls back on a failed request.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class FeedbackPresenter extends BasePresenter {
    public FeedbackPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }


    //多图上传
    public void multiUpload(List<String> fileList, final Callback mCallback) {
        // Each path becomes a File without any check that it exists, and the whole list goes to
        // file/multiUpload in one request. Only code 0 with non-null data passes the raw payload
        // on.
        List<File> file = new ArrayList<>();
        for (String s : fileList) {
            file.add(new File(s));
        }
        mCompositeSubscription.add(mHttpGo.fileSubscription("file/multiUpload", file, new HttpGo.HttpGoCallback() {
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


    public void add(Map<String, String> map, final Callback mCallback) {
        // Code 0 calls back with null, so the caller learns only that the submission succeeded.
        // Other codes and failed requests are silent.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/add", map, "提交成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

}
