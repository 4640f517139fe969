/*
 * Checks that the app's layouts inflate, by reflecting over every field of R.layout and inflating
 * each inside a fully set-up AppCompatActivity. Names with library or framework prefixes are
 * skipped and not counted. Each failure is recorded rather than thrown, so one run reports every
 * broken layout, and two asserts at the end check both the count and the failures.
 */
package com.zalvatix.sports;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Every layout of the app inflates with the app's theme inside an activity (so embedded fragments attach too). */
@RunWith(AppTestRunner.class)
public class LayoutsInflateTest {

    @Before
    public void setUp() {
        // Starts the shared test server once per JVM and clears the app's static kept pages before
        // anything is inflated.
        Backend.server();
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // Layouts whose names start with these prefixes are neither inflated nor counted.
            if (field.getName().startsWith("abc_") || field.getName().startsWith("mtrl_")
                    || field.getName().startsWith("material_") || field.getName().startsWith("design_")
                    || field.getName().startsWith("notification_") || field.getName().startsWith("select_dialog")
                    || field.getName().startsWith("support_simple") || field.getName().startsWith("custom_dialog")
                    || field.getName().startsWith("test_") || field.getName().startsWith("text_view_")
                    || field.getName().startsWith("ime_")) {
                continue;
            }
            count++;
            try {
                // The throwaway FrameLayout supplies layout params for the root without attaching
                // the inflated view, since attachToRoot is false.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // Fails if the skip list ever filters so much that 390 or fewer layouts were checked, so
        // an empty loop cannot pass.
        assertTrue("layouts checked: " + count, count > 390);
        assertTrue("layouts that fail to inflate: " + failed, failed.isEmpty());
    }
}
