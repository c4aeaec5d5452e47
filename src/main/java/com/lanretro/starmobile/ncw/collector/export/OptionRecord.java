/*
 * A plain holder that pairs an option name and a tag with its binary data.
 */
package com.lanretro.starmobile.ncw.collector.export;

public final class OptionRecord
{
    public String option;
    public byte[] data;
    public String tag;

    public OptionRecord(final byte[] data, final String option, final String tag)
    {
        this.option = option;
        this.data = data;
        this.tag = tag;
    }
}
