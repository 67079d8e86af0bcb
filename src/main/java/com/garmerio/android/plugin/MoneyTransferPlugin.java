package com.garmerio.android.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garmerio.android.R;
import com.garmerio.android.im.ui.GoUtil;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 转账插件
 *
 */
public class MoneyTransferPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_transform_money);
    }
    
    @Override
    public String obtainTitle(Context context) {
        return "转账";
    }
    
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", extension.getTargetId());
        // The screen is named by a class-name string, which the compiler does not check. targetId
        // passes on the current conversation's target.
        GoUtil.go(currentFragment.getContext(), "com.garmerio.android.ui.universe.live.MoneyTransferCreateActivity", bundle);
        // Close the extension panel once the screen has been launched.
        extension.hideMoreActionLayout();
    }
    
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
    
    }
}
