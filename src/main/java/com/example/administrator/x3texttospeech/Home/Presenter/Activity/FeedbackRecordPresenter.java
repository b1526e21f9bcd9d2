/*
 * Loads the user's feedback history page by page and fetches the reply to one feedback entry. Each
 * request posts a form map through the inherited HTTP helper, and its subscription is added to the
 * CompositeSubscription passed in at construction. On a code-0 reply with data, the result is
 * parsed as JSON and handed to the caller's callback. feedbackList keeps its own page counter, so
 * callers pass reset=true for a fresh first page and false to fetch the next page. Replies with
 * another code or with no data never call back, and the error handlers do nothing.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.ReplyBean;
import com.example.administrator.x3texttospeech.Bean.feedbackListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class FeedbackRecordPresenter extends BasePresenter {

    /**
     * Next page to request, starting at 1; it advances only after a page comes back with at least
     * one item.
     */
    private Integer feedbackListPageNum = 1;

    public FeedbackRecordPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    // 反馈记录列表
    public void feedbackList(final boolean reset, final Callback mCallback) {
        if (reset) {
            // Resetting only rewinds the counter; anything the caller already shows is its own to
            // clear.
            feedbackListPageNum = 1;
        }
        Map<String, String> map = new HashMap<>();
        // The page number and a fixed page size of 10 are both sent as strings in the form map.
        map.put("page", "" + feedbackListPageNum);
        map.put("limit", "10");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/list", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is turned into text by string concatenation and then parsed as a
                    // JSON array of feedbackListBean.
                    List<feedbackListBean> list = JSON.parseArray("" + resultBean.getData(), feedbackListBean.class);
                    // An empty page leaves the counter unchanged, so the next call asks for the
                    // same page again; the empty list is still passed to the callback.
                    if (list.size() > 0) {
                        feedbackListPageNum++;
                    }
                    mCallback.getData(list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 详情
    public void reply(String id, final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/reply", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is turned into text and parsed into a single ReplyBean before it is
                    // handed over.
                    ReplyBean replyBean = JSON.parseObject("" + resultBean.getData(), new TypeReference<ReplyBean>() {
                    });
                    mCallback.getData(replyBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
