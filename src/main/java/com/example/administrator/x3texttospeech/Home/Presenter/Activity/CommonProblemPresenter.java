/*
 * Pages through the common-problem list ten entries at a time, keeping the next page number
 * between calls.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.CommonProblemBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class CommonProblemPresenter extends BasePresenter {
    public CommonProblemPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    /**
     * Next page to request; isRedo resets it to 1.
     */
    private Integer listPageNum = 1;

    public void list(boolean isRedo, final Callback mCallback) {
        if (isRedo) {
            listPageNum = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", listPageNum + "");
        map.put("limit", "10");
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_question/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        List<CommonProblemBean> problemList = JSON.parseArray(httpDataBean.getData() + "", CommonProblemBean.class);
                        // An empty page gives no callback and leaves the page number where it is,
                        // so loading more after the last page asks for the same page again. With
                        // data, the number grows first and then the list is delivered.
                        if (problemList.size() > 0) {
                            listPageNum++;
                            mCallback.getData(problemList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
