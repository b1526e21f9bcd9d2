/*
 * The user_feedback/reply data (FeedbackRecordDialog).
 */
package com.example.administrator.x3texttospeech.Bean;

public class ReplyBean {
    private String content;
    private String replyContent;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
