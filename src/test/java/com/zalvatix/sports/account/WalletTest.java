/*
 * Tests of the wallet screens reached from My page: recharge, withdrawal, consumption records and
 * the user's red packets. Each test logs in with its own phone number, starts the main activity,
 * clicks a My page row, and follows the activity it starts. The tests then drive that activity,
 * wait on list rows, toasts or text, and check the server's records through Accounts.post where
 * money or uploads are involved. The main controller is kept in a field and closed after each
 * test.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.baoyz.actionsheet.ActionSheet;
import com.zalvatix.common.adapter.RechargeSelectorAdapter;
import com.zalvatix.common.network.responses.RecordsConsumptionResponse;
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.MoneyWithdrawActivity;
import com.zalvatix.sports.view.activity.MyRedPacketActivity;
import com.zalvatix.sports.view.activity.RechargeActivity;
import com.zalvatix.sports.view.activity.RecordsConsumptionActivity;
import com.zalvatix.sports.view.fragment.MineFragment;
import com.zalvatix.sports.view.fragment.MoneyWithdrawDialog;
import com.zalvatix.sports.view.fragment.MyRedPacketFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Recharge (unpaid), withdraw, consumption records, my red packets. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    /**
     * The Robolectric application, used for permissions and for the saved token.
     */
    private Application app;
    /**
     * Set by myPage; stays null if a test fails before starting the main activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (main != null) Accounts.close(main);
    }

    /**
     * Config and login come before startMain, so the main activity starts logged in; returns its
     * My page fragment.
     */
    private MineFragment myPage(String phone) {
        Accounts.cacheConfig();
        Accounts.logIn(phone);
        main = Accounts.startMain();
        return Accounts.openMyPage(main.get());
    }

    /**
     * Clicks the My page row with the given id and idles so the start request is processed. It
     * then returns the started activity of the requested type through follow.
     */
    private <T extends android.app.Activity> T open(MineFragment mine, int row, Class<T> type) {
        mine.getView().findViewById(row).performClick();
        idle();
        return follow(main.get(), type);
    }

    @Test
    public void rechargeListsTheAmountsAndBothPaymentsEndUnpaid() {
        RechargeActivity recharge = open(myPage("13700000010"), R.id.llRecharge, RechargeActivity.class);
        View root = recharge.getWindow().getDecorView();
        // The amount list loads asynchronously; the test waits for exactly six rows.
        waitUntil("amounts", () -> rows(root).size() == 6);
        assertEquals("0", text(root, R.id.amountTv));
        assertEquals("1元=10球币，充值后不可退款。", text(root, R.id.recharge_desc));
        // rows returns the adapter's items, so the first can be cast and its amount read; the
        // smallest offer here is 6.
        assertEquals("6", ((RechargeSelectorAdapter.ItemSelector) rows(root).get(0)).getAmount());
        // Selects the third amount by clicking its view holder's item view.
        Accounts.list(root).findViewHolderForAdapterPosition(2).itemView.performClick();
        Backend.screenshot(recharge, "account_recharge");

        recharge.findViewById(R.id.btnWechatPay).performClick();
        // Choosing a payment method checks its box; choosing Alipay below also unchecks WeChat.
        assertTrue(((CheckBox) recharge.findViewById(R.id.cbWechat)).isChecked());
        recharge.findViewById(R.id.btnPay).performClick();
        // Both payment attempts end with the same failure toast, and the page stays open.
        waitUntil("WeChat Pay answered", () -> "支付失败".equals(lastToast()));
        assertFalse("unpaid: the page stays", recharge.isFinishing());

        recharge.findViewById(R.id.btnAliPay).performClick();
        assertTrue(((CheckBox) recharge.findViewById(R.id.cbAli)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.cbWechat)).isChecked());
        // Clears earlier toasts, so the wait below sees a toast from the Alipay attempt rather
        // than the one left by WeChat Pay.
        org.robolectric.shadows.ShadowToast.reset();
        recharge.findViewById(R.id.btnPay).performClick();
        waitUntil("Alipay answered", () -> "支付失败".equals(lastToast()));
        assertFalse(recharge.isFinishing());
        // The server balance stays "0", so neither failed payment added coins.
        assertEquals("no coins were added", "0", Accounts.post("api/v1/user/getInfo", AccountUtil.INSTANCE.getToken(app))
                .getAsJsonObject("data").get("ball_coin").getAsString());
    }

    @Test
    public void withdrawChecksTheAmountAndKeepsTheRequest() throws Exception {
        MoneyWithdrawActivity withdraw = open(myPage("13900000000"), R.id.withdraw_deposit, MoneyWithdrawActivity.class);
        View root = withdraw.getWindow().getDecorView();
        // The balance label fills in asynchronously; the currency sign shows it has arrived.
        waitUntil("account info", () -> text(root, R.id.can_withdraw_money).contains("￥"));
        String before = text(root, R.id.can_withdraw_money);
        // Parses the digits after the currency sign. For example, a label ending in ￥300 gives
        // 300.
        long coins = Long.parseLong(before.substring(before.indexOf('￥') + 1));
        // At least 100 is needed, because the withdrawal below takes 100.
        assertTrue(coins >= 100);
        EditText money = withdraw.findViewById(R.id.withdrawal_money);
        EditText name = withdraw.findViewById(R.id.withdrawal_real_name);
        EditText account = withdraw.findViewById(R.id.transfer_number);
        // The name field is editable only while no real name is on file.
        assertTrue("no name kept yet: the ID card photos are asked for", name.isEnabled());
        account.setText("wang@example.com");

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // Runs once for the front side and once for the back. Each pass taps the side, picks the
        // gallery entry from the action sheet, answers the pick intent with the test photo, and
        // waits for an upload.
        for (int side : new int[] {R.id.button_positive, R.id.button_reverse}) {
            // The upload count is taken before the tap, so the wait can tell this side's upload
            // from earlier ones.
            int uploads = Backend.server().uploadCount();
            withdraw.findViewById(side).performClick();
            idle();
            ActionSheet sheet = Accounts.shownDialog(withdraw, ActionSheet.class);
            Accounts.find(sheet.getDialog().getWindow().getDecorView(), "相册").performClick();
            idle();
            ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
            shadowOf(withdraw).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Accounts.photo()));
            waitUntil("ID card side uploaded", () -> Backend.server().uploadCount() > uploads);
            // Waits for all network calls to finish, so the next clicks see the uploaded photo
            // already recorded.
            Backend.waitNetworkIdle();
            // Only after the front side: a valid amount is still refused while the back photo is
            // missing.
            if (side == R.id.button_positive) {
                money.setText("100");
                withdraw.findViewById(R.id.withdrawal).performClick();
                assertEquals("the back photo is still missing", "请完善资料", lastToast());
            }
        }
        // An empty name is rejected before the amount is checked.
        name.setText("");
        withdraw.findViewById(R.id.withdrawal).performClick();
        assertEquals("请输入真实姓名", lastToast());
        name.setText("王老");
        // 150 is not a multiple of 100, so it is rejected.
        money.setText("150");
        withdraw.findViewById(R.id.withdrawal).performClick();
        assertEquals("只能提现100的倍数", lastToast());
        // Balance plus 100 always exceeds the balance. With 300, the input is 400 and is refused.
        money.setText(String.valueOf(coins + 100));
        withdraw.findViewById(R.id.withdrawal).performClick();
        assertEquals("余额不足，请重新输入", lastToast());

        money.setText("100");
        withdraw.findViewById(R.id.withdrawal).performClick();
        // A valid amount opens a confirmation dialog; the request is sent only after confirming.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("request kept", () -> Accounts.shownDialog(withdraw, MoneyWithdrawDialog.class) != null);
        Backend.screenshot(withdraw, "account_withdraw");
        Accounts.shownDialog(withdraw, MoneyWithdrawDialog.class).getDialog().findViewById(R.id.img_close).performClick();
        // Closing the result dialog reloads the balance, which must drop by exactly 100. For
        // example, ￥300 becomes ￥200.
        waitUntil("balance refreshed", () -> text(root, R.id.can_withdraw_money).equals("可提现球币：￥" + (coins - 100)));
        JsonArray records = Accounts.post("api/v1/account/getAccountData", AccountUtil.INSTANCE.getToken(app),
                "account_type", "2", "page", "1").getAsJsonObject("data").getAsJsonArray("data");
        JsonObject kept = null;
        for (JsonElement r : records) {
            if ("提现申请".equals(r.getAsJsonObject().get("title").getAsString())) kept = r.getAsJsonObject();
        }
        assertNotNull("the stand-in keeps the withdrawal", kept);
        // Both ID card photos are stored with the request, each as the scaled JPEG.
        assertEquals("with the front photo", "800x450 image/jpeg", Accounts.served(kept.get("id_card_img_ob").getAsString()));
        assertEquals("and the back photo", "800x450 image/jpeg", Accounts.served(kept.get("id_card_img_re").getAsString()));

        // Feeds base info straight to the activity, without the server, to test the withdraw-all
        // button alone. With 350 given, the field is filled with 350.
        withdraw.onSetBaseInfo(new WithDrawalBasicInfoBean("350", "350", "50", "5000", "0.1", 0, "", ""));
        withdraw.findViewById(R.id.withdrawal_all).performClick();
        assertEquals("all of it, in whole units of the minimum", "350", money.getText().toString());
        // A "0" balance with a blank second value gives the no-amount toast instead of filling the
        // field.
        withdraw.onSetBaseInfo(new WithDrawalBasicInfoBean("0", "", "50", "5000", "0.1", 0, "", ""));
        withdraw.findViewById(R.id.withdrawal_all).performClick();
        assertEquals("a blank balance", "暂无可提现金额", lastToast());
    }

    /**
     * Taps one of three equal-width segments by sending a down and an up event at its centre, 5 px
     * from the top and 10 ms apart. For a 300 px wide control, index 1 gives x = 300 × 1.5 / 3 =
     * 150.
     */
    private static void tapSegment(View segments, int index) {
        float x = segments.getWidth() * (index + 0.5f) / 3f;
        long t = SystemClock.uptimeMillis();
        segments.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        segments.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void recordsListAllAndFilterByType() {
        RecordsConsumptionActivity records =
                open(myPage("13800000000"), R.id.records_of_consumption, RecordsConsumptionActivity.class);
        View list = records.findViewById(R.id.consumption_recyclerView);
        // The unfiltered list loads asynchronously and must show at least four records.
        waitUntil("records", () -> rows(list).size() >= 4);
        Backend.screenshot(records, "account_records");
        View segments = records.findViewById(R.id.segmented_control);
        // A width of zero would put every tap at x = 0, so the layout is checked first.
        assertTrue("the type filter is laid out", segments.getWidth() > 0);
        // Segments 1 and 2 filter by account_type "1" and "2". The wait needs a non-empty list
        // with every row matching, so a list still showing the previous filter does not pass.
        for (int type = 1; type <= 2; type++) {
            tapSegment(segments, type);
            String want = String.valueOf(type);
            waitUntil("type " + type, () -> {
                List<RecordsConsumptionResponse> r = (List<RecordsConsumptionResponse>) rows(list);
                return !r.isEmpty() && r.stream().allMatch(x -> want.equals(x.getAccount_type()));
            });
        }
        // Segment 0 clears the filter, so at least four records return.
        tapSegment(segments, 0);
        waitUntil("all again", () -> rows(list).size() >= 4);
    }

    @Test
    public void redPacketTabsSplitUsableFromUsedAndExpired() {
        MyRedPacketActivity packets = open(myPage("13800000000"), R.id.llRedPacket, MyRedPacketActivity.class);
        MyRedPacketFragment usable = null;
        MyRedPacketFragment used = null;
        // The two tabs use the same fragment class. They are told apart by their "int" argument: 0
        // is the usable tab, and any other value is the used-and-expired tab.
        for (Fragment f : packets.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyRedPacketFragment) {
                int id = (Integer) f.getArguments().getSerializable("int");
                if (id == 0) usable = (MyRedPacketFragment) f;
                else used = (MyRedPacketFragment) f;
            }
        }
        assertNotNull(usable);
        assertNotNull(used);
        View usableList = usable.getView().findViewById(R.id.recyclerView);
        View usedList = used.getView().findViewById(R.id.recyclerView);
        // Each tab loads separately; the test waits until both hold two packets.
        waitUntil("both tabs", () -> rows(usableList).size() == 2 && rows(usedList).size() == 2);
        // The usable tab shows a threshold condition, and the used tab shows a packet with no
        // threshold.
        assertTrue(Accounts.shows(usableList, "满18球币可用"));
        assertTrue(Accounts.shows(usedList, "无门槛"));
        Backend.screenshot(packets, "account_red_packets");
    }
}
