/*
 * Helpers shared by the account tests, in two groups: direct HTTP to the test server and
 * inspection of what screens show. post builds a URL-encoded form and returns the JSON envelope.
 * token, logIn and cacheConfig chain post to get an SMS login token, the profile and the
 * configuration, then store them in SPUtil under the keys the app reads, so the app starts as if
 * already logged in. The view helpers walk view trees depth-first to find texts, lists and
 * dialogs. startMain, openMyPage and close bracket a test's MainActivity, with drain waiting out
 * calls in flight on either side.
 */
package com.zalvatix.sports.account;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.network.responses.AppConfigurationResponse;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.MineFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the account tests: a login stored the way LoginAPresenterImpl stores it, screen lookups. */
final class Accounts {
    private Accounts() {}

    /** A form POST to the stand-in, as the app's services send them; returns the JSON envelope. */
    static JsonObject post(String path, String token, String... keyValues) {
        // Any IOException becomes an AssertionError, so a network failure fails the test and
        // callers need no throws clause.
        try {
            StringBuilder form = new StringBuilder();
            // keyValues is read in pairs: ("phone", "1 2") gives phone=1+2, since URLEncoder turns
            // a space into '+'. An odd count makes keyValues[i + 1] throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < keyValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            // Paths are given without a leading slash, e.g. "api/v1/sendsms", and appended to
            // baseUrl unchanged.
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // With a null token no token header is sent, as for the SMS login calls.
            if (token != null) c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Statuses of 400 and up are read from the error stream, so a rejected call still
            // yields its JSON envelope instead of throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(body);
            }
            // The body must be a JSON object; anything else makes getAsJsonObject throw.
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in by SMS code on the stand-in and returns the token. */
    static String token(String phone) {
        // The answer to this call is ignored; it only makes the server issue a code, which smsCode
        // then reads back for the login.
        post("api/v1/sendsms", null, "mobile", phone);
        JsonObject r = post("api/v1/smslogin", null, "phone", phone, "code", Backend.server().smsCode(phone));
        // Throws if data or access_token is missing, as on a failed login.
        return r.getAsJsonObject("data").get("access_token").getAsString();
    }

    /** Stores TokenModel and UserInfoBean under the keys LoginAPresenterImpl uses. */
    static UserInfoBean logIn(String phone) {
        // Calls still in flight are waited out before the stored login changes.
        drain();
        Context ctx = RuntimeEnvironment.getApplication();
        String token = token(phone);
        SPUtil.INSTANCE.putValue(ctx, Constant.INSTANCE.getMODEL_TOKEN_MODEL(), new TokenModel(token));
        // The profile is fetched with the new token and parsed from the envelope's data member.
        UserInfoBean info = new Gson().fromJson(post("api/v1/user/getInfo", token).get("data"), UserInfoBean.class);
        SPUtil.INSTANCE.putValue(ctx, UserInfoBean.class.getSimpleName(), info);
        return info;
    }

    /** Caches the configuration the way the start screens do (SP "AppConfigurationResponse"). */
    static void cacheConfig() {
        AppConfigurationResponse config = new Gson().fromJson(post("api/v1/common/config", null).get("data"),
                AppConfigurationResponse.class);
        SPUtil.INSTANCE.putValue(RuntimeEnvironment.getApplication(), AppConfigurationResponse.class.getSimpleName(), config);
    }

    /** A 1600x900 photo in the app's cache, as a gallery hands it back. */
    static android.net.Uri photo() throws java.io.IOException {
        // nanoTime in the name gives each call its own file in the cache directory.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1600, 900, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** The size and type of an image the stand-in serves at path (an upload path or its URL). */
    static String served(String path) throws java.io.IOException {
        byte[] bytes;
        try (java.io.InputStream in = new java.net.URL(Backend.server().baseUrl()
                + path.substring(path.indexOf("img/up/"))).openStream()) {
            bytes = in.readAllBytes();
        }
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // A bounds-only decode reads the size and MIME type without allocating pixels, e.g. a
        // result of "1600x900 image/png".
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
        return size.outWidth + "x" + size.outHeight + " " + size.outMimeType;
    }

    static String lastToast() {
        // Null when no toast has been shown in this test.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // The app's custom toast layout holds its text in toast_view_tv_message; without that
        // view, the plain toast text is returned.
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(R.id.toast_view_tv_message);
            if (tv != null) return tv.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Visibility is checked per TextView only; children of a hidden ViewGroup are still
        // visited and collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The list shown under root (a RecyclerView or the one inside an EasyRecyclerView), laid out. */
    static androidx.recyclerview.widget.RecyclerView list(View root) {
        // Laid out 480 wide and at most 2000 tall so that rows are bound and
        // findViewHolderForAdapterPosition can find them.
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) root;
            r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            r.layout(0, 0, 480, r.getMeasuredHeight());
            return r;
        }
        // Depth-first: the first RecyclerView found wins, and null comes back if there is none.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = list(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Rows of the list's array adapter. */
    static List<?> rows(View root) {
        // Throws if no list is found or its adapter is not a RecyclerArrayAdapter.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list(root).getAdapter()).getAllData();
    }

    /**
     * Substring match over the visible texts only.
     */
    static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    static View find(View root, String text) {
        // Exact full-text match, unlike shows, and without a visibility check; the first
        // depth-first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only a fragment of the given type whose dialog exists and is showing; otherwise null.
     */
    static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The next activity the screen (or the app context) started. */
    static Intent nextStarted(Activity from) {
        // Each getNextStartedActivity removes the intent it returns; the application's starts are
        // consulted only when the activity has none, covering starts made through the app context.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Activity from, Class<?> type) {
        Intent i = nextStarted(from);
        assertNotNull("started " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent i = nextStarted(from);
        assertNotNull("started " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The next activity is built from the very intent that was started, then pending
        // main-thread work is drained.
        T next = Robolectric.buildActivity(type, i).setup().get();
        idle();
        return next;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MineFragment.oldInstance() keeps one fragment (and its presenter's HTTP client, whose interceptor reads the
     * token of the Application it was made in) for the life of the process; each test is a new process.
     */
    static void freshProcess() {
        Backend.forgetPages();
    }

    /** The app's start frame, with the one-time pop-ups already seen. */
    static ActivityController<MainActivity> startMain() {
        // Must come before MainActivity is built so that no static page from an earlier test is
        // reused.
        freshProcess();
        // A stored true marks the one-time "redPacket" pop-up as already seen.
        SPUtil.INSTANCE.putValue(RuntimeEnvironment.getApplication(), "redPacket", true);
        // MainActivity binds to an MQTTService that was never created, so no broker connection is
        // opened.
        Backend.bindQuietPushService(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return c;
    }

    /** Tab navigation_me while logged in: my page, once the profile arrived. */
    static MineFragment openMyPage(MainActivity main) {
        main.findViewById(R.id.navigation_me).performClick();
        idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // isVisible also requires the fragment to be added, not hidden and with its view attached,
        // so the check covers more than which type is in the container.
        assertTrue("my page shown, was " + f, f instanceof MineFragment && f.isVisible());
        MineFragment mine = (MineFragment) f;
        // The expected name comes from the stored UserInfoBean, so logIn must have run first; the
        // test then polls until username_tv shows it.
        String name = com.zalvatix.common.utils.AccountUtil.INSTANCE.getUserInfo(main).getUsername();
        waitUntil("profile shown", () -> text(mine.getView(), R.id.username_tv).equals(name));
        return mine;
    }

    static void close(ActivityController<?> c) {
        // Draining both before and after teardown also waits out calls started during destroy.
        drain();
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already gone
        }
        drain();
    }

    /** Waits for the app's calls in flight, so no answer lands in the next test. */
    static void drain() {
        okhttp3.Dispatcher d = com.zalvatix.common.network.HttpClient.getInstance().getOkHttpClient().dispatcher();
        // Gives up after 5 seconds without failing, unlike waitUntil, which fails after 15.
        long end = System.currentTimeMillis() + 5000;
        while (d.runningCallsCount() + d.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle delivers the answers posted by the final calls to finish.
        idle();
    }
}
