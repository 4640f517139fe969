/*
 * Robolectric tests of the league filter and the football settings, each checked through the live
 * scores list in MainActivity. setUp stores a "redPacket" flag before the fresh process, and
 * tearDown closes the main screen and then resets the list state. openList opens the scores and
 * waits for rows. openFilter follows the filter tap as a start-for-result into FilterActivity, and
 * firstFilterPage finds its visible page. The tests check that leaving out a league hides its
 * matches after the list resumes, that confirming with nothing chosen keeps the filter open with a
 * toast, and that settings changes are saved and show rankings in the list.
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
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvatix.common.model.HomeSettingModel;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.FilterActivity;
import com.zalvatix.sports.view.activity.FootballSettingsActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.FilterFragment;
import com.zalvatix.sports.view.fragment.FootballImmediateFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The league filter and the football settings, both taking effect in the live list. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballFilterSettingsTest {

    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Stored before freshProcess and before any screen opens.
        SPUtil.INSTANCE.putValue(app, "redPacket", true);
        Screens.freshProcess();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            Screens.close(controller);
        }
        // Runs even when no screen was opened, so list state from one test does not reach the
        // next.
        Screens.resetListState();
    }

    private RecyclerView openList() {
        controller = Screens.openScores();
        // The live fragment comes from its companion's onGetInstance rather than from a fragment
        // manager.
        RecyclerView list = Screens.recycler(FootballImmediateFragment.Companion.onGetInstance().requireView()
                .findViewById(R.id.recyclerView));
        // The list fills after network replies, so rows with a home team name are awaited.
        Screens.waitRows("live football rows", list, R.id.home_name);
        return list;
    }

    private static View homeView(MainActivity main) {
        // The fragment in the main content container holds both the filter and the settings
        // buttons.
        return main.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
    }

    private FilterActivity openFilter() {
        homeView(controller.get()).findViewById(R.id.filter_tv).performClick();
        // The filter must be started for a result; a plain start leaves this null and the test
        // fails at the next assertion.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built from the same intent. It has no kept controller, so tearDown does not destroy it.
        return Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
    }

    private static View firstFilterPage(FilterActivity filter) {
        for (Fragment f : filter.getSupportFragmentManager().getFragments()) {
            // The user-visible hint picks the page the pager shows; the test fails if no such page
            // has a view yet.
            if (f instanceof FilterFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no filter page shown");
    }

    @Test
    public void chosenLeaguesFilterTheLiveList() {
        RecyclerView list = openList();
        // Both teams are present before filtering, so their absence later comes from the filter.
        assertNotNull(Screens.row(list, R.id.home_name, "海港联"));
        assertNotNull(Screens.row(list, R.id.home_name, "铁军"));

        FilterActivity filter = openFilter();
        View page = firstFilterPage(filter);
        RecyclerView leagues = Screens.recycler(page.findViewById(R.id.filter_recyclerView));
        View east = Screens.row(leagues, android.R.id.text1, "东岸超级联赛");
        assertNotNull("league label of the live list", east);
        assertNotNull(Screens.row(leagues, android.R.id.text1, "北方甲级联赛"));
        Backend.screenshot(filter, "football_filter");
        // As the checks below show, this tap leaves that league out: 海港联 then vanishes while 铁军 of
        // 北方甲级联赛 stays.
        east.performClick();
        Screens.idle();
        page.findViewById(R.id.filter_confirm).performClick();
        assertTrue(filter.isFinishing());
        // Result OK with the activity finishing shows the confirm was accepted. The result is not
        // passed back to the main screen; the pause and resume below make the list read the filter
        // again.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // Back on the list: it shows only the chosen leagues.
        controller.pause().resume();
        Screens.idle();
        assertNull(Screens.row(list, R.id.home_name, "海港联"));
        View north = Screens.row(list, R.id.home_name, "铁军");
        assertNotNull(north);
        assertEquals("北方甲级联赛", Screens.text(north, R.id.union_name));
    }

    @Test
    public void filterWithNoLeagueChosenStaysOpen() {
        openList();
        FilterActivity filter = openFilter();
        View page = firstFilterPage(filter);
        // With the default selection, inverting leaves no league chosen, as the toast checked
        // below confirms.
        page.findViewById(R.id.filter_select_invert).performClick();
        Screens.idle();
        page.findViewById(R.id.filter_confirm).performClick();
        // The exact toast text shows the confirm was rejected, and the activity stays open.
        assertEquals("请至少选择一个赛事", Screens.lastToast());
        assertFalse(filter.isFinishing());
    }

    @Test
    public void settingsSwitchesAreSavedAndShowInTheList() {
        RecyclerView list = openList();
        // The ranking view is hidden until the setting is switched on.
        assertFalse("rankings hidden by default",
                Screens.row(list, R.id.home_name, "海港联").findViewById(R.id.home_ranking).getVisibility() == View.VISIBLE);

        homeView(controller.get()).findViewById(R.id.icon_settings).performClick();
        // Settings opens with a plain start, not for a result.
        Intent intent = Screens.nextStarted(controller.get());
        assertEquals(FootballSettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FootballSettingsActivity> settings = Robolectric.buildActivity(FootballSettingsActivity.class, intent).setup();
        FootballSettingsActivity screen = settings.get();
        CheckBox voice = screen.findViewById(R.id.cb1);
        assertTrue("voice on by default", voice.isChecked());
        // Voice starts on, so this click turns it off; the next click turns rankings on.
        voice.performClick();
        screen.findViewById(R.id.show_ranking).performClick();
        Backend.screenshot(screen, "football_settings");
        screen.findViewById(R.id.title_back).performClick();
        assertTrue(screen.isFinishing());
        // The settings screen has no kept controller, so it is destroyed here after back finishes
        // it.
        settings.pause().stop().destroy();

        // The settings are read back from preferences under the "HomeSettingModel" key.
        HomeSettingModel saved = SPUtil.INSTANCE.getValue(app, "HomeSettingModel", HomeSettingModel.class);
        assertNotNull(saved);
        assertFalse(saved.isVoice());
        // isSharke is true though the test never touched its switch, so its default stays saved.
        assertTrue(saved.isSharke());
        assertTrue(saved.getShowRanking());

        // The list picks up the new setting after some delay, so the ranking's visibility is
        // polled.
        waitUntil("list shows team rankings", () -> {
            View row = Screens.row(list, R.id.home_name, "海港联");
            return row != null && row.findViewById(R.id.home_ranking).getVisibility() == View.VISIBLE;
        });
        // The team's table place appears in brackets, here 6.
        assertEquals("its place in the league table", "[6]", Screens.text(Screens.row(list, R.id.home_name, "海港联"), R.id.home_ranking));
    }
}
