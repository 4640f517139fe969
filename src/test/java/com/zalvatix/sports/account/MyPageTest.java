/*
 * Robolectric tests of the My page fragment inside MainActivity and the screens it opens. The
 * myPage helper caches the configuration, logs in a given phone, starts main and opens the
 * fragment. It keeps the main controller in a field, and tearDown closes it after each test. The
 * tests cover the profile figures and the screen each row starts, log out through its dialog, the
 * message center's unread counts and clearing, the invitation code with the activity web page, and
 * the customer-service chat, which asks for login once the account is gone.
 */
package com.zalvatix.sports.account;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.account.Accounts.assertStarted;
import static com.zalvatix.sports.account.Accounts.follow;
import static com.zalvatix.sports.account.Accounts.idle;
import static com.zalvatix.sports.account.Accounts.lastToast;
import static com.zalvatix.sports.account.Accounts.nextStarted;
import static com.zalvatix.sports.account.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.AccountSettingActivity;
import com.zalvatix.sports.view.activity.ApplyForExpertActivity;
import com.zalvatix.sports.view.activity.CommonWebActivity;
import com.zalvatix.sports.view.activity.InvitationActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.MessageCenterActivity;
import com.zalvatix.sports.view.activity.MoneyWithdrawActivity;
import com.zalvatix.sports.view.activity.MyFanActivity;
import com.zalvatix.sports.view.activity.MyRedPacketActivity;
import com.zalvatix.sports.view.activity.PersonalProfileActivity;
import com.zalvatix.sports.view.activity.RechargeActivity;
import com.zalvatix.sports.view.activity.RecordsConsumptionActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import com.zalvatix.sports.view.fragment.MineFragment;
import com.zalvatix.sports.view.fragment.SportDialogFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My page, its rows, messages, invitation, customer service, web page, log out. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPageTest {
    /**
     * Replaced in setUp before each test; it serves as the context for AccountUtil reads and
     * application-level started intents.
     */
    private Application app;
    /**
     * Stays null until myPage runs, which is why tearDown checks it before closing.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Closing here instead of inside each test means main is still closed when an assertion
        // fails partway through.
        if (main != null) Accounts.close(main);
    }

    /**
     * The order matters: the configuration is cached and the account logged in before main starts,
     * so the page is built with both already in storage.
     */
    private MineFragment myPage(String phone) {
        Accounts.cacheConfig();
        Accounts.logIn(phone);
        main = Accounts.startMain();
        return Accounts.openMyPage(main.get());
    }

    /**
     * idle() after each click lets posted work and replies finish before the caller checks what
     * was started or toasted.
     */
    private void click(MineFragment mine, int id) {
        mine.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * For 13800000000 the page must show the backend's name, a coin balance of "0" and a visible
     * unread badge of 6, with 11 grid entries. Only the Me tab may be checked. Each row is then
     * clicked and the screen it starts is checked before the next click.
     */
    @Test
    public void myPageShowsTheProfileAndEachRowOpensItsScreen() {
        MineFragment mine = myPage("13800000000");
        View v = mine.getView();
        MainActivity m = main.get();
        assertEquals("看球的小明", text(v, R.id.username_tv));
        assertEquals("0", text(v, R.id.ball_coin_tv));
        assertEquals(View.VISIBLE, v.findViewById(R.id.msg_count).getVisibility());
        assertEquals("6", text(v, R.id.msg_count));
        // The grid is found through Accounts.list and is checked by its adapter's item count, not
        // by visible children.
        RecyclerView grid = Accounts.list(v.findViewById(R.id.recyclerView));
        assertEquals(11, grid.getAdapter().getItemCount());
        assertTrue("the bottom bar marks my page alone", ((android.widget.CompoundButton) m.findViewById(R.id.navigation_me)).isChecked()
                && !((android.widget.CompoundButton) m.findViewById(R.id.navigation_main)).isChecked());
        Backend.screenshot(m, "account_my_page");

        click(mine, R.id.ll_profile);
        assertStarted(m, PersonalProfileActivity.class);
        click(mine, R.id.btn_inbox);
        assertStarted(m, MessageCenterActivity.class);
        click(mine, R.id.llRecharge);
        assertStarted(m, RechargeActivity.class);
        click(mine, R.id.withdraw_deposit);
        assertStarted(m, MoneyWithdrawActivity.class);
        click(mine, R.id.records_of_consumption);
        assertStarted(m, RecordsConsumptionActivity.class);
        click(mine, R.id.ll_my_care);
        // My follows and my fans open the same MyFanActivity and differ only by the "type" extra,
        // 0 and 1. The -1 default would make a missing extra fail the check.
        Intent fans = nextStarted(m);
        assertEquals(MyFanActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(0, fans.getIntExtra("type", -1));
        click(mine, R.id.ll_fan);
        assertEquals(1, nextStarted(m).getIntExtra("type", -1));
        click(mine, R.id.my_recommend);
        assertStarted(m, UserPersonalCenterActivity.class);
        click(mine, R.id.apply_for_expert);
        assertStarted(m, ApplyForExpertActivity.class);
        click(mine, R.id.llInvitation);
        assertStarted(m, InvitationActivity.class);
        click(mine, R.id.llSettings);
        assertStarted(m, AccountSettingActivity.class);
        click(mine, R.id.llRedPacket);
        assertStarted(m, MyRedPacketActivity.class);
        // This account is not an expert, so published articles must answer with the apply-first
        // toast instead of a screen.
        click(mine, R.id.published_articles);
        assertEquals("not an expert", "请先申请专家!", lastToast());
        // The subscription record row must show a SportDialogFragment dialog rather than start an
        // activity.
        click(mine, R.id.subscrib_record);
        assertNotNull("the notice dialog", Accounts.shownDialog(m, SportDialogFragment.class));

        grid = Accounts.list(grid);
        // Grid entries lead to the same screens as the rows: position 1 to consumption records and
        // position 9 to account settings.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertStarted(m, RecordsConsumptionActivity.class);
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        idle();
        assertStarted(m, AccountSettingActivity.class);
    }

    /**
     * Logging out goes through a confirm dialog. Clicking its negative button must clear the
     * login, start LoginActivity and leave no stored user.
     */
    @Test
    public void logOutClearsTheAccountAndOpensLogin() {
        MineFragment mine = myPage("13700000011");
        // my page asks for the profile twice (onInitView, onResume); both answers store it, so both land first
        Backend.waitNetworkIdle();
        click(mine, R.id.exit_login);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // On this dialog, the negative button is the one that performs the logout.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("logged out", () -> !AccountUtil.INSTANCE.isLogin(app));
        assertStarted(main.get(), LoginActivity.class);
        assertEquals(null, AccountUtil.INSTANCE.getUserInfo(app));
    }

    /**
     * For 13900000000 the tab titles get their unread counts after a request, so the test waits
     * for the count prefix first. Counts must be 2 and 3, and each tab's list must show a known
     * entry. Clearing must drop the count from the first title, and the backend must report zero
     * system messages when asked with the user's token.
     */
    @Test
    public void messageCenterShowsUnreadCountsAndClearsThem() {
        MineFragment mine = myPage("13900000000");
        click(mine, R.id.btn_inbox);
        MessageCenterActivity inbox = follow(main.get(), MessageCenterActivity.class);
        TabLayout tabs = inbox.findViewById(R.id.message_center_tab);
        waitUntil("unread counts", () -> String.valueOf(tabs.getTabAt(0).getText()).startsWith("我的消息("));
        assertEquals("我的消息(2)", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("系统消息(3)", String.valueOf(tabs.getTabAt(1).getText()));
        waitUntil("my messages listed", () -> Accounts.shows(inbox.getWindow().getDecorView(), "新粉丝"));
        Backend.screenshot(inbox, "account_messages");
        tabs.getTabAt(1).select();
        waitUntil("system notices listed", () -> Accounts.shows(inbox.getWindow().getDecorView(), "系统维护通知"));
        Backend.screenshot(inbox, "account_system_messages");

        inbox.findViewById(R.id.message_center_clear).performClick();
        // The all-read toast marks the end of the clear request; the title and backend checks come
        // after it.
        waitUntil("cleared", () -> "已全部标为已读".equals(lastToast()));
        assertEquals("我的消息", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("0", Accounts.post("api/v1/user/messageNum", AccountUtil.INSTANCE.getToken(app))
                .getAsJsonObject("data").get("system_message").getAsString());
    }

    /**
     * The invitation page must show the logged-in user's id as the code along with the fixed
     * slogan. Sharing is only run through. The sign image must open the web page with the backend
     * base URL plus page/activity and the user id as memberId.
     */
    @Test
    public void invitationShowsTheCodeAndTheSignImageOpensTheActivityPage() {
        MineFragment mine = myPage("13700000010");
        // The user's id is read from the stored account, so the expected code and URL follow
        // whichever id the backend gave.
        String id = String.valueOf(AccountUtil.INSTANCE.getUserInfo(app).getId());
        click(mine, R.id.ad_image);
        InvitationActivity invite = follow(main.get(), InvitationActivity.class);
        assertEquals("我的邀请码：" + id, text(invite.getWindow().getDecorView(), R.id.invitation_code));
        assertEquals("比分、专家推荐和社区，都在这里。", text(invite.getWindow().getDecorView(), R.id.invitation_content));
        invite.findViewById(R.id.invitation_share).performClick();
        idle();

        click(mine, R.id.sign_image);
        CommonWebActivity web = follow(main.get(), CommonWebActivity.class);
        WebView page = web.findViewById(R.id.webView);
        assertEquals(Backend.server().baseUrl() + "page/activity?memberId=" + id, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The chat is started from the application context, not the activity, so the application
     * shadow is polled. The start follows an asynchronous step, hence the wait. It must carry the
     * agent "kefu1" and the service title.
     */
    @Test
    public void contactServiceOpensTheChatWithTheConfiguredAgent() {
        MineFragment mine = myPage("13700000012");
        click(mine, R.id.contact_service);
        waitUntil("chat opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu1", chat.getStringExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER));
        assertEquals("客服", chat.getStringExtra(ChatActivity.EXTRA_TITLE_NAME));
    }

    /**
     * The page is built logged in, then loginOut clears the account while the fragment stays
     * shown. Contact service must then start LoginActivity, again from the application context,
     * and the user must stay logged out.
     */
    @Test
    public void contactServiceWithoutLoginAsksToLogIn() {
        MineFragment mine = myPage("13700000012");
        AccountUtil.INSTANCE.loginOut(app);
        click(mine, R.id.contact_service);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountUtil.INSTANCE.isLogin(app));
    }
}
