/*
 * Stores StorageObject instances as encrypted rows in a Room table and reads them back. The public
 * methods queue work on one single-thread executor, so saves, removals and fetches run one at a
 * time in submission order, off the caller's thread. Each row holds the object's Gson JSON and its
 * class name, both encrypted; a fetch decrypts both, rebuilds the object by reflection and copies
 * the row id and timestamp onto it.
 */
package com.obsalio

import com.google.gson.Gson
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class RoomPersistenceAdapter {
    fun interface OnFetchCompletedListener {
        fun onFetchCompleted(objects: List<StorageObject>?)
    }

    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    private val obsalioRoomDao: NMRoomUtil = NMRoom.getDatabase(NMMainModule.getContext()).obsalioRoomDao()

    private val gson: Gson = GsonUtil.gsonForStorage()

    // Returns null when the query itself fails; undecryptable rows are dropped from the database
    private fun fetchObjectsInDatabase(): List<StorageObject>? {
        return try {
            val objects: MutableList<StorageObject> = mutableListOf()
            for (request in obsalioRoomDao.getAllRequests(System.currentTimeMillis())) {
                try {
                    val data = EncryptionUtil.decrypt(request.data)
                    val className = EncryptionUtil.decrypt(request.className)
                    // The class is resolved by name at runtime, so a row whose class no longer
                    // loads throws here and is deleted by the catch below.
                    val obj = gson.fromJson(data, Class.forName(className)) as StorageObject
                    obj.storageId = request.id
                    obj.timestamp = request.timestamp
                    objects.add(obj)
                } catch (t: Throwable) {
                    // Passes the class name as stored, still encrypted, which is the same form
                    // removeObject sends.
                    removeObjectFromDatabase(request.id, request.timestamp, request.className)
                    NMSDKModule.getLogger().d("Failed to decrypt request with id \"${request.id}\". Removed from database.")
                }
            }
            objects
        } catch (t: Throwable) {
            NMSDKModule.getLogger().d("Fetch query failed.")
            null
        }
    }

    private fun insertObjectToDatabase(obj: StorageObject) {
        // -1 marks an object not yet stored; objects with any other id are skipped, so saving one
        // twice adds no duplicate row.
        if (obj.storageId != -1L) return
        try {
            val data = gson.toJson(obj)
            val request = NMRoom.Request(
                    0L,
                    EncryptionUtil.encrypt(data),
                    EncryptionUtil.encrypt(obj.javaClass.name),
                    obj.timestamp
            )
            // Writing the returned id back lets removeObject target this row later.
            obj.storageId = obsalioRoomDao.insertRequest(request)
        } catch (t: Throwable) {
            NMSDKModule.getLogger().d("Insert object failed.")
        }
    }

    private fun removeObjectFromDatabase(storageId: Long, timestamp: Long, className: String) {
        try {
            obsalioRoomDao.removeObject(storageId, timestamp, className)
        } catch (e: Exception) {
            NMSDKModule.getLogger().d("Delete object failed.")
        }
    }

    fun fetchObjects(listener: OnFetchCompletedListener) {
        // The listener is called on the executor thread, not the caller's, and receives null when
        // the query failed.
        executorService.execute { listener.onFetchCompleted(fetchObjectsInDatabase()) }
    }

    fun removeObject(obj: StorageObject) {
        // Rows hold the class name encrypted, so it is encrypted again here; the match only works
        // if encrypting the same name gives the same result.
        executorService.execute { removeObjectFromDatabase(obj.storageId, obj.timestamp, EncryptionUtil.encrypt(obj.javaClass.name)) }
    }

    fun saveObject(obj: StorageObject) {
        executorService.execute { insertObjectToDatabase(obj) }
    }
}
