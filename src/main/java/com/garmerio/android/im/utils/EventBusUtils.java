// The IM and live-room code's wrapper over the default EventBus.
package com.garmerio.android.im.utils;

import com.garmerio.android.im.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * Registering twice is ignored.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendMessage(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
