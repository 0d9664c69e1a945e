package com.elmelio.pulati.info;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One video in the exercise plan. It covers the days from startTime on; endTime 0 means it is
 * still running, otherwise it ends at endTime.
 */
@Entity
public class PlanInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private long startTime;
    private long endTime;
    private String videoID;
    private String videoTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
