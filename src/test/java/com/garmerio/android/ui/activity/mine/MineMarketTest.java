package com.garmerio.android.ui.activity.mine;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.screenText;
import static com.garmerio.android.AppHost.tap;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garmerio.android.AppHost;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.find.Activity_FindMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的: coupons (J35). */
@RunWith(RobolectricTestRunner.class)
public class MineMarketTest {

    /** J35: each tab lists my coupons of its kind; 去使用 leads to the categories. */
    @Test
    public void couponsByKindLeadToTheCategories() {
        AppHost.signIn("13800000003");
        Activity coupons = mine("优惠券");
        View screen = coupons.getWindow().getDecorView();
        waitFor(() -> screenText(screen).contains("月下听风专属，满40减8") && screenText(screen).contains("全场满30减5"));
        String text = screenText(screen);
        assertTrue("one tab each", text.indexOf("满40减8") == text.lastIndexOf("满40减8") && text.indexOf("满30减5") == text.lastIndexOf("满30减5"));
        tap(screen, "平台优惠券");
        tap(screen, "去使用");
        assertTrue(follow(coupons) instanceof Activity_FindMore);
    }

    private static Activity mine(String entry) {
        MainActivity main = launch(MainActivity.class);
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), entry);
        return follow(main);
    }
}
