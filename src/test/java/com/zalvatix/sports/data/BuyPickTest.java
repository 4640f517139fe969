/*
 * Opens a pick from the first row of a recommend column, then checks that paying while logged out
 * starts LoginActivity. After a login on the same page, paying must show the NO_COINS toast and
 * start nothing. Screens supplies the column, row click, activity follow and login helpers, and
 * tearDown closes the main screens after each test.
 */
package com.zalvatix.sports.data;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.data.Screens.follow;
import static com.zalvatix.sports.data.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.DetailsBallActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Read a pick and try to buy it. The stand-in's users have no coins (coins come only by recharge, which
 * answers unpaid), so the pick page refuses before its pay screen, as the app's own balance check says.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyPickTest {

    /**
     * The toast the pick page shows when the user's balance is too low to pay.
     */
    private static final String NO_COINS = "您拥有的球币不足，请及时充值";
    private Application app;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Screens.closeMains();
    }

    @Test
    public void pickRowOpensThePickAndItsPurchaseStaysUnpaid() {
        Fragment column = Screens.recommendPage(1, 0);
        Screens.clickRow(rows("recommended picks", column.requireView(), "RecommendColumnSpecialRecomAdapter"), 0);
        DetailsBallActivity pick = follow(column.requireActivity(), DetailsBallActivity.class);
        TextView pay = pick.findViewById(R.id.pay_money);
        // The price label matches digits plus the fixed suffix only after the pick's data has
        // loaded.
        waitUntil("pick loaded", () -> pay.getText().toString().matches("\\d+球币阅读全文"));
        Backend.screenshot(pick, "pick");
        pay.performClick();
        Screens.assertStarted(pick, LoginActivity.class);

        // Logging in while the same pick page stays open lets the same pay button be pressed again
        // as a signed-in user.
        Screens.logIn(app, "13800000000");
        pay.performClick();
        assertEquals(NO_COINS, Screens.lastToast());
        assertNull("no coins: the pay screen is not opened", shadowOf(pick).getNextStartedActivity());
    }
}
