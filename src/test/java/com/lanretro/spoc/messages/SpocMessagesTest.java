package com.lanretro.spoc.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

/**
 * The SPOC bump, poll and state messages' builders: a built message reads back from its wire
 * form, a merge keeps later scalars and appends repeated entries, and required fields are enforced.
 */
public class SpocMessagesTest {

    @Test
    public void bumpArrayRoundTripsAndMerges() throws Exception {
        Spoc$SpocBump bump = Spoc$SpocBump.newBuilder().setEntity("device-1").setChannel(3)
                .setPayload(ByteString.copyFromUtf8("p"))
                .setServiceData(Spoc$ServiceData.newBuilder().setApsJson("{\"a\":1}").build()).build();
        Spoc$SpocBumpArray array = Spoc$SpocBumpArray.newBuilder().addBump(bump).build();

        Spoc$SpocBumpArray read = Spoc$SpocBumpArray.parseFrom(array.toByteArray());
        assertEquals(1, read.getBumpCount());
        assertEquals("device-1", read.getBump(0).getEntity());
        assertEquals("{\"a\":1}", read.getBump(0).getServiceData().getApsJson());
        assertFalse(read.getBump(0).hasApplicationID());
        // the text form (what the registrars log) goes through the descriptors' accessor tables
        assertTrue(read.toString().contains("apsJson: \"{\\\"a\\\":1}\""));

        Spoc$SpocStateArray states = Spoc$SpocStateArray.newBuilder()
                .addState(Spoc$SpocState.newBuilder().setEntity("e").setChannel(1).setTimestamp(5L).build())
                .mergeFrom(Spoc$SpocStateArray.newBuilder()
                        .addState(Spoc$SpocState.newBuilder().setEntity("f").setChannel(2).setOnline(1).build())
                        .build().toByteArray())
                .build();
        assertEquals(2, states.getStateCount());
        assertEquals(1, states.getState(1).getOnline());
        assertTrue(states.toString().contains("online: 1"));

        Spoc$SpocPoll poll = Spoc$SpocPoll.newBuilder().setEntity("e").setChannel(1).setRevision(4)
                .mergeFrom(Spoc$SpocPoll.newBuilder().setEntity("e").setChannel(1).setRevision(9).build())
                .build();
        Spoc$SpocPollArray polls = Spoc$SpocPollArray.parseFrom(Spoc$SpocPollArray.newBuilder().addPoll(poll)
                .build().toByteArray());
        assertEquals(9, polls.getPoll(0).getRevision());
        assertTrue(polls.toString().contains("revision: 9"));
    }

    @Test(expected = UninitializedMessageException.class)
    public void bumpWithoutItsChannelIsNotBuilt() {
        Spoc$SpocBump.newBuilder().setEntity("device-1").build();
    }
}
