/*
 * Data access for the MessageMaster table through DatabaseHelper. Every method is synchronized on
 * the instance, so database work through one DAO runs one call at a time. getUnfetchedMessageIds
 * returns the rows a sync pass must fetch, newest first. updateMessage writes a fetched locale,
 * the localized fields and a hash. markNeverFetch writes a marker locale with no fields, which
 * removes the row from that query.
 */
package com.lanretro.ncp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MessageDao {
	static final String TAG = MessageDao.class.getSimpleName();
	/**
	 * Used as the string "0" in query arguments that are matched against delete_msg.
	 */
	private static final Integer NOT_DELETED = 0;
	private static final Integer DELETED = 1;
	private static volatile        MessageDao instance;
	private                        DatabaseHelper helper;

	MessageDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	static synchronized MessageDao getInstance() {
		return instance;
	}

	final synchronized List<String> getUnfetchedMessageIds() {
		int i;
		String whereClause = String.format(Locale.US, "%s = ? and %s = ?", "locale_msg", "delete_msg");
		// A row matches while its locale_msg holds the first argument and delete_msg is 0. Writing
		// any other locale through updateMessage or markNeverFetch takes it out of later results.
		String[] whereArgs = new String[] {"", NOT_DELETED.toString()};
		String[] projection = new String[] {"message_id"};
		List<String> unfetchedMessages = new ArrayList<>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Sorted newest first by creation timestamp, so FetchTask receives the ids in that order.
		Cursor cursor = db.query("MessageMaster", projection, whereClause, whereArgs, null, null, "create_timestamp_msg DESC");
		if(cursor != null) {
			while(cursor.moveToNext()) {
				i = cursor.getColumnIndex("message_id");
				String messageId = cursor.getString(i);
				unfetchedMessages.add(messageId);
			}
			cursor.close();
		}
		return unfetchedMessages;
	}
	/**
	 * Returns metadata for the given message id
	 */
	final synchronized String getMetadata(String messageId) {
		int i;
		// Stays null when no row has the given id.
		String metadata = null;
		String whereClause = String.format(Locale.US, "%s = ?", "message_id");
		String[] projection = new String[] {"metadata"};
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("MessageMaster", projection, whereClause, new String[] {messageId}, null, null, null);
		if(cursor != null) {

			if(cursor.moveToFirst()) {
				i = cursor.getColumnIndex("metadata");
				metadata = cursor.getString(i);
			}
			cursor.close();
		}
		return metadata;

	}

	final synchronized boolean updateMessage(String locale, String messageId, Map<MessageField, String> fields) {
		String whereClause = String.format(Locale.US, "%s = ?", "message_id");
		String[] whereArgs = new String[] {messageId};
		String content  = fields.get(MessageField.CONTENT);
		String title    = fields.get(MessageField.TITLE);
		String priority = fields.get(MessageField.PRIORITY);
		// The hash is built from the id followed by whichever of content, title and priority are
		// present, in that order, and stored as String.hashCode. Example: id "a", content "b", no
		// title, priority "c" gives the hashCode of "abc".
		StringBuilder hash = new StringBuilder();
		hash.append(messageId);

		ContentValues values = new ContentValues();
		values.put("locale_msg", locale);
		// Absent fields are not written, so their columns keep their earlier values even though
		// the hash leaves them out.
		if(content != null) {
			values.put("content", content);
			hash.append(content);
		}

		if(title != null) {
			values.put("title", title);
			hash.append(title);
		}

		if(priority != null) {
			values.put("priority_msg", priority);
			hash.append(priority);
		}

		values.put("hash_msg", hash.toString().hashCode());
		SQLiteDatabase db = helper.getWritableDatabase();
		long numberOfRows = db.update("MessageMaster", values, whereClause, whereArgs);
		boolean isSuccessful;
		// SQLiteDatabase.update returns the number of rows changed, so a count of zero (no row
		// with this id) is reported as success.
		if(numberOfRows == -1L) {
			SymLogger.error(TAG, "Failed to update a row in message table message id: " + messageId);
			isSuccessful = false;
		} else {
			isSuccessful = true;
		}
		return isSuccessful;
	}

	final synchronized boolean markNeverFetch(String messageId) {
		SymLogger.debug(TAG, "Marking message id: " + messageId + " never to fetched until next update.");
		// The empty map means only the marker locale and a hash of the id alone are written. The
		// nested call is allowed because Java monitors are reentrant.
		return updateMessage("NEVER_FETCH_LOCALE", messageId, new HashMap());
	}


}
