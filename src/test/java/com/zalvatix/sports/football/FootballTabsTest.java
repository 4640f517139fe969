/*
 * Robolectric tests of MainActivity's football tabs past the live list: finished matches by date,
 * the schedule by day with follow, and the followed-matches tab. openTab opens the scores screen
 * and moves the football ViewPager to a page, pickDay taps the day-strip item for a time offset
 * after checking its date label, and list picks the page's match RecyclerView. The follow tests go
 * through the schedule star and check the follow-count badge on the football fragment and the
 * followed list. tearDown closes the controller kept by openTab and resets the list state.
 */
package com.zalvatix.sports.football;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zalvatix.common.model.FootballDetailsModel;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.FootballShowActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.FootballFollowFragment;
import com.zalvatix.sports.view.fragment.FootballFragment;
import com.zalvatix.sports.view.fragment.FootballMatchEndFragment;
import com.zalvatix.sports.view.fragment.FootballScheduleFragment;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Finished matches by date, the schedule by day with follow, followed matches. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballTabsTest {

    private Application app;
    /**
     * Set by openTab; null when a test fails before opening the scores screen.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SPUtil.INSTANCE.putValue(app, "redPacket", true);
        Screens.freshProcess();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            Screens.close(controller);
        }
        Screens.resetListState();
    }

    /** Opens the scores and the football tab at this position (0 live, 1 finished, 2 schedule, 3 followed). */
    private View openTab(int position) {
        // Returns the FootballFragment root, which holds both the pager and the follow_number
        // badge; the main looper runs 200 ms before the page is switched and once more after it.
        controller = Screens.openScores();
        View football = FootballFragment.Companion.onGetInstance().requireView();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((ViewPager) football.findViewById(R.id.viewPager)).setCurrentItem(position);
        Screens.idle();
        return football;
    }

    /** Taps the day of the week strip that holds the given minutes from now. */
    private static void pickDay(View page, boolean past, long minutesFromNow) {
        // Turns the minute offset into a whole-day offset from today: -2900 minutes is about two
        // days back, so offset -2, and 2940 minutes is 49 hours ahead, so offset 2, or 3 after
        // 23:00.
        LocalDate today = LocalDate.now();
        LocalDate day = LocalDateTime.now().plusMinutes(minutesFromNow).toLocalDate();
        int offset = (int) ChronoUnit.DAYS.between(today, day);
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.indicator_week)).getChildAt(0);
        // The finished-matches strip runs from six days ago to today, the schedule strip from today on.
        View item = strip.getChildAt(past ? strip.getChildCount() - 1 + offset : offset);
        // Checks that the picked item shows the expected day as MM-dd, so a strip laid out
        // differently fails here instead of picking the wrong day.
        assertEquals(String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth()),
                ((TextView) item.findViewById(R.id.dateTv)).getText().toString());
        item.performClick();
    }

    private static RecyclerView list(View page) {
        // Prefers recyclerView2 when the page has one, otherwise recyclerView.
        return Screens.recycler(page.findViewById(R.id.recyclerView2) != null
                ? page.findViewById(R.id.recyclerView2) : page.findViewById(R.id.recyclerView));
    }

    @Test
    public void finishedMatchesAreListedByDate() {
        openTab(1);
        View page = FootballMatchEndFragment.Companion.onGetInstance().requireView();
        RecyclerView list = list(page);
        // Sample match 1011 ended 110 minutes ago, 1015 two days ago.
        pickDay(page, true, -110);
        // waitSteady is used because the list may still hold another day's rows right after the
        // tap.
        Screens.waitSteady("finished matches of the day of 1011", () -> Screens.row(list, R.id.text4, "蓝鲸") != null);
        View row = Screens.row(list, R.id.text4, "蓝鲸");
        assertEquals("海港联", Screens.text(row, R.id.text6));
        assertEquals("3:0", Screens.text(row, R.id.text5));
        // Match 1015 played on another day, so its row must not appear among this day's rows.
        assertNull(Screens.row(list, R.id.text4, "北风"));
        Backend.screenshot(controller.get(), "football_finished");

        pickDay(page, true, -2900);
        Screens.waitSteady("finished matches of the day of 1015", () -> Screens.row(list, R.id.text4, "北风") != null);
        assertEquals("红星", Screens.text(Screens.row(list, R.id.text4, "北风"), R.id.text6));
        assertNull(Screens.row(list, R.id.text4, "蓝鲸"));

        // Tapping a finished row opens the match page with that match's game id.
        Screens.row(list, R.id.text4, "北风").performClick();
        Intent show = Screens.nextStarted(controller.get());
        assertEquals(FootballShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("1015", ((FootballDetailsModel) show.getExtras().getSerializable("FootballDetailsModel")).getGameId());
    }

    @Test
    public void scheduleByDayFollowsAMatch() {
        Screens.login(app, "13811880011");
        View football = openTab(2);
        View page = FootballScheduleFragment.Companion.onGetInstance().requireView();
        RecyclerView list = list(page);
        // 2940 minutes ahead picks the day on which match 1010 is played.
        pickDay(page, false, 2940);
        Screens.waitSteady("schedule of the day of 1010", () -> Screens.row(list, R.id.text4, "江城队") != null);
        View row = Screens.row(list, R.id.text4, "江城队");
        assertEquals("金狮", Screens.text(row, R.id.text6));
        assertNull("1005 plays on another day", Screens.row(list, R.id.text4, "山城竞技"));
        Backend.screenshot(controller.get(), "football_schedule");

        ImageView star = row.findViewById(R.id.isCollect);
        // Before the tap the star was created from the grey rating_bar_gray resource.
        assertEquals(R.mipmap.rating_bar_gray, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        TextView badge = football.findViewById(R.id.follow_number);
        // The badge on the football fragment becomes visible once the follow is saved, and it
        // shows a count of 1.
        waitUntil("follow saved", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // The row is looked up again on each poll, because the list rebinds its rows once the
        // follow changes.
        waitUntil("star shown as followed", () -> shadowOf(((ImageView) Screens.row(list, R.id.text4, "江城队")
                .findViewById(R.id.isCollect)).getDrawable()).getCreatedFromResId() == R.mipmap.rating_bar_select);
    }

    @Test
    public void scheduleFollowWhenLoggedOutOpensLogin() {
        openTab(2);
        View page = FootballScheduleFragment.Companion.onGetInstance().requireView();
        RecyclerView list = list(page);
        pickDay(page, false, 2940);
        Screens.waitSteady("schedule of the day of 1010", () -> Screens.row(list, R.id.text4, "江城队") != null);
        // While logged out the star starts LoginActivity instead of following.
        Screens.row(list, R.id.text4, "江城队").findViewById(R.id.isCollect).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void followedMatchesFollowTheScheduleAndUnfollow() {
        Screens.login(app, "13811880012");
        View football = openTab(2);
        View schedule = FootballScheduleFragment.Companion.onGetInstance().requireView();
        RecyclerView scheduleList = list(schedule);
        pickDay(schedule, false, 2940);
        Screens.waitSteady("schedule of the day of 1010", () -> Screens.row(scheduleList, R.id.text4, "江城队") != null);
        // The followed list is taken while its tab is still hidden and must not yet contain match
        // 1010.
        RecyclerView followed = list(FootballFollowFragment.Companion.onGetInstance().requireView());
        assertNull(Screens.row(followed, R.id.text4, "江城队"));

        Screens.row(scheduleList, R.id.text4, "江城队").findViewById(R.id.isCollect).performClick();
        // FootballFollowEvent makes the hidden followed tab reload.
        waitUntil("followed tab lists 1010", () -> Screens.row(followed, R.id.text4, "江城队") != null);
        ((ViewPager) football.findViewById(R.id.viewPager)).setCurrentItem(3);
        Screens.idle();
        View row = Screens.row(followed, R.id.text4, "江城队");
        assertEquals("金狮", Screens.text(row, R.id.text6));
        Backend.screenshot(controller.get(), "football_followed");

        // Tapping the star in the followed list unfollows: the row leaves that list and the badge
        // is hidden again.
        row.findViewById(R.id.isCollect).performClick();
        waitUntil("unfollowed row leaves the list", () -> Screens.row(followed, R.id.text4, "江城队") == null);
        TextView badge = football.findViewById(R.id.follow_number);
        assertFalse(badge.getVisibility() == View.VISIBLE);
    }
}
