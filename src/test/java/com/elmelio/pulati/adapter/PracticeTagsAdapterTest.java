package com.elmelio.pulati.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.R;
import com.elmelio.pulati.clock.ClockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Binds PracticeTagsAdapter to a RecyclerView hosted in a ClockActivity, which serves only as
 * context and window. It checks that three tags give three rows and that the third row's tvTags
 * chip shows the third tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTagsAdapterTest {
    @Test
    public void showsOneChipPerTag() {
        ClockActivity activity = Robolectric.setupActivity(ClockActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PracticeTagsAdapter(activity, new ArrayList<>(Arrays.asList("核心", "肩颈", "燃脂"))));
        activity.setContentView(list);
        // Idling the main looper lets the list lay out its rows before they are counted or looked
        // up by position.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        TextView chip = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvTags);
        assertEquals("燃脂", chip.getText().toString());
    }
}
