/*
 * Lists, deletes and saves the user's draft works. worklist holds the next page number between
 * list calls, while delete and update are single requests. All subscriptions join the shared
 * CompositeSubscription, and no method calls back on a failed request.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.WorksList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class DraftsPresenter extends BasePresenter {
    public DraftsPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }

    /**
     * Next page to request; isRedo resets it to 1.
     */
    private int worklist = 1;

    public void worklist(boolean isRedo, String name, final Callback callback) {
        if (isRedo) {
            worklist = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", worklist + "");
        map.put("limit", "10");
        // An empty name means no filter. A null name is not equal to "" and is put into the map as
        // a null value.
        if (!"".equals(name)) {
            map.put("name", name);
        }
        // Every list request carries isTemp set to "1".
        map.put("isTemp","1");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    if (httpDataBean.getData() != null) {
                        List<WorksList> list = JSON.parseArray(httpDataBean.getData() + "", WorksList.class);
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        // The page number grows only for a non-empty page, and it does so before
                        // the list is handed over.
                        worklist++;
                        callback.getData(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    //删除
    public void delete(String ids, final Callback callback) {
        // ids is sent as one string, exactly as given. Code 0 calls back with null as a bare
        // success signal; any other code or a failure is silent.
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/del", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if (httpDataBean.getCode() == 0) {
                    callback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    //保存草稿
    public void update(Map<String,String> updata, final Callback callback) {
        // Posts to the same saveTemp endpoint as AddBgMusicPresenter.saveTemp but with no type
        // check, so the map is sent whatever it holds. The raw payload is delivered only on code 0
        // with non-null data.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/saveTemp", updata, new HttpGo.HttpGoCallback() {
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
}
