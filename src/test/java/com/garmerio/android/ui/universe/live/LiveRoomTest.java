/*
 * Robolectric tests drive the live-room screens as one signed-in user, while other seeded users
 * act through form posts sent directly to the server AppHost.server() provides. Results are
 * checked both on screen and in the balances the server keeps on each account's JsonObject.
 * enterRoom, firstItem, shownPage and dialogText cover lists, pages and dialogs that load after
 * their screen; tap, tapCell and click stand in for a finger, and each click first advances the
 * main looper 700 ms and sleeps 610 ms. post and send build an urlencoded body that carries a
 * user's token and parse the JSON reply, which is also how tests read isAttent, isLiving and
 * totalMoney. Balances and redPacketCountdown changed by a test stay changed, and most balance
 * checks compare against a value read at the test's own start.
 */
package com.garmerio.android.ui.universe.live;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.time.Duration;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Live rooms: lists, watching, going live, gifts, fan clubs, red packets, the user card. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void roomListsByCategory() {
        AppHost.signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "发现");
        tap(main.getWindow().getDecorView(), "直播间");
        Activity live = follow(main);
        // Rows must be bound before the screen text is read, or the room titles would be missing
        // from it.
        firstItem(shownPage(live), R.id.rv_ChatRoom);
        String tabsAndRooms = screenText(live.getWindow().getDecorView());
        // The category tabs appear in this order, each followed by a newline.
        assertTrue(tabsAndRooms, tabsAndRooms.contains("热门\n才艺\n情感"));
        assertTrue(tabsAndRooms, tabsAndRooms.contains(title("1")));
        // title reads a room's title through liveRoom/detail1; room 1 must be listed here and room
        // 2 must not, since room 2 appears under 聊天室.
        assertFalse("voice rooms are not live rooms", tabsAndRooms.contains(title("2")));
        tap(live.getWindow().getDecorView(), "情感");
        // The 情感 category has no rooms, so its page shows the empty text.
        waitFor(() -> screenText(shownPage(live)).contains("暂无数据"));

        tap(main.getWindow().getDecorView(), "聊天室");
        Activity voice = follow(main);
        firstItem(shownPage(voice), R.id.rv_ChatRoom);
        assertTrue(screenText(shownPage(voice)).contains(title("2")));
    }

    @Test
    public void watchARoomChatLikeFollowRankingOnlineListAndLeave() throws Exception {
        Activity room = enterRoom("13800000001");
        View screen = room.getWindow().getDecorView();
        assertEquals("月下听风", ((TextView) room.findViewById(R.id.tv_live_anchor_name)).getText().toString());

        // The hint opens the input; the text is then set directly and tv_send_message clicked.
        tap(screen, "说点什么…");
        ((EditText) room.findViewById(R.id.et_message)).setText("晚上好");
        click(room.findViewById(R.id.tv_send_message));
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("星河小鱼 晚上好"));
        // What another user in the room says reaches this screen through the IM service.
        String other = token("13800000003");
        // 13800000003 first calls liveRoom/detail for room 1, as opening the room would, and then
        // sends its message.
        post(other, "liveRoom/detail", "id", "1");
        post(other, "liveRoom/sendMessage", "roomId", "1", "message", "大家好");
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("橘子汽水 大家好"));

        click(room.findViewById(R.id.img_love_star));
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("星河小鱼 点亮了爱心"));
        click(room.findViewById(R.id.tv_attention));
        waitFor(() -> room.findViewById(R.id.tv_attention).getVisibility() == View.GONE);
        // Following hides tv_attention, and the server's isAttent for 13800000001 becomes "0", the
        // value this class reads as following.
        assertEquals("0", post(token("13800000001"), "liveRoom/detail1", "id", "1").getAsJsonObject("data").get("isAttent").getAsString());

        click(room.findViewById(R.id.ll_user_count));
        // The viewer count opens a dialog listing viewers and the ranking opens one with 日榜;
        // dialogText only reads the latest dialog while it is showing.
        waitFor(() -> dialogText().contains("橘子汽水"));
        click(room.findViewById(R.id.ly_live_ranking));
        waitFor(() -> dialogText().contains("日榜"));

        // Leaving with the overlay allowed keeps the room playing in a floating window.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        room.onBackPressed();
        assertTrue(room.isFinishing());
        // The floating window tagged liveRoom must be showing once the room has finished.
        assertTrue(com.lzf.easyfloat.EasyFloat.appFloatIsShow("liveRoom"));
        new Instrumentation().callActivityOnPause(room); // as Android pauses a closing screen
        // The departure is checked from the other user's side: room 1's userList must stop naming
        // 星河小鱼.
        waitFor(() -> !post(other, "liveRoom/userList", "id", "1").toString().contains("星河小鱼"));
    }

    @Test
    public void goLiveFromMyRoomAndEndIt() {
        // Camera and microphone are granted up front so going live asks for nothing.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        AppHost.signIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        // 我的直播间 only appears once the 我的 page has loaded, so find is polled.
        waitFor(() -> find(main.getWindow().getDecorView(), "我的直播间") != null);
        tap(main.getWindow().getDecorView(), "我的直播间");
        Activity room = follow(main);
        EditText title = room.findViewById(R.id.et_chat_room_title);
        String stored = title("1");
        // The title field is filled from room 1's stored title, which the test reads from the
        // server first.
        waitFor(() -> stored.equals(title.getText().toString()));

        title.setText("今晚唱歌");
        click(room.findViewById(R.id.start_live));
        waitFor(() -> room.findViewById(R.id.ll_cover).getVisibility() == View.GONE);
        JsonObject seen = post(token("13800000001"), "liveRoom/detail1", "id", "1").getAsJsonObject("data");
        assertEquals("今晚唱歌", seen.getAsJsonObject("liveRoom").get("title").getAsString());
        // Another user's view shows the new title, with isLiving at 0 while live; after 结束直播 the
        // same field must read 1.
        assertEquals(0, seen.getAsJsonObject("livUser").get("isLiving").getAsInt());

        room.onBackPressed();
        // Back while live asks for 结束直播 in a dialog instead of leaving.
        waitFor(() -> dialogText().contains("结束直播"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束直播");
        assertTrue(room.isFinishing());
        // As in the watching test, the closing room is paused by hand before the server's isLiving
        // is polled.
        new Instrumentation().callActivityOnPause(room);
        waitFor(() -> post(token("13800000001"), "liveRoom/detail1", "id", "1").getAsJsonObject("data")
                .getAsJsonObject("livUser").get("isLiving").getAsInt() == 1);
    }

    @Test
    public void sendAGiftAndKeepTheCombo() {
        // Frames come as time passes, as on a phone, so the banner stays its 3 s between two gifts.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        long before = balance("13800000001", "currentIntegral");
        // The sender's currentIntegral and the anchor's currentIntegral1 are read before the room
        // opens, so the asserts compare differences.
        long earned = balance("13800000002", "currentIntegral1");
        Activity room = enterRoom("13800000001");
        View sheet = sendGift(room, "玫瑰").getWindow().getDecorView();
        // Each 玫瑰 takes 10 from the sheet's total: from 500, tv_total_money must read 490, and 480
        // after the combo tap.
        waitFor(() -> String.valueOf(before - 10).equals(((TextView) sheet.findViewById(R.id.tv_total_money)).getText().toString()));
        click(sheet.findViewById(R.id.double_hit_layout));
        waitFor(() -> String.valueOf(before - 20).equals(((TextView) sheet.findViewById(R.id.tv_total_money)).getText().toString()));
        // The room's banner counts the gifts sent.
        waitFor(() -> screenText(room.findViewById(R.id.ll_gift)).contains("送出 玫瑰\nx2"));
        // The contribution label must equal the room's totalMoney, read after both gifts.
        String total = post(token("13800000002"), "liveRoom/detail1", "id", "1").getAsJsonObject("data").get("totalMoney").getAsString();
        waitFor(() -> ("贡献榜 " + total).contentEquals(((TextView) room.findViewById(R.id.tv_contribute_ranking)).getText()));
        // Three seconds without a tap end the combo: the room's chat shows the gift and its count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("星河小鱼 送出了玫瑰 x2"));
        // Two roses credit the anchor 20, the same 10 per gift the sender's total lost.
        assertEquals(earned + 20, balance("13800000002", "currentIntegral1"));
    }

    @Test
    public void aComboStillEndsAndIsReportedWhenBackClosesTheSheet() {
        // Frames come as time passes, as on a phone, so the combo's 3 s ring takes its time.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        long before = balance("13800000001", "currentIntegral");
        Activity room = enterRoom("13800000001");
        Dialog sheet = sendGift(room, "玫瑰");
        waitFor(() -> String.valueOf(before - 10).contentEquals(((TextView) sheet.findViewById(R.id.tv_total_money)).getText()));
        // The combo button shows after the first gift, and back closes the sheet while it is still
        // running.
        assertTrue(sheet.findViewById(R.id.double_hit_layout).isShown());
        sheet.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time later the combo has ended and the gift is reported in the
        // chat.
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("星河小鱼 送出了玫瑰"));
    }

    @Test
    public void aRefusedGiftLeavesTheRoomStandingWhenBackClosesTheSheet() {
        // 100 is short of a 火箭, as the refusal toast below shows.
        AppHost.server().account.byPhone("13800000003").addProperty("currentIntegral", "100");
        Activity room = enterRoom("13800000003");
        Dialog sheet = sendGift(room, "火箭");
        // The refusal shows, and the user closes the sheet before it turns to recharging.
        waitFor(() -> "余额不足,请充值".equals(ShadowToast.getTextOfLatestToast()));
        sheet.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two more seconds with the sheet closed, the room must still be open.
        assertFalse(room.isFinishing());
    }

    @Test
    public void giftsAreRefusedWhenTheBalanceIsShortOrTheReceiverIsTheSender() {
        String me = token("13800000003");
        AppHost.server().account.byPhone("13800000003").addProperty("currentIntegral", "100");
        long before = balance("13800000003", "currentIntegral");
        // The three refusals are posted directly to liveRoom/reward and told apart by msg: a short
        // balance, 10003 rewarding itself, and gift 11 with type 1 needing the fan club.
        JsonObject tooDear = post(me, "liveRoom/reward", "roomId", "1", "userId", "10002", "giftId", "4", "num", "0");
        assertEquals("余额不足,请充值", tooDear.get("msg").getAsString());
        JsonObject self = post(me, "liveRoom/reward", "roomId", "1", "userId", "10003", "giftId", "1", "num", "0");
        assertEquals("不能给自己打赏哦", self.get("msg").getAsString());
        JsonObject fansOnly = post(me, "liveRoom/reward", "roomId", "1", "userId", "10002", "giftId", "11", "type", "1");
        assertEquals("加入粉丝团后解锁", fansOnly.get("msg").getAsString());
        // None of the three may charge anything, so the balance ends as it began.
        assertEquals(before, balance("13800000003", "currentIntegral"));
    }

    @Test
    public void joinTheFanClubAndSeeItsRankings() {
        long before = balance("13800000001", "currentIntegral");
        Activity room = enterRoom("13800000001");
        click(room.findViewById(R.id.img_group_fans));
        waitFor(() -> dialogText().contains("1个月"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.tv_submit));
        waitFor(() -> dialogText().contains("续费粉丝团"));
        // Submitting the 1个月 option charges 30 and turns the sheet to 续费粉丝团.
        assertEquals(before - 30, balance("13800000001", "currentIntegral"));
        // The sheet is dismissed and reopened, now as 我的粉丝团, whose 真爱榜 must list the new member
        // with the 30积分 paid.
        ShadowDialog.getLatestDialog().dismiss();
        click(room.findViewById(R.id.img_group_fans));
        waitFor(() -> dialogText().contains("我的粉丝团"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "真爱榜");
        waitFor(() -> dialogText().contains("星河小鱼") && dialogText().contains("30积分"));
    }

    @Test
    public void aFanClubJoinWithTooLittleMoneyIsRefusedWithItsCode() {
        AppHost.server().account.byPhone("13800000003").addProperty("currentIntegral", "10");
        JsonObject refused = post(token("13800000003"), "roomFansOrder/formalOrder", "roomId", "1", "dicId", "1");
        // The refusal is checked by its code alone, and it must leave isRoomFans false and the
        // balance at 10.
        assertEquals(65555, refused.get("code").getAsInt());
        JsonObject detail = post(token("13800000003"), "roomFansInfo/roomFansDetail", "id", "1").getAsJsonObject("data");
        assertFalse(detail.get("isRoomFans").getAsBoolean());
        assertEquals(10, balance("13800000003", "currentIntegral"));
    }

    @Test
    public void sendARedPacketInTheRoom() {
        long before = balance("13800000001", "currentIntegral");
        Activity room = enterRoom("13800000001");
        click(room.findViewById(R.id.img_create_red_packet));
        Activity create = follow(room);
        ((EditText) create.findViewById(R.id.et_total_money)).setText("100");
        ((EditText) create.findViewById(R.id.et_total_count)).setText("20");
        // tv_tip carries the limit as soon as the count is set, before any send, so the count is
        // lowered to 2.
        assertEquals("当前红包金额最多只能发10个", ((TextView) create.findViewById(R.id.tv_tip)).getText().toString());
        ((EditText) create.findViewById(R.id.et_total_count)).setText("2");
        click(create.findViewById(R.id.tv_send_red_packet));
        waitFor(create::isFinishing);
        assertEquals("红包创建成功", ShadowToast.getTextOfLatestToast());
        // The whole 100 is taken from the sender when the packet is created.
        assertEquals(before - 100, balance("13800000001", "currentIntegral"));
        // The room hears of it and shows the packet counting down.
        waitFor(() -> room.findViewById(R.id.ll_redpacket).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
    }

    @Test
    public void grabARedPacketOnce() {
        // A countdown of 0 makes a new packet open at once; the field stays 0 for the tests that
        // follow.
        AppHost.server().rooms.redPacketCountdown = 0;
        Activity room = enterRoom("13800000001");
        long before = balance("13800000001", "currentIntegral");
        AppHost.server().account.byPhone("13800000003").addProperty("currentIntegral", "500");
        // 13800000003 is given 500 and creates 300 in 3 shares, which the watching room must then
        // show.
        post(token("13800000003"), "redpacketRule/create", "roomId", "1", "redpacketAmount", "300",
                "redpacketCount", "3", "redpacketThreshold", "1");
        waitFor(() -> room.findViewById(R.id.ll_redpacket).getVisibility() == View.VISIBLE);
        click(room.findViewById(R.id.img_red_packet));
        waitFor(() -> dialogText().contains("橘子汽水"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_start));
        TextView won = ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_money);
        waitFor(() -> won.isShown() && won.length() > 0);
        // The amount in tv_view_money must equal the rise in the grabber's balance, e.g. 120 shown
        // after 400 means 520.
        assertEquals(before + Long.parseLong(won.getText().toString()), balance("13800000001", "currentIntegral"));
        assertTrue(dialogText().contains("星河小鱼"));

        JsonObject packet = post(token("13800000001"), "redpacketRule/getRedPacket", "roomId", "1").getAsJsonObject("data");
        JsonObject again = post(token("13800000001"), "redpacketUserRecord/getRedpacket", "redpacketId", packet.get("id").getAsString());
        // A second grab of the same packet, posted with the id from getRedPacket, is refused and
        // adds nothing.
        assertEquals("你已经抢过这个红包了", again.get("msg").getAsString());
        assertEquals(before + Long.parseLong(won.getText().toString()), balance("13800000001", "currentIntegral"));
    }

    @Test
    public void redPacketsKeepTheirRules() {
        AppHost.server().rooms.redPacketCountdown = 60;
        String me = token("13800000002");
        AppHost.server().account.byPhone("13800000002").addProperty("currentIntegral", "150");
        // 200 is refused from a balance of 150; the next packet of 100 leaves 150 − 100 = 50.
        assertEquals("余额不足", post(me, "redpacketRule/create", "roomId", "1", "redpacketAmount", "200",
                "redpacketCount", "2", "redpacketThreshold", "1").get("msg").getAsString());
        post(me, "redpacketRule/create", "roomId", "1", "redpacketAmount", "100", "redpacketCount", "1", "redpacketThreshold", "3");
        assertEquals(50, balance("13800000002", "currentIntegral"));
        JsonObject packet = post(me, "redpacketRule/getRedPacket", "roomId", "1").getAsJsonObject("data");
        // While the 60 countdown runs, the packet's status is "0" and a grab is refused as not yet
        // open.
        assertEquals("0", packet.get("status").getAsString());
        String id = packet.get("id").getAsString();
        assertEquals("红包还未开抢", post(token("13800000003"), "redpacketUserRecord/getRedpacket", "redpacketId", id).get("msg").getAsString());
        AppHost.server().rooms.redPacketCountdown = 0;
        // With the countdown at 0, the same grab gets past the timing rule and is refused for
        // fan-club membership instead.
        assertEquals("你不是粉丝团成员,无法抢此红包",
                post(token("13800000003"), "redpacketUserRecord/getRedpacket", "redpacketId", id).get("msg").getAsString());
    }

    @Test
    public void theAnchorsCardFollowsChatsAndReports() {
        // 10003 may follow the anchor already (the seed has it so): the card starts from not following.
        boolean followed = "0".equals(post(token("13800000003"), "liveRoom/detail1", "id", "1").getAsJsonObject("data").get("isAttent").getAsString());
        post(token("13800000003"), "userCenter/cancelFocus", "outUserId", "10002");
        Activity room = enterRoom("13800000003");
        click(room.findViewById(R.id.img_live_anchor));
        waitFor(() -> dialogText().contains("+关注"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("月下听风"));
        // On this card tv_share_room toggles following: the first tap shows 已关注 and turns isAttent
        // to "0", and the second returns to +关注.
        click(card.findViewById(R.id.tv_share_room));
        waitFor(() -> dialogText().contains("已关注"));
        assertEquals("0", post(token("13800000003"), "liveRoom/detail1", "id", "1").getAsJsonObject("data").get("isAttent").getAsString());
        click(card.findViewById(R.id.tv_share_room));
        waitFor(() -> dialogText().contains("+关注"));

        click(card.findViewById(R.id.tv_collect_room));
        // tv_collect_room starts a chat, and only the started intent's uri is checked, for
        // targetId=10002.
        android.content.Intent chat = shadowOf(room).getNextStartedActivity();
        assertTrue(chat.toUri(0), chat.toUri(0).contains("targetId=10002"));
        click(room.findViewById(R.id.img_live_anchor));
        // The card is opened again and tv_report_anchor leads to the report screen, where the
        // first reason is picked before tv_submit.
        click(card.findViewById(R.id.tv_report_anchor));
        Activity report = follow(room);
        click(firstItem(report.getWindow().getDecorView(), R.id.recyclerview));
        click(report.findViewById(R.id.tv_submit));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        if (followed) {
            post(token("13800000003"), "userCenter/focusUser", "outUserId", "10002");
        }
    }

    static String title(String room) {
        // The title is read through 13800000001's token from liveRoom/detail1.
        return post(token("13800000001"), "liveRoom/detail1", "id", room).getAsJsonObject("data")
                .getAsJsonObject("liveRoom").get("title").getAsString();
    }

    static long balance(String phone, String currency) {
        // The field is read straight from the server's account record; a missing field throws.
        return AppHost.server().account.byPhone(phone).get(currency).getAsLong();
    }

    /** Signs in, opens 发现 > 直播间 and the first room there, and waits for the room to load. */
    static Activity enterRoom(String phone) {
        AppHost.signIn(phone);
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "发现");
        tap(main.getWindow().getDecorView(), "直播间");
        Activity list = follow(main);
        click(firstItem(shownPage(list), R.id.rv_ChatRoom));
        Activity room = follow(list);
        // A non-empty anchor name shows that the room's detail has loaded.
        waitFor(() -> ((TextView) room.findViewById(R.id.tv_live_anchor_name)).length() > 0);
        return room;
    }

    /** The list's first row once it is laid out and takes taps. */
    static View firstItem(View screen, int list) {
        waitFor(() -> {
            RecyclerView rows = screen.findViewById(list);
            // The list must have a child, its BaseQuickAdapter must hold data, and the first child
            // must be bound to position 0; any other adapter type fails the cast.
            return rows != null && rows.getChildCount() > 0 && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()
                    && rows.getChildViewHolder(rows.getChildAt(0)).getBindingAdapterPosition() == 0;
        });
        // The list is looked up again, after the wait, so the returned row is the current one.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(0);
    }

    /** The page the pager of the screen shows. */
    static View shownPage(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The adapter is set only after the screen has loaded, and the fragment for the current
        // position must already have a view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog, or the latest one closed, this returns "", so contains checks stay false
        // instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : screenText(dialog.getWindow().getDecorView());
    }

    /** A session for another seeded user, as that user's own phone would hold. */
    public static String token(String phone) {
        // A session is built on the server for the phone's account and its token returned.
        return AppHost.server().account.session(AppHost.server().account.byPhone(phone)).get("token").getAsString();
    }

    /** A call another user's app makes to the stand-in server. */
    public static JsonObject post(String token, String path, String... params) {
        try {
            // The reply must be a JSON object; an IOException is rethrown unchecked so callers,
            // lambdas given to waitFor included, need no throws clause.
            return JsonParser.parseString(send(token, path, params)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String send(String token, String path, String... params) throws java.io.IOException {
        StringBuilder form = new StringBuilder("token=" + token);
        // params alternate name and value and must come in pairs; only values are urlencoded, e.g.
        // ("id", "1") appends &id=1 after token=….
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.server().url() + "/" + path).openConnection();
        // setDoOutput turns the request into a POST with the form as its body, and getInputStream
        // reads the whole reply as UTF-8, throwing on an HTTP error status.
        http.setDoOutput(true);
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Taps what shows the text, as a finger would: the nearest view that takes the click. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("nothing shows " + text, view != null);
        // If the matched text has no click listener, the walk climbs to the nearest parent that
        // has one, as a finger's touch would reach it; if no ancestor has one, the topmost view is
        // clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A finger's tap, a moment after the last one (the app drops taps closer than 600 ms). */
    static void click(View view) {
        // 700 ms of looper time and 610 ms of real time both exceed the 600 ms window, whichever
        // clock the app reads; idling after the click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        try {
            Thread.sleep(610);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cell of a grid or list that shows the text. */
    /** Opens the room's gift sheet, picks the gift and taps 赠送; returns the sheet. */
    static Dialog sendGift(Activity room, String gift) {
        click(room.findViewById(R.id.ly_gift));
        waitFor(() -> dialogText().contains(gift));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapCell(sheet.getWindow().getDecorView(), gift);
        // tapCell selects the gift before tv_Send, and the sheet stays the latest dialog for the
        // caller's checks.
        click(sheet.findViewById(R.id.tv_Send));
        return sheet;
    }

    static void tapCell(View root, String text) {
        View view = find(root, text);
        // The walk climbs to the child that sits directly in an AdapterView, such as the gift
        // grid, then fires its item click with that position and id; text outside any AdapterView
        // makes it throw.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> cells = (AdapterView<?>) view.getParent();
        int at = cells.getPositionForView(view);
        cells.performItemClick(view, at, cells.getItemIdAtPosition(at));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        // Depth-first in child order: a view that is not VISIBLE hides its whole subtree, and a
        // TextView matches only on exact text, so 设置 does not match 取消设置.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
