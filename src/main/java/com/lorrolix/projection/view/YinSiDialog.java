/*
 * Modal two-button dialog: the constructor stores the callback and blocks cancelling, and onCreate
 * wires each button to close the dialog and pass true or false to it.
 */
package com.lorrolix.projection.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorrolix.projection.R;

/**
 * The privacy consent asked for on a first start. Either button closes the dialog and reports the
 * choice; it cannot be dismissed otherwise.
 */
public class YinSiDialog extends Dialog {

    private final onClickCallBack callBack;

    public interface onClickCallBack {
        void onclick(boolean isAgree);
    }

    public YinSiDialog(Context context, onClickCallBack callBack) {
        super(context);
        this.callBack = callBack;
        // Without this, Back or a tap outside would close the dialog with no callback at all.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the call means the dialog is already closed whatever the
                // callback then does, such as leaving the screen.
                dismiss();
                callBack.onclick(true);
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onclick(false);
            }
        });
    }
}
