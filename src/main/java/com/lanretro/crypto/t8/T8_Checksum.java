/*
 * Static placeholder that always throws; a subclass can hide it but not override it.
 */
package com.lanretro.crypto.t8;

public abstract class T8_Checksum
{
    public static int calc_chksum(byte buf[], int i)
    {
        throw new UnsupportedOperationException("abstract method calc_chksum invoked");
    }
}
