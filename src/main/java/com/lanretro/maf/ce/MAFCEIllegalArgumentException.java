package com.lanretro.maf.ce;

/**
 * Unchecked, with a fixed message; thrown by the Node and the monitor.
 */
public class MAFCEIllegalArgumentException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    MAFCEIllegalArgumentException() {
        super("Illegal argument");
    }
}
