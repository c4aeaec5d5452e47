/*
 * Empty class whose only use is as an ignored BriefStringRequest constructor parameter.
 */
package com.lanretro.webreputation;

final class PlaceholderType {
}
