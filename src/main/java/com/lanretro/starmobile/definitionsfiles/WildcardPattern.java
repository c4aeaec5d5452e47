package com.lanretro.starmobile.definitionsfiles;

/**
 * Utility class for converting wildcard patterns into regular expressions.
 */
public final class WildcardPattern {
    /** Converts a wildcard pattern to a regular expression.
     *
     * <p><tt>*</tt> matches a sequence of zero or more characters, unless it is escaped with a directly preceding
     * <tt>\</tt>. All other characters are matched literally.
     *
     * @param pattern the wildcard pattern to rewrite
     * @return regular expression, or null if the pattern contains no unescaped wildcard
     */
    public static String toRegex(String pattern) {
        StringBuilder sb = new StringBuilder();
        int patternLen = pattern.length();
        boolean slash = false;
        boolean hasWildcard = false;
        // The whole output is wrapped in a quote block, so regex metacharacters such as '.' or '+'
        // in the pattern match literally.
        sb.append("\\Q");  // write-out literal token marker

        for (int i = 0; i < patternLen; ++i) {
            char ch = pattern.charAt(i);
            switch (ch) {
                case '*':
                    if (slash) {
                        //interpret as a literal character
                        sb.append(ch);
                    } else {
                        //write-out: end-literal, matchall, start-literal
                        sb.append("\\E.*\\Q");
                        hasWildcard = true;
                    }
                    break;
                case '\\':
                    if (!slash) {
                        slash = true;
                        // This skips the reset at the bottom so that the next character sees the
                        // pending backslash.
                        continue; //avoid reset slash
                    } else { // write out the pending backslash as a literal
                        // Two backslashes in a row produce one literal backslash, emitted as an
                        // escaped backslash outside the quote block.
                        sb.append("\\E\\\\\\Q");
                    }
                    break;
                default: // encountered some literal
                    if (slash) {  // write out the pending backslash as a literal
                        // A backslash that is not followed by '*' or another backslash is kept as
                        // a literal backslash.
                        sb.append("\\E\\\\\\Q");
                    }
                    sb.append(ch);
                    break;
            }
            slash = false; // reset
        }

        if (slash) { // write out the trailing backslash as a literal
            sb.append("\\E\\\\\\Q");
        }

        sb.append("\\E"); // end-literal

        // Patterns with no unescaped '*' return null, so callers can fall back to a plain string
        // comparison; an empty pattern also returns null.
        if (hasWildcard) {
            return sb.toString();
        } else {
            return null;
        }
    }
}
