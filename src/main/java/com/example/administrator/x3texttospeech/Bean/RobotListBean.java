/*
 * A row of robot_voice/list and robot_voice/allList; judge is local; travels in an Intent.
 */
package com.example.administrator.x3texttospeech.Bean;

import java.io.Serializable;

public class RobotListBean implements Serializable {
    private Long id;
    private String name;
    private int sex;
    private String img;
    private String url;
    private String description;
    private boolean judge;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
