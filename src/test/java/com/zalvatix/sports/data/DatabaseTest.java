/*
 * Drives the app's database screens under Robolectric: the data icon on the home tab, the region
 * and league directory, a league page with five segments, a cup-style league, the team page with
 * four pager tabs and the player page with three. Each test starts the backend in setUp and closes
 * main screens in tearDown. League tests skip the directory and build SuperInfoActivity directly
 * through league. Navigation is checked in two ways: follow returns the next screen so the test
 * can read its views, and assertStarted only checks which screen was launched. Lists are found by
 * their adapter's class name through rows, and every expected name, rank and point total comes
 * from the data the backend serves.
 */
package com.zalvatix.sports.data;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.data.Screens.follow;
import static com.zalvatix.sports.data.Screens.rows;
import static com.zalvatix.sports.data.Screens.texts;
import static com.zalvatix.sports.data.Screens.waitForFragment;
import static com.zalvatix.sports.data.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zalvatix.common.model.PlayerInformationModel;
import com.zalvatix.common.model.SuperInfoModel;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.DataActivity;
import com.zalvatix.sports.view.activity.FootballShowActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.PlayerInformationActivity;
import com.zalvatix.sports.view.activity.SuperInfoActivity;
import com.zalvatix.sports.view.activity.TeamInformationActivity;
import com.zalvatix.sports.view.activity.TeamIntroductionActivity;
import com.zalvatix.sports.view.fragment.HomeFragment;
import com.zalvatix.sports.view.fragment.PlayerInfoMatchFragment;
import com.zalvatix.sports.view.fragment.PlayerInfoPlayerDataFragment;
import com.zalvatix.sports.view.fragment.PlayerInfoTechnologyFragment;
import com.zalvatix.sports.view.fragment.SuperInfoDiskdriveFragment;
import com.zalvatix.sports.view.fragment.SuperInfoPlayerlistFragment;
import com.zalvatix.sports.view.fragment.SuperInfoScheduleFragment;
import com.zalvatix.sports.view.fragment.SuperInfoScoreboardCupFragment;
import com.zalvatix.sports.view.fragment.SuperInfoScoreboardFragment;
import com.zalvatix.sports.view.fragment.SuperInfoTeamlistFragment;
import com.zalvatix.sports.view.fragment.SuperInternationalFragment;
import com.zalvatix.sports.view.fragment.TeamInfoDataFragment;
import com.zalvatix.sports.view.fragment.TeamInfoPlayerFragment;
import com.zalvatix.sports.view.fragment.TeamInfoRecommendFragment;
import com.zalvatix.sports.view.fragment.TeamInfoScheduleFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The database home, the league page, the team page and the player page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DatabaseTest {

    @org.junit.After
    public void tearDown() {
        // Runs after every test so that main screens opened by one test are closed before the next
        // test builds its own.
        Screens.closeMains();
    }

    @Before
    public void setUp() {
        // Runs before each test builds any activity, so every screen below loads from the backend
        // data that the assertions expect.
        Backend.server();
    }

    /**
     * Opens a league page without going through the directory. The SuperInfoModel extra is keyed
     * by the model's simple class name and carries the league id and a one-element name array.
     * setup() takes the activity through create, start and resume, so its views exist when it is
     * returned. For example, league("101", ...) gives the league whose standings are checked in
     * the tests below.
     */
    private static SuperInfoActivity league(String id, String name) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SuperInfoActivity.class);
        intent.putExtra(SuperInfoModel.class.getSimpleName(), new SuperInfoModel(id, new String[] {name}));
        return Robolectric.buildActivity(SuperInfoActivity.class, intent).setup().get();
    }

    /**
     * Follows the path a user takes: home tab, data icon, directory, a country, then one of its
     * leagues. The title of the opened page must match the league that was tapped.
     */
    @Test
    public void dataIconOpensTheDirectoryAndALeagueOpensItsPage() {
        MainActivity main = Screens.startMain();
        // Idling the main looper after the tab click lets the pending fragment transaction commit
        // before the content fragment is looked up.
        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any dialog fragment showing over the home tab is dismissed with state loss allowed, so
        // the later click on the data icon reaches the home view and not the dialog.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        // The cast depends on the home tab having placed a HomeFragment in R.id.content.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        home.requireView().findViewById(R.id.ivData).performClick();
        DataActivity data = follow(main, DataActivity.class);

        SuperInternationalFragment region = waitForFragment(data, SuperInternationalFragment.class);
        // The directory has two lists: countries on the left and that country's leagues on the
        // right. Both are taken from the first region's fragment.
        RecyclerView leagues = rows("leagues of the first region", region.requireView(), "InternationalRightAdapter");
        RecyclerView countries = rows("countries of the first region", region.requireView(), "InternationalLeftAdapter");
        String shown = texts(data.getWindow().getDecorView());
        // The whole screen text is used as the failure message, so a failed check shows what was
        // actually on screen.
        assertTrue(shown, shown.contains("我的关注") && shown.contains("亚洲") && shown.contains("东岸"));
        assertTrue(texts(Screens.row(leagues, 0)).contains("东岸超级联赛"));

        // Index 1 is the second country. After the tap, the first league row must change to that
        // country's league, which is then opened below.
        Screens.clickRow(countries, 1);
        assertTrue("tapping a country lists its leagues", texts(Screens.row(leagues, 0)).contains("北方甲级联赛"));
        Backend.screenshot(data, "database");

        // Opening the first league row should open a page whose city_title shows the name of the
        // league that was tapped.
        Screens.clickRow(leagues, 0);
        SuperInfoActivity page = follow(data, SuperInfoActivity.class);
        assertEquals("北方甲级联赛", ((TextView) page.findViewById(R.id.city_title)).getText().toString());
    }

    /**
     * Goes through all five segments of a league page, in index order 0 to 4: standings (shown
     * first), player ranking, team ranking, schedule and handicap record.
     */
    @Test
    public void leaguePageShowsEveryTabForTheSeason() {
        SuperInfoActivity page = league("101", "东岸超级联赛");
        // The season selector must show 2024 before the standings are read, so the tabs below show
        // that season's data.
        waitUntil("seasons loaded", () -> "2024".equals(
                ((TextView) page.findViewById(R.id.date_seletcor)).getText().toString()));
        SuperInfoScoreboardFragment board = waitForFragment(page, SuperInfoScoreboardFragment.class);
        RecyclerView standings = rows("standings", board.requireView(), "ScoreDetailAdapter");
        // The standings can exist before their rows are bound, so the test waits for a known team
        // name to appear before reading row 0.
        waitForText("standings", board.requireView(), "海港联");
        View top = Screens.row(standings, 0);
        // The rank, team name and textView7 are joined with spaces. The expected value is rank 1
        // with 29 points, which is the top of this league's data.
        assertEquals("the first row: rank 1 with the most points", "1 蓝鲸 29", ((TextView) top.findViewById(R.id.scoreboard_ranking)).getText()
                + " " + ((TextView) top.findViewById(R.id.team_name)).getText() + " " + ((TextView) top.findViewById(R.id.textView7)).getText());
        Backend.screenshot(page, "league_standings");

        com.zalvatix.common.utils.SegmentControl segments = page.findViewById(R.id.superinfo_segment);
        // Each segment tap is followed by waitForFragment for that tab's fragment, because the
        // fragment is only created once its segment is selected.
        Screens.tapSegment(segments, 1);
        SuperInfoPlayerlistFragment players = waitForFragment(page, SuperInfoPlayerlistFragment.class);
        RecyclerView ranking = rows("player ranking", players.requireView(), "PlayerRightAdapter");

        Screens.tapSegment(segments, 2);
        SuperInfoTeamlistFragment teams = waitForFragment(page, SuperInfoTeamlistFragment.class);
        rows("team ranking", teams.requireView(), "TeamRightAdapter");

        Screens.tapSegment(segments, 3);
        SuperInfoScheduleFragment schedule = waitForFragment(page, SuperInfoScheduleFragment.class);
        rows("schedule of the round", schedule.requireView(), "ScheduleInfoAdapter");
        Backend.screenshot(page, "league_schedule");

        Screens.tapSegment(segments, 4);
        SuperInfoDiskdriveFragment handicap = waitForFragment(page, SuperInfoDiskdriveFragment.class);
        RecyclerView record = rows("handicap record", handicap.requireView(), "DiskdriveAdapter");
        // Tapping the first handicap row should launch the team page. Only the launched screen's
        // type is checked; the screen is not built.
        Screens.clickRow(record, 0);
        Screens.assertStarted(page, TeamInformationActivity.class);
    }

    /**
     * In a cup league the standings are split into groups and the schedule is split into rounds.
     * The round buttons must move between the group stage and the final, and back again.
     */
    @Test
    public void cupLeagueShowsGroupStandingsAndStepsThroughScheduleRounds() {
        SuperInfoActivity page = league("103", "大洲冠军杯");
        SuperInfoScoreboardCupFragment cup = waitForFragment(page, SuperInfoScoreboardCupFragment.class);
        // The cup uses its own adapter, and each row in it holds a whole group. Row 0 is group A.
        RecyclerView groups = rows("cup groups", cup.requireView(), "ScoreCupDetailTestAdapter");
        assertTrue(Screens.dataRows(groups) > 0);
        String standings = texts(Screens.row(groups, 0));
        // The group label must be followed by the separator. The second part of the check fails if
        // the group character appears twice in a row.
        assertTrue(standings, standings.contains("A组|") && !standings.contains("组组"));
        // Cup rows wrap the columns in item_root and show points in the score view, where a normal
        // league uses textView7.
        View first = Screens.row(groups, 0).findViewById(R.id.item_root);
        assertEquals("group A's first row: rank 1 with the most points", "1 江城队 28", ((TextView) first.findViewById(R.id.scoreboard_ranking)).getText()
                + " " + ((TextView) first.findViewById(R.id.team_name)).getText() + " " + ((TextView) first.findViewById(R.id.score)).getText());
        Backend.screenshot(page, "cup_standings");

        Screens.tapSegment(page.findViewById(R.id.superinfo_segment), 1);
        RecyclerView scorers = rows("cup player ranking",
                waitForFragment(page, SuperInfoPlayerlistFragment.class).requireView(), "PlayerRightAdapter");
        // The player and team rankings of a cup are built from the cup's own teams and matches. So
        // their first rows must name a player and a club from this cup.
        assertTrue("players of the cup's teams", texts(Screens.row(scorers, 0)).contains("刘涛鹏"));
        Screens.tapSegment(page.findViewById(R.id.superinfo_segment), 2);
        RecyclerView clubs = rows("cup team ranking",
                waitForFragment(page, SuperInfoTeamlistFragment.class).requireView(), "TeamRightAdapter");
        assertTrue("teams of the cup's matches", texts(Screens.row(clubs, 0)).contains("江城队"));
        Backend.screenshot(page, "cup_team_ranking");

        Screens.tapSegment(page.findViewById(R.id.superinfo_segment), 3);
        View tab = waitForFragment(page, SuperInfoScheduleFragment.class).requireView();
        // cup_spinner_data is the label of the current round. It is read again after each round
        // button is pressed.
        TextView round = tab.findViewById(R.id.cup_spinner_data);
        RecyclerView groupMatches = rows("cup group-stage matches", tab, "ScheduleInfoCupAdapter");
        assertEquals("小组赛", round.getText().toString());
        assertTrue(texts(Screens.row(groupMatches, 0)).contains("江城队"));
        // With this data, one press of next round goes straight from the group stage to the final.
        // The final uses a different adapter and holds exactly one match.
        tab.findViewById(R.id.cup_next_round).performClick();
        assertEquals("决赛", round.getText().toString());
        RecyclerView finalMatches = rows("cup final", tab, "ScheduleInfoCupOtherAdapter");
        assertEquals(1, Screens.dataRows(finalMatches));
        assertTrue(texts(Screens.row(finalMatches, 0)).contains("海港联"));
        // Going back to the group stage must show group_match_recycler again, after the final's
        // list was shown in its place.
        tab.findViewById(R.id.cup_previous_round).performClick();
        assertEquals("小组赛", round.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.group_match_recycler).getVisibility());
    }

    /**
     * Goes from a standings row to the team page. It checks the introduction screen, then the
     * squad, schedule and transfer tabs in pager order 1 to 3.
     */
    @Test
    public void standingsRowOpensTheTeamPageWithItsFourTabs() throws ReflectiveOperationException {
        SuperInfoActivity league = league("101", "东岸超级联赛");
        SuperInfoScoreboardFragment board = waitForFragment(league, SuperInfoScoreboardFragment.class);
        waitForText("standings", board.requireView(), "海港联");
        Screens.clickRow(rows("standings", board.requireView(), "ScoreDetailAdapter"), 0);
        TeamInformationActivity page = follow(league, TeamInformationActivity.class);
        TeamInfoDataFragment info = waitForFragment(page, TeamInfoDataFragment.class);
        assertTrue(((TextView) page.findViewById(R.id.alias)).getText().length() > 0);
        Backend.screenshot(page, "team");

        // The test takes the click listener on team_introduce as the sign that the team data has
        // arrived. Clicking before then would launch nothing.
        waitUntil("team data loaded", () -> info.requireView().findViewById(R.id.team_introduce).hasOnClickListeners());
        info.requireView().findViewById(R.id.team_introduce).performClick();
        TeamIntroductionActivity intro = follow(page, TeamIntroductionActivity.class);
        assertEquals("the first row's team", "蓝鲸", ((TextView) intro.findViewById(R.id.team_name)).getText().toString());
        android.webkit.WebView details = intro.findViewById(R.id.details);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call. The HTML loaded
        // there must contain the team's tactics text.
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("快速反击"));

        ViewPager pager = page.findViewById(R.id.view_pager);
        // setCurrentItem with smoothScroll false switches the page at once, so waitForFragment
        // only has to wait for the fragment's own loading.
        pager.setCurrentItem(1, false);
        TeamInfoPlayerFragment players = waitForFragment(page, TeamInfoPlayerFragment.class);
        Screens.row(rows("squad", players.requireView(), "TeamInfoPlayerAdapter"), 0)
                .findViewById(R.id.bean_layout).performClick();
        // getNextStartedActivity takes the intent off the queue. The intent must target the player
        // page and carry a PlayerInformationModel with a player id.
        Intent toPlayer = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayerInformationActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertNotNull(((PlayerInformationModel) toPlayer.getSerializableExtra(
                PlayerInformationModel.class.getSimpleName())).getPlayerId());

        pager.setCurrentItem(2, false);
        TeamInfoScheduleFragment schedule = waitForFragment(page, TeamInfoScheduleFragment.class);
        Screens.row(rows("team schedule", schedule.requireView(), "TeamInfoScheduleAdapter"), 0)
                .findViewById(R.id.bean_layout).performClick();
        Screens.assertStarted(page, FootballShowActivity.class);

        pager.setCurrentItem(3, false);
        TeamInfoRecommendFragment transfers = waitForFragment(page, TeamInfoRecommendFragment.class);
        RecyclerView moves = rows("transfers", transfers.requireView(), "TeamInfoRecommendsAdapter");
        // Switches the transfer tab's segmented control. After that the first row must show the
        // kind of move that only outgoing players have.
        Screens.tapSegment(transfers.requireView().findViewById(R.id.segmented_control), 1, 2);
        assertTrue("outgoing players", texts(Screens.row(moves, 0)).contains("租借"));
        // A pull reloads the list. After the network settles, the first row must still show
        // outgoing moves, so a reload must not reset the selected segment.
        Screens.pull(transfers.requireView().findViewById(R.id.team_info_recycler));
        Backend.waitNetworkIdle();
        assertTrue("a pull keeps the outgoing players", texts(Screens.row(moves, 0)).contains("租借"));
        Backend.screenshot(page, "team_transfers");
    }

    /**
     * Goes from the first player ranking row to the player page. It checks the header, the data
     * tab, the technical stats tab, and a match that opens the match screen.
     */
    @Test
    public void playerRankingRowOpensThePlayerPage() {
        SuperInfoActivity league = league("101", "东岸超级联赛");
        waitForFragment(league, SuperInfoScoreboardFragment.class);
        Screens.tapSegment(league.findViewById(R.id.superinfo_segment), 1);
        SuperInfoPlayerlistFragment ranking = waitForFragment(league, SuperInfoPlayerlistFragment.class);
        Screens.clickRow(rows("player ranking", ranking.requireView(), "PlayerRightAdapter"), 0);
        PlayerInformationActivity page = follow(league, PlayerInformationActivity.class);
        // The header is filled in after loading, so the test waits until player_country names the
        // player's club.
        waitForText("player header", page.findViewById(R.id.player_country), "海港联");
        String intro = ((TextView) page.findViewById(R.id.player_introduction)).getText().toString();
        // The introduction must be some text followed by three numbers separated by " / ". For
        // example, "a / 1 / 2 / 3" matches, but "a / 1 / 2" does not.
        assertTrue(intro, intro.matches(".+ / \\d+ / \\d+ / \\d+"));
        // The market value must end with the currency unit suffix, whatever number comes before
        // it.
        assertTrue(((TextView) page.findViewById(R.id.player_worth)).getText().toString().endsWith("万欧"));
        PlayerInfoPlayerDataFragment info = waitForFragment(page, PlayerInfoPlayerDataFragment.class);
        // The data tab is ready only when its transfer history and honours section shows a known
        // honour.
        waitForText("transfer history and honours", info.requireView(), "联赛冠军");
        Backend.screenshot(page, "player");

        ViewPager pager = page.findViewById(R.id.view_pager);
        // Pager page 1 is technical stats and page 2 is matches. The match row is clicked through
        // its root_item view, not the row itself.
        pager.setCurrentItem(1, false);
        rows("technical stats", waitForFragment(page, PlayerInfoTechnologyFragment.class).requireView(),
                "PlayerInfoTechnologyAdapter");
        pager.setCurrentItem(2, false);
        PlayerInfoMatchFragment matches = waitForFragment(page, PlayerInfoMatchFragment.class);
        RecyclerView played = rows("matches", matches.requireView(), "PlayerInfoMatchAdapter");
        Backend.screenshot(page, "player_matches");
        Screens.row(played, 0).findViewById(R.id.root_item).performClick();
        Screens.assertStarted(page, FootballShowActivity.class);
    }
}
