/*
 * Drives the forgotten-password and bind-mobile screens: it requests a verification code, then
 * submits either a password reset or a mobile binding. Each request posts through the inherited
 * HTTP helper, and its subscription is added to the shared CompositeSubscription. The context
 * given at construction must be an Activity, because successful reset and bind replies finish it.
 * Only a code-0 reply has any effect, and errors are ignored.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Constants;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class ForgetPresenter extends BasePresenter {
    public ForgetPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    //您（正在用/正在请求绑定）手机号/e-mail/qq/微信 验证码是
    public void sendResetSmsCode(Map<String, String> map, boolean sendReset, final Callback mCallback) {
        String url = null;
        // sendReset picks the endpoint: true requests a reset-password code and false a
        // bind-mobile code; the same caller-built map is sent to either one.
        if (sendReset) {
            url = "sms_code/sendResetSmsCode";
        } else {
            url = "sms_code/sendBindMobileSmsCode";
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    // The reply data is passed on as it arrives, without parsing.
                    mCallback.getData(resultBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 重製密码
    public void resetPassword(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/resetPassword", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                // On success the screen closes and nothing is returned to the caller.
                if (resultBean.getCode() == 0) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    // 绑定手机号
    public void bindMobile(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/bindMobile", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    // The reply data, turned into text, becomes the stored token before the screen
                    // closes.
                    Constants.getConstants().setToken(resultBean.getData() + "");
                    // The Activity's own starting Intent goes back with RESULT_OK, so a screen
                    // that launched this one for a result can see that the binding succeeded.
                    Intent data = ((Activity) context).getIntent();
                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
