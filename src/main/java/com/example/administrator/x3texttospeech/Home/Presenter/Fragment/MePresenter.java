/*
 * Loads the user's info and the bottom carousel, records statistics events, and handles sign-out
 * and account removal. updateUserDao runs UserRx deleteAll on the io scheduler. When that emits,
 * it shows a toast and restarts the app at the sign-in screen in a fresh task. remove asks the
 * server to delete the account and then runs the same local sign-out.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Fragment;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.CarouselListBean;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Dao.Rx.UserRx;
import com.example.administrator.x3texttospeech.Home.Activity.SignInActivity;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MePresenter extends BasePresenter {
    public MePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    // 我的信息
    public void info(final Callback mCallback){
        // The raw data object is passed on unparsed; failures and non-zero codes give no callback.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/info", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                if(httpDataBean.getCode()==0){
                    if(httpDataBean.getData() != null){
                        mCallback.getData(httpDataBean.getData());
                    }
                }
            }
        }));
    }
    //获取底部轮播图
    public void carouselList(final Callback mCallback){
        HashMap<String, String> map = new HashMap();
        mCompositeSubscription.add(mHttpGo.postSubscription(
                "app_content/userAdList",map, null, new HttpGo.HttpGoCallback() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpDataBean httpDataBean) {
                        if (httpDataBean.getCode() == 0) {
                            if(httpDataBean.getData() != null){
                                // Unlike the paged lists elsewhere, an empty parsed list is still
                                // delivered.
                                List<CarouselListBean> list = JSON.parseArray(httpDataBean.getData()+"", CarouselListBean.class);
                                mCallback.getData(list);
                            }
                        }
                    }
                }));
    }
    // 数据统计
    public void Statistics(String type){
        Map<String, String> map = new HashMap<>();
            map.put("type", type);
        // Fire-and-forget: the reply and any error are both ignored.
        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {

            }
        }));
    }
    //删除数据库
    public void updateUserDao(){
        // subscribeOn runs the deletion on the io scheduler; observeOn moves the callbacks to the
        // main thread, where the toasts and the activity start happen.
        mCompositeSubscription.add(new UserRx().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user stays on the current screen and sees only the error
                        // toast.
                        new ToastUtil(context).getToast(false , "退出失败").show();
                    }

                    @Override
                    public void onNext(Void aBoolean) {
                        new ToastUtil(context).getToast(false , "退出成功").show();
                        // Navigation happens only in onNext, so it depends on deleteAll emitting
                        // an item; completion alone changes nothing.
                        Intent intent = new Intent(context, SignInActivity.class);
                        // NEW_TASK lets startActivity work from a non-Activity context, and
                        // CLEAR_TASK with it clears the existing task, so back cannot return to
                        // the signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }));
    }
    //注销账户
    public void remove(){
        mCompositeSubscription.add(mHttpGo.postSubscription("user/remove",new HashMap<String, String>(), new HttpGo.HttpGoCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpDataBean httpDataBean) {
                // Runs on every reply whatever its code; on error nothing happens and the local
                // data is kept.
                updateUserDao();
            }

        }));
    }
}
