/*
 * Shows help content in a WebView. The starter passes a string under "content", and onCreate loads
 * it as a URL when it starts with "http" and as inline HTML otherwise. JavaScript, app cache,
 * cache-first loading and DOM storage are then switched on. A WebViewClient cancels any page
 * whose certificate check fails.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.R;

/**
 * 使用帮助
 */
public class UseHelpActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * content must be non-null, because onCreate calls startsWith on it directly.
     */
    public static void startUseHelpActivity(Context context, String content) {
        Intent intent = new Intent(context, UseHelpActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_use_help;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("使用帮助");
        LButton.setImageResource(R.mipmap.home_backw);

        // For example, "<p>Tap play</p>" does not start with "http", so it is wrapped in a head
        // whose style caps images at 100% width and loaded with a null base URL, even when its
        // images or links hold web addresses. Only a string starting with "http" goes to loadUrl.
        if (!getIntent().getStringExtra("content").startsWith("http")) {
            webview.loadDataWithBaseURL(null, "<head><style>img{max-width:100% !important;}</style></head>" + getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
        }else {
            webview.loadUrl(getIntent().getStringExtra("content"));
        }
        WebSettings websetting = webview.getSettings();
        websetting.setJavaScriptEnabled(true);
        // 设置出入缓存
        websetting.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and uses the network
        // only for what is not cached.
        websetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        websetting.setDomStorageEnabled(true);


        //证书校验失败的https页面不予加载
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling rather than proceeding leaves the page unloaded when the certificate
                // is rejected.
                handler.cancel();

            }
        });
    }

    /**
     * Bound to left_button; closing the activity returns to whatever screen started it.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        this.finish();
    }


}
