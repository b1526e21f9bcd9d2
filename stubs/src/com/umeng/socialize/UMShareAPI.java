// Stand-in for the Umeng share SDK (socialize): sign-in completes on the main thread with a fixed local identity for the platform, so the app's own login code runs; no platform app is involved.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Reports onStart, then onComplete with the local identity of the platform, e.g. for WEIXIN
     * openid "local-weixin-openid" and uid "local-weixin-uid". The same platform always gives the
     * same identity; there is no picture, so iconurl is empty.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String tag = platform.name().toLowerCase(Locale.US);
        final Map<String, String> data = new HashMap<String, String>();
        data.put("openid", "local-" + tag + "-openid");
        data.put("unionid", "local-" + tag + "-unionid");
        data.put("expires_in", "7776000");
        data.put("uid", "local-" + tag + "-uid");
        data.put("name", (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信" : "QQ") + "用户");
        data.put("gender", "未知");
        data.put("iconurl", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /**
     * Nothing is kept between sign-ins, so there is nothing to remove: reports onStart and
     * onComplete with no data.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 1, new HashMap<String, String>());
            }
        });
    }

    /**
     * No platform activity is ever started, so no result comes back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
