/*
 * Prompts for a name in a centred, full-width window built from the home_dialog_preservation
 * layout. The field starts with the callback's nameText() when that is non-null, the confirm
 * button passes non-empty text to hdff and closes, and the cancel button just closes. Beyond the
 * listener, the dialog keeps only the context used for the toast and the text field found in
 * onCreate.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

public class RenameDialog extends Dialog {

    private Context context;
    /**
     * Must be set through the constructor before onCreate runs, because it is dereferenced there
     * without a null check.
     */
    private hd listener;
    private EditText NameEdit;

    public RenameDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);
        NameEdit = findViewById(R.id.NameEdit);
        // The same value is fetched again on the next line, so nameText() should give a stable
        // result.
        if (listener.nameText()!=null){
            NameEdit.setText(listener.nameText());
        }
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is converted with +"" and compared to the empty string, so
                // whitespace-only input counts as a name. On empty input a toast is shown and the
                // dialog stays open.
                if ("".equals(NameEdit.getText()+"")){
                    new ToastUtil(context)
                            .getToast(false,"请输入标题")
                            .show();
                }else {
                    // The listener receives the name before the dialog closes.
                    listener.hdff(NameEdit.getText()+"");
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the shown window takes the centred, full-width,
        // wrap-height params.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor padding lets the full-width window touch both screen edges.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    public interface hd{
        void hdff(String name);
        String nameText();
    }

}
