package com.zalvatix.sports;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.zalvatix.common.mqtt.MQTTService;
import com.zalvatix.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;
import androidx.fragment.app.Fragment;
import org.greenrobot.eventbus.EventBus;
import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

/** Test helpers: the one backend stand-in of the test JVM, waiting on the main looper, screenshots. */
public final class Backend {
    private static StubServer server;

    private Backend() {}

    /**
     * The app keeps its main pages in static fields for the life of the process; Robolectric makes a new
     * Application per test but keeps the classes, so each test starts as a new process would, without them.
     */
    private static final String[] SINGLE_PAGES = {"BasketballFollowFragment", "BasketballFragment",
        "BasketballImmediateFragment", "BasketballMatchEndFragment", "BasketballMatchScheduleFragment",
        "CommunityFragment", "CommunityHallFragment", "CommunityRecommendFragment", "ConsultingFragment",
        "FootballFollowFragment", "FootballFragment", "FootballImmediateFragment", "FootballMatchEndFragment",
        "FootballScheduleFragment", "FootballSquadFragment", "GamingFollowFragment", "GamingFragment",
        "GamingImmediateFragment", "GamingMatchEndFragment", "GamingMatchScheduleFragment", "HomeFollowFragment",
        "HomeFragment", "HomePageFragment", "MatchEndFragment", "MemberFragment", "MineFragment",
        "MyFanFragment", "MyFollowFragment", "PublishRecommendBasketballFragment",
        "PublishRecommendFootballEuropeFragment", "PublishRecommendFootballFragment", "RecommendBigDataFragment",
        "RecommendFragment", "ScheduleFragment", "MainAiFragment"};

    public static void forgetPages() {
        for (String name : SINGLE_PAGES) {
            try {
                for (Field f : Class.forName("com.zalvatix.sports.view.fragment." + name).getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && Fragment.class.isAssignableFrom(f.getType())) {
                        f.setAccessible(true);
                        Object page = f.get(null);
                        if (page != null && EventBus.getDefault().isRegistered(page)) {
                            EventBus.getDefault().unregister(page);
                        }
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(name, e);
            }
        }
    }

    /** Starts the stand-in and the MQTT broker once, on the port of the app.domain property; forgets kept pages. */
    public static synchronized StubServer server() {
        forgetPages();
        if (server == null) {
            // kept JVM-wide: test classes with other Robolectric settings run in other sandboxes (class loaders),
            // while StubServer itself is loaded once, outside them (AppTestRunner)
            server = (StubServer) System.getProperties().get(StubServer.class.getName());
        }
        if (server == null) {
            int port = URI.create(System.getProperty("app.domain")).getPort();
            server = StubServer.start(port).startBroker();
            System.getProperties().put(StubServer.class.getName(), server);
        }
        return server;
    }

    /**
     * Robolectric hands bindService no binder unless one is registered: registers the binders of Paho's
     * MqttService and the app's MQTTService, as a device would give them to MainActivity.
     */
    public static void registerServices(Application app) {
        register(app, MqttService.class, true);
        register(app, MQTTService.class, true);
    }

    /** Destroys the services registerServices made, so that their broker connection ends with the test. */
    public static void stopServices() {
        for (int i = CREATED.size() - 1; i >= 0; i--) {
            if (CREATED.get(i).get() instanceof MQTTService) {
                // without its callback the client does not reconnect on the disconnect, nor relay pushes to this test's page
                try {
                    Field client = MQTTService.class.getDeclaredField("mClient");
                    client.setAccessible(true);
                    ((org.eclipse.paho.android.service.MqttAndroidClient) client.get(CREATED.get(i).get())).setCallback(null);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            CREATED.get(i).destroy();
        }
        CREATED.clear();
    }

    private static final java.util.List<org.robolectric.android.controller.ServiceController<?>> CREATED =
            new java.util.ArrayList<>();

    private static void register(Application app, Class<? extends Service> type, boolean create) {
        Intent intent = new Intent(app, type);
        org.robolectric.android.controller.ServiceController<? extends Service> controller =
                Robolectric.buildService(type, intent);
        if (create) {
            CREATED.add(controller.create());
        }
        Service service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, type), service.onBind(intent));
    }

    /**
     * Gives MainActivity's bind of MQTTService a service that is not created, so it opens no broker connection:
     * for tests whose job is not the push connection itself.
     */
    public static void bindQuietPushService(Application app) {
        register(app, MQTTService.class, false);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app's HTTP client has no call running or queued, then delivers their answers. */
    public static void waitNetworkIdle() {
        okhttp3.Dispatcher d = com.zalvatix.common.network.HttpClient.getInstance().getOkHttpClient().dispatcher();
        waitUntil("network answers", () -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the follow star of a live list's first row, just under its banner, and waits until that row shows
     * the selected star: the tap rebinds the row itself, not the banner header.
     */
    public static void starFirstRow(androidx.recyclerview.widget.RecyclerView list, int tap, int star) {
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> adapter =
                (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter();
        waitUntil("banner above the rows", () -> adapter.getHeaderCount() == 1);
        int first = adapter.getHeaderCount();
        layOut(list);
        list.findViewHolderForAdapterPosition(first).itemView.findViewById(tap).performClick();
        waitUntil("the first row starred", () -> {
            layOut(list);
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(first);
            return row != null && shadowOf(((android.widget.ImageView) row.itemView.findViewById(star)).getDrawable())
                    .getCreatedFromResId() == R.mipmap.rating_bar_select;
        });
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** Saves what the view shows to target/screenshots/NAME.png. */
    public static void screenshot(View root, String name) {
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        forceLayout(root);   // lists that a helper measured at another width are laid out again at this one
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + w, root.getTop() + h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) forceLayout(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    public static void screenshot(Activity activity, String name) {
        screenshot(activity.getWindow().getDecorView(), name);
    }
}
