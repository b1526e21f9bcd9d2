/*
 * The func_desc/get data: intro texts of the three home tiles.
 */
package com.example.administrator.x3texttospeech.Bean;

public class FuncDescGetBean {
    private String hcyp;
    private String lzyp;
    private String dryylz;

    public String getHcyp() {
        return hcyp;
    }

    public void setHcyp(String hcyp) {
        this.hcyp = hcyp;
    }

    public String getLzyp() {
        return lzyp;
    }

    public void setLzyp(String lzyp) {
        this.lzyp = lzyp;
    }

    public String getDryylz() {
        return dryylz;
    }

    public void setDryylz(String dryylz) {
        this.dryylz = dryylz;
    }
}
