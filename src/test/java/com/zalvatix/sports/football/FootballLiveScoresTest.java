/*
 * Robolectric tests of live football: one checks that MainActivity binds MQTTService and re-sends
 * broker pushes as local broadcasts carrying "topic" and "message" extras, and the rest open the
 * scores screen, read rows of the live list and feed score pushes into MainActivity.setMessage.
 * What a push triggers depends on the HomeSettingModel stored beforehand by store: sound,
 * vibration and a floating pop-up service, or none of them. Each test that opens MainActivity
 * keeps its controller in the shared field, so tearDown can close it before stopping the backend
 * services and resetting the list state.
 */
package com.zalvatix.sports.football;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.football.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.dialogs.PushNotificationDlg;
import com.zalvatix.common.model.FootballDetailsModel;
import com.zalvatix.common.model.HomeSettingModel;
import com.zalvatix.common.mqtt.MQTTDialogService;
import com.zalvatix.common.mqtt.MQTTService;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.FootballShowActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.FootballImmediateFragment;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/** Live pushes through MQTTService, and the live football list with its pushes. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballLiveScoresTest {

    private Application app;
    /**
     * Set by openList or directly by a test; it stays null if a test fails before any activity is
     * built, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The backend server is obtained before the application or any screen; the tests later
        // publish through this same Backend.server() call.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Written before Screens.freshProcess, so the value is in place when the screens are
        // opened.
        SPUtil.INSTANCE.putValue(app, "redPacket", true);
        Screens.freshProcess();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            Screens.close(controller);
        }
        // Pairs with Backend.registerServices in the relay test; it runs even when that test was
        // not the one executed.
        Backend.stopServices();
        Screens.resetListState();
    }

    private RecyclerView immediateList() {
        // Takes the fragment's shared instance from its companion; requireView throws
        // IllegalStateException if the fragment has no view yet, so call this only after the
        // scores screen is open.
        View root = FootballImmediateFragment.Companion.onGetInstance().requireView();
        return Screens.recycler(root.findViewById(R.id.recyclerView));
    }

    private RecyclerView openList() {
        // The controller must be stored before the list is looked up, because the fragment only
        // exists once MainActivity is set up; waitRows then blocks until rows with a home_name
        // view appear.
        controller = Screens.openScores();
        RecyclerView list = immediateList();
        Screens.waitRows("live football rows", list, R.id.home_name);
        return list;
    }

    /**
     * The three flags fill the first three HomeSettingModel arguments: store(true, true, true)
     * leads the goal test to expect sound, vibration and a pop-up, and store(false, false, false)
     * leads the other test to expect none of them; the remaining arguments are fixed.
     */
    private static void store(Context c, boolean voice, boolean shake, boolean dialog) {
        SPUtil.INSTANCE.putValue(c, "HomeSettingModel", new HomeSettingModel(voice, shake, dialog, 2,
                new HomeSettingModel.PairField(0, 1), new HomeSettingModel.PairField(0, 1), false, false, 0, false, false));
    }

    @Test
    public void mainActivityRelaysBrokerPushesAsLocalBroadcasts() {
        Screens.storeConfig(app);
        // Registers the app's services with Robolectric so that MainActivity's bind to MQTTService
        // can succeed.
        Backend.registerServices(app);

        List<Intent> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(Constant.INSTANCE.getLOCAL_BROADCAST()));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("MainActivity binds MQTTService",
                shadowOf(app).getBoundServiceConnections().size() > 0);

        // Until the app's client has subscribed, pushes are lost; a harmless odds push probes that.
        int[] tick = {0};
        waitUntil("the app's MQTT client receives a push", () -> {
            // The probe is sent on polls 0, 25, 50 and so on, so it is re-sent until the client
            // has subscribed rather than on every poll.
            if (tick[0]++ % 25 == 0) {
                Backend.server().publish(Constant.INSTANCE.getMQTT_TOPIC_SB_CHANGE(), "[{\"game_id\":\"0\"}]");
            }
            return !got.isEmpty();
        });
        // Drops the probe broadcasts so that only intents caused by the score push are examined.
        got.clear();
        // publishScoreChange returns the exact payload it published for match 1002, and the
        // relayed "message" extra must equal it character for character.
        String payload = Backend.server().publishScoreChange("1002");
        waitUntil("score push relayed", () -> got.stream().anyMatch(i ->
                Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE().equals(i.getStringExtra("topic"))));
        Intent relayed = got.stream().filter(i ->
                Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE().equals(i.getStringExtra("topic"))).findFirst().get();
        assertEquals(payload, relayed.getStringExtra("message"));

        // A message without game_id is not relayed.
        got.clear();
        // The odds probe published right after it acts as a marker: once anything arrives, every
        // intent collected so far must contain game_id, so the message without game_id must not
        // have been relayed.
        Backend.server().publish(Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE(), "{\"hello\":1}");
        Backend.server().publish(Constant.INSTANCE.getMQTT_TOPIC_SB_CHANGE(), "[{\"game_id\":\"0\"}]");
        waitUntil("the next push", () -> !got.isEmpty());
        for (Intent i : got) {
            assertTrue(i.getStringExtra("message").contains("game_id"));
        }
        // Unregisters the receiver so later tests do not keep adding to a list nobody reads.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
    }

    @Test
    public void liveListShowsMatchesAndOpensTheMatchPage() {
        RecyclerView list = openList();
        // Rows are found by home team name; Screens.row returns null when no bound row has that
        // text.
        View row = Screens.row(list, R.id.home_name, "海港联");
        assertNotNull("row of match 1001", row);
        assertEquals("山城竞技", Screens.text(row, R.id.away_name));
        assertEquals("2:1", Screens.text(row, R.id.score));
        assertEquals("东岸超级联赛", Screens.text(row, R.id.union_name));
        assertFalse(Screens.text(row, R.id.time).isEmpty());
        assertFalse(Screens.text(row, R.id.minutes).isEmpty());
        // The adapter holds more items than there are match rows, so the extra item is the
        // ad_banner header.
        assertTrue("banner header above the rows",
                list.getAdapter().getItemCount() > Screens.rows(list, R.id.home_name).size()
                        && list.findViewById(R.id.ad_banner) != null);
        // Position 0 is the banner header; its width must match the list width, so it spans the
        // full width.
        assertEquals("the banner header spans the list", list.getWidth(),
                list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        Backend.screenshot(controller.get(), "football_live_list");

        Screens.row(list, R.id.home_name, "海港联").performClick();   // the screenshot's layout binds the rows anew
        // Screens.nextStarted reads the activity the row tap asked for; Robolectric records the
        // intent instead of launching the activity.
        Intent show = Screens.nextStarted(controller.get());
        assertEquals(FootballShowActivity.class.getName(), show.getComponent().getClassName());
        FootballDetailsModel m = (FootballDetailsModel) show.getExtras().getSerializable("FootballDetailsModel");
        assertEquals("1001", m.getGameId());
        assertEquals("海港联", m.getNameA());

        // While logged out, the follow star of the same row starts LoginActivity instead of saving
        // a follow.
        Screens.row(list, R.id.home_name, "海港联").findViewById(R.id.focus).performClick();
        assertEquals("logged out: follow opens login", LoginActivity.class.getName(),
                Screens.nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void loggedInTheStarOfTheFirstRowFollowsThatMatch() {
        // Logs in before the list opens, so the star follows the match instead of asking to log
        // in.
        Screens.login(app, "13811880013");
        RecyclerView list = openList();
        Backend.starFirstRow(list, R.id.focus, R.id.focus);
        // starFirstRow does the tapping and checking; this only confirms the tap did not finish
        // MainActivity.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void scorePushUpdatesTheRowWithSoundVibrationAndPopUp() {
        store(app, true, true, true);
        // Allows overlays, so that the floating pop-up service can be started.
        ShadowSettings.setCanDrawOverlays(true);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every data source a default MediaInfo, which ShadowMediaPlayer needs to play, and
        // the create listener collects each player the push creates.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = openList();
        assertEquals("2:1", Screens.text(Screens.row(list, R.id.home_name, "海港联"), R.id.score));
        // Clears services started while opening the list, so that getNextStartedService later
        // returns the one started by the push.
        shadowOf(app).clearStartedServices();

        String payload = Backend.server().publishScoreChange("1001");
        // The payload goes straight into setMessage with the score-change topic, and idle() then
        // runs what it posted to the main looper; the score of match 1001 moves from 2:1 to 3:1.
        controller.get().setMessage(Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE(), payload);
        idle();

        assertEquals("3:1", Screens.text(Screens.row(list, R.id.home_name, "海港联"), R.id.score));
        // Exactly one media player is created, for one goal sound.
        assertEquals("goal whistle played", 1, players.size());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue("phone vibrates", shadowOf(vibrator).isVibrating());
        Intent popUp = shadowOf(app).getNextStartedService();
        assertNotNull("floating pop-up started", popUp);
        assertEquals(MQTTDialogService.class.getName(), popUp.getComponent().getClassName());
        // The pop-up service gets its content as a PushNotificationDlg.Model stored under
        // "bundleData" inside the "data" bundle.
        Bundle data = popUp.getBundleExtra("data");
        PushNotificationDlg.Model shown = (PushNotificationDlg.Model) data.getSerializable("bundleData");
        assertNotNull(shown);
        Backend.screenshot(controller.get(), "football_after_goal");
    }

    @Test
    public void pushWithAlertsOffOrAnotherTabOnlyUpdatesWhatIsShown() {
        // With all three alerts off, the push must change the row but create no player, start no
        // vibration and start no service.
        store(app, false, false, false);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = openList();
        shadowOf(app).clearStartedServices();
        // Match 1004 is found by its home name 铁军; the score is compared before and after instead
        // of against a fixed value.
        String before = Screens.text(Screens.row(list, R.id.home_name, "铁军"), R.id.score);

        controller.get().setMessage(Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE(), Backend.server().publishChange("1004", "away_goal"));
        idle();
        String after = Screens.text(Screens.row(list, R.id.home_name, "铁军"), R.id.score);
        assertFalse("score changed from " + before, before.equals(after));
        assertTrue(players.isEmpty());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertNull(shadowOf(app).getNextStartedService());

        // While another football tab is open the list ignores pushes.
        Constant.INSTANCE.setON_FOOTBALL_CURRENT_SELECT_INDEX(1);
        controller.get().setMessage(Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE(), Backend.server().publishChange("1004", "away_goal"));
        idle();
        assertEquals(after, Screens.text(Screens.row(list, R.id.home_name, "铁军"), R.id.score));
    }
}
