/*
 * Loads the home carousel, paged voice lists for two tabs and a feature description, records a
 * statistics event, and adds or cancels a collection of example or robot voices. Each is a server
 * POST whose result reaches the Callback only on code 0. The paged list keeps a page counter,
 * reset by a refresh and advanced after a non-empty page. It also keeps a request counter: each
 * list call takes a new number, and a reply is used only if its number is still the latest, so
 * replies to superseded calls are dropped.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Bean.FuncDescGetBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class HomePresenter extends BasePresenter {
    /**
     * Next page for list, shared by both tabs and all category ids, so changing either needs
     * isRefresh true to start again from page 1.
     */
    private int list = 1;
    /**
     * Counts list calls; only the reply to the latest one is used.
     */
    private int listRequest = 0;
    public HomePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }
    //获取顶部轮播图
    public void carouselList(final Callback mCallback){
        // The raw data object is passed to the callback unparsed, unlike the list method.
        HashMap<String, String> map = new HashMap();
        mCompositeSubscription.add(mHttpGo.postSubscription(
                "app_content/carouselList", map, null, new HttpGo.HttpGoCallback() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpDataBean httpDataBean) {
                        if (httpDataBean.getCode() == 0) {
                            if(httpDataBean.getData() != null){
                                mCallback.getData(httpDataBean.getData());
                            }
                        }
                    }
                }));
    }
    // 数据统计
    public void Statistics(String tab){
        Map<String, String> map = new HashMap<>();
        map.put("type", tab);
        // Fire-and-forget: both the reply and any error are ignored.
        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {

            }
        }));
    }
    // 百变-机器语音列表
    public void list(boolean isRefresh, String tab, String id, final Callback callback){
        if(isRefresh){
            list=1;
        }
        // Example: a next-page call takes number 1 and sends page 2; a refresh for another tab
        // then takes 2 and sends page 1. When the reply to call 1 arrives, 1 != 2 and it is
        // dropped, so page 2 is neither counted nor shown.
        final int request = ++listRequest;
        Map<String, String> map = new HashMap<>();
        map.put("page", list+"");
        map.put("limit", "10");
        map.put("categoryId", id);
        String url = "";
        // Exactly "百变样音" selects the example-voice endpoint and any other tab the robot-voice
        // endpoint; both send the same page, limit and categoryId.
        if("百变样音".equals(tab)){
            url = "music_example/bBYYlist";
        }else {
            url = "robot_voice/zNZBList";
        }

        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                // A later call (a refresh, another tab or robot, the next page) replaced this one:
                // its reply neither advances the page nor reaches the caller.
                if(request != listRequest){
                    return;
                }
                if(httpDataBean.getCode()==0){
                    if(httpDataBean.getData() != null){
                        List<BBListBean> list = JSON.parseArray(httpDataBean.getData()+"", BBListBean.class);
                        if(list != null && list.size() > 0){
                            // HomePresenter.this is needed because the local variable named list
                            // shadows the page field here.
                            HomePresenter.this.list = HomePresenter.this.list + 1;
                            callback.getData(list);
                        }
                    }
                }
            }
        }));
    }

    // 百变/智能-样音收藏
        public void Collection(boolean isAdd, Integer type, String id, final Callback callback){
        Map<String, String> map = new HashMap();
        String url = "";
        // A non-null type selects the example-voice collection endpoints and is sent with
        // musicExampleId; null selects the robot-voice endpoints, which get only robotVoiceId.
        if(type != null){
            if(isAdd){
                url = "music_example_collect/add";
            }else {
                url = "music_example_collect/cancel";
            }
            map.put("musicExampleId", id);
            map.put("type", type+"");
        }else {
            if(isAdd){
                url = "robot_voice_collect/add";
            }else {
                url = "robot_voice_collect/cancel";
            }
            map.put("robotVoiceId", id);
        }

        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode()==0){
                    // Success carries no data, so the callback receives null.
                    callback.getData(null);
                }
            }
        }));
    }

    // 功能简介
        public void FuncDescGet(final Callback callback){
        mCompositeSubscription.add(mHttpGo.postSubscription("func_desc/get", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode()==0 && httpDataBean.getData() != null){
                    // Parsed into a single FuncDescGetBean object rather than a list.
                    callback.getData(JSON.parseObject(httpDataBean.getData()+"", new TypeReference<FuncDescGetBean>() {
                    }));
                }
            }
        }));
    }
}
