/*
 * Drives the voice room screens under Robolectric against the shared in-process server from
 * AppHost. Taps in the UI are mixed with direct posts to the server's liveRoom endpoints, made as
 * other accounts, to act as the owner, an admin or a second listener. enterVoiceRoom and
 * hostVoiceRoom walk the app's navigation to reach room 2 as a listener or as its owner. queue and
 * seats read the server's waiting list and seated list as the owner. seat uses the same endpoints
 * to put a user straight onto the first seat.
 */
package com.garmerio.android.ui.universe.live;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.click;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.dialogText;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.firstItem;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.post;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.shownPage;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.tap;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.title;
import static com.garmerio.android.ui.universe.live.LiveRoomTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Voice rooms: listening and chat, hosting, mic seats and their queue, a gift to myself refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the seats and the chat both fit
public class VoiceRoomTest {

    /** A microphone, and voice room 2 as its host left it: not live, nobody on a seat or in the queue. */
    @Before
    public void emptyRoom() {
        // Called for its side effect of having the shared server up before the posts below. The
        // returned server isn't used here.
        AppHost.server();
        // Granted on the shadow application, so any permission check the room makes for recording
        // passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Token 13800000003 acts as the room's owner in every helper below. Both it and the usual
        // listener leave room 2, so no state carries over from an earlier test.
        post(token("13800000001"), "liveRoom/getOut", "roomId", "2");
        post(token("13800000003"), "liveRoom/getOut", "roomId", "2");
    }

    @Test
    public void listenAndChatInAVoiceRoom() {
        Activity room = enterVoiceRoom("13800000001");
        // The anchor name shown to a listener is the owner's display name, fetched from the room's
        // detail.
        assertEquals("橘子汽水", ((TextView) room.findViewById(R.id.tv_live_anchor_name)).getText().toString());
        // The member list's text joins a seat's label and its number with newlines. An empty first
        // seat therefore reads as the guest-seat label followed by 1.
        assertTrue(screenText(room.findViewById(R.id.liveMemberList)).contains("嘉宾位\n1\n"));
        ((EditText) room.findViewById(R.id.et_message)).setText("来听歌");
        click(room.findViewById(R.id.tv_send_message));
        // A sent line shows as the sender's display name, a space, then the text. waitFor polls
        // because the message makes a round trip through the server.
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("星河小鱼 来听歌"));
        String other = token("13800000002");
        // The second account fetches the room's detail before sending, the same order seat() and
        // the queue tests use before acting in the room.
        post(other, "liveRoom/detail", "id", "2");
        post(other, "liveRoom/sendMessage", "roomId", "2", "message", "欢迎");
        waitFor(() -> screenText(room.findViewById(R.id.rv_message_list)).contains("月下听风 欢迎"));

        // Back does not leave at once: it opens a confirm dialog. The wait checks that the
        // dialog's action view exists before clicking it.
        room.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_action) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_action));
        assertTrue(room.isFinishing());
        // The server drops the listener only after onPause has been driven by hand, not when
        // finish() merely marks the activity.
        new Instrumentation().callActivityOnPause(room);
        waitFor(() -> !post(other, "liveRoom/userList", "id", "2").toString().contains("星河小鱼"));
    }

    @Test
    public void openMyVoiceRoomAsItsHost() {
        Activity room = hostVoiceRoom("深夜电台");
        // Starting the room stores the typed title on the server, where title("2") reads it back.
        assertEquals("深夜电台", title("2"));
        JsonObject seen = post(token("13800000001"), "liveRoom/detail1", "id", "2").getAsJsonObject("data");
        // Opening the room as its owner does not mark it live in the detail a listener sees:
        // isLiving stays 0.
        assertEquals(0, seen.getAsJsonObject("livUser").get("isLiving").getAsInt());
        assertTrue(room.findViewById(R.id.ll_mic_action).isShown());
    }

    @Test
    public void queueForASeatCancelTakeItAndLeaveIt() {
        String host = token("13800000003");
        // The owner opens the mic before anyone queues; every seat test below does this first.
        post(host, "liveRoom/openMic", "roomId", "2");
        Activity room = enterVoiceRoom("13800000001");
        // The same tv_up_voice button opens the apply sheet while the user is off a seat. Once the
        // user is seated, its text becomes 下麦 and it opens the leave sheet instead.
        click(room.findViewById(R.id.tv_up_voice));
        waitFor(() -> dialogText().contains("申请上麦"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // tv_request_add toggles the queue place. The first tap queues and the sheet shows
        // position 1, the second cancels, and the third queues again. The server's queue is
        // checked after each tap.
        click(sheet.findViewById(R.id.tv_request_add));
        waitFor(() -> dialogText().contains("您当前的位置(1)") && queue().toString().contains("星河小鱼"));
        click(sheet.findViewById(R.id.tv_request_add));
        waitFor(() -> !queue().toString().contains("星河小鱼"));
        click(sheet.findViewById(R.id.tv_request_add));
        waitFor(() -> queue().toString().contains("星河小鱼"));

        // The owner seats the first queued entry by its queue id. micSequece 0 is the first seat,
        // which the member list labels 1.
        post(host, "liveRoom/domic", "roomId", "2", "micId", queue().get(0).getAsJsonObject().get("id").getAsString(), "micSequece", "0");
        waitFor(() -> "下麦".contentEquals(((TextView) room.findViewById(R.id.tv_up_voice)).getText())
                && screenText(room.findViewById(R.id.liveMemberList)).contains("星河小鱼\n1\n"));
        // The apply sheet is still the latest dialog. Dismissing it keeps the next dialog check
        // from matching the old sheet.
        ShadowDialog.getLatestDialog().dismiss();
        click(room.findViewById(R.id.tv_up_voice));
        waitFor(() -> dialogText().contains("我要下麦"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_request_add));
        waitFor(() -> screenText(room.findViewById(R.id.liveMemberList)).contains("嘉宾位\n1\n"));
        // After leaving through the sheet, the server's seated list is empty as well as the
        // screen.
        assertEquals(0, post(host, "liveRoom/detail1", "id", "2").getAsJsonObject("data").getAsJsonArray("micUserList").size());
        // Off the mic: 上麦 again, and the user can queue once more.
        AppHost.tap(room.getWindow().getDecorView(), "上麦");
        waitFor(() -> dialogText().contains("申请上麦"));
        AppHost.tap(AppHost.top(), "申请上麦");
        waitFor(() -> queue().toString().contains("星河小鱼"));
    }

    @Test
    public void aGiftToMyselfOnASeatIsRefused() throws InterruptedException {
        // The sender itself is seated, so the only recipient the gift sheet can offer is the
        // sender.
        seat("13800000001");
        // The balance before the attempt lets the end of the test show that the refusal charged
        // nothing.
        long coins = LiveRoomTest.balance("13800000001", "currentCoin");
        Activity room = enterVoiceRoom("13800000001");
        Thread.sleep(610);
        AppHost.tap(room.getWindow().getDecorView(), "礼物");
        waitFor(() -> dialogText().contains("玫瑰"));
        View sheet = AppHost.top();
        // Select all picks every seated user, which here is only the sender.
        AppHost.tap(sheet, "全选");
        AppHost.clickText(sheet, "玫瑰");
        AppHost.tap(sheet, "赠送");
        waitFor(() -> "不能给自己打赏哦".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal closes the sheet (and opens recharge) while its ring still counts down; the room runs on.
        waitFor(() -> !sheet.isAttachedToWindow());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(room.isFinishing());
        // currentCoin is the spendable balance; it is unchanged because the gift was refused.
        assertEquals(coins, LiveRoomTest.balance("13800000001", "currentCoin"));
    }

    @Test
    public void theHostApprovesMutesAndRemovesASeat() {
        // Passing the stored title starts the room without changing it.
        Activity room = hostVoiceRoom(title("2"));
        String listener = token("13800000001");
        post(listener, "liveRoom/detail", "id", "2");
        post(listener, "liveRoom/applymic", "roomId", "2");
        // The owner's pending-request counter reaches 1 once the listener's applymic lands.
        waitFor(() -> "1".contentEquals(((TextView) room.findViewById(R.id.tv_mic_request_num)).getText()));

        // While the first seat is empty, the owner's tap on it opens the request list, where
        // tv_accept seats the queued user.
        click(firstItem(room.getWindow().getDecorView(), R.id.liveMemberList));
        waitFor(() -> dialogText().contains("星河小鱼"));
        click(firstItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerview).findViewById(R.id.tv_accept));
        waitFor(() -> screenText(room.findViewById(R.id.liveMemberList)).contains("星河小鱼\n1\n"));

        // Once the seat is taken, the same tap opens a member card with mute and remove actions.
        click(firstItem(room.getWindow().getDecorView(), R.id.liveMemberList));
        waitFor(() -> dialogText().contains("禁言"));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(card.findViewById(R.id.tv_forbid_member));
        waitFor(() -> dialogText().contains("解除禁言"));
        // On the server, a muted seat has applyStatus 1, the state the card shows as 解除禁言.
        assertEquals(1, seats().get(0).getAsJsonObject().get("applyStatus").getAsInt());
        click(card.findViewById(R.id.tv_down_member));
        // Removing the user frees the seat both on screen and in the server's seated list.
        waitFor(() -> screenText(room.findViewById(R.id.liveMemberList)).contains("嘉宾位\n1\n"));
        waitFor(() -> seats().size() == 0);
    }

    @Test
    public void onlyTheHostOrAnAdminManagesSeatsAndAUserQueuesOnce() {
        post(token("13800000003"), "liveRoom/openMic", "roomId", "2");
        String listener = token("13800000001");
        post(listener, "liveRoom/detail", "id", "2");
        post(listener, "liveRoom/applymic", "roomId", "2");
        // A second apply from a user already waiting is refused with a message rather than queuing
        // twice.
        assertEquals("你已经在排队了", post(listener, "liveRoom/applymic", "roomId", "2").get("msg").getAsString());
        String micId = queue().get(0).getAsJsonObject().get("id").getAsString();
        // The queued listener cannot seat itself; only an owner or admin may call domic.
        assertEquals("只有房主或管理员可以操作",
                post(listener, "liveRoom/domic", "roomId", "2", "micId", micId, "micSequece", "3").get("msg").getAsString());

        String admin = token("13800000002");
        // Account 13800000002 passes the admin check for room 2. Its domic answers code 0 and
        // seats the user on micSequece 3.
        assertEquals(0, post(admin, "liveRoom/domic", "roomId", "2", "micId", micId, "micSequece", "3").get("code").getAsInt());
        assertEquals("只有房主或管理员可以操作",
                post(listener, "liveRoom/forbidVoice", "roomId", "2", "micId", micId, "status", "0").get("msg").getAsString());
        // The admin's mute sets applyStatus to 1, the same state the owner's card produces.
        post(admin, "liveRoom/forbidVoice", "roomId", "2", "micId", micId, "status", "1");
        assertEquals(1, seats().get(0).getAsJsonObject().get("applyStatus").getAsInt());
        // Leaving the room frees the seat.
        post(listener, "liveRoom/getOut", "roomId", "2");
        assertEquals(0, seats().size());
    }

    @Test
    public void giftsAndBackpackGiftsToTheUserOnASeat() {
        // Account 02 is seated and account 01 sends, so coins move between two accounts.
        seat("13800000002");
        long coins = LiveRoomTest.balance("13800000001", "currentCoin");
        // The receiver's earnings are kept in currentCoin1, apart from its spendable currentCoin.
        long earned = LiveRoomTest.balance("13800000002", "currentCoin1");
        Activity room = enterVoiceRoom("13800000001");
        click(room.findViewById(R.id.ly_gift));
        waitFor(() -> dialogText().contains("玫瑰"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first entry of mic_list picks the seated user as the recipient.
        click(firstItem(sheet, R.id.mic_list));
        LiveRoomTest.tapCell(sheet, "玫瑰");
        click(sheet.findViewById(R.id.tv_Send));
        // A rose costs 10 here. The sender's total shows coins - 10, and the receiver's
        // currentCoin1 rises by exactly 10.
        waitFor(() -> String.valueOf(coins - 10).contentEquals(((TextView) sheet.findViewById(R.id.tv_total_money)).getText()));
        assertEquals(earned + 10, LiveRoomTest.balance("13800000002", "currentCoin1"));

        // From the backpack, a held rose is spent instead of coins. The count drops by one and the
        // balance stays at coins - 10.
        tap(sheet, "背包");
        int before = backpackRoses();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        click(sheet.findViewById(R.id.tv_Send));
        waitFor(() -> backpackRoses() == before - 1);
        assertEquals(coins - 10, LiveRoomTest.balance("13800000001", "currentCoin"));
    }

    /**
     * Reads the rose entry of account 01's chat-room gift bag. Its money field serves as the count
     * of roses held, and 0 is returned when the bag has no rose entry.
     */
    private static int backpackRoses() {
        for (com.google.gson.JsonElement item : post(token("13800000001"), "rewardGift/giftBag", "giftType", "chatRoom").getAsJsonArray("data")) {
            if ("玫瑰".equals(item.getAsJsonObject().get("name").getAsString())) {
                return item.getAsJsonObject().get("money").getAsInt();
            }
        }
        return 0;
    }

    /** Signs in, opens 发现 > 聊天室 and the voice room there. */
    private static Activity enterVoiceRoom(String phone) {
        AppHost.signIn(phone);
        // follow returns the activity the given one started: first the chat room list, then the
        // room opened from it.
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "发现");
        tap(main.getWindow().getDecorView(), "聊天室");
        Activity list = follow(main);
        // The first chat room in the list is room 2, the room every server check in this class
        // reads.
        click(firstItem(shownPage(list), R.id.rv_ChatRoom));
        Activity room = follow(list);
        // A filled anchor name shows that the room's detail has arrived, so later lookups see
        // loaded views.
        waitFor(() -> ((TextView) room.findViewById(R.id.tv_live_anchor_name)).length() > 0);
        return room;
    }

    /** The owner opens 我的 > 我的聊天室 and starts the room with this title. */
    private static Activity hostVoiceRoom(String title) {
        AppHost.signIn("13800000003");
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        // The 我的 page fills in after the tab switch, so the entry must exist before it is tapped.
        waitFor(() -> LiveRoomTest.find(main.getWindow().getDecorView(), "我的聊天室") != null);
        tap(main.getWindow().getDecorView(), "我的聊天室");
        Activity room = follow(main);
        EditText field = room.findViewById(R.id.et_chat_room_title);
        String stored = title("2");
        // Waits for the form to show the stored title before overwriting it, so a late load cannot
        // replace the new text.
        waitFor(() -> stored.equals(field.getText().toString()));
        field.setText(title);
        click(room.findViewById(R.id.start_live));
        // The cover hides once the room has started, which marks hosting as done.
        waitFor(() -> room.findViewById(R.id.ll_cover).getVisibility() == View.GONE);
        return room;
    }

    private static JsonArray queue() {
        // Read as the owner. Each entry's id is the micId that domic expects.
        return post(token("13800000003"), "liveRoom/micUserList", "roomId", "2").getAsJsonArray("data");
    }

    private static JsonArray seats() {
        // The seated list comes from the owner's view of the room detail; it is empty when no seat
        // is taken.
        return post(token("13800000003"), "liveRoom/detail1", "id", "2").getAsJsonObject("data").getAsJsonArray("micUserList");
    }

    /** The user with this phone enters voice room 2, queues, and its owner puts them on the first seat. */
    private static void seat(String phone) {
        String host = token("13800000003");
        String user = token(phone);
        post(host, "liveRoom/openMic", "roomId", "2");
        // The user enters through detail, then queues. With an empty queue after setup, entry 0 is
        // this user.
        post(user, "liveRoom/detail", "id", "2");
        post(user, "liveRoom/applymic", "roomId", "2");
        post(host, "liveRoom/domic", "roomId", "2", "micId", queue().get(0).getAsJsonObject().get("id").getAsString(), "micSequece", "0");
    }
}
