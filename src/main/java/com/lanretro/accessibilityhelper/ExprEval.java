/*
 * Evaluates an SQL expression as a long against one shared in-memory SQLite database, which get
 * opens lazily and close releases so a later get reopens it.
 */
package com.lanretro.accessibilityhelper;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanretro.symlog.SymLogger;

final class ExprEval {
    private static final String TAG = "ExprEval";

    private static SQLiteDatabase mDb;

    static long get(String expression) {
        long ret = 0;
        if (mDb == null) {
            mDb = SQLiteDatabase.create(null);
        }
        SQLiteStatement stmt = null;
        try {
            stmt = mDb.compileStatement(expression);
            // Reads the first column of the first row; any SQLException, including a query with no
            // rows, is logged and leaves the result at 0.
            ret = stmt.simpleQueryForLong();
        } catch (SQLException e) {
            SymLogger.error(TAG, "ExprEval.get: " + e.getMessage());
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return ret;
    }

    static void close() {
        if (mDb != null) {
            mDb.close();
            mDb = null;
        }
    }
}
