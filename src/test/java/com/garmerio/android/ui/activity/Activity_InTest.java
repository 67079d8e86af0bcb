/*
 * Drives the launch screen under Robolectric against the server that the class sets up through
 * AppHost.server() before its tests. On a first run the privacy dialog shows; its links open the
 * agreement page, and agreeing leads through the three-page intro to login. Later runs set their
 * flags through SPUtils and skip both: a countdown splash then moves on to login or, with a stored
 * session, to MainActivity with the chat connected. Refusing consent finishes the launch activity.
 * The intro steps idle the main looper after each page change so that clickImage finds a page that
 * has a view.
 */
package com.garmerio.android.ui.activity;

import static com.garmerio.android.AppHost.follow;
import static com.garmerio.android.AppHost.launch;
import static com.garmerio.android.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmerio.android.AppHost;
import com.garmerio.android.R;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.ui.activity.login.Activity_Login;

import io.rong.imkit.RongIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Start the app, privacy consent, first-run intro, splash. */
@RunWith(RobolectricTestRunner.class)
public class Activity_InTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void consentOnFirstRunLeadsThroughTheIntroToLogin() {
        Activity_In start = launch(Activity_In.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // The agreement links open the agreement page.
        TextView policy = privacy.findViewById(R.id.tv_privacy_policy);
        // The policy text must carry exactly two clickable spans; the second one is expected to
        // open the agreement page with type=ys.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(policy);
        Activity web = follow(start);
        assertTrue(web instanceof WebActivity);
        WebView page = web.findViewById(R.id.webView);
        assertEquals(AppHost.server().url() + "/sysAgreement/getAgreementHtml?type=ys", shadowOf(page).getLastLoadedUrl());

        // Agreeing both stores the consent flag and moves on; on a first run the next screen is
        // the intro rather than login.
        privacy.findViewById(R.id.tv_agree).performClick();
        assertTrue(SPUtils.getBoolean("agree_privacy_policy", false));
        Activity intro = follow(start);
        assertTrue(intro instanceof Activity_AppIntro);

        ViewPager pager = intro.findViewById(com.garmerio.android.im.R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling lets the pager build the fragment view of the new page, which clickImage reaches
        // through requireView.
        shadowOf(Looper.getMainLooper()).idle();
        clickImage(pager);
        assertFalse("only the last page leads on", intro.isFinishing());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        clickImage(pager);
        assertTrue(follow(intro) instanceof Activity_Login);
    }

    @Test
    public void laterRunShowsTheServersSplashThenLogin() {
        // Setting both flags before launch skips the consent dialog and the intro, so the launch
        // screen goes straight to the splash.
        SPUtils.setBoolean("agree_privacy_policy", true);
        SPUtils.setBoolean("is_first_enter_app", false);
        Activity_In start = launch(Activity_In.class);
        TextView skip = start.findViewById(R.id.tv_Time);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);

        // One second after the skip label shows, the countdown reads 2; after 2.1 s more, 3.1 s in
        // all, the splash is expected to have handed over to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2 跳过", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(follow(start) instanceof Activity_Login);
    }

    @Test
    public void laterRunWithAStoredSessionOpensMainAndConnectsTheChat() {
        SPUtils.setBoolean("agree_privacy_policy", true);
        SPUtils.setBoolean("is_first_enter_app", false);
        // A stored session for 13800000001 makes MainActivity the splash's next screen; the chat
        // client is then expected to connect as user 10001.
        AppHost.signIn("13800000001");

        Activity_In start = launch(Activity_In.class);
        TextView skip = start.findViewById(R.id.tv_Time);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(follow(start) instanceof MainActivity);
        waitFor(() -> "10001".equals(RongIM.getInstance().getCurrentUserId()));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        // No flags are set here, so the consent dialog is the latest dialog; rejecting it must
        // finish the activity and leave the flag false.
        Activity_In start = launch(Activity_In.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject).performClick();
        assertTrue(start.isFinishing());
        assertFalse(SPUtils.getBoolean("agree_privacy_policy", false));
    }

    /**
     * Asks the adapter for the fragment of the current page and clicks its image; requireView
     * throws if that fragment has no view yet.
     */
    private static void clickImage(ViewPager pager) {
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        page.requireView().findViewById(R.id.image).performClick();
    }
}
