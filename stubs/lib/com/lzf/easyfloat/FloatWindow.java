// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: one float,
// its view, and the moves between the app's activities.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Floats are kept by tag in a static map. create inflates the layout with the theme of the calling
 * activity (or else the app's theme) and stores the float. It registers lifecycle callbacks once
 * for the app, then attaches the float to the caller's activity or to the last resumed one. After
 * that, each resumed activity takes every float onto its decor view and unhides it. The stop that
 * leaves no started activity hides them all, and a destroyed activity drops the floats on its
 * decor view. dismiss removes the tag before any exit animation runs, so a float with the same tag
 * can be created again while that animation is still playing.
 */
final class FloatWindow {

    private static final Map<String, FloatWindow> FLOATS = new LinkedHashMap<>();
    private static Application registeredApp;
    private static int startedActivities;
    private static Activity frontActivity;

    private final EasyFloat.Builder config;
    private final FloatLayout root;
    private final View content;
    private boolean hidden;
    private boolean entered;

    private FloatWindow(EasyFloat.Builder config, FloatLayout root, View content) {
        this.config = config;
        this.root = root;
        this.content = content;
    }

    static void create(EasyFloat.Builder config) {
        if (FLOATS.containsKey(config.tag)) {
            if (config.callbacks != null) config.callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
            return;
        }
        if (config.layoutId == 0) {
            if (config.callbacks != null) config.callbacks.createdResult(false, "No layout exception. You need to set up the layout file.", null);
            return;
        }
        Activity activity = findActivity(config.context);
        Context app = config.context.getApplicationContext();
        Context themed = new ContextThemeWrapper(app, themeOf(activity, app));
        FloatLayout root = new FloatLayout(themed);
        View content = LayoutInflater.from(themed).inflate(config.layoutId, root, false);
        root.addView(content);
        FloatWindow window = new FloatWindow(config, root, content);
        root.window = window;
        FLOATS.put(config.tag, window);
        register((Application) app, activity);
        if (config.invokeView != null) config.invokeView.invoke(content);
        Activity host = activity != null && !activity.isDestroyed() ? activity : frontActivity;
        if (host != null) window.attachTo(host);
        if (config.callbacks != null) config.callbacks.createdResult(true, null, content);
    }

    static void dismiss(String tag) {
        final FloatWindow window = FLOATS.remove(tag);
        if (window == null) return;
        Animator exit = window.config.animator != null && window.root.getParent() != null
                ? window.config.animator.exitAnim(window.content) : null;
        if (exit != null) {
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    window.detach();
                }
            });
            exit.start();
        } else {
            window.detach();
        }
        if (window.config.callbacks != null) window.config.callbacks.dismiss();
    }

    static boolean isShowing(String tag) {
        FloatWindow window = FLOATS.get(tag);
        return window != null && !window.hidden && window.root.getParent() != null;
    }

    private static int themeOf(Activity activity, Context app) {
        if (activity != null) {
            try {
                int theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
                if (theme != 0) return theme;
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            }
        }
        int theme = app.getApplicationInfo().theme;
        return theme != 0 ? theme : android.R.style.Theme_DeviceDefault_Light;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void attachTo(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (root.getParent() == decor) return;
        detach();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.gravity);
        decor.addView(root, lp);
        if (!entered) {
            entered = true;
            root.setTranslationX(config.offsetX);
            root.setTranslationY(config.offsetY);
            Animator enter = config.animator != null ? config.animator.enterAnim(content) : null;
            if (enter != null) enter.start();
        }
    }

    private void detach() {
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) parent.removeView(root);
    }

    /** From the first float on, follows which activity is in front; the caller's activity counts as started. */
    private static void register(Application app, Activity current) {
        if (registeredApp != null) return;
        registeredApp = app;
        if (current != null && !current.isDestroyed()) {
            startedActivities = 1;
            frontActivity = current;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                frontActivity = activity;
                for (FloatWindow w : new ArrayList<>(FLOATS.values())) {
                    w.attachTo(activity);
                    if (w.hidden) {
                        w.hidden = false;
                        w.root.setVisibility(View.VISIBLE);
                        if (w.config.callbacks != null) w.config.callbacks.show(w.content);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                // Floats hide once no activity is started, whatever ShowPattern the builder was
                // given, unlike EasyFloat, where ALL_TIME keeps a float shown in the background
                // and BACKGROUND shows it only there.
                if (startedActivities > 0) return;
                for (FloatWindow w : new ArrayList<>(FLOATS.values())) {
                    if (!w.hidden) {
                        w.hidden = true;
                        w.root.setVisibility(View.GONE);
                        if (w.config.callbacks != null) w.config.callbacks.hide(w.content);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (frontActivity == activity) frontActivity = null;
                View decor = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
                if (decor == null) return;
                for (FloatWindow w : FLOATS.values()) {
                    if (w.root.getParent() == decor) w.detach();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The float's frame: passes taps to the layout, and drags itself when dragging is on. */
    static final class FloatLayout extends FrameLayout {
        FloatWindow window;
        private final int touchSlop;
        private float downX, downY, startTx, startTy;
        private boolean dragging;

        FloatLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (window != null && window.config.callbacks != null) {
                window.config.callbacks.touchEvent(window.content, ev);
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (window == null || !window.config.dragEnable) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = getTranslationX();
                    startTy = getTranslationY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (window == null || !window.config.dragEnable) return super.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = getTranslationX();
                    startTy = getTranslationY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    moveBy(ev.getRawX() - downX, ev.getRawY() - downY);
                    if (window.config.callbacks != null) window.config.callbacks.drag(window.content, ev);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A drag ends where the finger was released, whatever SidePattern the builder
                    // was given, unlike EasyFloat, which moves the float to a screen edge after a
                    // drag for the side patterns other than DEFAULT.
                    if (dragging && window.config.callbacks != null) window.config.callbacks.dragEnd(window.content);
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }

        /** Moves the float, keeping it inside its parent. */
        private void moveBy(float dx, float dy) {
            float tx = startTx + dx;
            float ty = startTy + dy;
            View parent = (View) getParent();
            if (parent != null) {
                tx = clamp(tx, -getLeft(), parent.getWidth() - getRight());
                ty = clamp(ty, -getTop(), parent.getHeight() - getBottom());
            }
            setTranslationX(tx);
            setTranslationY(ty);
        }

        private static float clamp(float v, float min, float max) {
            return max < min ? v : Math.max(min, Math.min(max, v));
        }
    }
}
