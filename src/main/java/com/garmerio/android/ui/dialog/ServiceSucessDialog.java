/*
 * A dialog that cannot be cancelled, showing the dialog_servicesucess layout. Its tv_commit button
 * dismisses it and then finishes the activity given at construction, so confirming closes both.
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
public class ServiceSucessDialog extends Dialog implements View.OnClickListener {
    /**
     * The activity finished on confirm, kept apart from the context used to build the dialog.
     */
    private Activity activity;

    public ServiceSucessDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomTheme_Dialog);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps are ignored, leaving tv_commit as the user's exit.
        setCancelable(false);
        setContentView(R.layout.dialog_servicesucess);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
        activity.finish();
    }
}
