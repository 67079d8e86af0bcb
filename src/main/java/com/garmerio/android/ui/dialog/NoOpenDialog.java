/*
 * A dialog that cannot be cancelled, shown with the dialog_noopen layout in the CustomTheme_Dialog
 * style; tapping tv_commit only dismisses it and leaves the screen beneath open.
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
public class NoOpenDialog extends Dialog implements View.OnClickListener {

    public NoOpenDialog(@NonNull Context context) {
        super(context, R.style.CustomTheme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, back press and outside taps are ignored, so the user closes it
        // through tv_commit.
        setCancelable(false);
        setContentView(R.layout.dialog_noopen);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }
}
