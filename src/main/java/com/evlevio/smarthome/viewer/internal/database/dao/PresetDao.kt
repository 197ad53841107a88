/*
 * Stores camera preset positions in one SQLite table, keyed by a device ID and a preset ID, and
 * maps rows back to PresetModel objects. Each public operation opens the writable database from a
 * single DBHelper and stores it in the shared db field. It then runs its statement and closes the
 * database in a finally block, so no connection stays open between calls. The operations are
 * @Synchronized on the one instance from getInstance, which stops threads from swapping db under
 * each other. Every query goes through getPresetModel, and insert ends by running
 * checkWatchedPoint to clear other watched presets of the same device.
 */
package com.evlevio.smarthome.viewer.internal.database.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.evlevio.smarthome.viewer.internal.dataModel.PresetModel
import com.evlevio.smarthome.viewer.internal.database.DBHelper
import kotlin.jvm.JvmStatic

/**
 * 预置位表数据操作
 */
class PresetDao private constructor(context: Context) {
    /**
     * Table name, interpolated into the raw SQL; the values themselves are always bound through ?
     * placeholders.
     */
    private val tab = "Preset"


    private var dbHelper: DBHelper? = DBHelper(context)
    /**
     * Reassigned by each call and closed in its finally block; it only refers to a live database
     * while a synchronized method is running.
     */
    private var db: SQLiteDatabase? = null

    /**
     * Reads the cursor forward to its end, building one PresetModel per row; a null cursor yields
     * an empty list. Only presetID, deviceID and fileID are guarded against a missing column, for
     * which getColumnIndex returns -1. The other seven columns are read directly, so the result
     * must contain them.
     */
    private fun getPresetModel(cursor: Cursor?): MutableList<PresetModel> {
        val list = mutableListOf<PresetModel>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val presetModel = PresetModel()
                val presetIDIndex: Int = cursor.getColumnIndex("presetID")
                if (presetIDIndex >= 0) {
                    presetModel.presetID = cursor.getInt(presetIDIndex)
                }

                val deviceIDIndex: Int = cursor.getColumnIndex("deviceID")
                if (deviceIDIndex >= 0) {
                    presetModel.deviceID = cursor.getString(deviceIDIndex)
                }

                val fileIDIndex: Int = cursor.getColumnIndex("fileID")
                if (fileIDIndex >= 0) {
                    presetModel.fileID = cursor.getString(fileIDIndex)
                }
                presetModel.focalLength = cursor.getString(cursor.getColumnIndex("focalLength"))
                presetModel.isDeleteCloudImagFlag =
                    cursor.getInt(cursor.getColumnIndex("isDeleteCloudImagFlag"))
                presetModel.isSyncCloud = cursor.getInt(cursor.getColumnIndex("isSyncCloud"))
                presetModel.isSyncDeviceFileIDFlag =
                    cursor.getInt(cursor.getColumnIndex("isSyncDeviceFileIDFlag"))
                presetModel.name = cursor.getString(cursor.getColumnIndex("name"))
                presetModel.isWatched = cursor.getInt(cursor.getColumnIndex("isWatched"))
                presetModel.watchPointPollTime =
                    cursor.getInt(cursor.getColumnIndex("watchPointPollTime"))



                list.add(presetModel)
            }
        }
        return list
    }


    /**
     * Writes all ten model fields as one new row.
     */
    @Synchronized
    fun insert(model: PresetModel): Long {
        try {
            db = dbHelper?.writableDatabase
            val value = ContentValues()
            value.put("fileID", model.fileID)
            value.put("deviceID", model.deviceID)
            value.put("name", model.name)
            value.put("presetID", model.presetID)
            value.put("focalLength", model.focalLength)
            value.put("isSyncCloud", model.isSyncCloud)
            value.put("isSyncDeviceFileIDFlag", model.isSyncDeviceFileIDFlag)
            value.put("isDeleteCloudImagFlag", model.isDeleteCloudImagFlag)
            value.put("isWatched", model.isWatched)
            value.put("watchPointPollTime", model.watchPointPollTime)
            // Holds the new row ID, or -1 if SQLite rejected the row. It is null only when no
            // database was obtained, and the return below turns that into 0.
            val result = db?.insert(tab, null, value)
            // Runs after the insert, so the new row already exists. It clears isWatched on other
            // rows of this device whose isSyncDeviceFileIDFlag is 2. The JVM monitor is reentrant,
            // so this synchronized call from inside insert does not block.
            checkWatchedPoint(model.deviceID, model.presetID)
            return result ?: 0
        } finally {
            if (db != null) {
                db?.close()
            }
        }
    }


    /**
     * Returns rows that match both IDs; presetId is bound as its decimal string, so 3 becomes "3".
     */
    @Synchronized
    fun qeuryDevicePreset(deviceId: String, presetId: Int): MutableList<PresetModel> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            cursor = db?.rawQuery(
                "select * from $tab where deviceID=? and presetID=?",
                arrayOf("$deviceId", "$presetId")
            )
            return getPresetModel(cursor)

        } finally {
            cursor?.close()
            db?.close()
        }

    }

    /**
     * Returns true when at least one row exists for the pair; this method is not synchronized, but
     * the query it calls is.
     */
    fun isPreset(deviceId: String, presetId: Int): Boolean {
        return qeuryDevicePreset(deviceId, presetId).isNotEmpty()
    }

    /**
     * Returns rows whose isDeleteCloudImagFlag equals 2, across every device.
     */
    @Synchronized
    fun qeuryCloudDeletePreset(): MutableList<PresetModel> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            cursor = db?.rawQuery(
                "select * from $tab where isDeleteCloudImagFlag=?",
                arrayOf("2")
            )
            return getPresetModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }

    }

    @Synchronized
    fun qeuryIsSyncCloud(deviceId: String): MutableList<PresetModel> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            // An empty deviceId drops the device filter and returns flagged rows for all devices.
            if (TextUtils.isEmpty(deviceId)) {
                cursor = db?.rawQuery("select * from $tab where isSyncCloud=?", arrayOf("2"))
            } else {
                cursor =
                    db?.rawQuery(
                        "select * from $tab where isSyncCloud=? and deviceID=?",
                        arrayOf("2", deviceId)
                    )
            }
            return getPresetModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    /**
     * Uses the same selection as qeuryIsSyncCloud, but on isSyncDeviceFileIDFlag; here a null
     * deviceId also means every device.
     */
    @Synchronized
    fun qeuryIsSyncDeviceFileFlag(deviceId: String?): MutableList<PresetModel> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            if (TextUtils.isEmpty(deviceId)) {
                cursor =
                    db?.rawQuery("select * from $tab where isSyncDeviceFileIDFlag=?", arrayOf("2"))
            } else {
                cursor =
                    db?.rawQuery(
                        "select * from $tab where isSyncDeviceFileIDFlag=? and deviceID=?",
                        arrayOf("2", deviceId)
                    )
            }
            return getPresetModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }

    }

    /**
     * Changes only this flag on rows matching both IDs; if no row matches, nothing is written and
     * no row is created.
     */
    @Synchronized
    fun updateDelCloudImagFlag(deviceId: String, presetId: Int, isDeleteCloudImagFlag: Int) {
        try {
            db = dbHelper?.writableDatabase
            val values = ContentValues().apply {
                put("isDeleteCloudImagFlag", isDeleteCloudImagFlag)
            }
            db?.update(
                tab,
                values,
                "deviceID=? and presetID=?",
                arrayOf(deviceId, "${presetId}")
            )
        } finally {
            db?.close()
        }
    }


    @Synchronized
    fun updateFileID(deviceId: String, presetId: Int, fileID: String) {
        try {
            db = dbHelper?.writableDatabase
            val values = ContentValues().apply {
                // Storing a new fileID also sets isSyncCloud to 1 in the same update.
                put("isSyncCloud", 1)
                put("fileID", fileID)
            }
            db?.update(
                tab,
                values,
                "deviceID=? and presetID=?",
                arrayOf(deviceId, presetId.toString())
            )
        } finally {
            db?.close()
        }
    }

    /**
     * Sets isSyncCloud to the given value on rows matching both IDs; if none match, nothing is
     * written.
     */
    @Synchronized
    fun updateSyncCloudFlag(deviceId: String, presetId: Int, isSyncCloud: Int) {
        try {
            db = dbHelper?.writableDatabase
            val values = ContentValues().apply {
                put("isSyncCloud", isSyncCloud)
            }
            db?.update(
                tab,
                values,
                "deviceID=? and presetID=?",
                arrayOf(deviceId, presetId.toString())
            )
        } finally {
            db?.close()
        }
    }

    /**
     * Writes the flag and the fileID in a single update statement.
     */
    @Synchronized
    fun updateSyncDeviceFileFlag(deviceId: String, presetId: Int, fileID: String, isSyncDeviceFileIDFlag: Int) {
        try {
            db = dbHelper?.writableDatabase
            val values = ContentValues().apply {
                put("isSyncDeviceFileIDFlag", isSyncDeviceFileIDFlag)
                put("fileID", fileID)
            }
            db?.update(
                tab,
                values,
                "deviceID=? and presetID=?",
                arrayOf(deviceId, "${presetId}")
            )
        } finally {
            db?.close()
        }
    }

    /**
     * Removes every row with this device and preset pair.
     */
    @Synchronized
    fun deletePreset(deviceId: String, presetId: Int) {
        try {
            db = dbHelper?.writableDatabase
            db?.delete(
                tab,
                "deviceID=? and presetID=?",
                arrayOf(deviceId, presetId.toString())
            )
        } finally {
            db?.close()
        }
    }

    /**
     * Returns all presets of one device, in whatever order SQLite yields them.
     */
    @Synchronized
    fun selectDeviceAll(deviceId: String): MutableList<PresetModel> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            cursor = db?.rawQuery("select * from $tab where deviceID=?", arrayOf(deviceId))

            return getPresetModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }
    }


    /**
     * Sets isWatched to 0 for one pair; checkWatchedPoint calls it once for each other watched
     * preset.
     */
    @Synchronized
    fun cancelWatched(deviceId: String, presetId: Int) {
        try {
            db = dbHelper?.writableDatabase
            val values = ContentValues().apply {
                put("isWatched", 0)
            }
            db?.update(
                tab,
                values,
                "deviceID=? and presetID=?",
                arrayOf(deviceId, presetId.toString())
            )
        } finally {
            db?.close()
        }
    }

    /**
     * Among rows whose isSyncDeviceFileIDFlag is 2, leaves at most the given preset watched.
     * Example: if presets 1 and 3 of device D are watched and flagged, calling with 5 clears both,
     * while calling with 3 clears only 1.
     */
    @Synchronized
    fun checkWatchedPoint(deviceId: String, currWatchedPresetID: Int) {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            // An empty deviceId scans flagged rows of every device, so watched presets on other
            // devices are cleared too.
            if (TextUtils.isEmpty(deviceId)) {
                cursor =
                    db?.rawQuery("select * from $tab where isSyncDeviceFileIDFlag=?", arrayOf("2"))
            } else {
                cursor =
                    db?.rawQuery(
                        "select * from $tab where isSyncDeviceFileIDFlag=? and deviceID=?",
                        arrayOf("2", deviceId)
                    )
            }
            // getPresetModel reads the cursor to its end, so all rows are in memory before the
            // cancelWatched calls below reopen and close the database.
            val list = getPresetModel(cursor)
            for (presetModel in list) {
                // Skips the preset passed in, so its own isWatched value is left unchanged.
                if (currWatchedPresetID != presetModel.presetID) {
                    if (presetModel.isWatched()) {
                        cancelWatched(presetModel.deviceID, presetModel.presetID)
                    }
                }
            }
        } finally {
            cursor?.close()
            db?.close()
        }
    }


    /**
     * Holds the single PresetDao, which is created lazily on first use.
     */
    companion object {
        @Volatile
        private var instance: PresetDao? = null

        @JvmStatic
        fun getInstance(context: Context): PresetDao {
            // Uses double-checked locking: once the instance exists, the unlocked read skips the
            // lock, and @Volatile makes the fully built instance visible to other threads.
            if (instance == null) {
                synchronized(PresetDao::class.java) {
                    if (instance == null) {
                        // Only the first caller's context reaches DBHelper; contexts passed on
                        // later calls are ignored.
                        instance = PresetDao(context)
                    }
                }
            }
            return instance!!
        }
    }

}
