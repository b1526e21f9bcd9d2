/*
 * The process-wide state (login token, channel, app data, user data) and the WeChat app id.
 */
package com.example.administrator.x3texttospeech;

import com.example.administrator.x3texttospeech.Bean.AppDataBean;
import com.example.administrator.x3texttospeech.Bean.UserDataBean;

public class Constants {
    private static Constants constants;
    private String appId = "wx0000000000000000";
    private String channelCode;
    private String token;
    private AppDataBean mAppDataBean = new AppDataBean();
    private UserDataBean mUserDataBean;

    private Constants() {
    }

    public static synchronized Constants getConstants() {
        if (constants == null) {
            constants = new Constants();
        }
        return constants;
    }

    public String getAppId() {
        return appId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AppDataBean getmAppDataBean() {
        return mAppDataBean;
    }

    public void setmAppDataBean(AppDataBean mAppDataBean) {
        this.mAppDataBean = mAppDataBean;
    }

    public UserDataBean getmUserDataBean() {
        return mUserDataBean;
    }

    public void setmUserDataBean(UserDataBean mUserDataBean) {
        this.mUserDataBean = mUserDataBean;
    }
}
