/*
 * Builds a waiting dialog but does not show it; the caller shows and dismisses it. The dialog
 * inflates the progressbar_dialog layout with the custom dialog theme and sizes it to wrap its
 * content.
 */
package com.garmerio.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.android.R;
import com.garmerio.android.view.ProgressBarLayout;

public class DialogUtil {

	/**
	 * 创建进度条对话框
	 */
	public static Dialog createProgressDiaolg(Context ctx, String strTip,
			boolean isCanCle) {
		Dialog waitingDialog = new Dialog(ctx, R.style.CustomTheme_Dialog);

		ProgressBarLayout dialogView = (ProgressBarLayout) View.inflate(ctx,
				R.layout.progressbar_dialog, null);
		// A null or empty tip keeps the text already set in the layout.
		if (!TextUtils.isEmpty(strTip)) {
			TextView tvProgress = (TextView) dialogView
					.findViewById(R.id.tvProgress);
			tvProgress.setText(strTip);
		}
		waitingDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// One flag governs both the outside-touch and the back-key cancelling.
		waitingDialog.setCanceledOnTouchOutside(isCanCle);
		waitingDialog.setCancelable(isCanCle);
		return waitingDialog;
	}

}
