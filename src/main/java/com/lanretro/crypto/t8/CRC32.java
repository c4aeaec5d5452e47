package com.lanretro.crypto.t8;

/**
 * The CRC-32 checksum bound to T8.ChkAlgorithm.CRC32 through setClass.
 */
public class CRC32 extends T8_Checksum
{
    /**
     * Checksums the first i bytes of buf.
     */
    public static int calc_chksum(byte buf[], int i)
    {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(buf, 0, i);
        return (int)crc.getValue();
    }
}
