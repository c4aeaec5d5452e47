/*
 * Wraps one SQLite file behind suspend calls that each switch to a single-thread executor, so all
 * statements run one at a time on that thread. Inserts and deletes then call the optional change
 * callback on that same thread. Construction makes sure the shared component exists, injects the
 * WorkManager and schedules a unique daily purge job. That job's worker finds this database
 * through the factory singleton and calls every registered purge listener on the IO dispatcher.
 * Listeners enter and leave that set through the two callbacks handed to LifecycleAwareListener.
 */
package com.pritario.reportcard.internal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import javax.inject.Inject
import com.pritario.reportcard.EventDatabase
import com.pritario.reportcard.ReportCardFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EventDatabaseImpl(ctx: Context, val onDbChangeListener: (() -> (Unit))?) : EventDatabase {
    class EventDatabaseOpenHelper(ctx: Context) : SQLiteOpenHelper(ctx.applicationContext, "reportcardevents.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
    private val openHelper = EventDatabaseOpenHelper(ctx)
    /**
     * Opened on first use. The shown statements reach it only inside withContext(dbContext), so it
     * is opened and used on the executor thread.
     */
    internal val db by lazy { openHelper.writableDatabase }

    class DataPurgeWorker(appContext: Context, params: WorkerParameters): CoroutineWorker(appContext, params) {
        override suspend fun doWork(): Result {
            return withContext(Dispatchers.IO) {
                val rc = ReportCardFactory.getInstance() as ReportCardImpl
                val impl = rc.eventDatabase as EventDatabaseImpl
                // Runs on Dispatchers.IO, not on dbContext, so listeners may run alongside queued
                // database work.
                impl.purgeListeners.forEach { l -> l.invoke() }
                Result.success()
            }
        }

        companion object
    }

    /**
     * Copy-on-write because the worker iterates on an IO thread while the main thread adds and
     * removes. Each forEach walks a snapshot, and a lambda added twice is stored once.
     */
    private val purgeListeners: MutableSet<() -> (Unit)> = CopyOnWriteArraySet()
    /**
     * Touched only from addOnDataPurgeListener, which is held to the main thread.
     */
    private val lifecycleListeners = mutableSetOf<LifecycleAwareListener>()
    @Inject
    lateinit var workManager: WorkManager

    /**
     * One core thread, one maximum thread and an unbounded queue, so statements run in submission
     * order and never in parallel.
     */
    internal val dbContext = ThreadPoolExecutor(1, 1, 5000L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()).asCoroutineDispatcher()

    init {
        // Create the shared component on first use, then inject this instance
        if (ReportCardHolder.instance == null) {
            val reportCardComponent = ReportCardComponent.builder().module(ReportCardModule(ctx)).build()
            ReportCardHolder.instance = ReportCardHolder(reportCardComponent)
        }
        // Must run before workManager is read below, or the lateinit property throws.
        ReportCardHolder.instance!!.component.inject(this)

        // Repeats every day with a two-hour flex window at the end of each period.
        val workRequest = PeriodicWorkRequestBuilder<DataPurgeWorker>(
            1, TimeUnit.DAYS,
            2, TimeUnit.HOURS).build()

        // The class name is the unique work name and KEEP is used, so an already scheduled
        // purge is left in place and only one is ever scheduled.
        workManager.enqueueUniquePeriodicWork(
            DataPurgeWorker::class.java.name,
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest)
    }

    override suspend fun execSql(sql: String): Unit = withContext(dbContext) {
        db.execSQL(sql)
    }

    override suspend fun rawQuery(sql: String, selectionArgs: Array<out String>?): Cursor = withContext(dbContext) {
        db.rawQuery(sql, selectionArgs)
    }

    override suspend fun insert(table: String, values: ContentValues): Long = withContext(dbContext) {
        // The callback fires even when insert fails and returns -1.
        db.insert(table, null, values).also { onDbChangeListener?.invoke() }
    }

    override fun addOnDataPurgeListener(
        lifecycleOwner: LifecycleOwner,
        listenerOnIOThread: () -> Unit
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Any thread other than the main looper gets this exception.
            throw IllegalAccessException("Must call addOnDataPurgeListener on main thread")
        }

        val lifecycle = lifecycleOwner.lifecycle

        // An owner that is already destroyed is dropped without error.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleListeners.add(LifecycleAwareListener(
                lifecycle,
                {
                    purgeListeners.add(listenerOnIOThread)
                },
                {
                    purgeListeners.remove(listenerOnIOThread)
                }
            ))
        }
    }

    override suspend fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?): Cursor = withContext(dbContext) {
        db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
    }

    override suspend fun delete(table: String, whereClause: String?, whereArgs: Array<out String>?): Int = withContext(dbContext) {
        // The callback fires even when zero rows were deleted.
        db.delete(table, whereClause, whereArgs).also { onDbChangeListener?.invoke() }
    }

    companion object
}
