/*
 * One test sets user 10002's currentCoin1 on the server to 35, opens the 我的 tab and waits for the
 * "ID   10002" line. It then opens the wallet and compares its four balance fields with the
 * server's values for that user. The server values are read from the JSON, not hard-coded, so only
 * currentCoin1 is fixed by the test; it appears in tv_yule_charm_income.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.clickText;
import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account summary on the 我的 tab and the wallet's balances and incomes (10002). */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyWalt_NewTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void theMineTabAndTheWalletShowTheServersBalances() {
        JsonObject me = AppHost.server().account.users.get("10002");
        me.addProperty("currentCoin1", "35");
        MainActivity main = AppHost.mainScreen("13800000002");
        AppHost.tab(main, "我的");
        View mine = main.findViewById(R.id.view_pager);
        // The ID text is matched with the three spaces as the tab shows it.
        waitFor(() -> screenText(mine).contains("ID   10002"));
        clickText(mine, "我的钱包");
        Activity wallet = follow(main);
        TextView money = wallet.findViewById(R.id.tv_yule_balance);
        // Balances arrive from the server later, so the test waits until the first one is filled.
        waitFor(() -> money.getText().length() > 0);
        assertEquals(me.get("currentMoney").getAsString(), money.getText().toString());
        assertEquals(me.get("currentCoin").getAsString(), ((TextView) wallet.findViewById(R.id.tv_diamond_balance)).getText().toString());
        assertEquals(me.get("currentIntegral").getAsString(), ((TextView) wallet.findViewById(R.id.tv_star_diamond_balance)).getText().toString());
        assertEquals("35", ((TextView) wallet.findViewById(R.id.tv_yule_charm_income)).getText().toString());
    }
}
