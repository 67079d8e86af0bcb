// Asked when leaving Activity_PublishDynamic with pictures or a video attached, whether to keep the post as a
// draft.
package com.garmerio.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.garmerio.android.R;

/**
 * 保存草稿弹出框. Back or an outside tap only closes the dialog, so the user stays on the screen.
 */
public class SaveDynamicDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private OnSaveListener onSaveListener;

    public SaveDynamicDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomTheme_Dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_dynamic);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onSaveListener == null) {
            return;
        }
        // The listener saves or clears the draft and then finishes the activity itself.
        if (v.getId() == R.id.tv_save) {
            onSaveListener.save();
        } else {
            onSaveListener.cancel();
        }
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public interface OnSaveListener {
        /** 保存草稿 */
        void save();

        /** 不保存 */
        void cancel();
    }
}
