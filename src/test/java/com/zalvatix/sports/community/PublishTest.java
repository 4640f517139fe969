/*
 * Tests the publishing entry points reached from the me section through Mine. They cover the new
 * pick flow from the match list to Publish2EditorActivity, the editor's input checks and the
 * basketball tab. They also cover the old article form that an installed versionCode of 1 selects,
 * and the Euro Cup entry with its expert gate. Each test signs in as EXPERT or as a fresh phone,
 * opens Mine, taps an entry by its label, and follows the started activity with Ui.follow. Results
 * are checked on screen and, for the pick and the article, on the author's lists read back from
 * the server. Every Mine opened here is closed at the end of its test.
 */
package com.zalvatix.sports.community;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonElement;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalvatix.common.model.PublishRecommendArticleModel;
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse;
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean;
import com.zalvatix.common.view.materialspinner.MaterialSpinner;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.Publish2Activity;
import com.zalvatix.sports.view.activity.Publish2EditorActivity;
import com.zalvatix.sports.view.activity.Publish2EuropeActivity;
import com.zalvatix.sports.view.activity.PublishedArticlesActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import com.zalvatix.sports.view.fragment.PersonalPageBallFragment;
import com.zalvatix.sports.view.fragment.PublishRecommendFootballFragment;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** An expert publishes a pick (new flow), a Euro Cup pick, an article (old flow). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    /**
     * The phone signed in wherever an expert-only entry must open; the Euro Cup test shows that a
     * fresh phone is refused at the same entries.
     */
    private static final String EXPERT = "13700000007";

    private Application app;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The installed build's versionCode, which the me section's "发布文章" gate reads. */
    private void installedVersion(int code) {
        // Changes the versionCode on the package info that Robolectric keeps for this app, so
        // later package manager reads in the same test see the new value.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = code;
    }

    /**
     * Follows the new flow from the 发布文章 entry. The first fragment of Publish2Activity must be the
     * football tab and must be visible, and once its matches load the daily count text is checked.
     * The first match is tapped, and the started intent must carry that match's game id in a
     * PublishRecommendArticleModel extra. The editor is built from that same intent, so it gets
     * the extras the list sent, and is returned once the home team name is filled in.
     */
    private Publish2EditorActivity openEditorFromTheList(Mine mine) {
        mine.tap("发布文章");
        Publish2Activity list = Ui.follow(mine.main, Publish2Activity.class);
        Fragment football = list.getFragments()[0];
        assertTrue(football instanceof PublishRecommendFootballFragment);
        assertFalse("the football tab is shown first", football.isHidden());
        EasyRecyclerView games = football.requireView().findViewById(R.id.recyclerView);
        waitUntil("matches to pick", () -> !Ui.rows(games).isEmpty());
        assertEquals("今日还可推荐5场", Ui.text(football.requireView(), R.id.todayRecommendCount));
        Backend.screenshot(list, "comm_publish_list");
        PublishRecommendFootballBean.FootballBean game = (PublishRecommendFootballBean.FootballBean) Ui.rows(games).get(0);
        Ui.tapRow(games, 0);
        // The intent is taken by hand instead of through Ui.follow because its model extra has to
        // be checked before the editor is built.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Publish2EditorActivity.class.getName(), next.getComponent().getClassName());
        PublishRecommendArticleModel m = (PublishRecommendArticleModel)
                next.getSerializableExtra(PublishRecommendArticleModel.class.getSimpleName());
        assertEquals(game.getGame_id(), m.getGameId());
        Publish2EditorActivity editor = org.robolectric.Robolectric.buildActivity(Publish2EditorActivity.class, next).setup().get();
        waitUntil("match filled in", () -> !Ui.text(editor, R.id.home_team_name).isEmpty());
        return editor;
    }

    @Test
    public void anExpertPublishesAPickThatShowsOnTheirPersonalPage() {
        SignIn.as(app, EXPERT);
        Mine mine = Mine.open();
        Publish2EditorActivity editor = openEditorFromTheList(mine);
        // The home name is kept to match the pick on the personal page later. The title must come
        // prefilled as home + "vs" + away.
        String home = Ui.text(editor, R.id.home_team_name);
        assertEquals(home + "vs" + Ui.text(editor, R.id.away_team_name),
                ((EditText) editor.findViewById(R.id.input_title)).getText().toString());
        // The editor shows the price as 18球币, and the personal page later lists the same pick with
        // money "18.00".
        assertEquals("18球币", Ui.text(editor, R.id.coinValue));

        // asia_home_let picks a play and a direction; without one the commit is refused, as the
        // editor-check test shows.
        editor.findViewById(R.id.asia_home_let).performClick();
        ((EditText) editor.findViewById(R.id.input_content)).setText("主队近期状态出色，主场优势明显，看好让球主胜。");
        ((EditText) editor.findViewById(R.id.pay_input_content)).setText("付费内容：首发阵容分析。");
        Backend.screenshot(editor, "comm_publish_editor");
        editor.findViewById(R.id.btnCommit).performClick();
        // The toast is polled because the publish answer comes back asynchronously. One second of
        // looper time then lets the editor finish before isFinishing is checked.
        waitUntil("published", () -> "发布成功".equals(Ui.toast()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(editor.isFinishing());

        // 我的推荐 opens the personal page, whose ball tab lists this user's picks. Row 0 is expected
        // to be the pick just published.
        mine.tap("我的推荐");
        UserPersonalCenterActivity page = Ui.follow(mine.main, UserPersonalCenterActivity.class);
        EasyRecyclerView picks = PersonalPageTest.tab(page, PersonalPageBallFragment.class).requireView()
                .findViewById(R.id.personal_ball_recyeler);
        waitUntil("own picks", () -> !Ui.rows(picks).isEmpty());
        PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse top =
                (PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse) Ui.rows(picks).get(0);
        assertEquals(home, top.getH_name());
        assertEquals("18.00", top.getMoney());
        mine.close();
    }

    @Test
    public void theListSwitchesToBasketballMatches() {
        SignIn.as(app, EXPERT);
        Mine mine = Mine.open();
        mine.tap("发布文章");
        Publish2Activity list = Ui.follow(mine.main, Publish2Activity.class);
        // Taps the second of two segments with a synthetic touch. The fragments array keeps
        // football at 0 and basketball at 1, and the tap must unhide the basketball one.
        Ui.tapSegment(list.findViewById(R.id.segmented_control), 1, 2);
        Fragment basketball = list.getFragments()[1];
        assertFalse("the basketball tab is shown", basketball.isHidden());
        EasyRecyclerView games = basketball.requireView().findViewById(R.id.recyclerView);
        waitUntil("basketball matches to pick", () -> !Ui.rows(games).isEmpty());
        Backend.screenshot(list, "comm_publish_basketball");
        mine.close();
    }

    @Test
    public void theEditorChecksPickTitleAndTheUnionLength() {
        SignIn.as(app, EXPERT);
        Mine mine = Mine.open();
        Publish2EditorActivity editor = openEditorFromTheList(mine);
        ((EditText) editor.findViewById(R.id.input_content)).setText("内容足够长的一段分析文字。");
        editor.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择推荐赛事玩法和推荐方向", Ui.toast());
        editor.findViewById(R.id.asia_away_size).performClick();
        assertTrue(((android.widget.CompoundButton) editor.findViewById(R.id.asia_away_size)).isChecked());
        ((EditText) editor.findViewById(R.id.input_title)).setText("");
        editor.findViewById(R.id.btnCommit).performClick();
        assertEquals("请输入标题", Ui.toast());

        // Joining the union turns on a stricter length rule, so the same short content is refused
        // even with a title, and the editor stays open.
        CheckBox union = editor.findViewById(R.id.joinUnionCheckbox);
        union.performClick();
        assertTrue(union.isChecked());
        ((EditText) editor.findViewById(R.id.input_title)).setText("标题");
        editor.findViewById(R.id.btnCommit).performClick();
        assertEquals("a paid union pick needs 200 characters", "发布内容过短！！", Ui.toast());
        assertFalse(editor.isFinishing());
        mine.close();
    }

    @Test
    public void anInstalledVersionOneSendsTheExpertToTheOldArticleForm() {
        // The token is kept to read the author's article list from the server once the form has
        // closed.
        String token = SignIn.token(app, EXPERT);
        // With versionCode 1 the 发布文章 entry opens the old PublishedArticlesActivity form instead
        // of Publish2Activity.
        installedVersion(1);
        Mine mine = Mine.open();
        mine.tap("发布文章");
        PublishedArticlesActivity form = Ui.follow(mine.main, PublishedArticlesActivity.class);
        MaterialSpinner cats = form.findViewById(R.id.spinner_cat);
        assertEquals("cat1", cats.getText().toString());
        cats.performClick();
        // MaterialSpinner keeps its dropdown in a private popupWindow field, which is reached by
        // reflection to click item 1, shown afterwards as "cat2". Any reflection failure fails the
        // test.
        try {
            java.lang.reflect.Field f = MaterialSpinner.class.getDeclaredField("popupWindow");
            f.setAccessible(true);
            ((ListPopupWindow) f.get(cats)).performItemClick(1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertEquals("cat2", cats.getText().toString());
        // nanoTime makes the title unique, so the list check below can only match this run's
        // article.
        String title = "老版文章 " + System.nanoTime();
        ((EditText) form.findViewById(R.id.input_title)).setText(title);
        ((EditText) form.findViewById(R.id.input_content)).setText("一篇老流程发布的文章。");
        form.findViewById(R.id.need_money).performClick();
        form.findViewById(R.id.commit_article).performClick();
        waitUntil("published", () -> form.isFinishing());
        assertEquals("发布成功!", Ui.toast());
        // The author's member id comes from the user info stored at sign-in. Only the first page
        // of the article list is scanned for the title.
        String me = String.valueOf(com.zalvatix.common.utils.AccountUtil.INSTANCE.getUserInfo(app).getId());
        boolean found = false;
        for (JsonElement e : SignIn.post("api/v1/userHome/articleList", token, "member_id=" + me + "&page=1")
                .getAsJsonObject("data").getAsJsonArray("data")) {
            found |= title.equals(e.getAsJsonObject().get("title").getAsString());
        }
        assertTrue("the article is on the author's article list", found);
        mine.close();
    }

    @Test
    public void euroCupPublishingOpensItsPageForExpertsOnly() {
        SignIn.as(app, EXPERT);
        Mine mine = Mine.open();
        mine.tap("欧洲杯推荐");
        Publish2EuropeActivity euro = Ui.follow(mine.main, Publish2EuropeActivity.class);
        // The Euro Cup page must stay open even when it has no content to show.
        assertFalse("the empty Euro Cup page stays open", euro.isFinishing());
        mine.close();

        // Logging out and signing in with a fresh phone gives a non-expert user. For that user,
        // both entries show the same refusal toast and start no activity.
        com.zalvatix.common.utils.AccountUtil.INSTANCE.loginOut(app);
        SignIn.as(app, SignIn.freshPhone());
        Mine plain = Mine.open();
        plain.tap("欧洲杯推荐");
        assertEquals("请先申请专家!", Ui.toast());
        plain.tap("发布文章");
        assertEquals("请先申请专家!", Ui.toast());
        assertNull(shadowOf(plain.main).getNextStartedActivity());
        plain.close();
    }
}
