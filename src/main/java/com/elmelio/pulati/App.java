package com.elmelio.pulati;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.elmelio.pulati.Database.MyDatabase;

/**
 * Holds the app-wide instance and its plan database.
 */
public class App extends Application {
    private static App instance;
    private MyDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The screens query on the UI thread, so main-thread queries are allowed.
        database = Room.databaseBuilder(this, MyDatabase.class, "pulati.db").allowMainThreadQueries().build();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public MyDatabase getDatabase() {
        return database;
    }
}
