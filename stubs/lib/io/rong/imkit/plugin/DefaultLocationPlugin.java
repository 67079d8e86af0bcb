// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.plugin.DefaultLocationPlugin), which Maven Central doesn't serve:
// the default "location" entry of the "+" panel. Location sharing is not rebuilt here (the app removes this plugin),
// so a click only closes the panel.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF4A90D9);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.hideMoreActionLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
