package com.lanretro.spoc.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the built SpocBumpArray message and its builder. Indexed getters throw
 * when the index is out of range.
 */
public abstract interface Spoc$SpocBumpArrayOrBuilder extends
        MessageOrBuilder {

    // repeated .com.lanretro.spoc.messages.SpocBump bump = 1;
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public abstract List<Spoc$SpocBump>
    getBumpList();
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public abstract Spoc$SpocBump getBump(int index);
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public abstract int getBumpCount();
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public abstract List<? extends Spoc$SpocBumpOrBuilder>
    getBumpOrBuilderList();
    /**
     * <code>repeated .com.lanretro.spoc.messages.SpocBump bump = 1;</code>
     */
    public abstract Spoc$SpocBumpOrBuilder getBumpOrBuilder(
            int index);
}
