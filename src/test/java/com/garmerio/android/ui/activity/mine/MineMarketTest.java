/*
 * Tests the 我的 coupons, orders, reviews and order-state rules against the stub server, using users
 * 10001 to 10003 with phones 13800000001 to 13800000003. Order fixtures are found by the text of
 * their list row, such as the date, the price per round and the count. Changes are checked through
 * the server's JSON: balances via money, order states via status. Some steps skip the UI and send
 * form posts with a token via post. Tests change shared server orders and balances, and each test
 * signs in again before it starts.
 */
package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.top;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.universe.im.MainConversationListFragmentTest.messageCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.find.Activity_FindMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** 我的: coupons, orders as buyer and seller, reviews, the order states' rules. */
@RunWith(RobolectricTestRunner.class)
public class MineMarketTest {

    /** Each tab lists my coupons of its kind; 去使用 leads to the categories. */
    @Test
    public void couponsByKindLeadToTheCategories() {
        AppHost.signIn("13800000003");
        Activity coupons = mine("优惠券");
        View screen = coupons.getWindow().getDecorView();
        waitFor(() -> screenText(screen).contains("月下听风专属，满40减8") && screenText(screen).contains("全场满30减5"));
        String text = screenText(screen);
        // Each coupon text may appear only once in the screen text, so it is listed under one tab
        // only.
        assertTrue("one tab each", text.indexOf("满40减8") == text.lastIndexOf("满40减8") && text.indexOf("满30减5") == text.lastIndexOf("满30减5"));
        tap(screen, "平台优惠券");
        tap(screen, "去使用");
        assertTrue(follow(coupons) instanceof Activity_FindMore);
    }

    /** The buyer pays from the list; 我卖的 lists the orders for my skills. */
    @Test
    public void buyerPaysFromTheListAndSeesWhatTheySell() {
        AppHost.signIn("13800000003");
        BigDecimal before = money("10003", "currentMoney");
        Activity orders = mine("我的订单");
        View screen = orders.getWindow().getDecorView();
        tap(screen, "待付款");
        waitFor(() -> screenText(screen).contains("2026-02-01 20:00  20元/局 x2"));
        tap(screen, "去付款");
        // top() is the topmost window, here the payment sheet: 20元/局 x2 comes to 40.00.
        waitFor(() -> screenText(top()).contains("40.00鱼乐币"));
        tap(top(), "确认支付");
        waitFor(() -> !screenText(screen).contains("去付款"));
        // compareTo is used instead of equals so that 40 and 40.00 count as equal despite their
        // different scales.
        assertEquals(0, before.subtract(new BigDecimal(40)).compareTo(money("10003", "currentMoney")));
        tap(screen, "我卖的");
        waitFor(() -> screenText(screen).contains("星河小鱼  >"));
    }

    /** The buyer confirms a service done (the seller's income grows), opens the chat, asks for a refund, cancels an unpaid order. */
    @Test
    public void buyerAsksForARefundAndConfirmsAService() {
        AppHost.signIn("13800000003");
        Activity orders = mine("我的订单");
        BigDecimal income = money("10002", "currentMoney1");
        Activity going = order(orders, "2026-02-03 20:00  20元/局 x1");
        tap(going.getWindow().getDecorView(), "确认完成");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The seller 10002's income grows by the order's 20 as soon as the buyer confirms it is
        // done.
        assertEquals(0, income.add(new BigDecimal(20)).compareTo(money("10002", "currentMoney1")));
        tap(going.getWindow().getDecorView(), "联系TA");
        // The chat screen is checked by its simple class name.
        assertEquals("ConversationActivity", follow(going).getClass().getSimpleName());
        tap(orders.getWindow().getDecorView(), "待服务");
        Activity detail = order(orders, "2026-02-02 20:00  20元/局 x1");
        tap(detail.getWindow().getDecorView(), "申请退款");
        waitFor(detail::isFinishing);
        // Order 2 on the server is the one whose refund was requested.
        assertEquals("applyRefund", status("2"));

        // The unpaid order belongs to 10001, so the test signs in as that user to cancel it.
        AppHost.signIn("13800000001");
        Activity mine = mine("我的订单");
        tap(mine.getWindow().getDecorView(), "待付款");
        Activity unpaid = order(mine, "2026-02-06 20:00  40元/局 x1");
        tap(unpaid.getWindow().getDecorView(), "取消订单");
        waitFor(unpaid::isFinishing);
        assertEquals("canceled", status("5"));

        AppHost.signIn("13800000002");
        // 10002 is the seller, so the confirmation shows in its own order messages.
        View news = messageCentre("订单消息");
        waitFor(() -> screenText(news).contains("王者荣耀 2026-02-03 20:00：对方已确认完成，收入已到账"));
    }

    /** The seller sees the buyers on each page, accepts, starts the service and agrees to a refund, which goes back to the buyer. */
    @Test
    public void sellerAcceptsStartsAndRefunds() {
        AppHost.signIn("13800000002");
        Activity orders = mine("我的订单");
        View screen = orders.getWindow().getDecorView();
        tap(screen, "我卖的");
        // Both seller pages must list buyer 橘子汽水's order and not 月下听风's.
        for (String page : new String[]{"待处理", "待接单"}) {
            tap(screen, page);
            waitFor(() -> screenText(screen).contains("橘子汽水  >"));
            assertFalse(screenText(screen).contains("月下听风  >"));
        }
        Activity detail = order(orders, "2026-02-04 20:00  20元/局 x1");
        tap(detail.getWindow().getDecorView(), "接单");
        // The accept dialog repeats the service time from the order.
        waitFor(() -> screenText(top()).contains("请于 2026-02-04 20:00 提供服务"));
        tap(top(), "我知道了");
        tap(orders.getWindow().getDecorView(), "待服务");
        Activity toServe = order(orders, "2026-02-04 20:00  20元/局 x1");
        tap(toServe.getWindow().getDecorView(), "开始服务");
        waitFor(toServe::isFinishing);
        assertEquals("going", status("3"));

        BigDecimal buyer = money("10003", "currentMoney");
        tap(orders.getWindow().getDecorView(), "待处理");
        Activity refund = order(orders, "2026-02-07 20:00  20元/局 x1");
        tap(refund.getWindow().getDecorView(), "同意退款");
        waitFor(() -> "已同意退款".equals(ShadowToast.getTextOfLatestToast()));
        // Agreeing to the refund returns the 20 to buyer 10003's balance.
        assertEquals(0, buyer.add(new BigDecimal(20)).compareTo(money("10003", "currentMoney")));

        // Each side reads each change in its own words in 订单消息.
        View sold = messageCentre("订单消息");
        // The seller's side is checked first, then the test signs in as the buyer to read the
        // buyer's side.
        waitFor(() -> screenText(sold).contains("王者荣耀 2026-02-04 20:00：你已开始服务"));
        assertTrue(screenText(sold).contains("王者荣耀 2026-02-04 20:00：订单待服务，请按时提供服务"));
        AppHost.signIn("13800000003");
        View bought = messageCentre("订单消息");
        waitFor(() -> screenText(bought).contains("王者荣耀 2026-02-04 20:00：大神已开始服务"));
        assertTrue(screenText(bought).contains("王者荣耀 2026-02-04 20:00：订单待服务，大神将按时服务"));
    }

    /** The review is written once, shows on the order and among the skill's reviews. */
    @Test
    public void reviewOfAFinishedOrder() throws Exception {
        // The token is kept for the direct posts at the end.
        String token = AppHost.signIn("13800000003").getToken();
        Activity orders = mine("我的订单");
        Activity detail = order(orders, "2026-02-05 20:00  20元/局 x3");
        tap(detail.getWindow().getDecorView(), "去评价");
        Activity comment = follow(detail);
        ((RatingBar) comment.findViewById(R.id.rb_PayValue)).setRating(4);
        ((TextView) comment.findViewById(R.id.et_Content)).setText("很耐心，下次还找你");
        tap(comment.getWindow().getDecorView(), "提交评价");
        waitFor(comment::isFinishing);
        // Answers the detail screen's pending request for a result with RESULT_OK, so it handles
        // the return as if the comment screen had reported back.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("我的评价\n很耐心，下次还找你"));
        // The new review must also appear in skill 1's review list.
        assertTrue(post("userSkill/pageComment", token, "userSkillId=1").contains("很耐心，下次还找你"));
        // A second review of order 4 is refused with success false.
        assertTrue(post("orderInfo/commentOrder", token, "orderInfoId=4&rank=5&content=again").contains("\"success\":false"));
    }

    /** An action from a state that doesn't allow it is refused; a cancel after paying gives the money back. */
    @Test
    public void actionsFollowTheOrderStates() throws Exception {
        String buyer = AppHost.signIn("13800000001").getToken();
        String seller = AppHost.signIn("13800000002").getToken();
        BigDecimal before = money("10001", "currentMoney");
        // The time is URL-encoded, with %20 standing for the space.
        post("orderInfo/formalOrder", buyer, "num=1&userId=10002&userSkillId=1&time=2026-03-01%2020:00&unit=x");
        // The new order's id is taken as the number of orders in the server's map.
        String id = String.valueOf(AppHost.server().market.orders.size());
        // An unpaid order cannot be accepted.
        assertTrue(post("orderInfo/receiveOrder", seller, "orderInfoId=" + id).contains("当前订单状态不能进行此操作"));
        assertTrue(post("orderInfo/endOrder", buyer, "orderInfoId=" + id).contains("\"success\":false"));
        // Payment refers to the order by its outTradeNum, not by its id.
        String pay = "userType=buyer&outTradeNo=" + AppHost.server().market.orders.get(id).get("outTradeNum").getAsString();
        post("pay/balancepay", buyer, pay);
        // A second payment of the same order is refused.
        assertTrue(post("pay/balancepay", buyer, pay).contains("该订单不能支付"));
        // Only one 20 was taken, even though payment was tried twice.
        assertEquals(0, before.subtract(new BigDecimal(20)).compareTo(money("10001", "currentMoney")));
        // The buyer trying to accept the order gets "订单不存在".
        assertTrue(post("orderInfo/receiveOrder", buyer, "orderInfoId=" + id).contains("订单不存在"));
        post("orderInfo/cancelOrder", buyer, "orderInfoId=" + id);
        assertEquals("refundSucess", status(id));
        // Cancelling after payment sets refundSucess and brings the balance back to its starting
        // value.
        assertEquals(0, before.compareTo(money("10001", "currentMoney")));
    }

    /**
     * Waits for the row to load, opens it, then waits until the detail screen shows 联系TA and its
     * action bar, which means it has loaded.
     */
    private static Activity order(Activity orders, String row) {
        waitFor(() -> screenText(orders.getWindow().getDecorView()).contains(row));
        tap(orders.getWindow().getDecorView(), row);
        Activity detail = follow(orders);
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("联系TA") && detail.findViewById(R.id.ll_action).isShown());
        return detail;
    }

    private static String status(String id) {
        return AppHost.server().market.orders.get(id).get("orderStatus").getAsString();
    }

    /**
     * Maps a user id to its phone by dropping the id's first digit: 10003 gives 0003, so
     * 13800000003.
     */
    private static BigDecimal money(String userId, String field) {
        return new BigDecimal(AppHost.server().account.byPhone("1380000" + userId.substring(1)).get(field).getAsString());
    }

    /**
     * setDoOutput turns the request into a POST whose form body starts with the token; an error
     * status makes getInputStream throw.
     */
    private static String post(String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.server().url() + "/" + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("token=" + token + "&" + form).getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Opens the 我的 tab on a new main screen, taps the entry and returns the screen it starts.
     */
    private static Activity mine(String entry) {
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), entry);
        return follow(main);
    }
}
