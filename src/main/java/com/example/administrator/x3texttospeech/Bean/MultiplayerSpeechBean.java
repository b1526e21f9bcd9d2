/*
 * One dialogue line of the multi-speaker screen (local, not JSON).
 */
package com.example.administrator.x3texttospeech.Bean;

public class MultiplayerSpeechBean {
    private String name;
    private int gender;
    private Long id;
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
