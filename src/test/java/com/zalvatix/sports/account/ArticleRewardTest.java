/*
 * Robolectric tests that drive the news article page, the tip page and the paid-article buy page
 * against the backend that Backend.server() starts. Each flow ends at a refusal, so no payment
 * ever completes. The article helper opens a page by newsId and waits until its title has loaded.
 * The shared refusal check first confirms that an unticked agreement box stops the tip, then that
 * a ticked one reaches the backend and gets the coin-shortage toast. Most tests log in a fixed
 * phone number before opening a page; the logged-out test skips that step to reach the login
 * redirect.
 */
package com.zalvatix.sports.account;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.account.Accounts.follow;
import static com.zalvatix.sports.account.Accounts.idle;
import static com.zalvatix.sports.account.Accounts.lastToast;
import static com.zalvatix.sports.account.Accounts.rows;
import static com.zalvatix.sports.account.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import com.zalvatix.common.model.DetailsBallModel;
import com.zalvatix.common.model.PersonalCenterModel;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.ArticleDetailsActivity;
import com.zalvatix.sports.view.activity.BuyArticleActivity;
import com.zalvatix.sports.view.activity.DetailsBallActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.RewardActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The news article page, tipping its author or a pick's author, buying a paid article (unpaid). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleRewardTest {
    /**
     * Replaced in setUp before each test; it serves as the context for every Intent built here.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called before any activity is built, so the pages' requests have a server to answer
        // them; its return value is not needed here.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The article page as CodeHelper.bannerJump and the news lists open it. */
    private ArticleDetailsActivity article(String newsId) {
        // The newsId extra picks the article. In these tests "7001" is a free article with a tip
        // button and "7005" is a paid one with a buy button.
        Intent intent = new Intent(app, ArticleDetailsActivity.class).putExtra("newsId", newsId);
        // setup() carries the activity through create, start and resume, but the title arrives
        // later from the backend, so the helper polls until the title text is non-empty before
        // handing the page back.
        ArticleDetailsActivity page = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
        waitUntil("article shown", () -> text(page.getWindow().getDecorView(), R.id.titleTV).length() > 0);
        return page;
    }

    /**
     * Shared by both tip tests, it expects a reward page whose author is already shown. The first
     * click, with the agreement box unticked, must be stopped locally with the agreement toast.
     * The second click, ticked, goes to the backend, and its answer must be the coin-shortage
     * toast.
     */
    private void rewardIsRefusedForWantOfCoins(RewardActivity reward) {
        View root = reward.getWindow().getDecorView();
        // Clicking before the six amount rows exist would act on a half-loaded page, so the check
        // waits for exactly six rows.
        waitUntil("amounts", () -> rows(root.findViewById(R.id.recyclerView)).size() == 6);
        ((CheckBox) reward.findViewById(R.id.cb_accept)).setChecked(false);
        reward.findViewById(R.id.btnRewardTo).performClick();
        assertEquals("请确定已同意球频道用户协议", lastToast());
        ((CheckBox) reward.findViewById(R.id.cb_accept)).setChecked(true);
        reward.findViewById(R.id.btnRewardTo).performClick();
        // idle() runs the queued work so the backend's reply has produced its toast before
        // lastToast() reads it.
        idle();
        assertEquals("no coins: unpaid", "您拥有的球币不足，请及时充值", lastToast());
    }

    /**
     * Logged in as 13800000000, free article 7001 must show its title, author nickname and tip
     * label. Share is clicked and idled with no assertion, so it only has to run through without
     * failing. The author button must open that author's personal center, and the tip button must
     * lead to a refused tip.
     */
    @Test
    public void articleShowsItsAuthorAndTheTipEndsUnpaid() {
        Accounts.logIn("13800000000");
        ArticleDetailsActivity page = article("7001");
        View root = page.getWindow().getDecorView();
        assertEquals("深度：海港联的战术变化", text(root, R.id.titleTV));
        assertEquals("球探老王", text(root, R.id.nicknameTv));
        assertEquals("我要打赏", text(root, R.id.btnPay));
        Backend.screenshot(page, "account_article");

        page.findViewById(R.id.btnShare).performClick();
        idle();
        page.findViewById(R.id.btnUser).performClick();
        // getNextStartedActivity removes the intent from the queue, so the later follow() sees the
        // reward page as the next start rather than the author page.
        Intent author = shadowOf(page).getNextStartedActivity();
        assertEquals(UserPersonalCenterActivity.class.getName(), author.getComponent().getClassName());
        // The author travels as a Serializable extra keyed by the model class's simple name; for
        // article 7001 its member id must be "5001".
        PersonalCenterModel who = (PersonalCenterModel) author.getSerializableExtra(PersonalCenterModel.class.getSimpleName());
        assertEquals("5001", who.getMember_id());

        page.findViewById(R.id.btnPay).performClick();
        RewardActivity reward = follow(page, RewardActivity.class);
        // The reward page fills in the author's nickname after its own request, so the check waits
        // for that text before checking the refusal.
        waitUntil("author shown", () -> "球探老王".equals(text(reward.getWindow().getDecorView(), R.id.nickname)));
        rewardIsRefusedForWantOfCoins(reward);
    }

    /**
     * Paid article 7005 labels its button with the 12-coin price. The buy page must repeat the
     * author and the amount, and committing with the agreement ticked must be refused for lack of
     * coins.
     */
    @Test
    public void paidArticleAsksToBuyAndTheBuyEndsUnpaid() {
        Accounts.logIn("13800000000");
        ArticleDetailsActivity page = article("7005");
        assertEquals("我要购买(12球币)", text(page.getWindow().getDecorView(), R.id.btnPay));
        page.findViewById(R.id.btnPay).performClick();
        BuyArticleActivity buy = follow(page, BuyArticleActivity.class);
        View root = buy.getWindow().getDecorView();
        assertEquals("数据控小李", text(root, R.id.nickname));
        assertEquals("12球币", text(root, R.id.amountTxt));
        ((CheckBox) buy.findViewById(R.id.cb_accept)).setChecked(true);
        buy.findViewById(R.id.btnCommit).performClick();
        idle();
        assertEquals("您拥有的球币不足，请及时充值", lastToast());
        // The buy page staying open after the toast shows the purchase was not completed.
        assertFalse(buy.isFinishing());
        Backend.screenshot(buy, "account_buy_article");
    }

    /**
     * With no logIn call, the pay button must start LoginActivity instead of the buy page.
     */
    @Test
    public void payingWhileLoggedOutAsksToLogIn() {
        ArticleDetailsActivity page = article("7005");
        page.findViewById(R.id.btnPay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tippingAPickAuthorEndsUnpaid() {
        // A different account from the article tests; the pick page is opened directly from a
        // DetailsBallModel passed under its class's simple name.
        Accounts.logIn("13700000011");
        Intent intent = new Intent(app, DetailsBallActivity.class)
                .putExtra(DetailsBallModel.class.getSimpleName(), new DetailsBallModel(6002, 1));
        DetailsBallActivity pick = Robolectric.buildActivity(DetailsBallActivity.class, intent).setup().get();
        View exceptional = pick.findViewById(R.id.exceptional);
        // The tip view gets its click listener only once the pick has loaded, so having a listener
        // serves as the ready signal.
        waitUntil("pick shown", () -> exceptional.hasOnClickListeners());
        exceptional.performClick();
        RewardActivity reward = follow(pick, RewardActivity.class);
        waitUntil("author shown", () -> "盘口阿杰".equals(text(reward.getWindow().getDecorView(), R.id.nickname)));
        rewardIsRefusedForWantOfCoins(reward);
        // After the refusal, the reward page must still show its tip wording, meaning it stayed on
        // screen.
        assertTrue(Accounts.shows(reward.getWindow().getDecorView(), "打赏"));
    }
}
