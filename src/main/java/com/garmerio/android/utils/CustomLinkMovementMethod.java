/*
 * A link movement handler shared through one lazily created instance, for TextViews that contain
 * links inside a clickable container. Links are handled by the base class; a touch the base class
 * does not consume is passed on as a click on the enclosing ViewGroup.
 */
package com.garmerio.android.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new CustomLinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // Only a lift of the finger becomes a click, so a single tap clicks the parent once.
        if (!result) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).performClick();
                }
            }
        }
        return result;
    }
}
