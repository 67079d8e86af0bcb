/*
 * Tests the home feed tabs, the banner and the follow tab under Robolectric, and provides static
 * helpers that other test classes import. Fragments are found by class in a fragment manager, and
 * lists are read through their BaseQuickAdapter data. Rows are scrolled into view before their
 * views are used. Each test waits on list sizes from the server's data before clicking, then
 * checks which screen follow returns.
 */
package com.garmerio.android.ui.fragment.home;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.signIn;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_Attention;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_King;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_Recommend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The home feed, the follow tab. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_HomeTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void feedTabsOpenTheirDynamicsAndBannersTheirLinks() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        Fragment_Home home = fragment(main.getSupportFragmentManager(), Fragment_Home.class);
        RecyclerView glory = fragment(home.getChildFragmentManager(), Fragment_King.class).requireView().findViewById(R.id.rv_List);
        // The King tab must list exactly two dynamics from the server.
        waitFor(() -> items(glory) == 2);
        assertTrue(screenText(glory).contains("星耀局五连胜，求组队"));
        row(glory, 0).performClick();
        Activity pictures = follow(main);
        // Tapping a row opens the picture-detail screen, which must show the same title.
        assertTrue(pictures instanceof Activity_GamePicDetail);
        waitFor(() -> screenText(pictures.getWindow().getDecorView()).contains("星耀局五连胜，求组队"));

        RecyclerView all = fragment(home.getChildFragmentManager(), Fragment_Recommend.class).requireView().findViewById(R.id.rv_List);
        // The first page of the recommend tab holds ten dynamics; loading more further down must
        // add to them.
        waitFor(() -> items(all) == 10);
        // A card shows its author's first skill and its price.
        assertTrue(screenText(row(all, indexOf(all, "今天的妆容怎么样"))).contains("王者荣耀\n月下听风\n20元/局"));
        // No card may show the literal text "null", which is how an unset field would print.
        assertFalse(screenText(all).contains("null"));
        // The row is found by title rather than by a fixed position, so the server's ordering does
        // not matter here.
        row(all, indexOf(all, "今天的妆容怎么样")).performClick();
        Activity video = follow(main);
        assertTrue(video instanceof Activity_Dynamic);
        waitFor(() -> screenText(video.getWindow().getDecorView()).contains("上海市静安区\n月下听风"));

        XBanner banner = home.requireView().findViewById(R.id.xbanner);
        // The banner must hold two entries; clicking the first opens a user's info screen.
        waitFor(() -> banner.getRealCount() == 2);
        banner.getViewPager().getChildAt(0).performClick();
        assertTrue(follow(main) instanceof Activity_GameUserInfo);

        // The second and last page of the feed: the rest of the dynamics.
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        waitFor(() -> items(all) > 10);
    }

    @Test
    public void followTabFollowsARecommendedUserAndListsThem() {
        signIn("13800000003");
        MainActivity main = launch(MainActivity.class);
        Fragment_Home home = fragment(main.getSupportFragmentManager(), Fragment_Home.class);
        View tab = fragment(home.getChildFragmentManager(), Fragment_Attention.class).requireView();
        RecyclerView followed = tab.findViewById(R.id.rv_attention);
        // The recommended users sit in the followed list's header, so they are found through the
        // adapter's header layout.
        RecyclerView recommended = ((BaseQuickAdapter<?, ?>) followed.getAdapter()).getHeaderLayout().findViewById(R.id.rv_User);
        waitFor(() -> screenText(recommended).contains("星河小鱼") && items(followed) == 1);
        // The header takes adapter position 0, so the first followed user is at position 1.
        assertTrue(screenText(row(followed, 1)).contains("月下听风"));

        List<?> users = ((BaseQuickAdapter<?, ?>) recommended.getAdapter()).getData();
        // Finds the user by nickname in the adapter data and uses that data index as the row
        // position.
        for (int i = 0; i < users.size(); i++) {
            if ("星河小鱼".equals(((Entity_UserCenter) users.get(i)).getNickName())) {
                row(recommended, i).findViewById(R.id.tv_AttentionUser).performClick();
            }
        }
        // A followed user is recommended no more: the next batch comes, or none is left.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()) || !screenText(recommended).contains("星河小鱼"));
        ((SmartRefreshLayout) tab.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // After the refresh the followed list must have two users, with the newly followed one
        // first, at position 1 behind the header.
        waitFor(() -> items(followed) == 2);
        assertTrue(screenText(row(followed, 1)).contains("星河小鱼"));

        row(followed, 1).performClick();
        assertTrue(follow(main) instanceof Activity_GameUserInfo);
    }

    /** The list's row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Scrolling lays the row out, but its holder may appear only on a later pass, so it is
        // awaited before being read.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the feed item with this title. */
    public static int indexOf(RecyclerView feed, String title) {
        // Each item is cast to Entity_UserCenter; an item of another type would throw
        // ClassCastException.
        List<?> items = ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(((Entity_UserCenter) items.get(i)).getTitle())) {
                return i;
            }
        }
        // A missing title fails the test, naming the title, instead of returning a position.
        throw new AssertionError(title + " is not in the feed");
    }

    /**
     * Counts adapter data only, so header views are not included; row positions can therefore run
     * one past this count.
     */
    public static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Searches only the manager's direct fragments and returns the first of the type. It returns
     * null when none is found, so a chained requireView fails with a NullPointerException.
     */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
