/*
 * Declares a callback that passes the position of an item that was clicked.
 */
package com.example.administrator.x3texttospeech.listener;

public interface OnFileFragmentItemClickListener {
    void onFileFragmentItemClick(int position);
}
