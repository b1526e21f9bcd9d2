/*
 * Loads membership prices, places a membership order and fetches an agreement text, each as one
 * request on the shared CompositeSubscription. Results reach the caller only on code 0; failed
 * requests and other codes never call back.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.BuyingMembersBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

//购买会员
public class BuyingMembersPresenter extends BasePresenter {

    public BuyingMembersPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);

    }
    //列表
    public void list(final Callback mCallback) {
        // Sends an empty map and delivers the payload parsed as a BuyingMembersBean list, which
        // fastjson builds from its text form.
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_vip_price/list", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        mCallback.getData(JSON.parseArray(httpDataBean.getData() + "", BuyingMembersBean.class));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
 //提交
    public void add(Map<String,String> map, final Callback mCallback) {
        // The caller's map is sent unchanged, with no field checked here.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_order/add",map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        // The payload is read as a Map, and only its param entry is delivered. A
                        // missing or null param means no callback.
                        Map data= (Map) httpDataBean.getData();
                        if(data.get("param")!=null){
                            mCallback.getData(data.get("param"));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
    //协议
    public void Agreement(final Callback mCallback) {
        Map<String,String> map=new HashMap<>();
        // The agreement is picked by the fixed id "2".
        map.put("id","2");
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_protocol/get",map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() == null) {
                        return;
                    }
                    Map data= (Map) httpDataBean.getData();
                    // Unlike add, the content entry is delivered without a null check, so the
                    // callback can receive null.
                    mCallback.getData(data.get("content"));

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
