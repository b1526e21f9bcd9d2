/*
 * Sends the background-music screen's requests to the server and hands results back through
 * Callback. Every method passes a string map to mHttpGo, the request helper inherited from
 * BasePresenter, with an anonymous HttpGoCallback. It then adds the returned subscription to the
 * CompositeSubscription given to the constructor, so all requests can be cancelled together with
 * it. A reply is an HttpDataBean, and code 0 with non-null data counts as success. hcyp, add and
 * saveTemp refuse to send without a type entry, while HistoryAdd and getWorks send
 * unconditionally.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HcypBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.WorkDetailsBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class AddBgMusicPresenter extends BasePresenter {
    public AddBgMusicPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    /**
     * Sends the request only when "type" is present; with no "type" it returns at once and the
     * callback is never called. Type "2" posts to tts/lzyp, any other value posts to tts/hcyp. A
     * failed request or an error reply reaches the callback as null.
     */
    public void hcyp(final Map<String, String> httpdata, Map<String, File> fileMap, final Callback callback) {
        if (httpdata.get("type") == null) {
            return;
        }
        mCompositeSubscription.add(mHttpGo.fileSubscription(("2".equals(httpdata.get("type")) ? "tts/lzyp" : "tts/hcyp"), httpdata, fileMap, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                System.out.println(JSON.toJSON(httpdata));
                // Only code 0 with a non-null payload reaches the callback as an HcypBean. Any
                // other code, or a null payload, reaches it as null.
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        callback.getData(JSON.parseObject(httpDataBean.getData() + "", new TypeReference<HcypBean>() {
                        }));
                        return;
                    }
                }
                callback.getData(null);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the request map is printed and the caller gets null.
                System.out.println(JSON.toJSON(httpdata));
                callback.getData(null);
            }
        }));
    }

    /**
     * Like hcyp, this returns without sending when type is missing. Only code 0 with non-null data
     * calls back, and the raw payload goes through unparsed. Any other code, a null payload or a
     * failed request leaves the callback uncalled, so the caller cannot count on hearing back.
     */
    public void add(Map<String, String> httpdata, final Callback callback) {
        if (httpdata.get("type") == null) {
            return;
        }
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/add", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        callback.getData(httpDataBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Same rules as add, but the map is sent to user_works/saveTemp instead of user_works/add.
     */
    public void saveTemp(Map<String, String> httpdata, final Callback callback) {
        if (httpdata.get("type") == null) {
            return;
        }
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/saveTemp", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        callback.getData(httpDataBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    //最近使用添加
    public void HistoryAdd(Map<String, String> httpdata) {
        // Neither the reply nor an error is handed on, so the caller learns nothing of the
        // outcome.
        mCompositeSubscription.add(mHttpGo.postSubscription("music_history/add", httpdata, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Sends a map holding only id. On code 0 with data, the payload is turned into text with + ""
     * and parsed as a WorkDetailsBean. In every other case, including a failed request, no
     * callback runs.
     */
    public void getWorks(String id, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/get", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        WorkDetailsBean bean = JSON.parseObject(httpDataBean.getData() + "", new TypeReference<WorkDetailsBean>() {
                        });
                        callback.getData(bean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
