/*
 * Tests of what MainActivity does at startup. When the server reports a different app version, an
 * update dialog is offered and its button queues a download through DownloadManager; when the
 * version is the same, no dialog appears. On a first start in a fresh process, a red-packet dialog
 * shows once, sets a preference, and leads to login; a second fresh start then skips it. Tests
 * change the shared server's version, and tearDown resets it before closing the activity.
 */
package com.zalvatix.sports.account;

import static com.zalvatix.sports.Backend.waitUntil;
import static com.zalvatix.sports.account.Accounts.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.zalvatix.common.utils.SPUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.RedPacketDialogFragment;
import com.zalvatix.sports.view.fragment.VersionUpdateDialogFragment;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

/** The update offer on start, and the new-user red packet on the first start. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateAndRedPacketTest {
    /**
     * The Robolectric application, used for permissions, system services, the package manager and
     * preferences.
     */
    private Application app;
    /**
     * Left null by tests that never build the main activity, which tearDown's check relies on.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front, so the update path that writes a download does
        // not stop at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Reset first because the server is shared. Later tests expect it to report the same
        // version as the app.
        Backend.server().setAppVersion("1.0.0");
        if (main != null) Accounts.close(main);
    }

    @Test
    public void anotherVersionInTheConfigOffersTheUpdateAndDownloadsIt() {
        // Set before cacheConfig, so the cached config carries the newer version.
        Backend.server().setAppVersion("1.1.0");
        Accounts.cacheConfig();
        main = Accounts.startMain();
        MainActivity m = main.get();
        // The dialog appears asynchronously after startup, so the fragment manager is polled for
        // it.
        waitUntil("update offered", () -> Accounts.shownDialog(m, VersionUpdateDialogFragment.class) != null);
        View dialog = Accounts.shownDialog(m, VersionUpdateDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(Accounts.shows(dialog, "修复已知问题"));
        assertTrue(Accounts.shows(dialog, "优化比分列表"));
        assertEquals("optional update can be closed", View.VISIBLE, dialog.findViewById(R.id.dialog_close).getVisibility());
        Backend.screenshot(dialog, "account_update_dialog");

        // A device's download manager (its provider package is installed and enabled).
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // With the provider's package installed, the update path hands the file to
        // DownloadManager. The last assertion confirms that no browser intent was started instead.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        dialog.findViewById(R.id.go_update).performClick();
        idle();
        // Tapping update dismisses the dialog before the download is checked.
        assertNull(Accounts.shownDialog(m, VersionUpdateDialogFragment.class));
        // Robolectric's shadow records each enqueued request, so the count and URI can be read
        // back.
        ShadowDownloadManager sdm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, sdm.getRequestCount());
        // The id kept by UpdateHelper finds the queued request. Its URI must be the server's base
        // URL plus page/download.
        assertEquals(Backend.server().baseUrl() + "page/download", shadowOf(sdm.getRequest(com.zalvatix.common.receiver.UpdateHelper.INSTANCE.getDownloadId())).getUri().toString());
        assertNull("no browser", shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void sameVersionOffersNoUpdate() {
        Accounts.cacheConfig();
        main = Accounts.startMain();
        // Advances the main looper one second of virtual time, so an update dialog posted with a
        // delay would already be showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(Accounts.shownDialog(main.get(), VersionUpdateDialogFragment.class));
    }

    @Test
    public void redPacketShowsOnTheFirstStartOnlyAndAsksToLogIn() {
        // Simulates a first start in a new process; the push service is bound before the main
        // activity is built.
        Accounts.freshProcess();
        Backend.bindQuietPushService(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity m = main.get();
        RedPacketDialogFragment packet = Accounts.shownDialog(m, RedPacketDialogFragment.class);
        assertNotNull("red packet on the first start", packet);
        // Showing the packet stores true under "redPacket"; the second start below depends on this
        // flag.
        assertEquals(Boolean.TRUE, SPUtil.INSTANCE.getValue(app, "redPacket", Boolean.class));
        View v = packet.getDialog().getWindow().getDecorView();
        Backend.screenshot(v, "account_red_packet");
        // The packet starts closed; tapping the first image reveals the opened layout.
        assertEquals("closed packet first", View.GONE, v.findViewById(R.id.red_packet_layout).getVisibility());
        v.findViewById(R.id.red_packet_1).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.red_packet_layout).getVisibility());
        // Tapping the opened packet dismisses the dialog and starts the login activity for the
        // logged-out user.
        v.findViewById(R.id.red_packet_layout).performClick();
        idle();
        assertNull(Accounts.shownDialog(m, RedPacketDialogFragment.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        Accounts.close(main);

        // A second fresh process keeps preferences, so the stored flag suppresses the packet.
        Accounts.freshProcess();
        Backend.bindQuietPushService(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull("not on the next start", Accounts.shownDialog(main.get(), RedPacketDialogFragment.class));
    }
}
