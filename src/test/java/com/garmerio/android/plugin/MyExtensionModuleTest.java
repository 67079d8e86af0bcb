/*
 * Drives the chat's + panel plugins end to end against the AppHost test server. Each test delivers
 * a text message between two users so their private conversation shows in the 消息 list, then opens
 * that chat as one user and moves money through the plugin screens. Outcomes are read three ways:
 * toasts, the text on screen, and balances taken straight from the server's account records. The
 * main looper is idled or advanced by hand so that dialogs, spins and started activities settle
 * before they are checked.
 */
package com.garmerio.android.plugin;

import static com.garmerio.android.AppHost.clickText;
import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.universe.live.RedPacketCreateActivity;

import io.rong.imkit.RongIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 10001 sends 10003 a red packet and a transfer from their private chat; 10003 opens the packet. 10002's packet to 10004 is closed while it spins. */
@RunWith(RobolectricTestRunner.class)
public class MyExtensionModuleTest {

    /**
     * Calls AppHost.server() once before any test, so the server stands before the first screen
     * opens.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void aRedPacketAndATransferMoveMoneyToThePeerOnce() {
        // Without this message the conversation would not be listed, and chat() would wait in vain
        // for the peer's name.
        AppHost.server().im.deliver("10001", "PRIVATE", "10003", "10003", "RC:TxtMsg", "{\"content\":\"嗨\"}");
        Activity chat = chat("13800000001", "橘子汽水");
        // Balances are taken before anything moves, so later checks are relative: a - 50 after the
        // packet, a - 80 after the 30 transfer.
        int a = money("10001");
        int c = money("10003");

        Activity packet = plugin(chat, "红包");
        // The amount takes whole numbers: typing 5.0 gives 50.
        EditText money = packet.findViewById(R.id.et_total_money);
        // Key events go to the focused view, so the field must hold focus before the keys are
        // sent.
        money.requestFocus();
        // Each key is sent as a press and a release, as a keyboard sends it.
        for (int key : new int[]{KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_0}) {
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("50", money.getText().toString());
        clickText(packet.getWindow().getDecorView(), "塞进红包");
        waitFor(() -> "红包创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a - 50, money("10001"));

        // More than the balance is refused; an amount within it moves.
        Activity transfer = plugin(chat, "转账");
        waitFor(() -> screenText(transfer.getWindow().getDecorView()).contains("橘子汽水"));
        EditText amount = transfer.findViewById(R.id.et_total_money);
        // 100000 is above the sender's balance; the later a - 80 check shows the refused attempt
        // took nothing.
        amount.setText("100000");
        clickText(transfer.getWindow().getDecorView(), "确认转账");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("30");
        clickText(transfer.getWindow().getDecorView(), "确认转账");
        waitFor(() -> "转账成功".equals(ShadowToast.getTextOfLatestToast()));
        // 80 is the 50 packet plus the 30 transfer.
        assertEquals(a - 80, money("10001"));
        assertEquals(c + 30, money("10003"));
        waitFor(() -> screenText(chat.getWindow().getDecorView()).contains("转账给橘子汽水\n30娱乐币"));

        // 10003 reads both and opens the packet, tapping 开 twice: it pays once.
        Activity chatC = chat("13800000003", "星河小鱼");
        waitFor(() -> screenText(chatC.getWindow().getDecorView()).contains("转账给你\n30娱乐币"));
        // Two cards are expected, the packet and the transfer; openFirstPacket takes the first of
        // them.
        waitFor(() -> AppHost.all(chatC.getWindow().getDecorView(), R.id.ll_order_card).size() == 2);
        DialogFragment dialog = openFirstPacket(chatC);
        View open = dialog.requireView().findViewById(R.id.img_vie);
        open.performClick();
        // The second tap must not pay again.
        open.performClick();
        // 80 is the 30 transfer plus the 50 packet.
        waitFor(() -> money("10003") == c + 80);
        // Three more seconds let any late second payout arrive before the balance is checked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(c + 80, money("10003"));
        Activity detail = follow(chatC);
        assertTrue(detail instanceof RedPacketCreateActivity);
        assertTrue(detail.getIntent().getBooleanExtra("isDetail", false));
        // One detail screen for the two taps.
        assertNull(shadowOf(chatC).getNextStartedActivity());
    }

    @Test
    public void aPacketClosedWhileItSpinsOpensNoDetailScreen() {
        AppHost.server().im.deliver("10002", "PRIVATE", "10004", "10004", "RC:TxtMsg", "{\"content\":\"在吗\"}");
        Activity chat = chat("13800000002", "山间小路");
        Activity packet = plugin(chat, "红包");
        ((EditText) packet.findViewById(R.id.et_total_money)).setText("10");
        clickText(packet.getWindow().getDecorView(), "塞进红包");
        waitFor(() -> "红包创建成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity chatD = chat("13800000004", "月下听风");
        waitFor(() -> AppHost.all(chatD.getWindow().getDecorView(), R.id.ll_order_card).size() == 1);
        DialogFragment dialog = openFirstPacket(chatD);
        // Starts the spin that would end on the detail screen.
        dialog.requireView().findViewById(R.id.img_vie).performClick();
        // Tapping outside the card closes the dialog before the spin ends.
        dialog.requireView().findViewById(R.id.container).performClick();
        // Runs the clock past the spin; with the dialog gone, no activity may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(chatD).getNextStartedActivity());
    }

    /** Taps the chat's first card, a packet not yet opened, and returns the dialog it shows. */
    private static DialogFragment openFirstPacket(Activity chat) {
        ((View) AppHost.all(chat.getWindow().getDecorView(), R.id.ll_order_card).get(0).getParent()).performClick();
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("RedPacketPrimaryDialog");
    }

    /** The user's chat with the peer of that name, from the 消息 tab. */
    private static Activity chat(String phone, String peer) {
        MainActivity main = AppHost.mainScreen(phone);
        AppHost.tab(main, "消息");
        View list = main.findViewById(R.id.view_pager);
        // The conversation list loads asynchronously; tapping before the name shows would find
        // nothing.
        waitFor(() -> AppHost.shows(list, peer));
        clickText(list, peer);
        return follow(main);
    }

    /** Taps the plugin in the chat's + panel and opens the screen it asks for. */
    private static Activity plugin(Activity chat, String title) {
        View root = chat.getWindow().getDecorView();
        // The + button opens the plugin panel whose entries are then tapped by title.
        clickText(root, "+");
        clickText(root, title);
        return follow(chat);
    }

    private static int money(String userId) {
        // currentMoney is read as a BigDecimal and cut to a whole number with intValue.
        return AppHost.server().account.users.get(userId).get("currentMoney").getAsBigDecimal().intValue();
    }
}
