/*
 * Wraps one process-wide SQLite connection held in static fields and shared through reference
 * counting. Each construction opens it on first use and adds a holder, and close releases one. The
 * static methods need a construction to have run first, or the connection is null. The endpoint
 * table holds guid and name pairs, and talos_files holds service items parsed from
 * "/Guid/Type/Name" paths. Endpoint queries return only endpoints that own at least one file row,
 * plus one optional extra guid.
 */
package com.lanretro.feature.backup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class BackupDatabase {

    private Context context;
    /**
     * Shared by all instances; null before the first construction and again after the last close.
     */
    private static SQLiteDatabase database;
    /**
     * Number of constructions not yet matched by a close.
     */
    private static int refCount;

    /**
     * isForceInitialize is not read. The application context is used so the shared connection does
     * not keep a shorter-lived context alive.
     */
    BackupDatabase(Context context, boolean isForceInitialize) {
        this.context = context.getApplicationContext();
        synchronized (BackupDatabase.class) {
            if (database == null) {
                BackupDbOpenHelper dbOpenHelper = new BackupDbOpenHelper(this.context);
                database = dbOpenHelper.getWritableDatabase();
            }
            refCount++;
        }
    }

    /**
     * Each call must pair with one construction. Calling it more often would close the connection
     * while other holders still use it, and once the connection is null extra calls do nothing.
     */
    protected static void close() {
        synchronized (BackupDatabase.class) {
            if (database != null) {
                if (--refCount == 0) {
                    database.close();
                    database = null;
                }
            }
        }
    }

    /**
     * Deletes every row in both tables but leaves the connection open.
     */
    protected static void clearTables() {
        database.delete("endpoint", null, null);
        database.delete("talos_files", null, null);
    }

    //reinsert new list into the endpoint table
    protected static int insertEndpoints(Talos$EndpointList endpointList) {
        //delete all rows
        database.delete("endpoint", "1", null);

        // The table was emptied above, so afterwards it mirrors the given list. The result counts
        // successful inserts only: with 3 endpoints and one failed insert it returns 2, and the
        // table holds 2 rows.
        int count = 0;
        int endpointListSize = endpointList.getEndpointsCount();
        // An empty list still leaves the table emptied, and the method returns 0.
        if(endpointListSize == 0)
            return count;

        List<Talos$Endpoint> endpoints = endpointList.getEndpointsList();
        for (Talos$Endpoint endpoint : endpoints) {
            String guid = endpoint.getGuid();
            String name = endpoint.getEndpointName();

                ContentValues newEndpointValue = new ContentValues();
                newEndpointValue.put("endpoint_guid", guid);
                newEndpointValue.put("endpoint_name", name);
                // CONFLICT_REPLACE replaces a row that breaks a table constraint instead of
                // failing; -1 means the insert failed.
                long index = database.insertWithOnConflict("endpoint", null, newEndpointValue, SQLiteDatabase.CONFLICT_REPLACE);
                if (index == -1) {
                    SymLogger.error("BackupDBHelper", "failed add a row in endpoint table");
                } else {
                    count++;
                }
        }
        return count;
    }

    /**
     * Upserts one endpoint without clearing the table and returns 1 on success or 0 on failure.
     */
    protected static int insertEndpoint(Talos$Endpoint endpoint) {
        int ret = 0;
        String guid = endpoint.getGuid();
        String name = endpoint.getEndpointName();

        ContentValues newEndpointValue = new ContentValues();
        newEndpointValue.put("endpoint_guid", guid);
        newEndpointValue.put("endpoint_name", name);
        long index = database.insertWithOnConflict("endpoint", null, newEndpointValue, SQLiteDatabase.CONFLICT_REPLACE);

        if (index == -1) {
            SymLogger.error("BackupDBHelper", "failed add a row in endpoint table");
        } else {
            ret =  1;
        }
        return ret;
    }

    /**
     * Replaces the children of one parent: it deletes rows with that parent id, then inserts each
     * item under that item's own parent id. It returns the number inserted, so 5 items with one
     * malformed path gives 4.
     */
    protected static int insertServiceItems(long currentParentId, Talos$ServiceItemList saveServiceItemList) {

        // delete service items whose parent id equal to currentParentId
        int delete_rows = database.delete("talos_files", "parent_serviceitem_id=" + String.valueOf(currentParentId), null);

        new StringBuilder().append("delete ").append(delete_rows)
                .append(" rows under parentId ").append(currentParentId);

        int ret = 0;
        int serviceItemListSize = saveServiceItemList.getServiceItemsCount();

        // An empty list still leaves that parent's earlier rows deleted.
        if(serviceItemListSize == 0)
            return ret;

        List<Talos$ServiceItem> serviceItems = saveServiceItemList.getServiceItemsList();
        for(Talos$ServiceItem item : serviceItems) {
            if (insertServiceItem(item)) {
                ret++;
            }
        }
        return ret;
    }


    protected static Cursor queryEndpoints(boolean orderByName) {
        return queryEndpoints(null, orderByName);
    }

    /**
     * A null or empty guid only gives endpoints that have files. Any other guid is also returned
     * even with no files, and it is bound as a parameter. Example with sorting: "SELECT * FROM
     * endpoint WHERE endpoint_guid IN (SELECT DISTINCT endpoint_guid From talos_files) OR
     * endpoint_guid = ? ORDER BY endpoint_name".
     */
    protected static Cursor queryEndpoints(String endpointGuidToBeReturn, boolean orderByName) {
        String query = String.format("SELECT * FROM %s", "endpoint");
        String sortOrder = orderByName ? " ORDER BY endpoint_name" : "";
        String[] selectionArgs = null;

        if(TextUtils.isEmpty(endpointGuidToBeReturn)) {
            query = String.format("%s WHERE %s IN (SELECT DISTINCT %s From %s)%s",
                    query, "endpoint_guid", "endpoint_guid", "talos_files", sortOrder);
        } else {
            query = String.format("%s WHERE %s IN (SELECT DISTINCT %s From %s)" +
                            " OR %s = ?%s",
                    query, "endpoint_guid", "endpoint_guid", "talos_files",
                    "endpoint_guid", sortOrder);
            selectionArgs = new String[]{
                    endpointGuidToBeReturn
            };
        }

        // The caller owns the returned cursor and must close it.
        Cursor cursor = database.rawQuery(query, selectionArgs);

        new StringBuilder().append("get endpoint list cursor count ").append(cursor.getCount());
        return cursor;
    }

    protected static Cursor queryFiles(String endpointGuid) {
        return queryFiles(endpointGuid,0);
    }

    /**
     * Returns one endpoint's files with the highest serviceitem_id first. A maxCount of 10 appends
     * " LIMIT 10", and 0 or a negative value returns all rows.
     */
    protected static Cursor queryFiles(String endpointGuid, int maxCount) {
        String query = "SELECT * FROM %s WHERE %s=? ORDER BY %s DESC";

        if (maxCount > 0) {
            query += " LIMIT %d";
            // Locale.US keeps the %d digits ASCII whatever the device locale is.
            query = String.format(Locale.US,
                    query, "talos_files", "endpoint_guid", "serviceitem_id", maxCount);
        } else {
            query = String.format(Locale.US,
                    query, "talos_files", "endpoint_guid", "serviceitem_id");
        }

        String[] selectionArgs = new String[]{
                endpointGuid
        };
        Cursor cursor = database.rawQuery(query, selectionArgs);
        new StringBuilder().append("get contact files cursor count ").append(cursor.getCount());
        return cursor;
    }

    /**
     * True only when exactly one row was deleted; an unknown id deletes 0 rows and gives false.
     */
    protected static boolean deleteServiceItem(long serviceItemId) {
        boolean ret = false;
        int delete_rows = database.delete("talos_files",
                "serviceitem_id=" + String.valueOf(serviceItemId), null);
        if(delete_rows == 1) {
            ret =  true;
        }
        return ret;
    }


    protected static boolean insertServiceItem(Talos$ServiceItem serviceItem) {
        long serviceItemId = serviceItem.getId();
        long parentServiceItemId = serviceItem.getParentServiceitemId();
        String path = serviceItem.getPath();
        String pattern = "/";
        // "/G/T/F" splits into 4 parts: whatever comes before the first slash, then G, T and F.
        // Trailing empty parts are dropped, so "/G/T/" gives 3 parts and is rejected.
        String[] pathArray = Pattern.compile(pattern).split(path);

        if(pathArray.length != 4) {
            SymLogger.error("BackupDBHelper", "input path not in format /Guid/FileType/FileName ");
            return false;
        }

        // Part 0, the text before the first slash, is ignored.
        String endpointGuid = pathArray[1];
        String itemType = pathArray[2];
        String fileName = pathArray[3];
        int fileRevision = serviceItem.getRevision();
        long fileSize = serviceItem.getSize();
        String fileHash = serviceItem.getHash();

        ContentValues fileValue = new ContentValues();
        fileValue.put("serviceitem_id", serviceItemId);
        fileValue.put("parent_serviceitem_id", parentServiceItemId);
        fileValue.put("endpoint_guid", endpointGuid);
        fileValue.put("item_type", itemType);
        fileValue.put("file_name", fileName);
        fileValue.put("file_revision", fileRevision);
        fileValue.put("file_size", fileSize);
        fileValue.put("file_hash", fileHash);
        // A conflicting existing row is replaced, so re-inserting a known item updates it.
        long index = database.insertWithOnConflict("talos_files", null, fileValue, SQLiteDatabase.CONFLICT_REPLACE);

        if (index == -1) {
            SymLogger.error("BackupDBHelper", "failed add a row in file list table");
            return false;
        }
        new StringBuilder().append("successful add a row in file list table service item id: ")
                    .append(serviceItemId).append(", endpoint guid: ").append(endpointGuid);
        return true;
    }
}
