/*
 * Login screen that is started for a result by startOtherActivity with the caller's request code.
 * SignInTextClick returns the phone number and password as the "Telephone" and "Pwd" extras with
 * RESULT_OK. It refuses until the checkbox toggled by AClick is on and both fields are filled.
 * BClick and CClick fetch agreement text through the presenter created in onCreate and open
 * AgreementActivity with it.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

/**
 *      登录界面，结果通过 setResult 返回手机号和密码
 */
public class OtherActivity extends BaseActivity {

    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.PwEdit)
    TextView PwEdit;
    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;
    /**
     * Starts false and only AClick flips it, so the first tap on A checks the box.
     */
    private boolean AJudge = false;//标识打勾

    private SignInPresenter mSignInPresenter;

    public static void startOtherActivity(Activity activity, int REQUESTCODE){
        activity.startActivityForResult(new Intent(activity, OtherActivity.class), REQUESTCODE);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_other;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // gsText is used here, so its binding must be done by the time super.onCreate returns.
        // When no company name is set, the layout's own text stays.
        String CompanyName = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (CompanyName != null) {
            gsText.setText(CompanyName);
        }

        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.ReturnView)
    public void ReturnViewClick() {
        finish();
    }

    //忘记密码
    @OnClick(R.id.ForgetPwEdit)
    public void ForgetPwEditClick() {
        ForgetActivity.startForgetActivity(this, null);
    }

    //登录
    @OnClick(R.id.SignInText)
    public void SignInTextClick() {
        // Checks run in order and stop at the first failure. Example: with the agreement on and
        // both fields empty, only the phone-number prompt shows.
        if (!AJudge) {
            new ToastUtil(this).getToast(false, "请同意用户协议").show();
        } else if ("".equals(TelephoneEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();
        } else if ("".equals(PwEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入密码").show();
        } else {
            // The launching intent carries the result, so any extras it arrived with are returned
            // too.
            Intent intent                                                    =getIntent();
            intent.putExtra("Telephone",TelephoneEdit.getText() + "");
            intent.putExtra("Pwd",PwEdit.getText() + "");
            setResult(RESULT_OK,intent);
            finish();
        }

    }


    //A
    @OnClick(R.id.A)
    public void AClick() {
        // The image follows the state before the flip: true shows home_check0 and becomes false;
        // false shows home_check1 and becomes true.
        if (AJudge) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge = !AJudge;
    }

    //B
    @OnClick(R.id.B)
    public void BClick() {

        //获取协议内容
        mSignInPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // Runs when the presenter delivers; a null result becomes the text "null".
                AgreementActivity.startAgreementActivity(OtherActivity.this, "用户协议", object + "");
            }
        });


    }

    //C
    @OnClick(R.id.C)
    public void CClick() {

        //获取协议内容
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.startAgreementActivity(OtherActivity.this, "隐私政策", object + "");
            }
        });

    }


}
