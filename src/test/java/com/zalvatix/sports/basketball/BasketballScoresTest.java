/*
 * Exercises the basketball part of the scores screen in MainActivity: the live list with its rows,
 * follow stars and pushes, the results, schedule and followed sub-pages, and the settings
 * activity. openLiveList starts MainActivity, opens the basketball scores tab, descends to the
 * live fragment and waits for a known row; every test starts from it and reuses the stored main
 * controller. Pushes are delivered by calling MainActivity.setMessage with a topic from Constant,
 * then idling the main looper. Settings are written to and read from SPUtil under the key
 * BasketballSettingModel, so a test can set them before the list opens or check what the settings
 * screen stored.
 */
package com.zalvatix.sports.basketball;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.basketball.Scores.child;
import static com.zalvatix.sports.basketball.Scores.list;
import static com.zalvatix.sports.basketball.Scores.row;
import static com.zalvatix.sports.basketball.Scores.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.model.BasketballSettingModel;
import com.zalvatix.common.model.BasketballShowModel;
import com.zalvatix.common.dialogs.PushNotificationDlg;
import com.zalvatix.common.mqtt.MQTTBasketballDialogService;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.BasketballSettingsActivity;
import com.zalvatix.sports.view.activity.BasketballShowActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.BasketballFollowFragment;
import com.zalvatix.sports.view.fragment.BasketballFragment;
import com.zalvatix.sports.view.fragment.BasketballImmediateFragment;
import com.zalvatix.sports.view.fragment.BasketballMatchEndFragment;
import com.zalvatix.sports.view.fragment.BasketballMatchScheduleFragment;
import com.zalvatix.sports.view.fragment.HomeFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** Live basketball list with its pushes, results / schedule / followed, settings. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasketballScoresTest {

    private Application app;
    /**
     * Set by openLiveList; tearDown destroys it only if a test got that far.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * Index 1 of the scores screen is the basketball tab; the live fragment is a child of
     * BasketballFragment, which is a child of HomeFragment.
     */
    private BasketballImmediateFragment openLiveList() {
        main = Scores.startMain(app);
        HomeFragment home = Scores.openScores(main.get(), 1);
        BasketballImmediateFragment live = child(child(home, BasketballFragment.class), BasketballImmediateFragment.class);
        waitUntil("live basketball rows", () -> row(list(live), R.id.home_name, "雷霆猎鹰") != null);
        return live;
    }

    @Test
    public void liveListShowsTodaysGamesAndOpensTheMatch() {
        BasketballImmediateFragment live = openLiveList();
        RecyclerView rv = list(live);
        View inPlay = row(rv, R.id.home_name, "雷霆猎鹰");
        assertEquals("第二节", text(inPlay, R.id.game_race_time));
        // The game is in the second quarter, so the total must equal the first two quarters; first
        // 20 and second 25 would need a total of "45".
        int quarters = Integer.parseInt(text(inPlay, R.id.home_first)) + Integer.parseInt(text(inPlay, R.id.home_second));
        assertEquals(String.valueOf(quarters), text(inPlay, R.id.home_total));
        assertEquals("钢铁巨人", text(inPlay, R.id.away_name));
        assertNotNull("a game of today that has ended", row(rv, R.id.home_name, "沙漠之狐"));
        assertNull("tomorrow's game is not live", row(rv, R.id.home_name, "北极熊"));
        // The adapter is a RecyclerArrayAdapter, and exactly one header is expected once the
        // banner has loaded.
        waitUntil("banner above the rows", () -> ((RecyclerArrayAdapter<?>) rv.getAdapter()).getHeaderCount() == 1);
        Backend.screenshot(main.get(), "basketball_live");

        inPlay.findViewById(R.id.basketball_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without Scores.login, tapping the star starts LoginActivity instead of following.
        assertEquals("following needs a login", LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        row(list(live), R.id.home_name, "雷霆猎鹰").performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BasketballShowActivity.class.getName(), next.getComponent().getClassName());
        // The match intent carries a BasketballShowModel under the key "BasketballShowModel", the
        // same key BasketballMatchPageTest uses to build the page directly.
        assertEquals("1101", ((BasketballShowModel) next.getSerializableExtra("BasketballShowModel")).getGameId());
    }

    @Test
    public void loggedInTheStarOfTheFirstRowFollowsThatGame() {
        Scores.login(app);
        BasketballImmediateFragment live = openLiveList();
        Backend.starFirstRow(list(live), R.id.basketball_collection, R.id.basketball_collection);
    }

    /** The score topic alerts as set; the list topic updates the shown row, also after a score push. */
    @Test
    public void pushesUpdateTheShownRowAndAlertAsSet() {
        // The settings are stored before the list opens, so the alerts during the pushes follow
        // them.
        SPUtil.INSTANCE.putValue(app, "BasketballSettingModel",
                new BasketballSettingModel(false, true, true, 0, false, false, 1));
        // Overlay permission is granted up front, as starting the pop-up service in this test
        // expects.
        ShadowSettings.setCanDrawOverlays(true);
        BasketballImmediateFragment live = openLiveList();
        // Clears services started while the main activity came up, so the service read below is
        // one started by the pushes.
        shadowOf(app).clearStartedServices();
        int before = Integer.parseInt(text(row(list(live), R.id.home_name, "雷霆猎鹰"), R.id.home_total));
        // Each pass sends a score-change push and then the list push for the same game; the row's
        // total must rise by 2 per pass, so a start of 45 reads 47 after the first pass and 49
        // after the second.
        for (int push = 1; push <= 2; push++) {
            main.get().setMessage(Constant.INSTANCE.getMQTT_TOPIC_BK_BF_CHANGE(), Backend.server().publishScoreChange("1101"));
            shadowOf(Looper.getMainLooper()).idle();
            main.get().setMessage(Constant.INSTANCE.getMQTT_TOPIC_BK_BF_CHANGE_NEW(), Scores.liveItem("1101"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("after push " + push, String.valueOf(before + 2 * push),
                    text(row(list(live), R.id.home_name, "雷霆猎鹰"), R.id.home_total));
        }
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration length seen by the shadow Vibrator must be 2000 ms under these settings.
        assertEquals(2000, shadowOf(vibrator).getMilliseconds());
        // getNextStartedService returns the earliest service recorded since the clear.
        Intent window = shadowOf(app).getNextStartedService();
        assertEquals(MQTTBasketballDialogService.class.getName(), window.getComponent().getClassName());
        String at = ((PushNotificationDlg.Model) window.getBundleExtra("data").getSerializable("bundleData")).getDate();
        // The pop-up's date must match the game_state text of the row.
        assertEquals("the game's time, as its row shows it", text(row(list(live), R.id.home_name, "雷霆猎鹰"), R.id.game_state), at);
    }

    @Test
    public void resultsScheduleAndFollowedStayInStep() {
        // Following from the schedule needs a logged-in user, as the star test without login
        // shows.
        Scores.login(app);
        BasketballImmediateFragment live = openLiveList();
        BasketballFragment basketball = (BasketballFragment) live.getParentFragment();

        // Page 1 is results, 2 is schedule and 3 is followed; each child fragment is looked up
        // after its page is selected.
        Scores.selectPage(basketball.requireView(), 1);
        BasketballMatchEndFragment results = child(basketball, BasketballMatchEndFragment.class);
        waitUntil("results", () -> row(list(results), R.id.home_name, "沙漠之狐") != null);
        assertNull("only finished games", row(list(results), R.id.home_name, "雷霆猎鹰"));

        Scores.selectPage(basketball.requireView(), 2);
        BasketballMatchScheduleFragment schedule = child(basketball, BasketballMatchScheduleFragment.class);
        waitUntil("schedule", () -> row(list(schedule), R.id.home_name, "钢铁巨人") != null);
        assertNull("only games to come", row(list(schedule), R.id.home_name, "雷霆猎鹰"));
        row(list(schedule), R.id.home_name, "钢铁巨人").findViewById(R.id.bs_schedule_collection).performClick();
        View badge = basketball.requireView().findViewById(R.id.basketball_follow_number);
        waitUntil("follow badge", () -> badge.getVisibility() == View.VISIBLE);
        // Following the scheduled game makes the badge on the basketball page show a count of one.
        assertEquals("1", text(basketball.requireView(), R.id.basketball_follow_number));

        Scores.selectPage(basketball.requireView(), 3);
        BasketballFollowFragment followed = child(basketball, BasketballFollowFragment.class);
        // The two-argument row matches by text alone, because the followed list is searched
        // without a view id.
        waitUntil("followed list", () -> Scores.row(list(followed), "钢铁巨人") != null);
        Backend.screenshot(main.get(), "basketball_followed");
        Scores.row(list(followed), "钢铁巨人").findViewById(R.id.bs_follow_collection).performClick();
        // Unfollowing from the followed list hides the badge and leaves the list showing its empty
        // view.
        waitUntil("badge hidden after the unfollow", () -> badge.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, followed.requireView().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void settingsAreSavedAndTheListUsesThem() {
        BasketballImmediateFragment live = openLiveList();
        // HomeFragment is two levels above the live fragment, over BasketballFragment.
        HomeFragment home = (HomeFragment) live.getParentFragment().getParentFragment();
        home.requireView().findViewById(R.id.icon_settings).performClick();
        ActivityController<BasketballSettingsActivity> settings = Scores.follow(
                shadowOf(main.get()).getNextStartedActivity(), BasketballSettingsActivity.class);
        BasketballSettingsActivity screen = settings.get();
        CheckBox dialog = screen.findViewById(R.id.dialog);
        assertTrue("pop-up on by default", dialog.isChecked());
        dialog.setChecked(false);
        ((RadioButton) screen.findViewById(R.id.traditional_font)).setChecked(true);
        // Destroying the settings activity comes before the reads from SPUtil, which expect the
        // changed choices there by then.
        settings.pause().stop().destroy();

        BasketballSettingModel saved = SPUtil.INSTANCE.getValue(app, "BasketballSettingModel", BasketballSettingModel.class);
        assertFalse(saved.isDialog());
        // Choosing traditional_font stores language 2.
        assertEquals(2, saved.getLanguage());
        // The live list picks up the stored language and shows the home team's name in traditional
        // characters.
        waitUntil("the list shows traditional names", () -> row(list(live), R.id.home_name, "雷霆獵鷹") != null);

        home.requireView().findViewById(R.id.icon_settings).performClick();
        ActivityController<BasketballSettingsActivity> again = Scores.follow(
                shadowOf(main.get()).getNextStartedActivity(), BasketballSettingsActivity.class);
        // A fresh settings activity reads the stored model back, so the unchecked pop-up and the
        // traditional choice persist.
        assertFalse("reopened: pop-up stays off", ((CheckBox) again.get().findViewById(R.id.dialog)).isChecked());
        assertTrue(((RadioButton) again.get().findViewById(R.id.traditional_font)).isChecked());
        again.pause().stop().destroy();
    }
}
