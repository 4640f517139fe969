package com.zalvatix.sports.basketball;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.basketball.Scores.child;
import static com.zalvatix.sports.basketball.Scores.list;
import static com.zalvatix.sports.basketball.Scores.row;
import static com.zalvatix.sports.basketball.Scores.text;
import static com.zalvatix.sports.basketball.Scores.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalvatix.common.model.GameShowModel;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.GamingShowActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.GamingFollowFragment;
import com.zalvatix.sports.view.fragment.GamingFragment;
import com.zalvatix.sports.view.fragment.GamingImmediateFragment;
import com.zalvatix.sports.view.fragment.GamingMatchEndFragment;
import com.zalvatix.sports.view.fragment.GamingMatchScheduleFragment;
import com.zalvatix.sports.view.fragment.GamingShowCSgoFragment;
import com.zalvatix.sports.view.fragment.GamingShowDialogFragment;
import com.zalvatix.sports.view.fragment.GamingShowFragment;
import com.zalvatix.sports.view.fragment.HomeFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20 and 21: e-sports lists with follow, and the e-sports match page with its video. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamingScoresTest {

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }

    }

    private <T extends ActivityController<?>> T keep(T c) {
        opened.add(c);
        return c;
    }

    private GamingImmediateFragment openLiveList() {
        ActivityController<MainActivity> main = keep(Scores.startMain(app));
        HomeFragment home = Scores.openScores(main.get(), 2);
        Scores.dismissDialogs(main.get());
        GamingImmediateFragment live = child(child(home, GamingFragment.class), GamingImmediateFragment.class);
        waitUntil("live e-sports rows", () -> row(list(live), R.id.game_home_name, "苍穹战队") != null);
        return live;
    }

    private GamingShowActivity openMatch(GamingImmediateFragment live, String home) {
        row(list(live), R.id.game_home_name, home).performClick();
        GamingShowActivity page = keep(Scores.follow(
                shadowOf(live.requireActivity()).getNextStartedActivity(), GamingShowActivity.class)).get();
        waitUntil("basic info", () -> ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter() != null);
        return page;
    }

    private Fragment page(GamingShowActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint() && f.getView().getParent() != null) {
                View p = f.getView();
                while (p != null && p != pager) {
                    p = p.getParent() instanceof View ? (View) p.getParent() : null;
                }
                if (p == pager) {
                    return f;
                }
            }
        }
        throw new AssertionError("no page " + index);
    }

    private GamingShowActivity openMatchDirect(String gameId, String type) {
        Bundle b = new Bundle();
        b.putSerializable(GameShowModel.class.getSimpleName(), new GameShowModel(type, gameId, null, "BO3", "峡谷联赛", null, null, "1", null, null));
        Intent intent = new Intent(app, GamingShowActivity.class).putExtras(b);
        GamingShowActivity page = keep(Robolectric.buildActivity(GamingShowActivity.class, intent).setup()).get();
        waitUntil("basic info", () -> ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter() != null);
        return page;
    }

    @Test
    public void videoOpensWithOverlayPermissionAndIsRefusedWithout() {
        ShadowSettings.setCanDrawOverlays(true);
        GamingShowActivity page = openMatchDirect("1201", "lol");
        View root = page.getWindow().getDecorView();
        assertEquals("视频直播", text(root, R.id.animated_or_video_text));
        root.findViewById(R.id.animated_or_video_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<DialogFragment> dialogs = Scores.dialogs(page.getSupportFragmentManager());
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0) instanceof GamingShowDialogFragment);
        dialogs.get(0).getDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.webContainer).getVisibility());

        ShadowSettings.setCanDrawOverlays(false);
        GamingShowActivity refused = openMatchDirect("1201", "lol");
        refused.findViewById(R.id.animated_or_video_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Scores.dialogs(refused.getSupportFragmentManager()).isEmpty());
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.SYSTEM_ALERT_WINDOW, asked[0]);
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a toast", ShadowToast.getLatestToast());
        assertEquals("我们需要弹窗权限，否则无法为您提供相关服务",
                text(ShadowToast.getLatestToast().getView(), R.id.toast_view_tv_message));
    }
}
