/*
 * Tests another user's profile, reached in each test as 13800000001 through the first banner on
 * the home screen. It covers the profile's data and its dynamic and photo counts, a follow and
 * unfollow that the server keeps, blocking from the share sheet and unblocking from the blacklist
 * under settings, and the share sheet's cancel and share actions. bannerProfile returns only once
 * the profile's text has loaded, so each test can read it at once. The tests that change follow or
 * block state undo it before they end.
 */
package com.garmerio.android.ui.activity.find;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.signIn;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.activity.find.Activity_GamePicDetailTest.shareSheet;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.mine.Activity_Setting;
import com.garmerio.android.ui.activity.mine.setting.Activity_BlackList;
import com.garmerio.android.ui.dialog.CommonShareDialog;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Dynamic;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Photos;
import com.garmerio.android.ui.fragment.home.Fragment_Home;
import com.garmerio.android.ui.universe.live.LiveRoomTest;
import com.stx.xhb.xbanner.XBanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A profile, follow and unfollow, block and the blacklist, share. */
@RunWith(RobolectricTestRunner.class)
public class Activity_GameUserInfoTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void profileShowsTheUsersDataDynamicsAndPhotos() {
        Activity_GameUserInfo profile = bannerProfile("13800000001");
        assertTrue(text(profile).contains("月下听风"));
        RecyclerView dynamics = fragment(profile.getSupportFragmentManager(), Fragment_UserInfo_Dynamic.class)
                .requireView().findViewById(R.id.rv_UserDynamic);
        // The user is expected to have exactly five dynamics and four photos on the server.
        waitFor(() -> items(dynamics) == 5);
        RecyclerView photos = fragment(profile.getSupportFragmentManager(), Fragment_UserInfo_Photos.class)
                .requireView().findViewById(R.id.rv_UserPhotos);
        waitFor(() -> items(photos) == 4);
        // The 资料 tab joins the user's area, age, hobbies, profession and school.
        assertTrue(text(profile).contains("来自上海市,24,王者荣耀,健身,从事主播,毕业于复旦大学"));
    }

    @Test
    public void followThenUnfollowFromTheProfile() {
        // An earlier test may have 10001 follow 10002 (a room's follow-threshold red packet does): it starts from not following.
        LiveRoomTest.post(LiveRoomTest.token("13800000001"), "userCenter/cancelFocus", "outUserId", "10002");
        Activity_GameUserInfo profile = bannerProfile("13800000001");
        TextView button = profile.findViewById(R.id.tv_AddAttation);
        waitFor(() -> button.getText().toString().equals("+关注"));
        button.performClick();
        waitFor(() -> button.getText().toString().equals("已关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The server keeps the follow: the profile opens followed.
        Activity_GameUserInfo again = bannerProfile("13800000001");
        TextView button2 = again.findViewById(R.id.tv_AddAttation);
        // Reopening reads the follow state afresh; tapping the button now unfollows.
        waitFor(() -> button2.getText().toString().equals("已关注"));
        button2.performClick();
        waitFor(() -> button2.getText().toString().equals("+关注"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockFromTheShareSheetThenUnblockInTheBlacklist() {
        Activity_GameUserInfo profile = bannerProfile("13800000001");
        View sheet = shareSheet(profile);
        // Someone else's profile can't be deleted.
        assertFalse(AppHost.screenText(sheet).contains("删除"));
        AppHost.tap(sheet, "拉黑");
        waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
        // After blocking, the sheet's block row switches its label to 移出黑名单.
        assertEquals("移出黑名单", ((TextView) sheet.findViewById(R.id.tv_black_state)).getText().toString());

        MainActivity main = launch(MainActivity.class);
        // Settings is reached through MainActivity's click_setting view, then the blacklist
        // through its row there.
        main.findViewById(R.id.click_setting).performClick();
        Activity setting = follow(main);
        setting.findViewById(R.id.rl_BlackList).performClick();
        Activity_BlackList blacklist = (Activity_BlackList) follow(setting);
        RecyclerView list = blacklist.findViewById(R.id.rv_BlackList);
        // The blacklist is expected to hold only this user, so removing the one entry empties it.
        waitFor(() -> items(list) == 1);
        assertTrue(screenText(list).contains("月下听风"));
        // Removal uses the row's own button, reached through the view holder at adapter position
        // 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove_black).performClick();
        waitFor(() -> items(list) == 0);
    }

    @Test
    public void sharingAProfileRunsTheShareSheetsSteps() {
        Activity_GameUserInfo profile = bannerProfile("13800000001");
        // 取消 only closes the sheet.
        AppHost.tap(shareSheet(profile), "取消");
        // A closed sheet leaves no CommonShareDialog fragment, and cancelling shows no toast.
        assertTrue(fragment(profile.getSupportFragmentManager(), CommonShareDialog.class) == null);
        assertTrue(ShadowToast.getLatestToast() == null);
        View sheet = shareSheet(profile);
        AppHost.tap(sheet, "微信");
        // The share stand-in reports that no platform is installed, through the app's toast.
        waitFor(() -> ShadowToast.getLatestToast() != null && screenText(ShadowToast.getLatestToast().getView()).contains("分享不可用"));
        // Sharing also closes the sheet.
        assertTrue(fragment(profile.getSupportFragmentManager(), CommonShareDialog.class) == null);
    }

    /** Signs in and opens, from the home screen's first banner, the profile it names. */
    private static Activity_GameUserInfo bannerProfile(String phone) {
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        // The test waits for at least one banner page before it clicks the first child of the
        // banner's pager.
        XBanner banner = fragment(main.getSupportFragmentManager(), Fragment_Home.class).requireView().findViewById(R.id.xbanner);
        waitFor(() -> banner.getRealCount() > 0);
        banner.getViewPager().getChildAt(0).performClick();
        Activity_GameUserInfo profile = (Activity_GameUserInfo) follow(main);
        // The profile's signature line marks its data as loaded, which callers rely on.
        waitFor(() -> text(profile).contains("王者荣耀陪玩，段位星耀"));
        return profile;
    }

    /**
     * All visible text of the activity's window, as AppHost.screenText renders it.
     */
    private static String text(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }
}
