/*
 * Wraps two Umeng UMShareAPI calls. The first fetches a user's profile from a third-party platform
 * and passes its uid, name and icon url to a LonginUmeng callback. The second removes the stored
 * authorization for a platform. The caller hears back from the profile request only on success,
 * while error and cancel show a long toast. Every outcome of the removal is only logged.
 */
package com.example.administrator.x3texttospeech.Util;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import static android.content.ContentValues.TAG;

public class UmengUtil {

    public void shareLoginUmeng(final AppCompatActivity activity, final SHARE_MEDIA platform, final LonginUmeng mLonginUmeng) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e(TAG, "onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {


                // A key the platform does not return comes back as null from the map, and that
                // null is passed on and logged unchanged.
                String openid = data.get("openid");
                String unionid = data.get("unionid");  //获取唯一标识
                String expires_in = data.get("expires_in");  //授权过期的时间
                String uid = data.get("uid");
                String name = data.get("name");     //获取用户名字
                String gender = data.get("gender");     //获取用户的性别
                String iconurl = data.get("iconurl");  //用户头像

                // Only uid, name and iconurl reach the caller; the other values are read only for
                // logging.
                mLonginUmeng.isData(uid, name, iconurl);
                Log.e(TAG, "onStart授权完成: " + openid);
                Log.e(TAG, "onStart授权完成: " + unionid);
                Log.e(TAG, "onStart授权完成: " + expires_in);
                Log.e(TAG, "onStart授权完成: " + uid);
                Log.e(TAG, "onStart授权完成: " + name);
                Log.e(TAG, "onStart授权完成: " + gender);
                Log.e(TAG, "onStart授权完成: " + iconurl);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The caller's callback is not invoked on error or cancel, so callers must not
                // wait for it.
                Toast.makeText(activity, "授权失败", Toast.LENGTH_LONG).show();
                Log.e(TAG, "onError: 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(activity, "授权取消", Toast.LENGTH_LONG).show();
                Log.e(TAG, "onError: 授权取消");
            }
        });
    }

    public void umengDeleteOauth(final AppCompatActivity activity, final SHARE_MEDIA platform) {
        // Independent of shareLoginUmeng; nothing is reported back to the caller, whatever the
        // outcome.
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.e(TAG, "onComplete: ");
            }


            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.e(TAG, "onError: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e(TAG, "onCancel: ");
            }
        });
    }

    public interface LonginUmeng {
        /**
         * Receives the uid, name and iconurl values, in that order.
         */
        void isData(String id, String name, String headimg);
    }
}
