package com.evlevio.smarthome.viewer.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's local database: preset points and cached cloud package names.
 * Version 2 added Preset.isWatched, version 3 Preset.watchPointPollTime.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context.applicationContext, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DBTabInstance.presetTab)
        db.execSQL(DBTabInstance.cloudNameTab)
        db.execSQL(DBTabInstance.addWatchPointPollTimeColumn)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            db.execSQL(DBTabInstance.addWatchedColumn)
        }
        if (oldVersion < 3) {
            db.execSQL(DBTabInstance.addWatchPointPollTimeColumn)
        }
    }

    companion object {
        private const val DB_NAME = "zj_viewer_sdk.db"
        private const val DB_VERSION = 3

        /** Opens (and creates or upgrades) the database once at SDK start. */
        @JvmStatic
        fun init(context: Context) {
            DBHelper(context).writableDatabase.close()
        }
    }
}
