/*
 * Handles sign-up: it sends a registration SMS code, submits the registration and fetches an
 * agreement's text. A successful registration sets the token in Constants and saves the token,
 * mobile and password as a local User row. Once the save calls back, it opens AppActivity and
 * finishes this screen, so the context must be an Activity. Subscriptions go to the shared
 * CompositeSubscription, and errors are ignored.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Dao.Rx.UserRx;
import com.example.administrator.x3texttospeech.Dao.Table.User;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    // 发送验证码
    public void sendRegisterSmsCode(Map<String, String> map, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("sms_code/sendRegisterSmsCode", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    // null only signals that the code was sent.
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 注册
    public void register(final Map<String, String> httpdata) {

        // The third argument carries a success message here; httpdata is final so the reply
        // handler can read the mobile and password from it.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/register", httpdata, "注册成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    if (resultBean.getData() == null) {
                        return;
                    }
                    // The data is cast unchecked to a map, and only its "token" entry is used.
                    Map<String, String> map = (Map<String, String>) resultBean.getData();
                    String token = map.get("token");
                    // The stored user id is the mobile field from the submitted form, not anything
                    // from the reply.
                    updateUserDao(token,
                            httpdata.get("mobile"), httpdata.get("password"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 修改本地储存
    private void updateUserDao(String token, String userId, String password) {

        // The token goes into the User's data field, which is where SignInPresenter.userDao reads
        // it back from.
        User user = new User();
        user.setUserid(userId);
        user.setPassword(password);
        user.setData(token);

        // The token is set before the save starts, and set again in the save callback just before
        // navigation.
        Constants.getConstants().setToken(token);

        new UserRx().saveData(user, new UserRx.CallbackUserRx() {
            @Override
            public void Method() {
                Constants.getConstants().setToken(token);
                // Opening AppActivity and finishing this screen wait until saveData calls back.
                context.startActivity(new Intent(context, AppActivity.class));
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
                    // The data is cast to a map, and the callback receives only its "content"
                    // text.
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
