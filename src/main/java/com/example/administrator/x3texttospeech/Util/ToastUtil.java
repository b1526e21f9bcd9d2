/*
 * Builds a centered toast whose view is inflated from the home_toast layout, with the given text
 * placed in its text view. getToast returns a new Toast on each call, not this object. The stored
 * context must be an Activity, because the layout is inflated through its LayoutInflater.
 */
package com.example.administrator.x3texttospeech.Util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.x3texttospeech.R;

/**
 * 概述：
 * 功能：自定义toast
 */
public class ToastUtil extends Toast {

    private Context context;

    public ToastUtil(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param text 文本
     * @return Toast
     */
    public Toast getToast(boolean boo, CharSequence text) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.home_toast, null);
        TextView textView = toastView.findViewById(R.id.text);
        textView.setText(text);
        toast.setView(toastView);
        return toast;
    }
}
