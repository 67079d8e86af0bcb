/*
 * Two UI tests on skills for the same signed-in account. The first certifies a new 唱歌 skill
 * through its form and then finds it in the 发现 listing. The second opens an existing skill from
 * 我的技能, edits it, and deletes it. The gallery is answered by feeding a PictureSelector result back
 * to the form. The form's private picPath field is read by reflection to tell when the picture
 * upload is done. The helpers reopen the skills list and wait for given text, slide a row's menu
 * open with synthetic touches, and read a field.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.top;
import static com.garmerio.android.AppHost.type;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.fragment.home.Fragment_Mine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** 我的: skill certification and my skills. */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {

    /** A verified user certifies a skill (not without its picture), which then shows in its category. */
    @Test
    public void certifiedSkillShowsInItsCategory() throws Exception {
        // The picture picker needs storage and camera access; granting both up front keeps
        // permission prompts out of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost.signIn("13800000004");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "大神认证");
        Activity games = follow(main);
        // The category list loads from the server, so the test waits for 唱歌 before tapping it.
        waitFor(() -> screenText(games.getWindow().getDecorView()).contains("唱歌"));
        tap(games.getWindow().getDecorView(), "唱歌");
        Activity form = follow(games);
        View screen = form.getWindow().getDecorView();
        type(screen, "请输入段位", "专业");
        type(screen, "请介绍一下你的技能", "流行和民谣都能唱");
        tap(screen, "请选择价格");
        // The price and unit pickers open on top of the form, so top() reaches their options.
        tap(top(), "30");
        tap(screen, "请选择单位");
        tap(top(), "元/小时");
        tap(screen, "提交");
        // Without a picture the submit is refused with this toast, and the form stays open.
        waitFor(() -> "请上传技能截图".equals(ShadowToast.getTextOfLatestToast()));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sing.png");
        // A few bytes written to the cache give the upload a real file to send.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        form.findViewById(R.id.iv_SelectImage).performClick();
        // The picture slot starts the gallery; taking its intent back lets the result be delivered
        // to that same request.
        Intent gallery = shadowOf(form).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // The compressed path is set to the file itself and marked compressed, so whichever path
        // the form reads names the written file.
        media.setCompressed(true);
        // Answers the gallery with RESULT_OK and a one-item list, as the picker would after one
        // choice.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picture's address is kept once the upload to the stand-in server is done.
        java.lang.reflect.Field picPath = form.getClass().getDeclaredField("picPath");
        picPath.setAccessible(true);
        // picPath is private and stays null until the upload returns, so polling it shows when
        // submitting will carry the picture.
        waitFor(() -> get(picPath, form) != null);
        tap(screen, "提交");
        waitFor(form::isFinishing);
        // The form finishes first, so the success toast is read only after it has finished.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        tap(main.getWindow().getDecorView(), "发现");
        tap(main.getWindow().getDecorView(), "更多");
        Activity more = follow(main);
        waitFor(() -> screenText(more.getWindow().getDecorView()).contains("唱歌"));
        tap(more.getWindow().getDecorView(), "唱歌");
        Activity list = follow(more);
        // The nickname comes from the server record, so the check follows whatever nickname the
        // account holds.
        String me = AppHost.server().account.byPhone("13800000004").get("nickName").getAsString();
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains(me));
        // The listing must show the price of 30 chosen in the form.
        assertTrue(screenText(list.getWindow().getDecorView()).contains("30"));
    }

    /** My skill opens in the form with its stored terms, an edit is kept, and a delete takes it off the list. */
    @Test
    public void mySkillIsEditedAndDeleted() {
        AppHost.signIn("13800000004");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        fragment(main.getSupportFragmentManager(), Fragment_Mine.class).requireView().findViewById(R.id.riv_UserHead).performClick();
        Activity profile = follow(main);
        tap(profile.getWindow().getDecorView(), "编辑资料");
        Activity data = follow(profile);
        // The list must show the stored level 钻石 before 编辑 is tapped.
        Activity skills = mySkills(data, "等级：钻石");
        tap(skills.getWindow().getDecorView(), "编辑");
        Activity form = follow(skills);
        // The form fills in from the server after opening, so the first field is awaited; the
        // label field is then asserted directly.
        waitFor(() -> "上单".equals(((TextView) form.findViewById(R.id.et_Position)).getText().toString()));
        assertEquals("耐心,会教学", ((TextView) form.findViewById(R.id.et_Label)).getText().toString());
        ((TextView) form.findViewById(R.id.et_DuanWei)).setText("大师");
        tap(form.getWindow().getDecorView(), "提交");
        waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reopening from the edit-profile screen loads the list afresh, and it must now show the
        // edited level.
        Activity again = mySkills(data, "等级：大师");
        swipeLeft(again.findViewById(R.id.swipeMenu));
        tap(again.getWindow().getDecorView(), "删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row shows its game's name, so that text disappearing confirms the row left the list.
        waitFor(() -> !screenText(again.getWindow().getDecorView()).contains("英雄联盟手游"));
    }

    /**
     * Taps 我的技能 on the edit-profile screen and returns that screen only once the given text shows,
     * so callers get a loaded list.
     */
    private static Activity mySkills(Activity data, String shown) {
        tap(data.getWindow().getDecorView(), "我的技能");
        Activity skills = follow(data);
        waitFor(() -> screenText(skills.getWindow().getDecorView()).contains(shown));
        return skills;
    }

    /** A finger drawn leftwards across the row, which slides its menu out. */
    private static void swipeLeft(View row) {
        // Synthesizes a leftward drag: down 5 px inside the right edge, ten moves 10 ms apart,
        // each a tenth of x further left, then up at x=5 at 120 ms. For a 500-px row: down at 495,
        // moves to 445.5, 396 and so on down to 0.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 5f;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 5f, y, 0));
    }

    /**
     * Turns an access failure into an AssertionError, so the polling lambda that calls this needs
     * no checked-exception handling.
     */
    private static Object get(java.lang.reflect.Field field, Object of) {
        try {
            return field.get(of);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
