package com.elmelio.pulati.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.elmelio.pulati.info.PlanCompleteInfo;
import com.elmelio.pulati.info.PlanCompleteTimeInfo;
import com.elmelio.pulati.info.PlanInfo;

import java.util.List;

/**
 * Plans, and what was done of them. A plan covers an instant when it started at or before it and
 * has not ended (endTime 0) or ends at or after it.
 */
@Dao
public interface MyDao {
    @Insert
    long insert(PlanInfo planInfo);

    @Query("SELECT * FROM PlanInfo WHERE startTime <= :time AND (endTime = 0 OR endTime >= :time)")
    List<PlanInfo> queryByTime(long time);

    @Query("SELECT * FROM PlanInfo WHERE startTime <= :time AND (endTime = 0 OR endTime >= :time) AND videoID = :videoId LIMIT 1")
    PlanInfo queryByTimeByVideoID(long time, String videoId);

    @Query("DELETE FROM PlanInfo WHERE id = :id")
    void deleteBYId(int id);

    @Update
    void updateInfo(PlanInfo planInfo);

    @Insert
    void insertPlanCompleteInfo(PlanCompleteInfo planCompleteInfo);

    @Query("SELECT * FROM PlanCompleteInfo WHERE completeTime = :completeTime AND videoID = :videoId LIMIT 1")
    PlanCompleteInfo queryComplete(String completeTime, String videoId);

    @Query("SELECT * FROM PlanCompleteInfo WHERE completeTime = :completeTime")
    List<PlanCompleteInfo> queryCompleteBYCompleteTime(String completeTime);

    @Query("DELETE FROM PlanCompleteInfo WHERE id = :id")
    void deletePlanCompleteInfo(int id);

    @Insert
    void insertPlanCompleteTimeInfo(PlanCompleteTimeInfo planCompleteTimeInfo);

    @Query("SELECT * FROM PlanCompleteTimeInfo WHERE completeTime = :completeTime LIMIT 1")
    PlanCompleteTimeInfo queryPlanCompleteTimeInfoByTime(String completeTime);

    @Query("SELECT * FROM PlanCompleteTimeInfo")
    List<PlanCompleteTimeInfo> queryPlanCompleteTimeInfoAll();

    /** Removes that day's mark (PlanCompleteTimeInfo); the per-video records stay. */
    @Query("DELETE FROM PlanCompleteTimeInfo WHERE completeTime = :completeTime")
    void deleteBYCompleteTime(String completeTime);
}
