/*
 * The user_works/get data.
 */
package com.example.administrator.x3texttospeech.Bean;

public class WorkDetailsBean {
    private String id;
    private String name;
    private String text;
    private String robotVoiceIds;
    private int volume;
    private String speechRate;
    private int pitchRate;
    private int isTemp;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRobotVoiceIds() {
        return robotVoiceIds;
    }

    public void setRobotVoiceIds(String robotVoiceIds) {
        this.robotVoiceIds = robotVoiceIds;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(String speechRate) {
        this.speechRate = speechRate;
    }

    public int getPitchRate() {
        return pitchRate;
    }

    public void setPitchRate(int pitchRate) {
        this.pitchRate = pitchRate;
    }

    public int getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(int isTemp) {
        this.isTemp = isTemp;
    }
}
