/*
 * Runs the sign-in screen. On creation it shows the company name, builds the presenter, optionally
 * reloads the user, and always shows the agreement dialog. Phone login goes through OtherActivity
 * and comes back in onActivityResult. WeChat and QQ login go through UmengUtil, then the
 * presenter's wxlogin or qqlogin, then updateUserDao with the returned token. Every entry point
 * first checks the stored agreement flag from SpUtils and re-shows the dialog if it is not set.
 * Social logins also require the on-screen checkbox (AJudge) to be ticked.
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
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Home.Dialog.AgreementDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.SpUtils;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.example.administrator.x3texttospeech.Util.UmengUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.gsText)
    TextView gsText;
    @BindView(R.id.AImg)
    ImageView AImg;
    /**
     * Mirrors the agreement checkbox and starts unticked. It gates only the WeChat and QQ buttons,
     * not registration or the other login.
     */
    private boolean AJudge = false;
    private SignInPresenter mSignInPresenter;
    /**
     * onActivityResult matches requestCode against these values. QITADLU (0) is the value passed
     * to OtherActivity.
     */
    public static final int WEIXING = 1;
    public static final int QQDENGL = 2;
    public static final int QITADLU = 0;
    private UmengUtil mUmengUtil;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_sign_in;
    }

    public static void startSignInActivity(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null company name leaves whatever text the layout provides.
        String name = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (name != null) {
            gsText.setText(name);
        }
        // The presenter must exist before showCoverDialog and userDao below, since both call into
        // it.
        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
        mUmengUtil = new UmengUtil();
        // userDao is skipped only when the "notoken" extra equals "notoken". A missing extra
        // yields null, so userDao runs.
        if (!"notoken".equals(getIntent().getStringExtra("notoken")))
            mSignInPresenter.userDao();
        // The dialog is shown on every creation, whatever the stored agreement flag says.
        showCoverDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng receives every result before the RESULT_OK filter, so cancelled third-party logins
        // still reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case WEIXING:
                // Refreshes the user with the token already held in Constants.
                mSignInPresenter.updateUserDao(Constants.getConstants().getToken(), "", "");
                break;
            case QITADLU://登陆
                // The "other" login screen must return "Telephone" and "Pwd". They are sent to
                // login under the keys "mobile" and "password".
                Map<String, String> map = new HashMap<>();
                map.put("mobile", data.getStringExtra("Telephone"));
                map.put("password", data.getStringExtra("Pwd"));
                mSignInPresenter.login(map);
                break;
        }
    }

    /**
     * Runs only when the user accepts the dialog. It persists the acceptance and only then
     * initialises Umeng.
     */
    private void agree() {
        SpUtils.getInstance().agree(this, true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }


    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        if (!SpUtils.getInstance().getAgree(this)) {
            showCoverDialog();
            return;
        }
        RegisterActivity.startRegisterActivity(this);
    }

    @OnClick(R.id.WxSignInView)
    public void WxSignInViewClick() {
        if (!SpUtils.getInstance().getAgree(this)) {
            showCoverDialog();
            return;
        }
        if (!AJudge) {
            new ToastUtil(this).getToast(false, "请同意用户协议").show();
            return;
        }
        mUmengUtil.umengDeleteOauth(SignInActivity.this, SHARE_MEDIA.WEIXIN);
        mUmengUtil.shareLoginUmeng(SignInActivity.this, SHARE_MEDIA.WEIXIN,
                new UmengUtil.LonginUmeng() {
                    @Override
                    public void isData(String openId, String nickname, String headPic) {
                        // A null openId means the platform returned no usable identity, so no
                        // server login is attempted.
                        if (openId == null) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("openid", openId);
                        map.put("nickname", nickname);
                        map.put("headPic", headPic);
                        // The callback is expected to deliver a Map whose "token" entry is passed
                        // to updateUserDao.
                        mSignInPresenter.wxlogin(map, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object p) {
                                // This is an unchecked cast. Anything other than a Map throws
                                // ClassCastException at this point.
                                Map<String, String> map = (Map<String, String>) p;
                                mSignInPresenter.updateUserDao(map.get("token"), "", "");
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.QQSignInView)
    public void QQSignInViewClick() {
        if (!SpUtils.getInstance().getAgree(this)) {
            showCoverDialog();
            return;
        }
        if (!AJudge) {
            new ToastUtil(this).getToast(false, "请同意用户协议").show();
            return;
        }
        mUmengUtil.umengDeleteOauth(SignInActivity.this, SHARE_MEDIA.QQ);
        // Same flow as WeChat, but with SHARE_MEDIA.QQ and the presenter's qqlogin.
        mUmengUtil.shareLoginUmeng(SignInActivity.this, SHARE_MEDIA.QQ,
                new UmengUtil.LonginUmeng() {
                    @Override
                    public void isData(String openId, String nickname, String headPic) {
                        if (openId == null) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("openid", openId);
                        map.put("nickname", nickname);
                        map.put("headPic", headPic);
                        mSignInPresenter.qqlogin(map, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object p) {
                                Map<String, String> map = (Map<String, String>) p;
                                mSignInPresenter.updateUserDao(map.get("token"), "", "");
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.QtText)
    public void QtTextClick() {
        if (!SpUtils.getInstance().getAgree(this)) {
            showCoverDialog();
            return;
        }
        // The phone or password result comes back through onActivityResult under QITADLU.
        OtherActivity.startOtherActivity(this, QITADLU);
    }

    @OnClick(R.id.A)
    public void AClick() {
        // Each tap flips the flag. home_check0 shows the unticked state and home_check1 the ticked
        // one.
        AJudge = !AJudge;
        if (!AJudge) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
    }

    @OnClick(R.id.B)
    public void BClick() {
        // "1" selects the service agreement. CClick passes "2" for the privacy policy.
        Agreement("1");
    }

    @OnClick(R.id.C)
    public void CClick() {
        Agreement("2");
    }

    private void showCoverDialog() {
        // The dialog is built only after the presenter answers the type "2" request. hdff accepts;
        // onAgreementLink's string is passed on as the Agreement type; onRefuse stores false, so
        // every later guarded click shows the dialog again.
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object p) {
                new AgreementDialog(SignInActivity.this, new AgreementDialog.AgreementHd() {
                    @Override
                    public void hdff() {
                        agree();
                    }

                    @Override
                    public void onAgreementLink(String url) {
                        Agreement(url);
                    }

                    @Override
                    public void onRefuse() {
                        SpUtils.getInstance().agree(SignInActivity.this, false);
                    }
                }).show();
            }
        });
    }

    public void Agreement(final String type) {
        mSignInPresenter.Agreement(type, new BasePresenter.Callback() {
            @Override
            public void getData(Object p) {
                // Type "1" gets the title 服务协议 and any other value 隐私政策. "" + p passes the result
                // as a string, turning null into "null".
                AgreementActivity.startAgreementActivity(SignInActivity.this, "1".equals(type) ? "服务协议" : "隐私政策", "" + p);
            }
        });
    }
}
