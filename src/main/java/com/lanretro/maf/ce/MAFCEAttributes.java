package com.lanretro.maf.ce;

import java.util.HashMap;
import java.util.Map;

/**
 * A string-to-string attribute map naming a Node or an Element ("maf.ce.name",
 * "maf.ce.revision", the Node's "maf.ce.package", ...). Written from its callers.
 */
public class MAFCEAttributes extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public MAFCEAttributes() {
    }

    public MAFCEAttributes(final Map<String, String> m) {
        super(m);
    }
}
