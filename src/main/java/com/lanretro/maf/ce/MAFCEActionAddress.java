package com.lanretro.maf.ce;

/**
 * The address of an incoming Action: the Element answers (reports, completes or interrupts) the
 * Action through it. The Node matches it by identity.
 */
public class MAFCEActionAddress extends MAFCEAttributes {
    private static final long serialVersionUID = 1L;

    MAFCEActionAddress() {
    }
}
