package com.elmelio.pulati.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.elmelio.pulati.App;
import com.elmelio.pulati.Database.MyDatabase;
import com.elmelio.pulati.info.PlanCompleteInfo;
import com.elmelio.pulati.info.PlanCompleteTimeInfo;
import com.elmelio.pulati.info.PlanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;

/**
 * Exercises MyDao against the app's Room database. Plans are matched by a time between their start
 * and optional end, and completion records are looked up by day string and video id. Day markers
 * live in their own table. Data survives closing and reopening the database file until
 * clearAllTables empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDaoTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Midnight UTC of the current day, found by integer division by DAY; e.g. a time 1.5 days
     * after the epoch gives 1 DAY.
     */
    private static final long START = System.currentTimeMillis() / DAY * DAY;
    private final MyDao dao = App.getInstance().getDatabase().myDao();

    private long addPlan(String videoId) {
        PlanInfo plan = new PlanInfo();
        plan.setVideoID(videoId);
        plan.setStartTime(START);
        return dao.insert(plan);
    }

    private void addComplete(String day, String videoId) {
        PlanCompleteInfo info = new PlanCompleteInfo();
        info.setCompleteTime(day);
        info.setVideoID(videoId);
        dao.insertPlanCompleteInfo(info);
    }

    @Test
    public void planCoversItsStartDayAndLaterUntilItIsCutBack() {
        addPlan("1001");
        // A plan with no end is found at its start and 30 days later, but not 1 ms before it
        // starts.
        assertEquals(1, dao.queryByTime(START).size());
        assertEquals(1, dao.queryByTime(START + 30 * DAY).size());
        assertEquals(0, dao.queryByTime(START - 1).size());
        assertNull(dao.queryByTimeByVideoID(START, "1002"));

        // With the end set to START + DAY that day is still covered, so the end is inclusive,
        // while the following day is not.
        PlanInfo plan = dao.queryByTimeByVideoID(START + DAY, "1001");
        plan.setEndTime(START + DAY);
        dao.updateInfo(plan);
        assertEquals(1, dao.queryByTime(START + DAY).size());
        assertEquals(0, dao.queryByTime(START + 2 * DAY).size());
        // deleteBYId removes the plan row itself, so even its start day no longer finds it.
        dao.deleteBYId(plan.getId());
        assertEquals(0, dao.queryByTime(START).size());
    }

    @Test
    public void completionRecordsAreKeptPerVideoAndPerDay() {
        addComplete("2026-12-17", "1001");
        addComplete("2026-12-17", "1002");
        addComplete("2026-12-16", "1001");
        assertEquals("1002", dao.queryComplete("2026-12-17", "1002").getVideoID());
        assertNull(dao.queryComplete("2026-12-18", "1001"));
        // Two videos finished on the same day give two rows; the earlier day's row is not counted.
        assertEquals(2, dao.queryCompleteBYCompleteTime("2026-12-17").size());

        PlanCompleteTimeInfo day = new PlanCompleteTimeInfo();
        day.setCompleteTime("2026-12-17");
        dao.insertPlanCompleteTimeInfo(day);
        assertEquals("2026-12-17", dao.queryPlanCompleteTimeInfoAll().get(0).getCompleteTime());
        // Deleting the day marker leaves that day's per-video completion rows untouched.
        dao.deleteBYCompleteTime("2026-12-17");
        assertNull(dao.queryPlanCompleteTimeInfoByTime("2026-12-17"));
        assertEquals(2, dao.queryCompleteBYCompleteTime("2026-12-17").size());

        dao.deletePlanCompleteInfo(dao.queryComplete("2026-12-17", "1001").getId());
        assertNull(dao.queryComplete("2026-12-17", "1001"));
    }

    @Test
    public void plansOutliveARestartAndClearAllTablesEmptiesEverything() throws Exception {
        addPlan("1001");
        addComplete("2026-12-17", "1001");
        // A marker with no completeTime is also inserted so the third table is non-empty when
        // clearAllTables is checked.
        dao.insertPlanCompleteTimeInfo(new PlanCompleteTimeInfo());
        // Closing the app's database and building a new one on pulati.db shows the plan was
        // written to the file.
        App.getInstance().getDatabase().close();
        MyDatabase reopened = Room.databaseBuilder(App.getContext(), MyDatabase.class, "pulati.db").allowMainThreadQueries().build();
        assertEquals("1001", reopened.myDao().queryByTime(START).get(0).getVideoID());

        // Room's clearAllTables refuses to run on the main thread, so it runs on a separate
        // executor and get() waits until it is done.
        Executors.newSingleThreadExecutor().submit(reopened::clearAllTables).get();
        assertTrue(reopened.myDao().queryByTime(START).isEmpty());
        assertTrue(reopened.myDao().queryCompleteBYCompleteTime("2026-12-17").isEmpty());
        assertTrue(reopened.myDao().queryPlanCompleteTimeInfoAll().isEmpty());
    }
}
