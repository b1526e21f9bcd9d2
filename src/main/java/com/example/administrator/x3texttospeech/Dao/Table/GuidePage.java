/*
 * A row of the guide_page table, the marker that the guide has been shown (MainActivity).
 */
package com.example.administrator.x3texttospeech.Dao.Table;

public class GuidePage {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
