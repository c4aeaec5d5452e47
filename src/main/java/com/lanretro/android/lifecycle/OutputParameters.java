package com.lanretro.android.lifecycle;

/**
 * Holds the output parameters returned by the server, mirroring the output_parameters table; the
 * longs default to 0 when unset.
 */
final class OutputParameters {
    //SC Handling in server output parameter object
    private String sc;
    //tl parameter in server output parameter object
    private long tl;
    //tm parameter in server output parameter object
    private long tm;
    //tu parameter in server output parameter object
    private long tu;
    
    final String getSc() {
        return sc;
    }
    
    final void setSc(String sc) {
        this.sc = sc;
    }
    
    final long getTl() {
        return tl;
    }
    
    final void setTl(long tl) {
        this.tl = tl;
    }
    
    final long getTm() {
        return tm;
    }
    
    final void setTm(long tm) {
        this.tm = tm;
    }
    
    final long getTu() {
        return tu;
    }
    
    final void setTu(long tu) {
        this.tu = tu;
    }
}
