/*
 * Checks a video dynamic end to end against the server that AppHost sets up. videoDynamic signs in
 * and opens the dynamic from the home feed. The test checks the player's URL, likes the dynamic
 * and sees the count reach 1, then finds the liker in the third tab of the actions sheet and the
 * like in the poster's 互动消息 list. It reopens the dynamic in a fresh MainActivity each time, so the
 * counts it reads come back from the server: a second like from the same user takes the count back
 * to 0, and a third opening confirms it.
 */
package com.garmerio.android.ui.activity.dynamic;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.signIn;
import static com.garmerio.android.AppHost.waitFor;
import static com.garmerio.android.ui.activity.find.Activity_GamePicDetailTest.view;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.fragment;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.indexOf;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.items;
import static com.garmerio.android.ui.fragment.home.Fragment_HomeTest.row;
import static com.garmerio.android.ui.universe.im.MainConversationListFragmentTest.messageCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.dialog.DynamicActionFragment;
import com.garmerio.android.ui.fragment.home.Fragment_Home;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_Recommend;
import com.garmerio.android.ui.popwindows.reward.ZanListViewFragment;

import cn.jzvd.JzvdStd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** A video dynamic, like and unlike, with the likers list. */
@RunWith(RobolectricTestRunner.class)
public class Activity_DynamicTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void videoDynamicLoadsItsVideoAndALikeCountsOnceAndGoesOnTheNextTap() {
        Activity_Dynamic video = videoDynamic();
        waitFor(() -> screenText(video.getWindow().getDecorView()).contains("上海市静安区\n月下听风"));
        JzvdStd player = video.findViewById(R.id.jzvdStd);
        assertEquals(AppHost.server().url() + "/files/community/2.mp4", player.jzDataSource.getCurrentUrl().toString());
        TextView zan = video.findViewById(R.id.tv_Zan);
        assertEquals("0", zan.getText().toString());
        video.findViewById(R.id.like).performClick();
        // The like is expected to raise the count from 0 to exactly 1.
        waitFor(() -> "1".equals(zan.getText().toString()));

        video.findViewById(R.id.ll_comment).performClick();
        // view() returns null both while the sheet isn't added and before its view exists, so this
        // one wait covers both states.
        waitFor(() -> view(fragment(video.getSupportFragmentManager(), DynamicActionFragment.class)) != null);
        DynamicActionFragment sheet = fragment(video.getSupportFragmentManager(), DynamicActionFragment.class);
        ((ViewPager) sheet.requireView().findViewById(R.id.view_pager)).setCurrentItem(2);
        // The third tab, index 2, holds the likers list; the wait covers the time until the pager
        // builds that fragment's view.
        waitFor(() -> view(fragment(sheet.getChildFragmentManager(), ZanListViewFragment.class)) != null);
        RecyclerView likers = view(fragment(sheet.getChildFragmentManager(), ZanListViewFragment.class)).findViewById(R.id.rv_ZanList);
        waitFor(() -> items(likers) == 1);
        assertTrue(screenText(likers).contains("星河小鱼"));
        // Switching to 13800000002, whose 互动消息 list is expected to report the like from 星河小鱼, the
        // name the likers list showed for 13800000001.
        signIn("13800000002");
        View news = messageCentre("互动消息");
        waitFor(() -> screenText(news).contains("星河小鱼 赞了你的动态"));

        // The server keeps the one like; liking again takes it back.
        Activity_Dynamic again = videoDynamic();
        TextView zan2 = again.findViewById(R.id.tv_Zan);
        waitFor(() -> "1".equals(zan2.getText().toString()));
        again.findViewById(R.id.like).performClick();
        waitFor(() -> "0".equals(zan2.getText().toString()));
        // A third opening reads the count afresh, so it shows that the unlike was stored and not
        // only drawn on screen.
        TextView zan3 = videoDynamic().findViewById(R.id.tv_Zan);
        waitFor(() -> "0".equals(zan3.getText().toString()));
    }

    /** Signs in as 13800000001 and opens the video dynamic from the home screen's 推荐 tab. */
    private static Activity_Dynamic videoDynamic() {
        // Signing in on every call matters because the test signs in as another account between
        // openings.
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        RecyclerView all = fragment(fragment(main.getSupportFragmentManager(), Fragment_Home.class).getChildFragmentManager(),
                Fragment_Recommend.class).requireView().findViewById(R.id.rv_List);
        waitFor(() -> items(all) > 0);
        // The row is found by its title, not its place, so the feed's order doesn't matter.
        row(all, indexOf(all, "今天的妆容怎么样")).performClick();
        return (Activity_Dynamic) follow(main);
    }
}
