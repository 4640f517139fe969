/*
 * Robolectric tests of the chat tab on the football match page. setUp prepares the backend,
 * permissions and process state. openChat then builds FootballShowActivity from an intent carrying
 * a match model, selects the chat tab, and keeps the controller for tearDown to close. The
 * logged-in test logs in before opening, so the room loads history, sends a text, and opens the
 * gift sheet, where a gift sent with a zero balance is refused. The logged-out test opens the same
 * tab with no login and expects a prompt that starts LoginActivity.
 */
package com.zalvatix.sports.football;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.football.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalvatix.common.model.FootballDetailsModel;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.FootballShowActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.fragment.LiveGiftDialogFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The live chat room (tab 聊天) of the football match page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootballChatRoomTest {

    private Application app;
    /**
     * Set only by openChat; it stays null if a test fails before opening the page, which tearDown
     * checks for.
     */
    private ActivityController<FootballShowActivity> controller;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        // Granted to the application up front so the app's permission checks pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Screens here is the football package's own helper class, not the data package's one
        // above.
        Screens.freshProcess();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Skipped when the test never opened the page.
            Screens.close(controller);
        }
    }

    /** Opens match 1001 as a list row does and taps the chat tab (FootballLiveFragment); returns its view. */
    private View openChat() {
        Intent intent = new Intent(app, FootballShowActivity.class);
        Bundle extras = new Bundle();
        // The serialized model under the key "FootballDetailsModel" carries match id 1001 and both
        // team names, the extra a list row passes.
        extras.putSerializable("FootballDetailsModel", new FootballDetailsModel("1001", "海港联", "山城竞技", -1));
        intent.putExtras(extras);
        controller = Robolectric.buildActivity(FootballShowActivity.class, intent).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // The tabs are added after setup returns, so selecting before they exist would make
        // getTabAt(0) return null.
        waitUntil("match page tabs", () -> tabs.getTabCount() > 0);
        tabs.getTabAt(0).select();
        idle();
        ViewPager pager = controller.get().findViewById(R.id.ft_show_view_pager);
        // requireView throws unless getItem(0) returns the fragment the pager attached.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView();
    }

    @Test
    public void loggedInUserSendsATextAndAGiftWithoutCoinsIsRefused() {
        // Logging in before the page opens makes the chat join the room instead of showing the
        // login prompt that the other test expects.
        Screens.login(app, "13811880031");
        View chat = openChat();
        View room = chat.findViewById(R.id.messageView);
        RecyclerView messages = room.findViewById(R.id.listview);
        // The adapter is set only once the room is joined, so both the adapter and the welcome
        // line are awaited.
        waitUntil("room history and welcome shown", () -> messages.getAdapter() != null
                && Screens.texts(messages, R.id.name).stream().anyMatch(t -> t.startsWith("欢迎球迷")));
        assertTrue(Screens.texts(messages, R.id.name).stream().anyMatch(t -> t.endsWith(":这球该进啊")));
        // The expected name ends with the phone's last four digits, 0031, and the level 0 follows
        // with no space because the row's texts are joined as one string.
        assertTrue("name and level (0) of the new user", Screens.texts(messages, R.id.tvGrade).contains("用户0031" + "0"));

        EditText input = room.findViewById(R.id.edit_text);
        input.setText("主队加油");
        room.findViewById(R.id.btn_send).performClick();
        waitUntil("sent message shown", () -> Screens.texts(messages, R.id.name).stream().anyMatch(t -> t.endsWith(":主队加油")));
        // The input is emptied once the message is sent.
        assertEquals("", input.getText().toString());

        chat.findViewById(R.id.imGift).performClick();
        waitUntil("gift sheet shown", () -> Screens.shownDialog(controller.get()) instanceof LiveGiftDialogFragment);
        DialogFragment sheet = Screens.shownDialog(controller.get());
        assertEquals("balance shown", "0", ((TextView) sheet.requireView().findViewById(R.id.tvGiftPrice)).getText().toString());
        RecyclerView pages = sheet.requireView().findViewById(R.id.recyclerView);
        // The sheet's list holds one item per page of gifts, so a count of 1 means all six fit on
        // a single page.
        assertEquals("six gifts on one page", 1, pages.getAdapter().getItemCount());
        assertTrue("gift 鲜花 offered", Screens.hasText(pages, "鲜花"));
        Backend.screenshot(sheet.getDialog().getWindow().getDecorView(), "football_gift_sheet");

        // Child 1 of the first page's grid is the second gift. getChildAt(0) is non-null only
        // because the sheet's list has been laid out.
        ViewGroup grid = pages.getChildAt(0).findViewById(R.id.glAll);
        grid.getChildAt(1).performClick();
        sheet.requireView().findViewById(R.id.tvSend).performClick();
        // The refusal comes back from the server, so the toast is read only after network calls
        // finish.
        Backend.waitNetworkIdle();
        // String.valueOf turns a missing toast into "null", so the check fails cleanly instead of
        // throwing NullPointerException.
        assertTrue("unpaid: the gift is refused", String.valueOf(Screens.lastToast()).startsWith("余额不足"));
        assertNull("sheet closed", Screens.shownDialog(controller.get()));
        chat.findViewById(R.id.imGift).performClick();
        // The same sheet instance is shown again rather than a new one.
        waitUntil("gift sheet shown again", () -> Screens.shownDialog(controller.get()) == sheet);
    }

    @Test
    public void loggedOutChatAsksToLogIn() {
        View chat = openChat();
        View login = Screens.loginPrompt(chat);
        assertNotNull("the chat asks to log in", login);
        // A null adapter means no room was joined.
        assertNull("no room joined", ((RecyclerView) chat.findViewById(R.id.listview)).getAdapter());
        login.performClick();
        // Tapping the prompt must start LoginActivity as the next activity.
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(controller.get()).getComponent().getClassName());
    }
}
