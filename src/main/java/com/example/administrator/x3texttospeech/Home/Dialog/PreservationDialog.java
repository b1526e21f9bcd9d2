/*
 * A centred, full-width dialog that asks for one non-empty name. onCreate inflates the layout,
 * pre-fills the field from the callback's nameText() when that is non-null, and wires two buttons.
 * The confirm button hands the entered text to the callback's hdff and closes; the cancel button
 * only closes. show() resizes the window once the base class has shown it.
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

public class PreservationDialog extends Dialog{

    private Context context;
    /**
     * Supplies both the optional starting text and the receiver of the confirmed name; it must be
     * non-null because onCreate calls it without a check.
     */
    private hd listener;
    private EditText NameEdit;

    public PreservationDialog(@NonNull Context context, hd listener) {
        super(context,R.style.HomeDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);
        NameEdit = findViewById(R.id.NameEdit);
        // nameText() is called twice, once for the test and once for the value, so an
        // implementation should return the same result on both calls.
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
                // Appending "" turns the Editable into a String; only an exactly empty string is
                // rejected, so a name made only of spaces is accepted and passed on.
                if ("".equals(NameEdit.getText()+"")){
                    new ToastUtil(context)
                            .getToast(false,"请输入标题")
                            .show();
                }else {
                    // The callback runs before dismiss(), so it runs while the dialog is still
                    // showing.
                    listener.hdff(NameEdit.getText()+"");
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Full width, height fitted to the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    public interface hd{
        void hdff(String name);
        String nameText();
    }

}
