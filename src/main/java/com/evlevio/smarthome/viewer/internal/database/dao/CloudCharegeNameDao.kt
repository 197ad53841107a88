/*
 * Stores cloud service names in the SQLite table CloudCharegeName, matched by the pair of language
 * and poid. A single instance from getInstance owns a DBHelper, and each public method is
 * synchronized on that instance. Each method opens the writable database into the shared db field,
 * runs its statement and closes the database in finally. Reads go through getModel, and insert
 * falls back to update when the key already exists.
 */
package com.evlevio.smarthome.viewer.internal.database.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudServiceNameBean
import com.evlevio.smarthome.viewer.internal.database.DBHelper

import kotlin.jvm.JvmStatic

class CloudCharegeNameDao private constructor(context: Context) {
    private var dbHelper: DBHelper? = null
    /**
     * Each method reassigns this field and closes it at the end, and synchronization keeps two
     * threads from using it at once.
     */
    private var db: SQLiteDatabase? = null
    private val tab = "CloudCharegeName"


    init {
        dbHelper = DBHelper(context)
    }

    /**
     * Matches on language and poid only, so the bean's cloudServiceName plays no part in which
     * rows are removed.
     */
    @Synchronized
    fun delete(packageNameBean: CloudServiceNameBean) {
        try {
            db = dbHelper?.writableDatabase
            db?.delete(
                tab,
                "language=? and poid=?",
                arrayOf(packageNameBean.language, packageNameBean.poid)
            )
        } finally {
            db?.close()
        }
    }

    @Synchronized
    fun deleteCloudPackageName(language: String, poid: String) {
        try {
            db = dbHelper?.writableDatabase
            db?.delete(tab, "language=? and poid=?", arrayOf(language, poid))
        } finally {
            db?.close()
        }
    }

    @Synchronized
    fun getAll(): List<CloudServiceNameBean> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            cursor = db?.rawQuery("SELECT * FROM $tab", null)
            // getModel reads every row before finally closes the cursor and then the database.
            return getModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    @Synchronized
    fun getCloudPackageName(language: String, poid: String): MutableList<CloudServiceNameBean> {
        var cursor: Cursor? = null
        try {
            db = dbHelper?.writableDatabase
            cursor = db?.rawQuery(
                "SELECT * FROM $tab WHERE language =? AND poid = ?",
                arrayOf(language, poid)
            )
            return getModel(cursor)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    @Synchronized
    fun insert(bean: CloudServiceNameBean) {
        try {
            // The monitor is reentrant, so this nested synchronized call runs on the same thread.
            // That call closes db itself, which is why db is opened again below. For example, if a
            // bean with language "en" and poid "p1" is already stored, it is routed to update
            // instead of adding a second row.
            if (getCloudPackageName(bean.language, bean.poid).isNotEmpty()) {
                update(bean)
                return
            }
            db = dbHelper?.writableDatabase
            val values = ContentValues()
            values.apply {
                put("cloudServiceName", bean.cloudServiceName)
                put("language", bean.language)
                put("poid", bean.poid)
            }
            db?.insert(tab, null, values)
        } finally {
            db?.close()
        }
    }

    @Synchronized
    fun update(bean: CloudServiceNameBean) {
        try {
            db = dbHelper?.writableDatabase
            val values = ContentValues()
            values.apply {
                put("cloudServiceName", bean.cloudServiceName)
                put("language", bean.language)
                put("poid", bean.poid)
            }
            // language and poid are written back with the same values they are matched on, so in
            // effect only cloudServiceName changes.
            db?.update(tab, values, "language=? and poid=?", arrayOf(bean.language, bean.poid))
        } finally {
            db?.close()
        }
    }

    /**
     * A null cursor, as when dbHelper or db is null, yields an empty list.
     */
    private fun getModel(cursor: Cursor?): MutableList<CloudServiceNameBean> {
        var cloudPackageNameList: MutableList<CloudServiceNameBean> = mutableListOf()
        if (null != cursor) {
            while (cursor.moveToNext()) {
                val bean = CloudServiceNameBean().also {
                    it.cloudServiceName =
                        cursor.getString(cursor.getColumnIndex("cloudServiceName"))
                    it.language =
                        cursor.getString(cursor.getColumnIndex("language"))
                    it.poid =
                        cursor.getString(cursor.getColumnIndex("poid"))
                }
                cloudPackageNameList.add(bean)
            }
        }
        return cloudPackageNameList
    }


    companion object {
        @Volatile
        private var instance: CloudCharegeNameDao? = null

        @JvmStatic
        fun getInstance(context: Context): CloudCharegeNameDao {
            // This uses double-checked locking on a volatile field: the lock is taken only while
            // instance is null, and the inner check stops two threads from both constructing.
            if (instance == null) {
                synchronized(CloudCharegeNameDao::class.java) {
                    if (instance == null) {
                        // Only the context passed on the first call reaches DBHelper, and later
                        // contexts are ignored.
                        instance = CloudCharegeNameDao(context)
                    }
                }
            }
            return instance!!
        }
    }
}
