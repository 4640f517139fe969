/*
 * Tests the home page's football tab and the big-data tools that its header links lead to. The
 * football news list has a header holding the form kings, the banner and the talent entry; the
 * test also switches to the basketball tab and back. From the header the tests move into the
 * recommendation and AI tabs. There they cover the AI predictions with the unlock dialog and the
 * league filter, the record kings and their detail, and the form ranking. Results from one
 * activity to another are passed by hand through Robolectric shadows, because the test does not
 * run a real activity stack.
 */
package com.zalvatix.sports.data;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.data.Screens.follow;
import static com.zalvatix.sports.data.Screens.rows;
import static com.zalvatix.sports.data.Screens.texts;
import static com.zalvatix.sports.data.Screens.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.stx.xhb.xbanner.XBanner;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.ArticleDetailsActivity;
import com.zalvatix.sports.view.activity.FootballShowActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.RecommendBigDataAiScreenActivity;
import com.zalvatix.sports.view.activity.RecommendBigDataDetailActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import com.zalvatix.sports.view.fragment.HomePageBasketballFragment;
import com.zalvatix.sports.view.fragment.HomePageFootballFragment;
import com.zalvatix.sports.view.fragment.HomePageTalentFragment;
import com.zalvatix.sports.view.fragment.MainAiFragment;
import com.zalvatix.sports.view.fragment.RecommendBigDataAiFragment;
import com.zalvatix.sports.view.fragment.RecommendBigDataFragment;
import com.zalvatix.sports.view.fragment.RecommendBigDataRecordFragment;
import com.zalvatix.sports.view.fragment.RecommendBigDataWaveFragment;
import com.zalvatix.sports.view.fragment.RecommendFragment;
import com.zalvatix.sports.view.fragment.RecommendTalentFragment;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home page and the big-data tools it leads to. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAndBigDataTest {

    /**
     * The application context, set in setUp. It is used only to build the intent for the record
     * detail screen.
     */
    private Application app;

    @org.junit.After
    public void tearDown() {
        Screens.closeMains();
    }

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    private static MainActivity start() {
        MainActivity main = Screens.startMain();
        return main;
    }

    /**
     * Searches the tree depth-first, checking each view before its children. It returns the first
     * view that is of the given type and has a click listener. It returns null if none exists yet,
     * so callers can keep calling it until the banner has inflated its images.
     */
    private static View clickable(View v, Class<?> type) {
        if (type.isInstance(v) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns whatever fragment the main activity currently shows in R.id.content. Tests use it
     * after header links have switched tabs.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void homePageShowsBannerNewsTalentsAndJumpsToTheRankings() {
        MainActivity main = start();
        HomePageFootballFragment football = waitForFragment(main, HomePageFootballFragment.class);
        RecyclerView news = rows("hot news", football.requireView(), "HomePageFootballAdapter");
        // The test uses row index -1 to get the list's header. The header holds the form kings,
        // the ad banner and the talent links used below.
        View header = Screens.row(news, -1);
        waitUntil("form kings listed", () ->
                ((LinearLayout) header.findViewById(R.id.king_wave_container)).getChildCount() > 0);
        View firstKing = ((LinearLayout) header.findViewById(R.id.king_wave_container)).getChildAt(0);
        // The expected value is the team name and its results from the first king view, joined
        // together. It is the same best form that the form ranking tab shows at the end of the
        // next test.
        assertEquals("the best form of the finished matches first", "蓝鲸|胜|胜|",
                texts(firstKing.findViewById(R.id.wave_name)) + texts(firstKing.findViewById(R.id.wave_result)));
        HomePageTalentFragment talents = waitForFragment(main, HomePageTalentFragment.class);
        // The talent ranking fills talent_container with child views after loading. An empty
        // container means the data has not arrived yet.
        waitUntil("talent ranking filled", () ->
                ((LinearLayout) talents.requireView().findViewById(R.id.talent_container)).getChildCount() > 0);
        Backend.screenshot(main, "home_page");

        XBanner banner = header.findViewById(R.id.ad_banner);
        // The banner inflates its image views after loading. So the test waits until one of them
        // has a click listener, then clicks that same view.
        waitUntil("banner loaded", () -> clickable(banner, ImageView.class) != null);
        clickable(banner, ImageView.class).performClick();
        Screens.assertStarted(main, FootballShowActivity.class);

        Screens.clickRow(news, 0);
        // The intent is taken off the queue and checked. It must open the article screen and carry
        // a newsId extra.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertNotNull(article.getStringExtra("newsId"));

        ((ViewGroup) talents.requireView().findViewById(R.id.talent_container)).getChildAt(0).performClick();
        // Tapping the first talent entry (the line above) should open that user's personal center.
        Screens.assertStarted(main, UserPersonalCenterActivity.class);

        com.google.android.material.tabs.TabLayout sports = main.findViewById(R.id.home_page_tabs);
        // Tab 1 is basketball. Idling the looper commits the fragment change. Tab 0 is then
        // selected again because the header used next belongs to the football fragment.
        sports.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        HomePageBasketballFragment basketball = waitForFragment(main, HomePageBasketballFragment.class);
        rows("basketball hot news", basketball.requireView(), "HomePageBasketballAdapter");
        Backend.screenshot(main, "home_page_basketball");
        sports.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();

        // talent_more must switch the main content to the recommendation tab, with its pager
        // already on page 2.
        header.findViewById(R.id.talent_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the talent entry opens the recommendation tab", content(main) instanceof RecommendFragment);
        RecommendFragment recommend = (RecommendFragment) content(main);
        ViewPager sections = recommend.requireView().findViewById(R.id.viewPager);
        assertEquals(2, sections.getCurrentItem());
        // The item at position 2 is read from the pager's adapter to confirm that this page is the
        // talent section.
        Fragment talentSection = ((FragmentPagerAdapter) sections.getAdapter()).getItem(2);
        assertTrue(talentSection instanceof RecommendTalentFragment);
    }

    /**
     * Opens the AI tab from the form-king link. It checks the locked prediction dialog, filters
     * the list to one league, then visits the record kings and the form ranking.
     */
    @Test
    public void formKingEntryOpensTheBigDataToolsWithUnlockFilterRecordsAndForm() {
        MainActivity main = start();
        HomePageFootballFragment football = waitForFragment(main, HomePageFootballFragment.class);
        View header = Screens.row(rows("hot news", football.requireView(), "HomePageFootballAdapter"), -1);
        // wave_king_more must switch the main content to MainAiFragment, with the big-data pager
        // starting on page 0.
        header.findViewById(R.id.wave_king_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof MainAiFragment);
        RecommendBigDataFragment bigData = waitForFragment(main, RecommendBigDataFragment.class);
        ViewPager tools = bigData.requireView().findViewById(R.id.viewPager);
        assertEquals("AI predictions first", 0, tools.getCurrentItem());

        RecommendBigDataAiFragment ai = waitForFragment(main, RecommendBigDataAiFragment.class);
        RecyclerView predictions = rows("AI predictions", ai.requireView(), "RecommendBigDataAiAdapter");
        // The row count before filtering. The filtered list must end up with fewer rows than this.
        int all = Screens.dataRows(predictions);
        String time = ((TextView) Screens.row(predictions, 0).findViewById(R.id.tvTime)).getText().toString();
        // The time must be shown as month-day hour:minute with two digits each, for example "03-15
        // 19:30".
        assertTrue("a display time: " + time, time.matches("\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        Backend.screenshot(main, "big_data_ai");

        View locked = Screens.row(predictions, 0).findViewById(R.id.tvLock);
        locked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the last DialogFragment among the big-data fragment's children. That is
        // the unlock dialog opened by the tap on tvLock.
        DialogFragment unlock = null;
        for (Fragment f : bigData.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                unlock = (DialogFragment) f;
            }
        }
        assertNotNull("unlock dialog shown", unlock);
        // Confirming without agreeing to the terms must only raise the toast that asks the user to
        // agree.
        unlock.getDialog().findViewById(R.id.tvSure).performClick();
        assertEquals("请同意协议", Screens.lastToast());

        ai.requireView().findViewById(R.id.tvAiScreen).performClick();
        // The intent is peeked, not removed, so follow can still open the filter screen. The same
        // intent is also kept for receiveResult.
        Intent forResult = shadowOf(main).peekNextStartedActivityForResult().intent;
        RecommendBigDataAiScreenActivity filter = follow(main, RecommendBigDataAiScreenActivity.class);
        RecyclerView leagues = rows("leagues to filter", filter.getWindow().getDecorView(), "RecommendBigDataAiScreenAdapter");
        // Clearing every league and then selecting the first row leaves exactly one league in the
        // filter.
        filter.findViewById(R.id.btnUnSelect).performClick();
        Screens.clickRow(leagues, 0);
        Backend.screenshot(filter, "ai_filter");
        filter.findViewById(R.id.btnOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Robolectric does not send one activity's result back to another by itself. So the
        // filter's code and data are given to the main activity against the original request.
        shadowOf(main).receiveResult(forResult, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The filtered list must be non-empty and smaller than before, so the backend data must
        // cover more than one league.
        waitUntil("list filtered to one league", () -> Screens.dataRows(predictions) > 0 && Screens.dataRows(predictions) < all);

        tools.setCurrentItem(1, false);
        com.google.android.material.tabs.TabLayout tabs = bigData.requireView().findViewById(R.id.tabLayout);
        // The pager tabs are identified by their labels, which must match the record kings' title
        // and the form title.
        assertEquals("the record kings' tab", "战绩榜单", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("the form tab", "胜负走势", String.valueOf(tabs.getTabAt(2).getText()));
        RecommendBigDataRecordFragment records = waitForFragment(main, RecommendBigDataRecordFragment.class);
        RecyclerView kings = rows("record kings", records.requireView(), "RecommendBigDataRecordAdapter");
        // Every record in the adapter must name two different teams.
        for (Object king : ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) kings.getAdapter()).getAllData()) {
            com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean match =
                    (com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean) king;
            org.junit.Assert.assertNotEquals("a record king's match has two teams", match.getHome_team_name(), match.getAway_team_name());
        }
        Backend.screenshot(main, "record_kings");
        Screens.clickRow(kings, 0);
        // A locked record must launch nothing when tapped, so no started activity is queued.
        org.junit.Assert.assertNull("a locked record opens no detail", shadowOf(main).getNextStartedActivity());
        // Once unlocked (paid) a record opens its detail with the team id, as the list does then.
        Intent open = new Intent(app, RecommendBigDataDetailActivity.class);
        open.putExtra("team_id", ((com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean)
                ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) kings.getAdapter()).getItem(0)).getTeam_id());
        RecommendBigDataDetailActivity detail =
                Robolectric.buildActivity(RecommendBigDataDetailActivity.class, open).setup().get();
        rows("record detail", detail.getWindow().getDecorView(), "RecommendBigDataDetailAdapter");
        Backend.screenshot(detail, "record_detail");

        // Page 2 is the form ranking. Its top entry must match the first form king on the home
        // header.
        tools.setCurrentItem(2, false);
        RecommendBigDataWaveFragment wave = waitForFragment(main, RecommendBigDataWaveFragment.class);
        RecyclerView form = rows("form ranking", wave.requireView(), "RecommendBigDataWaveAdapter");
        assertTrue(texts(Screens.row(form, 0)).length() > 0);
        assertEquals("the league's best form first", "蓝鲸|胜|胜|", texts(wave.requireView().findViewById(R.id.tvName1))
                + texts(wave.requireView().findViewById(R.id.itemWinLoseTagView1)));
    }
}
