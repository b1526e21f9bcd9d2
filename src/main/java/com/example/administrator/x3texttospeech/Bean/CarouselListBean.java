/*
 * A row of app_content/userAdList (MeFragment banner).
 */
package com.example.administrator.x3texttospeech.Bean;

public class CarouselListBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
