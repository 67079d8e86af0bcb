/*
 * A dialog that cannot be cancelled, shown with the dialog_auth layout in the CustomTheme_Dialog
 * style. Its tv_commit button dismisses it and also finishes the activity passed to the
 * constructor.
 */
package com.garmerio.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.garmerio.android.R;

/**
 * 弹出框
 */
public class AuthDialog extends Dialog implements View.OnClickListener {
    /**
     * The activity that confirming closes; it is passed separately from the context the dialog is
     * built with.
     */
    private Activity activity;

    public AuthDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomTheme_Dialog);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps are ignored, so tv_commit is the user's way to close it.
        setCancelable(false);
        setContentView(R.layout.dialog_auth);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
        activity.finish();
    }
}
