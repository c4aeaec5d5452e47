/*
 * Package-private final class with no fields or methods.
 */
package com.lanretro.mobilesecuritysdk.analytics.provider;

final class ProviderUtils {

}
