/*
 * Runs the sign-up screen: the user enters a phone number, requests an SMS code, types the code
 * and a password, ticks the agreement box, and submits. All network work goes through
 * RegisterPresenter; this screen only validates input and reacts to the presenter's callbacks. A
 * successful code request starts a 60-second countdown on a worker thread, which posts label
 * updates to the main thread. CodeJudge blocks new code requests until that countdown finishes.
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
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.RegisterPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.RegularUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.gsText)
    TextView gsText;
    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;

    private RegisterPresenter mRegisterPresenter;


    public static void startRegisterActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the company name from the shared app data only when it is set; otherwise the
        // layout's text stays.
        String GsText = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (GsText != null) {
            gsText.setText(GsText);
        }

        mRegisterPresenter = new RegisterPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        finish();
    }

    /**
     * Holds the agreement checkbox state; it starts unticked, and RegisterTextClick refuses to
     * submit while it is false.
     */
    private boolean AJudge = false;

    @OnClick(R.id.A)
    public void AClick() {
        // The icon is chosen from the old value before the flag flips, so home_check1 marks the
        // ticked state.
        if (AJudge) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge = !AJudge;
    }

    @OnClick(R.id.B)
    public void BClick() {
        // Requests agreement "1" and opens it with the returned content, turned into a string with
        // + "".
        mRegisterPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this, "用户协议", obj + "");
            }
        });
    }

    @OnClick(R.id.C)
    public void CClick() {
        // Same flow as BClick, but with document "2" and the privacy title.
        mRegisterPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this, "隐私政策", obj + "");
            }
        });
    }

    /**
     * True while a code may be requested; cleared during the countdown and set back at its last
     * step.
     */
    private volatile boolean CodeJudge = true;

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // Taps during the countdown do nothing.
        if (CodeJudge) {
            // Appending "" turns the Editable into a String; only an empty field is rejected, with
            // no format check on the number.
            if ("".equals(TelephoneEdit.getText() + "")) {
                new ToastUtil(RegisterActivity.this).getToast(false, "请输入手机号").show();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", TelephoneEdit.getText() + "");
                mRegisterPresenter.sendRegisterSmsCode(map, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object obj) {
                        // The countdown starts only after the presenter reports success through
                        // this callback.
                        StyleCodeText();
                    }
                });
            }
        }
    }

    @OnClick(R.id.RegisterText)
    public void RegisterTextClick() {
        // Checks run in order and the first failure shows its toast: phone, code, password,
        // agreement, then password format.
        if ("".equals(TelephoneEdit.getText() + "")) {
            new ToastUtil(RegisterActivity.this).getToast(false, "请输入手机号").show();
        } else if ("".equals(VerificationCodeEdit.getText() + "")) {
            new ToastUtil(RegisterActivity.this).getToast(false, "请输入验证码").show();
        } else if ("".equals(PwdEdit.getText() + "")) {
            new ToastUtil(RegisterActivity.this).getToast(false, "请输入密码").show();
        } else if (!AJudge) {
            new ToastUtil(RegisterActivity.this).getToast(false, "请同意用户协议").show();
        } else if (RegularUtil.isENG_NUM(PwdEdit.getText() + "") && (PwdEdit.getText() + "").length() >= 8 && (PwdEdit.getText() + "").length() <= 12) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", TelephoneEdit.getText() + "");
            map.put("code", VerificationCodeEdit.getText() + "");
            map.put("password", PwdEdit.getText() + "");
            // Handling the result is left to the presenter; this screen does nothing more after
            // submitting.
            mRegisterPresenter.register(map);
        } else {
            new ToastUtil(RegisterActivity.this).getToast(false, "密码格式错误").show();
        }
    }

    private void StyleCodeText() {
        CodeJudge = false;
        // new Handler() binds to the calling thread's Looper, so this method must run on the main
        // thread for the posts to update the view.
        android.os.Handler handler = new android.os.Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts i from 60 down to 1, one second per step. The label reads "60s" one
                // second after success and "2s" at 59 seconds, then resets at 60 seconds.
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Ends the countdown early once the view has been unbound.
                        if (VerificationCodeText == null) {
                            return;
                        }
                        int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (VerificationCodeText == null) {
                                    return;
                                }
                                // The last step restores the original label and colour and allows
                                // code requests again.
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

    @Override
    public int intiLayout() {
        // Layout resource returned to BaseActivity for this screen.
        return R.layout.home_activity_register;
    }
}
