/*
 * Robolectric tests of the follow and fan lists opened from the me section. Follows are created
 * over HTTP with the user's token before MainActivity opens, so each list starts from known server
 * data. The first test checks the follow list's rows, a row tap that opens a personal page, and
 * the row button that unfollows, checking the result against the server's own follow list, then
 * switches segments. The second has a new user follow a seeded account, logs in as that account,
 * and looks for the new fan by name.
 */
package com.zalvatix.sports.community;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonElement;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalvatix.common.model.PersonalCenterModel;
import com.zalvatix.common.network.responses.score.FollowItemBean;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.MyFanActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import com.zalvatix.sports.view.fragment.MyFanFragment;
import com.zalvatix.sports.view.fragment.MyFollowFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My follows and my fans, from the me section. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowsTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Follows the user id who with type=1 and fails unless the reply code is 200.
     */
    private static void follow(String token, String who) {
        assertEquals(200, SignIn.post("api/v1/follow/foucs", token, "foucsid=" + who + "&type=1").get("code").getAsInt());
    }

    /**
     * Reads the usernames from the list's row data, in row order.
     */
    private static List<String> names(EasyRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : Ui.rows(list)) {
            out.add(((FollowItemBean) o).getUsername());
        }
        return out;
    }

    /**
     * Reads page 1 of the server's follow list directly, so the unfollow is checked against what
     * the server stored rather than what the screen shows.
     */
    private static List<String> followedIds(String token) {
        List<String> out = new ArrayList<>();
        JsonElement data = SignIn.post("api/v1/follow/getfollow", token, "page=1").get("data");
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("data")) {
            out.add(e.getAsJsonObject().get("member_id").getAsString());
        }
        return out;
    }

    @Test
    public void myFollowsListOpensPersonalPagesAndUnfollows() {
        String token = SignIn.token(app, SignIn.freshPhone());
        // Both follows exist before the page opens, so the list is expected to hold exactly these
        // two rows.
        follow(token, "5002");
        follow(token, "5003");
        Mine mine = Mine.open();
        mine.tap("我的关注");
        MyFanActivity follows = Ui.follow(mine.main, MyFanActivity.class);
        Fragment shown = follows.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("follows shown, got " + shown, shown instanceof MyFollowFragment);
        EasyRecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
        waitUntil("followed users listed", () -> Ui.rows(list).size() == 2);
        assertTrue(names(list).contains("盘口阿杰"));
        assertTrue(names(list).contains("篮板王"));
        Backend.screenshot(follows, "comm_my_follows");

        // The row is found by name because the test does not rely on the list's order.
        int i = names(list).indexOf("篮板王");
        Ui.tapRow(list, i);
        Intent page = shadowOf(follows).getNextStartedActivity();
        assertEquals(UserPersonalCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5003", ((PersonalCenterModel) page.getSerializableExtra(PersonalCenterModel.class.getSimpleName())).getMember_id());

        // The row's follow button unfollows. Polling the server then shows 5003 gone while 5002
        // remains.
        Ui.rowView(list, i).findViewById(R.id.btn_follow).performClick();
        waitUntil("unfollowed on the stand-in", () -> !followedIds(token).contains("5003"));
        assertTrue(followedIds(token).contains("5002"));

        ((ViewGroup) follows.findViewById(R.id.segmented_control_my_fan_controller)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the fans segment shows the fans list",
                follows.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyFanFragment);
        mine.close();
    }

    @Test
    public void myFansListsWhoFollowsMe() {
        String fanToken = SignIn.token(app, SignIn.freshPhone());
        // The fan's username is read from the stored user info before logging out, because signing
        // in as the other account replaces it.
        String fanName = AccountUtil.INSTANCE.getUserInfo(app).getUsername();
        follow(fanToken, "5004");
        AccountUtil.INSTANCE.loginOut(app);
        SignIn.as(app, "13700000004");
        Mine mine = Mine.open();
        mine.tap("我的粉丝");
        MyFanActivity fans = Ui.follow(mine.main, MyFanActivity.class);
        Fragment shown = fans.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("fans shown, got " + shown, shown instanceof MyFanFragment);
        EasyRecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
        // Waits until the new fan appears, then checks that another seeded username is not in this
        // account's fans.
        waitUntil("the new fan listed", () -> names(list).contains(fanName));
        assertFalse(names(list).contains("冷门猎手"));
        Backend.screenshot(fans, "comm_my_fans");
        mine.close();
    }
}
