/*
 * Helpers the community tests share for reading screens built by Robolectric. They cover text
 * lookups, main-looper idling, adapter data of EasyRecyclerView lists, row and header views,
 * following started activities, finding a showing dialog, toast text and synthetic segment taps.
 * The row and header helpers idle the looper first, then measure and lay out the RecyclerView at a
 * fixed size so that view holders exist for the positions asked.
 */
package com.zalvatix.sports.community;

import com.zalvatix.sports.Backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import java.util.List;
import org.robolectric.Robolectric;

/** Small view lookups shared by the community tests. */
final class Ui {
    private Ui() {}

    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // Returns null when no view has the id, and otherwise the text as a String; a view that is
        // not a TextView fails the cast.
        return v == null ? null : String.valueOf(v.getText());
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(EasyRecyclerView list) {
        // Returns the adapter's data list, which excludes headers. T is unchecked, so a wrong row
        // type fails only where a caller uses an element as that type.
        return ((RecyclerArrayAdapter<T>) list.getAdapter()).getAllData();
    }

    /** Taps the row showing data item INDEX (rows after the list's headers). */
    static void tapRow(EasyRecyclerView list, int index) {
        idle();
        RecyclerView rv = list.getRecyclerView();
        // An exact 480 by 2000 size gives the list room to bind rows. A row that does not fit in
        // that height gets no holder, and the assertion fails with its index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        int headers = ((RecyclerArrayAdapter<?>) list.getAdapter()).getHeaderCount();
        // Adapter positions count the header views first, so with one header, data index 0 is
        // adapter position 1.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(headers + index);
        assertNotNull("row " + index + " is shown", holder);
        holder.itemView.performClick();
        idle();
    }

    /** The view of data item INDEX, laid out. */
    static View rowView(EasyRecyclerView list, int index) {
        idle();
        RecyclerView rv = list.getRecyclerView();
        // Laid out taller than in tapRow so that rows further down the list still get a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        int headers = ((RecyclerArrayAdapter<?>) list.getAdapter()).getHeaderCount();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(headers + index);
        assertNotNull("row " + index + " is shown", holder);
        return holder.itemView;
    }

    /** The first header view of the list (e.g. the post above its comments). */
    static View header(EasyRecyclerView list) {
        idle();
        RecyclerView rv = list.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Position 0 is the first header only if the adapter has one; with no header it is the
        // first data row.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        assertNotNull("header is shown", holder);
        return holder.itemView;
    }

    static <T extends FragmentActivity> T follow(Activity from, Class<T> type) {
        // Reading the next started intent also consumes it, so a second call sees the activity
        // started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The target activity is built from that same intent through its full setup, so it gets
        // the extras that were sent.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static DialogFragment shownDialog(FragmentActivity activity) {
        // Only the activity's own support manager is searched, and the first DialogFragment whose
        // dialog exists and is showing is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The text of the latest toast, a plain one or the app's own ToastPlus view. */
    static String toast() {
        // Returns null when no toast has been shown. A toast with a custom view is read through
        // its first TextView, and a plain toast through the text the shadow recorded.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        return firstText(t.getView());
    }

    /**
     * Searches depth first and returns the text of the first TextView met, or null if the tree has
     * none.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) {
            return String.valueOf(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Forgets the fragments the app keeps in static fields (oldInstance/onGetInstance), which outlive
     * a test's activities in the shared Robolectric sandbox.
     */
    static void forgetSingletons() {
        Backend.forgetPages();
    }

    /** Taps segment `index` of `count` on a segment control, as a finger does. */
    static void tapSegment(View segments, int index, int count) {
        // The tap lands in the middle of the segment: with index 1 of 2 on a 480 px control, x =
        // 480 * 1.5 / 2 = 360. DOWN and UP 10 ms apart form a click, and idling lets the switch
        // take effect.
        float x = segments.getWidth() * (index + 0.5f) / count;
        long t = android.os.SystemClock.uptimeMillis();
        segments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        segments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    /**
     * Searches depth first for the first TextView whose text equals TEXT exactly, and returns null
     * when none matches.
     */
    static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View c = root.getChildAt(i);
            if (c instanceof TextView && text.contentEquals(((TextView) c).getText())) {
                return c;
            }
            if (c instanceof ViewGroup) {
                View f = find((ViewGroup) c, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
