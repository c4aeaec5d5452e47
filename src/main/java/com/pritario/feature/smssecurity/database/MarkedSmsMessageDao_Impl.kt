package com.pritario.feature.smssecurity.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * The DAO's implementation, as Room's compiler would make it from [MarkedSmsMessageDao] (the
 * annotation processor doesn't run in this build): statements over MarkedSmsMessages, and a flow
 * that queries the table again whenever the invalidation tracker reports a change.
 */
class MarkedSmsMessageDao_Impl(private val db: RoomDatabase) : MarkedSmsMessageDao {

    private val insertionAdapter = object : EntityInsertionAdapter<MarkedSmsMessage>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MarkedSmsMessages` (`date`,`address`,`body`) VALUES (?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: MarkedSmsMessage) {
            stmt.bindString(1, value.date)
            stmt.bindString(2, value.address)
            stmt.bindString(3, value.body)
        }
    }

    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<MarkedSmsMessage>(db) {
        override fun createQuery(): String =
            "DELETE FROM `MarkedSmsMessages` WHERE `date` = ? AND `address` = ? AND `body` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: MarkedSmsMessage) {
            stmt.bindString(1, value.date)
            stmt.bindString(2, value.address)
            stmt.bindString(3, value.body)
        }
    }

    override suspend fun insert(markedSmsMessage: MarkedSmsMessage) = withContext(Dispatchers.IO) {
        db.runInTransaction { insertionAdapter.insert(markedSmsMessage) }
    }

    override suspend fun delete(vararg markedSmsMessages: MarkedSmsMessage) = withContext(Dispatchers.IO) {
        db.runInTransaction { deletionAdapter.handleMultiple(markedSmsMessages) }
        Unit
    }

    override fun getAll(): Flow<List<MarkedSmsMessage>> = callbackFlow {
        val observer = object : InvalidationTracker.Observer("MarkedSmsMessages") {
            override fun onInvalidated(tables: MutableSet<String>) {
                trySend(queryAll())
            }
        }
        db.invalidationTracker.addObserver(observer)
        send(queryAll())
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.flowOn(Dispatchers.IO)

    private fun queryAll(): List<MarkedSmsMessage> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM MarkedSmsMessages", 0)
        val cursor = DBUtil.query(db, query, false, null)
        try {
            val date = cursor.getColumnIndexOrThrow("date")
            val address = cursor.getColumnIndexOrThrow("address")
            val body = cursor.getColumnIndexOrThrow("body")
            val result = ArrayList<MarkedSmsMessage>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(MarkedSmsMessage(cursor.getString(date), cursor.getString(address), cursor.getString(body)))
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }
}
