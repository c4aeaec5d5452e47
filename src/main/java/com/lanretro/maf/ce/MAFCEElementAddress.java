package com.lanretro.maf.ce;

/**
 * The address of an Element on the Bus: its attributes and those of its Node.
 */
public class MAFCEElementAddress extends MAFCEAttributes {
    private static final long serialVersionUID = 1L;

    MAFCEElementAddress() {
    }
}
