/*
 * Holds one revocation rule from a response attachment as a hex string, with a flag that tells
 * whether it names an actual rule.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.utils.IoUtils;

public final class RevokeRule {
    private String ruleHash;
    private boolean noRule = false;
    private static final int FLAG_RULE = 1;
    private int flags = 0;

    public RevokeRule(byte[] rawData) {
        if (rawData == null) {
            noRule = true;
            return;
        }

        String hashStr;
        hashStr = IoUtils.toHex(rawData);
        // An empty value or a lone asterisk clears the rule flag instead of setting it.
        if (hashStr != null && hashStr.length() != 0 && !hashStr.equals("*")) {
            flags |= FLAG_RULE;
        } else {
            flags &= ~FLAG_RULE;
        }
        this.ruleHash = hashStr;
    }
}
