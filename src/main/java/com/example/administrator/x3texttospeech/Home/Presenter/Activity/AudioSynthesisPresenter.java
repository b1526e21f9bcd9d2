/*
 * Drives the speech-synthesis screen: it pages through the voice list, lists the voice categories,
 * synthesizes text and loads a saved work by id. getRobotList keeps two pieces of state between
 * calls, the next page number and a request counter. Paging therefore depends on reusing one
 * presenter, and the page restarts at 1 only when isRedo is true. The other methods are single
 * requests with no state of their own, and their subscriptions join the shared
 * CompositeSubscription. No method here calls back on a failed request.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HcypBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x3texttospeech.Bean.WorkDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

//语音合成
public class AudioSynthesisPresenter extends BasePresenter {
    public AudioSynthesisPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    /**
     * Next page to ask for. isRedo resets it to 1, and it grows by one only when the latest
     * request returns a non-empty page. For example, a non-empty reply to page 1 moves it to 2,
     * while an empty one leaves it at 1.
     */
    private Integer listPageNum = 1;
    /**
     * Counts getRobotList calls; only the reply to the latest one is used.
     */
    private int listRequest = 0;
   //音色列表
    public void getRobotList(boolean isRedo, Long robotType,final Callback callback) {
        if (isRedo) {
            listPageNum = 1;
        }
        // Tags this request with a fresh number before sending, so the reply can tell whether it
        // is still the latest.
        final int request = ++listRequest;
        Map<String, String> map = new HashMap<>();
        map.put("page", listPageNum + "");
        map.put("limit", "10");
        // With no category the key is still sent, as an empty string.
        map.put("robotVoiceCategoryId", robotType != null ? robotType+"" : "");
        mCompositeSubscription.add(mHttpGo.postSubscription("robot_voice/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                // A later call (a refresh, another type, the next page) replaced this one: its
                // reply neither advances the page nor reaches the caller.
                if (request != listRequest) {
                    return;
                }
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() == null) {
                        return;
                    }
                    List<RobotListBean> list = JSON.parseArray(httpDataBean.getData() + "", RobotListBean.class);
                    if (list != null && list.size() > 0) {
                        listPageNum++;
                    }
                    // An empty or null list still reaches the callback. Only a null payload,
                    // another code or a stale reply stops it.
                    callback.getData(list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
    //语音合成
    public void hcyp(Map<String, String> map, final Callback callback) {
        // Only code 0 with non-null data calls back, with the payload parsed into an HcypBean.
        // Every other outcome is silent.
        mCompositeSubscription.add(mHttpGo.postSubscription("tts/hcyp", map,"", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        callback.getData(JSON.parseObject(httpDataBean.getData() + "", new TypeReference<HcypBean>() {
                        }));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

        }));
    }

    //通过id获取数据
    public void getWorks(String id, final Callback callback) {
        // Same request and parsing as getWorks in AddBgMusicPresenter: code 0 with data yields a
        // WorkDetailsBean, and anything else yields no callback.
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
    //获取音色分类列表
    public void getAllList(final Callback callback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("robot_type/allList", new HashMap(), new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    List<RobotTypeListBean> list = JSON.parseArray(httpDataBean.getData().toString(), RobotTypeListBean.class);
                    if (list.size() > 0) {
                        // The first category gets setJydge(true) before the list is delivered. An
                        // empty list is not delivered at all.
                        list.get(0).setJydge(true);
                        callback.getData(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
