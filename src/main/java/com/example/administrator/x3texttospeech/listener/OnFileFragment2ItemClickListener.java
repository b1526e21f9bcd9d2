/*
 * Declares a callback that passes the position of an item that was clicked.
 */
package com.example.administrator.x3texttospeech.listener;

public interface OnFileFragment2ItemClickListener {
    void onFileFragment2ItemClick(int position);
}
