package com.elmelio.pulati.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/**
 * Checks that ClockActivity opens with a content view and that its helpers and ClockDemoOne and
 * ClockDemoTwo behave as expected. The probes print one of three known lines, sayHelloOne prints
 * Hello, two calls to currentDateOne give distinct objects, and throwFailureThree throws a
 * RuntimeException whose cause carries the message.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    private static final List<String> PROBE_LINES = Arrays.asList(
            "Time travelling, woo hoo!", "Time stood still!", "Ok, time still moving forward");

    /**
     * Captures System.out while action runs and restores it even if action throws; the autoflush
     * stream puts println output into the buffer before it is read.
     */
    private static String printed(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString().trim();
    }

    @Test
    public void activityOpensAndHelpersProbePrintBuildDatesAndThrow() {
        ClockActivity activity = Robolectric.setupActivity(ClockActivity.class);
        assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        assertTrue(PROBE_LINES.contains(printed(activity::checkTimeOne)));
        assertTrue(PROBE_LINES.contains(printed(new ClockDemoOne()::checkClockProgress)));
        assertEquals("Hello", printed(() -> ClockActivity.sayHelloOne(null)));
        // != compares references, so this holds only when each call builds a new object.
        assertTrue(activity.currentDateOne() != activity.currentDateOne());
        try {
            new ClockDemoTwo().throwFailureThree();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed", e.getCause().getMessage());
        }
    }
}
