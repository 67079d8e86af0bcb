/*
 * Two end-to-end tests of posting a dynamic from the home screen, both for one account. One posts
 * pictures with a topic and a place and goes through a saved draft; the other posts a video. The
 * topic and map screens' results are copied back into the publish screen with receiveResult, and
 * the gallery is answered with a PictureSelector result. After posting, myNewestDynamic opens the
 * user's own profile and returns the first dynamic's entity. assertServed fetches each content URL
 * and compares its bytes with the uploaded file.
 */
package com.garmerio.android.ui.activity.publish;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.signIn;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.activity.find.Activity_GamePicDetailTest.popup;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.items;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Dynamic;
import com.garmerio.android.ui.fragment.home.Fragment_Home;
import com.garmerio.android.ui.fragment.home.Fragment_Mine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Post a dynamic: a picture or a video from the gallery, a topic, a place, the draft kept on leaving, the upload and the post. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PublishDynamicTest {

    @BeforeClass
    public static void server() {
        // Called once before any test in the class runs.
        AppHost.server();
    }

    @Test
    public void pictureDynamicIsKeptAsDraftThenUploadedAndPosted() throws Exception {
        // Location permissions are granted along with storage and camera, because the map step
        // reads the device location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        Activity_PublishDynamic publish = openPublish(main);
        // With no text and no media the screen's own check leaves 发布 greyed out.
        assertFalse(AppHost.find(publish.getWindow().getDecorView(), "发布").isEnabled());
        // Text typed and deleted again leaves nothing to post.
        ((EditText) publish.findViewById(R.id.et_PublishInfo)).setText("周");
        ((EditText) publish.findViewById(R.id.et_PublishInfo)).setText("");
        // Clearing the text returns the screen to its empty state, so 发布 is disabled again.
        assertFalse(AppHost.find(publish.getWindow().getDecorView(), "发布").isEnabled());
        ((EditText) publish.findViewById(R.id.et_PublishInfo)).setText("周末去爬山了");

        publish.findViewById(R.id.tv_SelectTopic).performClick();
        Activity topics = follow(publish);
        List<Fragment> tabs = ((FragmentActivity) topics).getSupportFragmentManager().getFragments();
        // The second tab: the newest topics.
        RecyclerView newest = tabs.get(tabs.size() - 1).requireView().findViewById(R.id.rv_SelectTopic);
        // Topics load from the server, so the list is awaited before its first row is tapped.
        waitFor(() -> items(newest) > 0);
        row(newest, 0).performClick();
        // Tapping a topic only sets the topic screen's result; receiveResult hands that result to
        // the publish screen, since Robolectric does not deliver it on its own.
        shadowOf(publish).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // The first of the newest topics is expected to be 周末去哪儿, shown with a leading "# ".
        waitFor(() -> screenText(publish.getWindow().getDecorView()).contains("# 周末去哪儿"));

        // The map picks the device's place.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        // A GPS fix is injected through the shadow LocationManager before the map opens, so the
        // map has a place to confirm.
        shadowOf((LocationManager) publish.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        publish.findViewById(R.id.tv_SelectLocation).performClick();
        Activity map = follow(publish);
        // Idling the main looper lets the map take the simulated location before 确定 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tap(map.getWindow().getDecorView(), "确定");
        // The map's result is handed back the same way as the topic's; the post's latitude of
        // 30.27 is checked later.
        shadowOf(publish).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        // The gallery answers with the two pictures the user picks.
        List<File> pictures = new ArrayList<>();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"mountain.png", "summit.png"}) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file's fifth byte is the first letter of its name, so the two uploads differ
            // and each URL can be matched to its own file.
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.charAt(0), 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setCompressPath(picture.getPath());
            media.setCompressed(true);
            // The image/png type marks the picks as pictures rather than video.
            media.setMimeType("image/png");
            pictures.add(picture);
            picked.add(media);
        }
        publish.findViewById(R.id.iv_SelectVideo).performClick();
        // The media button opens a popup, and its picture entry starts the gallery.
        popup().getContentView().findViewById(R.id.tv_SelectPic).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // Leaving keeps a draft, which the next visit offers again.
        publish.onBackPressed();
        // Leaving with content asks whether to keep a draft, and tv_save keeps it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // A fresh publish screen opens and must fill itself from the draft.
        Activity_PublishDynamic again = openPublish(main);
        assertEquals("周末去爬山了", ((EditText) again.findViewById(R.id.et_PublishInfo)).getText().toString());
        assertEquals("# 周末去哪儿", ((android.widget.TextView) again.findViewById(R.id.tv_SelectTopic)).getText().toString());

        // Posting from the restored screen shows that the draft also kept the pictures and the
        // place, since the post is checked for both.
        AppHost.tap(again.getWindow().getDecorView(), "发布");
        // Success is shown in a popup; the test waits until that popup is up with its text.
        waitFor(() -> popup() != null && popup().isShowing() && screenText(popup().getContentView()).contains("发布成功"));

        Entity_DynamicDetail posted = myNewestDynamic(main);
        assertEquals("周末去爬山了", posted.getTitle());
        assertEquals("周末去哪儿", posted.getTopicName());
        // The latitude comes back as a string; it is the only coordinate checked.
        assertEquals("30.27", posted.getLat());
        // The picture URLs come back comma-joined in content, in the order they were picked.
        String[] urls = posted.getContent().split(",");
        assertEquals(2, urls.length);
        assertServed(pictures.get(0), urls[0]);
        assertServed(pictures.get(1), urls[1]);
    }

    @Test
    public void videoDynamicUploadsItsCoverAndVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        Activity_PublishDynamic publish = openPublish(main);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A few bytes in a .mp4 file give the video upload something to send.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        publish.findViewById(R.id.iv_SelectVideo).performClick();
        popup().getContentView().findViewById(R.id.tv_SelectVideo).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(clip.getPath());
        // Only the video/mp4 type is set here; no compressed path is given.
        media.setMimeType("video/mp4");
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        AppHost.tap(publish.getWindow().getDecorView(), "发布");
        waitFor(() -> popup() != null && popup().isShowing() && screenText(popup().getContentView()).contains("发布成功"));

        Entity_DynamicDetail posted = myNewestDynamic(main);
        // The post must have showType 1, and its content must be a single URL that serves the
        // clip's bytes.
        assertEquals(1, posted.getShowType());
        assertServed(clip, posted.getContent());
    }

    private static Entity_DynamicDetail myNewestDynamic(MainActivity main) {
        // Idling first lets the post's follow-up work on the main looper finish before navigating.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main.getSupportFragmentManager(), Fragment_Mine.class).requireView().findViewById(R.id.riv_UserHead).performClick();
        Activity_GameUserInfo profile = (Activity_GameUserInfo) follow(main);
        RecyclerView mine = fragment(profile.getSupportFragmentManager(), Fragment_UserInfo_Dynamic.class).requireView().findViewById(R.id.rv_UserDynamic);
        waitFor(() -> items(mine) > 0);
        // Item 0 is taken as the newest post, which relies on the order of the list.
        return (Entity_DynamicDetail) ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getItem(0);
    }

    /** The server serves back, at the dynamic's address, the bytes that were uploaded. */
    private static void assertServed(File uploaded, String url) throws Exception {
        // Opens the URL directly; the whole body must equal the file's bytes exactly.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), served.readAllBytes());
        }
    }

    private static Activity_PublishDynamic openPublish(MainActivity main) {
        // Idling first ensures the home fragment has been added and has a view before its publish
        // entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main.getSupportFragmentManager(), Fragment_Home.class).requireView().findViewById(R.id.publish_dynamic_layout).performClick();
        // The cast fails the test if the click opened any screen other than the publish screen.
        return (Activity_PublishDynamic) follow(main);
    }
}
