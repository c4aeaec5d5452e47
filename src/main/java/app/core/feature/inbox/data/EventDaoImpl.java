package app.core.feature.inbox.data;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.inbox.event.data.db.EventItem;

import com.google.gson.Gson;
import com.pritario.appsdk.FeatureEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The event table of EventDb (columns as EventDb_Impl creates them): the type is stored as its
 * ordinal, the description and the actions as JSON. Every value is a bound parameter.
 */
public final class EventDaoImpl implements EventDao {
    private static final String INSERT = "INSERT OR REPLACE INTO `Event` (`eventId`,`featureId`,`type`,`createdAt`,"
            + "`title`,`description`,`isRead`,`actions`) VALUES (?,?,?,?,?,?,?,?)";
    private static final String UPDATE = "UPDATE `Event` SET `type` = ?,`createdAt` = ?,`title` = ?,`description` = ?,"
            + "`isRead` = ?,`actions` = ? WHERE `featureId` = ? AND `eventId` = ?";

    private final RoomDatabase db;
    private final Gson gson = new Gson();

    public EventDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<String> getEvents(List<String> eventIds) {
        StringBuilder sql = new StringBuilder("SELECT `eventId` FROM `Event` WHERE `eventId` IN (");
        for (int i = 0; i < eventIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        List<String> found = new ArrayList<>();
        try (Cursor cursor = db.query(new SimpleSQLiteQuery(sql.toString(), eventIds.toArray()))) {
            while (cursor.moveToNext()) {
                found.add(cursor.getString(0));
            }
        }
        return found;
    }

    @Override
    public void updateEvents(List<FeatureEvent.Summary> events) {
        write(UPDATE, events, true);
    }

    @Override
    public void deleteEvent(String eventId) {
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Event` WHERE `eventId` = ?",
                    new Object[]{eventId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertEvents(List<FeatureEvent.Summary> events) {
        write(INSERT, events, false);
    }

    @Override
    public DataSource.Factory<Integer, EventItem> eventsOfType(FeatureEvent.Type type) {
        return new DataSource.Factory<Integer, EventItem>() {
            @Override
            public DataSource<Integer, EventItem> create() {
                return new LimitOffsetDataSource<EventItem>(db, new SimpleSQLiteQuery(
                        "SELECT * FROM `Event` WHERE `type` = ? ORDER BY `createdAt` DESC",
                        new Object[]{type.ordinal()}), false, "Event") {
                    @Override
                    protected List<EventItem> convertRows(Cursor cursor) {
                        List<EventItem> items = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            items.add(new EventItem(
                                    cursor.getString(cursor.getColumnIndexOrThrow("eventId")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("featureId")),
                                    FeatureEvent.Type.values()[cursor.getInt(cursor.getColumnIndexOrThrow("type"))],
                                    cursor.getLong(cursor.getColumnIndexOrThrow("createdAt")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("description")),
                                    cursor.getInt(cursor.getColumnIndexOrThrow("isRead")) != 0,
                                    cursor.getString(cursor.getColumnIndexOrThrow("actions"))));
                        }
                        return items;
                    }
                };
            }
        };
    }

    private void write(String sql, List<FeatureEvent.Summary> events, boolean update) {
        db.beginTransaction();
        try {
            for (FeatureEvent.Summary event : events) {
                Object[] row = update
                        ? new Object[]{event.getType().ordinal(), event.getCreatedAt(), event.getTitle(),
                            gson.toJson(event.getDescription()), event.isRead() ? 1 : 0, gson.toJson(event.getActions()),
                            event.getFeatureId(), event.getId()}
                        : new Object[]{event.getId(), event.getFeatureId(), event.getType().ordinal(),
                            event.getCreatedAt(), event.getTitle(), gson.toJson(event.getDescription()),
                            event.isRead() ? 1 : 0, gson.toJson(event.getActions())};
                db.getOpenHelper().getWritableDatabase().execSQL(sql, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
