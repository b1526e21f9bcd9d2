package com.example.administrator.x3texttospeech.Util.Payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs Alipay's PayTask on a worker thread (the SDK must not run on the main thread) and hands its
 * result map ("resultStatus", "memo", ...) to the caller's Handler as a Message with the given
 * what.
 */
public class AlipayUtil {

    private Activity activity;
    private Handler handler;

    public AlipayUtil(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * @param orderInfo 服务器返回的订单串
     * @param what      回调Message的what
     */
    public void Payment(final String orderInfo, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
