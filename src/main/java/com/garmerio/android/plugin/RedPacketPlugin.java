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
 * 发红包插件
 *
 */
public class RedPacketPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ad_list_audio_icon);
    }
    
    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }
    
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("targetId", extension.getTargetId());
        // The screen is named by a class-name string, which the compiler does not check. targetId
        // passes on the current conversation's target, who receives the packet.
        GoUtil.go(currentFragment.getContext(), "com.garmerio.android.ui.universe.live.RedPacketCreateActivity", bundle);
        // Close the extension panel once the screen has been launched.
        extension.hideMoreActionLayout();
    }
    
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
    
    }
}
