/*
 * Maps the DNS header opcode names to their numeric codes, which getValue reads back.
 */
package com.lanretro.netutil.dns;

final class Header {
    /** Defines the opcode values. */
    public enum OpCodes {
        QUERY(0),
        IQUERY(1),
        STATUS(2);

        private int value;
        
        OpCodes(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
