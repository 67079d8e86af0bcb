/*
 * Covers screens under 设置: changing the bound phone, real-name authentication, the message,
 * playback and privacy settings, clearing the cache, and reaching the delete-account screen.
 * accountSafe launches MainActivity and walks through 我的, 设置 and 账号与安全, and several tests here
 * start from it. Verification codes and account records are read straight from
 * AppHost.server().account. Outcomes are confirmed by toast text, by screens finishing, and by
 * server state. Stored settings are proven by reopening each sub-screen from the same settings
 * screen and reading its controls back.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.top;
import static com.garmerio.android.AppHost.type;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.format.Formatter;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;

import com.luck.picture.lib.tools.SPUtils;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** 我的 → 设置: the bound phone, real-name authentication, the delete-account screen, the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The old phone's code (a wrong one is refused), then the new phone's; the new phone then logs in. */
    @Test
    public void boundPhoneChangesWithBothCodes() {
        AppHost.signIn("13800000005");
        // The login screen keeps the number it logged in with.
        SPUtils.getInstance("login").put("loginTel", "13800000005");
        Activity safe = accountSafe();
        tap(safe.getWindow().getDecorView(), "更换手机号");
        Activity old = follow(safe);
        View screen = old.getWindow().getDecorView();
        assertTrue(screenText(screen).contains("13800000005"));
        tap(screen, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the last SMS code it sent, so the test reads the real code there.
        String code = AppHost.server().account.lastSmsCode;
        // Any code other than the real one must be refused; choosing 111111 only when the real
        // code is 000000 guarantees the typed code differs, e.g. real 482913 gives 000000 typed.
        type(screen, "请输入验证码", code.equals("000000") ? "111111" : "000000");
        tap(screen, "下一步");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) old.findViewById(R.id.et_Code)).setText(code);
        tap(screen, "下一步");
        waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity renew = follow(old);
        View next = renew.getWindow().getDecorView();
        type(next, "请输入新手机号", "13900000005");
        tap(next, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(next, "请输入验证码", AppHost.server().account.lastSmsCode);
        tap(next, "确定");
        waitFor(renew::isFinishing);
        // After the new number is confirmed, the next screen started from the renew screen must be
        // the main screen.
        assertTrue(follow(renew) instanceof MainActivity);
        // The old number no longer finds an account, while signing in with the new number returns
        // the same nickname, so the account moved instead of a new one being made.
        assertNull(AppHost.server().account.byPhone("13800000005"));
        assertEquals("海边的风", AppHost.signIn("13900000005").getNickName());
    }

    /** Every field is needed and the ID number checked; then the server has me verified. */
    @Test
    public void realNameAuthentication() {
        AppHost.signIn("13800000003");
        Activity safe = accountSafe();
        tap(safe.getWindow().getDecorView(), "实名认证");
        Activity auth = follow(safe);
        View screen = auth.getWindow().getDecorView();
        type(screen, "请输入真实姓名", "张三");
        // This ID number has 14 digits, while the one set later has 18; only the shorter one is
        // refused by the format check.
        type(screen, "请输入身份证号", "51010119990101");
        type(screen, "请输入银行卡号", "6222020200112233445");
        tap(screen, "提交");
        // The missing bank field is reported before any request, so this toast is asserted
        // directly; the ID-number complaint comes back later and is awaited.
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        type(screen, "请输入开户银行", "工商银行成都分行");
        tap(screen, "提交");
        waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) auth.findViewById(R.id.et_N0)).setText("510101199901011234");
        tap(screen, "提交");
        // Success shows a dialog on top of the screen, and the screen is finishing once 我知道了 is
        // tapped.
        waitFor(() -> screenText(top()).contains("我知道了"));
        tap(top(), "我知道了");
        assertTrue(auth.isFinishing());
        // The server's isAuthCertificate field for this account must read "0" after the
        // submission.
        assertEquals("0", AppHost.server().account.byPhone("13800000003").get("isAuthCertificate").getAsString());
    }

    /** Each setting is stored and read back on reopening; the cache is cleared. */
    @Test
    public void settingsAreReadBackOnReopening() throws Exception {
        AppHost.signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        // A 2048-byte file in the external cache gives the clear-cache step something to delete,
        // so the size shown afterwards is meaningful.
        File cached = new File(main.getExternalCacheDir(), "cover.jpg");
        Files.write(cached.toPath(), new byte[2048]);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "设置");
        Activity setting = follow(main);
        View screen = setting.getWindow().getDecorView();
        tap(screen, "消息设置");
        // Each sub-screen is opened from the same settings screen; follow(setting) returns the
        // newest screen started from it, so after a reopen a fresh instance is read.
        tap(follow(setting).getWindow().getDecorView(), "振动");
        tap(screen, "消息设置");
        // The single tap on 振动 turned its switch off, and the reopened screen must read that back.
        assertFalse(((Switch) follow(setting).findViewById(R.id.switch_button2)).isChecked());
        tap(screen, "播放设置");
        tap(follow(setting).getWindow().getDecorView(), "仅Wi-Fi");
        tap(screen, "播放设置");
        assertTrue(follow(setting).findViewById(R.id.tv_Wifi).isSelected());
        tap(screen, "隐私设置");
        Activity privacy = follow(setting);
        // The gift-animation switch is a SwitchButton driven by touches rather than performClick,
        // so the touch helper toggles it.
        touch(switchBeside(privacy, "关闭礼物动画"));
        tap(privacy.getWindow().getDecorView(), "隐私政策");
        // 隐私政策 must open the privacy-policy screen, checked by its simple class name.
        assertEquals("Activity_PrivacyPolicy", follow(privacy).getClass().getSimpleName());
        tap(screen, "隐私设置");
        assertTrue(((SwitchButton) switchBeside(follow(setting), "关闭礼物动画")).isChecked());
        tap(screen, "清除缓存");
        tap(top(), "清除");
        assertFalse(cached.exists());
        // The expected text is the platform's own formatting of zero bytes with the same context,
        // so the check matches whatever units the locale uses.
        assertEquals(Formatter.formatFileSize(setting, 0), ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    /** The switch that shows beside this label. */
    private static View switchBeside(Activity screen, String label) {
        // Depends on the layout: the label's parent must hold the switch as its second child, and
        // moving either view breaks this lookup.
        return ((android.view.ViewGroup) AppHost.find(screen.getWindow().getDecorView(), label).getParent()).getChildAt(1);
    }

    /**
     * Only checks that the delete-account screen opens from 安全中心 and shows its title; nothing is
     * submitted.
     */
    @Test
    public void theDeleteAccountScreenShowsItsTitle() {
        AppHost.signIn("13800000001");
        Activity safe = accountSafe();
        tap(safe.getWindow().getDecorView(), "安全中心");
        Activity centre = follow(safe);
        tap(centre.getWindow().getDecorView(), "注销账号");
        Activity delete = follow(centre);
        assertTrue(screenText(delete.getWindow().getDecorView()).contains("注销账号"));
    }

    /** A finger's short touch, which a SwitchButton takes as a click. */
    private static void touch(View view) {
        // After the touch is delivered, the main looper is idled for a second so work posted by
        // the switch runs before its state is read.
        AppHost.touch(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Package-visible so other tests in this package can reach 账号与安全 the same way; each call
     * launches a new MainActivity.
     */
    static Activity accountSafe() {
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "设置");
        Activity setting = follow(main);
        tap(setting.getWindow().getDecorView(), "账号与安全");
        return follow(setting);
    }
}
