/*
 * Holds a status code and a reason code; only the status has a getter.
 */
package com.lanretro.feature.psl;

public final class CheckResult
{
    private int status;
    private int reason;

    public CheckResult(int status, int reason)
    {
        this.status = status;
        this.reason = reason;
    }

    public final int getStatus() {
        return this.status;
    }
}
