package com.elmelio.pulati.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.AppTest;
import com.elmelio.pulati.R;
import com.elmelio.pulati.activity.MainActivity;
import com.elmelio.pulati.info.PlanInfo;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * Drives the home fragment inside MainActivity, with plans inserted into the database before the
 * activity starts. The selected calendar day decides which plans are listed. Checking a plan
 * records its completion for today, and finishing all listed plans marks the day in the calendar.
 * Deleting asks through a popup, then removes or cuts back the plan. When a day has no plans, the
 * default panel llDefaultPay shows in place of rlPlan. The last test serves crafted recommend
 * replies: a card without tags, and a reply that arrives after the activity is gone.
 */
public class HomeFragmentTest extends AppTest {
    /**
     * DAY is 24 hours in milliseconds; the tests only use it to move plan starts whole days back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Completion rows and day markers are keyed by this yyyy-MM-dd string of the local date.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private MainActivity activity;
    private RecyclerView plans;

    /**
     * Local midnight of today in the default time zone; a plan starting here covers all of today.
     */
    private static long todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Inserts through the DAO before open() so the fragment finds the plan on its first load; the
     * tests pass 0 as endTime for plans with no end.
     */
    private static void addPlan(String videoId, long startTime, long endTime) {
        PlanInfo plan = new PlanInfo();
        plan.setVideoID(videoId);
        plan.setVideoTitle("课程" + videoId);
        plan.setStartTime(startTime);
        plan.setEndTime(endTime);
        dao().insert(plan);
    }

    private void open() {
        activity = start(MainActivity.class, new Intent());
        plans = activity.findViewById(R.id.rvPlan);
    }

    private void click(int position, int id) {
        row(plans, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Popup buttons are looked up from the window's decor view; idling afterwards lets the
     * dismissal and any reload run.
     */
    private void clickPopup(int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calendar cell of that day of this month. */
    private TextView dayCell(int day) {
        ViewGroup calendar = activity.findViewById(R.id.calendarView);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            // A cell may carry further lines under its day number, such as the 完成 mark, so only
            // the first line is compared with day.
            if (cell instanceof TextView && ((TextView) cell).getText().toString().split("\n")[0].equals(day + "")) {
                return (TextView) cell;
            }
        }
        // Failing here keeps a missing cell from passing as an unmarked day.
        throw new AssertionError("no cell for day " + day);
    }

    private boolean todayMarked() {
        // Today's cell counts as marked when its text contains 完成.
        return dayCell(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).getText().toString().contains("完成");
    }

    private int checkIcon(int position) {
        // The check icon is identified by the drawable resource it was created from.
        return shadowOf(((ImageView) row(plans, position).findViewById(R.id.imgSelect)).getDrawable()).getCreatedFromResId();
    }

    private boolean showsDefault() {
        return activity.findViewById(R.id.llDefaultPay).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.rlPlan).getVisibility() == View.GONE;
    }

    @Test
    public void selectedDayListsItsPlansAndAnotherDayReloads() {
        // A start and end both at today's midnight still cover today.
        addPlan("1001", todayStart(), todayStart());
        open();
        assertFalse(showsDefault());
        assertEquals(1, count(plans));
        assertEquals("课程1001", text(row(plans, 0), R.id.tvTitle));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Any other day of this month serves as a day without plans; day 2 is used when today is
        // the 1st.
        dayCell(today == 1 ? 2 : 1).performClick();
        assertTrue(showsDefault());
        dayCell(today).performClick();
        assertFalse(showsDefault());
        assertEquals(1, count(plans));
    }

    @Test
    public void markingEveryPlanDoneMarksTheDayAndUndoRemovesIt() {
        addPlan("1001", todayStart(), 0);
        addPlan("1002", todayStart() - 3 * DAY, 0);
        open();
        assertEquals(2, count(plans));
        // Both plans cover today: 1001 starts today, and 1002 started three days ago with no end.
        assertEquals(R.drawable.unselected_ic, checkIcon(0));

        // Checking one of two plans stores that video's completion for TODAY but no day marker
        // yet.
        click(0, R.id.rlPlan);
        assertEquals(R.drawable.select_pic, checkIcon(0));
        assertNotNull(dao().queryComplete(TODAY, "1001"));
        assertNull(dao().queryPlanCompleteTimeInfoByTime(TODAY));
        assertFalse(todayMarked());

        // Once every listed plan is done, the day marker is stored and the calendar shows 完成.
        click(1, R.id.rlPlan);
        assertNotNull(dao().queryPlanCompleteTimeInfoByTime(TODAY));
        assertTrue(todayMarked());

        // Tapping the icon of a done plan undoes it, removing its completion row and the day
        // marker.
        click(1, R.id.imgSelect);
        assertEquals(R.drawable.unselected_ic, checkIcon(1));
        assertNull(dao().queryComplete(TODAY, "1002"));
        assertNull(dao().queryPlanCompleteTimeInfoByTime(TODAY));
        assertFalse(todayMarked());
    }

    @Test
    public void deleteAsksThenDeletesTodaysPlanAndCutsBackAnOlderOne() {
        long olderStart = todayStart() - 3 * DAY;
        addPlan("1001", todayStart(), 0);
        addPlan("1002", olderStart, 0);
        open();

        click(0, R.id.imgDelete);
        // Cancel closes the popup and deletes nothing; both plans still cover now.
        clickPopup(R.id.tvCancel);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tvConfirm));
        assertEquals(2, dao().queryByTime(System.currentTimeMillis()).size());

        click(0, R.id.imgDelete);
        clickPopup(R.id.tvConfirm);
        // A plan that starts today is removed outright, so it is not found tomorrow either.
        assertNull(dao().queryByTimeByVideoID(todayStart() + DAY, "1001"));
        assertEquals(1, count(plans));
        assertFalse(showsDefault());

        // Completing the remaining plan marks the day, so the next delete must also unmark it.
        click(0, R.id.rlPlan);
        assertTrue(todayMarked());
        click(0, R.id.imgDelete);
        clickPopup(R.id.tvConfirm);
        PlanInfo cutBack = dao().queryByTimeByVideoID(olderStart, "1002");
        // A plan from an earlier day is cut back instead: its end becomes 1 ms before today's
        // midnight, its start stays, and its completion for today is dropped.
        assertEquals(todayStart() - 1, cutBack.getEndTime());
        assertEquals(olderStart, cutBack.getStartTime());
        assertNull(dao().queryComplete(TODAY, "1002"));
        assertFalse(todayMarked());
        assertTrue(showsDefault());
    }

    @Test
    public void deletingAPlanShownOnAnotherDayThatDoesNotCoverNowKeepsIt() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int other = today == 1 ? 2 : 1;
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(todayStart());
        otherDay.set(Calendar.DAY_OF_MONTH, other);
        // The plan starts and ends on another day of this month, so it does not cover now.
        addPlan("1001", otherDay.getTimeInMillis(), otherDay.getTimeInMillis());
        open();
        dayCell(other).performClick();
        assertEquals(1, count(plans));

        click(0, R.id.imgDelete);
        clickPopup(R.id.tvConfirm);
        assertTrue(showsDefault());
        // Confirming hides the plan from that day's list, but its stored end is unchanged, so the
        // row is kept.
        assertEquals(otherDay.getTimeInMillis(), dao().queryByTimeByVideoID(otherDay.getTimeInMillis(), "1001").getEndTime());
    }

    @Test
    public void recommendWithoutTagsOrAnsweredAfterLeavingDoesNotCrash() throws Exception {
        // A recommend row with no tags field gives the card its title and no chips.
        serve(new CountDownLatch(0), "/video/list", "{\"code\":\"0\",\"rows\":[{\"videoId\":\"9\",\"title\":\"无标签\"}]}");
        open();
        waitUntil(() -> "无标签".equals(text(activity.getWindow().getDecorView(), R.id.tvRecommend)));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flRecommend)).getChildCount());

        CountDownLatch hold = new CountDownLatch(1);
        serve(hold, "/video/list", "{\"code\":\"0\",\"rows\":[{\"videoId\":\"9\",\"title\":\"有标签\",\"tags\":\"a,b\"}]}");
        open();
        TextView recommend = activity.findViewById(R.id.tvRecommend);
        ViewGroup chips = activity.findViewById(R.id.flRecommend);
        // The views are taken before the activity closes, and hold is released only afterwards so
        // the reply lands after leaving; its two comma-separated tags still fill two chips without
        // a crash.
        closeActivities();
        hold.countDown();
        waitUntil(() -> recommend.length() > 0);
        assertEquals(2, chips.getChildCount());
    }
}
