/*
 * A dialog that cannot be cancelled, showing the dialog_paysucess layout in the CustomTheme_Dialog
 * style, closed only by its tv_commit button.
 */
package com.garmerio.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.garmerio.android.R;

/**
 * 弹出框
 */
public class PaySucessDialog extends Dialog implements View.OnClickListener {

    public PaySucessDialog(@NonNull Context context) {
        super(context, R.style.CustomTheme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps do nothing while this dialog is up.
        setCancelable(false);
        setContentView(R.layout.dialog_paysucess);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the dialog closes; no activity is held here, so the screen beneath stays.
        dismiss();
    }
}
