package com.garmerio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.Display;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import androidx.viewpager.widget.ViewPager;

import com.garmerio.android.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The README's start: the stand-in server, then the manifest's launcher activity with the manifest's Application;
 * the app's own navigation runs (each activity it starts is started, its timers run), and what the screen shows is
 * printed. -Dtaps=a,b taps, in turn, the views that show those texts (or have them as content description), as a
 * user would; "swipe" swipes the pager on the screen to its next page; "back" presses back; "hint=text" types the text into the field that
 * shows that hint ({sms} stands for the newest SMS code, which the stand-in server prints in its log); "picture" taps,
 * in the picture picker's grid, the check area of the first visible picture not yet chosen; "wait 60" lets 60 seconds
 * pass. The host is a phone's screen (360x780 dp); its gallery ({@link Gallery}) holds three pictures, and its soft
 * keyboard ({@link Keyboard}) shows when the app asks for one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h780dp", shadows = StartApp.Keyboard.class)
public class StartApp {

    private static Toast lastToast;
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The screens started for a result, which their starter gets back when they close. */
    private static final java.util.Set<Activity> forResult = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** The phone's own picture picker, while it is open over a screen: the request that opened it and that screen. */
    private static ShadowActivity.IntentForResult picking;
    private static Activity pickingFor;

    @Test
    public void start() throws Exception {
        AppHost.server();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        // The host has no notification sound (Robolectric gives no ringtone): the user's message sound is off.
        com.garmerio.android.common.util.SPUtils.setBoolean("message_voice", false);
        // A frame comes as the phone's time passes, so an animation takes its time (Robolectric otherwise runs it to its end at once).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Display display = ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        shadowOf(context.getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(shown -> {
            // While the keyboard is up, the windows' visible frame ends a keyboard's height higher, and they lay out.
            shadowOf(display).setHeight(shown ? height * 3 / 5 : height);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                window.requestLayout();
            }
        });
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        screens.push(Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup());
        Activity screen = screens.peek().get();
        screen = settle(screen);
        print(screen);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            InputMethodManager keyboard = context.getSystemService(InputMethodManager.class);
            if (tap.equals("back") && shadowOf(keyboard).isSoftInputVisible()) {
                // Back first puts the keyboard away.
                System.out.println(">> back");
                keyboard.hideSoftInputFromWindow(null, 0);
            } else if (tap.equals("back")) {
                // Back goes to the window on top: the phone's picker or a dialog or a pop-up that takes keys closes, else the screen.
                System.out.println(">> back");
                Dialog dialog = ShadowDialog.getLatestDialog();
                PopupWindow popup = popup();
                if (picking != null) {
                    shadowOf(pickingFor).receiveResult(picking.intent, Activity.RESULT_CANCELED, null);
                    picking = null;
                } else if (popup != null && popup.isFocusable()) {
                    popup.dismiss();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    screen.onBackPressed();
                }
            } else if (tap.startsWith("wait ")) {
                System.out.println(">> " + tap + " s");
                for (int second = Integer.parseInt(tap.substring(5)); second > 0; second--) {
                    Thread.sleep(1000);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
            } else if (tap.equals("picture") && picking != null) {
                // In the phone's picker the user picks the gallery's first picture, and the picker closes with it.
                System.out.println(">> tap picture");
                try (android.database.Cursor cursor = context.getContentResolver().query(
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null)) {
                    cursor.moveToFirst();
                    shadowOf(pickingFor).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(
                            android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
                }
                picking = null;
            } else if (tap.equals("picture")) {
                screen = settle(screen, () -> unchosenPicture(top(current())) != null, 20);
                View check = unchosenPicture(top(screen));
                if (check == null) {
                    throw new AssertionError("no picture on the screen is left to choose");
                }
                System.out.println(">> tap picture");
                check.performClick();
            } else if (tap.equals("swipe")) {
                screen = settle(screen, () -> find(top(current()), null) != null, 20);
                ViewPager pager = (ViewPager) find(top(screen), null);
                System.out.println(">> swipe");
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            } else if (tap.contains("=")) {
                String hint = tap.substring(0, tap.indexOf('='));
                String text = tap.substring(tap.indexOf('=') + 1).replace("{sms}", String.valueOf(AppHost.server().account.lastSmsCode));
                java.util.function.Predicate<View> hinted = view -> view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()));
                screen = settle(screen, () -> first(top(current()), hinted) != null, 20);
                EditText field = (EditText) first(top(screen), hinted);
                if (field == null) {
                    throw new AssertionError("no field on the screen has the hint \"" + hint + "\"");
                }
                System.out.println(">> type " + text + " into " + hint);
                field.setText(text);
            } else {
                // The user waits a moment for what they look for to show.
                screen = settle(screen, () -> AppHost.find(top(current()), tap) != null, 20);
                View view = find(top(screen), tap);
                if (view instanceof TextView && view.getLabelFor() != View.NO_ID) {
                    // The words beside a control name it: a tap on them reaches the control they label.
                    view = top(screen).findViewById(view.getLabelFor());
                }
                if (view == null) {
                    // Below the fold: the user scrolls the list or page that holds it into view.
                    view = AppHost.find(top(screen), tap);
                    if (view != null) {
                        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                        shadowOf(Looper.getMainLooper()).idle();
                        view = find(top(screen), tap);
                    }
                }
                // Not yet in a list's rows: the user scrolls the list down until it shows.
                View scroller;
                for (int i = 0; i < 40 && view == null && (scroller = scrollable(top(screen))) != null; i++) {
                    scroller.scrollBy(0, scroller.getHeight() / 2);
                    shadowOf(Looper.getMainLooper()).idle();
                    view = find(top(screen), tap);
                }
                if (view == null) {
                    throw new AssertionError("nothing on the screen shows \"" + tap + "\"");
                }
                System.out.println(">> tap " + tap);
                // A finger lands on the clickable view that holds the text: the row, tab or button (a list's item).
                while (!view.isClickable() && !(view instanceof android.widget.Checkable) && view.getParent() instanceof View
                        && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (!view.isEnabled()) {
                    // A greyed-out control takes no tap.
                    System.out.println("-- greyed out, nothing happens");
                } else if (view instanceof android.widget.Checkable && !(view instanceof android.widget.CompoundButton)) {
                    // A switch that reads the finger itself: a short touch.
                    AppHost.touch(view);
                } else if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            }
            screen = settle(screen);
            print(screen);
        }
    }

    private static Activity current() {
        return screens.peek().get();
    }

    private static Activity settle(Activity screen) throws Exception {
        return settle(screen, () -> false, 8);
    }

    /**
     * Lets the app run, a quarter second of its time a step, for the given steps or until the condition holds: each
     * activity it asks for is started over the current one, and when the current one closes, the one below comes back.
     */
    private static Activity settle(Activity screen, java.util.function.BooleanSupplier done, int steps) throws Exception {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(250);
            // The app's time, its frames drawn as a device draws them, so page turns and scrolls end.
            android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
            for (int frame = 0; frame < 16; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                top(screen).getRootView().draw(canvas);
            }
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            Intent next = started == null ? null : started.intent;
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The device's user allows what the app asks for.
                String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                int[] granted = new int[names.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));
            } else if (next != null && Intent.ACTION_GET_CONTENT.equals(next.getAction()) && next.getType().startsWith("image/")) {
                // The phone's own picker opens over the app, showing the gallery's pictures; the user picks one or goes back.
                picking = started;
                pickingFor = screen;
            } else if (next != null && next.getComponent() == null && next.resolveActivity(screen.getPackageManager()) == null) {
                System.out.println("-- nothing on the phone opens " + next);
            } else if (next != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!screens.isEmpty()) {
                        screens.pop().pause().stop().destroy();
                    }
                } else if (screen.isFinishing()) {
                    screens.pop().pause().stop().destroy();
                } else {
                    screens.peek().pause().stop();
                }
                if (next.getComponent() == null) {
                    // An intent with no screen named goes where the manifest's intent filters send it.
                    next.setComponent(next.resolveActivity(screen.getPackageManager()));
                }
                screens.push(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                if (started.requestCode >= 0) {
                    forResult.add(screens.peek().get());
                }
            } else if (screen.isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                if (forResult.remove(screen)) {
                    // Started for a result: the screen below gets it, as Android hands it back.
                    shadowOf(screens.peek().get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                            shadowOf(screen).getResultIntent());
                }
                while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                    screens.pop().destroy();
                }
                screens.peek().restart().resume();
            }
            screen = screens.peek().get();
        }
        return screen;
    }

    /** The check area (btnCheck) of the first visible picker cell whose check box (tvCheck) is not selected. */
    private static View unchosenPicture(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof ViewGroup) {
            View check = view.findViewById(com.luck.picture.lib.R.id.btnCheck);
            View box = view.findViewById(com.luck.picture.lib.R.id.tvCheck);
            if (check != null && check.getParent() == view && box != null && !box.isSelected() && check.getGlobalVisibleRect(new Rect())) {
                return check;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = unchosenPicture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The host phone's photo gallery: the media store (content://media/external/file) that the picture picker reads,
     * holding three pictures (512x512 PNGs in the cache dir) in one album, with their files.
     */
    public static class Gallery extends android.content.ContentProvider {
        /** A picture's side in pixels, as drawn and as the media store reports it. */
        private static final int SIDE = 512;
        private final java.util.List<java.io.File> pictures = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5};
            for (int i = 0; i < colours.length; i++) {
                java.io.File file = new java.io.File(getContext().getCacheDir(), "IMG_" + (i + 1) + ".png");
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(SIDE, SIDE, android.graphics.Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colours[i]);
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                pictures.add(file);
            }
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (args != null && args.length > 0 && !"1".equals(args[0])) {
                return cursor; // only images: media_type 1
            }
            for (int i = pictures.size(); i >= 1; i--) { // _id DESC
                java.io.File file = pictures.get(i - 1);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = i; break;
                        case "_data": row[c] = file.getPath(); break;
                        case "mime_type": row[c] = "image/png"; break;
                        case "width": case "height": row[c] = SIDE; break;
                        case "duration": row[c] = 0; break;
                        case "_size": row[c] = file.length(); break;
                        case "bucket_id": row[c] = 1; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "_display_name": row[c] = file.getName(); break;
                        case "date_added": row[c] = file.lastModified() / 1000; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            int id = Integer.parseInt(uri.getLastPathSegment());
            return android.os.ParcelFileDescriptor.open(pictures.get(id - 1), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The first visible list or page on the screen that can still scroll down. */
    private static View scrollable(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The phone's soft keyboard: an explicit request to show it stays in force against a toggle that hides only what
     * was shown implicitly (as a phone's input method does); the start hears each change.
     */
    @Implements(InputMethodManager.class)
    public static class Keyboard extends ShadowInputMethodManager {
        private static boolean implicit;

        @Implementation
        @Override
        protected boolean showSoftInput(View view, int flags, ResultReceiver resultReceiver) {
            implicit = (flags & InputMethodManager.SHOW_IMPLICIT) != 0;
            return super.showSoftInput(view, flags, resultReceiver);
        }

        @Implementation
        @Override
        protected void toggleSoftInput(int showFlags, int hideFlags) {
            if (!isSoftInputVisible() || implicit || (hideFlags & InputMethodManager.HIDE_IMPLICIT_ONLY) == 0) {
                super.toggleSoftInput(showFlags, hideFlags);
            }
        }
    }

    /** The showing pop-up a finger can land on: one with a size (not a zero-width window that only measures). */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().getWidth() > 0 && popup.getContentView().getHeight() > 0 ? popup : null;
    }

    private static View top(Activity screen) {
        PopupWindow popup = popup();
        if (popup != null) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /** The first visible view that shows the text or has it as content description; with no text, the first pager. */
    private static View find(View view, String text) {
        return first(view, each -> text == null ? each instanceof ViewPager
                : each instanceof EditText ? text.contentEquals(String.valueOf(((EditText) each).getHint()))
                : each instanceof TextView && text.contentEquals(((TextView) each).getText())
                || text.contentEquals(String.valueOf(each.getContentDescription())));
    }

    /** The first visible view that passes the test. */
    private static View first(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            // A toast with a view of its own carries its words in that view.
            System.out.println("-- toast " + (ShadowToast.getTextOfLatestToast() == null && toast.getView() != null
                    ? AppHost.screenText(toast.getView()).trim() : ShadowToast.getTextOfLatestToast()));
            lastToast = toast;
        }
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        if (picking != null) {
            System.out.println("-- the phone's picture picker: the gallery's pictures (picture picks the first, back closes it)");
            return;
        }
        System.out.print(AppHost.screenText(screen.getWindow().getDecorView(), true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            System.out.print(AppHost.screenText(dialog.getWindow().getDecorView(), true));
        }
        PopupWindow popup = popup();
        if (popup != null) {
            System.out.println("-- popup");
            System.out.print(AppHost.screenText(popup.getContentView(), true));
        }
    }
}
