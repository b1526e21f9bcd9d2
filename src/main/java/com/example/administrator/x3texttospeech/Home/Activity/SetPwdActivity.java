/*
 * Collects a new password from a single field and hands it back to the launching activity. A tap
 * on OK validates the text: on success it is returned under the extra "pwd" with result code 2 and
 * the screen finishes, otherwise a toast explains the problem. Back presses are swallowed, so a
 * valid password is the only way to leave.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.RegularUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.XPWEdit)
    EditText XPWEdit;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_set_pwd;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The caller receives
     * the result in onActivityResult with request code 100.
     */
    public static void startSetPwdActivity(Context context) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("设置密码");
    }

    @OnClick(R.id.OkText)
    public void OkTextClick() {
        // Prefixing "" converts the Editable to a String, so the comparison never sees null.
        if ("".equals("" + XPWEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入密码").show();
        } else if (RegularUtil.isENG_NUM("" + XPWEdit.getText()) && ("" + XPWEdit.getText()).length() >= 8 && ("" + XPWEdit.getText()).length() <= 12) {//包含数字和字母
            Intent intent = new Intent();
            intent.putExtra("pwd", "" + XPWEdit.getText());
            // Result code 2 is used instead of RESULT_OK, so the caller must test for 2 to read
            // "pwd".
            setResult(2, intent);
            finish();
        } else {
            new ToastUtil(this).getToast(false, "密码格式错误").show();
        }
    }

    /**
     * The empty body keeps the default back behaviour from closing the screen.
     */
    @Override
    public void onBackPressed() {

    }
}
