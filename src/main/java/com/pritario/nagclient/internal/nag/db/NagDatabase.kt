/*
 * Room database that keeps one NagDatabase per process, built on first request under the name
 * nag_client_db and handed out by getDatabase; callers reach the DAO through it.
 */
package com.pritario.nagclient.internal.nag.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.nag.client.data.db.dao.NagDao

internal abstract class NagDatabase : RoomDatabase() {
    abstract fun nagDao(): NagDao

    companion object {
        @Volatile
        private var instance: NagDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): NagDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside the lock stops two racing threads from each building
            // one.
            if (instance == null) {
                synchronized(NagDatabase::class) {
                    if (instance == null) {
                        val builder = Room.databaseBuilder(
                            context.applicationContext,
                            NagDatabase::class.java, "nag_client_db"
                        )
                        // Without this, Room rejects queries issued on the main thread.
                        builder.allowMainThreadQueries()
                        instance = builder.build()
                    }
                }
            }
            return instance!!
        }
    }
}
