/*
 * Stores and reads one boolean flag under the key "agree" in the private preferences file
 * "protocol_sp", through a lazily created shared instance. Each public method first calls initSp
 * with the caller's context, so the preferences and editor are created on first use and then
 * reused.
 */
package com.example.administrator.x3texttospeech.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SpUtils utils;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * 单例
     */
    public static SpUtils getInstance() {
        if (utils == null) {
            synchronized (SpUtils.class) {
                utils = new SpUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化sp
     * 参数 context
     */
    private void initSp(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences("protocol_sp", Context.MODE_PRIVATE);
        if (editor == null)
            editor = sp.edit();
    }

    /**
     * 参数 context 上下文
     *
     * @param boo 是否同意协议
     */
    public void agree(Context context, boolean boo) {
        initSp(context);
        editor.putBoolean("agree", boo);
        // commit writes synchronously, so the flag is stored by the time agree returns.
        editor.commit();
    }

    /**
     * 参数 context 上下文
     */
    public boolean getAgree(Context context) {
        initSp(context);
        // Returns false when the flag has never been written.
        return sp.getBoolean("agree", false);
    }

}
