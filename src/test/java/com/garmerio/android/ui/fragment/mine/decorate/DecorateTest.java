/*
 * Robolectric tests walk the 装扮中心 and 会员中心 screens, checking what they show and also the balance
 * and worn decorations stored on the signed-in account's JsonObject on the server. Screens are
 * reached by tapping visible text and following whatever activity starts. Every tap first sleeps
 * 650 ms so that consecutive taps fall outside the screens' 600 ms window. buyAndWear runs the
 * whole purchase: select the item, 立即购买, pay in the dialog, then 设置 to wear it and check 取消设置.
 */
package com.garmerio.android.ui.fragment.mine.decorate;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garmerio.android.AppHost;
import com.garmerio.android.common.base.ModuleActivity;
import com.garmerio.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Decorations (buy, wear one of a type, entrance effects with their preview, refused when short) and the VIP privileges. */
@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void buyAndWearFramesAndAnEntranceEffectAndRefuseWhenShort() throws InterruptedException {
        AppHost.signIn("13800000002");
        JsonObject me = AppHost.server().account.byPhone("13800000002");
        Activity decorate = open(mine(), "装扮中心");
        waitFor(() -> screenText(decorate.getWindow().getDecorView()).contains("星光头像框"));
        Activity frames = open(decorate, "头像框");
        assertTrue(frames instanceof ModuleActivity);
        waitFor(() -> screenText(frames.getWindow().getDecorView()).contains("星光头像框"));

        buyAndWear(frames, "星光头像框");
        // currentMoney is a string on the server's account record, read straight after the
        // purchase.
        assertEquals("200", me.get("currentMoney").getAsString());
        buyAndWear(frames, "金色头像框");
        // Going from 200 to 100 means 金色头像框 cost 100.
        assertEquals("100", me.get("currentMoney").getAsString());
        // Only one head_portrait_box entry is kept, so wearing 金色头像框 replaced the first frame; its
        // imgUrl holds a ${host} placeholder that is swapped for the server url before comparing.
        assertEquals(AppHost.server().url() + "/files/decorate-1.png",
                me.getAsJsonObject("decorateMap").getAsJsonObject("head_portrait_box").get("imgUrl").getAsString().replace("${host}", AppHost.server().url()));
        // The frame bought first must offer 设置 again rather than a second purchase.
        tap(frames, "星光头像框");
        waitFor(() -> screenText(frames.getWindow().getDecorView()).contains("设置\n"));

        Activity entrances = open(decorate, "进场特效");
        // The preview plays the selected effect as my entrance banner.
        waitFor(() -> screenText(entrances.getWindow().getDecorView()).matches("(?s)月下听风测试\n.*跑车进场\n.*"));
        buyAndWear(entrances, "跑车进场");
        // 跑车进场 takes the remaining 100, leaving 0.
        assertEquals("0", me.get("currentMoney").getAsString());
        assertTrue(me.getAsJsonObject("decorateMap").getAsJsonObject("entrance").get("imgUrl").getAsString().endsWith("/files/decorate-4.png"));

        // With 50 on the account the background cannot be paid for, and the balance still reading
        // 50 afterwards shows the refusal charged nothing.
        me.addProperty("currentMoney", "50");
        Activity backgrounds = open(decorate, "聊天背景");
        waitFor(() -> screenText(backgrounds.getWindow().getDecorView()).contains("樱花背景"));
        tap(backgrounds, "樱花背景");
        tap(backgrounds, "立即购买");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即支付");
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", me.get("currentMoney").getAsString());
    }

    @Test
    public void vipCentreShowsTheLevelEarnedAndThePrivileges() throws InterruptedException {
        AppHost.signIn("13800000001");
        Activity vip = open(mine(), "会员中心");
        View screen = vip.getWindow().getDecorView();
        // 1200 of 2000 experience leaves 2000 − 1200 = 800 to VIP2, the figure the text must
        // carry.
        waitFor(() -> screenText(screen).contains("经验 1200/2000，距VIP2还差 800"));
        tap(vip, "防踢防禁言");
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(screenText(detail.getWindow().getDecorView()).contains("VIP4 解锁"));
    }

    private static void buyAndWear(Activity list, String name) throws InterruptedException {
        tap(list, name);
        tap(list, "立即购买");
        Dialog pay = ShadowDialog.getLatestDialog();
        waitFor(() -> screenText(pay.getWindow().getDecorView()).contains("立即支付"));
        tap(pay.getWindow().getDecorView(), "立即支付");
        // The pay dialog must be gone and the list must offer 设置 before the wait and the wear
        // step.
        waitFor(() -> !pay.isShowing() && screenText(list.getWindow().getDecorView()).contains("设置\n"));
        // The list is fetched again after the purchase; a user reads it before tapping on.
        long read = System.currentTimeMillis() + 800;
        // The deadline is fixed once, 800 ms ahead, and the condition turns true once the wall
        // clock passes it.
        waitFor(() -> System.currentTimeMillis() > read);
        tap(list, "设置");
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains("取消设置"));
        // A worn item no longer offers 立即购买 anywhere on the screen.
        assertFalse(screenText(list.getWindow().getDecorView()).contains("立即购买"));
    }

    private static Activity mine() throws InterruptedException {
        // A fresh MainActivity on its 我的 tab is returned so that open can follow what its entries
        // start.
        MainActivity main = launch(MainActivity.class);
        tap(main, "我的");
        return main;
    }

    /** Taps the text on the screen and opens what it starts. */
    private static Activity open(Activity from, String text) throws InterruptedException {
        tap(from, text);
        return follow(from);
    }

    /** The screens drop a second tap within 600 ms, so a user's taps come apart. */
    private static void tap(Activity on, String text) throws InterruptedException {
        tap(on.getWindow().getDecorView(), text);
    }

    private static void tap(View on, String text) throws InterruptedException {
        // Both overloads pass through here, and 650 ms of real time clears the 600 ms window by 50
        // ms.
        Thread.sleep(650);
        AppHost.tap(on, text);
    }
}
