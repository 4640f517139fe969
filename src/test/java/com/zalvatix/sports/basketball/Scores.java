/*
 * Helpers that drive the app's score screens under Robolectric against a live backend. post sends
 * a form-encoded request and parses the JSON reply, and login and liveItem build on it to create a
 * signed-in user or fetch one live-game row. startMain and openScores bring MainActivity up to a
 * chosen HomeFragment segment, and the remaining methods find dialogs, fragments, pages, rows and
 * texts in the resulting view tree. After each UI action the main looper is idled so posted work
 * runs before the next lookup. The list helpers lay out the whole window at 480 by 4000 pixels so
 * that RecyclerView children exist before they are searched.
 */
package com.zalvatix.sports.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.HomeFragment;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the basketball and e-sports score tests: login, the path from MainActivity, rows. */
final class Scores {
    /**
     * One generator shared by every login call, so repeated logins in a run draw different phone
     * numbers.
     */
    private static final Random RANDOM = new Random();

    private Scores() {}

    /**
     * Same request as the three-argument form, with no token header.
     */
    static JsonObject post(String path, String form) {
        return post(path, form, null);
    }

    /**
     * Appends path to the backend's base URL and POSTs form as the body, adding a token header
     * only when token is non-null. Any IOException becomes an AssertionError, so the calling test
     * fails at this request. HttpURLConnection.getInputStream throws for error statuses, so those
     * fail the same way.
     */
    static JsonObject post(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream here ends the request body before the response is read.
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one token for Gson to parse.
                return new Gson().fromJson(s.useDelimiter("\\A").next(), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user logs in with an SMS code; token and user info are stored the way LoginAPresenterImpl stores them. */
    static String login(Application app) {
        // "135" followed by eight zero-padded random digits, always eleven characters. For
        // example, nextInt returning 42 gives 13500000042.
        String phone = "135" + String.format("%08d", RANDOM.nextInt(100000000));
        // The SMS request must come first so the backend holds a code for this phone, which
        // smsCode then reads back.
        post("api/v1/sendsms", "mobile=" + phone);
        String code = Backend.server().smsCode(phone);
        JsonObject r = post("api/v1/smslogin", "phone=" + phone + "&code=" + code);
        // If the reply has no data.access_token, login fails here with an exception rather than
        // returning an empty token.
        String token = r.getAsJsonObject("data").get("access_token").getAsString();
        SPUtil.INSTANCE.putValue(app, "TokenModel", new TokenModel(token));
        // The user info is fetched with the new token, so it describes the user who just logged
        // in.
        SPUtil.INSTANCE.putValue(app, "UserInfoBean",
                new Gson().fromJson(post("api/v1/user/getInfo", "", token).get("data"), UserInfoBean.class));
        return token;
    }

    /** The live-list push of a basketball game (topic MQTT_TOPIC_BK_BF_CHANGE_NEW): its row as the server has it now. */
    static String liveItem(String gameId) {
        // Walks the whole live list and returns the first element whose game_id equals gameId.
        // Wrapping it in brackets makes a one-element JSON array.
        for (com.google.gson.JsonElement e : post("api/v1/bkdata/jishiList", "").getAsJsonArray("data")) {
            if (gameId.equals(e.getAsJsonObject().get("game_id").getAsString())) {
                return "[" + e + "]";
            }
        }
        throw new AssertionError("no live game " + gameId);
    }

    /**
     * MainActivity binds the app's MQTTService: it gets one that is not created, so no broker connection is
     * opened; pushes are handed to MainActivity.setMessage as that service would.
     */
    static ActivityController<MainActivity> startMain(Application app) {
        // Must run before the activity is built, so that MainActivity's bind finds the quiet
        // service.
        Backend.bindQuietPushService(app);
        // Both preference values are written before setup, so they are present from the activity's
        // first lifecycle call.
        SPUtil.INSTANCE.putValue(app, "redPacket", true);
        SPUtil.INSTANCE.putValue(app, "firstEnterFootball", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper clock by one second and runs the delayed tasks due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /**
     * Dismissal is allowed to lose state, so it works whatever lifecycle state the activity is in.
     * The idle afterwards lets the dismiss transactions run.
     */
    static void dismissDialogs(FragmentActivity activity) {
        for (DialogFragment d : dialogs(activity.getSupportFragmentManager())) {
            d.dismissAllowingStateLoss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk over fragments and their child managers, collecting only DialogFragments
     * whose dialog is currently showing. Child managers are entered only for added fragments,
     * because getChildFragmentManager throws for a fragment that has no host.
     */
    static List<DialogFragment> dialogs(FragmentManager fm) {
        List<DialogFragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                out.add((DialogFragment) f);
            }
            if (f.isAdded()) {
                out.addAll(dialogs(f.getChildFragmentManager()));
            }
        }
        return out;
    }

    /** Bottom tab navigation_home, then the segment (0 football, 1 basketball, 2 e-sports) of HomeFragment. */
    static HomeFragment openScores(MainActivity main, int segment) {
        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs that appear when the tab opens would otherwise cover the segment control.
        dismissDialogs(main);
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("the scores tab shows HomeFragment", content instanceof HomeFragment);
        HomeFragment home = (HomeFragment) content;
        // Segment 0 is what HomeFragment already shows, so it needs no tap.
        if (segment != 0) {
            SegmentControl control = home.requireView().findViewById(R.id.segmented_control);
            tapSegment(control, segment, 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /**
     * Taps the horizontal centre of slice index out of count equal slices of the padded content
     * width, at half height. For example, a width of 480, zero padding, count 3 and index 1 give x
     * = 480 × 1.5 / 3 = 240. Down and up come 10 ms apart at the same point, so the control sees a
     * tap. The control must already be laid out, which the first assertion checks.
     */
    static void tapSegment(View control, int index, int count) {
        assertTrue("segment control laid out", control.getWidth() > 0);
        float x = control.getPaddingLeft()
                + (control.getWidth() - control.getPaddingLeft() - control.getPaddingRight()) * (index + 0.5f) / count;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, control.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, control.getHeight() / 2f, 0);
        control.dispatchTouchEvent(down);
        control.dispatchTouchEvent(up);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    /** Selects a page of the ViewPager inside a fragment or activity view. */
    static void selectPage(View root, int page) {
        ViewPager pager = findFirst(root, ViewPager.class);
        assertNotNull("a ViewPager", pager);
        // With no smooth scroll the page switch is immediate, and the idle runs the work the
        // switch posts.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Uses the default list id R.id.recyclerView.
     */
    static RecyclerView list(Fragment f) {
        return list(f, R.id.recyclerView);
    }

    /**
     * The view at id must be an EasyRecyclerView. Its inner RecyclerView is laid out before it is
     * returned, so its rows can be read at once.
     */
    static RecyclerView list(Fragment f, int id) {
        EasyRecyclerView easy = f.requireView().findViewById(id);
        RecyclerView rv = easy.getRecyclerView();
        layout(rv);
        return rv;
    }

    /**
     * Measures and lays out the whole window root, not just v, at exactly 480 by 4000 pixels. The
     * tall height binds more rows as children than a phone-sized window would.
     */
    static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** The row view whose text contains the given text (rows are laid out first). */
    static View row(RecyclerView rv, String text) {
        // Matches a substring of the row's joined visible texts and returns the first attached
        // child that matches, or null. Only rows bound within the 4000-pixel layout are seen.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** The row whose view with the given id shows exactly the given text. */
    static View row(RecyclerView rv, int id, String text) {
        // Unlike the text-only overload, this needs the view with id to be a visible TextView
        // whose whole text is equal to text.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            View v = child.findViewById(id);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Joins the texts of visible TextViews in pre-order, each followed by '|'. For example, two
     * labels "A" and "B" give "A|B|".
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Both INVISIBLE and GONE views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }

    static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // The failure message names the missing view by its resource entry name.
        assertNotNull("view " + root.getResources().getResourceEntryName(id), t);
        return t.getText().toString();
    }

    /**
     * Checks that the intent exists and targets type, then builds the activity from that same
     * intent and runs it through setup.
     */
    static <T extends FragmentActivity> ActivityController<T> follow(Intent intent, Class<T> type) {
        assertNotNull("an activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
