/*
 * Opened from the Me tab's "about us" row: shows the about-us data that MainActivity loaded at
 * launch from sys_aboutus/get into Constants (company name, version, introduction, phone, e-mail).
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Bean.AppDataBean;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.R;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.versionText)
    TextView versionText;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.emailText)
    TextView emailText;

    public static void startAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("关于我们");
        LButton.setImageResource(R.mipmap.home_backw);
        AppDataBean mAppDataBean = Constants.getConstants().getmAppDataBean();
        if (mAppDataBean != null) {
            nameText.setText(mAppDataBean.getCompanyName());
            if (mAppDataBean.getVersion() != null) {
                versionText.setText("版本 " + mAppDataBean.getVersion());
            }
            contentText.setText(mAppDataBean.getContent());
            if (mAppDataBean.getPhone() != null) {
                phoneText.setText("联系电话：" + mAppDataBean.getPhone());
            }
            if (mAppDataBean.getEmail() != null) {
                emailText.setText("联系邮箱：" + mAppDataBean.getEmail());
            }
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_about_us;
    }
}
