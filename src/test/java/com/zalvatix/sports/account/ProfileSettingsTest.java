/*
 * Robolectric UI tests for the profile, settings and account-security screens, driven against the
 * server that Backend.server() provides. Each test follows the same order: log in, start the main
 * activity, open the My page fragment, click views and fill dialogs, then poll the UI or toasts
 * until asynchronous saves show up. Each test ends by reading the server through Accounts.post, so
 * the checks cover stored data as well as what the screens show. The main controller is kept in a
 * field so that tearDown can close it after every test.
 */
package com.zalvatix.sports.account;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.account.Accounts.assertStarted;
import static com.zalvatix.sports.account.Accounts.follow;
import static com.zalvatix.sports.account.Accounts.idle;
import static com.zalvatix.sports.account.Accounts.lastToast;
import static com.zalvatix.sports.account.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.AccountAboutActivity;
import com.zalvatix.sports.view.activity.AccountCommonActivity;
import com.zalvatix.sports.view.activity.AccountPushActivity;
import com.zalvatix.sports.view.activity.AccountSecurityActivity;
import com.zalvatix.sports.view.activity.AccountSettingActivity;
import com.zalvatix.sports.view.activity.BindAliAccountActivity;
import com.zalvatix.sports.view.activity.ChangePhoneActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.activity.PersonalProfileActivity;
import com.zalvatix.sports.view.activity.PhoneSettingActivity;
import com.zalvatix.sports.view.activity.SettingPasswordActivity;
import com.zalvatix.sports.view.fragment.MineFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Edit the profile; settings, account security, phone, about, log out. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSettingsTest {
    /**
     * The Robolectric application, used to grant permissions and to read the saved token and user
     * info through AccountUtil.
     */
    private Application app;
    /**
     * Set only by myPage, so it stays null when a test never starts the main activity; tearDown
     * depends on that null check.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Called only for its side effect before any activity is built; the returned server is not
        // kept.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so permission checks made by the profile screens
        // find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Closing here runs even when an assertion failed, so a failed test does not leave its
        // activity running into the next test.
        if (main != null) Accounts.close(main);
    }

    /**
     * The order matters: config is cached and the login is saved before the main activity starts,
     * so it starts logged in. Returns the My page fragment of that activity.
     */
    private MineFragment myPage(String phone) {
        // Cached before the main activity starts, so the activity finds the config already in
        // place.
        Accounts.cacheConfig();
        Accounts.logIn(phone);
        main = Accounts.startMain();
        return Accounts.openMyPage(main.get());
    }

    /**
     * Takes whichever dialog Robolectric saw shown last and casts it, so it must only be called
     * right after a click that opens an AlertDialog. The isShowing check rejects an older dialog
     * that was already dismissed.
     */
    private static AlertDialog latestAlert() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Depth-first, pre-order search: returns root itself if it matches, otherwise the first match
     * found among its children in child order, or null if none match. For a dialog's decor view
     * this yields the first EditText or Spinner in the layout.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Reads the current user from the server with the token saved for app and returns its "data"
     * object. Tests use it to check stored values rather than what the screen shows.
     */
    private JsonObject me() {
        return Accounts.post("api/v1/user/getInfo", AccountUtil.INSTANCE.getToken(app)).getAsJsonObject("data");
    }

    @Test
    public void editedProfileIsSavedAndShownOnMyPage() {
        MineFragment mine = myPage("13600000045");
        mine.getView().findViewById(R.id.ll_profile).performClick();
        idle();
        PersonalProfileActivity profile = follow(main.get(), PersonalProfileActivity.class);
        View root = profile.getWindow().getDecorView();
        // Before any edit, the nickname ends with the last four digits of the phone number used to
        // log in.
        assertEquals("用户0045", text(root, R.id.nickname_tv));

        profile.findViewById(R.id.btnUserName).performClick();
        AlertDialog name = latestAlert();
        find(name.getWindow().getDecorView(), EditText.class).setText("新名字");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is asynchronous, so the test polls the same decor view captured before the edit
        // until the new name appears.
        waitUntil("name saved", () -> "新名字".equals(text(root, R.id.nickname_tv)));
        // The success toast must come from this save, which already completed in the wait above.
        assertEquals("修改成功", lastToast());

        profile.findViewById(R.id.btnSex).performClick();
        AlertDialog sex = latestAlert();
        Spinner spinner = find(sex.getWindow().getDecorView(), Spinner.class);
        int female = -1;
        // The option is matched by its string form instead of an assumed position, so a reordered
        // adapter still works. If several items match, the last index wins.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if ("女".equals(String.valueOf(spinner.getAdapter().getItem(i)))) female = i;
        }
        spinner.setSelection(female);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("sex saved", () -> "女".equals(text(root, R.id.sex_tv)));
        // A freshly built activity has none of the open screen's view state, so it can only show
        // the new value if that value was stored.
        PersonalProfileActivity again = org.robolectric.Robolectric.buildActivity(PersonalProfileActivity.class).setup().get();
        assertEquals("the profile opened again shows the sex picked", "女", text(again.getWindow().getDecorView(), R.id.sex_tv));

        profile.findViewById(R.id.btnSignature).performClick();
        AlertDialog intro = latestAlert();
        find(intro.getWindow().getDecorView(), EditText.class).setText("只看主队");
        intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("intro saved", () -> "只看主队".equals(text(root, R.id.intro_tv)));

        JsonObject saved = me();
        assertEquals("新名字", saved.get("username").getAsString());
        // The server stores the chosen option as the code "2", not as its label.
        assertEquals("2", saved.get("sex").getAsString());
        assertEquals("只看主队", saved.get("intro").getAsString());
        // The screenshot is taken after all three edits, so it shows the fully edited profile.
        Backend.screenshot(profile, "account_profile");

        // Pausing and resuming the main activity lets the My page reload the profile. The name is
        // then polled because the reload is asynchronous.
        main.pause();
        main.resume();
        waitUntil("my page shows the new name", () -> "新名字".equals(text(mine.getView(), R.id.username_tv)));
        assertEquals("只看主队", text(mine.getView(), R.id.intro_tv));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        MineFragment mine = myPage("13600000048");
        mine.getView().findViewById(R.id.ll_profile).performClick();
        idle();
        PersonalProfileActivity profile = follow(main.get(), PersonalProfileActivity.class);
        profile.findViewById(R.id.headImageFL).performClick();
        idle();
        // Tapping the avatar frame must launch a pick intent for a result. Robolectric records
        // that intent instead of starting a gallery app.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The recorded intent is answered with RESULT_OK and the test photo's URI, as if a gallery
        // had returned it.
        shadowOf(profile).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Accounts.photo()));
        waitUntil("avatar saved", () -> "修改成功".equals(lastToast()));
        // Accounts.served reports the stored image as its size and MIME type, so this checks the
        // scaling and the encoding together.
        assertEquals("the photo, halved to fit 1280 a side, as a JPEG", "800x450 image/jpeg",
                Accounts.served(me().get("head_image").getAsString()));
    }

    @Test
    public void settingsOpenEachPageAndBindAccounts() {
        MineFragment mine = myPage("13600000046");
        mine.getView().findViewById(R.id.llSettings).performClick();
        idle();
        AccountSettingActivity settings = follow(main.get(), AccountSettingActivity.class);
        // The settings page shows the version with a space after the V, while the about page
        // checked below shows it without one.
        assertEquals("V 1.0.0", text(settings.getWindow().getDecorView(), R.id.version_name));
        settings.findViewById(R.id.ll_push).performClick();
        assertTrue(Accounts.shows(follow(settings, AccountPushActivity.class).getWindow().getDecorView(), "推送设置"));
        settings.findViewById(R.id.ll_common).performClick();
        assertTrue(Accounts.shows(follow(settings, AccountCommonActivity.class).getWindow().getDecorView(), "通用"));
        settings.findViewById(R.id.ll_about).performClick();
        AccountAboutActivity about = follow(settings, AccountAboutActivity.class);
        assertEquals("V1.0.0", text(about.getWindow().getDecorView(), R.id.about_version));
        // Checking for updates while the server reports the app's own version must not open the
        // update dialog. idle() lets the answer arrive before the check.
        settings.findViewById(R.id.version).performClick();
        idle();
        assertNull("same version: no update offered",
                Accounts.shownDialog(settings, com.zalvatix.sports.view.fragment.VersionUpdateDialogFragment.class));

        settings.findViewById(R.id.ll_account_security).performClick();
        AccountSecurityActivity security = follow(settings, AccountSecurityActivity.class);
        View root = security.getWindow().getDecorView();
        // The binding status is loaded asynchronously, so the page is polled until the unbound
        // label appears.
        waitUntil("bind status", () -> Accounts.shows(root, "未绑定"));
        security.findViewById(R.id.btnBindWechat).performClick();
        idle();
        // No WeChat package is installed in the Robolectric package manager, so binding stops at
        // this toast.
        assertEquals(security.getString(R.string.label_no_installed_wechat), lastToast());

        security.findViewById(R.id.btnBindAliAccount).performClick();
        // The Alipay binding uses startActivityForResult. Robolectric only records it, so the test
        // builds the bind activity itself from the same intent.
        ShadowActivity.IntentForResult forResult = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(BindAliAccountActivity.class.getName(), forResult.intent.getComponent().getClassName());
        BindAliAccountActivity ali = org.robolectric.Robolectric.buildActivity(BindAliAccountActivity.class,
                forResult.intent).setup().get();
        ((EditText) ali.findViewById(R.id.etAliAccount)).setText("ali@example.com");
        ali.findViewById(R.id.btnSubmit).performClick();
        // Submitting finishes the bind activity, and its result code and intent are then available
        // on its shadow.
        assertTrue(ali.isFinishing());
        // Hands the bind activity's result back to the security page by hand, completing the
        // result round trip that Robolectric does not do.
        shadowOf(security).receiveResult(forResult.intent, shadowOf(ali).getResultCode(), shadowOf(ali).getResultIntent());
        waitUntil("ali bound", () -> "绑定成功".equals(lastToast()));
        // The account must be stored in the server's settings, not only reported by the toast.
        assertEquals("ali@example.com", Accounts.post("api/v1/setting/getSettingInfo", AccountUtil.INSTANCE.getToken(app))
                .getAsJsonObject("data").get("ali").getAsString());

        security.findViewById(R.id.flPasswordSetting).performClick();
        SettingPasswordActivity password = follow(security, SettingPasswordActivity.class);
        assertTrue(Accounts.shows(password.getWindow().getDecorView(), "设置密码"));

        security.findViewById(R.id.flPhoneSetting).performClick();
        PhoneSettingActivity phone = follow(security, PhoneSettingActivity.class);
        // The phone screen masks the middle digits of the bound number.
        assertEquals("已绑定手机 13****0046", text(phone.getWindow().getDecorView(), R.id.phone));
        phone.findViewById(R.id.flChangePhone).performClick();
        ChangePhoneActivity change = follow(phone, ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.inputbox_phone_new)).setText("17180000047");
        change.findViewById(R.id.btnSave).performClick();
        // Only the verification code is reported missing, which shows the number passed the format
        // check.
        assertEquals("a 1718 number is valid", "请输入验证码!", lastToast());
        ((EditText) change.findViewById(R.id.inputbox_phone_new)).setText("13600000047");
        change.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入验证码!", lastToast());
        change.findViewById(R.id.btnSendCode).performClick();
        // The code is read from what the server recorded for that number, then typed in as a user
        // would.
        waitUntil("code sent", () -> Backend.server().smsCode("13600000047") != null);
        ((EditText) change.findViewById(R.id.inputbox_vertify_code)).setText(Backend.server().smsCode("13600000047"));
        change.findViewById(R.id.btnSave).performClick();
        // A successful change finishes the activity. After that, both the server record and the
        // locally cached user info hold the new number.
        waitUntil("phone changed", change::isFinishing);
        assertEquals("13600000047", me().get("phone").getAsString());
        assertEquals("13600000047", AccountUtil.INSTANCE.getUserInfo(app).getPhone());

        // The settings activity is still alive under the pages opened from it, so its logout row
        // can be clicked directly.
        settings.findViewById(R.id.ll_exit_account).performClick();
        // On this confirmation dialog, the negative button is the one that logs out.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("logged out", settings::isFinishing);
        assertFalse(AccountUtil.INSTANCE.isLogin(app));
        assertStarted(settings, LoginActivity.class);
    }
}
