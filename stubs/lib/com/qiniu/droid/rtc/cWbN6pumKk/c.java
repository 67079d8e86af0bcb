// Stand-in for Qiniu RTC's obfuscated feature check (com.qiniu.droid.rtc.cWbN6pumKk.c), which Maven Central doesn't
// serve. The project's RTCSurfaceView asks it whether the beauty module may be used; the module is not present
// here, so the answer is no and no beauty processor is built.
package com.qiniu.droid.rtc.cWbN6pumKk;

public final class c {
    private c() {
    }

    public static boolean a(boolean wanted) {
        return false;
    }
}
