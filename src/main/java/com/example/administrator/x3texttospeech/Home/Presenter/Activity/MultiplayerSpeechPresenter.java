/*
 * Backs a speech-synthesis screen with three independent requests: the full robot-voice list,
 * audio synthesis from a caller-built map, and the details of one saved work. Each one posts
 * through the inherited HTTP helper and adds its subscription to the shared CompositeSubscription.
 * On a code-0 reply with data, each parses the data as JSON into a bean for the callback. No state
 * is kept between calls, so they can run in any order.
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
import com.example.administrator.x3texttospeech.Bean.WorkDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class MultiplayerSpeechPresenter extends BasePresenter {
    public MultiplayerSpeechPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    // 获取机器人列表
    public void getRobotList(final Callback callback) {

        // The map stays empty: the whole list is requested, with no page or limit.
        Map<String, String> map = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("robot_voice/allList", map, null,
                new HttpGo.HttpGoCallback() {
                    @Override
                    public void onNext(HttpDataBean resultBean) {
                        if (resultBean.getCode() == 0) {
                            if (resultBean.getData() == null) {
                                return;
                            }
                            String listStringDao = "" + resultBean.getData();
                            // The data is parsed as a JSON array of RobotListBean, and the result
                            // is passed on even when it is empty.
                            List<RobotListBean> robotListBeanList = JSON.parseArray(listStringDao, RobotListBean.class);
                            callback.getData(robotListBeanList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    // 合成音频
    public void hcyp(Map<String, String> map, final Callback callback) {
        // The caller supplies the entire request map; the third argument here is an empty string,
        // where the sibling calls pass null.
        mCompositeSubscription.add(mHttpGo.postSubscription("tts/hcyp", map, "", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is turned into text and parsed into one HcypBean for the callback.
                    HcypBean bean = JSON.parseObject(resultBean.getData() + "", new TypeReference<HcypBean>() {
                    });
                    callback.getData(bean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 作品详情
    public void getWorks(String id, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        // The single id field selects which work to fetch.
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/get", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is parsed into a WorkDetailsBean, whatever the variable name
                    // suggests.
                    WorkDetailsBean viewerBean = JSON.parseObject(resultBean.getData() + "", new TypeReference<WorkDetailsBean>() {
                    });
                    callback.getData(viewerBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
