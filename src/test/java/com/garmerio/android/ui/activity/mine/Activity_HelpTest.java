/*
 * A single test walks from the 我的 tab to the game page, the help pages and product feedback. Each
 * web page is checked by taking the URL its WebView last loaded and fetching it again from the
 * stub server. The feedback picture is not chosen in a real gallery: the gallery intent the click
 * starts is answered with a result holding one LocalMedia that points at a file in the cache dir.
 * Finally the server's recorded feedback is checked for the text and for an image URL that serves
 * the same number of bytes.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The help pages and the 我的 tab's pages served by the stand-in server; feedback with a picture. */
@RunWith(RobolectricTestRunner.class)
public class Activity_HelpTest {

    @Test
    public void helpPagesAndFeedbackWithAPicture() throws Exception {
        // Storage and camera permissions are granted before any screen runs, so any permission
        // check on the way to the picker passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost.signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "游戏");
        assertTrue(page(follow(main)).contains("小游戏"));
        tap(main.getWindow().getDecorView(), "帮助与反馈");
        Activity help = follow(main);
        tap(help.getWindow().getDecorView(), "社区规则");
        assertTrue(page(follow(help)).contains("请文明发言"));

        tap(help.getWindow().getDecorView(), "产品反馈");
        Activity feedback = follow(help);
        View screen = feedback.getWindow().getDecorView();
        // The submit button starts disabled while the form is empty.
        assertFalse("nothing to send yet", feedback.findViewById(R.id.tv_submit).isEnabled());
        ((TextView) feedback.findViewById(R.id.et_PublishInfo)).setText("订单页偶尔加载很慢");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slow.png");
        // Seven bytes are enough here, because only the byte count is compared after the upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7, 8, 9});
        feedback.findViewById(R.id.iv_SelectVideo).performClick();
        // getNextStartedActivity returns the picker intent, which is then answered as if the
        // picker had returned.
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        // The single media item is marked compressed, with its compressed path set to the same
        // file, so the upload uses that file.
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        tap(screen, "提交");
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = AppHost.server().profile.feedback;
        // The newest entry in the server's feedback list is the one this test sent.
        JsonObject mine = sent.get(sent.size() - 1);
        assertEquals("订单页偶尔加载很慢", mine.get("content").getAsString());
        // The stored img URL contains a ${host} placeholder, which is replaced with the server's
        // address; the fetched body must be as long as the file, 7 bytes.
        try (InputStream served = new URL(mine.get("img").getAsString().replace("${host}", AppHost.server().url())).openStream()) {
            assertEquals(Files.readAllBytes(picture.toPath()).length, served.readAllBytes().length);
        }
    }

    /** The page the web screen loaded, as the stand-in server serves it. */
    private static String page(Activity web) throws Exception {
        // The WebView must have loaded a URL on the stub server; the page is fetched again and
        // decoded as UTF-8 for the text checks.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.server().url()));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
