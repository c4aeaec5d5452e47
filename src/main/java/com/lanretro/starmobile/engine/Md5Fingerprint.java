/*
 * Pairs an exact file length with its expected MD5 digest bytes.
 */
package com.lanretro.starmobile.engine;

final class Md5Fingerprint {
    long length;
    byte[] md5;

    public Md5Fingerprint(long length, String md5) {
        this.length = length;
        this.md5 = EicarFileChecker.hexToBytes(md5);
    }
}
