// Shown on Activity_OrderDetail after the seller accepts an order, telling when to provide the service.
package com.garmerio.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmerio.android.R;

/**
 * 弹出框. The caller sets the text after show(); a title set before the content exists is kept
 * and applied in onCreate.
 */
public class ServiceNoticeDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private CharSequence title;
    private TextView tv_title;

    public ServiceNoticeDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomTheme_Dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.dialog_service_notice);
        tv_title = findViewById(R.id.tv_title);
        if (title != null) {
            tv_title.setText(title);
        }
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Only closes; the order screen stays open to show the new state.
        dismiss();
    }
}
