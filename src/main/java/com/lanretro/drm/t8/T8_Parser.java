/*
 * Defines getToken, which fills a caller-supplied token read from position idx; subclasses must
 * override the throwing default.
 */
package com.lanretro.drm.t8;

import com.lanretro.crypto.t8.T8;

public abstract class T8_Parser {
    public boolean getToken(String encstr, int idx, T8.Token token) {
        final String methodName = "getToken";
        throw new UnsupportedOperationException("abstract method " + methodName + " invoked");
    }
}
