/*
 * A Room entity row that queryComplete looks up by day and video, and that
 * queryCompleteBYCompleteTime lists by day.
 */
package com.elmelio.pulati.info;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One plan video done on one day; completeTime is that day as yyyy-MM-dd.
 */
@Entity
public class PlanCompleteInfo {
    /**
     * An id of 0 on a new object lets the insert assign a fresh key, through nullif(?, 0).
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String completeTime;
    private String videoID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
