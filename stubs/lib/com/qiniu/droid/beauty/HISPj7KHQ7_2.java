// Stand-in for Qiniu RTC's beauty processor (com.qiniu.droid.beauty.HISPj7KHQ7_2, obfuscated name), which Maven
// Central doesn't serve. Not rebuilt: it keeps the setting and hands textures back unchanged. RTCSurfaceView only
// builds it when c.a(true) allows, which the stand-in never does.
package com.qiniu.droid.beauty;

import android.content.Context;

import com.qiniu.droid.rtc.QNBeautySetting;

public class HISPj7KHQ7_2 {
    private QNBeautySetting setting;

    public HISPj7KHQ7_2(Context context, QNBeautySetting setting) {
        this.setting = setting;
    }

    /** Updates the setting. */
    public void a(QNBeautySetting setting) {
        this.setting = setting;
    }

    /** Releases the processor. */
    public void a() {
    }

    /** Sets up on the render thread. */
    public void b() {
    }

    /** The output size changed. */
    public void a(int width, int height) {
    }

    /** Processes a texture: returns it unchanged. */
    public int a(int textureId, int width, int height) {
        return textureId;
    }
}
