package com.zalvatix.sports.football;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
import com.zalvatix.sports.view.fragment.FootballFragment;
import com.zalvatix.sports.view.fragment.HomeFragment;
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
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the football tests: log in as the app stores a login, open the scores tab, read rows. */
final class Screens {
    private Screens() {}

    /** Pages the app keeps as one instance per process (a static "instance"). */
    /**
     * Starts each test as a fresh app process would: the pages kept in statics are dropped (each
     * Robolectric test has a new Application, and a kept page would still use the previous one's
     * network client and login), and the static list state is reset.
     */
    static void freshProcess() {
        Backend.forgetPages();
        resetListState();
    }

    /** Resets the app's static list state the football pages share between screens. */
    static void resetListState() {
        Constant.INSTANCE.setFT_FILTER(false);
        Constant.INSTANCE.getFOOTBALL_IMMEDIATE_SORT_RESULT_DATA().clear();
        Constant.INSTANCE.getFOOTBALL_MATCH_END_SORT_RESULT_DATA().clear();
        Constant.INSTANCE.getFOOTBALL_SCHEDULE_SORT_RESULT_DATA().clear();
        Constant.INSTANCE.setON_FOOTBALL_CURRENT_SELECT_INDEX(0);
        Constant.INSTANCE.setON_HOME_CURRENT_SELECT_INDEX(0);
    }

    static String post(String path, String token, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in by SMS code on the stand-in and stores TokenModel and UserInfoBean as LoginAPresenterImpl does. */
    static String login(Context context, String phone) {
        post("api/v1/sendsms", null, "mobile", phone);
        String code = Backend.server().smsCode(phone);
        JsonObject login = JsonParser.parseString(post("api/v1/smslogin", null, "phone", phone, "code", code)).getAsJsonObject();
        TokenModel token = new Gson().fromJson(login.get("data"), TokenModel.class);
        assertNotNull(token.getAccess_token());
        JsonObject info = JsonParser.parseString(post("api/v1/user/getInfo", token.getAccess_token())).getAsJsonObject();
        SPUtil.INSTANCE.putValue(context, Constant.INSTANCE.getMODEL_TOKEN_MODEL(), token);
        SPUtil.INSTANCE.putValue(context, "UserInfoBean", new Gson().fromJson(info.get("data"), UserInfoBean.class));
        return token.getAccess_token();
    }

    /** Stores the app configuration as the app's config presenters do (it names the push broker). */
    static void storeConfig(Context context) {
        JsonObject config = JsonParser.parseString(post("api/v1/common/config", null)).getAsJsonObject();
        SPUtil.INSTANCE.putValue(context, "AppConfigurationResponse",
                new Gson().fromJson(config.get("data"), AppConfigurationResponse.class));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity, lets its start tab settle, then taps navigation_home (scores). */
    static ActivityController<MainActivity> openScores() {
        Backend.bindQuietPushService(org.robolectric.RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        DialogFragment guide = shownDialog(main);
        if (guide != null) {
            guide.dismiss();
        }
        idle();
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("scores tab shows HomeFragment", content instanceof HomeFragment);
        assertTrue("football block shown in HomeFragment",
                content.getChildFragmentManager().getFragments().contains(FootballFragment.Companion.onGetInstance()));
        return controller;
    }

    static DialogFragment shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    static void close(ActivityController<?> controller) {
        Backend.waitNetworkIdle();   // an answer landing after the destroy would reach a page without a view
        controller.pause().stop().destroy();
        idle();
    }

    /** The bound row views of a list that show the given view id. */
    static List<View> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View v = child.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                out.add(child);
            }
        }
        return out;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row whose TextView with this id shows this text, or null. */
    static View row(RecyclerView list, int id, String text) {
        for (View r : rows(list, id)) {
            if (text.equals(text(r, id))) {
                return r;
            }
        }
        return null;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View r : rows(list, id)) {
            out.add(text(r, id));
        }
        return out;
    }

    static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = recycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Text of the latest toast, plain or the app's ToastPlus view. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(R.id.toast_view_tv_message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the condition has held for half a second, so answers still on the way cannot replace what it saw. */
    static void waitSteady(String what, java.util.function.BooleanSupplier condition) {
        long[] since = {0};
        waitUntil(what, () -> {
            if (!condition.getAsBoolean()) {
                since[0] = 0;
                return false;
            }
            if (since[0] == 0) {
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] >= 500;
        });
    }

    /** Whether a shown TextView under root displays exactly this text. */
    static boolean hasText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The tap target of a shown "log in first" EmptyView (EmptyView.showGoLogin) under root, or null. */
    static View loginPrompt(View root) {
        if (root instanceof com.zalvatix.common.view.EmptyView) {
            com.zalvatix.common.view.EmptyView empty = (com.zalvatix.common.view.EmptyView) root;
            View target = empty.findViewById(R.id.no_result_view);
            return target.isShown() && empty.getMBtnTitle().getText().toString().startsWith("需要登录") ? target : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = loginPrompt(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitRows(String what, RecyclerView list, int id) {
        waitUntil(what, () -> !rows(list, id).isEmpty());
    }
}
