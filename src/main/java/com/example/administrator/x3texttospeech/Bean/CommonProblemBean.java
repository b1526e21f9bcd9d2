/*
 * A row of sys_question/list.
 */
package com.example.administrator.x3texttospeech.Bean;

public class CommonProblemBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
