/*
 * Shows one common question: it reads id from the intent, asks the presenter for that entry, then
 * puts the title in WenTiText and the HTML content in the WebView.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.CommonProblemDetailsPresenter;
import com.example.administrator.x3texttospeech.R;

import java.util.Map;

/**
 * 常见问题细节
 */
public class CommonProblemDetailsActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.WenTiText)
    TextView WenTiText;
    @BindView(R.id.webView)
    WebView webView;
    private CommonProblemDetailsPresenter mCommonProblemDetailsPresenter;

    /**
     * The id is the only extra; if it is missing, getStringExtra gives null and that null goes on
     * to the presenter.
     */
    public static void startCommonProblemDetailsActivity(Context context, String id) {
        Intent intent=new Intent(context, CommonProblemDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);
        mCommonProblemDetailsPresenter=new CommonProblemDetailsPresenter(this,mCompositeSubscriptions);
        mCommonProblemDetailsPresenter.get(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The response map is read for "title" and "content", and a missing key becomes an
                // empty string instead of the text "null".
                Map<String,String> map=(Map<String,String>)object;
                WenTiText.setText(map.get("title")!=null ? map.get("title") :"");
                // A style head is put before the content so images scale down to the WebView width
                // instead of overflowing it.
                String html="<head><style>img{max-width:100% !important;}</style></head>";
                webView.loadDataWithBaseURL(null,html+ (map.get("content")!=null? map.get("content") :""), "text/html",  "UTF-8", null);
            }
        });
    }
    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }
}
