/*
 * Drives Robolectric screens for the data, home and recommend tests: it starts the main activity,
 * taps through tabs and segments, reads texts and list rows from view trees, and calls the local
 * backend over HTTP. startMain keeps each controller in the static MAINS list, so rebuildMain can
 * recreate the latest one and closeMains can destroy them all. Most actions idle the main looper
 * afterwards so posted work settles before the caller reads views. row, tapSegment and waitForText
 * lay views out first, because RecyclerView children and view widths exist only after a layout
 * pass. logIn stores the token before fetching user info, since getInfo needs that token.
 */
package com.zalvatix.sports.data;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.zalvatix.sports.view.activity.MainActivity;
import java.time.Duration;

/** Helpers of the data/home/recommend tests: following started screens, rows of lists, texts on screen. */
final class Screens {

    private Screens() {}

    /**
     * Controllers from startMain, in start order. The list is static and shared by every test in
     * the JVM, so closeMains must run after each test or finished activities pile up here.
     */
    private static final List<ActivityController<MainActivity>> MAINS = new ArrayList<>();

    /** Starts the app's main screen on its start tab; closeMains() ends it after the test. */
    static MainActivity startMain() {
        // Bound before buildActivity runs, so the binding is in place when MainActivity is
        // created.
        Backend.bindQuietPushService(org.robolectric.RuntimeEnvironment.getApplication());
        // The start path (AdActivity or the guide) stores a fresh jump event before Main opens.
        SPUtil.INSTANCE.putValue(org.robolectric.RuntimeEnvironment.getApplication(),
                com.zalvatix.common.eventBus.FragmentJumpEvent.class.getSimpleName(),
                new com.zalvatix.common.eventBus.FragmentJumpEvent());
        // setup() takes the activity through create, start, post-create, resume and visible in one
        // call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MAINS.add(controller);
        // idleFor runs the main-looper tasks due within one simulated second, including delayed
        // posts made during startup; plain idle() would run only tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /** Starts the app, taps the vip tab, then segment `section` (欧洲杯/大神专栏/达人榜) and its tab `tab`. */
    static Fragment recommendPage(int section, int tab) {
        return recommendPage(Screens.startMain(), section, tab);
    }

    static Fragment recommendPage(MainActivity main, int section, int tab) {
        // Idling after the tap lets the tab's fragment transaction commit before findFragmentById
        // looks in the content container.
        main.findViewById(R.id.navigation_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes the vip tab put a RecommendFragment in R.id.content; any other fragment
        // throws ClassCastException, and an empty container throws NullPointerException.
        com.zalvatix.sports.view.fragment.RecommendFragment recommend =
                (com.zalvatix.sports.view.fragment.RecommendFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The two-argument tapSegment divides the control's width by its number of texts to find
        // the segment.
        tapSegment(recommend.requireView().findViewById(R.id.segmented_control), section);
        androidx.viewpager.widget.ViewPager sections = recommend.requireView().findViewById(R.id.viewPager);
        // Fails at once if the touch did not move the section pager to the tapped segment.
        assertEquals(section, sections.getCurrentItem());
        return page(((androidx.fragment.app.FragmentPagerAdapter) sections.getAdapter()).getItem(section), tab);
    }

    /** Selects tab i of a section, as a tap on its tab does, and returns that page once shown. */
    static Fragment page(Fragment section, int i) {
        ((com.google.android.material.tabs.TabLayout) section.requireView().findViewById(R.id.tabLayout)).getTabAt(i).select();
        // Idling lets the tab selection move the inner ViewPager before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pages = section.requireView().findViewById(R.id.viewPager);
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
        // The wait only ends if getItem returned the instance the pager attached; a fresh
        // unattached instance never gets a view, and the wait fails.
        waitUntil("page " + i + " shown", () -> f.getView() != null);
        return f;
    }

    /** The text of the latest toast, plain or with the app's own toast view. */
    static String lastToast() {
        // Returns null when no toast has been shown since the shadow's state was last reset.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // This text is only set for plain text toasts; a toast built on a custom view gives null
        // here and falls through to the view walk below.
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text.toString();
        }
        // The view walk joins texts with no separator and ignores visibility, unlike texts().
        StringBuilder sb = new StringBuilder();
        collectAllTexts(toast.getView(), sb);
        return sb.toString();
    }

    /**
     * Depth first, a view's own text before its children's, so "a" above a child with "b" gives
     * "ab"; TextView subclasses such as Button and EditText count too.
     */
    private static void collectAllTexts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectAllTexts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Rebuilds the last main screen from its saved state, as after a rotation or a process restart. */
    static MainActivity rebuildMain() {
        // Throws IndexOutOfBoundsException if startMain was never called, since size() - 1 is then
        // -1.
        ActivityController<MainActivity> controller = MAINS.get(MAINS.size() - 1);
        // recreate saves the instance state, destroys the activity and builds a new one from that
        // state, so get() below returns a different instance than before.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Pulls the list down, as a swipe that starts its refresh does. */
    static void pull(com.jude.easyrecyclerview.EasyRecyclerView list) throws ReflectiveOperationException {
        // Reads SwipeRefreshLayout's private listener field by reflection; a library whose field
        // has another name throws NoSuchFieldException to the caller.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(list.getSwipeToRefresh())).onRefresh();
    }

    /**
     * Takes each started main screen through pause, stop and destroy in start order, then empties
     * MAINS so the next test starts with none.
     */
    static void closeMains() {
        for (ActivityController<MainActivity> c : MAINS) {
            c.pause().stop().destroy();
        }
        MAINS.clear();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started activity
     * can be followed only once. The new activity is built from that same intent, keeping its
     * extras. It is not added to MAINS, so closeMains never destroys it.
     */
    static <T extends FragmentActivity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /**
     * Checks the next started activity without building it; the intent is still consumed, so a
     * later follow sees the activity started after this one.
     */
    static void assertStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Every TextView text under the view, joined by '|'. */
    static String texts(View root) {
        // Texts "A" and "B" give "A|B|", and a tree with no shown TextView gives "".
        StringBuilder sb = new StringBuilder();
        collectTexts(root, sb);
        return sb.toString();
    }

    private static void collectTexts(View v, StringBuilder sb) {
        // isShown() is false if the view or any ancestor is not VISIBLE or is not attached, so
        // hidden and offscreen-detached texts are skipped.
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), sb);
            }
        }
    }

    static void waitForText(String what, View root, String text) {
        // Each poll lays the tree out first, because RecyclerView rows exist only after layout.
        // contains() matches substrings of the joined string, so a text can match across a '|'
        // between two views.
        waitUntil(what + " shows \"" + text + "\"", () -> {
            layout(root);
            return texts(root).contains(text);
        });
    }

    /** Taps segment `index` of the app's SegmentControl, as a finger would. */
    static void tapSegment(com.zalvatix.common.utils.SegmentControl segments, int index) {
        // The count is the number of labels in the control.
        tapSegment(segments, index, segments.getTexts().length);
    }

    static void tapSegment(View segments, int index, int count) {
        layout(segments);
        // Falls back to 480 when layout still left the width at zero, the same width layout()
        // uses.
        int w = segments.getWidth() > 0 ? segments.getWidth() : 480;
        // Aims at the middle of segment index: width 480, count 3 and index 1 give 480 × 1.5 / 3 =
        // 240.
        float x = w * (index + 0.5f) / count;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up share one timestamp and sit at y = 5 near the top edge, which the view
        // handles as a tap. The events are never recycled.
        segments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        segments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, 5, 0));
        // Idling runs the work the segment's click posts, such as a pager change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works on the root of the whole window, so siblings and ancestors get sizes as well.
     */
    static void layout(View root) {
        View top = root.getRootView();
        // A root that has never been laid out is measured and laid out at exactly 480 × 1600.
        // Otherwise a relayout is requested and the looper idled so the pending traversal runs.
        if (top.getWidth() == 0) {
            top.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            top.layout(0, 0, 480, 1600);
        } else {
            top.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown lists under the view whose adapter is of the given class (by simple name). */
    static List<RecyclerView> lists(View root, String adapterName) {
        List<RecyclerView> out = new ArrayList<>();
        collectLists(root, adapterName, out);
        return out;
    }

    /**
     * Adapters match by simple class name, so same-named adapter classes in different packages
     * both match, and anonymous adapters, whose simple name is empty, never do. Visibility is not
     * checked.
     */
    private static void collectLists(View v, String adapterName, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            if (a != null && a.getClass().getSimpleName().equals(adapterName)) {
                out.add((RecyclerView) v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectLists(g.getChildAt(i), adapterName, out);
            }
        }
    }

    /** Waits until a list with this adapter has at least one data row past its headers; returns it. */
    static RecyclerView rows(String what, View root, String adapterName) {
        // The lambda cannot assign a local, so a one-slot array carries the match out. The first
        // list in depth-first order with data wins.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(what, () -> {
            for (RecyclerView rv : lists(root, adapterName)) {
                if (dataRows(rv) > 0) {
                    found[0] = rv;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * RecyclerArrayAdapter's getCount counts only data items. Other adapters give getItemCount,
     * which includes any header or footer items they have. A missing adapter gives 0.
     */
    static int dataRows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        if (a instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) {
            return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) a).getCount();
        }
        return a == null ? 0 : a.getItemCount();
    }

    /**
     * Adapters other than RecyclerArrayAdapter are treated as having no headers.
     */
    static int headers(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        if (a instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) {
            return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) a).getHeaderCount();
        }
        return 0;
    }

    /** The view of data row i (0 = first row after the headers), laid out in a tall frame. */
    static View row(RecyclerView rv, int i) {
        // With 2 headers, data row 0 is adapter position 2.
        int pos = headers(rv) + i;
        // The first pass gives the list a size and its child views. scrollToPosition only records
        // a pending position, which the second pass applies. The 4000-pixel height keeps rows near
        // pos bound too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Null when pos is past the adapter's items or was not laid out, and the assertion then
        // names the row.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + i + " is laid out", holder);
        return holder.itemView;
    }

    static void clickRow(RecyclerView rv, int i) {
        row(rv, i).performClick();
        // Idling runs the activity starts or fragment changes the row's click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches each fragment before its children, depth first, and returns the first instance of
     * type or null. Child managers are read only from added fragments, because
     * getChildFragmentManager throws for a fragment not attached to a host.
     */
    static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            F inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static <F extends Fragment> F waitForFragment(FragmentActivity a, Class<F> type) {
        // The wait needs an instance that already has a view, not just one that has been added.
        waitUntil(type.getSimpleName() + " shown", () -> {
            F f = fragment(a.getSupportFragmentManager(), type);
            return f != null && f.getView() != null;
        });
        // Searches again after the wait, so a fragment swapped in between is the one returned.
        return fragment(a.getSupportFragmentManager(), type);
    }

    /** Logs in through the stand-in's SMS login and stores the token the way LoginAPresenterImpl does. */
    static void logIn(Context context, String phone) {
        // Sends the SMS first so the server holds a code for this phone, which smsCode then reads.
        // The phone is not URL-encoded, which plain digits do not need.
        post("api/v1/sendsms", "mobile=" + phone + "&phone=" + phone);
        JsonObject r = post("api/v1/smslogin",
                "phone=" + phone + "&code=" + Backend.server().smsCode(phone));
        // Throws if the reply lacks data or access_token, ending the test there.
        String token = r.getAsJsonObject("data").get("access_token").getAsString();
        // The token goes under the app's token-model key, and getInfo below sends it in its
        // header.
        SPUtil.INSTANCE.putValue(context, Constant.INSTANCE.getMODEL_TOKEN_MODEL(), new TokenModel(token));
        JsonObject info = post("api/v1/user/getInfo", "", token).getAsJsonObject("data");
        // Stored under UserInfoBean's simple name after Gson maps the JSON onto the bean.
        SPUtil.INSTANCE.putValue(context, UserInfoBean.class.getSimpleName(), new Gson().fromJson(info, UserInfoBean.class));
    }

    static JsonObject post(String path, String form) {
        return post(path, form, null);
    }

    /**
     * Errors become AssertionError so tests need not declare IOException. An HTTP status of 400 or
     * above makes getInputStream throw, which also lands there.
     */
    static JsonObject post(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            // The form body is written and closed before the response is read, as
            // HttpURLConnection requires.
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // The delimiter \A matches only at input start, so next() returns the whole body. An
            // empty body throws NoSuchElementException, and a body that is not a JSON object
            // throws IllegalStateException.
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Encodes as a form value, so "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java
     * platform must support, so the catch is never reached in practice.
     */
    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
