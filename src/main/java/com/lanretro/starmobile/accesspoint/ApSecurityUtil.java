/*
 * Rates a network's capability string written as bracketed tokens such as "[WEP][ESS]".
 * parseBracketedList splits the string into tokens, and validateSecurityTypes scores the list by
 * how many tokens are ESS, WEP or WPS.
 */
package com.lanretro.starmobile.accesspoint;

public final class ApSecurityUtil {
    
    private static final String OPEN_NETWORK = "ESS";
    private static final String WEP_NETWORK = "WEP";
    private static final String WPS_NETWORK = "WPS";
    
    // Returns 0 for unparsable input, -5 for an open network, -3 when every
    // capability is ESS, WEP or WPS, and 5 otherwise.
    public static int validateSecurityTypes(String capabilities) {
        final String[] capabilityArray = parseBracketedList(capabilities);
        if (null == capabilityArray) {
            return 0;
        }
        // An empty list such as "[]" counts as open, and so does a single ESS token in any letter
        // case, such as "[ess]".
        final boolean isOpenNetwork =
            capabilityArray.length == 0
                || capabilityArray.length == 1 && capabilityArray[0].equalsIgnoreCase(OPEN_NETWORK);
        if (isOpenNetwork)
            return -5;
        int vulnerableAttributeCount = 0;
        for (String capability : capabilityArray) {
            if (capability.equalsIgnoreCase(OPEN_NETWORK) || capability.equalsIgnoreCase(WEP_NETWORK)
                || capability.equalsIgnoreCase(WPS_NETWORK)) {
                vulnerableAttributeCount++;
            }
        }
        // For example, "[WEP][ESS]" counts 2 of 2 tokens and returns -3, while "[WPA][ESS]" counts
        // 1 of 2 and returns 5.
        return vulnerableAttributeCount == capabilityArray.length ? -3
            : 5;
    }
    
    /**
     * Returns null for null input, or unless the string is at least two characters long, starts
     * with '[' and ends with ']'.
     */
    public static String[] parseBracketedList(String listString) {
        if (listString == null)
            return null;
        else if (listString != null && listString.length() >= 2 && listString.charAt(0) == '['
            && listString.charAt(listString.length() - 1) == ']') {
            final String listStringContent = listString.substring(1, listString.length() - 1);
            // "[A][B]" leaves the content "A][B", which splits on "][" into {"A","B"}. "[]" needs
            // the isEmpty check, because splitting "" yields {""} rather than an empty array.
            return listStringContent.isEmpty() ? new String[0] : listStringContent.split("]\\[");
        } else {
            return null;
        }
    }
}
