/*
 * Lifecycle submission kinds, each with an operation ID. The IDs do not follow declaration order,
 * so getOperationId differs from ordinal() for four of the seven; for example, SYSTEM_STATE_CHANGE
 * is 5 but has ordinal 2.
 */
package com.lanretro.android.lifecycle;

enum Submission {
    SYSTEM_BOOTSTRAP(0),
    PRODUCT_BOOTSTRAP(1),
    SYSTEM_STATE_CHANGE(5),
    PRODUCT_STATE_CHANGE(2),
    HEARTBEAT(3),
    REFRESH_SYSTEM(4),
    REFRESH_PRODUCT(6);
    
    private int operationId;
    
    Submission(int operationid) {
        this.operationId = operationid;
    }
    
    public int getOperationId() {
        return this.operationId;
    }
}
