/*
 * Abstract Room database whose only accessor, myDao, MyDatabase_Impl supplies.
 */
package com.elmelio.pulati.Database;

import androidx.room.RoomDatabase;

import com.elmelio.pulati.db.dao.MyDao;

public abstract class MyDatabase extends RoomDatabase {
    public abstract MyDao myDao();
}
