/*
 * The row of the user table, the signed-in user (mobile, password, and the login token in data).
 */
package com.example.administrator.x3texttospeech.Dao.Table;

public class User {
    private String userid;
    private String password;
    private String data;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
