/*
 * Drives the basketball match page under Robolectric: it is reached from the live list or built
 * straight from an intent for a given game id, then checked across its header, video notice, tabs
 * and the activities those tabs start. Each started activity is registered through keep so
 * tearDown can destroy it. page selects a tab in the ViewPager and hands back the fragment shown
 * there, so tab assertions always read the current page's view. One test also feeds a text-live
 * message built from the game's own live data through MainActivity.setMessage and reads the live
 * tab again.
 */
package com.zalvatix.sports.basketball;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.basketball.Scores.list;
import static com.zalvatix.sports.basketball.Scores.row;
import static com.zalvatix.sports.basketball.Scores.text;
import static com.zalvatix.sports.basketball.Scores.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.model.BasketballShowModel;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.BasketballIndexDetailsActivity;
import com.zalvatix.sports.view.activity.BasketballShowActivity;
import com.zalvatix.sports.view.activity.BasketballShowAllWordsActivity;
import com.zalvatix.sports.view.activity.DetailsBallActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.BasketballFragment;
import com.zalvatix.sports.view.fragment.BasketballImmediateFragment;
import com.zalvatix.sports.view.fragment.BasketballShowDialogFragment;
import com.zalvatix.sports.view.fragment.HomeFragment;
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
import org.robolectric.shadows.ShadowToast;

/** The basketball match page, its video notice, its seven tabs and the pages they open. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasketballMatchPageTest {

    /**
     * Activity controllers opened in the current test, in opening order; tearDown walks this list
     * backwards.
     */
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Destroying in reverse order closes pages opened from the match page before the match
        // page itself, and closes the main activity last.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * Registers a controller for tearDown and returns it unchanged, so it can wrap a call inline.
     */
    private <T extends ActivityController<?>> T keep(T c) {
        opened.add(c);
        return c;
    }

    private Fragment page(BasketballShowActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Switches without smooth scrolling, and idling the main looper afterwards lets the pager
        // attach the fragment for that index before the search.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Walks up from the fragment's view through its View parents; the loop stops at once
            // for a fragment whose visible hint is false, so only a visible fragment inside this
            // pager is returned.
            for (View v = f.getView(); v != null && f.getUserVisibleHint(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == pager) {
                    return f;
                }
            }
        }
        // Reached when no fragment with a true visible hint sits under the pager after the switch.
        throw new AssertionError("no page " + index);
    }

    @Test
    public void matchPageFromTheListShowsHeaderVideoAndEveryTab() {
        ActivityController<MainActivity> main = keep(Scores.startMain(app));
        HomeFragment home = Scores.openScores(main.get(), 1);
        BasketballImmediateFragment live = Scores.child(Scores.child(home, BasketballFragment.class), BasketballImmediateFragment.class);
        // The live list loads asynchronously, so the row is looked up again after the wait instead
        // of being kept from the predicate.
        waitUntil("live rows", () -> row(list(live), R.id.home_name, "雷霆猎鹰") != null);
        row(list(live), R.id.home_name, "雷霆猎鹰").performClick();
        // The click only records the next intent; Scores.follow turns it into a controller of the
        // expected activity, and keep schedules it for teardown.
        BasketballShowActivity page = keep(Scores.follow(
                shadowOf(main.get()).getNextStartedActivity(), BasketballShowActivity.class)).get();
        View root = page.getWindow().getDecorView();
        // The header counts as loaded once the score reads like "12 : 30", with spaces around the
        // colon; "12:30" would not match.
        waitUntil("header", () -> text(root, R.id.progress_time).matches("\\d+ : \\d+"));
        assertEquals("雷霆猎鹰", text(root, R.id.home_team_name));
        assertEquals("钢铁巨人", text(root, R.id.away_team_name));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(7, tabs.getTabCount());
        assertEquals("直播", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        Backend.screenshot(page, "basketball_match");

        // Accepting the notice dialog with tvSure is what makes the video container visible.
        root.findViewById(R.id.video_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<DialogFragment> dialogs = Scores.dialogs(page.getSupportFragmentManager());
        assertTrue(dialogs.get(0) instanceof BasketballShowDialogFragment);
        dialogs.get(0).getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.webContainer).getVisibility());

        // One expected text per tab, by index 0 to 5; tab 6, the picks tab, is checked in
        // tabsOpenOddsHistoryAllWordsAndPicks.
        String[] shown = {"101-110", "99-89", "金盘", "高浩晨三分命中", "袁亮", "雷霆猎鹰主场8连胜。"};
        for (int i = 0; i < shown.length; i++) {
            Fragment f = page(page, i);
            String want = shown[i];
            // want is copied into a local so the lambda captures a fixed value instead of the loop
            // index.
            waitUntil("tab " + tabs.getTabAt(i).getText(), () -> texts(f.requireView()).contains(want));
            if (i == 4) {
                Backend.screenshot(page, "basketball_squad");
            }
        }

        // a text-live push (MQTT_TOPIC_BK_LIVE) of the game's live data with one new line on top
        JsonObject data = Scores.post("api/v1/bkdata/gameZhibo", "game_id=1101").getAsJsonObject("data");
        // The copy leaves the original first line with its old event; without it the same object
        // would sit twice in the new array and the old event text would vanish.
        JsonObject line = data.getAsJsonArray("wenzi_data").get(0).getAsJsonObject().deepCopy();
        line.addProperty("event", "袁亮两罚全中");
        JsonArray words = new JsonArray();
        words.add(line);
        // The new line goes first and every existing line follows, so the feed must show both the
        // new and the old text.
        words.addAll(data.getAsJsonArray("wenzi_data"));
        data.add("wenzi_data", words);
        JsonObject push = new JsonObject();
        push.addProperty("game_id", "1101");
        push.add("data", data);
        main.get().setMessage(Constant.INSTANCE.getMQTT_TOPIC_BK_LIVE(), push.toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 3 is the live tab; page re-selects it so the text is read from the fragment shown
        // after the push.
        String feed = texts(page(page, 3).requireView());
        assertTrue(feed, feed.contains("袁亮两罚全中") && feed.contains("高浩晨三分命中"));
    }

    /**
     * Builds the match page directly from a BasketballShowModel stored under its simple class
     * name, then waits until the pager has an adapter, which the tab lookups need.
     */
    private BasketballShowActivity open(String gameId) {
        Bundle b = new Bundle();
        b.putSerializable(BasketballShowModel.class.getSimpleName(), new BasketballShowModel(gameId));
        BasketballShowActivity match = keep(Robolectric.buildActivity(BasketballShowActivity.class,
                new Intent(app, BasketballShowActivity.class).putExtras(b)).setup()).get();
        waitUntil("tabs", () -> ((ViewPager) match.findViewById(R.id.view_pager)).getAdapter() != null);
        return match;
    }

    /** No video for a finished game; without a video playing, back leaves the page at once. */
    @Test
    public void videoOfAFinishedGameIsRefusedAndBackLeaves() {
        // Game 1107 is a finished game in the backend data, as the toast asserted below expects.
        BasketballShowActivity match = open("1107");
        waitUntil("header", () -> text(match.getWindow().getDecorView(), R.id.progress_time).contains(":"));
        match.findViewById(R.id.video_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a finished game no notice dialog is shown; a toast explains why and the video
        // container stays gone.
        assertTrue(Scores.dialogs(match.getSupportFragmentManager()).isEmpty());
        assertEquals("比赛已经完场", text(ShadowToast.getLatestToast().getView(), R.id.toast_view_tv_message));
        assertEquals(View.GONE, match.findViewById(R.id.webContainer).getVisibility());
        match.findViewById(R.id.title_back).performClick();
        // With no video playing, the back button finishes the activity at once.
        assertTrue(match.isFinishing());
    }

    /** A finished game without video (lives_data null) still shows its header. */
    @Test
    public void finishedGameWithoutVideoShowsItsHeader() {
        View root = open("1108").getWindow().getDecorView();
        waitUntil("header", () -> "闪电".equals(text(root, R.id.home_team_name)) && "城市骑士".equals(text(root, R.id.away_team_name)));
    }

    /** A game not started yet has no statistics block; its live tab still shows the odds. */
    @Test
    public void notStartedGameShowsItsOddsWithoutStatistics() {
        // Tab 3 of game 1104 must carry the odds text even though the statistics block is absent.
        Fragment live = page(open("1104"), 3);
        waitUntil("odds on the live tab", () -> texts(live.requireView()).contains("210.5"));
    }

    /** Odds company -> its history, live text -> all words, an expert pick -> the pick page. */
    @Test
    public void tabsOpenOddsHistoryAllWordsAndPicks() {
        Scores.login(app);
        BasketballShowActivity match = open("1101");

        // Tab 2 holds the odds; its Asian company list fills asynchronously, hence the wait on its
        // child count.
        ViewGroup companies = page(match, 2).requireView().findViewById(R.id.bs_index_asia_company);
        waitUntil("odds companies", () -> companies.getChildCount() > 0);
        companies.getChildAt(0).findViewById(R.id.company_layout).performClick();
        ActivityController<BasketballIndexDetailsActivity> history = keep(Scores.follow(
                shadowOf(match).getNextStartedActivity(), BasketballIndexDetailsActivity.class));
        waitUntil("odds history", () -> texts(history.get().getWindow().getDecorView()).contains("-5.5"));
        Backend.screenshot(history.get(), "basketball_odds_history");

        // The index fragment is looked up again after the history page was opened, so the segment
        // switch acts on the page that is shown.
        Fragment index = page(match, 2);
        // Switches the segmented control so the European company list is filled, as the following
        // wait on index_europe_company expects.
        Scores.tapSegment(index.requireView().findViewById(R.id.segmented_control), 1, 3);
        ViewGroup europe = index.requireView().findViewById(R.id.index_europe_company);
        waitUntil("european odds companies", () -> europe.getChildCount() > 0);
        // Only the European odds block is captured, via its parent view, not the whole activity.
        Backend.screenshot((View) europe.getParent(), "basketball_europe_odds");
        europe.getChildAt(0).findViewById(R.id.europe).performClick();
        ActivityController<BasketballIndexDetailsActivity> europeHistory = keep(Scores.follow(
                shadowOf(match).getNextStartedActivity(), BasketballIndexDetailsActivity.class));
        ViewGroup changes = europeHistory.get().findViewById(R.id.europe_container);
        waitUntil("european odds history", () -> changes.getChildCount() > 0);
        Backend.screenshot(europeHistory.get(), "basketball_europe_history");

        // The all-words button sits on the live tab, index 3.
        page(match, 3).requireView().findViewById(R.id.words_show_more).performClick();
        ActivityController<BasketballShowAllWordsActivity> words = keep(Scores.follow(
                shadowOf(match).getNextStartedActivity(), BasketballShowAllWordsActivity.class));
        waitUntil("all words", () -> texts(words.get().getWindow().getDecorView()).contains("高浩晨三分命中"));
        Backend.screenshot(words.get(), "basketball_all_words");

        Fragment picks = page(match, 6);
        waitUntil("picks", () -> row(list(picks, R.id.basketball_prediction), "洲际杯专家") != null);
        row(list(picks, R.id.basketball_prediction), "洲际杯专家").performClick();
        // The test passes if the click started a DetailsBallActivity that Scores.follow can build;
        // nothing further is asserted on that page.
        keep(Scores.follow(shadowOf(match).getNextStartedActivity(), DetailsBallActivity.class));
    }
}
