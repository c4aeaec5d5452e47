package com.lanretro.android.lifecycle;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.lanretro.android.lifecycle.Event.EventStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Store operations for Lifecycle lib - events, facts, etc
 */
final class LifecycleStore {
    
    // Lifecycle preferences
    private SharedPreferences prefs;
    
    /**
     * Each method opens and closes the database itself, so the methods are independent, but no two
     * operations share a transaction.
     */
    private final LifecycleDbHelper db;
    
    /**
     * @param ctx Application context
     */
    LifecycleStore(Context ctx) {
        db = new LifecycleDbHelper(ctx);
        prefs = ctx.getSharedPreferences("lifecycle", Context.MODE_PRIVATE);
    }
    
    /**
     * Count all events in the event queue
     *
     * @return number of events
     */
    
    final long deleteAllEvents() {
        // Despite the name, this only counts the rows in the queue; nothing is deleted.
        db.openDatabase(false);
    
        long count = db.countRows("event_queue", null, null);
        
        db.closeDatabase();
        return count;
    }
    
    /**
     * Read the event at the head of the event queue
     *
     * @return event at the head of the queue, or null
     */
    
    final Event peekEvent() {
        Event event = null;
    
        db.openDatabase(false);
    
        // The head is the row returned by "limit 1", the same row that lastRowId and hasEvents act
        // on.
        Cursor cr = db.latestRow("event_queue");
    
        if (cr != null) {
            if (cr.moveToFirst()) {
                long id = cr.getLong(cr.getColumnIndex("_id"));
                String eventName = cr.getString(cr.getColumnIndex("event_name"));
                String eventFacts = cr.getString(cr.getColumnIndex("event_facts"));
                // valueOf throws if the stored status is not an EventStatus constant name.
                Event.EventStatus status = Event.EventStatus.valueOf(cr.getString(cr.getColumnIndex("event_status")));
                
                // Facts stay null for rows that were stored with no facts.
                if (eventFacts != null) {
                    Facts facts = new Facts();
                    facts.putAll(JsonUtils.parseJsonToMap(eventFacts));
                    event = new Event(id, eventName, facts, status);
                } else {
                    event = new Event(id, eventName, null, status);
                }
            }
            cr.close();
        }
        db.closeDatabase();
        
        return event;
    }
    
    /**
     * Get the status of the first event whether it is complete or not
     * @return True if first event status is complete
     */
    
    final boolean isFirstEventComplete() {
        boolean isComplete = false;
        db.openDatabase(true);
        
        Cursor cr = db.latestRow("event_queue");
    
        if (cr != null) {
            if (cr.moveToFirst()) {
                int columnIndex = cr.getColumnIndex("event_status");
                    
                String status = cr.getString(columnIndex);
                // A null status here would throw, but the column has a default value.
                isComplete = status.equalsIgnoreCase(EventStatus.COMPLETE.toString());
            }
            cr.close();
        }
        
        db.closeDatabase();
        
        return isComplete;
    }
    
    /**
     * Remove the event at the head of the event queue
     *
     * @return True if an event was removed
     */
    
    final boolean hasEvents() {
        // Despite the name, this removes the queue head; it returns false on an empty queue, where
        // rowid is -1 and no row matches.
        long rowsAffected = 0;
        
        db.openDatabase(true);
        
        long rowid = db.lastRowId("event_queue");
        
        rowsAffected = db.deleteRows("event_queue", "_id=?", new String[]{String.valueOf(rowid)});
    
        db.closeDatabase();
        
        return rowsAffected > 0;
    }
    
    /**
     * Add an event to the end of the event queue
     *
     * @param event An event from the end user
     * @return True if the event was inserted
     */
    
    final boolean enqueueEvent(Event event) {
        long rowId = 0;
        
        db.openDatabase(true);
        
        ContentValues eventValues = new ContentValues();
        eventValues.put("event_name", event.getName());
        eventValues.put("event_status", event.getStatus().toString());
    
        // Empty facts leave event_facts NULL, and peekEvent reads that back as null facts;
        // getFacts() must not return null.
        if (!event.getFacts().isEmpty()) {
            eventValues.put("event_facts", JsonUtils.toJsonString(event.getFacts()));
        }
        
        rowId = db.insertRow("event_queue", eventValues);
    
        db.closeDatabase();
        
        return rowId > 0;
    }
    
    /**
     * Change any ‘INCOMPLETE’ events in the queue to ‘STAMPED’.
     */
    final boolean stampIncompleteEvents() {
        // Status moves INCOMPLETE, then STAMPED, then COMPLETE; only this method and
        // completeStampedEvents advance it.
        db.openDatabase(true);
        ContentValues values = new ContentValues();
        values.put("event_status", EventStatus.STAMPED.toString());
    
        long affectedRows = db.updateRows("event_queue", values, "event_status=?",
            new String[]{EventStatus.INCOMPLETE.toString()});
        
        db.closeDatabase();
        
        return affectedRows > 0;
    }
    
    /**
     * Change any ‘STAMPED’ events in the queue to ‘COMPLETE’ and store the given facts with them.
     */
    
    final boolean completeStampedEvents(Facts sendingFacts) {
        db.openDatabase(true);
        
        ContentValues values = new ContentValues();
        
        values.put("event_status", EventStatus.COMPLETE.toString());
        // Every stamped event receives the same facts, replacing any facts it already had.
        values.put("event_facts", JsonUtils.toJsonString(sendingFacts));
        
        long affectedRows = db.updateRows("event_queue", values, "event_status=?",
            new String[]{EventStatus.STAMPED.toString()});
    
        db.closeDatabase();
        
        return affectedRows > 0;
    }
    
    /**
     * True if there are any events in the queue that are not complete
     *
     * @return True if the event queue holds events that are not complete
     */

    final boolean hasPendingEvents() {
        db.openDatabase(false);
    
        // Counts both INCOMPLETE and STAMPED rows.
        long count = db.countRows("event_queue", "event_status!=?", new String[]{EventStatus.COMPLETE.toString()});
    
        db.closeDatabase();
        
        return count > 0;
    }
    
    /**
     * Merges the given facts into the reconciled facts stored in the database
     *
     * @return True if the facts have been saved successfully
     */

    final boolean saveReconciledFacts(Facts reconciledFacts) {
        boolean saved = false;
    
        db.openDatabase(true);
        
        long rowId = db.lastRowId("reconciled_facts");
        
        ContentValues values = new ContentValues();
        
        // Merges into the existing row with new values overriding stored ones; if the merge fails
        // or the table is empty, a new row holding only the given facts is inserted.
        if (rowId > 0) {
            // Reads the first row returned, which is the same row as rowId only because both use
            // the same unordered single-row choice.
            Cursor cursor = db.queryRows("reconciled_facts", new String[]{"facts"}, null, null);
            Map<String, String> facts = new HashMap<>();
            
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("facts");
                    String str = cursor.getString(columnIndex);
                    
                    if (!TextUtils.isEmpty(str)) {
                        facts.putAll(JsonUtils.parseJsonToMap(str));
                    }
                    
                    facts.putAll(reconciledFacts);
                    values.put("facts", JsonUtils.toJsonString(facts));
                    
                    if (db.updateRows("reconciled_facts", values, "_id=?", new String[]{String.valueOf(rowId)})
                            > 0) {
                        saved = true;
                    }
                }
                cursor.close();
            }
        }
        
        if (!saved) {
            values.put("facts", JsonUtils.toJsonString(reconciledFacts));
            saved = db.insertRow("reconciled_facts", values)
                > 0;
        }
    
        db.closeDatabase();
        
        return saved;
    }
    
    /**
     * Fetches the stored reconciled facts
     *
     * @return Facts
     */
    
    final Facts getReconciledFacts() {
        db.openDatabase(false);
        
        Facts facts = new Facts();
        
        Cursor cursor = db.queryRows("reconciled_facts", new String[]{"facts"}, null, null);
        
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("facts");
                String str = cursor.getString(columnIndex);
                
                if (!TextUtils.isEmpty(str)) {
                    facts.putAll(JsonUtils.parseJsonToMap(str));
                }
            }
            cursor.close();
        }
    
        db.closeDatabase();
        
        return facts;
    }
    
    /**
     * Saves the output parameters from the last successful communication
     *
     * @return True if the output parameters are successfully saved
     */
    
    final boolean saveOutputParameters(OutputParameters outputParameters) {
        boolean saved = false;
    
        db.openDatabase(true);
        
        // Keeps one row: updates the existing row if there is one, otherwise inserts.
        long rowId = db.lastRowId("output_parameters");
        
        ContentValues values = new ContentValues();
        
        values.put("sc", outputParameters.getSc());
        values.put("tl", outputParameters.getTl());
        values.put("tm", outputParameters.getTm());
        values.put("tu", outputParameters.getTu());
        
        if (rowId > 0) {
            saved = db.updateRows("output_parameters", values, "_id=?", new String[]{String.valueOf(rowId)})
                > 0;
        } else {
            saved = db.insertRow("output_parameters", values)
                > 0;
        }
    
        db.closeDatabase();
        
        return saved;
    }
    
    
    /**
     * Get the stored server output parameters
     *
     * @return object of server output parameters from the last successful communication
     */
    
    final OutputParameters getOutputParameters() {
        db.openDatabase(false);
        
        // With no stored row this returns defaults, SC null and the longs 0.
        OutputParameters outputParameters = new OutputParameters();
        Cursor cursor = db.queryRows("output_parameters", null, null, null);
    
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                outputParameters.setSc(cursor.getString(cursor.getColumnIndex("sc")));
                outputParameters.setTl(cursor.getLong(cursor.getColumnIndex("tl")));
                outputParameters.setTm(cursor.getLong(cursor.getColumnIndex("tm")));
                outputParameters.setTu(cursor.getLong(cursor.getColumnIndex("tu")));
            }
            cursor.close();
        }
    
        db.closeDatabase();
        
        return outputParameters;
    }
    
    // Deletes all reconciled facts; true if any were deleted
    final boolean hasReconciledFacts() {
        // Despite the name, this deletes every reconciled fact row.
        db.openDatabase(true);
    
        long count = db.deleteRows("reconciled_facts", null, null);
    
        db.closeDatabase();
        return count > 0;
    }
    
    final void setLongPreference(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
    
    final long getLongPreference(String key, long defaultVal) {
        // A missing key reads as defaultVal.
        return prefs.getLong(key, defaultVal);
    }
}
