/*
 * Exercises the e-sports part of the scores screen and the e-sports match page. openLiveList opens
 * scores tab 2, dismisses any dialogs on MainActivity and waits for a known live row; openMatch
 * taps a row and follows the started intent, while openMatchDirect builds the page from a
 * GameShowModel. Every controller goes through keep, and tearDown destroys them in reverse order.
 * page picks a tab and returns the fragment shown inside the pager. The tests cover following
 * across the live, results, schedule and followed lists, the live-data fragment chosen for a
 * DOTA/LOL game or a CS:GO game, and the video button with and without overlay permission.
 */
package com.zalvatix.sports.basketball;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.basketball.Scores.child;
import static com.zalvatix.sports.basketball.Scores.list;
import static com.zalvatix.sports.basketball.Scores.row;
import static com.zalvatix.sports.basketball.Scores.text;
import static com.zalvatix.sports.basketball.Scores.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalvatix.common.model.GameShowModel;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.GamingShowActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.GamingFollowFragment;
import com.zalvatix.sports.view.fragment.GamingFragment;
import com.zalvatix.sports.view.fragment.GamingImmediateFragment;
import com.zalvatix.sports.view.fragment.GamingMatchEndFragment;
import com.zalvatix.sports.view.fragment.GamingMatchScheduleFragment;
import com.zalvatix.sports.view.fragment.GamingShowCSgoFragment;
import com.zalvatix.sports.view.fragment.GamingShowDialogFragment;
import com.zalvatix.sports.view.fragment.GamingShowFragment;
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** E-sports lists with follow, and the e-sports match page with its video. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamingScoresTest {

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Reverse order destroys match pages before the main activity that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends ActivityController<?>> T keep(T c) {
        opened.add(c);
        return c;
    }

    private GamingImmediateFragment openLiveList() {
        ActivityController<MainActivity> main = keep(Scores.startMain(app));
        HomeFragment home = Scores.openScores(main.get(), 2);
        // Dialogs shown when the e-sports tab opens are dismissed, since they could cover the list
        // taps that follow.
        Scores.dismissDialogs(main.get());
        GamingImmediateFragment live = child(child(home, GamingFragment.class), GamingImmediateFragment.class);
        waitUntil("live e-sports rows", () -> row(list(live), R.id.game_home_name, "苍穹战队") != null);
        return live;
    }

    private GamingShowActivity openMatch(GamingImmediateFragment live, String home) {
        row(list(live), R.id.game_home_name, home).performClick();
        GamingShowActivity page = keep(Scores.follow(
                shadowOf(live.requireActivity()).getNextStartedActivity(), GamingShowActivity.class)).get();
        // The pager gets its adapter only after the basic info has loaded; page needs that
        // adapter.
        waitUntil("basic info", () -> ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter() != null);
        return page;
    }

    private Fragment page(GamingShowActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // No smooth scroll, and the idle after it lets the pager attach the page's fragment.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it has a view that is attached, a true visible hint, and
            // the pager among the ancestors of its view.
            if (f.getView() != null && f.getUserVisibleHint() && f.getView().getParent() != null) {
                View p = f.getView();
                while (p != null && p != pager) {
                    p = p.getParent() instanceof View ? (View) p.getParent() : null;
                }
                if (p == pager) {
                    return f;
                }
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void loggedInTheStarOfTheFirstRowFollowsThatGame() {
        Scores.login(app);
        // On the e-sports list the star is clicked on its container view while the state is read
        // from a separate view, hence the two ids.
        Backend.starFirstRow(list(openLiveList()), R.id.game_collection_container, R.id.game_collection);
    }

    @Test
    public void listsResultsScheduleAndFollowedWithFollow() {
        Scores.login(app);
        GamingImmediateFragment live = openLiveList();
        GamingFragment gaming = (GamingFragment) live.getParentFragment();
        assertNotNull("csgo game in play", row(list(live), R.id.game_home_name, "夜枭"));
        assertNull("tomorrow's game", row(list(live), R.id.game_home_name, "极光"));
        Backend.screenshot(live.requireActivity(), "gaming_live");
        // Following the live game makes the badge appear with a count of one; a second follow from
        // the schedule must raise it to two.
        row(list(live), R.id.game_home_name, "苍穹战队").findViewById(R.id.game_collection_container).performClick();
        waitUntil("follow badge", () -> gaming.requireView().findViewById(R.id.game_follow_number).getVisibility() == View.VISIBLE);
        assertEquals("1", text(gaming.requireView(), R.id.game_follow_number));

        Scores.selectPage(gaming.requireView(), 1);
        GamingMatchEndFragment results = child(gaming, GamingMatchEndFragment.class);
        waitUntil("results", () -> row(list(results), R.id.game_home_name, "赤焰") != null);
        assertNull("only finished games", row(list(results), R.id.game_home_name, "苍穹战队"));

        Scores.selectPage(gaming.requireView(), 2);
        GamingMatchScheduleFragment schedule = child(gaming, GamingMatchScheduleFragment.class);
        waitUntil("schedule", () -> row(list(schedule), R.id.game_home_name, "星辰") != null);
        // On schedule rows the star sits in game_collection_layout rather than
        // game_collection_container.
        row(list(schedule), R.id.game_home_name, "星辰").findViewById(R.id.game_collection_layout).performClick();
        waitUntil("badge counts two", () -> "2".equals(text(gaming.requireView(), R.id.game_follow_number)));

        Scores.selectPage(gaming.requireView(), 3);
        GamingFollowFragment followed = child(gaming, GamingFollowFragment.class);
        // Both followed games, one from the live list and one from the schedule, must be listed.
        waitUntil("followed list", () -> row(list(followed), "星辰") != null && row(list(followed), "苍穹战队") != null);
    }

    /** The live-data tab follows the game: DOTA/LOL data or CS:GO rounds. */
    @Test
    public void matchPageFromTheListShowsLiveDataByGame() {
        GamingImmediateFragment live = openLiveList();
        GamingShowActivity lol = openMatch(live, "苍穹战队");
        assertEquals("进行中", text(lol.getWindow().getDecorView(), R.id.ballType));
        TabLayout tabs = lol.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // The match page opens on tab 1, the live-data tab, not on tab 0.
        assertEquals(1, tabs.getSelectedTabPosition());
        Fragment liveData = page(lol, 1);
        assertTrue(liveData instanceof GamingShowFragment);
        waitUntil("lol live data", () -> texts(liveData.requireView()).contains("苍穹战队"));
        // Captures only the block two levels above data_selecte1 instead of the whole page.
        Backend.screenshot((View) liveData.requireView().findViewById(R.id.data_selecte1).getParent().getParent(), "gaming_lol_live");
        // Builds five rounds, each with status "2", h_kill equal to the round number, a_kill "0",
        // and one player entry whose first stat has an empty home value and is followed by four
        // stats of "1" and "1"; round 4 thus carries h_kill "4".
        StringBuilder five = new StringBuilder("[");
        for (int round = 1; round <= 5; round++) {
            five.append(round > 1 ? "," : "").append("{\"status\":\"2\",\"team_info\":{\"h_kill\":\"").append(round)
                    .append("\",\"a_kill\":\"0\"},\"player_stats\":[{\"stats\":[{\"home\":\"\",\"away\":\"3\"}")
                    .append(",{\"home\":\"1\",\"away\":\"1\"}".repeat(4)).append("]}]}");
        }
        // Waits for pending network work first, so a response still arriving cannot replace the
        // rounds injected next.
        Backend.waitNetworkIdle();
        ((GamingShowFragment) liveData).onSetOtherData(new com.google.gson.Gson().fromJson(five.append("]").toString(),
                new com.google.gson.reflect.TypeToken<List<com.zalvatix.common.network.responses.GameShowOtherBean>>() { }.getType()));
        // Selects segment index 3 of five, the fourth round.
        Scores.tapSegment(liveData.requireView().findViewById(R.id.segmented_control), 3, 5);
        // The home score shows that round's h_kill, 4, even though every round holds an empty stat
        // value.
        assertEquals("a fifth round and a blank stat: the fourth round can be chosen",
                "4", text(liveData.requireView(), R.id.game_show_home_score));
        Fragment odds = page(lol, 2);
        waitUntil("odds tab", () -> texts(odds.requireView()).contains("金盘"));
        Fragment analysis = page(lol, 3);
        waitUntil("analysis tab", () -> texts(analysis.requireView()).contains("一血率"));
        Backend.screenshot(lol, "gaming_match_lol");

        // The CS:GO game is opened from the same live list, which is still kept open by the first
        // match page.
        GamingShowActivity csgo = openMatch(live, "夜枭");
        Fragment rounds = page(csgo, 1);
        // A CS:GO game gets a different fragment on its live-data tab than the LOL game does.
        assertTrue(rounds instanceof GamingShowCSgoFragment);
        waitUntil("csgo rounds", () -> texts(rounds.requireView()).contains("夜枭"));
    }

    /**
     * Builds the e-sports match page without the list; the model carries the game type and id
     * first, and is stored under its simple class name as the page expects.
     */
    private GamingShowActivity openMatchDirect(String gameId, String type) {
        Bundle b = new Bundle();
        b.putSerializable(GameShowModel.class.getSimpleName(), new GameShowModel(type, gameId, null, "BO3", "峡谷联赛", null, null, "1", null, null));
        Intent intent = new Intent(app, GamingShowActivity.class).putExtras(b);
        GamingShowActivity page = keep(Robolectric.buildActivity(GamingShowActivity.class, intent).setup()).get();
        waitUntil("basic info", () -> ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter() != null);
        return page;
    }

    @Test
    public void videoOpensWithOverlayPermissionAndIsRefusedWithout() {
        // With overlay permission granted, tapping the video text shows exactly one notice dialog,
        // and accepting it shows the video container.
        ShadowSettings.setCanDrawOverlays(true);
        GamingShowActivity page = openMatchDirect("1201", "lol");
        View root = page.getWindow().getDecorView();
        assertEquals("视频直播", text(root, R.id.animated_or_video_text));
        root.findViewById(R.id.animated_or_video_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<DialogFragment> dialogs = Scores.dialogs(page.getSupportFragmentManager());
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0) instanceof GamingShowDialogFragment);
        dialogs.get(0).getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.webContainer).getVisibility());

        // The permission is withdrawn before a second page is built, so the same tap now asks for
        // SYSTEM_ALERT_WINDOW instead of showing the dialog.
        ShadowSettings.setCanDrawOverlays(false);
        GamingShowActivity refused = openMatchDirect("1201", "lol");
        refused.findViewById(R.id.animated_or_video_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Scores.dialogs(refused.getSupportFragmentManager()).isEmpty());
        assertEquals(View.GONE, refused.findViewById(R.id.webContainer).getVisibility());
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.SYSTEM_ALERT_WINDOW, asked[0]);
        // A denied result is fed back with the request code of the recorded request, which leads
        // to the toast asserted next.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a toast", ShadowToast.getLatestToast());
        assertEquals("我们需要弹窗权限，否则无法为您提供相关服务",
                text(ShadowToast.getLatestToast().getView(), R.id.toast_view_tv_message));
    }
}
