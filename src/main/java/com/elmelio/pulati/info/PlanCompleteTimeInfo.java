package com.elmelio.pulati.info;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A day on which every plan video was done, as yyyy-MM-dd; the calendar marks it.
 */
@Entity
public class PlanCompleteTimeInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String completeTime;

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
}
