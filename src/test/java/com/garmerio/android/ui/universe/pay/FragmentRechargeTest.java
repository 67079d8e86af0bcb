/*
 * Checks recharge through the wallet screens against the shared server, whose payment gateway can
 * be switched between paid and unpaid. server starts it once for the class. Each test reaches the
 * recharge screen through rechargeMoney, and unpaid turns the gateway back after each test so a
 * paid state does not carry into another test. money reads account 10001's balance straight from
 * the server's user store, so before and after can be compared without the UI.
 */
package com.garmerio.android.ui.universe.pay;

import static com.garmerio.android.AppHost.clickText;
import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.mine.Activity_MyWalt;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge and the transaction history (10001): unpaid as the stand-ins are; paid once when set so. */
@RunWith(RobolectricTestRunner.class)
public class FragmentRechargeTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @After
    public void unpaid() {
        AppHost.server().wallet.gateway.setPaid(false);
    }

    @Test
    public void aRechargeStaysUnpaidUntilTheGatewayPaysThenCreditsTheOptionOnce() {
        Activity recharge = rechargeMoney();
        View root = recharge.getWindow().getDecorView();
        // Both the recharge options and the pay methods load before anything is tapped.
        waitFor(() -> screenText(root).contains("980") && screenText(root).contains("云闪付"));
        String before = money();

        clickText(root, "微信支付");
        clickText(root, "立即充值");
        // Web pay opens PayWebActivity; follow consumes that start, so the next check sees only
        // what the third method does.
        clickText(root, "网页支付");
        clickText(root, "立即充值");
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertTrue(follow(recharge) instanceof PayWebActivity);
        clickText(root, "云闪付");
        clickText(root, "立即充值");
        // With the gateway unpaid, the order is reported unpaid and currentMoney does not change.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("订单未支付"));
        assertEquals(before, money());

        AppHost.server().wallet.gateway.setPaid(true);
        clickText(root, "立即充值");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("支付成功"));
        // The same order paid adds the selected option's 60 exactly once, since the unpaid attempt
        // added nothing.
        assertEquals(Integer.parseInt(before) + 60, Integer.parseInt(money()));

        // The wallet's history (the toolbar's right action) lists the recharge.
        clickText(recharge.findViewById(R.id.myToolBar), "明细");
        Activity history = follow(recharge);
        assertTrue(history instanceof Activity_MyWalt);
        // The history lists the recharge as +60 followed by its type on the next line.
        waitFor(() -> screenText(history.getWindow().getDecorView()).contains("+60\n充值"));
        // The balance comes in its own answer, which may arrive after the list's.
        waitFor(() -> screenText(history.getWindow().getDecorView()).contains(money()));
    }

    /** 10001's 充值鱼乐币 from the wallet on the 我的 tab. */
    static Activity rechargeMoney() {
        // mainScreen signs in account 10001, whose balance money() reads.
        MainActivity main = AppHost.mainScreen("13800000001");
        AppHost.tab(main, "我的");
        clickText(main.findViewById(R.id.view_pager), "我的钱包");
        Activity wallet = follow(main);
        clickText(wallet.getWindow().getDecorView(), "充值鱼乐币");
        return follow(wallet);
    }

    private static String money() {
        return AppHost.server().account.users.get("10001").get("currentMoney").getAsString();
    }
}
