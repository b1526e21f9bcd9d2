/*
 * Collects an email address and submits an export request for an item named by the caller.
 * startExportActivity puts name and resultUrl into the intent as extras. onCreate sets up the
 * title bar and ExportPresenter. Tapping okText checks the email field and hands the presenter a
 * map of name, email and resultUrl. No result from the export comes back to this screen.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.ExportPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ExportActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.yxEdit)
    EditText yxEdit;
    private ExportPresenter mExportPresenter;

    /**
     * name and resultUrl travel as intent extras; okTextClick reads them back under the same keys.
     */
    public static void startExportActivity(Context context, String name, String resultUrl) {
        Intent intent = new Intent(context, ExportActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("resultUrl", resultUrl);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_export;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("邮箱导出");
        LButton.setImageResource(R.drawable.home_shape3);
        mExportPresenter = new ExportPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // Appending to an empty string turns the Editable into a String for the check below.
        String emailname = yxEdit.getText() + "";
        // Only an empty field is rejected; any other text, including spaces, is sent as the email.
        if ("".equals(emailname)) {
            new ToastUtil(this).getToast(false, "请输入邮箱").show();
            return;
        }
        Map<String, String> parmap = new HashMap<>();
        // Reads the extras back from the launching intent, so this screen should be opened through
        // startExportActivity; without them both values are null in the map.
        parmap.put("name", getIntent().getStringExtra("name"));
        parmap.put("email", yxEdit.getText() + "");
        parmap.put("resultUrl", getIntent().getStringExtra("resultUrl"));
        mExportPresenter.export(parmap);
    }
}
