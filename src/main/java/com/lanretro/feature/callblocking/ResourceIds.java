/*
 * Holds the array resource ids for the four option groups, copied from R into static final fields
 * so the option providers reach them through this class.
 */
package com.lanretro.feature.callblocking;

/**
 * ResourceIds - Class for Call blocking resource IDs
 */
public final class ResourceIds {


    public static final int spamOptionsArray;
    public static final int blockAllOptionsArray;
    public static final int unknownCallerOptionsArray;
    public static final int contactOptionsArray;

    static {
        // Assigned in the static block, so each field is set once when the class loads.
        spamOptionsArray = R.array.spam_options_array;
        blockAllOptionsArray = R.array.block_all_options_array;
        unknownCallerOptionsArray = R.array.unknown_caller_options_array;
        contactOptionsArray = R.array.contact_options_array;
    }

}
