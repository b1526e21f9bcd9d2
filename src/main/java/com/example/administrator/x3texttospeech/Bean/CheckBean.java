/*
 * The app_version/check data, also built locally for the current version (ToUpdateActivity).
 */
package com.example.administrator.x3texttospeech.Bean;

public class CheckBean {
    private String appVersion;
    private int innerVersion;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
