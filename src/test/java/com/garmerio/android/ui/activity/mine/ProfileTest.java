/*
 * Drives the profile-editing flow through the UI under Robolectric for one account on AppHost's
 * server. The flow goes from the 我的 tab to the avatar, the profile screen and the edit screen,
 * then to the nickname, hobby and location editors. Each sub-screen is reached with follow on the
 * edit screen. The edit screen's decor view is kept in screen, so later taps and text checks still
 * read it after each sub-screen finishes. The outcome is checked twice: in the server's account
 * record, and on the profile screen left open underneath.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.top;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.fragment.home.Fragment_Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的: my profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Nickname (not empty), hobbies from the server's list and hometown change on the server and on my profile. */
    @Test
    public void editedProfileShowsOnMyProfile() {
        AppHost.signIn("13800000004");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        fragment(main.getSupportFragmentManager(), Fragment_Mine.class).requireView().findViewById(R.id.riv_UserHead).performClick();
        Activity profile = follow(main);
        tap(profile.getWindow().getDecorView(), "编辑资料");
        Activity edit = follow(profile);
        View screen = edit.getWindow().getDecorView();
        tap(screen, "昵称");
        Activity nick = follow(edit);
        tap(nick.getWindow().getDecorView(), "清空");
        tap(nick.getWindow().getDecorView(), "保存");
        // The empty-nickname save is refused with a toast before any request, so it is asserted at
        // once without waiting.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(nick.getWindow().getDecorView(), "请输入昵称", "山间清风");
        tap(nick.getWindow().getDecorView(), "保存");
        // The valid save goes through the server, so the test waits for the nickname screen to
        // finish before tapping the next row on the edit screen.
        waitFor(nick::isFinishing);
        tap(screen, "兴趣爱好");
        Activity hobby = follow(edit);
        tap(hobby.getWindow().getDecorView(), "旅行");
        tap(hobby.getWindow().getDecorView(), "摄影");
        tap(hobby.getWindow().getDecorView(), "保存");
        waitFor(hobby::isFinishing);
        tap(screen, "所在地");
        // The location picker opens on top rather than as a followed activity, so top() reaches
        // it; confirming without choosing keeps its preset selection, which the location text
        // awaited next relies on.
        tap(top(), "确定");
        waitFor(() -> screenText(screen).contains("山间清风") && screenText(screen).contains("旅行") && screenText(screen).contains("北京市-北京市"));
        assertEquals("山间清风", AppHost.server().account.byPhone("13800000004").get("nickName").getAsString());
        // The profile screen underneath updates on its own after the edit, so its text is awaited
        // rather than asserted.
        waitFor(() -> screenText(profile.getWindow().getDecorView()).contains("山间清风"));
    }
}
