/*
 * Loads the user's works and examples page by page, deletes a work and submits a work to be set as
 * an example, each through a server POST whose result reaches the Callback only on code 0. The two
 * lists keep separate page counters with 10 items per page. Each counter resets to 1 on refresh
 * and advances after a non-empty page. Both list replies write the server's total count into one
 * shared field, so getNum reports the count of whichever list replied last.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.ExampleList;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Bean.WorksList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class FilePresenter extends BasePresenter {
    /**
     * Next page for worklist; the counter is not tied to the name filter, so a new filter needs
     * isRefresh true.
     */
    private int worklist = 1;
    private int examplelist = 1;
    /**
     * Set from getCount of the latest code-0 worklist or examplelist reply; stays 0 until one
     * arrives.
     */
    private int num;
    public FilePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }
    public int getNum(){
        return num;
    }
    // 我的-作品集
    public void worklist(boolean isRefresh, String name, final Callback callback){
        if(isRefresh){
            worklist=1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", worklist+"");
        map.put("limit", "10");
        // A null name leaves the filter out of the request.
        if(name != null){
            map.put("name", name);
        }
        // isTemp is always sent as "0"; callers cannot change it.
        map.put("isTemp", "0");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode() == 0){


                    if(httpDataBean != null){
                        // Stored before the data check, so the count updates even when the page
                        // has no data.
                        num =httpDataBean.getCount() ;
                    }

                    if(httpDataBean.getData() != null){
                        List<WorksList> list = JSON.parseArray(httpDataBean.getData()+"", WorksList.class);
                        // A non-empty page advances the counter. An empty first page after a
                        // refresh sends null, while an empty later page triggers no callback.
                        if(list != null && list.size()>0){
                            worklist = worklist+1;
                            callback.getData(list);
                        }else if(isRefresh){
                            callback.getData(null);
                        }
                    }
                }
            }
        }));
    }

    // 我的-范例
    public void examplelist(boolean isRefresh, final Callback callback){
        if(isRefresh){
            examplelist=1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", examplelist+"");
        map.put("limit", "10");
        mCompositeSubscription.add(mHttpGo.postSubscription("music_example/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode() == 0){
                    if(httpDataBean != null){
                        num =httpDataBean.getCount() ;
                    }


                    if(httpDataBean.getData() != null){
                        List<ExampleList> list = JSON.parseArray(httpDataBean.getData()+"", ExampleList.class);
                        if(list != null && list.size()>0){
                            // Example: pages 1 and 2 hold items and page 3 is empty, so the
                            // counter ends at 3 and the third call gives no callback.
                            examplelist = examplelist+1;
                            callback.getData(list);
                        }else if(isRefresh && list != null){
                            // An empty first page is passed on too, so the caller shows it.
                            callback.getData(list);
                        }
                    }
                }
            }
        }));
    }

    // 我的-作品集-删除
    public void delete(String id, final Callback callback){
        Map<String, String> map = new HashMap<>();
        // The single id string is sent as "ids" unchanged.
        map.put("ids", id);
        // This call uses the postSubscription overload without the null third argument passed
        // elsewhere.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/del", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode()==0){
                    callback.getData(null);
                }
            }
        }));
    }

    // 我的-作品集-设为范例
    public void setAudit(String id, String name, String introduction, String imgUrl, final Callback callback){
        Map<String, String> map = new HashMap<>();
        // Form fields: name goes in "exampleName", introduction in "jj" and imgUrl in "img".
        map.put("exampleName", name);
        map.put("id", id);
        map.put("jj", introduction);
        map.put("img", imgUrl);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/setAudit", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode()==0){
                    // Success is signalled with null; any other code gives no callback.
                    callback.getData(null);
                }
            }
        }));
    }
}
