/*
 * The sys_aboutus/get data (MainActivity, OtherActivity, RegisterActivity, SignInActivity,
 * AboutUsActivity).
 */
package com.example.administrator.x3texttospeech.Bean;

public class AppDataBean {
    private String companyName;
    private String version;
    private String content;
    private String phone;
    private String email;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
