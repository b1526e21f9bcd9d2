/*
 * Shows a splash advertisement. On create it asks AdvertisementPresenter for an ad: a null result
 * goes straight to sign-in, while a map result loads its "img" into the image view, keeps its
 * "url" and starts a countdown. A background thread shows the countdown in TimeText once a second
 * and calls Close at zero. The skip button calls Close early, and tapping the image opens the kept
 * url and finishes. The judeg flag, set by every exit path and on destroy, is what ends the
 * countdown loop and keeps a late Close from opening sign-in again.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class AdvertisementActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.TimeText)
    TextView TimeText;
    /**
     * Set true whenever the screen leaves; the countdown thread checks it before each tick and
     * exits once it is true, and Close does nothing once it is true.
     */
    private volatile boolean judeg = false;
    /**
     * Seconds left in the countdown. The countdown thread writes it, and the UI-thread runnable
     * that updates TimeText reads it.
     */
    private volatile int Time = 5;
    /**
     * Replaced by the ad's "url" entry when an ad arrives. It becomes null if that entry is
     * missing, and imgClick then does nothing.
     */
    private String url = "https://www.baidu.com";
    private AdvertisementPresenter mAdvertisementPresenter;

    public static void StartAdvertisementActivity(Context context) {
        context.startActivity(new Intent(context, AdvertisementActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdvertisementPresenter = new AdvertisementPresenter(this, mCompositeSubscriptions);
        // The callback receives either null or a Map<String, String> with "img" and "url" keys;
        // the cast below relies on that.
        mAdvertisementPresenter.ad(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                if (o == null) {
                    Close();
                } else {
                    Map<String, String> data = (Map<String, String>) o;
                    Picasso.with(AdvertisementActivity.this).load(data.get("img")).transform(new PicassoEqualProportionTransformation2(img)).into(img);
                    AdvertisementActivity.this.url = data.get("url");
                    go();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        judeg = true;
        super.onDestroy();
    }

    @OnClick(R.id.SkipView)
    public void SkipViewClick() {
        Close();
    }

    @OnClick(R.id.img)
    public void imgClick() {
        // With no url the tap is ignored and the countdown keeps running.
        if (url == null) return;
        downloadNewApk(url);
        judeg = true;
        finish();
    }

    /**
     * Reached from both the skip handler and the countdown thread; synchronized makes those calls
     * run one at a time, and only the first opens sign-in.
     */
    private synchronized void Close() {
        if (judeg) return;
        judeg = true;
        SignInActivity.startSignInActivity(this);
        finish();
    }

    private void downloadNewApk(String apkUrl) {
        // Reports the click to the presenter with "1" before launching the view intent.
        mAdvertisementPresenter.Statistics("1");
        Uri uri = Uri.parse(apkUrl);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
    }

    private void go() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 5, the loop shows 5S, sleeps, decrements, and repeats down to 0S,
                // which it shows and then closes: six displayed values over about five seconds. An
                // interrupted sleep still decrements.
                while (!judeg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TimeText.setText(Time + "S");
                        }
                    });
                    if (Time == 0) {
                        Close();
                        break;
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Time = Time - 1;
                    }
                }
            }
        }).start();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_advertisement;
    }
}
