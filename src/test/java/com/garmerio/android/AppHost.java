package com.garmerio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerio.android.common.App;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.utils.UserInstance;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The host's part in tests: the stand-in server, starting the activities the app asks for, running its looper. */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    /** Starts the stand-in server on a free loopback port once, and points the app's hosts at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("garmerio.server", server.url());
            System.setProperty("garmerio.paygateway", server.url());
        }
        return server;
    }

    /** Logs the seeded user with this phone in on the stand-in server and keeps the session as Activity_Login does. */
    public static Entity_UserCenter signIn(String phone) {
        String session = server().account.session(server().account.byPhone(phone)).toString().replace("${host}", server().url());
        Entity_UserCenter user = new Gson().fromJson(session, Entity_UserCenter.class);
        App.instance.setUpDatabase(user.getUserId());
        UserInstance.getInstance().saveUserInfo(user, true);
        return user;
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Starts the activity that {@code from} asked Android to start, as Android would. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        if (intent.getComponent() == null) {
            // An implicit intent goes where Android resolves it, by the manifest's intent filters.
            intent.setComponent(intent.resolveActivity(from.getPackageManager()));
        }
        try {
            Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(target, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies from the server arrive on other threads); the clock
     * moves on as the time passes, so views are laid out and drawn.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The app's clock moves as the real one does, so its animations and delays run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps what a finger on this text reaches: the first visible view showing it, or its nearest clickable parent. */
    public static void tap(View root, String text) {
        // A second first, as a user takes: lists lay out what they were given and animations end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // What the server's answer brings may still be on its way.
        try {
            waitFor(() -> find(root, text) != null);
        } catch (AssertionError timedOut) {
            throw new AssertionError("nothing shows \"" + text + "\" in\n" + screenText(root));
        }
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Frames drawn as a device draws them, so scrolls and page turns run to their end.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.getRootView().draw(canvas);
        }
    }

    /** Types the text into the field that shows the hint. */
    public static void type(View root, String hint, String text) {
        EditText field = (EditText) find(root, hint);
        if (field == null) {
            throw new AssertionError("no field shows the hint \"" + hint + "\"");
        }
        field.setText(text);
    }

    /** The topmost window's view: a popup or dialog over the activity, else the activity's own. */
    public static View top() {
        String[] names = android.view.WindowManagerGlobal.getInstance().getViewRootNames();
        return android.view.WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /**
     * The first view on the screen, or that a scroll brings onto it, that shows the text: as its text, its hint while
     * it is empty (a field by its hint), or its content description.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence shown = view instanceof EditText ? ((EditText) view).getHint()
                : view instanceof TextView ? (((TextView) view).length() > 0 ? ((TextView) view).getText()
                : ((TextView) view).getHint()) : null;
        if (text.contentEquals(String.valueOf(shown)) || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's short touch at the view's middle, which a view that reads touches itself (a SwitchButton) takes as a tap. */
    public static void touch(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** The text of every visible TextView under the view, in order, one per line. */
    public static String screenText(View view) {
        return screenText(view, false);
    }

    /** With states: each switch or check box marked [on] or [off], and each selected view [selected], as its looks show. */
    public static String screenText(View view, boolean states) {
        StringBuilder out = new StringBuilder();
        collect(view, out, states);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out, boolean states) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String state = !states ? "" : view instanceof android.widget.Checkable ? (((android.widget.Checkable) view).isChecked() ? "[on]" : "[off]")
                : view.isSelected() && !(view.getParent() instanceof View && ((View) view.getParent()).isSelected()) ? "[selected]" : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // As shown: a password field shows dots.
            out.append(state.isEmpty() ? "" : state + " ").append(text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text)).append('\n');
        } else if (!state.isEmpty()) {
            out.append(state).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, states);
            }
        }
    }

    /**
     * The user's main screen after signing in, connected to the IM service. The host has no ringtone, so the
     * user's message sound setting is off.
     */
    public static com.garmerio.android.ui.activity.MainActivity mainScreen(String phone) {
        String userId = signIn(phone).getUserId();
        com.garmerio.android.common.util.SPUtils.setBoolean("message_voice", false);
        com.garmerio.android.ui.activity.MainActivity main = launch(com.garmerio.android.ui.activity.MainActivity.class);
        waitFor(() -> userId.equals(io.rong.imkit.RongIM.getInstance().getCurrentUserId()));
        return main;
    }

    /** The main screen's tab bar (首页, 发现, 消息, 我的, with the 消息 tab's unread badge). */
    public static View tabs(Activity main) {
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** The unread badge of the main screen's 消息 tab (each tab has one; only the third is used). */
    public static TextView messageBadge(Activity main) {
        return (TextView) all(tabs(main), com.garmerio.android.R.id.tv_unread_message_count).get(2);
    }

    /** Every view with this id under the view, in order. */
    public static java.util.List<View> all(View view, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (view.getId() == id) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** Taps the main screen's tab with this title. */
    public static void tab(Activity main, String title) {
        clickText(tabs(main), title);
        // Frames drawn as a device draws them, so the page turn runs to its end.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Taps the visible view showing this text (an exact match first, else one containing it), as a finger would. */
    public static void clickText(View root, String text) {
        // The screen as the user sees it: laid out and drawn since the last change.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View view = find(root, text, true);
        view = view != null ? view : find(root, text, false);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen:\n" + screenText(root));
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" can't be tapped");
    }

    /** Whether the screen shows the text where a finger can reach it. */
    public static boolean shows(View root, String text) {
        return find(root, text, true) != null || find(root, text, false) != null;
    }

    private static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            // What is on the screen, or a scroll brings onto it: not a pager's other pages.
            if (exact ? shown.equals(text) : shown.contains(text)) {
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                if (view.getGlobalVisibleRect(new android.graphics.Rect())) {
                    return view;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
