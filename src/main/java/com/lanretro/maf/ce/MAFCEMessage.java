package com.lanretro.maf.ce;

import java.util.HashMap;
import java.util.Map;

/**
 * A string key-value message exchanged between Elements.
 */
public class MAFCEMessage extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public MAFCEMessage() {
    }

    public MAFCEMessage(final Map<String, String> data) {
        super(data);
    }
}
