// The "common" module's base fragment (com.worker.common.base, used by FragmentBackCard): the IViewInterface
// template (getLayoutId → inflate, initView once the view exists), a title for the hosting screen, click ids
// routed to the fragment's View.OnClickListener, a loading dialog, a short tip dialog and a main-thread handler.
package com.worker.common.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garmerio.android.common.base.IViewInterface;
import com.garmerio.android.common.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment implements IViewInterface {

    /**
     * Kind of tip: SUCCESS for a finished action, INFO for a notice or an error text.
     */
    public enum Status {
        SUCCESS, INFO
    }

    /**
     * How long a tip dialog stays.
     */
    private static final long TIP_MS = 1500;

    protected Handler baseHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Shows the title on the hosting screen.
     */
    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Sends clicks on these views to the fragment, which must be a View.OnClickListener.
     */
    public void addClickIds(int... ids) {
        if (!(this instanceof View.OnClickListener) || getView() == null) {
            return;
        }
        for (int id : ids) {
            View view = getView().findViewById(id);
            if (view != null) {
                view.setOnClickListener((View.OnClickListener) this);
            }
        }
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * The loading dialog has no text of its own; the message is shown as a toast with it.
     */
    public void showLoading(String message) {
        showLoading();
        if (getContext() != null && message != null && !message.isEmpty()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showTipDialog(String message) {
        showTipDialog(message, Status.INFO);
    }

    /**
     * Shows message in a small dialog that closes itself after a moment.
     */
    public void showTipDialog(String message, Status status) {
        if (getActivity() == null || getActivity().isFinishing() || message == null || message.isEmpty()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(status == Status.SUCCESS ? "✓ " + message : message)
                .create();
        dialog.show();
        baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, TIP_MS);
    }

    @Override
    public void onDestroy() {
        baseHandler.removeCallbacksAndMessages(null);
        hideLoading();
        super.onDestroy();
    }
}
