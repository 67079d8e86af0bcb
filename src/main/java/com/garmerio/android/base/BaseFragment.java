// The pages' common base, with the same template as BaseActivity. onCreateView inflates getContentViewId() and
// binds the ButterKnife fields (subclasses use them in their own onViewCreated); onViewCreated registers EventBus
// when openEventBus(), then runs initData() and bindEvent().
package com.garmerio.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garmerio.android.common.dialog.LoadingDialog;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    /**
     * @return 页面布局id
     */
    public abstract int getContentViewId();

    /**
     * 初始化数据，在布局绑定之后、bindEvent之前调用
     */
    public abstract void initData();

    /**
     * 绑定事件，在initData之后调用
     */
    public void bindEvent() {

    }

    /**
     * @return true 时注册EventBus（页面需声明@Subscribe方法），onDestroy时注销
     */
    protected boolean openEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        bindEvent();
    }

    public void Toa(String msg) {
        // A page that has left its activity has nothing to show the toast with.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        if (openEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
