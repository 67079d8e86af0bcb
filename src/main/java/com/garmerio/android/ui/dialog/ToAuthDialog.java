/*
 * A dialog showing the dialog_toauth layout in the CustomTheme_Dialog style. Tapping tv_commit
 * dismisses it and calls Activity_ApplyPersonAuth.open with the activity given at construction.
 */
package com.garmerio.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.garmerio.android.R;
import com.garmerio.android.ui.activity.mine.setting.Activity_ApplyPersonAuth;

/**
 * 弹出框
 */
public class ToAuthDialog extends Dialog implements View.OnClickListener {
    /**
     * Passed to Activity_ApplyPersonAuth.open when the user confirms.
     */
    private Activity activity;

    public ToAuthDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomTheme_Dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the sibling dialogs, setCancelable(false) is not called, so back press can
        // dismiss this one without opening the next screen.
        setContentView(R.layout.dialog_toauth);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Activity_ApplyPersonAuth.open(activity);
    }
}
