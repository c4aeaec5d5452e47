package com.lanretro.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The message table the fetch task works through. */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {
    @Test
    public void aMessageMarkedNeverToFetchLeavesTheUnfetchedList() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("message_id", "m1");
        row.put("locale_msg", "");
        row.put("delete_msg", 0);
        new DatabaseHelper(app).getWritableDatabase().insert("MessageMaster", null, row);

        MessageDao dao = new MessageDao(app);
        assertEquals(Collections.singletonList("m1"), dao.getUnfetchedMessageIds());
        assertTrue(dao.markNeverFetch("m1"));
        assertEquals(Collections.emptyList(), dao.getUnfetchedMessageIds());
    }
}
