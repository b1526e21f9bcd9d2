/*
 * The reply envelope {code, msg, data, count} that HttpGo parses with fastjson; data stays a
 * fastjson JSONObject/JSONArray or scalar.
 */
package com.example.administrator.x3texttospeech.Bean;

public class HttpDataBean {
    private int code;
    private String msg;
    private Object data;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
