/*
 * Lets a user reset the password from an account-security screen: one call requests a reset code,
 * and another submits the new password. Both post through the inherited HTTP helper and add their
 * subscriptions to the shared CompositeSubscription. The context must be an Activity, because
 * success finishes it.
 */
package com.example.administrator.x3texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Base.HttpGo;
import com.example.administrator.x3texttospeech.Bean.HttpDataBean;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class SecurityManagementPresenter extends BasePresenter {
    public SecurityManagementPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    // 您（正在用/正在请求绑定）手机号/e-mail/qq/微信 验证码是
    public void sendResetSmsCode(Map<String, String> map, final Callback mCallback) {
        // Only the reset-code endpoint is used here; null passed to the callback signals that the
        // code was sent.
        mCompositeSubscription.add(mHttpGo.postSubscription("sms_code/sendResetSmsCode", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean resultBean) {
                if (resultBean.getCode() == 0) {
                    mCallback.getData(null);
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
                // Success closes the screen; any other code shows the server's message as a toast,
                // which ForgetPresenter's resetPassword does not do.
                if (resultBean.getCode() == 0) {
                    ((Activity) context).finish();
                } else {
                    new ToastUtil(context).getToast(false, resultBean.getMsg()).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

}
