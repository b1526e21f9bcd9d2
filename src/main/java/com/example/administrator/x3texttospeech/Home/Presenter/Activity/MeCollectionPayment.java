/*
 * Pages through the user's collected items and cancels a collection, choosing between music
 * examples and robot voices by a name or a type. list keeps a page counter and a request counter
 * that both kinds share, and only the newest list request may act on its reply. Subscriptions are
 * added to the shared CompositeSubscription from construction, and the error handlers do nothing.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class MeCollectionPayment extends BasePresenter {
    public MeCollectionPayment(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    // 百变样音
    // 机器人声音
    private int list = 1;
    // 请求次数，只用最后一次请求的结果
    private int listRequest = 0;

    public void list(boolean reset, String name, final Callback callback) {
        if (reset) {
            list = 1;
        }
        // Each call takes a new sequence number, and the reply compares it with the latest one.
        // For example, with calls 3 and 4 in flight, listRequest is 4 when reply 3 arrives, so
        // reply 3 returns early.
        final int request = ++listRequest;
        Map<String, String> map = new HashMap<>();
        map.put("page", list + "");
        map.put("limit", "10");
        // The name "百变样音" selects the music-example list; any other name, null included, selects
        // the robot-voice list.
        mCompositeSubscription.add(mHttpGo.postSubscription("百变样音".equals(name) ? "music_example/collectedList" :
                        "robot_voice/collectedList", map, null,
                new HttpGo.HttpGoCallback() {
                    @Override
                    public void onNext(HttpDataBean resultBean) {
                        // A later call (a tab switch, a refresh, the next page) replaced this one:
                        // its reply neither advances the page nor reaches the caller.
                        if (request != listRequest) {
                            return;
                        }
                        if (resultBean.getCode() == 0) {
                            if (resultBean.getData() == null) {
                                return;
                            }
                            List<BBListBean> bbListBeans = JSON.parseArray("" + resultBean.getData(), BBListBean.class);
                            // A null or empty page neither advances the page nor calls back, so
                            // the caller gets no signal at the end of the list.
                            if (bbListBeans != null && bbListBeans.size() > 0) {
                                list++;
                                callback.getData(bbListBeans);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    public void Collection(Integer type, String id, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        String url;
        // A non-null type selects the music-example cancel and is sent with the id; null selects
        // the robot-voice cancel, which sends the id under a different key.
        if (type != null) {
            url = "music_example_collect/cancel";
            map.put("musicExampleId", id);
            map.put("type", type + "");
        } else {
            url = "robot_voice_collect/cancel";
            map.put("robotVoiceId", id);
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    // null only signals that the cancel succeeded.
                    callback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
