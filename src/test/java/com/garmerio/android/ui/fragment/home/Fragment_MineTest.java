/*
 * Robolectric tests for MainActivity's 我的 entries run against the server AppHost.server()
 * provides, with each test signing in a seeded phone number before launching MainActivity. They
 * cover the fans screen and its two list pages, the history and visitors screens that a profile
 * visit feeds, and the customer-service call with its permission refused. Each screen is reached
 * by clicking a view and taking the activity that follow returns. The visitor test changes
 * memberLevel on the account record the server holds and puts "1" back in a finally block, because
 * other tests that sign in with this phone read the same record.
 */
package com.garmerio.android.ui.fragment.home;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.signIn;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.items;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.fragment.mine.fans.Fragment_Actions;
import com.garmerio.android.ui.fragment.mine.fans.Fragment_Fans;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My following and fans lists, visitors and browsing history, and the call to customer service. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MineTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void fansListShowsMyFollowersAndTheFollowingListItsEmptyView() {
        // The assertions rest on this account's data on the server: at least one fan, one of them
        // shown as 橘子汽水, and nobody on the following page.
        signIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.click_fans).performClick();
        // The cast to FragmentActivity is needed because both lists live in fragments reached
        // through its support FragmentManager.
        FragmentActivity fans = (FragmentActivity) follow(main);
        // The screen opens on the 粉丝 page and its title says so.
        assertTrue(screenText(fans.findViewById(R.id.myToolBar)).contains("粉丝"));
        // requireView throws when the fragment has no view yet, so the fans page must be built by
        // the time follow returns.
        RecyclerView fanList = fragment(fans.getSupportFragmentManager(), Fragment_Fans.class).requireView().findViewById(R.id.rv_TypeList);
        // Rows arrive from the server after the view exists, so the count is polled before any
        // text is read.
        waitFor(() -> items(fanList) > 0);
        assertTrue(screenText(fanList).contains("橘子汽水"));
        row(fanList, 0).performClick();
        assertTrue(follow(fans) instanceof Activity_GameUserInfo);

        // The following page is looked up in the same manager without switching to its tab first.
        RecyclerView following = fragment(fans.getSupportFragmentManager(), Fragment_Actions.class).requireView().findViewById(R.id.rv_TypeList);
        // The exact string, newline included, means the empty view's 暂无数据 is the only text the
        // list shows.
        waitFor(() -> screenText(following).equals("暂无数据\n"));
        assertEquals(0, items(following));
    }

    @Test
    public void openingAProfileShowsInMyHistoryAndInTheirVisitors() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        XBanner banner = fragment(main.getSupportFragmentManager(), Fragment_Home.class).requireView().findViewById(R.id.xbanner);
        waitFor(() -> banner.getRealCount() > 0);
        // The pager's first child is clicked as a finger on the first banner page; it opens
        // 13800000002's profile, shown as 月下听风.
        banner.getViewPager().getChildAt(0).performClick();
        Activity profile = follow(main);
        waitFor(() -> screenText(profile.getWindow().getDecorView()).contains("月下听风"));

        main.findViewById(R.id.click_history).performClick();
        // The history is opened after the visit, so row 0 must be that visit.
        Activity history = follow(main);
        RecyclerView list = history.findViewById(R.id.rv_TypeList);
        waitFor(() -> items(list) > 0);
        assertTrue(screenText(row(list, 0)).contains("月下听风"));
        AppHost.tap(history.getWindow().getDecorView(), "清空");
        waitFor(() -> items(list) == 0);

        // The profile's owner now signs in to see who visited.
        signIn("13800000002");
        MainActivity visited = launch(MainActivity.class);
        visited.findViewById(R.id.click_visitor).performClick();
        Activity visitors = follow(visited);
        // (?s) lets .* cross the newlines between texts, and [1-9]\d* takes any positive count,
        // e.g. 最近共有3位用户访问你 passes while 0位 fails.
        waitFor(() -> screenText(visitors.getWindow().getDecorView()).matches("(?s).*最近共有[1-9]\\d*位用户访问你.*"));

        // A member above level 3 gets the visitors' list itself.
        JsonObject member = AppHost.server().account.byPhone("13800000002");
        // The level is set on the server's JsonObject for this account before signing in again and
        // launching a fresh MainActivity.
        member.addProperty("memberLevel", "4");
        try {
            signIn("13800000002");
            MainActivity again = launch(MainActivity.class);
            again.findViewById(R.id.click_visitor).performClick();
            RecyclerView listed = follow(again).findViewById(R.id.rv_TypeList);
            // With the higher level the visitors screen lists the visitors themselves, and 星河小鱼 is
            // 13800000001, who opened the profile above.
            waitFor(() -> screenText(listed).contains("星河小鱼"));
        } finally {
            member.addProperty("memberLevel", "1");
        }
    }

    @Test
    public void aRefusedCallPermissionIsToldAfterTheSheetHasClosed() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.click_custom_server).performClick();
        // Idling the main looper lets the sheet show before its 拨打客服电话 button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tap(AppHost.top(), "拨打客服电话");
        shadowOf(Looper.getMainLooper()).idle();
        // The phone asks; the user refuses.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The permission request is carried by the started UtilsTransActivity intent, and building
        // that activity with setup makes it issue the system request, which Robolectric records as
        // an activity started for result.
        Activity asking = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        Intent request = shadowOf(asking).getNextStartedActivityForResult().intent;
        // The names are taken from the request itself, so the refusal covers exactly the
        // permissions asked for, however many there are.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] refused = new int[names.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result carries the same two extras as the platform's answer to a permission request,
        // with every entry PERMISSION_DENIED.
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", refused));
        // Idling runs the posted work that shows the toast, and the refusal text has to be the
        // latest toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已拒绝拨打电话权限", ShadowToast.getTextOfLatestToast());
    }
}
