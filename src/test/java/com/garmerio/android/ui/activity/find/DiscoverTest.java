/*
 * Walks the Discover tab as 13800000001, who is signed in before every test. It covers the
 * server's category icons, the full category list under 更多, a category's companions sorted and
 * filtered, a skill's detail with its reviews and chat button, and ordering that skill with a
 * coupon paid from the coin balance. The order tests read the account's balance straight from the
 * server's account data, and one test sets it, so payments are checked against it. confirmOrder
 * and category chain the screens; each step waits for text showing that the screen has loaded
 * before it taps on.
 */
package com.garmerio.android.ui.activity.find;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.top;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.mine.Activity_Order;
import com.google.gson.JsonObject;
import com.garmerio.android.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The skill categories, a category's companions with filters and sorting, a skill's detail and reviews, ordering it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void signIn() {
        AppHost.signIn("13800000001");
    }

    /** Discover's icons come from the server; 更多 lists every category by group, and a category opens its list. */
    @Test
    public void categoriesOpenFromDiscoverAndFromMore() {
        MainActivity main = launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        tap(screen, "发现");
        // 和平精英 showing means the category icons have arrived from the server.
        waitFor(() -> screenText(screen).contains("和平精英"));
        tap(screen, "更多");
        Activity more = follow(main);
        View all = more.getWindow().getDecorView();
        waitFor(() -> screenText(all).contains("英雄联盟手游"));
        // Both group headers must appear as whole lines of the screen text.
        assertTrue(screenText(all).contains("手游\n") && screenText(all).contains("娱乐\n"));
        tap(all, "语音聊天");
        Activity list = follow(more);
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains("橘子汽水"));
        assertTrue(screenText(list.getWindow().getDecorView()).contains("语音聊天"));
    }

    /** Nearest first by default, the sort turns it round, and gender and attribute filters narrow it to nothing. */
    @Test
    public void companionsAreSortedAndFiltered() {
        Activity list = category("王者荣耀");
        View screen = list.getWindow().getDecorView();
        waitFor(() -> screenText(screen).contains("橘子汽水"));
        // By default 月下听风 is listed before 橘子汽水; the 距离最远 sort must reverse them.
        assertTrue(order(screen, "月下听风", "橘子汽水"));
        tap(screen, "智能排序");
        tap(top(), "距离最远");
        waitFor(() -> order(screen, "橘子汽水", "月下听风"));

        tap(screen, "性别");
        tap(top(), "男");
        // The 男 filter drops 橘子汽水 and keeps 月下听风; adding the 王者 attribute then drops 月下听风 as well.
        waitFor(() -> !screenText(screen).contains("橘子汽水"));
        assertTrue(screenText(screen).contains("月下听风"));
        tap(screen, "筛选");
        tap(top(), "王者");
        tap(top(), "确定");
        waitFor(() -> !screenText(screen).contains("月下听风"));
    }

    /** A card opens the skill's detail with its price, terms and reviews; 私聊 opens the chat with its owner. */
    @Test
    public void skillDetailShowsTheSkillAndItsReviews() {
        Activity list = category("王者荣耀");
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains("月下听风"));
        tap(list.getWindow().getDecorView(), "月下听风");
        Activity detail = follow(list);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> screenText(screen).contains("技术很好，带我连胜上分"));
        String text = screenText(screen);
        // The full screen text is the assertion's message, so a failure shows what the screen
        // held.
        assertTrue(text, text.contains("20元/局") && text.contains("擅长位置：    打野,中单") && text.contains("星耀打野，带你稳定上分"));
        assertTrue(text.contains("橘子汽水"));
        tap(screen, "私聊");
        // The chat screen's class is compared by its simple name.
        assertEquals("ConversationActivity", follow(detail).getClass().getSimpleName());
    }

    /** Quantity, coupon and note, then paid from the balance once; the order list opens with the success dialog. */
    @Test
    public void orderWithACouponIsPaidFromTheBalance() {
        JsonObject me = AppHost.server().account.byPhone("13800000001");
        BigDecimal before = new BigDecimal(me.get("currentMoney").getAsString());
        Activity order = confirmOrder();
        View screen = order.getWindow().getDecorView();
        // A user takes a moment here: the screen asked for both coupon lists, at one unit, when it opened.
        Activity_ConfirmOrder confirm = (Activity_ConfirmOrder) order;
        waitFor(() -> confirm.couponList != null && confirm.notCouponList != null);
        tap(screen, "+");
        tap(screen, "+");
        // The price is 20 per unit and two taps on + give 3 units: 3 × 20 = 60.00.
        assertEquals("60.00", ((TextView) order.findViewById(R.id.tv_AllMoney)).getText().toString());
        tap(screen, "优惠券");
        // The coupon picker is expected to list one usable and two unusable coupons.
        waitFor(() -> screenText(top()).contains("可用优惠券(1)\n不可用优惠券(2)"));
        tap(top(), "月下听风专属，满20减10");
        tap(top(), "确定");
        // The 满20减10 coupon takes 10 off: 60.00 − 10 = 50.00.
        waitFor(() -> "50.00".equals(((TextView) order.findViewById(R.id.tv_AllMoney)).getText().toString()));
        // One more unit and one less again: the coupon still counts.
        tap(screen, "+");
        // At 4 units, 80.00 − 10 = 70.00; back at 3 units it is 50.00 again.
        waitFor(() -> "70.00".equals(((TextView) order.findViewById(R.id.tv_AllMoney)).getText().toString()));
        tap(screen, "-");
        waitFor(() -> "50.00".equals(((TextView) order.findViewById(R.id.tv_AllMoney)).getText().toString()));
        ((TextView) order.findViewById(R.id.et_Msg)).setText("晚上八点开黑");
        tap(screen, "提交订单");
        // The payment dialog is expected to ask for the discounted 50.00 in coins.
        waitFor(() -> screenText(top()).contains("50.00鱼乐币"));
        tap(top(), "确认支付");
        waitFor(order::isFinishing);
        Activity orders = follow(order);
        assertTrue(orders instanceof Activity_Order && ShadowDialog.getLatestDialog().isShowing());
        // compareTo ignores scale, so a stored balance of 950.00 matches a computed 950; the
        // server's balance must be exactly 50 lower than before.
        assertEquals(0, before.subtract(new BigDecimal(50)).compareTo(new BigDecimal(me.get("currentMoney").getAsString())));
        waitFor(() -> screenText(orders.getWindow().getDecorView()).contains("待接单"));
    }

    /** A balance short of the price is refused with the server's message; nothing is taken. */
    @Test
    public void shortBalanceIsRefused() {
        JsonObject me = AppHost.server().account.byPhone("13800000001");
        String before = me.get("currentMoney").getAsString();
        // The server's account record is set to 10, below one unit's 20.00, before the order
        // screen opens; the old value is put back at the end.
        me.addProperty("currentMoney", "10");
        Activity order = confirmOrder();
        tap(order.getWindow().getDecorView(), "提交订单");
        waitFor(() -> screenText(top()).contains("20.00鱼乐币"));
        tap(top(), "确认支付");
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves both the stored balance and the order screen as they were.
        assertEquals("10", me.get("currentMoney").getAsString());
        assertFalse(order.isFinishing());
        me.addProperty("currentMoney", before);
    }

    /**
     * Opens 月下听风's skill in the 王者荣耀 category, waits for its 20元/局 price, taps 立即下单 and returns
     * the order confirmation screen that follows.
     */
    private static Activity confirmOrder() {
        Activity list = category("王者荣耀");
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains("月下听风"));
        tap(list.getWindow().getDecorView(), "月下听风");
        Activity detail = follow(list);
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("20元/局"));
        tap(detail.getWindow().getDecorView(), "立即下单");
        return follow(detail);
    }

    private static Activity category(String name) {
        MainActivity main = launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        tap(screen, "发现");
        waitFor(() -> screenText(screen).contains("和平精英"));
        tap(screen, name);
        Activity list = follow(main);
        // The list screen's text must begin with the category's name.
        assertTrue(screenText(list.getWindow().getDecorView()).startsWith(name));
        return list;
    }

    private static boolean order(View screen, String first, String second) {
        String text = screenText(screen);
        // Both names must be present, with first before second; if second is missing, indexOf
        // gives −1 and the check fails. For example, with the screen text 月下听风 then 橘子汽水,
        // order(screen, "月下听风", "橘子汽水") is true.
        return text.contains(first) && text.indexOf(first) < text.indexOf(second);
    }
}
