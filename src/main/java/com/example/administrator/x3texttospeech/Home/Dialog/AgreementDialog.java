/*
 * Shows a consent text with two tappable titles and refuse and accept buttons, reporting each
 * action through an AgreementHd. onCreate builds a SpannableString and asks
 * TextViewUtil.setSpanColorStr to colour one bracketed title inside it and attach a click handler.
 * It does this once for each title, then appends the result to ContentText and sets
 * LinkMovementMethod so the spans receive taps. Link taps pass "1" or "2" and leave the dialog
 * open. NoText and OkText call onRefuse or hdff and then dismiss.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.TextViewUtil;

public class AgreementDialog extends Dialog {

    private AgreementHd mAgreementHd;

    public AgreementDialog(@NonNull Context context, AgreementHd agreementHd) {
        super(context, R.style.HomeDialog);
        this.mAgreementHd = agreementHd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_agreement);

        // This text and the copies passed to the two setSpanColorStr calls below are identical, so
        // an edit to one has to be made to all three.
        SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于："
                + "为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。"
                + "\n\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        // Colours the first bracketed title with #4E00D1 in the shared spannable and makes taps on
        // it report "1".
        TextViewUtil.setSpanColorStr(spannableString,
                "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于："
                        + "为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。"
                        + "\n\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。",
                "《服务协议》", Color.parseColor("#4E00D1"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Link taps do not dismiss, so the user can read a document and return to
                        // the same dialog.
                        mAgreementHd.onAgreementLink("1");
                    }
                });


        // Applies the same colour to the second bracketed title on the same spannable, so both
        // spans are present when the text is appended.
        TextViewUtil.setSpanColorStr(spannableString,
                "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于："
                        + "为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。"
                        + "\n\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。",
                "《隐私政策》", Color.parseColor("#4E00D1"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAgreementHd.onAgreementLink("2");
                    }
                });


        ((TextView) findViewById(R.id.ContentText)).append(spannableString);
        ((TextView) findViewById(R.id.ContentText)).setMovementMethod(LinkMovementMethod.getInstance());


        findViewById(R.id.NoText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is reported before dismiss, while the dialog is still showing.
                mAgreementHd.onRefuse();
                dismiss();
            }
        });


        findViewById(R.id.OkText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance goes through hdff, and the dialog closes only after the listener
                // returns.
                mAgreementHd.hdff();
                dismiss();
            }
        });

    }


    @Override
    public void show() {
        // Centres the dialog at full width with wrapped height once it is shown, removing the
        // decor view's default padding.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    public interface AgreementHd {
        /** Called when the user agrees. */
        void hdff();

        /**
         * Called from NoText just before the dialog is dismissed.
         */
        void onRefuse();

        /** Called when a link is tapped: "1" for the service agreement, "2" for the privacy policy. */
        void onAgreementLink(String type);
    }
}
