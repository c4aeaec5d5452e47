package com.lanretro.mts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The message service's store: each call opens and closes the database. */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {
    @Test
    public void aStoredMessageIsReadBackByALaterCall() {
        MessageStore store = new MessageStore(RuntimeEnvironment.getApplication());
        SessionData message = new SessionData();
        message.setAccountGuid("guid-1");
        message.setToken("m1");
        message.setEndpoint("{\"metadata\":[]}");
        assertTrue(store.insertMessage(message));
        assertEquals(Collections.singletonList("m1"), store.getMessageIds("guid-1", null));
        assertEquals("guid-1", store.getMessage("m1").getAccountGuid());
    }
}
