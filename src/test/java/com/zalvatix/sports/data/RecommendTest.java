/*
 * Tests the recommendation area: the Euro Cup pages (expert picks, strategy, champion vote and
 * peak ranking), the expert columns, the talent rankings and a topic. Pages are reached with
 * Screens.recommendPage(section, page), and sibling pages are reached through Screens.page on the
 * parent fragment. The vote test logs in first, reads a team's count, confirms one vote and
 * expects the count to rise by one. A second vote must be refused with a toast and no dialog.
 * shownDialog is how tests find and then check for the confirmation dialog.
 */
package com.zalvatix.sports.data;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.data.Screens.follow;
import static com.zalvatix.sports.data.Screens.rows;
import static com.zalvatix.sports.data.Screens.texts;
import static com.zalvatix.sports.data.Screens.waitForText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.ArticleDetailsActivity;
import com.zalvatix.sports.view.activity.DetailsBallActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.TopicDetailActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Euro Cup area with the champion vote, the expert columns, the rankings, a topic. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        Screens.closeMains();
    }

    /**
     * requireActivity throws if the fragment is no longer attached. The cast assumes every page
     * here lives inside MainActivity.
     */
    private static MainActivity main(Fragment f) {
        return (MainActivity) f.requireActivity();
    }

    /**
     * Returns the first child DialogFragment whose dialog exists and is showing, or null if there
     * is none. Tests use it in waits and in checks that no dialog appeared.
     */
    private static DialogFragment shownDialog(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void euroCupPagesComeBackWhenTheScreenIsRebuilt() {
        // the red packet of a first start is already seen, as it is on later starts
        com.zalvatix.common.utils.SPUtil.INSTANCE.putValue(RuntimeEnvironment.getApplication(), "redPacket", true);
        // The expert picks must appear again after the main screen is rebuilt. The page is looked
        // up on the returned activity, because the old activity's fragments are gone.
        rows("expert picks", Screens.recommendPage(0, 0).requireView(), "RecommendEuropeExpertAdapter");
        MainActivity main = Screens.rebuildMain();
        rows("expert picks after the rebuild", Screens.recommendPage(main, 0, 0).requireView(), "RecommendEuropeExpertAdapter");
    }

    @Test
    public void euroCupShowsExpertPicksAndCountsOneChampionVote() {
        // Logs in before the page opens. Logged out, the vote goes to the login screen instead, as
        // loggedOutVoteAsksToLogIn checks.
        Screens.logIn(RuntimeEnvironment.getApplication(), "13911188331");
        Fragment experts = Screens.recommendPage(0, 0);
        RecyclerView picks = rows("expert picks", experts.requireView(), "RecommendEuropeExpertAdapter");
        Screens.clickRow(picks, 0);
        Screens.assertStarted(main(experts), DetailsBallActivity.class);
        // The Euro Cup pages share a parent fragment. Page 1 is strategy, page 2 is the vote and
        // page 3 is the peak ranking.
        Fragment strategy = Screens.page(experts.getParentFragment(), 1);
        Screens.clickRow(rows("strategy articles", strategy.requireView(), "RecommendEuropeSecretAdapter"), 0);
        Screens.assertStarted(main(experts), ArticleDetailsActivity.class);
        Fragment peak = Screens.page(experts.getParentFragment(), 3);
        Screens.clickRow(rows("peak ranking", peak.requireView(), "RecommendEuropePeakAdapter"), 0);
        Screens.assertStarted(main(experts), UserPersonalCenterActivity.class);

        Fragment forecast = Screens.page(experts.getParentFragment(), 2);
        RecyclerView teams = rows("teams to vote for", forecast.requireView(), "RecommendEuropeForecastAdapter");
        View team = Screens.row(teams, 0).findViewById(R.id.itemTeamTicketView1);
        String before = texts(team);
        // The first run of digits in the team's text is taken as its vote count. find() must
        // succeed at the next line before group() is used further down.
        Matcher count = Pattern.compile("\\d+").matcher(before);
        assertTrue("the team's votes are shown: " + before, before.contains("海港联") && count.find());
        team.performClick();
        // The confirmation dialog appears after a delay. The test waits for it before taking the
        // screenshot and clicking confirm.
        waitUntil("vote confirmation", () -> shownDialog(forecast) != null);
        Backend.screenshot(shownDialog(forecast).getDialog().getWindow().getDecorView(), "vote_confirm");
        shownDialog(forecast).getDialog().findViewById(R.id.confirm).performClick();
        // The new count is the one read before voting plus one. For example, a shown 123 must
        // become 124.
        String after = String.valueOf(Integer.parseInt(count.group()) + 1);
        waitUntil("new count shown", () ->
                texts(Screens.row(teams, 0).findViewById(R.id.itemTeamTicketView1)).contains(after));
        Backend.screenshot(main(forecast), "vote_counted");

        // the stand-in keeps one vote per user: the app's check refuses a second one without a dialog
        Screens.row(teams, 0).findViewById(R.id.itemTeamTicketView2).performClick();
        // A second vote is checked by its toast text. The next line checks that no dialog was
        // shown.
        waitUntil("second vote refused", () -> "\u60a8\u5df2\u6295\u8fc7\u7968".equals(Screens.lastToast()));
        assertNull(shownDialog(forecast));

        // the three links under the vote, each through the configuration the page fetches
        openedBy(forecast, R.id.tvEuropeData, com.zalvatix.sports.view.activity.SuperInfoActivity.class);
        openedBy(forecast, R.id.tvEuropeLuck, com.zalvatix.sports.view.activity.CommonWebActivity.class);
        openedBy(forecast, R.id.tvEuropeChart, ArticleDetailsActivity.class);
    }

    /**
     * Clicks a button and waits until a start is queued, peeking without removing it. Then
     * assertStarted checks that the expected screen was launched.
     */
    private static void openedBy(Fragment page, int button, Class<?> type) {
        page.requireView().findViewById(button).performClick();
        waitUntil(type.getSimpleName(), () -> org.robolectric.Shadows.shadowOf(main(page)).peekNextStartedActivity() != null);
        Screens.assertStarted(main(page), type);
    }

    @Test
    public void expertColumnsListPicksTalentsSuperLeagueAndTips() {
        Fragment special = Screens.recommendPage(1, 0);
        rows("topics", special.requireView(), "RecommendColumnSpecialTopAdapter");
        // The special-topic page has two lists: topics at the top and recommended picks under
        // them. Tapping the first pick must open a match detail.
        RecyclerView picks = rows("recommended picks", special.requireView(), "RecommendColumnSpecialRecomAdapter");
        Backend.screenshot(main(special), "column_topics");
        Screens.clickRow(picks, 0);
        Screens.assertStarted(main(special), DetailsBallActivity.class);

        // The parent of the special-topic page holds the column pages: 1 channel talents, 2 super
        // league picks and 3 tips articles.
        Fragment column = special.getParentFragment();
        rows("channel talents", Screens.page(column, 1).requireView(), "RecommendColumnTalentAdapter");
        rows("super league picks", Screens.page(column, 2).requireView(), "RecommendColumnSuperAdapter");
        Screens.clickRow(rows("tips articles", Screens.page(column, 3).requireView(), "RecommendColumnSecretAdapter"), 0);
        Screens.assertStarted(main(special), ArticleDetailsActivity.class);
    }

    @Test
    public void expertRankingsSwitchSportAndOpenTheExpertsPage() {
        Fragment odds = Screens.recommendPage(2, 0);
        RecyclerView winRate = rows("win-rate ranking", odds.requireView(), "RecommendTalentGeneralAdapter");
        // The leader is checked after it appears, so the later sport switch can be seen as a
        // change to the same first row.
        waitUntil("football win-rate leader", () -> texts(Screens.row(winRate, 0)).contains("洲际杯专家"));
        Backend.screenshot(main(odds), "talent_win_rate");
        Screens.clickRow(winRate, 0);
        Screens.assertStarted(main(odds), UserPersonalCenterActivity.class);

        // filter_img switches the ranking to basketball. The same winRate list is reused, so its
        // first row must change to the basketball leader.
        odds.requireView().findViewById(R.id.filter_img).performClick();
        waitUntil("basketball win-rate leader", () -> texts(Screens.row(winRate, 0)).contains("北甲观察员"));

        // Page 2 of the rankings is the winning-streak list. Its first row opens an expert's
        // personal center.
        Fragment red = Screens.page(odds.getParentFragment(), 2);
        Screens.clickRow(rows("winning-streak ranking", red.requireView(), "RecommendTalentEvenRedFootballAdapter"), 0);
        Screens.assertStarted(main(odds), UserPersonalCenterActivity.class);
    }

    @Test
    public void topicOpensWithItsArticles() {
        Fragment special = Screens.recommendPage(1, 0);
        RecyclerView topics = rows("topics", special.requireView(), "RecommendColumnSpecialTopAdapter");
        // The topic opens from the layout1 view inside the row, not from a click on the whole row.
        Screens.row(topics, 0).findViewById(R.id.layout1).performClick();
        TopicDetailActivity topic = follow(main(special), TopicDetailActivity.class);
        View root = topic.getWindow().getDecorView();
        // The topic page is ready once its introduction text appears. The article list is read
        // after that.
        waitForText("topic intro", root, "盘点东岸超级联赛争冠球队的赛季表现。");
        RecyclerView articles = rows("topic articles", root, "ProjectDetailsAdapter");
        Backend.screenshot(topic, "topic");
        Screens.clickRow(articles, 0);
        Screens.assertStarted(topic, ArticleDetailsActivity.class);
    }

    @Test
    public void loggedOutVoteAsksToLogIn() {
        // Opens the vote page directly, without logging in. So tapping a team must go to the login
        // screen and show no confirmation dialog.
        Fragment forecast = Screens.recommendPage(0, 2);
        Screens.row(rows("teams to vote for", forecast.requireView(), "RecommendEuropeForecastAdapter"), 0)
                .findViewById(R.id.itemTeamTicketView1).performClick();
        Screens.assertStarted(main(forecast), LoginActivity.class);
        assertNull(shownDialog(forecast));
    }
}
