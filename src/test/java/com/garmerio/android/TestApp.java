package com.garmerio.android;

import com.garmerio.android.base.MyApplication;
import com.garmerio.android.common.App;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.common.variable.Variables;
import com.garmerio.android.utils.UserInstance;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

/**
 * The manifest's Application for tests (robolectric.properties): Robolectric makes a new Application for each test but
 * keeps the app's static state, so the session, the database and the event bus of an earlier test are dropped first,
 * as a new process would start.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        UserInstance.mSingleton = null;
        App.database = null;
        Variables.isLogout = false;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The util library keeps the Application it found first; on a phone that is the one process's, here each test's.
        com.blankj.utilcode.util.Utils.init(this);
        super.onCreate();
        // The login screen's number of the test before, which the picture library's preferences keep across tests.
        com.luck.picture.lib.tools.SPUtils.getInstance("login").clear();
        // The host has no notification sound (Robolectric gives no ringtone): the user's message sound is off.
        SPUtils.setBoolean("message_voice", false);
    }

    /**
     * Robolectric ends a test while answers the app asked for may still be on their way. Their callbacks would reach
     * the main looper in the next test's set-up, before its activity thread stands, and fail there; they are let in
     * here, at the end of the test that asked for them.
     */
    @Override
    public void onTerminate() {
        okhttp3.Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 250 && requests.runningCallsCount() + requests.queuedCallsCount() > 0; i++) {
            Shadows.shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Pictures on their way through Glide likewise (from this machine they take milliseconds): their callbacks,
        // and the loads those start, are let in for a moment more.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Shadows.shadowOf(getMainLooper()).idle();
        }
        super.onTerminate();
    }
}
