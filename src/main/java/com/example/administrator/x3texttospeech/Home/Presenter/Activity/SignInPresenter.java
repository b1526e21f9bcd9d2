/*
 * Runs the sign-in screen: account login, WeChat and QQ logins, automatic login from a locally
 * stored user, and fetching an agreement's text. Account login and the stored-user path both end
 * by putting a token into Constants, starting AppActivity and finishing this screen, so the
 * context must be an Activity. The User row written by updateUserDao is what userDao reads on a
 * later visit. WeChat and QQ replies only reach the caller's callback. Subscriptions go to the
 * shared CompositeSubscription, and errors are ignored.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Dao.Rx.UserRx;
import com.example.administrator.x3texttospeech.Dao.Table.User;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SignInPresenter extends BasePresenter {
    public SignInPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * httpdata is final so the reply handler can copy its mobile and password into the local
     * record.
     */
    public void login(final Map<String, String> httpdata) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/login", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is cast unchecked to a map, and only its "token" entry is used.
                    Map<String, String> map = (Map<String, String>) resultBean.getData();
                    String token = map.get("token");
                    updateUserDao(token,
                            httpdata.get("mobile"), httpdata.get("password"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 微信登录
    public void wxlogin(Map<String, String> map, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/wxlogin", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The raw reply data is passed on unparsed, and the caller decides what
                    // follows a WeChat login.
                    mCallback.getData(resultBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // qq登录
    public void qqlogin(Map<String, String> map, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/qqlogin", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // As with WeChat, the raw reply data goes to the caller unparsed.
                    mCallback.getData(resultBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    /**
     * Tries to skip the login form: it reads every saved User and, if there is at least one, signs
     * in with its stored token.
     */
    public void userDao() {
        UserRx userRx = new UserRx();
        // The query runs on an io thread and its result arrives on the main thread, where onNext
        // starts an Activity.
        mCompositeSubscription.add(userRx.queryAll()
                .subscribeOn(Schedulers.io())//将Observable都指定运行在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<User> users) {
                        // An empty list leaves the user on this screen; with several rows, only
                        // the first row's token is used.
                        if (users.size() != 0) {
                            Constants.getConstants().setToken(users.get(0).getData());
                            AppActivity.startAppActivity(context);
                            ((Activity) context).finish();
                        }
                    }
                }));
    }

    /**
     * Builds a User row from the token, mobile and password, sets the token, saves the row, and
     * after the save callback opens AppActivity and finishes this screen.
     */
    public void updateUserDao(String token, String userId, String password) {

        User user = new User();
        user.setUserid(userId);
        user.setPassword(password);
        // The token is kept in the data field, which is what userDao later reads back.
        user.setData(token);

        Constants.getConstants().setToken(token);

        new UserRx().saveData(user, new UserRx.CallbackUserRx() {
            @Override
            public void Method() {
                // The token is set once more right before navigation, after the save has called
                // back.
                Constants.getConstants().setToken(token);
                AppActivity.startAppActivity(context);
                ((Activity) context).finish();
            }
        });

    }

    // 用户协议
    public void Agreement(String id, final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_protocol/get", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is cast to a map, and only its "content" text reaches the callback.
                    Map<String, String> map = (Map<String, String>) resultBean.getData();
                    mCallback.getData(map.get("content"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
