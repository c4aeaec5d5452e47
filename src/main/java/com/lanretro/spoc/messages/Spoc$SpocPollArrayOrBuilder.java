package com.lanretro.spoc.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by SpocPollArray and its builder. Index-based getters throw when the index
 * is out of range.
 */
public interface Spoc$SpocPollArrayOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    List<Spoc$SpocPoll>
    getPollList();

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    Spoc$SpocPoll getPoll(int index);

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    int getPollCount();

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    List<? extends Spoc$SpocPollOrBuilder>
    getPollOrBuilderList();

    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocPoll poll = 1;</code>
     */
    Spoc$SpocPollOrBuilder getPollOrBuilder(
            int index);
}
