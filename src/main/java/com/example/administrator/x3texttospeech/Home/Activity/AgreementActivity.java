/*
 * Shows an agreement or notice screen from two extras, a title and a content string, and chooses
 * how to render the content by what it contains. Plain content goes into a text view, markup goes
 * into the WebView as inline HTML, and content starting with "http" is loaded as a URL. The WebView
 * gets JavaScript, DOM storage and cache-first loading. SSL errors cancel the load, and downloads
 * are handed to an external app through a view intent.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.DownloadListener;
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

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.sview)
    View sview;
    @BindView(R.id.text1)
    TextView text1;

    /**
     * Both extras are read back in onCreate. Content must be non-null, since every branch there
     * calls indexOf on it.
     */
    public static void startAgreementActivity(Context context, String title, String Content) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", Content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.mipmap.home_backw);
        // "Please read the terms" has neither marker and is shown as text.
        // "<p>Terms</p><a>more</a>" has "<a>" and is rendered as HTML, as is any other string
        // containing "http" that does not start with it. Only content starting with "http" is
        // passed to loadUrl.
        if (getIntent().getStringExtra("content").indexOf("http") == -1 && getIntent().getStringExtra("content").indexOf("<a>") == -1) {
            sview.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            text1.setText(getIntent().getStringExtra("content"));
        } else if (!getIntent().getStringExtra("content").startsWith("http")) {
            webview.setVisibility(View.VISIBLE);
            sview.setVisibility(View.GONE);
            // The style head caps images at the WebView width, so wide pictures in the inline HTML
            // fit the screen.
            String head = "<head><style>img{max-width:100% !important;}</style></head>";
            // With a null base URL, relative paths in the content are not resolved against any
            // site.
            webview.loadDataWithBaseURL(null,  head+getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
        } else {
            webview.setVisibility(View.VISIBLE);
            sview.setVisibility(View.GONE);
            webview.loadUrl(getIntent().getStringExtra("content"));
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        // Cache-first means a cached page is shown from the cache even when stale; the network is
        // used only when nothing is cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling leaves any page with a certificate error unloaded instead of
                // proceeding.
                handler.cancel();
            }
        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are not handled in the WebView; the URL is passed to whatever app
                // handles browsable view intents.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_agreement;
    }
}
