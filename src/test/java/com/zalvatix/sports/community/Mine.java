/*
 * Opens MainActivity on the me tab for the community tests and gives them a tile tap and a
 * teardown. open clears singletons, binds the quiet push service, sets up the activity, idles one
 * second, switches to the me tab and drains the activities started so far. Every Mine is expected
 * to be closed at the end of the test: close waits for network traffic to settle, tears down the
 * activity and clears singletons again.
 */
package com.zalvatix.sports.community;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.MainActivity;
import com.zalvatix.sports.view.fragment.MineFragment;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The "me" section as the app reaches it: MainActivity, bottom item navigation_me (logged in). */
final class Mine {
    /**
     * Kept so close can drive the activity through pause, stop and destroy.
     */
    final ActivityController<MainActivity> controller;
    final MainActivity main;
    final MineFragment fragment;

    private Mine(ActivityController<MainActivity> controller, MineFragment fragment) {
        this.controller = controller;
        this.main = controller.get();
        this.fragment = fragment;
    }

    static Mine open() {
        // Clears state from earlier tests before the activity is built.
        Ui.forgetSingletons();
        Backend.bindQuietPushService(org.robolectric.RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs main-looper tasks due within the first second of startup before the tab is tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        c.get().findViewById(R.id.navigation_me).performClick();
        Ui.idle();
        Fragment f = c.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("me tab shows MineFragment, got " + f, f instanceof MineFragment);
        // Empties the queue of started intents, so a later getNextStartedActivity returns only
        // what a tile tap starts.
        while (org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity() != null) {
            // screens started before the me tab are not this test's
        }
        return new Mine(c, (MineFragment) f);
    }

    /** Taps the grid tile with this label. */
    void tap(String label) {
        // Lays out the grid at 480 by 2000 pixels so its tiles have view holders. Positions
        // without a bound holder are skipped, and the first tile whose views contain label is
        // clicked.
        EasyRecyclerView grid = fragment.requireView().findViewById(R.id.recyclerView);
        RecyclerView rv = grid.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && Ui.find((ViewGroup) h.itemView, label) != null) {
                h.itemView.performClick();
                Ui.idle();
                return;
            }
        }
        // No bound tile carries the label.
        throw new AssertionError("no tile " + label);
    }

    void close() {
        // answers still in flight land while the page is there, not in the next test
        Backend.waitNetworkIdle();
        controller.pause().stop().destroy();
        // Clears singletons again so the next test starts from the same state as this one.
        Ui.forgetSingletons();
    }
}
