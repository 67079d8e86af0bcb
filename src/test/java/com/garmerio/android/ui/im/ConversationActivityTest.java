/*
 * Robolectric tests run the apps of several seeded users in one JVM to check private chat over
 * RongIM against the server AppHost.server() provides. They cover a text, a picture and a voice
 * message from 10001 reaching 10002's badge, list and chat, then the order bar above 10003's chat
 * with 10002 and that chat's settings screen. main signs a user in and returns only once RongIM
 * reports that user's id, after which openChat and send drive the 消息 tab and the conversation
 * fragment's input. Messages from another user are put in place with the server's im.deliver
 * before the list is opened.
 */
package com.garmerio.android.ui.im;

import static com.garmerio.android.AppHost.clickText;
import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.universe.im.MainConversationListFragmentTest.messageCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.find.Activity_ConfirmOrder;

import io.rong.imkit.RongIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** Private chat (10001 and 10002), the chat's order bar, chat settings (10003 with 10002). */
// A phone's height, so the conversation list has room for more than its first row.
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** Signs the user in and opens the app's main screen, connected to the IM service. */
    static ActivityController<MainActivity> main(String phone, String userId) {
        AppHost.signIn(phone);
        // message_voice is switched off before MainActivity is built, so the setting is already in
        // place when the screen starts.
        SPUtils.setBoolean("message_voice", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The IM connection completes after setup, so the current user id is polled until it is
        // the expected one.
        waitFor(() -> userId.equals(RongIM.getInstance().getCurrentUserId()));
        return main;
    }

    /** The chat with the user that the 消息 tab lists under this name. */
    static Activity openChat(MainActivity main, String name) {
        AppHost.tab(main, "消息");
        View list = main.findViewById(R.id.view_pager);
        // Conversations come from the IM service after the tab shows, so the name is polled before
        // the click.
        waitFor(() -> AppHost.shows(list, name));
        clickText(list, name);
        return follow(main);
    }

    static void send(Activity chat, String text) {
        // The chat's ConversationFragmentEx sits in relativeLayout_main; its RongExtension input
        // is filled directly and 发送 clicked, with no typing.
        ConversationFragmentEx fragment = (ConversationFragmentEx) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.relativeLayout_main);
        fragment.getRongExtension().getInputEditText().setText(text);
        clickText(fragment.requireView(), "发送");
    }

    @Test
    public void aMessageReachesTheOthersListAndChatAndReadingClearsItsCount() throws Exception {
        // 10002's phone sends first (other tests may have left 10001 notices too).
        AppHost.server().im.deliver("10001", "PRIVATE", "10002", "10002", "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ActivityController<MainActivity> a = main("13800000001", "10001");
        TextView badge = AppHost.messageBadge(a.get());
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
        // The unread total is taken as found, so only its change is asserted below.
        int unread = Integer.parseInt(badge.getText().toString());

        Activity chat = openChat(a.get(), "月下听风");
        waitFor(() -> screenText(chat.getWindow().getDecorView()).contains("在吗"));
        // Pausing and resuming MainActivity, as when coming back from a chat, comes before the
        // badge is checked again.
        a.pause().resume();
        // Reading lowers the count by one: from 1 the badge is GONE, and from, say, 3 it must read
        // 2.
        waitFor(() -> unread == 1 ? badge.getVisibility() == View.GONE : String.valueOf(unread - 1).equals(badge.getText().toString()));
        send(chat, "来一局吗");
        // A picture from the phone's gallery (the picker's answer is the host's part).
        clickText(chat.getWindow().getDecorView(), "+");
        clickText(chat.getWindow().getDecorView(), "图片");
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The temp file's Uri is handed back as the result of the next activity the chat started
        // for result, which is the picker's answer.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // And a voice message, held for two seconds.
        clickText(chat.getWindow().getDecorView(), "语音");
        ArrayList<View> talk = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(talk, "按住 说话", View.FIND_VIEWS_WITH_TEXT);
        // A touch down on the first view showing 按住 说话, two seconds of looper time, then a touch
        // up at event time 2000 make a two-second recording, which the receiver sees as 2″.
        talk.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0, 0, 0));

        ActivityController<MainActivity> b = main("13800000002", "10002");
        TextView badgeB = AppHost.messageBadge(b.get());
        // Three messages were sent (text, picture, voice), so 10002's badge must read 3.
        waitFor(() -> "3".equals(badgeB.getText().toString()));
        AppHost.tab(b.get(), "消息");
        // The conversation list shows the last message, the voice one, as [语音].
        waitFor(() -> screenText(b.get().findViewById(R.id.view_pager)).contains("[语音]"));
        Activity chatB = openChat(b.get(), "星河小鱼");
        // The text and then the voice bubble with its 2″ length appear in that order.
        waitFor(() -> screenText(chatB.getWindow().getDecorView()).contains("来一局吗\n[语音] 2″"));
        ArrayList<View> pictures = new ArrayList<>();
        // The picture is matched by content description rather than text, and exactly one view
        // carries [图片].
        chatB.getWindow().getDecorView().findViewsWithText(pictures, "[图片]", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, pictures.size());
    }

    @Test
    public void theOrderBarOffersThePeersSkillThenShowsTheirOrder() {
        ActivityController<MainActivity> c = main("13800000003", "10003");
        Activity chat = openChatWithSkilledUser(c.get());
        View bar = chat.findViewById(R.id.ll_order);
        // The bar above 10003's chat with 10002 offers that peer's skill and price.
        waitFor(() -> screenText(bar).contains("王者荣耀"));
        assertTrue(screenText(bar).contains("20元/局"));
        clickText(bar, "立即下单");
        Activity confirm = follow(chat);
        assertTrue(confirm instanceof Activity_ConfirmOrder);
        assertTrue(screenText(confirm.getWindow().getDecorView()).contains("月下听风"));

        // The order placed there is in 订单消息 and the bar follows it.
        AppHost.tap(confirm.getWindow().getDecorView(), "提交订单");
        // After 提交订单 the topmost window must show the 20.00 price before 确认支付, and the confirm
        // screen finishing ends the flow.
        waitFor(() -> screenText(AppHost.top()).contains("20.00鱼乐币"));
        AppHost.tap(AppHost.top(), "确认支付");
        waitFor(confirm::isFinishing);
        // messageCentre opens a fresh MainActivity, still signed in as 10003, on 订单消息, which must
        // hold both the paid notice and the submitted one.
        View news = messageCentre("订单消息");
        waitFor(() -> screenText(news).contains("订单已支付，等待大神接单"));
        assertTrue(screenText(news).contains("订单已提交，待付款"));
        Activity again = openChat(c.get(), "月下听风");
        // Once the order exists, the bar shows its state 待接单 in place of 立即下单.
        waitFor(() -> screenText(again.findViewById(R.id.ll_order)).contains("待接单"));
        clickText(again.findViewById(R.id.ll_order), "待接单");
        // Only the started intent's class name is checked; the detail screen is never built.
        assertEquals("com.garmerio.android.ui.activity.mine.Activity_OrderDetail",
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatSettingsShowThePeerAndLeadToTheirProfileAndTheReport() {
        ActivityController<MainActivity> c = main("13800000003", "10003");
        Activity chat = openChatWithSkilledUser(c.get());
        // img_person opens the settings, which must name the peer before its entries are tried;
        // the next two checks read only the class names of the started intents.
        chat.findViewById(R.id.img_person).performClick();
        Activity settings = follow(chat);
        View root = settings.getWindow().getDecorView();
        waitFor(() -> screenText(root).contains("月下听风"));
        clickText(root, "查看个人资料");
        assertEquals("com.garmerio.android.ui.activity.find.Activity_GameUserInfo",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        clickText(root, "举报");
        assertEquals("com.garmerio.android.ui.universe.live.ReportAnchorActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** 10003's chat with 10002, from the 消息 tab (10002 wrote to 10003 before). */
    private static Activity openChatWithSkilledUser(MainActivity main) {
        // This message puts 10002's conversation into 10003's list, where openChat finds it by the
        // name 月下听风.
        AppHost.server().im.deliver("10003", "PRIVATE", "10002", "10002", "RC:TxtMsg", "{\"content\":\"可以接单\"}");
        return openChat(main, "月下听风");
    }
}
