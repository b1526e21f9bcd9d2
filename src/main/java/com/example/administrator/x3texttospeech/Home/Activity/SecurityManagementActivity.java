/*
 * Screen for resetting the password with an SMS code and for cancelling the account. The code
 * button asks SecurityManagementPresenter to send a reset SMS. When the presenter calls back, a
 * 60-second countdown starts, and CodeJudge blocks new requests until it ends. The confirm button
 * checks phone, code and password locally before handing them to resetPassword. The cancel text
 * asks for confirmation in OkDialog and then calls MePresenter.remove. Both presenters share the
 * activity's mCompositeSubscriptions.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Dialog.OkDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.SecurityManagementPresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.RegularUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SecurityManagementActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.MobilePhoneEdit)
    EditText MobilePhoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    /*MePresenter*/
    private MePresenter mMePresenter;
    /*SecurityManagementPresenter*/
    private SecurityManagementPresenter mSecurityManagementPresenter;

    /**
     * Plain startActivity, so no result comes back to the caller.
     */
    public static void startSecurityManagementActivity(Context context) {
        context.startActivity(new Intent(context, SecurityManagementActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("安全管理");
        LButton.setImageResource(R.mipmap.home_backw);
        mMePresenter = new MePresenter(this, mCompositeSubscriptions);
        mSecurityManagementPresenter = new SecurityManagementPresenter(this, mCompositeSubscriptions);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_security_management;
    }

    /**
     * Gate for requesting a code: cleared when the countdown starts and set back only by the
     * countdown's last tick. It is volatile because a posted runnable writes it while the click
     * handler reads it.
     */
    private volatile boolean CodeJudge = true;

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        if (CodeJudge) {
            // Concatenating with "" turns the Editable into a String; only an empty field is
            // rejected, and the number's format is not checked here.
            if ("".equals("" + MobilePhoneEdit.getText())) {
                new ToastUtil(this).getToast(false, "请输入手机号").show();
                return;
            }
            Map map = new HashMap<>();
            map.put("mobile", "" + MobilePhoneEdit.getText());
            // The countdown starts only when the presenter invokes this callback, so until then
            // CodeJudge stays open.
            mSecurityManagementPresenter.sendResetSmsCode(map, new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    StyleCodeText();
                }
            });
        }
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // Checks run in the order phone, code, password, so only the first missing field is
        // reported.
        if ("".equals("" + MobilePhoneEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();
            return;
        } else if ("".equals("" + VerificationCodeEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入验证码").show();
            return;
        } else if ("".equals("" + PwdEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入密码").show();
            return;
        } else if (!(!RegularUtil.isENG_NUM("" + PwdEdit.getText()) || ("" + PwdEdit.getText()).length() < 8 || ("" + PwdEdit.getText()).length() > 12)) {
            Map map = new HashMap<>();
            map.put("mobile", "" + MobilePhoneEdit.getText());
            map.put("code", "" + VerificationCodeEdit.getText());
            map.put("password", "" + PwdEdit.getText());
            mSecurityManagementPresenter.resetPassword(map);
        } else {
            new ToastUtil(this).getToast(false, "密码格式错误").show();
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        this.finish();
    }


    //验证码倒计时60秒，结束前不可再次获取
    private void StyleCodeText() {
        CodeJudge = false;
        // The Handler binds to the looper of the thread that calls this method, and every text
        // change is posted through it rather than made on the worker thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                // Each pass sleeps one second before posting, so the label reads 60s after the
                // first second and 2s after 59 seconds. The i == 1 post at 60 seconds restores the
                // prompt text and reopens CodeJudge.
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Stops the loop once the view field is null, for example after the
                        // bindings are cleared; the posted runnable checks again because the field
                        // may be cleared between post and run.
                        if (VerificationCodeText == null) return;
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (VerificationCodeText == null) return;
                                if (finalI == 1) {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor3));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge = true;
                                } else {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor4));
                                    VerificationCodeText.setText((finalI) + "s");
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                }
            }
        }).start();
    }

    @OnClick(R.id.tcText)
    public void tcTextClick() {
        // remove runs only if the user confirms in the dialog.
        new OkDialog(this, "注销后不可恢复，是否确认注销?", new OkDialog.hd() {
            @Override
            public void hdff() {
                mMePresenter.remove();
            }
        }).show();
    }
}
