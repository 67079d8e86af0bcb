/*
 * Tests picture dynamics opened from the home screen's 王者荣耀 feed: one account comments and the
 * author replies, gifts are paid from the coin balance and refused when it is short, and only the
 * poster is offered deletion. Each scenario signs in per step through gloryDynamic or
 * AppHost.signIn and relaunches MainActivity, so what it checks is what the shared server kept.
 * The public helpers shareSheet, popup, view and find are also used by other test classes to reach
 * dialogs, popups and fragment views that appear only after the UI settles.
 */
package com.garmerio.android.ui.activity.find;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.signIn;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.items;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.row;
import static com.garmerio.android.ui.universe.im.MainConversationListFragmentTest.messageCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.dialog.CommonShareDialog;
import com.garmerio.android.ui.dialog.DynamicActionFragment;
import com.garmerio.android.ui.dialog.DynamicCommentReplyFragment;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Dynamic;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmerio.android.ui.fragment.home.Fragment_Home;
import com.garmerio.android.ui.fragment.home.Fragment_Mine;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_King;
import com.garmerio.android.ui.popwindows.reward.RewardListViewFragment;
import com.garmerio.android.ui.popwindows.reward.RewardView;
import com.stx.xhb.xbanner.BaseXBanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A picture dynamic, comments and replies, rewards. */
@RunWith(RobolectricTestRunner.class)
public class Activity_GamePicDetailTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void pictureDynamicShowsItsPicturesAndTakesACommentAndTheAuthorsReply() {
        Activity_GamePicDetail detail = gloryDynamic("13800000001");
        // The title appearing marks the detail as loaded; the banner is then expected to hold the
        // dynamic's three pictures.
        waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("星耀局五连胜，求组队"));
        assertEquals(3, ((BaseXBanner) detail.findViewById(R.id.xbanner)).getRealCount());
        TextView count = detail.findViewById(R.id.tv_comment_count);
        ((EditText) detail.findViewById(R.id.et_Comment)).setText("一起上分");
        detail.findViewById(R.id.tv_ToComment).performClick();
        RecyclerView comments = detail.findViewById(R.id.mrv_Comment);
        // Posting must add exactly one row and set the counter to 1; both are polled in one
        // condition.
        waitFor(() -> items(comments) == 1 && "1".equals(count.getText().toString()));
        assertTrue(screenText(row(comments, 0)).contains("星河小鱼\n"));

        // The author, 13800000002, opens the same dynamic and answers that comment through the
        // reply sheet that tapping the comment's content opens.
        Activity_GamePicDetail author = gloryDynamic("13800000002");
        RecyclerView list = author.findViewById(R.id.mrv_Comment);
        waitFor(() -> items(list) == 1);
        row(list, 0).findViewById(R.id.content_layout).performClick();
        waitFor(() -> view(fragment(author.getSupportFragmentManager(), DynamicCommentReplyFragment.class)) != null);
        View reply = view(fragment(author.getSupportFragmentManager(), DynamicCommentReplyFragment.class));
        ((EditText) reply.findViewById(R.id.et_Comment)).setText("来呀");
        reply.findViewById(R.id.tv_ToComment).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> screenText(row(list, 0)).contains("来呀"));
        // The counter counts replies too: one comment plus one reply gives 2.
        assertEquals("2", ((TextView) author.findViewById(R.id.tv_comment_count)).getText().toString());
        // The author's 互动消息 list is expected to report the comment together with its text.
        View news = messageCentre("互动消息");
        waitFor(() -> screenText(news).contains("星河小鱼 评论了你的动态：一起上分"));
    }

    @Test
    public void rewardTakesTheGiftsPriceAndIsRefusedWhenTheBalanceIsShort() {
        Activity_GamePicDetail detail = gloryDynamic("13800000003");
        TextView rewards = detail.findViewById(R.id.tv_reward_count);
        waitFor(() -> rewards.getText().length() > 0);
        int before = Integer.parseInt(rewards.getText().toString());
        // The click sits inside the poll and runs only while no popup shows, so a first click that
        // hasn't shown the popup yet is retried without opening a second one.
        waitFor(() -> {
            if (!showing()) {
                detail.findViewById(R.id.fl_Reward).performClick();
            }
            return showing();
        });
        // The RewardView is searched for by type anywhere under the popup's content view, since it
        // may be nested inside other views.
        waitFor(() -> find(popup().getContentView(), RewardView.class) != null);
        View pop = find(popup().getContentView(), RewardView.class);
        TextView balance = pop.findViewById(R.id.tv_CoinNum);
        // Other tests spend from the same account: the gift's price is counted from what it has now.
        String had = AppHost.server().account.byPhone("13800000003").get("currentMoney").getAsString();
        waitFor(() -> had.equals(balance.getText().toString()));
        // The 小心心 gift is expected to cost one coin: with a balance of 100 the sheet should read
        // 99 after it.
        String left = String.valueOf(Integer.parseInt(had) - 1);

        AppHost.clickText(pop, "小心心");
        AppHost.tap(pop, "赠送");
        waitFor(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(left, balance.getText().toString());
        assertEquals(String.valueOf(before + 1), rewards.getText().toString());

        // 跑车 is expected to cost more than is left, so it is refused and both the balance and the
        // reward count stay as they were after the first gift.
        AppHost.clickText(pop, "跑车");
        AppHost.tap(pop, "赠送");
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(left, balance.getText().toString());
        assertEquals(String.valueOf(before + 1), rewards.getText().toString());

        // Closed, the sheet no longer listens for gift events, and it listens again when it shows.
        AppHost.tap(popup().getContentView(), "取消");
        assertFalse(showing());
        // pop_reward is a field of the detail activity; its EventBus registration is expected to
        // follow the popup's showing and dismissal.
        assertFalse(EventBus.getDefault().isRegistered(detail.pop_reward));
        detail.findViewById(R.id.fl_Reward).performClick();
        assertTrue(showing());
        assertTrue(EventBus.getDefault().isRegistered(detail.pop_reward));
        AppHost.tap(popup().getContentView(), "取消");

        // The rewarders list, the first tab of the actions sheet.
        detail.findViewById(R.id.fl_comment).performClick();
        // The main looper is moved 300 ms on before the lookup, so any delayed step in opening the
        // sheet has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> view(fragment(detail.getSupportFragmentManager(), DynamicActionFragment.class)) != null);
        DynamicActionFragment sheet = fragment(detail.getSupportFragmentManager(), DynamicActionFragment.class);
        ((ViewPager) sheet.requireView().findViewById(R.id.view_pager)).setCurrentItem(0);
        // Index 0 is the rewarders tab; its first row is expected to show the newest gift, 小心心,
        // with the name 橘子汽水.
        waitFor(() -> view(fragment(sheet.getChildFragmentManager(), RewardListViewFragment.class)) != null);
        RecyclerView rewarders = view(fragment(sheet.getChildFragmentManager(), RewardListViewFragment.class)).findViewById(R.id.rv_CommentList);
        waitFor(() -> items(rewarders) > 0);
        assertTrue(screenText(row(rewarders, 0)).contains("橘子汽水"));
        assertTrue(screenText(row(rewarders, 0)).contains("小心心"));
    }

    @Test
    public void onlyThePosterCanDeleteADynamicFromItsShareSheet() {
        Activity_GamePicDetail others = gloryDynamic("13800000001");
        waitFor(() -> screenText(others.getWindow().getDecorView()).contains("星耀局五连胜，求组队"));
        // 13800000001 is not this dynamic's poster, so its share sheet hides the delete row.
        assertEquals(View.GONE, shareSheet(others).findViewById(R.id.ll_delete).getVisibility());

        Activity_GameUserInfo profile = myProfile();
        RecyclerView mine = dynamics(profile);
        waitFor(() -> items(mine) > 0);
        int at = 0;
        // Walks to the first of the user's own dynamics with show type 2; the cast after the click
        // expects that row to open Activity_GamePicDetail.
        while (dynamic(mine, at).getShowType() != 2) {
            at++;
        }
        // The title is kept so that the dynamic can be looked for again after the delete.
        String title = dynamic(mine, at).getTitle();
        row(mine, at).performClick();
        Activity_GamePicDetail own = (Activity_GamePicDetail) follow(profile);
        waitFor(() -> screenText(own.getWindow().getDecorView()).contains(title));
        AppHost.tap(shareSheet(own), "删除");
        waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful delete finishes the detail screen.
        assertTrue(own.isFinishing());
        RecyclerView after = dynamics(myProfile());
        waitFor(() -> items(after) > 0);
        // Every remaining row is checked, so the deleted title must be gone from the whole
        // reloaded list.
        for (int i = 0; i < items(after); i++) {
            assertNotEquals(title, dynamic(after, i).getTitle());
        }
    }

    /**
     * Works for whoever signed in last: the head picture in Fragment_Mine opens that user's own
     * profile.
     */
    private static Activity_GameUserInfo myProfile() {
        MainActivity main = launch(MainActivity.class);
        fragment(main.getSupportFragmentManager(), Fragment_Mine.class).requireView().findViewById(R.id.riv_UserHead).performClick();
        return (Activity_GameUserInfo) follow(main);
    }

    private static RecyclerView dynamics(Activity_GameUserInfo profile) {
        return fragment(profile.getSupportFragmentManager(), Fragment_UserInfo_Dynamic.class).requireView().findViewById(R.id.rv_UserDynamic);
    }

    private static Entity_DynamicDetail dynamic(RecyclerView list, int position) {
        // The list's adapter is expected to be a BaseQuickAdapter holding Entity_DynamicDetail
        // items; the casts fail otherwise.
        return (Entity_DynamicDetail) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    /** The share sheet that the toolbar's right icon (更多) opens. */
    public static View shareSheet(FragmentActivity screen) {
        // Taps the toolbar icon by its 更多 label, then waits until the CommonShareDialog fragment
        // has a view and returns that view.
        AppHost.tap(screen.getWindow().getDecorView(), "更多");
        waitFor(() -> view(fragment(screen.getSupportFragmentManager(), CommonShareDialog.class)) != null);
        return view(fragment(screen.getSupportFragmentManager(), CommonShareDialog.class));
    }

    /** Signs in and opens, from the home screen's 王者荣耀 tab, its newest dynamic. */
    public static Activity_GamePicDetail gloryDynamic(String phone) {
        // Every call relaunches MainActivity under the given phone, so two calls with different
        // phones show the same dynamic to two users.
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        RecyclerView glory = fragment(fragment(main.getSupportFragmentManager(), Fragment_Home.class).getChildFragmentManager(),
                Fragment_King.class).requireView().findViewById(R.id.rv_List);
        waitFor(() -> items(glory) > 0);
        row(glory, 0).performClick();
        return (Activity_GamePicDetail) follow(main);
    }

    /**
     * Returns the latest popup window that Robolectric's application shadow recorded, or null if
     * there is none; callers check isShowing themselves.
     */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean showing() {
        return popup() != null && popup().isShowing();
    }

    /**
     * Gives null for a missing fragment as well as for one whose view isn't created yet, so
     * waitFor conditions can poll it before the fragment exists.
     */
    public static View view(Fragment fragment) {
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Depth-first search: it tests the root first, then each child in index order, and returns the
     * first view of the given type; a non-matching leaf or an empty group gives null.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
