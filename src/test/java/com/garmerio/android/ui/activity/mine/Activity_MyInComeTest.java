/*
 * Tests withdrawal for user 10003 by editing that user's JSON on the stub server directly: an
 * income of 100, then the authentication flag. With isAuthCertificate "1" a withdrawal opens a
 * dialog leading to 去认证. With "0" an amount above the income is refused, and 30 is paid out,
 * leaving 70. withdrawScreen stores the wallet activity in a static field, which the test uses
 * afterwards to reopen the income history.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.clickText;
import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawal of income, the income history (10003, with an income of 100 鱼乐币). */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyInComeTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void withdrawalNeedsRealNameAndStaysWithinTheIncome() {
        // The user's JSON object is the server's live record, so these changes apply to the app's
        // next request.
        JsonObject me = AppHost.server().account.users.get("10003");
        me.addProperty("currentMoney1", "100");
        me.addProperty("isAuthCertificate", "1");
        Activity withdraw = withdrawScreen();
        EditText amount = withdraw.findViewById(R.id.tvMoney);
        amount.setText("30");
        clickText(withdraw.getWindow().getDecorView(), "提现");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog toAuth = ShadowDialog.getLatestDialog();
        // The dialog is identified by its tv_commit button and its "去认证" text.
        assertTrue(toAuth.findViewById(R.id.tv_commit) != null && screenText(toAuth.getWindow().getDecorView()).contains("去认证"));
        toAuth.dismiss();

        // Verified (as Activity_ApplyPersonAuth makes the user): above the income is refused, within it is paid out.
        me.addProperty("isAuthCertificate", "0");
        amount.setText("150");
        clickText(withdraw.getWindow().getDecorView(), "提现");
        waitFor(() -> "提现金额不能超过收益".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("30");
        clickText(withdraw.getWindow().getDecorView(), "提现");
        // Waits for a new dialog, not the dismissed authentication one, as the sign that the
        // payout went through.
        waitFor(() -> ShadowDialog.getLatestDialog() != toAuth && ShadowDialog.getLatestDialog().isShowing());
        // The server's income drops from 100 to 70 after withdrawing 30.
        assertEquals("70", me.get("currentMoney1").getAsString());

        // The income history is reopened from the wallet rather than reused, so the new list
        // includes the withdrawal.
        clickText(wallet.getWindow().getDecorView(), "鱼乐币收益");
        Activity income = follow(wallet);
        // The history row shows the amount, then 提现 on the next line.
        waitFor(() -> screenText(income.getWindow().getDecorView()).contains("-30\n提现"));
    }

    /**
     * Set by withdrawScreen; it must be called before the test reads wallet.
     */
    private static Activity wallet;

    /** 10003's 鱼乐币收益 in the wallet, then its 提现. */
    private static Activity withdrawScreen() {
        // The phone 13800000003 belongs to user 10003.
        MainActivity main = AppHost.mainScreen("13800000003");
        AppHost.tab(main, "我的");
        // The search is limited to the view pager so it finds the 我的 page's entry.
        clickText(main.findViewById(R.id.view_pager), "我的钱包");
        wallet = follow(main);
        clickText(wallet.getWindow().getDecorView(), "鱼乐币收益");
        Activity history = follow(wallet);
        clickText(history.getWindow().getDecorView(), "提现");
        return follow(history);
    }
}
