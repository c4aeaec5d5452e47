package com.lanretro.starmobile.ncw.collector.data;

public final class NamedValue {
    /** The name of this element. */
    public String name = null;

    /** The value of this element. */
    public String value = null;

    /** The count of this element. */
    public int count = 0;
}
