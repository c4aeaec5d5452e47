/*
 * Base class giving subtraction helpers for nullable Double and Long values, used to compute the
 * change between two readings. A result is produced only when both inputs are non-null and the
 * first is not smaller than the second. Otherwise the result is null, or a DiffException is thrown
 * when checking is requested.
 */
package com.lanretro.starmobile.ncw.collector.data;

public abstract class DiffBase<T> {

    protected static Double diff(Double d1, Double d2) {
        return diffChecked(d1, d2, false);
    }

    /**
     * For example, 10.0 and 4.0 give 6.0, while 4.0 and 10.0 give null, or throw when doCheck is
     * true; a null input always gives null without throwing.
     */
    protected static Double diffChecked(Double d1, Double d2, boolean doCheck) {
        if (d1 == null) {
            return null;
        }
        if (d2 == null) {
            return null;
        }
        if (d1 < d2) {
            if (doCheck) {
                throw new DiffException("Minus diff error.");
            } else {
                return null;
            }
        }

        return d1 - d2;
    }

    protected static Long diff(Long d1, Long d2) {
        return diffChecked(d1, d2, false);
    }

    /**
     * Follows the same rules as the Double version; for example, 7 and 7 give 0, which is allowed
     * because only d1 < d2 is rejected.
     */
    protected static Long diffChecked(Long d1, Long d2, boolean doCheck) {
        if (d1 == null) {
            return null;
        }
        if (d2 == null) {
            return null;
        }
        if (d1 < d2) {
            if (doCheck) {
                throw new DiffException("Minus diff error.");
            } else {
                return null;
            }
        }

        return d1 - d2;
    }
}
