/*
 * One SQLite table stores queued requests. NMRoom owns the schema and the per-application
 * instance, and the NMRoomUtil created with it runs the queries. Rows are read back in insertion
 * order, limited to those created up to a given time. A row is deleted only when its id, timestamp
 * and class name all match.
 */
package com.obsalio

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The request queue's database (one table of encrypted requests), over SQLiteOpenHelper.
 */
class NMRoom private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /** A stored request: encrypted JSON, encrypted class name and creation time. */
    data class Request(
        val id: Long,
        val data: String,
        val className: String,
        val timestamp: Long,
    )

    private val dao = NMRoomUtil(this)

    fun obsalioRoomDao(): NMRoomUtil = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, " +
                "className TEXT NOT NULL, timestamp INTEGER NOT NULL)"
        )
    }

    /**
     * Any version change drops the table, so stored requests are lost on upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    companion object {
        internal const val TABLE = "request"
        private const val DATABASE_NAME = "obsalio_requests.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: Pair<Context, NMRoom>? = null

        /** One database per application. */
        @JvmStatic
        fun getDatabase(context: Context): NMRoom {
            val app = context.applicationContext ?: context
            // Fast path without the lock; the second check inside synchronized keeps two threads
            // from opening two helpers. A different application context replaces the cached
            // instance.
            instance?.takeIf { it.first === app }?.let { return it.second }
            return synchronized(this) {
                instance?.takeIf { it.first === app }?.second ?: NMRoom(app).also { instance = app to it }
            }
        }
    }
}

/**
 * Queries of the request table; every value is bound as a parameter.
 */
class NMRoomUtil internal constructor(private val helper: SQLiteOpenHelper) {

    /** Requests created up to now, oldest first. */
    fun getAllRequests(now: Long): List<NMRoom.Request> {
        val result = mutableListOf<NMRoom.Request>()
        // timestamp <= now leaves out requests dated later. ORDER BY id gives insertion order,
        // since AUTOINCREMENT ids only grow.
        helper.readableDatabase.rawQuery(
            "SELECT id, data, className, timestamp FROM ${NMRoom.TABLE} WHERE timestamp <= ? ORDER BY id",
            arrayOf(now.toString())
        ).use { c ->
            while (c.moveToNext()) {
                result.add(NMRoom.Request(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)))
            }
        }
        return result
    }

    fun insertRequest(request: NMRoom.Request): Long {
        val values = ContentValues().apply {
            put("data", request.data)
            put("className", request.className)
            put("timestamp", request.timestamp)
        }
        // insert returns the new row id, or -1 when the insert fails.
        return helper.writableDatabase.insert(NMRoom.TABLE, null, values)
    }

    /**
     * Returns the number of deleted rows: 1 on a match, 0 when the row is gone or any of the three
     * values differs.
     */
    fun removeObject(id: Long, timestamp: Long, className: String): Int =
        helper.writableDatabase.delete(
            NMRoom.TABLE,
            "id = ? AND timestamp = ? AND className = ?",
            arrayOf(id.toString(), timestamp.toString(), className)
        )
}
