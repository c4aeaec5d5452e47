package app.nag.client.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The table `sections` of NagDatabase (columns as NagDatabase_Impl creates them). Every value is a
 * bound parameter.
 */
public final class NagDaoImpl implements NagDao {
    private final RoomDatabase db;

    public NagDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public LiveData<List<SectionEntity>> observeSections(List<String> ids) {
        StringBuilder sql = new StringBuilder("SELECT `id`, `value` FROM `sections` WHERE `id` IN (");
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql.toString(), ids.toArray());
        return db.getInvalidationTracker().createLiveData(new String[] {"sections"}, false, () -> {
            List<SectionEntity> sections = new ArrayList<>();
            try (Cursor cursor = db.query(query)) {
                while (cursor.moveToNext()) {
                    sections.add(new SectionEntity(cursor.getString(0), cursor.isNull(1) ? "" : cursor.getString(1)));
                }
            }
            return sections;
        });
    }

    @Override
    public void insertAll(List<SectionEntity> sections) {
        db.beginTransaction();
        try {
            for (SectionEntity section : sections) {
                db.getOpenHelper().getWritableDatabase().execSQL(
                        "INSERT OR REPLACE INTO `sections` (`id`,`value`) VALUES (?,?)",
                        new Object[] {section.getId(), section.getSectionData()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `sections`");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
