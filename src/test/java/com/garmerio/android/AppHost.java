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

    /** Runs the main looper until the condition holds (replies from the server arrive on other threads). */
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
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in\n" + screenText(root));
        }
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
     * it is empty, or its content description.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence shown = view instanceof TextView ? (((TextView) view).length() > 0 ? ((TextView) view).getText()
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

    /** The text of every visible TextView under the view, in order, one per line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // As shown: a password field shows dots.
            out.append(text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text)).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
