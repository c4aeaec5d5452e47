/*
 * Base for checks whose performCheck sets the protected status; status starts as UNKNOWN and
 * getStatus reports it.
 */
package com.lanretro.starmobile.dendrite;

abstract public class HygieneCheck {
    protected int status = BaseChecker.ResultLevel.UNKNOWN;

    abstract public void performCheck();

    abstract public String getName();

    public final int getStatus() {
        return status;
    }
}
