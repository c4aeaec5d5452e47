/*
 * Exposes SQLite operations to a JavaScript bridge: each public method decodes a JSON argument
 * string into a small serializable argument class, works on a private app database through the
 * Context, and returns a JSON-encoded response. Undecodable JSON becomes an empty database name,
 * so the empty-name branch handles both missing and malformed input. The callback overloads only
 * pass the synchronous result to BridgeCallback.onResult.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import org.json.JSONException

class DatabaseApiImpl(private val context: Context) : DatabaseApi {

    @Serializable
    data class ExecuteSqlReturn(override val status: Int,
                                override var nativeErrorCode: String?,
                                val result: String
    ) : BaseResponse

    @Serializable
    data class ExecuteSqlArgs(val database: String, val sql: String)

    @Throws(JSONException::class)
    private fun executeSql(args: ExecuteSqlArgs): ExecuteSqlReturn {
        /**
         * An empty name returns status 1 without opening any database file.
         */
        if (args.database.isEmpty()) {
            return ExecuteSqlReturn(1, "empty database name", "[]")
        } else {
            // openOrCreateDatabase creates the file if it is absent, and use closes the database
            // after the response is built, even when execSQL or rawQuery throws.
            return context.openOrCreateDatabase(args.database, Context.MODE_PRIVATE, null)
                .use { database ->
                    return if (DatabaseUtils.getSqlStatementType(args.sql) != DatabaseUtils.STATEMENT_SELECT) {
                        // Any statement not classified as SELECT runs through execSQL, which
                        // yields no rows, so the result is always "[]".
                        database.execSQL(args.sql)
                        ExecuteSqlReturn(0, "success", "[]")
                    } else {
                        // SELECT statements run through rawQuery, and the cursor is closed only
                        // after cursor.toJson() has built the result string.
                        database.rawQuery(args.sql, null).use { cursor ->
                            ExecuteSqlReturn(0, "success", cursor.toJson())
                        }
                    }
                }
        }
    }

    // NOTE: this API returns the result of the sql execution to Javascript:
    // 1. if the sql is not the "SELECT" type, it will return "[]"
    // 2. if the sql is the "SELECT" type, it will return the "query result" in JSON string format
    @Throws(JSONException::class)
    override fun executeSql(parameters: String): String {
        // A SerializationException yields empty arguments, which the private executeSql then
        // rejects with status 1.
        val args: ExecuteSqlArgs = try {
            json.decodeFromString(ExecuteSqlArgs.serializer(), parameters)
        } catch (e: SerializationException) {
            ExecuteSqlArgs("", "")
        }
        val esr: ExecuteSqlReturn = try {
            executeSql(args)
        } catch (e: SQLiteException) {
            // SQLite failures from opening or executing become status 1000, while a JSONException
            // is not caught here and propagates to the caller.
            ExecuteSqlReturn(1000, "execute SQL failed = {${e.message}", "[]")
        }
        return json.encodeToString(ExecuteSqlReturn.serializer(), esr)
    }

    @Throws(JSONException::class)
    override fun executeSql(parameters: String, callback: BridgeCallback) {
        // Runs the whole query on the calling thread before the callback fires.
        callback.onResult(executeSql(parameters))
    }

    // NOTE: this API returns creation status to Javascript.
    @Serializable
    data class CreateDatabaseReturn(
        override val status: Int,
        override val nativeErrorCode: String?,
        val path: String
    ) : BaseResponse

    @Serializable
    data class CreateDatabaseArgs(val database: String)

    override fun createDatabase(parameters: String): String {
        val args: CreateDatabaseArgs = try {
            json.decodeFromString(CreateDatabaseArgs.serializer(), parameters)
        } catch (e: SerializationException) {
            CreateDatabaseArgs("")
        }
        val cdr: CreateDatabaseReturn
        /**
         * An empty or undecodable name reports status 1000 here, not the status 1 that executeSql
         * uses.
         */
        if (args.database.isEmpty()) {
            cdr = CreateDatabaseReturn(1000, "fail to create database", "")
        } else {
            cdr = try {
                // Opening creates the file, and database.path is read before use closes the
                // handle.
                context.openOrCreateDatabase(args.database, Context.MODE_PRIVATE, null)
                    .use { database ->
                        CreateDatabaseReturn(0, "success", database.path)
                    }
            } catch (e: SQLiteException) {
                CreateDatabaseReturn(1000, "create database failed = ${e.message}", "")
            }
        }
        return json.encodeToString(CreateDatabaseReturn.serializer(), cdr)
    }

    override fun createDatabase(parameters: String, callback: BridgeCallback) {
        callback.onResult(createDatabase(parameters))
    }

    // NOTE: this API returns deletion status to Javascript.
    @Serializable data class DeleteDatabaseArgs(val database: String)

    override fun deleteDatabase(parameters: String): String {
        val args: DeleteDatabaseArgs = try {
            json.decodeFromString(DeleteDatabaseArgs.serializer(), parameters)
        } catch (e: SerializationException) {
            DeleteDatabaseArgs("")
        }
        /**
         * There are three outcomes: invalid arguments, successful deletion, or
         * Context.deleteDatabase returning false when nothing was deleted.
         */
        return if (args.database.isEmpty()) {
            BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
        } else if (context.deleteDatabase(args.database)) {
            BridgeResponse.SUCCESS.asJson()
        } else {
            BridgeResponse.FAIL_OPERATION_NOT_COMPLETED.asJson()
        }
    }

    override fun deleteDatabase(parameters: String, callback: BridgeCallback) {
        callback.onResult(deleteDatabase(parameters))
    }
}
