package com.elmelio.pulati.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.elmelio.pulati.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Measures and lays out a FlowLayout of three 80x30 children at an exact width of 200 px to check
 * how it wraps them into rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    @Test
    public void wrapsChipsThatDoNotFitOntoTheNextRow() {
        FlowLayout flow = new FlowLayout(App.getContext(), null);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(App.getContext()), new ViewGroup.LayoutParams(80, 30));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 200, flow.getMeasuredHeight());

        // Two children fit on the first row (80 + 80 = 160), but the third would reach 240 > 200.
        // So it starts a second row at left 0 and top 30, and the height is two rows of 30.
        assertEquals(60, flow.getMeasuredHeight());
        assertEquals(80, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(30, flow.getChildAt(2).getTop());
    }
}
