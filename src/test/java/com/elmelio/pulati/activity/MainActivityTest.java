/*
 * Drives MainActivity in Robolectric. It checks that the activity starts on the home fragment and
 * that the course entry swaps the content frame to the class fragment. It also checks that list
 * rows and the recommend card start VideoListActivity with the expected extras. Each test builds a
 * fresh activity through main() and idles the main looper after clicks so fragment work is done.
 * It waits for lists that fill later by their row count, then compares the next started intent
 * through assertOpens.
 */
package com.elmelio.pulati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.AppTest;
import com.elmelio.pulati.R;
import com.elmelio.pulati.fragment.ClassFragment;
import com.elmelio.pulati.fragment.HomeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    private MainActivity main() {
        return start(MainActivity.class, new Intent());
    }

    /**
     * Checks the three extras VideoListActivity is opened with; getIntExtra falls back to -1, so a
     * missing position fails instead of passing as 0.
     */
    private static void assertOpens(Intent intent, String videoId, int position, String title) {
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(videoId, intent.getStringExtra("videoId"));
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(title, intent.getStringExtra("Title"));
    }

    @Test
    public void startsOnHomeAndToClassShowsCourseTab() {
        MainActivity activity = main();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.tvHome).isSelected());

        // Both tvToClass and the tvClass tab lead to the class fragment; idling the main looper
        // lets the fragment transaction commit before findFragmentById is asked.
        activity.findViewById(R.id.tvToClass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof ClassFragment);
        assertTrue(activity.findViewById(R.id.tvClass).isSelected());
    }

    @Test
    public void courseTabListsVideosWithTagsAndOpensOne() {
        MainActivity activity = main();
        activity.findViewById(R.id.tvClass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvVideo);
        // Course rows arrive after loading, so the test waits until all three are bound before
        // reading any of them.
        waitUntil(() -> count(list) == 3);

        // Row backgrounds are told apart by the drawable resource each was created from, which
        // getCreatedFromResId reports.
        assertEquals(R.drawable.item_home_plan_class2, shadowOf(row(list, 0).findViewById(R.id.rlVideo).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.plan1_pic, shadowOf(row(list, 1).findViewById(R.id.rlVideo).getBackground()).getCreatedFromResId());
        ViewGroup tags = row(list, 0).findViewById(R.id.flTag);
        assertEquals(3, tags.getChildCount());
        assertEquals("入门", text(tags.getChildAt(0), R.id.tvTags));
        row(list, 1).findViewById(R.id.rlVideo).performClick();
        // Clicking the row at index 1 opens course 1002 with position 0, not the row index.
        assertOpens(shadowOf(activity).getNextStartedActivity(), "1002", 0, "肩颈舒展");
    }

    @Test
    public void homeShowsRecommendAndFourFreeVideos() {
        MainActivity activity = main();
        RecyclerView free = activity.findViewById(R.id.rvFree);
        // The free list and the recommend title both fill in later; waiting on both keeps the
        // assertions below from racing the loads.
        waitUntil(() -> count(free) == 4 && text(activity.getWindow().getDecorView(), R.id.tvRecommend).length() > 0);

        assertEquals("普拉提入门：核心唤醒", text(activity.getWindow().getDecorView(), R.id.tvRecommend));
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.flRecommend)).getChildCount());
        activity.findViewById(R.id.llToRecommend).performClick();
        assertOpens(shadowOf(activity).getNextStartedActivity(), "1001", 0, "普拉提入门：核心唤醒");

        assertEquals("骨盆中立位", text(row(free, 2), R.id.videoTitle));
        row(free, 2).findViewById(R.id.LinearLayout).performClick();
        // A free row opens the shared free list 3348 at its own row position, here 2, unlike
        // course rows, which pass 0.
        assertOpens(shadowOf(activity).getNextStartedActivity(), "3348", 2, "免费小知识");
    }
}
