/*
 * A row of background_music_category/list; judge is local.
 */
package com.example.administrator.x3texttospeech.Bean;

public class MusicCategoryListBean {
    private String id;
    private String name;
    private boolean judge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
