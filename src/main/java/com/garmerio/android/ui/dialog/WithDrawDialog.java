/*
 * A dialog that cannot be cancelled, showing the dialog_withdraw layout. Pressing tv_commit
 * dismisses it and finishes the activity handed to the constructor.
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
public class WithDrawDialog extends Dialog implements View.OnClickListener {
    /**
     * The activity closed on confirm; it is separate from the context argument.
     */
    private Activity activity;

    public WithDrawDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomTheme_Dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps do not close it, so the user must press tv_commit.
        setCancelable(false);
        setContentView(R.layout.dialog_withdraw);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
        activity.finish();
    }
}
