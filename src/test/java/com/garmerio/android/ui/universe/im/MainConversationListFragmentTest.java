/*
 * One Robolectric test has the server raise an order change and an interaction notice for 10002,
 * then checks that both reach 10002's app. The order's system notification leads to the order
 * messages and on to the order detail, and the 消息 tab's entries open the interaction and
 * official-notice lists. Events are queued on AppHost.server().messages before the app starts, so
 * the screens find them when they load. messageCentre opens one message-centre entry for the
 * signed-in user and is shared with the chat tests.
 */
package com.garmerio.android.ui.universe.im;

import static com.garmerio.android.AppHost.clickText;
import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.common.App;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.NotificationActivity;
import com.garmerio.android.ui.activity.message.Activity_OfficeNoticeMessageDetail;
import com.garmerio.android.ui.activity.message.Activity_OrderMessage;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre on the 消息 tab (10002, with an order from 10001); the 订单消息 notification. */
@RunWith(RobolectricTestRunner.class)
public class MainConversationListFragmentTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void theServersEventsReachTheMessageCentreAndTheOrderNotification() {
        // What the orders and dynamics areas report.
        JsonObject order = new JsonObject();
        order.addProperty("id", "9002");
        order.addProperty("buyerId", "10001");
        order.addProperty("sellerId", "10002");
        order.addProperty("orderStatus", "toReceive");
        // The order, from buyer 10001 to seller 10002 in toReceive, is reported with two texts;
        // the second is the notification's content text and also shows in the order list.
        AppHost.server().messages.orderChanged(order, "订单已支付，等待大神接单", "你有一个待接单的订单");
        // A notice for 10002 of type interactiverinfo whose text must later show under 互动消息.
        AppHost.server().messages.notify("10002", "interactiverinfo", "community_1_gift_receive", "77", "互动消息", "橘子汽水 打赏了你的动态");

        MainActivity main = AppHost.mainScreen("13800000002");
        NotificationManager notifications = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notices of the orders of tests before may come first: this one is found by its text.
        waitFor(() -> notice(notifications) != null);
        Notification notice = notice(notifications);
        // The notification's PendingIntent saved intent, read through its shadow, starts
        // NotificationActivity as the system would, and that activity must go on to
        // Activity_OrderMessage.
        Activity opener = Robolectric.buildActivity(NotificationActivity.class, shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        Activity orders = follow(opener);
        assertTrue(orders instanceof Activity_OrderMessage);
        View list = orders.getWindow().getDecorView();
        waitFor(() -> screenText(list).contains("你有一个待接单的订单"));
        clickText(list, "你有一个待接单的订单");
        // Only the class name of the started intent is checked.
        assertEquals("com.garmerio.android.ui.activity.mine.Activity_OrderDetail",
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        AppHost.tab(main, "消息");
        View tab = main.findViewById(R.id.view_pager);
        // Entries are clicked by their label on view_pager, the 消息 tab's page, and follow returns
        // what MainActivity started.
        clickText(tab, "互动消息");
        View interactions = follow(main).getWindow().getDecorView();
        waitFor(() -> screenText(interactions).contains("橘子汽水 打赏了你的动态"));

        clickText(tab, "官方通知");
        Activity notices = follow(main);
        // 充值与提现说明 is not queued by this test, so it comes from the server's own notices.
        waitFor(() -> screenText(notices.getWindow().getDecorView()).contains("充值与提现说明"));
        clickText(notices.getWindow().getDecorView(), "充值与提现说明");
        Activity detail = follow(notices);
        assertTrue(detail instanceof Activity_OfficeNoticeMessageDetail);
        assertTrue(screenText(detail.getWindow().getDecorView()).contains("提现需先完成实名认证"));
    }

    /**
     * Every posted notification is scanned for the order text; null means not yet, which keeps the
     * caller's wait going.
     */
    private static Notification notice(NotificationManager notifications) {
        for (Notification notice : shadowOf(notifications).getAllNotifications()) {
            if ("你有一个待接单的订单".equals(shadowOf(notice).getContentText().toString())) {
                return notice;
            }
        }
        return null;
    }

    /** The signed-in user's list of this message-centre entry (订单消息, 互动消息), opened from the 消息 tab. */
    public static View messageCentre(String entry) {
        // The new MainActivity belongs to whoever signed in last, so callers sign in first; the
        // opened list's root view is returned.
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.tab(main, "消息");
        clickText(main.findViewById(R.id.view_pager), entry);
        return follow(main).getWindow().getDecorView();
    }
}
