/*
 * Robolectric tests of the login screen and what happens around it, with the account kept in
 * SPUtil storage and read back through AccountUtil. Most tests reach the login page by starting
 * MainActivity logged out and tapping the Me tab. SMS codes are read back from the backend's
 * record for the phone. The tests cover the agreement and phone-length checks, a wrong code, and
 * the one-tap and WeChat paths, which end in failure toasts. A WeChat account with no phone must
 * continue to ChangePhoneActivity with extra "int" set to 2. Leaving that page without binding a
 * phone must drop the login. A start-up test checks that a stored token with no stored user is not
 * treated as logged in.
 */
package com.zalvatix.sports.account;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.account.Accounts.follow;
import static com.zalvatix.sports.account.Accounts.idle;
import static com.zalvatix.sports.account.Accounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.ChangePhoneActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Log in by phone and SMS code, the checks before it, one-tap and WeChat login, binding a phone. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * Replaced in setUp before each test; it serves as the context for stored values and intents.
     */
    private Application app;

    @Before
    public void setUp() {
        // The backend must be up before any activity sends a request.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts MainActivity and taps the Me tab while logged out, and expects the login page as the
     * next start. The finally block closes the main controller even if follow fails, so the
     * returned login page is used after main has gone.
     */
    private LoginActivity openLoginFromMeTab() {
        ActivityController<MainActivity> main = Accounts.startMain();
        try {
            main.get().findViewById(R.id.navigation_me).performClick();
            idle();
            return follow(main.get(), LoginActivity.class);
        } finally {
            Accounts.close(main);
        }
    }

    /**
     * Sets an input field's text directly; no key events are sent.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The start drops a token kept without the user's phone, also when the configuration turns the update check off. */
    @Test
    public void startWithTheUpdateCheckOffStillDropsATokenWithoutAPhone() {
        // Takes the live configuration from the backend, turns off the verpd flag under
        // app_upgrade, and stores the result as the cached AppConfigurationResponse, so the start
        // finds that flag off.
        com.google.gson.JsonObject config = Accounts.post("api/v1/common/config", null).getAsJsonObject("data");
        config.getAsJsonObject("app_upgrade").addProperty("verpd", false);
        SPUtil.INSTANCE.putValue(app, "AppConfigurationResponse", new com.google.gson.Gson()
                .fromJson(config, com.zalvatix.common.network.responses.AppConfigurationResponse.class));
        // Only a token is stored, with no UserInfoBean beside it; this is the leftover state the
        // start must reject.
        SPUtil.INSTANCE.putValue(app, Constant.INSTANCE.getMODEL_TOKEN_MODEL(), new TokenModel("left-over"));
        // Starting and closing main is enough; after it, isLogin must be false.
        Accounts.close(Accounts.startMain());
        assertFalse(AccountUtil.INSTANCE.isLogin(app));
    }

    /**
     * The full SMS path: tick the agreement, request a code for 13800000000, read the code the
     * backend issued, and log in. The page must close with the success toast and store the
     * backend's username and phone.
     */
    @Test
    public void smsCodeLogsInAndStoresTheAccount() {
        LoginActivity login = openLoginFromMeTab();
        ((CheckBox) login.findViewById(R.id.cb_accept)).setChecked(true);
        type(login, R.id.ed_phone, "13800000000");
        login.findViewById(R.id.btn_get_code).performClick();
        // The success toast is the signal that the backend has handled the request, after which
        // smsCode() has a value.
        waitUntil("code sent", () -> "发送成功".equals(lastToast()));
        String code = Backend.server().smsCode("13800000000");
        assertNotNull("the stand-in made a code", code);
        // The countdown starts right after the send, so the button must already be disabled.
        assertFalse("countdown keeps the button off", login.findViewById(R.id.btn_get_code).isEnabled());

        type(login, R.id.ed_code, code);
        login.findViewById(R.id.btn_phone_login).performClick();
        // A successful login finishes the activity, so isFinishing is the wait condition.
        waitUntil("logged in", login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertTrue(AccountUtil.INSTANCE.isLogin(app));
        UserInfoBean user = AccountUtil.INSTANCE.getUserInfo(app);
        assertEquals("看球的小明", user.getUsername());
        assertEquals("13800000000", user.getPhone());
        Backend.screenshot(login, "account_login");
    }

    /**
     * Checks each refusal in turn on one login page. Both buttons with the agreement unticked, an
     * empty phone, a wrong code, one-tap login, and WeChat with and without the package installed
     * must each leave the user logged out.
     */
    @Test
    public void loginChecksShowTheAppsMessages() throws InterruptedException {
        LoginActivity login = openLoginFromMeTab();
        type(login, R.id.ed_phone, "13800000000");
        login.findViewById(R.id.btn_get_code).performClick();
        // With the agreement unticked, both the code button and the login button must stop at the
        // agreement toast before any request.
        assertEquals("agreement unticked", login.getString(R.string.check_user_agreement), lastToast());
        login.findViewById(R.id.btn_phone_login).performClick();
        assertEquals(login.getString(R.string.check_user_agreement), lastToast());

        ((CheckBox) login.findViewById(R.id.cb_accept)).setChecked(true);
        // With the agreement ticked but an empty phone, the 11-digit check refuses the request,
        // and smsCode("") being null confirms nothing reached the backend.
        type(login, R.id.ed_phone, "");
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入11位有效手机号!", lastToast());
        assertNull(Backend.server().smsCode(""));

        type(login, R.id.ed_phone, "13700000010");
        login.findViewById(R.id.btn_get_code).performClick();
        waitUntil("code sent", () -> "发送成功".equals(lastToast()));
        String right = Backend.server().smsCode("13700000010");
        // Picks a code certain to differ from the issued one: if the issued code is "000000" it
        // types "111111", otherwise "000000".
        type(login, R.id.ed_code, right.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_phone_login).performClick();
        Thread.sleep(600); // CUtils.isFastDoubleClick ignores a second login tap within 500 ms of wall time
        // Runs the pending work so the backend's rejection has been handled before the three
        // negative checks.
        Accounts.drain();
        assertNotEquals("登录成功", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(AccountUtil.INSTANCE.isLogin(app));

        // One-tap login must fail with the toast saying the network does not support
        // authentication.
        login.findViewById(R.id.btn_oneKey_login).performClick();
        idle();
        assertEquals("one-tap login is not available here", "当前网络环境不支持认证", lastToast());

        // Without the WeChat package installed, the app must refuse before any login attempt.
        login.findViewById(R.id.btn_wechatLogin).performClick();
        idle();
        assertEquals(login.getString(R.string.label_no_installed_wechat), lastToast());

        // Registering a package under the WeChat name with the shadow package manager gets past
        // the installed check, so the next tap reaches the SDK call and its own failure toast.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        login.findViewById(R.id.btn_wechatLogin).performClick();
        idle();
        assertEquals("the WeChat stand-in reports it is not available", "Wechat is not available", lastToast());
        assertFalse(AccountUtil.INSTANCE.isLogin(app));
    }

    /**
     * A stored account whose phone is blank stands for a WeChat login that gave no phone. Calling
     * onWeChatLoginResult directly skips the SDK, and the login page must then finish and start
     * the bind page. Binding a new number must keep the login and store the phone.
     */
    @Test
    public void weChatAccountWithoutPhoneGoesOnToBindOne() {
        LoginActivity login = openLoginFromMeTab();
        UserInfoBean user = Accounts.logIn("13600000042");
        // The blanked user is written back under the UserInfoBean key so the login result reads
        // the phone-less account.
        user.setPhone("");
        SPUtil.INSTANCE.putValue(app, UserInfoBean.class.getSimpleName(), user);

        login.onWeChatLoginResult();
        // peek leaves the intent queued, so follow() can still take it afterwards.
        Intent next = shadowOf(login).peekNextStartedActivity();
        // The "int" extra must carry 2, the same value the next test passes by hand to open the
        // bind page.
        assertEquals(2, next.getExtras().getSerializable("int"));
        assertTrue(login.isFinishing());
        ChangePhoneActivity bind = follow(login, ChangePhoneActivity.class);

        ((EditText) bind.findViewById(R.id.inputbox_phone_new)).setText("13600000043");
        bind.findViewById(R.id.btnSendCode).performClick();
        // The bind page gives no toast here to wait on, so the wait is for the backend to have
        // recorded a code for the new number.
        waitUntil("code sent", () -> Backend.server().smsCode("13600000043") != null);
        ((EditText) bind.findViewById(R.id.inputbox_vertify_code)).setText(Backend.server().smsCode("13600000043"));
        // Saving must finish the page, give the bind-success toast, store the new phone, and keep
        // the account logged in.
        bind.findViewById(R.id.btnSave).performClick();
        waitUntil("phone bound", bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertEquals("13600000043", AccountUtil.INSTANCE.getUserInfo(app).getPhone());
        assertTrue(AccountUtil.INSTANCE.isLogin(app));
    }

    /**
     * Opens the bind page directly with "int" 2 for a logged-in account whose stored phone is
     * blank. A 5-digit number must be refused by the send check, so nothing gets bound. Destroying
     * the page then has to leave the user logged out.
     */
    @Test
    public void leavingTheBindPageWithoutAPhoneDropsTheLogin() {
        Accounts.logIn("13600000044");
        UserInfoBean user = AccountUtil.INSTANCE.getUserInfo(app);
        user.setPhone("");
        SPUtil.INSTANCE.putValue(app, UserInfoBean.class.getSimpleName(), user);
        Intent intent = new Intent(app, ChangePhoneActivity.class).putExtra("int", 2);
        ActivityController<ChangePhoneActivity> bind = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup();
        ((EditText) bind.get().findViewById(R.id.inputbox_phone_new)).setText("12345");
        bind.get().findViewById(R.id.btnSendCode).performClick();
        assertEquals("请输入有效手机号!", lastToast());
        assertNotEquals("绑定成功", lastToast());
        // Running pause, stop and destroy on the controller is how the test leaves the page; only
        // after that is isLogin checked.
        bind.pause().stop().destroy();
        assertFalse(AccountUtil.INSTANCE.isLogin(app));
    }
}
