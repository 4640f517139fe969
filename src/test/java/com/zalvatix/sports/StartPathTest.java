/*
 * Drives the app's start path in Robolectric: WelcomeActivity's agreement dialog, the guide pager,
 * the agreement page, the splash ad and MainActivity's bottom navigation. Each step takes the
 * Intent an activity started and builds the next activity from it with follow. The SPUtil flags
 * "userAgreementDialog" and "ApplicationProfileActivity" decide which path WelcomeActivity takes,
 * and startAsReturningUser sets both to reach the ad directly. The navigation test waits for the
 * cached configuration and registers the MQTT service binders before building MainActivity.
 * Screenshots of each screen are written under target/screenshots.
 */
package com.zalvatix.sports;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zalvatix.common.network.responses.AppConfigurationResponse;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.view.activity.AdActivity;
import com.zalvatix.sports.view.activity.ApplicationProfileActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.PrivacyAgreementActivity;
import com.zalvatix.sports.view.activity.WelcomeActivity;
import com.zalvatix.sports.view.fragment.HomeFragment;
import com.zalvatix.sports.view.fragment.HomePageFragment;
import com.zalvatix.sports.view.fragment.MainAiFragment;
import com.zalvatix.sports.view.fragment.RecommendFragment;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Agreement, legal text, guide, splash ad, and the main frame's five sections. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        // Shadow grants make permission checks report granted, so no runtime request interrupts
        // the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    /**
     * Returns the first DialogFragment whose dialog exists and is showing, or null; dismissed or
     * not-yet-created dialogs are passed over.
     */
    private static DialogFragment shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Matches the started component by exact class name, so a subclass does not pass, then runs
     * the activity through setup with that same intent.
     */
    private static <T extends FragmentActivity> T follow(Intent intent, Class<T> type) {
        assertNotNull("an activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void acceptingTheAgreementOpensTheGuideAndThenMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Drains posted main-thread work so that a dialog shown after setup is present before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shownDialog(welcome);
        assertNotNull("agreement dialog shown", dialog);
        Backend.screenshot(dialog.getDialog().getWindow().getDecorView(), "01_agreement_dialog");

        dialog.getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the flag back as TRUE shows the acceptance was persisted, not just acted on.
        assertEquals(Boolean.TRUE, SPUtil.INSTANCE.getValue(app, "userAgreementDialog", Boolean.class));

        ApplicationProfileActivity guide =
                follow(shadowOf(welcome).getNextStartedActivity(), ApplicationProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.screenshot(guide, "02_guide");
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps straight to index 2 with no animation; the test expects that page to show the
        // start button.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        // Every guide page may hold a start_btn, so only a VISIBLE one is taken; if several are
        // visible, the last one found wins.
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            View v = f.getView() == null ? null : f.getView().findViewById(R.id.start_btn);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                start = v;
            }
        }
        assertNotNull("last guide page shows its start button", start);
        start.performClick();
        assertEquals(Boolean.TRUE, SPUtil.INSTANCE.getValue(app, "ApplicationProfileActivity", Boolean.class));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheAgreementClosesAndAsksAgain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shownDialog(welcome).getDialog().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        // assertFalse on TRUE.equals passes both for a stored false and for no stored value at
        // all.
        assertFalse(Boolean.TRUE.equals(SPUtil.INSTANCE.getValue(app, "userAgreementDialog", Boolean.class)));

        // A second launch within the same test shows the dialog again because cancelling saved no
        // acceptance.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("asked again on the next launch", shownDialog(again));
    }

    @Test
    public void agreementLinkShowsTheConfiguredText() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shownDialog(welcome).getDialog().findViewById(R.id.btUserAgreement).performClick();
        PrivacyAgreementActivity text =
                follow(shadowOf(welcome).getNextStartedActivity(), PrivacyAgreementActivity.class);
        WebView web = text.findViewById(R.id.privacy_agreement);
        // The URL is set only after an answer from another thread, so the main looper is polled
        // for up to 15 seconds until the WebView has loaded something.
        waitUntil("agreement page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        Backend.screenshot(text, "03_user_agreement");
    }

    /** The start as a returning user makes it: welcome, splash ad, its countdown, then the intent for MainActivity. */
    private Intent startAsReturningUser(boolean screenshot) {
        // With both flags set, the agreement and the guide count as done, so WelcomeActivity goes
        // to the ad.
        SPUtil.INSTANCE.putValue(app, "userAgreementDialog", true);
        SPUtil.INSTANCE.putValue(app, "ApplicationProfileActivity", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // AdActivity starts only after the ad list arrives over the network, hence polling instead
        // of a single idle.
        waitUntil("ad list fetched", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        AdActivity ad = follow(shadowOf(welcome).getNextStartedActivity(), AdActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        if (screenshot) {
            Backend.screenshot(ad, "04_ad");
        }
        // Nothing may have started while the ad is still counting; advancing the main looper clock
        // by 3 seconds then lets the countdown finish and start the next activity.
        assertNull(shadowOf(ad).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(ad).getNextStartedActivity();
    }

    @Test
    public void splashAdCountsDownIntoMain() {
        Intent next = startAsReturningUser(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Delegates to JUnit's assertNull, which this class does not import statically.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }

    /**
     * The fragment currently in R.id.content, which the bottom navigation replaces.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void bottomNavigationSwitchesTheFiveSections() {
        Intent intent = startAsReturningUser(false);
        waitUntil("the ad page cached the configuration (MQTTService reads the broker from it)", () -> SPUtil.INSTANCE.getValue(
                app, AppConfigurationResponse.class.getSimpleName(), AppConfigurationResponse.class) != null);
        // Registered before MainActivity is built so that its service binds receive binders; both
        // services are also created here.
        Backend.registerServices(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // idleFor moves the clock forward 1 second, so delayed posts run too, not only work
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(content(main) instanceof HomePageFragment);
        Backend.screenshot(main, "05_main_home_page");

        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof HomeFragment);
        // A guide dialog may or may not appear on the scores tab; dismissing it when present keeps
        // it out of the screenshot.
        DialogFragment guide = shownDialog(main);
        if (guide != null) {
            guide.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Backend.screenshot(main, "06_main_scores");

        main.findViewById(R.id.navigation_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof RecommendFragment);
        Backend.screenshot(main, "07_main_recommend");

        main.findViewById(R.id.navigation_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof MainAiFragment);

        main.findViewById(R.id.navigation_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored login, the me tab starts LoginActivity instead of swapping the content
        // fragment.
        assertEquals("logged out: the me tab opens the login screen", LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Ends the activity's lifecycle within the test.
        controller.pause().stop().destroy();
    }
}
