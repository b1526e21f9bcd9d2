/*
 * One local audio file, filled by Util.AudioInformationUtil (not JSON); travels in an Intent.
 */
package com.example.administrator.x3texttospeech.Bean;

import java.io.Serializable;

public class AudioInformationBean implements Serializable {
    private String ID;
    private String fileName;
    private String fileUrl;
    private long time;
    private int duration;
    private long size;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
