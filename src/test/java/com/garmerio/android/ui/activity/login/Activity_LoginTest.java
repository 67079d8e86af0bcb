/*
 * Robolectric tests that drive the login, registration, password-reset and logout screens through
 * the AppHost helpers. tap finds a control by its text, type fills a field found by its hint,
 * follow returns the activity a screen started, and waitFor polls until a condition holds. Each
 * test checks what the app left behind: the latest toast, the RongIM user, the stored user row,
 * UserInstance, SPUtils and the stub server's account data. The server's accounts are shared
 * across tests, so phone 13800000001 is already registered when the register test tries it. code()
 * is read only after the "验证码已发送" toast has appeared.
 */
package com.garmerio.android.ui.activity.login;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.type;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.garmerio.android.AppHost;
import com.garmerio.android.common.dao.UserDaoManager;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.ui.activity.Activity_In;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.mine.Activity_Setting;
import com.garmerio.android.utils.UserInstance;

import io.rong.imkit.RongIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in with a password or an SMS code, register, reset the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class Activity_LoginTest {

    @BeforeClass
    public static void server() {
        // Called once before any test, so whatever AppHost.server() sets up exists before the
        // first screen is launched.
        AppHost.server();
    }

    @Test
    public void passwordLoginOpensMainAndTheNextStartSkipsLogin() {
        Activity_Login login = launch(Activity_Login.class);
        View screen = login.getWindow().getDecorView();
        // With both fields empty the phone check fires first; the agreement check is reached only
        // at the second 登录, once the phone and password are filled.
        tap(screen, "登录");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(screen, "请输入手机号", "13800000001");
        type(screen, "请输入密码", "garmer01");
        tap(screen, "登录");
        assertEquals("请阅读并勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        tap(screen, "我已阅读并同意");
        tap(screen, "登录");
        // The login request finishes off the main thread, so the test polls until the login screen
        // has started its next activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
        // The RongIM connection for user 10001 also completes later, so this needs its own wait
        // after the main screen has opened.
        waitFor(() -> "10001".equals(RongIM.getInstance().getCurrentUserId()));
        assertNotNull(UserDaoManager.INSTANCE.findById("10001").getToken());

        // The next start finds the stored session: splash, then the main screen.
        UserInstance.mSingleton = null;
        // Both flags are stored before Activity_In is launched, so the splash finds them already
        // set when it reads them.
        SPUtils.setBoolean("agree_privacy_policy", true);
        SPUtils.setBoolean("is_first_enter_app", false);
        Activity_In start = launch(Activity_In.class);
        // A visible tv_Time is the sign that the splash has reached its timed stage.
        waitFor(() -> start.findViewById(com.garmerio.android.R.id.tv_Time).getVisibility() == View.VISIBLE);
        // Advances the main looper by 3.1 s so every post delayed by up to that time runs, and the
        // splash can move on to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(follow(start) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity_Login login = launch(Activity_Login.class);
        View screen = login.getWindow().getDecorView();
        type(screen, "请输入手机号", "13800000002");
        type(screen, "请输入密码", "wrong-one");
        // The stored session from the first test may already have ticked the box, so agree taps
        // only when it is unticked.
        agree(login);
        tap(screen, "登录");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInstance.getInstance().isOnline());
    }

    @Test
    public void smsCodeLoginMakesTheAccountOnFirstUseAndRefusesAWrongCode() {
        Activity_Login login = launch(Activity_Login.class);
        View screen = login.getWindow().getDecorView();
        // Switches the form to SMS-code login before the phone number is entered.
        tap(screen, "验证码登陆");
        type(screen, "请输入手机号", "13900000009");
        tap(screen, "验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        agree(login);
        // Picks a code that cannot match the one just sent: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(screen, "请输入验证码", "000000".equals(code()) ? "111111" : "000000");
        tap(screen, "登录");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The second attempt uses the code the server actually sent.
        type(screen, "请输入验证码", code());
        tap(screen, "登录");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
        // The new account's default nickname ends in the phone's last four digits, 0009 from
        // 13900000009.
        assertEquals("用户0009", UserInstance.getInstance().readUserInfo().getNickName());
    }

    @Test
    public void registerThenLogInWithTheNewPassword() {
        Activity_Login login = launch(Activity_Login.class);
        tap(login.getWindow().getDecorView(), "注册");
        Activity register = follow(login);
        View screen = register.getWindow().getDecorView();
        // This phone is an account the server already knows, so the first attempt must be refused
        // with "该手机号已注册".
        type(screen, "请输入手机号", "13800000001");
        tap(screen, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, "请输入验证码", code());
        type(screen, "请设置密码", "secret99");
        // The box is ticked once; the second attempt relies on it staying ticked.
        tap(screen, "我已阅读并同意");
        tap(screen, "注册");
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, "请输入手机号", "13700000007");
        tap(screen, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, "请输入验证码", code());
        // The password typed for the first attempt stays in its field, so the new account gets
        // secret99.
        tap(screen, "注册");
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        // The success toast is checked only after the register screen has started the login
        // screen.
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        logIn((Activity_Login) follow(register), "13700000007", "secret99");
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Activity_Login login = launch(Activity_Login.class);
        tap(login.getWindow().getDecorView(), "忘记密码");
        Activity getCode = follow(login);
        View screen = getCode.getWindow().getDecorView();
        type(screen, "请输入你绑定的手机号", "13800000003");
        tap(screen, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, "请输入验证码", code());
        tap(screen, "下一步");
        Activity setPwd = follow(getCode);
        View form = setPwd.getWindow().getDecorView();
        type(form, "请输入新密码", "newpass3");
        // The mismatch is caught on the screen itself, so the toast is checked at once without
        // waiting.
        type(form, "请再次输入新密码", "newpass4");
        tap(form, "完成");
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(form, "请再次输入新密码", "newpass3");
        tap(form, "完成");
        waitFor(setPwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Completing the reset closes both the new-password screen and the get-code screen behind
        // it.
        assertTrue("the get-code screen closes too", getCode.isFinishing());
        logIn(launch(Activity_Login.class), "13800000003", "newpass3");
    }

    @Test
    public void logoutFromSettingsEndsTheSessionOnTheServer() {
        // The token is kept so that, after logout, the test can ask the server whether it is still
        // valid.
        String token = AppHost.signIn("13800000002").getToken();
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "设置");
        Activity setting = follow(main);
        assertTrue(setting instanceof Activity_Setting);
        tap(setting.getWindow().getDecorView(), "退出登录");
        assertTrue(follow(setting) instanceof Activity_Login);
        assertFalse(UserInstance.getInstance().isOnline());
        // Logout also clears the RongIM user.
        assertNull(RongIM.getInstance().getCurrentUserId());
        // Polls the server with the old token: a normal return means the session is still alive,
        // and ApiError code 2 means the server has ended it. The loop waits because the logout
        // request finishes later.
        waitFor(() -> {
            try {
                AppHost.server().account.user(new stubserver.StubServer.Request("/", java.util.Map.of("token", token), null, null));
                return false;
            } catch (stubserver.StubServer.ApiError e) {
                return e.code == 2;
            }
        });
    }

    @Test
    public void anUnknownTokenForcesTheLogout() {
        AppHost.signIn("13800000001");
        // Replacing the token with one the server does not know makes MainActivity's first request
        // fail, which sends the app back to login.
        UserInstance.getInstance().readUserInfo().setToken("expired");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(follow(main) instanceof Activity_Login);
        assertFalse(UserInstance.getInstance().isOnline());
        // The forced logout also clears the stored userId.
        assertEquals("", SPUtils.getString("userId", ""));
    }

    /** Ticks the agreement unless the screen ticked it for a phone that logged in before. */
    private static void agree(Activity_Login login) {
        // isSelected on tv_IfAgree is read as the ticked state of the agreement box.
        if (!login.findViewById(com.garmerio.android.R.id.tv_IfAgree).isSelected()) {
            tap(login.getWindow().getDecorView(), "我已阅读并同意");
        }
    }

    /**
     * The last SMS code the stub server issued; it is only current once the matching send toast
     * has been seen.
     */
    private static String code() {
        return AppHost.server().account.lastSmsCode;
    }

    /**
     * Logs in with a password on an already launched login screen and asserts that the main screen
     * opens.
     */
    private static void logIn(Activity_Login login, String phone, String password) {
        View screen = login.getWindow().getDecorView();
        type(screen, "请输入手机号", phone);
        type(screen, "请输入密码", password);
        agree(login);
        tap(screen, "登录");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
    }
}
