/*
 * Runs one screen in two modes, chosen in onCreate by whether a Telephone extra arrived: binding a
 * phone number to a third-party login, or resetting a forgotten password. The mode is kept only as
 * the title text, and the click handlers read TitleText back to decide which path to take.
 * Requesting a code goes through ForgetPresenter.sendResetSmsCode. Its callback may replace
 * bindFlag and then starts a 60-second countdown on the code button. The OK button collects the
 * fields into the shared map and calls resetPassword or bindMobile. In bind mode the map can be
 * finished later in onActivityResult, so by then it must already hold mobile and code from
 * OkTextClick.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.ForgetPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.RegularUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    TextView VerificationCodeEdit;
    @BindView(R.id.pwView)
    View pwView;
    @BindView(R.id.XPWEdit)
    TextView XPWEdit;


    /**
     * Built in onCreate with the inherited subscription container, so it is null until then; every
     * click handler relies on it.
     */
    private ForgetPresenter mForgetPresenter;
    /**
     * Starts at "1", which means OK binds at once. The code-request callback overwrites it with
     * any non-null value it receives, and any value other than "1" makes OK open SetPwdActivity
     * first.
     */
    private String bindFlag = "1";

    /**
     * Opens the screen with only a phone number; a non-null Telephone gives the bind-phone title,
     * while passing null gives the forget-password mode instead.
     */
    public static void startForgetActivity(Context context, String Telephone) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", Telephone);
        context.startActivity(intent);
    }

    /**
     * Opens the bind flow for a third-party account; OkTextClick and onActivityResult read these
     * extras back later. The context must be an Activity, because it is cast to one to start with
     * request code 1.
     */
    public static void startForgetActivity(Context context, String Telephone, String openid, String nickname,
                                           String headPic, String registerType) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", Telephone);
        intent.putExtra("openid", openid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("headPic", headPic);
        intent.putExtra("registerType", registerType);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForgetPresenter = new ForgetPresenter(this, mCompositeSubscriptions);
        String title = "绑定手机号";
        // A missing Telephone extra is the only thing that switches the screen to forget-password
        // mode.
        if (getIntent().getStringExtra("Telephone") == null) {
            title = "忘记密码";
        }
        // Only forget-password mode shows the new-password row; in bind mode pwView keeps whatever
        // visibility the layout gives it.
        if ("忘记密码".equals(title)) {
            pwView.setVisibility(View.VISIBLE);
        }
        TitleText.setText(title);
        LButton.setImageResource(R.mipmap.home_backw);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_forget;
    }


    /**
     * Shared request map: OkTextClick fills mobile and code, and onActivityResult adds to the same
     * instance, so entries from earlier clicks stay in it.
     */
    private Map<String, String> map = new HashMap<>();

    @OnClick(R.id.OkText)
    public void OkTextClick() {
        // Prefixing "" turns the CharSequence into a String, so an empty field compares equal to
        // "".
        if ("".equals("" + TelephoneEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();

        } else if ("".equals("" + VerificationCodeEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入验证码").show();
        } else {
            map.put("mobile", TelephoneEdit.getText() + "");
            map.put("code", VerificationCodeEdit.getText() + "");
            // The mode is read back from the title set in onCreate; changing that text anywhere
            // else would change which branch runs.
            if ("忘记密码".equals("" + TitleText.getText())) {
                if ("".equals("" + XPWEdit.getText())) {
                    new ToastUtil(this).getToast(false, "请输入密码").show();
                } else if (!RegularUtil.isENG_NUM(XPWEdit.getText() + "")//数字和英文混合
                        || ("" + XPWEdit.getText()).length() < 8//最小8
                        || ("" + XPWEdit.getText()).length() > 12//最大12
                        ) {
                    new ToastUtil(this).getToast(false, "密码格式错误").show();
                } else {
                    map.put("password", XPWEdit.getText() + "");
                    mForgetPresenter.resetPassword(map);
                }
            } else {
                // With bindFlag "1" the third-party extras join mobile and code and the bind is
                // sent now. Otherwise SetPwdActivity opens, and the bind is sent from
                // onActivityResult when request code 100 comes back with result code 2.
                if ("1".equals(bindFlag)) {
                    map.put("openid", getIntent().getStringExtra("openid"));
                    map.put("nickname", getIntent().getStringExtra("nickname"));
                    map.put("headPic", getIntent().getStringExtra("headPic"));
                    map.put("registerType", getIntent().getStringExtra("registerType"));
                    mForgetPresenter.bindMobile(map);
                } else {
                    SetPwdActivity.startSetPwdActivity(this);
                }
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 2 finishes the bind. It adds the returned pwd and
        // the third-party extras to the map that still holds mobile and code from OkTextClick, and
        // in this case data must be non-null.
        if (resultCode == 2 && requestCode == 100) {
            map.put("password", data.getStringExtra("pwd"));
            map.put("openid", getIntent().getStringExtra("openid"));
            map.put("nickname", getIntent().getStringExtra("nickname"));
            map.put("headPic", getIntent().getStringExtra("headPic"));
            map.put("registerType", getIntent().getStringExtra("registerType"));
            mForgetPresenter.bindMobile(map);
        }
    }

    /**
     * Gate for the code button: StyleCodeText clears it when the countdown starts and the last
     * tick sets it again, so taps during the countdown do nothing.
     */
    private volatile boolean CodeJudge = true;

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        if (CodeJudge) {
            if ("".equals("" + TelephoneEdit.getText())) {
                new ToastUtil(this).getToast(false, "请输入手机号").show();
            } else {
                // A local map, separate from the shared field, so requesting a code adds nothing
                // to the OK request.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", TelephoneEdit.getText() + "");
                // The boolean tells the presenter whether the screen is in forget-password mode.
                // Whenever the presenter calls back, StyleCodeText runs, so the countdown starts
                // whatever bindFlag ends up holding.
                mForgetPresenter.sendResetSmsCode(map, "忘记密码".equals("" + TitleText.getText()), new BasePresenter.Callback() {
                    @Override
                    public void getData(Object o) {
                        if (o != null) {//有bindFlag
                            bindFlag = o + "";
                        }
                        StyleCodeText();
                    }
                });

            }
        }

    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * Counts down on a background thread and posts each tick to handler, which is bound to the
     * looper of the thread calling this method, so label changes run there. Ticks post 60 down to
     * 1, one second apart. The first shows "60s"; the last, after about 60 seconds, restores
     * "获取验证码" and its colour and reopens CodeJudge.
     */
    private void StyleCodeText() {
        CodeJudge = false;
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // This field is nulled when the bindings are cleared, which ends the loop
                        // once the screen is gone. The posted runnable checks again because
                        // unbinding can happen between post and run.
                        if (VerificationCodeText == null) {
                            break;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (VerificationCodeText == null) {
                                    return;
                                }
                                if (finalI == 1) {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge = true;
                                } else {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
                                    VerificationCodeText.setText(finalI + "s");
                                }


                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }


}
