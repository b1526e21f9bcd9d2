/*
 * A row of robot_type/allList; jydge (callers' spelling) is local.
 */
package com.example.administrator.x3texttospeech.Bean;

public class RobotTypeListBean {
    private Long id;
    private String name;
    private boolean jydge;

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

    public boolean isJydge() {
        return jydge;
    }

    public void setJydge(boolean jydge) {
        this.jydge = jydge;
    }
}
