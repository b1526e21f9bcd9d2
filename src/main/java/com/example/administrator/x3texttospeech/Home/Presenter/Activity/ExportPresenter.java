/*
 * Asks the server to export a work and, on success, shows a toast and closes the current screen.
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

public class ExportPresenter extends BasePresenter {
    public ExportPresenter(Context con, CompositeSubscription mCompositeSubscription) {
        super(con, mCompositeSubscription);
    }
    //可以导出
    public void export(Map<String ,String> map){
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/export", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean httpDataBean) {
                // Code 0 shows the toast and then finishes the screen, which requires the
                // constructor's context to be an Activity or the cast fails. Other codes and
                // failed requests do nothing, leaving the screen open.
                if (httpDataBean.getCode() == 0) {
                    new ToastUtil(context).getToast(false,"导出成功").show();
                    ((Activity)context).finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
