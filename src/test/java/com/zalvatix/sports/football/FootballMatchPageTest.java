/*
 * Robolectric tests of FootballShowActivity, the match page, opened through an intent whose
 * FootballDetailsModel holds the game id, both team names and an index that picks the starting
 * tab. open returns only after the header shows the home team, and tab selects a pager page
 * through its TabLayout tab and returns that fragment's view for polling. children, aiLocked and
 * share turn views into values that the waits and assertions check: how many children a container
 * has, whether the AI lock shows, and what share of a chart's pixels have a given colour. Every
 * controller built here goes into opened, so tearDown can close them all, including the odds
 * history page.
 */
package com.zalvatix.sports.football;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.football.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.zalvatix.common.model.FootballDataDetailsModel;
import com.zalvatix.common.model.FootballDetailsModel;
import com.zalvatix.common.model.TeamInformationModel;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.FootballIndexDetailsActivity;
import com.zalvatix.sports.view.activity.FootballShowActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.TeamInformationActivity;
import com.zalvatix.sports.view.fragment.FootballAnalysisFragment;
import com.zalvatix.sports.view.fragment.FootballIndexFragment;
import com.zalvatix.sports.view.fragment.FootballIntelligenceFragment;
import com.zalvatix.sports.view.fragment.FootballPredictionFragment;
import com.zalvatix.sports.view.fragment.FootballShowFragment;
import com.zalvatix.sports.view.fragment.FootballSquadFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The football match page, its header, follow, web-live notice, team pages and every tab. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballMatchPageTest {

    private Application app;
    /**
     * Holds every controller built by open or by a test, in the order they were built, so that
     * tearDown can close each one even if an assertion failed mid-test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Screens.freshProcess();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            Screens.close(c);
        }
    }

    /** Opens the page with the extra a list row puts (index -1: a row, 6: its prediction icon). */
    private FootballShowActivity open(String gameId, String home, String away, int index) {
        Intent intent = new Intent(app, FootballShowActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("FootballDetailsModel", new FootballDetailsModel(gameId, home, away, index));
        intent.putExtras(extras);
        // setup() runs create, start and resume; the controller is recorded before the wait below,
        // so the page is still closed when the wait times out.
        ActivityController<FootballShowActivity> c = Robolectric.buildActivity(FootballShowActivity.class, intent).setup();
        opened.add(c);
        FootballShowActivity page = c.get();
        // A wrong home name makes this wait fail, because it compares the loaded header with the
        // name put into the extras.
        waitUntil("match info loaded", () -> home.equals(text(page, R.id.home_team_name)));
        return page;
    }

    private static String text(FootballShowActivity page, int id) {
        // Throws ClassCastException or NullPointerException if the id is missing or is not a
        // TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Selects the tab showing this fragment type, as a tap on its title does, and returns its view. */
    private static View tab(FootballShowActivity page, Class<? extends Fragment> type) {
        ViewPager pager = page.findViewById(R.id.ft_show_view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // Scans the adapter's pages and takes the first whose fragment matches the type; with the
        // index tab hidden the positions shift, so pages are matched by type rather than by
        // position.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(i).select();
                // Lets the selection and page switch run on the main looper before the fragment's
                // view is read.
                idle();
                return adapter.getItem(i).requireView();
            }
        }
        // Raised when the type is not among the pages, for example FootballIndexFragment when the
        // audit flag hides it.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static int children(View root, int id) {
        View v = root.findViewById(id);
        // Returns 0 when the view is missing or is not a ViewGroup, so the waits built on it keep
        // polling until the container is filled.
        return v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() : 0;
    }

    private static RecyclerView predictions(View tab) {
        return Screens.recycler(tab.findViewById(R.id.recyclerView));
    }

    /** Whether the AI prediction header of the prediction list shows its lock (lays the list out first). */
    private static boolean aiLocked(View tab) {
        // Laying out the rows binds the list header that holds the lock; a missing lock counts as
        // unlocked.
        Screens.rows(predictions(tab), R.id.user_name);
        View lock = tab.findViewById(R.id.ai_lock_layout);
        return lock != null && lock.getVisibility() == View.VISIBLE;
    }

    /** Share of the chart's pixels drawn in this colour. */
    private static double share(View chart, int color) {
        // Draws the chart into an ARGB_8888 bitmap and counts the pixels that exactly equal the
        // colour, so blended edge pixels are not counted; a 100x100 chart with 500 matching pixels
        // gives 0.05. A chart that has not been laid out has width or height 0, and createBitmap
        // throws.
        Bitmap b = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(b));
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                n += b.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n / (double) (b.getWidth() * b.getHeight());
    }

    @Test
    public void matchPageShowsHeaderFollowTeamsAndEveryTabsData() {
        Screens.login(app, "13811880021");
        // Index -1 stands for a tap on a list row, which lands on the live text tab at position 3.
        FootballShowActivity page = open("1001", "海港联", "山城竞技", -1);
        assertEquals("东岸超级联赛", text(page, R.id.title_text));
        assertEquals("山城竞技", text(page, R.id.away_team_name));
        // Only the score's shape is checked, because pushes in other tests can move the score of
        // 1001.
        assertTrue("the score (pushes of other tests may have moved it)", text(page, R.id.progress_time).matches("\\d+:\\d+"));
        // The minute may end in "+", for example "45+", during added time.
        assertTrue("playing: the minute is shown", text(page, R.id.ballType).matches("\\d+\\+?"));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        String[] titles = {"聊天", "分析", "指数", "直播", "阵容", "情报", "预测"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals("a row opens the live text tab", 3, tabs.getSelectedTabPosition());

        page.findViewById(R.id.btnFavorite).performClick();
        // The follow is confirmed by asking the backend for the followed game ids with the user's
        // token until 1001 is among them, not by looking at the star.
        waitUntil("follow saved", () -> Screens.post("api/v1/fbdata/followGameIds",
                AccountUtil.INSTANCE.getToken(app)).contains("1001"));
        page.findViewById(R.id.home_team_layout).performClick();
        Intent team = Screens.nextStarted(page);
        assertEquals(TeamInformationActivity.class.getName(), team.getComponent().getClassName());
        assertNotNull(team.getExtras().getSerializable("TeamInformationModel"));

        View live = tab(page, FootballShowFragment.class);
        // Each tab is selected before its data is awaited, since the fragment view exists only
        // once its page has been selected.
        waitUntil("match events listed", () -> children(live, R.id.football_show_events) > 0);
        View analysis = tab(page, FootballAnalysisFragment.class);
        waitUntil("analysis shown", () -> analysis.findViewById(R.id.analysis_layout).getVisibility() == View.VISIBLE);
        View odds = tab(page, FootballIndexFragment.class);
        // All four odds containers must have children: Asian, size, European and the one the test
        // message calls Betfair.
        waitUntil("Asian, size, European and Betfair odds listed", () -> children(odds, R.id.asia_company) > 0
                && children(odds, R.id.size_company) > 0 && children(odds, R.id.index_europe_company) > 0
                && children(odds, R.id.allLinear) > 0);
        View squad = tab(page, FootballSquadFragment.class);
        waitUntil("line-ups shown", () -> squad.findViewById(R.id.squad_layout1).getVisibility() == View.VISIBLE);
        View intelligence = tab(page, FootballIntelligenceFragment.class);
        waitUntil("logged in: intelligence shown", () -> Screens.hasText(intelligence, "主场作战，士气高涨，近期进攻火力强。"));
        // loginPrompt returns null here because the user is logged in.
        assertNull(Screens.loginPrompt(intelligence));
        Backend.screenshot(page, "football_intelligence");

        View prediction = tab(page, FootballPredictionFragment.class);
        waitUntil("expert picks listed", () -> !Screens.rows(predictions(prediction), R.id.user_name).isEmpty());
        PieChart pie = prediction.findViewById(R.id.chart1);
        assertNotNull("AI prediction pie in the list header", pie);
        // The pie's data can arrive after the expert rows do, so it gets a wait of its own.
        waitUntil("AI prediction arrived", () -> pie.getData() != null);
        assertEquals("win, draw, loss slices", 3, pie.getData().getDataSet().getEntries().size());
        // Advances the main looper clock by one second so the chart can finish drawing before its
        // pixels are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test names the two colours as the win and draw slices; each must cover more than 1%
        // of the chart.
        assertTrue("pie drawn with its win slice", share(pie, Color.rgb(255, 86, 86)) > 0.01);
        assertTrue("pie drawn with its draw slice", share(pie, Color.rgb(54, 183, 238)) > 0.01);
        // Lays the list out again so that child 0, the header holding the pie, is bound before the
        // screenshot.
        Screens.rows(predictions(prediction), R.id.user_name);
        Backend.screenshot(predictions(prediction).getChildAt(0), "football_prediction_pie");

        // Reselects the odds tab so that its views are shown again before the first Asian company
        // row is tapped.
        tab(page, FootballIndexFragment.class);
        ((ViewGroup) odds.findViewById(R.id.asia_company)).getChildAt(0).findViewById(R.id.item_asia_1).performClick();
        Intent history = Screens.nextStarted(page);
        assertEquals(FootballIndexDetailsActivity.class.getName(), history.getComponent().getClassName());
        // The history intent carries a FootballDataDetailsModel for the same game id 1001.
        assertEquals("1001", ((FootballDataDetailsModel) history.getExtras().getSerializable("FootballDataDetailsModel")).getGameId());
        // Robolectric records started activities without launching them, so the odds history page
        // is built from the captured intent.
        ActivityController<FootballIndexDetailsActivity> details =
                Robolectric.buildActivity(FootballIndexDetailsActivity.class, history).setup();
        opened.add(details);
        waitUntil("odds history rows", () -> {
            // Takes the first RecyclerView found under the decor view and waits until it has at
            // least one item.
            RecyclerView rows = Screens.recycler(details.get().getWindow().getDecorView());
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void favouriteTappedWithoutMatchInfoMarksTheStar() {
        // Game id 9999 has no match info on the backend, so the star is tapped while the header
        // never loaded.
        Intent intent = new Intent(app, FootballShowActivity.class)
                .putExtra("FootballDetailsModel", new FootballDetailsModel("9999", "海港联", "山城竞技", -1));
        ActivityController<FootballShowActivity> c = Robolectric.buildActivity(FootballShowActivity.class, intent).setup();
        opened.add(c);
        // Waits for the network to go idle and then runs the main looper, so the failed load has
        // finished before the tap.
        Backend.waitNetworkIdle();
        idle();
        View star = c.get().findViewById(R.id.btnFavorite);
        star.performClick();
        // The star records its followed state in its tag, which becomes Boolean true after the
        // tap.
        assertEquals(true, star.getTag());
    }

    @Test
    public void webLiveNoticeOnlyForAPlayingMatchWithAStream() {
        // Match 1003 is playing and has a stream, so tapping the video text shows the notice
        // dialog.
        FootballShowActivity live = open("1003", "北风", "蓝鲸", -1);
        live.findViewById(R.id.video_text).performClick();
        idle();
        DialogFragment notice = Screens.shownDialog(live);
        assertNotNull("web live notice shown", notice);
        String link = ((TextView) notice.getDialog().findViewById(R.id.football_show_link)).getText().toString();
        // The link points at the local test backend, so only its prefix up to the host is checked.
        assertTrue(link, link.startsWith("高清直播 http://127.0.0.1:"));
        notice.getDialog().findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.webContainer).getVisibility());

        // Match 1005 has not started: the tap shows the toast "比赛尚未开始" and opens no dialog.
        FootballShowActivity upcoming = open("1005", "山城竞技", "江城队", -1);
        assertEquals("未开", text(upcoming, R.id.ballType));
        upcoming.findViewById(R.id.video_text).performClick();
        assertEquals("比赛尚未开始", Screens.lastToast());
        assertNull(Screens.shownDialog(upcoming));
    }

    @Test
    public void loggedOutPageAsksToLogInForIntelligenceAndAi() {
        // Index 6 stands for the prediction icon of a row, which makes the page start on tab
        // position 6.
        FootballShowActivity page = open("1001", "海港联", "山城竞技", 6);
        assertEquals("the prediction icon opens the prediction tab", 6,
                ((TabLayout) page.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        View prediction = tab(page, FootballPredictionFragment.class);
        waitUntil("AI prediction locked", () -> aiLocked(prediction));
        // the lock answers taps once the AI prediction has arrived
        waitUntil("the AI lock asks to log in", () -> {
            // Taps the lock on each poll while it is shown, until LoginActivity has been
            // requested; peekNextStartedActivity leaves that intent for nextStarted to read.
            View lock = aiLocked(prediction) ? prediction.findViewById(R.id.ai_lock_img) : null;
            if (lock != null) lock.performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(page).getComponent().getClassName());

        View intelligence = tab(page, FootballIntelligenceFragment.class);
        waitUntil("intelligence asks to log in", () -> Screens.loginPrompt(intelligence) != null);
        Screens.loginPrompt(intelligence).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void aiUnlockWithoutCoinsStaysLocked() {
        // Logs in as a user who, per the test name, has no coins, so the paid unlock cannot
        // succeed.
        Screens.login(app, "13811880022");
        FootballShowActivity page = open("1001", "海港联", "山城竞技", 6);
        View prediction = tab(page, FootballPredictionFragment.class);
        waitUntil("AI prediction locked", () -> aiLocked(prediction));
        prediction.findViewById(R.id.ai_lock_img).performClick();
        idle();
        DialogFragment unlock = Screens.shownDialog(page);
        assertNotNull("unlock dialog", unlock);
        android.widget.CheckBox accept = unlock.getDialog().findViewById(R.id.accept);
        // Ticks the agreement box only when the dialog has one and it is still unchecked; a second
        // click would untick it.
        if (accept != null && !accept.isChecked()) {
            accept.performClick();
        }
        unlock.getDialog().findViewById(R.id.tvSure).performClick();
        // Waits for the unlock request to finish before the checks: the dialog must be closed and
        // the lock still shown.
        Backend.waitNetworkIdle();
        assertNull("unlock asked for", Screens.shownDialog(page));
        assertTrue("unpaid: the AI prediction stays locked", aiLocked(prediction));
    }

    /** A hidden channel (here the configuration's audit flag) leaves 指数 out; each start still opens its own tab. */
    @Test
    public void hiddenChannelStartsOnTheAskedTab() {
        // Reads the live configuration from the backend, sets is_audit to "1" and stores it as
        // AppConfigurationResponse before any page is opened, so every page opened below sees the
        // flag.
        com.google.gson.JsonObject config = com.google.gson.JsonParser.parseString(
                Screens.post("api/v1/common/config", null)).getAsJsonObject().getAsJsonObject("data");
        config.addProperty("is_audit", "1");
        com.zalvatix.common.utils.SPUtil.INSTANCE.putValue(app, "AppConfigurationResponse", new com.google.gson.Gson()
                .fromJson(config, com.zalvatix.common.network.responses.AppConfigurationResponse.class));
        String[] asked = {"直播", "阵容", "情报", "预测"};
        int[] index = {-1, 4, 5, 6};
        // Each index opens a fresh page; with 指数 gone only 6 tabs remain and later tabs move down
        // by one, so for index 4 the tab "阵容" sits at position 3, and the check compares the
        // selected tab's title, not its position.
        for (int i = 0; i < index.length; i++) {
            TabLayout tabs = open("1001", "海港联", "山城竞技", index[i]).findViewById(R.id.tab_layout);
            assertEquals(6, tabs.getTabCount());
            assertEquals(asked[i], tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        }
    }
}
